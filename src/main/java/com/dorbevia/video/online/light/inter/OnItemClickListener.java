/*
 * Single-method callback reporting the position of a clicked item.
 */
package com.dorbevia.video.online.light.inter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
