/*
 * Thin data access layer for plugin records: each method passes the caller's EntityManager
 * straight to a generic base DAO method, so the caller owns the persistence context and any
 * transaction around it.
 */
package de.fentera.software.simuspace.suscore.plugin.dao.impl;

import de.fentera.software.simuspace.suscore.data.entity.PluginEntity;
import de.fentera.software.simuspace.suscore.data.entity.base.AbstractGenericDAO;
import de.fentera.software.simuspace.suscore.plugin.dao.PluginDAO;

import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;

/**
 * Contains the implemented methods of {@link PluginDAO}
 */
public class PluginDAOImpl extends AbstractGenericDAO<PluginEntity> implements PluginDAO {

    @Override
    public PluginEntity savePlugin(EntityManager entityManager, PluginEntity plugin) {
        return save(entityManager, plugin);
    }

    @Override
    public PluginEntity getPluginById(EntityManager entityManager, UUID id) {
        return findById(entityManager, id);
    }

    @Override
    public void updatePlugin(EntityManager entityManager, PluginEntity plugin) {
        // Goes through saveOrUpdate, not save, so updating takes a different base method than
        // savePlugin.
        saveOrUpdate(entityManager, plugin);
    }

    @Override
    public List<PluginEntity> getPluginList(EntityManager entityManager) {
        return findAll(entityManager);
    }

}
