/*
 * Holds the body of a save request, filled either through plain setters, as
 * UpdateUserPresenter.updateHeadImg does, or through the nested Builder. Every field defaults to 0
 * or null until set. The setters store values unchecked, and the list setter keeps the given
 * reference itself.
 */
package com.dorbevia.video.online.light.ui.user.entity;

import java.util.List;

public class UploadAndSaveRequest {
    private long userId;
    private int sex;
    private int type;
    private String content;
    /**
     * Held as a long here, while PhotoEntity keeps time as an int.
     */
    private long time;
    private String videoFirstPath;
    private String filePath;
    /**
     * Shared with whoever passed it in, so later changes to that list show up in this request.
     */
    private List<String> images;
    /**
     * The head image save in the presenter never sets this, so it goes out as 0.
     */
    private int animationId;

    public String getVideoFirstPath() {
        return videoFirstPath;
    }

    public void setVideoFirstPath(String videoFirstPath) {
        this.videoFirstPath = videoFirstPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getAnimationId() {
        return animationId;
    }

    public void setAnimationId(int animationId) {
        this.animationId = animationId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Each setter forwards to the request's own setter and returns the builder so calls chain.
     * Setting a field twice keeps the last value.
     */
    public static class Builder {

        /**
         * Created once with the builder and never replaced or reset, so one builder yields exactly
         * one request object.
         */
        private UploadAndSaveRequest mcUpdateAndSaveRequest = new UploadAndSaveRequest();

        public Builder setUserId(long userId) {
            mcUpdateAndSaveRequest.setUserId(userId);
            return this;
        }

        public Builder setSex(int sex) {
            mcUpdateAndSaveRequest.setSex(sex);
            return this;
        }

        public Builder setType(int type) {
            mcUpdateAndSaveRequest.setType(type);
            return this;
        }

        public Builder setContent(String content) {
            mcUpdateAndSaveRequest.setContent(content);
            return this;
        }

        public Builder setTime(long time) {
            mcUpdateAndSaveRequest.setTime(time);
            return this;
        }

        public Builder setImages(List<String> images) {
            mcUpdateAndSaveRequest.setImages(images);
            return this;
        }

        public Builder setVideoFirstPath(String videoFirstPath) {
            mcUpdateAndSaveRequest.setVideoFirstPath(videoFirstPath);
            return this;
        }

        public Builder setFilePath(String filePath) {
            mcUpdateAndSaveRequest.setFilePath(filePath);
            return this;
        }

        public Builder setAnimationId(int animationId) {
            mcUpdateAndSaveRequest.setAnimationId(animationId);
            return this;
        }

        /**
         * Returns the same instance on every call, not a copy, so builder calls made afterwards
         * still change a request already handed out.
         */
        public UploadAndSaveRequest bulider() {
            return mcUpdateAndSaveRequest;
        }
    }
}
