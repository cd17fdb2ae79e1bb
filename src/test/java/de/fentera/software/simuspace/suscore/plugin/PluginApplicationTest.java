/*
 * Starts one PluginApplication on a fixed local port against an in-memory H2 database and drives
 * it only over HTTP. Each call checks the status code and reads the JSON fields success, message
 * and data. Helpers build plugin zips in a temp directory, each holding a metadata entry and
 * optionally a feature XML, and add them by POST. All tests share the application, the database
 * and the OSGi framework, so each test adds its own plugins and checks only those.
 */
package de.fentera.software.simuspace.suscore.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.UUID;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;

/**
 * Calls the jobs of the plugin service over HTTP, on the program as its main method builds it
 */
class PluginApplicationTest {

    private static final String ADDRESS = "http://localhost:18090/plugin";

    /**
     * Static, so one temp directory serves every test and holds the zips and the bundle jar.
     */
    @TempDir
    static Path dir;

    private static PluginApplication application;

    @BeforeAll
    static void start() throws Exception {
        // Set before the application is built, because PluginApplication passes the system
        // properties to the persistence unit; DB_CLOSE_DELAY=-1 keeps the in-memory database alive
        // between connections.
        System.setProperty("javax.persistence.jdbc.url", "jdbc:h2:mem:plugins;DB_CLOSE_DELAY=-1");
        application = new PluginApplication(ADDRESS);
    }

    @Test
    void addPluginStoresItDisabled() throws Exception {
        JsonNode plugin = call("/", zip("Demo", null), 200).get("data");
        assertEquals("Demo", plugin.get("name").asText());
        assertEquals("Disable", plugin.get("status").asText());
    }

    @Test
    void enablePluginMakesItActive() throws Exception {
        String id = add(zip("Demo", null));
        assertEquals("Active", call("/enable/" + id, null, 200).get("data").get("status").asText());
    }

    @Test
    void startPluginStartsTheBundlesOfAnEnabledPluginOnly() throws Exception {
        Path jar = dir.resolve("demo.jar");
        // A manifest with only a version, bundle manifest version 2 and a symbolic name is enough
        // for the framework to install and start the jar as demo.bundle.
        new JarOutputStream(Files.newOutputStream(jar), new Manifest(new ByteArrayInputStream(
                "Manifest-Version: 1.0\nBundle-ManifestVersion: 2\nBundle-SymbolicName: demo.bundle\n".getBytes()))).close();
        String feature = "<features><feature name=\"demo\"><bundle>" + jar.toUri() + "</bundle></feature></features>";
        // The bundle count before starting the disabled plugin must be unchanged afterwards, which
        // shows nothing was installed.
        Bundle[] bundles = application.framework.getBundleContext().getBundles();
        assertFalse(call("/start/" + add(zip("Disabled", feature)), null, 200).get("data").asBoolean());
        assertEquals(bundles.length, application.framework.getBundleContext().getBundles().length);

        // Same feature, but enabled first, so start installs the jar and answers true.
        String id = add(zip("Demo", feature));
        call("/enable/" + id, null, 200);
        assertTrue(call("/start/" + id, null, 200).get("data").asBoolean());
        assertTrue(Arrays.stream(application.framework.getBundleContext().getBundles()).anyMatch(
                bundle -> "demo.bundle".equals(bundle.getSymbolicName()) && bundle.getState() == Bundle.ACTIVE));
    }

    @Test
    void getPluginListHasEveryPlugin() throws Exception {
        String first = add(zip("First", null));
        String second = add(zip("Second", null));
        String list = call("/", null, 200).get("data").toString();
        // Checks with contains because other tests add plugins to the same database.
        assertTrue(list.contains(first) && list.contains(second));
    }

    @Test
    void failuresAnswerWithStatusAndMessage() throws Exception {
        String id = UUID.randomUUID().toString();
        assertEquals("Plugin not found: " + id, call("/enable/" + id, null, 404).get("message").asText());
        // A 300-character name is expected to fail when saved, answering 500 with the database
        // message.
        assertEquals("Database query failed", call("/", zip("x".repeat(300), null), 500).get("message").asText());
        // An id that is not a UUID is expected to answer 500 with the generic message rather than
        // 404.
        assertEquals("Internal server error", call("/start/no-uuid", null, 500).get("message").asText());
    }

    /** Makes a plugin zip and returns the body that adds it */
    private static String zip(String name, String feature) throws Exception {
        Path zip = Files.createTempFile(dir, "plugin", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("metaData.json"));
            out.write(("{\"Plugin Name \": \"" + name + "\", \"Artifact Id\": \"demo\", \"Group Id\": \"de.demo\","
                    + " \"Version\": \"1.0\"}").getBytes());
            if (feature != null) {
                out.putNextEntry(new ZipEntry("feature.xml"));
                out.write(feature.getBytes());
            }
        }
        return "{\"path\": \"" + zip + "\"}";
    }

    private static String add(String body) throws Exception {
        // Expects 200 and returns the new plugin's id for later enable and start calls.
        return call("/", body, 200).get("data").get("id").asText();
    }

    /** GETs the path, or POSTs the body to it */
    private static JsonNode call(String path, String body, int status) throws Exception {
        // A GET still goes through method() with an empty body, and both kinds of call send the
        // JSON content type.
        HttpRequest request = HttpRequest.newBuilder(URI.create(ADDRESS + path)).header("Content-Type", "application/json")
                .method(body == null ? "GET" : "POST", HttpRequest.BodyPublishers.ofString(body == null ? "" : body)).build();
        HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
        // The response body is the assertion message, so a wrong status shows the server's JSON.
        assertEquals(status, response.statusCode(), response.body());
        return new ObjectMapper().readTree(response.body());
    }
}
