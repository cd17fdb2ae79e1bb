package de.fentera.software.simuspace.suscore.plugin;

import de.fentera.software.simuspace.suscore.plugin.dao.impl.PluginDAOImpl;
import de.fentera.software.simuspace.suscore.plugin.manager.impl.PluginManagerImpl;
import de.fentera.software.simuspace.suscore.plugin.service.rest.PluginService;
import de.fentera.software.simuspace.suscore.plugin.service.rest.impl.PluginServiceImpl;

import java.util.Map;

import javax.persistence.Persistence;

import org.apache.cxf.jaxrs.JAXRSServerFactoryBean;
import org.apache.cxf.jaxrs.lifecycle.SingletonResourceProvider;
import org.apache.felix.framework.FrameworkFactory;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

/**
 * Starts the plugin REST service with its database and the OSGi framework that the plugins are started in
 */
public class PluginApplication {

    final Framework framework;

    /**
     * Joins the classes of the service and serves it; system properties replace those of the persistence unit.
     *
     * @param address the address to serve on
     * @throws BundleException if the OSGi framework does not start
     */
    public PluginApplication(String address) throws BundleException {
        framework = new FrameworkFactory().newFramework(Map.of(Constants.FRAMEWORK_STORAGE, "target/felix-cache",
                Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT));
        framework.start();
        PluginManagerImpl manager = new PluginManagerImpl();
        manager.setPluginDAO(new PluginDAOImpl());
        manager.setEntityManagerFactory(Persistence.createEntityManagerFactory("plugin", System.getProperties()));
        manager.setBundleContext(framework.getBundleContext());
        PluginServiceImpl service = new PluginServiceImpl();
        service.setManager(manager);
        JAXRSServerFactoryBean serverFactory = new JAXRSServerFactoryBean();
        serverFactory.setAddress(address);
        serverFactory.setResourceClasses(PluginService.class);
        serverFactory.setResourceProvider(PluginService.class, new SingletonResourceProvider(service));
        serverFactory.create();
    }

    /**
     * Serves the service on localhost, on the port of the system property plugin.port (8080 by default).
     *
     * @param args not used
     * @throws Exception if the service does not start
     */
    public static void main(String[] args) throws Exception {
        String address = "http://localhost:" + Integer.getInteger("plugin.port", 8080) + "/plugin";
        new PluginApplication(address);
        System.out.println("Plugin service serves on " + address);
        Thread.currentThread().join();
    }
}
