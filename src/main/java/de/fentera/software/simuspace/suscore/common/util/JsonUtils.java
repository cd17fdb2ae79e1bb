package de.fentera.software.simuspace.suscore.common.util;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;

/**
 * Reads and writes JSON with Jackson; objects are written with all their fields
 */
public class JsonUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper().setVisibility(PropertyAccessor.FIELD, Visibility.ANY);

    /**
     * Reads a JSON object into the given map
     *
     * @param json the JSON object
     * @param map  the map to fill
     * @return the filled map
     * @throws IOException if the text is no JSON object
     */
    public static Map jsonToMap(String json, Map map) throws IOException {
        return MAPPER.readerForUpdating(map).readValue(json);
    }

    /**
     * Writes an object as JSON
     *
     * @param object the object
     * @return the JSON text
     */
    public static String toJson(Object object) {
        return MAPPER.valueToTree(object).toString();
    }
}
