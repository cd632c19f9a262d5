package com.dorbevia.imlib.entity.event;

/**
 * These are plain int values 1, 2 and 3; nothing checks that a given int is one of them.
 */
public interface CallAction {
    int CONNECT = 1;// 连上
    int HANG_UP = 2;// 挂断
    int KEEP = 3;// 保持
}
