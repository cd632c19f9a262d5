/*
 * Empty class with no fields, so it carries no data.
 */
package com.torletor.mall.gift.entity;

public class UpdateContactEvent {
}
