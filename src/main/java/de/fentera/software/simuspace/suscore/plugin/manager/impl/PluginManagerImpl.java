/*
 * Stores plugins read from zip files and starts the OSGi bundles they list. addPlugin reads the
 * zip's metadata JSON entry and saves a disabled plugin with the zip's path. enablePlugin marks a
 * stored plugin active. startPlugin acts only on an active plugin: it reads the first XML entry of
 * the same zip and installs and starts each bundle location it names in the shared bundle context.
 * Each database step runs in a fresh entity manager from inEntityManager, and the DAO, the factory
 * and the bundle context must be set before any of these calls.
 */
package de.fentera.software.simuspace.suscore.plugin.manager.impl;

import static de.fentera.software.simuspace.suscore.plugin.constants.ConstantsPlugins.*;

import de.fentera.software.simuspace.simcore.license.signing.util.susexception.SusException;
import de.fentera.software.simuspace.suscore.common.util.JsonUtils;
import de.fentera.software.simuspace.suscore.data.entity.PluginEntity;
import de.fentera.software.simuspace.suscore.plugin.dao.PluginDAO;
import de.fentera.software.simuspace.suscore.plugin.dto.PluginDTO;
import de.fentera.software.simuspace.suscore.plugin.manager.PluginManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.ws.rs.core.Response;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Contains the implemented methods of {@link PluginManager}: stores the plugins and starts their bundles
 */
public class PluginManagerImpl implements PluginManager {

    private static final Logger LOGGER = Logger.getLogger(PluginManagerImpl.class.getName());

    private PluginDAO pluginDAO;

    /**
     * Source of the entity manager that inEntityManager opens for each call; it is used without a
     * null check, so it must be set before the first call.
     */
    private EntityManagerFactory entityManagerFactory;

    private BundleContext bundleContext;

    /**
     * {@inheritDoc}
     */
    @Override
    public PluginDTO addPlugin(String zipFilePath) {
        // Filled by jsonToMap; a key the JSON lacks reads back as null, and the plugin is then
        // stored with that field null.
        Map<String, String> metaData = new HashMap<>();
        try (ZipFile zip = new ZipFile(zipFilePath)) {
            ZipEntry entry = zip.getEntry(META_DATA_PLUGIN_FILE_NAME);
            // A missing metadata entry is raised as FileNotFoundException, which is an
            // IOException, so it leaves through the same catch as an unreadable zip and answers
            // 400.
            if (entry == null) {
                throw new FileNotFoundException(zipFilePath + " has no " + META_DATA_PLUGIN_FILE_NAME);
            }
            JsonUtils.jsonToMap(new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8), metaData);
        } catch (IOException e) {
            throw new SusException(e, Response.Status.BAD_REQUEST.getStatusCode(), getClass());
        }
        // Stored disabled whatever the metadata says, so startPlugin refuses it until enablePlugin
        // has run; the zip path is kept because startPlugin reopens the zip.
        PluginEntity plugin = new PluginEntity(metaData.get(PLUGIN_NAME), metaData.get(ARTIFACT_ID),
                metaData.get(GROUP_ID), metaData.get(VERSION), DISABLE_STATUS, zipFilePath);
        return inEntityManager(entityManager -> new PluginDTO(pluginDAO.savePlugin(entityManager, plugin)));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PluginDTO enablePlugin(PluginDTO plugin) {
        return inEntityManager(entityManager -> {
            // The lookup and the update share one entity manager; an unknown id fails with 404
            // before the status changes.
            PluginEntity entity = findPlugin(entityManager, plugin);
            entity.setStatus(ACTIVE_STATUS);
            pluginDAO.updatePlugin(entityManager, entity);
            return new PluginDTO(entity);
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean startPlugin(PluginDTO plugin) {
        // The entity is read in its own entity manager, which is closed before the zip is opened;
        // only its status and path are used after that.
        PluginEntity entity = inEntityManager(entityManager -> findPlugin(entityManager, plugin));
        // A plugin that is not enabled answers false without opening its zip or touching the
        // framework.
        if (!ACTIVE_STATUS.equals(entity.getStatus())) {
            return false;
        }
        // Stays true only while every bundle installs and starts, so a feature file with no
        // bundles also yields true.
        boolean started = true;
        try (ZipFile zip = new ZipFile(entity.getPath())) {
            // Only the first entry ending in the XML extension, in the zip's entry order, is read
            // as the feature file; a zip without one answers 400 through the catch below.
            ZipEntry featureFile = zip.stream().filter(entry -> entry.getName().endsWith("." + XML_EXT))
                    .findFirst().orElseThrow(() -> new FileNotFoundException(entity.getPath() + " has no feature file"));
            NodeList features = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(zip.getInputStream(featureFile)).getElementsByTagName(FEATURE_TAG);
            for (int i = 0; i < features.getLength(); i++) {
                Element feature = (Element) features.item(i);
                LOGGER.info("Starting feature " + feature.getAttribute(FEATURE_NAME));
                NodeList bundles = feature.getElementsByTagName(BUNDLE_NAME);
                for (int j = 0; j < bundles.getLength(); j++) {
                    // The trimmed text of each bundle element is the location handed to
                    // installBundle, such as the file URI of a jar.
                    String location = bundles.item(j).getTextContent().trim();
                    try {
                        bundleContext.installBundle(location).start();
                    } catch (BundleException e) {
                        // A failing bundle only marks the result false; the loops go on with the
                        // remaining bundles and features.
                        LOGGER.log(Level.WARNING, "Bundle " + location + " could not be started", e);
                        started = false;
                    }
                }
            }
        } catch (IOException | ParserConfigurationException | SAXException e) {
            throw new SusException(e, Response.Status.BAD_REQUEST.getStatusCode(), getClass());
        }
        return started;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<PluginDTO> getPluginList() {
        // The DTOs are built before the entity manager closes, and Stream.toList returns an
        // unmodifiable list.
        return inEntityManager(entityManager -> pluginDAO.getPluginList(entityManager).stream().map(PluginDTO::new).toList());
    }

    private PluginEntity findPlugin(EntityManager entityManager, PluginDTO plugin) {
        // UUID.fromString throws IllegalArgumentException for an id that is not a UUID, so such an
        // id never reaches the lookup or the 404 below.
        PluginEntity entity = pluginDAO.getPluginById(entityManager, UUID.fromString(plugin.getId()));
        if (entity == null) {
            throw new SusException("Plugin not found: " + plugin.getId(), null,
                    Response.Status.NOT_FOUND.getStatusCode(), getClass());
        }
        return entity;
    }

    /**
     * Opens one entity manager per call and closes it in finally, also when the call throws, so no
     * manager outlives a request.
     */
    private <R> R inEntityManager(Function<EntityManager, R> call) {
        EntityManager entityManager = entityManagerFactory.createEntityManager();
        try {
            return call.apply(entityManager);
        } finally {
            entityManager.close();
        }
    }

    /**
     * Sets the plugin DAO
     *
     * @param pluginDAO the plugin DAO
     */
    public void setPluginDAO(PluginDAO pluginDAO) {
        this.pluginDAO = pluginDAO;
    }

    /**
     * Sets the factory of the entity managers
     *
     * @param entityManagerFactory the entity manager factory
     */
    public void setEntityManagerFactory(EntityManagerFactory entityManagerFactory) {
        this.entityManagerFactory = entityManagerFactory;
    }

    /**
     * Sets the bundle context of the OSGi framework that the plugins are started in
     *
     * @param bundleContext the bundle context
     */
    public void setBundleContext(BundleContext bundleContext) {
        this.bundleContext = bundleContext;
    }
}
