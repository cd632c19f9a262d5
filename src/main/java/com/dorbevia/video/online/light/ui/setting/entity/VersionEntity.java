/*
 * Read-only result with getters only. newVersion is false and version is null until they are
 * filled.
 */
package com.dorbevia.video.online.light.ui.setting.entity;

/**
 * Version check result: whether a newer version exists, and its name.
 */
public class VersionEntity {
    private boolean newVersion;
    private String version;

    public boolean isNewVersion() {
        return newVersion;
    }

    public String getVersion() {
        return version;
    }
}
