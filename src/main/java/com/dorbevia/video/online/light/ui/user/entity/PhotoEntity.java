/*
 * Holds a save request's fields with no getters or setters, so values are set only through the
 * four constructors. Each constructor fills the fields of one call shape, and the rest stay null
 * or 0.
 */
package com.dorbevia.video.online.light.ui.user.entity;

import java.util.List;

public class PhotoEntity {

    private String videoFirstPath;
    private int type;
    private String filePath;
    private int master;
    private List<String> images;
    private int sex;
    private int time;

    /**
     * Sets an image list with master and type; sex stays 0 unless the next overload is used.
     */
    public PhotoEntity(List<String> images, int master, int type) {
        super();
        this.images = images;
        this.master = master;
        this.type = type;
    }

    public PhotoEntity(List<String> images, int master, int type, int sex) {
        super();
        this.images = images;
        this.master = master;
        this.type = type;
        this.sex = sex;
    }


    /**
     * Parameters come as videoFirstPath then filePath. The (String, int, int) overload below
     * differs only in its second parameter type, so an int second argument selects it instead.
     */
    public PhotoEntity(String videoFirstPath, String filePath, int type) {
        super();
        this.filePath = filePath;
        this.videoFirstPath = videoFirstPath;
        this.type = type;
    }

    public PhotoEntity(String filePath, int time, int type) {
        super();
        this.filePath = filePath;
        this.time = time;
        this.type = type;
    }

}
