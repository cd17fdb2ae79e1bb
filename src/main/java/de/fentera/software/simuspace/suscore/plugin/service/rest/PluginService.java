package de.fentera.software.simuspace.suscore.plugin.service.rest;

import de.fentera.software.simuspace.suscore.plugin.constants.ConstantsPluginServiceEndPoints;
import de.fentera.software.simuspace.suscore.plugin.constants.ConstantsPlugins;

import javax.jws.WebService;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.cxf.annotations.GZIP;

/**
 * Contains the webservice endpoints for the plugins
 */
@WebService
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
@GZIP(force = true, threshold = 200)
public interface PluginService {

    /**
     * Adds the plugin to database
     *
     * @param zipFilePath the zip file path
     * @return the plugin d t o
     */
    @Path(ConstantsPluginServiceEndPoints.ADD_PLUGIN_API)
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    Response addPlugin(String zipFilePath);

    /**
     * Enables the plugin
     *
     * @param id the id
     * @return the response
     */
    @Path(ConstantsPluginServiceEndPoints.ENABLE_PLUGIN_API)
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    Response enablePlugin(@PathParam(ConstantsPlugins.PARAM_ID) String id);

    /**
     * Starts the plugin
     *
     * @param id the id
     * @return true or false
     */
    @Path(ConstantsPluginServiceEndPoints.START_PLUGIN_API)
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    Response startPlugin(@PathParam(ConstantsPlugins.PARAM_ID) String id);

    /**
     * Gets the list of plugins
     *
     * @return the plugin list
     */
    @Path(ConstantsPluginServiceEndPoints.GET_PLUGIN_LIST_API)
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    Response getPluginList();
}
