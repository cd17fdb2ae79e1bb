package de.fentera.software.simuspace.suscore.data.entity;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * The stored plugin
 */
@Entity
public class PluginEntity {

    @Id
    @GeneratedValue
    @Column(length = 16)
    private UUID id;

    private String name;

    private String artifactId;

    private String groupId;

    private String version;

    private String status;

    private String path;

    protected PluginEntity() {
    }

    /**
     * Instantiates a new PluginEntity.
     *
     * @param name       the name
     * @param artifactId the artifact id
     * @param groupId    the group id
     * @param version    the version
     * @param status     the status
     * @param path       the path of the plugin's zip file
     */
    public PluginEntity(String name, String artifactId, String groupId, String version, String status, String path) {
        this.name = name;
        this.artifactId = artifactId;
        this.groupId = groupId;
        this.version = version;
        this.status = status;
        this.path = path;
    }

    /** @return the id */
    public UUID getId() {
        return id;
    }

    /** @return the name */
    public String getName() {
        return name;
    }

    /** @return the artifact id */
    public String getArtifactId() {
        return artifactId;
    }

    /** @return the group id */
    public String getGroupId() {
        return groupId;
    }

    /** @return the version */
    public String getVersion() {
        return version;
    }

    /** @return the status */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the status.
     *
     * @param status the new status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /** @return the path of the plugin's zip file */
    public String getPath() {
        return path;
    }
}
