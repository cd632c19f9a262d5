package com.dorbevia.imlib.entity.event;

/**
 * 聊天信息发送状态
 */
public interface ChatSendStatus {
    /**
     * Values start at 1, so 0 matches none of these statuses.
     */
    int SENDING = 1;//发送中
    int SENDED = 2;//发送完成
    int SEND_FAIL = 3;//发送失败
}
