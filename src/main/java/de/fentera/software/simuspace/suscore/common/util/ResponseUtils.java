package de.fentera.software.simuspace.suscore.common.util;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Builds the JSON responses of the web services: whether the call succeeded, its message and its data
 */
public class ResponseUtils {

    /**
     * Builds a successful response without message
     *
     * @param data the data
     * @return the response
     */
    public static Response success(Object data) {
        return success(null, data);
    }

    /**
     * Builds a successful response
     *
     * @param message the message
     * @param data    the data
     * @return the response
     */
    public static Response success(String message, Object data) {
        return build(Response.Status.OK.getStatusCode(), true, message, data);
    }

    /**
     * Builds a failure response
     *
     * @param status  the HTTP status
     * @param message the message
     * @return the response
     */
    public static Response failure(int status, String message) {
        return build(status, false, message, null);
    }

    private static Response build(int status, boolean success, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", success);
        body.put("message", message);
        body.put("data", data);
        return Response.status(status).type(MediaType.APPLICATION_JSON).entity(JsonUtils.toJson(body)).build();
    }
}
