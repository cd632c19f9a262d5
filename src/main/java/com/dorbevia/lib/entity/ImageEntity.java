/*
 * Serves two payloads with one class: a profile photo, read through getters, and the own voice
 * signature, whose path, length and type have setters.
 */
package com.dorbevia.lib.entity;

import java.io.Serializable;

/**
 * A photo of a profile (images, content, createTime "yyyy-MM-dd HH:mm:ss", status), or the own
 * voice signature (filePath, time in seconds, type).
 */
public class ImageEntity implements Serializable {
    /**
     * Kept at 1 so a serialized copy stays compatible when fields are added.
     */
    private static final long serialVersionUID = 1L;
    private String images;
    private String content;
    private String createTime;
    private int status;
    private String filePath;
    private int time;
    private int type;

    public String getImages() {
        return images;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
