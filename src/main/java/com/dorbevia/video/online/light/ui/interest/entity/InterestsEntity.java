/*
 * Serializable hobby record. name, type, typeName and selected have setters, so the client can
 * build group title rows and toggle selection, while id is read-only.
 */
package com.dorbevia.video.online.light.ui.interest.entity;

import java.io.Serializable;

/**
 * One hobby. type 0 is a group title row added by the client, 100 a chip shown from names only;
 * selected is 1 when checked.
 */
public class InterestsEntity implements Serializable {
    /**
     * A boxed Long, so a row built by the client can leave it null.
     */
    private Long id;
    private String name;
    private int type;
    private String typeName;
    private int selected;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
