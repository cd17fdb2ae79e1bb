package de.fentera.software.simuspace.suscore.plugin.dto;

import de.fentera.software.simuspace.suscore.data.entity.PluginEntity;

/**
 * The plugin as the web services return it, all its fields written as JSON
 */
public class PluginDTO {

    private String id;

    private String name;

    private String artifactId;

    private String groupId;

    private String version;

    private String status;

    private String path;

    /**
     * Instantiates a new PluginDTO with only its id.
     *
     * @param id the id
     */
    public PluginDTO(String id) {
        this.id = id;
    }

    /**
     * Instantiates a new PluginDTO from the stored plugin.
     *
     * @param entity the stored plugin
     */
    public PluginDTO(PluginEntity entity) {
        this(entity.getId().toString());
        name = entity.getName();
        artifactId = entity.getArtifactId();
        groupId = entity.getGroupId();
        version = entity.getVersion();
        status = entity.getStatus();
        path = entity.getPath();
    }

    /** @return the id */
    public String getId() {
        return id;
    }
}
