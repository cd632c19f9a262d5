/*
 * Dialog callback pair: onSubmit when confirmed, cancel when cancelled.
 */
package com.dorbevia.video.online.light.inter;

public interface OnRecommendDIalogListener {

    /**
     * 点击确定
     */
    void onSubmit();

    /**
     * 取消
     */
    void cancel();
}
