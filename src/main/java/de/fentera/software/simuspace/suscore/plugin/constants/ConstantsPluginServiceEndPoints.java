/*
 * Relative paths for the plugin REST endpoints; adding and listing share "/" and are told apart
 * only by POST versus GET.
 */
package de.fentera.software.simuspace.suscore.plugin.constants;

/**
 * Contains all plugin service endpoints
 */
public class ConstantsPluginServiceEndPoints {

    public static final String ADD_PLUGIN_API = "/";
    public static final String ENABLE_PLUGIN_API = "/enable/{id}";
    public static final String START_PLUGIN_API = "/start/{id}";
    public static final String GET_PLUGIN_LIST_API = "/";

}
