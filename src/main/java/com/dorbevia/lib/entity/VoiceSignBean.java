/*
 * Read-only counterpart of the voice signature fields in ImageEntity. Gson fills the path and
 * length, and nothing here changes them.
 */
package com.dorbevia.lib.entity;

import java.io.Serializable;

/**
 * Another user's voice signature: {"filePath", "time"} (seconds).
 */
public class VoiceSignBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String filePath;
    private int time;

    public String getFilePath() {
        return filePath;
    }

    public int getTime() {
        return time;
    }
}
