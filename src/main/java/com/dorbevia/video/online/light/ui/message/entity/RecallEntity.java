/*
 * Read-only pair behind getters. Nothing here sets the fields, so time is 0 and recallMsg is null
 * until they are filled from outside.
 */
package com.dorbevia.video.online.light.ui.message.entity;

/**
 * Extra of a message that is recalled: seconds until the recall and the text that replaces it.
 */
public class RecallEntity {
    private int time;
    private String recallMsg;

    public int getTime() {
        return time;
    }

    public String getRecallMsg() {
        return recallMsg;
    }
}
