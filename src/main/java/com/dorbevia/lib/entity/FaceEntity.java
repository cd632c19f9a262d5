/*
 * Pairs an int face id with a string, both supplied by the only constructor and replaceable
 * through the setters afterwards.
 */
package com.dorbevia.lib.entity;

public class FaceEntity {
    private int faceId;
    private String character;

    public FaceEntity(int faceId, String character) {
        this.faceId = faceId;
        this.character = character;
    }

    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }
}
