/*
 * Empty class with no members, usable only as a marker type.
 */
package com.torletor.mall.pay.entity;

public class CloseActivityEvent {
}
