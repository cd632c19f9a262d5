/*
 * Serializable language record whose code and English name are read-only. selected is the only
 * field with a setter, so a list can toggle it.
 */
package com.dorbevia.video.online.light.ui.lang.entity;

import java.io.Serializable;

/**
 * One spoken language; selected is 1 when checked.
 */
public class LanguagesEntity implements Serializable {
    private String code;
    private String englishName;
    private int selected;

    public String getCode() {
        return code;
    }

    public String getEnglishName() {
        return englishName;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
