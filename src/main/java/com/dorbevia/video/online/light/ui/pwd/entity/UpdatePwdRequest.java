/*
 * Carries the single initPwd value that UpdatePwdPresenter turns into the JSON body of the
 * password update.
 */
package com.dorbevia.video.online.light.ui.pwd.entity;

public class UpdatePwdRequest {
    private String initPwd;

    public String getInitPwd() {
        return initPwd;
    }

    public void setInitPwd(String initPwd) {
        this.initPwd = initPwd;
    }
}
