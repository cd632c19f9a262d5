package com.dorbevia.video.online.light.ui.contact.entity;

import com.dorbevia.imlib.entity.Contact;

import java.util.List;

/**
 * Carries a contact list, which ContactFragment.contactEvent shows in message mode.
 */
public class ContactEvent {
    public List<Contact> contacts;
}
