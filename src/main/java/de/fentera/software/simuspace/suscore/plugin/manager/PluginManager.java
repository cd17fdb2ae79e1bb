package de.fentera.software.simuspace.suscore.plugin.manager;

import de.fentera.software.simuspace.suscore.plugin.dto.PluginDTO;

import java.util.List;

/**
 * The interface Plugin manager contains the declaration of service methods related to plugins
 */
public interface PluginManager {

    /**
     * Adds the plugin to database
     *
     * @param zipFilePath the zip file path
     * @return the plugin d t o
     */
    PluginDTO addPlugin(String zipFilePath);

    /**
     * Enables the plugin
     *
     * @param plugin the plugin
     * @return the plugin d t o
     */
    PluginDTO enablePlugin(PluginDTO plugin);

    /**
     * Starts the plugin
     *
     * @param plugin the plugin
     * @return true or false
     */
    boolean startPlugin(PluginDTO plugin);

    /**
     * Gets the list of plugins
     *
     * @return the plugin list
     */
    List<PluginDTO> getPluginList();

}
