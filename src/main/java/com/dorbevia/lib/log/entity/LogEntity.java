/*
 * Request body for an analytics event: an event name and an optional extra payload. The extra is
 * kept already serialized to a JSON string, so the outer JSON carries it as a quoted string, not a
 * nested object.
 */
package com.dorbevia.lib.log.entity;

import com.dorbevia.lib.utils.GsonUtil;

public class LogEntity {

    private String event;
    private String extra;

    public LogEntity(String event) {
        this.event = event;
    }

    public LogEntity(String event, Extra extra) {
        this.event = event;
        this.extra = GsonUtil.GsonString(extra);
    }

    /**
     * Each constructor fills one group of fields; the rest keep Java defaults (null or 0).
     */
    public static class Extra {
        private String toUserId; //主播的userId
        private int type;   //支付类型   1：VIP支付     2：钻石支付
        private byte index;
        private long pid;  //商品id
        private String gType;  //礼物类型
        private String gPrice;  //礼物价格


        public Extra(String toUserId) {
            this.toUserId = toUserId;
        }

        public Extra(int type) {
            this.type = type;
        }

        public Extra(byte index) {
            this.index = index;
        }

        public Extra(long pid, String gType, String gPrice) {
            this.pid = pid;
            this.gType = gType;
            this.gPrice = gPrice;
        }
    }

}
