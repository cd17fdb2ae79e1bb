package de.fentera.software.simuspace.suscore.plugin.dao;

import de.fentera.software.simuspace.suscore.data.entity.PluginEntity;

import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;

/**
 * Interface for the plugin dao(data access object)
 */
public interface PluginDAO {

    /**
     * Saves the plugin in database
     *
     * @param entityManager the entity manager
     * @param plugin        the plugin
     * @return the plugin
     */
    PluginEntity savePlugin(EntityManager entityManager, PluginEntity plugin);

    /**
     * Gets the plugin by id
     *
     * @param entityManager the entity manager
     * @param id            the id
     * @return the plugin entity
     */
    PluginEntity getPluginById(EntityManager entityManager, UUID id);

    /**
     * Updates the plugin
     *
     * @param entityManager the entity manager
     * @param plugin        the plugin
     */
    void updatePlugin(EntityManager entityManager, PluginEntity plugin);

    /**
     * Gets the plugin list
     *
     * @param entityManager the entity manager
     * @return the plugin list
     */
    List<PluginEntity> getPluginList(EntityManager entityManager);
}
