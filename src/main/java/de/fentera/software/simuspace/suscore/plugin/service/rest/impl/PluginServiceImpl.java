/*
 * Exposes plugin operations over REST by turning each request into a PluginManager call and
 * wrapping the result with ResponseUtils. Path ids are wrapped in a PluginDTO, and the add request
 * body is parsed as JSON to pull out a path. Every endpoint catches all exceptions and hands them
 * to handleException, which picks the status code and message by exception type and logs the
 * failure.
 */
package de.fentera.software.simuspace.suscore.plugin.service.rest.impl;

import static de.fentera.software.simuspace.suscore.plugin.constants.ConstantsPlugins.PATH;

import de.fentera.software.simuspace.suscore.common.enums.Messages;
import de.fentera.software.simuspace.suscore.common.exceptions.SusDataBaseException;
import de.fentera.software.simuspace.simcore.license.signing.util.susexception.SusException;
import de.fentera.software.simuspace.suscore.common.util.BundleUtils;
import de.fentera.software.simuspace.suscore.common.util.ExceptionLogger;
import de.fentera.software.simuspace.suscore.common.util.InternalExceptionLogger;
import de.fentera.software.simuspace.suscore.common.util.JsonUtils;
import de.fentera.software.simuspace.suscore.common.util.MessageBundleFactory;
import de.fentera.software.simuspace.suscore.common.util.ResponseUtils;
import de.fentera.software.simuspace.suscore.plugin.dto.PluginDTO;
import de.fentera.software.simuspace.suscore.plugin.manager.PluginManager;
import de.fentera.software.simuspace.suscore.plugin.service.rest.PluginService;

import java.util.HashMap;
import java.util.List;

import javax.ws.rs.core.Response;

import org.apache.cxf.message.Message;
import org.apache.cxf.phase.PhaseInterceptorChain;

/**
 * The type Plugin service initializes the {@link PluginService}
 */
public class PluginServiceImpl implements PluginService {

    /**
     * Injected through setManager and must be set before any endpoint runs; otherwise the
     * NullPointerException is caught and reported as an internal server error.
     */
    private PluginManager manager;

    /**
     * {@inheritDoc}
     */
    @Override
    public Response addPlugin(String zipFilePath) {
        try {
            // Despite its name the parameter holds the raw JSON request body, for example {"path":
            // "..."}, which is parsed into a string map.
            HashMap<String, String> map = (HashMap) JsonUtils.jsonToMap(zipFilePath, new HashMap<String, String>());
            // If the body has no "path" key, map.get yields null and that null is passed on to the
            // manager.
            PluginDTO returnPlugin = manager.addPlugin(map.get(PATH));
            return ResponseUtils.success(MessageBundleFactory.getMessage(Messages.PLUGIN_ADDED_SUCCESSFULLY.getKey()),
                    returnPlugin);
        } catch (Exception e) {
            return handleException(e, getClass());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Response enablePlugin(String id) {
        try {
            // The manager receives only a new PluginDTO built from the path id.
            PluginDTO returnPlugin = manager.enablePlugin(new PluginDTO(id));
            return ResponseUtils.success(MessageBundleFactory.getMessage(Messages.PLUGIN_ENABLE_SUCCESSFULLY.getKey()),
                    returnPlugin);
        } catch (Exception e) {
            return handleException(e, getClass());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Response startPlugin(String id) {
        try {
            boolean isPluginActive = manager.startPlugin(new PluginDTO(id));
            // Both branches answer with a success response carrying the boolean; only the message
            // differs, so clients must read the payload to learn whether the start worked.
            if (isPluginActive) {
                return ResponseUtils.success(MessageBundleFactory.getMessage(Messages.PLUGIN_STARTED_SUCCESSFULLY.getKey()),
                        isPluginActive);
            } else {
                return ResponseUtils.success(MessageBundleFactory.getMessage(Messages.PLUGIN_FAILED_TO_START.getKey()),
                        isPluginActive);
            }
        } catch (Exception e) {
            return handleException(e, getClass());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Response getPluginList() {
        try {
            List<PluginDTO> list = manager.getPluginList();
            return ResponseUtils.success(list);
        } catch (Exception e) {
            return handleException(e, getClass());
        }
    }

    /**
     * Handle the exceptions of service
     *
     * @param exception the {@link Exception} exception
     * @param clazz     the clazz
     * @return the {@link Response}
     */
    protected Response handleException(Exception exception, Class clazz) {
        // SusException is tested first, so any exception that is a SusException takes this branch
        // and returns its own status code and message, logged with the requesting user's name.
        if (exception instanceof SusException) {
            SusException susException = (SusException) exception;
            // The user name for the log entry comes from the CXF message of the request being
            // handled on this thread.
            Message message = PhaseInterceptorChain.getCurrentMessage();
            String userName = BundleUtils.getUserNameFromMessageBundle(message);
            ExceptionLogger.logException(userName, susException, clazz);
            return ResponseUtils.failure(susException.getStatusCode(), susException.getMessage());

        }
        if (exception instanceof SusDataBaseException) {
            SusDataBaseException susDataBaseException = (SusDataBaseException) exception;
            Message message = PhaseInterceptorChain.getCurrentMessage();
            String userName = BundleUtils.getUserNameFromMessageBundle(message);
            ExceptionLogger.logException(userName, susDataBaseException, clazz);
            // Keeps the exception's status code but replaces its text with a generic database
            // query error message.
            return ResponseUtils.failure(susDataBaseException.getStatusCode(),
                    MessageBundleFactory.getMessage(Messages.DB_DATABASE_QUERY_ERROR.getKey()));
        }

        // Any other exception is logged without a user name and answered with 500 and a generic
        // internal error message.
        InternalExceptionLogger.logException(exception, clazz);
        return ResponseUtils.failure(Response.Status.INTERNAL_SERVER_ERROR.getStatusCode(),
                MessageBundleFactory.getMessage(Messages.WEBSERVICE_INTERNAL_SERVER_ERROR.getKey()));
    }

    /**
     * Get the inject Manager
     *
     * @return the manager
     */
    public PluginManager getManager() {
        return manager;
    }

    /**
     * Set the inject Manager
     *
     * @param manager the manager
     */
    public void setManager(PluginManager manager) {
        this.manager = manager;
    }
}
