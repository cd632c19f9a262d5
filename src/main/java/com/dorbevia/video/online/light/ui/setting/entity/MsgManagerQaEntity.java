/*
 * Mutable bean of five strings, each with a getter and a setter, so one question and its answers
 * can be edited in place. Each autoreply field belongs to the answer with the same letter:
 * autoreplyA to answerA and autoreplyB to answerB. Every field is null until it is set.
 */
package com.dorbevia.video.online.light.ui.setting.entity;

/**
 * A question with two answers and the auto-replies set for them; read from the asset msg_manager
 * and from the stored pref.
 */
public class MsgManagerQaEntity {
    private String question;
    private String answerA;
    private String answerB;
    private String autoreplyA;
    private String autoreplyB;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswerA() {
        return answerA;
    }

    public void setAnswerA(String answerA) {
        this.answerA = answerA;
    }

    public String getAnswerB() {
        return answerB;
    }

    public void setAnswerB(String answerB) {
        this.answerB = answerB;
    }

    public String getAutoreplyA() {
        return autoreplyA;
    }

    public void setAutoreplyA(String autoreplyA) {
        this.autoreplyA = autoreplyA;
    }

    public String getAutoreplyB() {
        return autoreplyB;
    }

    public void setAutoreplyB(String autoreplyB) {
        this.autoreplyB = autoreplyB;
    }
}
