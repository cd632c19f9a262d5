/*
 * Carries profile edits that UpdateUserPresenter.update serializes into a JSON body. The
 * constructors nest, each adding one optional field to the previous, so langTika needs signTemp
 * and interestIds needs langTika. ccTika is set by none of them and stays null.
 */
package com.dorbevia.video.online.light.ui.user.entity;

public class UpdateInfoEntity {
    private String birthday;
    private String nickname;
    private String signTemp;
    private String langTika;
    private String ccTika;
    private String interestIds;


    /**
     * Parameters are ordered nickname, birthday, signTemp, which differs from the field order;
     * swapping the first two strings still compiles.
     */
    public UpdateInfoEntity(String nickname, String birthday, String signTemp) {
        super();
        this.birthday = birthday;
        this.nickname = nickname;
        this.signTemp = signTemp;
    }

    public UpdateInfoEntity(String nickname, String birthday, String signTemp, String langTika) {
        super();
        this.birthday = birthday;
        this.nickname = nickname;
        this.signTemp = signTemp;
        this.langTika = langTika;
    }

    public UpdateInfoEntity(String nickname, String birthday, String signTemp, String langTika, String interestIds) {
        super();
        this.birthday = birthday;
        this.nickname = nickname;
        this.signTemp = signTemp;
        this.langTika = langTika;
        this.interestIds = interestIds;
    }
}
