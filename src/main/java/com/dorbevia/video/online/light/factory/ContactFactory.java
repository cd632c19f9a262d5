/*
 * Builds a Contact that pairs the signed-in user (uid from SpUtils) with another user, with empty
 * content, the current time as its timestamp and chat status 1.
 */
package com.dorbevia.video.online.light.factory;

import com.dorbevia.imlib.entity.Contact;
import com.dorbevia.lib.utils.SpUtils;

public class ContactFactory {


    public static Contact createContact(long otherId, String nick, String icon, int sex, String extra) {

        Contact contact = new Contact();
        contact.setMyId(SpUtils.getUid());
        contact.setOtherId(otherId);
        contact.setIcon(icon);
        contact.setNick(nick);
        contact.setSex(sex);
        contact.setContent("");
        contact.setExtra(extra);
        contact.setTime(System.currentTimeMillis());
        contact.setChatStatus(1);
        return contact;
    }
}
