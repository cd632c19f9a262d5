/*
 * Groups a file path, a video first path and a list of image strings as three independent mutable
 * fields. Nothing here checks that the paths exist or keeps them in step.
 */
package com.dorbevia.lib.entity;

import java.util.List;

public class UpdateEntity {
    private String filePath;
    private String videoFirstPath;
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

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
