/*
 * Adds a payload of type T to the code and message envelope. getData is null when the reply
 * carries no data key.
 */
package com.dorbevia.lib.entity;

/**
 * The server's JSON envelope with data: {"code", "message", "data"}.
 */
public class BaseEntity<T> extends NoDataEntity {
    private T data;

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return super.toString() + ", data=" + data;
    }
}
