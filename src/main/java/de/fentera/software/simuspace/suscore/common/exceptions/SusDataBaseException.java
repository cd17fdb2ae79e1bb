package de.fentera.software.simuspace.suscore.common.exceptions;

import javax.ws.rs.core.Response;

/**
 * Unchecked exception for a failed database call, with the HTTP status code of the failure.
 */
public class SusDataBaseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final int statusCode = Response.Status.INTERNAL_SERVER_ERROR.getStatusCode();

    /**
     * Instantiates a new SusDataBaseException.
     *
     * @param cause the failure of the database call
     */
    public SusDataBaseException(Exception cause) {
        super(cause);
    }

    /**
     * Gets the status code.
     *
     * @return the status code
     */
    public int getStatusCode() {
        return statusCode;
    }
}
