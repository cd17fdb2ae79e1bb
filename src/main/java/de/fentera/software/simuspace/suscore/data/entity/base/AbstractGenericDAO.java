package de.fentera.software.simuspace.suscore.data.entity.base;

import de.fentera.software.simuspace.suscore.common.exceptions.SusDataBaseException;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;
import javax.persistence.PersistenceException;

/**
 * The generic database calls of a DAO for the entity type T, each in a transaction of its own on the given entity
 * manager
 *
 * @param <T> the entity type
 */
public abstract class AbstractGenericDAO<T> {

    @SuppressWarnings("unchecked")
    private final Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
            .getActualTypeArguments()[0];

    /**
     * Saves a new entity
     *
     * @param entityManager the entity manager
     * @param entity        the entity
     * @return the saved entity
     */
    public T save(EntityManager entityManager, T entity) {
        return execute(entityManager, () -> {
            entityManager.persist(entity);
            return entity;
        });
    }

    /**
     * Finds an entity by its id
     *
     * @param entityManager the entity manager
     * @param id            the id
     * @return the entity, or null where there is none
     */
    public T findById(EntityManager entityManager, UUID id) {
        return execute(entityManager, () -> entityManager.find(entityClass, id));
    }

    /**
     * Saves a new or changed entity
     *
     * @param entityManager the entity manager
     * @param entity        the entity
     * @return the saved entity
     */
    public T saveOrUpdate(EntityManager entityManager, T entity) {
        return execute(entityManager, () -> entityManager.merge(entity));
    }

    /**
     * Finds all entities
     *
     * @param entityManager the entity manager
     * @return the entities
     */
    public List<T> findAll(EntityManager entityManager) {
        return execute(entityManager, () -> entityManager
                .createQuery("SELECT e FROM " + entityClass.getSimpleName() + " e", entityClass).getResultList());
    }

    private <R> R execute(EntityManager entityManager, Supplier<R> call) {
        EntityTransaction transaction = entityManager.getTransaction();
        try {
            transaction.begin();
            R result = call.get();
            transaction.commit();
            return result;
        } catch (PersistenceException e) {
            if (transaction.isActive()) {
                transaction.rollback();
            }
            throw new SusDataBaseException(e);
        }
    }
}
