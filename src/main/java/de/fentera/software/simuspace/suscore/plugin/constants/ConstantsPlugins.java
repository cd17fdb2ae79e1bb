/*
 * Shared string constants for plugin handling; the REST layer uses PARAM_ID and PATH, while the
 * others hold status names, a metadata file name and metadata or feature XML keys.
 */
package de.fentera.software.simuspace.suscore.plugin.constants;

/**
 * Contains Constants values related to plugins
 */
public class ConstantsPlugins {

    /**
     * Must match the {id} placeholder in the enable and start endpoint paths.
     */
    public static final String PARAM_ID = "id";
    public static final String DISABLE_STATUS = "Disable";
    public static final String ACTIVE_STATUS = "Active";
    public static final String META_DATA_PLUGIN_FILE_NAME = "metaData.json";
    public static final String PLUGIN_NAME = "Plugin Name ";
    public static final String ARTIFACT_ID = "Artifact Id";
    public static final String GROUP_ID = "Group Id";
    public static final String VERSION = "Version";
    public static final String FEATURE_NAME = "name";
    public static final String BUNDLE_NAME = "bundle";
    public static final String FEATURE_TAG = "feature";
    public static final String XML_EXT = "xml";
    public static final String PATH = "path";

}
