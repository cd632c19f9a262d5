/*
 * Read-only wrapper around a single list of users.
 */
package com.dorbevia.video.online.light.ui.hot.entity;

import com.dorbevia.lib.entity.UserEntity;

import java.util.List;

/**
 * One page of the hot list.
 */
public class HotListEntity {
    private List<UserEntity> list;

    public List<UserEntity> getList() {
        return list;
    }
}
