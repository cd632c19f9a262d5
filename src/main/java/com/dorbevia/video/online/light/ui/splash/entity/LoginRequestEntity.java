/*
 * Holds a long id and pwd that the constructor sets once, with no accessors.
 */
package com.dorbevia.video.online.light.ui.splash.entity;

public class LoginRequestEntity {

    private long id;
    private String pwd;

    public LoginRequestEntity(long id, String pwd) {
        this.id = id;
        this.pwd = pwd;
    }
}
