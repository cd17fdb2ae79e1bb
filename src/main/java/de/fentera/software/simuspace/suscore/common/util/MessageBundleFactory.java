package de.fentera.software.simuspace.suscore.common.util;

import java.util.ResourceBundle;

/**
 * Reads the texts of the messages from the message bundle messages.properties
 */
public class MessageBundleFactory {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("messages");

    /**
     * Gets the text of a message
     *
     * @param key the key of the message
     * @return the text
     */
    public static String getMessage(String key) {
        return BUNDLE.getString(key);
    }
}
