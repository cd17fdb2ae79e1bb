package de.fentera.software.simuspace.suscore.common.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs the exceptions of a user's request
 */
public class ExceptionLogger {

    /**
     * Logs the exception under the name of the class, with the user name
     *
     * @param userName  the user name
     * @param exception the exception
     * @param clazz     the class
     */
    public static void logException(String userName, Exception exception, Class<?> clazz) {
        Logger.getLogger(clazz.getName()).log(Level.SEVERE, "User " + userName + ": " + exception.getMessage(), exception);
    }
}
