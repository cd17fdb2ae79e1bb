package de.fentera.software.simuspace.suscore.common.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs the internal exceptions of the service
 */
public class InternalExceptionLogger {

    /**
     * Logs the exception under the name of the class
     *
     * @param exception the exception
     * @param clazz     the class
     */
    public static void logException(Exception exception, Class<?> clazz) {
        Logger.getLogger(clazz.getName()).log(Level.SEVERE, exception.getMessage(), exception);
    }
}
