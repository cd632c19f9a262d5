/*
 * Holds three values behind getters only. There is no constructor or setter, so q and a stay null
 * and type stays 0 unless they are filled from outside.
 */
package com.dorbevia.video.online.light.ui.message.entity;

import java.util.List;

/**
 * Question of a Q&A message (from the contact's extra): question, answers and the question type.
 */
public class QAEntity {
    private String q;
    private List<String> a;
    private int type;

    public String getQ() {
        return q;
    }

    public List<String> getA() {
        return a;
    }

    public int getType() {
        return type;
    }
}
