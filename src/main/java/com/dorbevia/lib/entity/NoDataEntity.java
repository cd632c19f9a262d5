/*
 * Base of BaseEntity, so every reply, with or without data, is checked the same way through
 * isSuccess.
 */
package com.dorbevia.lib.entity;

import com.dorbevia.lib.utils.FinalUtils;

/**
 * The server's JSON envelope without data: {"code", "message"}. Only FinalUtils.SUCCESS is a
 * success; every other code is a failure that carries its message.
 */
public class NoDataEntity {
    private int code;
    private String message;

    public boolean isSuccess() {
        return code == FinalUtils.SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * BaseEntity appends its data to this text.
     */
    @Override
    public String toString() {
        return "code=" + code + ", message=" + message;
    }
}
