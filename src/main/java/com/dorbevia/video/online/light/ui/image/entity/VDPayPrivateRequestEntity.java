/*
 * Bundles a photo id, a target user id and a source int, the same three values that
 * VDShowBigImgContract.Presenter.payPrivateImg takes.
 */
package com.dorbevia.video.online.light.ui.image.entity;

public class VDPayPrivateRequestEntity {

    private String photoId;
    private long toUserId;
    /**
     * Set only through the constructor; no getter or setter exists for it here.
     */
    private int source;

    public VDPayPrivateRequestEntity(String photoId, long toUserId,int source) {
        this.photoId = photoId;
        this.toUserId = toUserId;
        this.source = source;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }
}
