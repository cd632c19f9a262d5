/*
 * The name is read-only, while select has a setter so the list can toggle it. select starts false.
 */
package com.dorbevia.video.online.light.ui.report.entity;

/**
 * One report label; select is the client's check state.
 */
public class ReportEntity {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
