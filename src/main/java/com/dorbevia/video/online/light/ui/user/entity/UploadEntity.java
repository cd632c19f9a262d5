/*
 * Holds a file path, a video first path and an image list, each read and written through an
 * unchecked getter and setter.
 */
package com.dorbevia.video.online.light.ui.user.entity;

import java.util.List;

public class UploadEntity {

    private String videoFirstPath;
    private String filePath;
    private List<String> images;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getVideoFirstPath() {
        return videoFirstPath;
    }

    public void setVideoFirstPath(String videoFirstPath) {
        this.videoFirstPath = videoFirstPath;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this entity's state.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

}
