/*
 * Carries the sex and age that register serializes into the registration request body.
 */
package com.dorbevia.video.online.light.ui.splash.entity;

public class RegisterRequestEntity {

    private int sex;
    private int age;

    public RegisterRequestEntity(int sex,int age) {
        this.sex = sex;
        this.age = age;
    }
}
