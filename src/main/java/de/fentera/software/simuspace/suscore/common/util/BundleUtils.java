package de.fentera.software.simuspace.suscore.common.util;

import org.apache.cxf.configuration.security.AuthorizationPolicy;
import org.apache.cxf.message.Message;

/**
 * Reads what the CXF message of a request carries
 */
public class BundleUtils {

    /**
     * Gets the user name of the Authorization header of the request
     *
     * @param message the CXF message of the request
     * @return the user name, or null where there is none
     */
    public static String getUserNameFromMessageBundle(Message message) {
        AuthorizationPolicy policy = message == null ? null : message.get(AuthorizationPolicy.class);
        return policy == null ? null : policy.getUserName();
    }
}
