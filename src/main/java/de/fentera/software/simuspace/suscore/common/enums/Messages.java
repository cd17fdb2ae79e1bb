package de.fentera.software.simuspace.suscore.common.enums;

/**
 * The messages of the service, each with its key in the message bundle
 */
public enum Messages {

    PLUGIN_ADDED_SUCCESSFULLY,
    PLUGIN_ENABLE_SUCCESSFULLY,
    PLUGIN_STARTED_SUCCESSFULLY,
    PLUGIN_FAILED_TO_START,
    DB_DATABASE_QUERY_ERROR,
    WEBSERVICE_INTERNAL_SERVER_ERROR;

    /**
     * Gets the key of the message in the message bundle
     *
     * @return the key
     */
    public String getKey() {
        return name();
    }
}
