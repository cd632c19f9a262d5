/*
 * Callbacks a chat list uses to pass taps back to its host. They cover pictures, private pictures
 * with their open state and message, voice clips with their progress bar, avatars, call entries
 * and links.
 */
package com.dorbevia.video.online.light.ui.message.adapter;

import android.view.View;

import com.dorbevia.imlib.entity.Message;
import com.dorbevia.video.online.light.ui.message.entity.ExtraLink;
import com.dorbevia.video.online.light.view.progressbar.VoiceProgressBar;

public interface MessageAdapterItemClickListener {

    void onItemClickPictureItem(View v, String path);

    void onItemClickVoiceItem(VoiceProgressBar progressBar, String path);

    void onItemClickPrivatePictureItem(View v, String path, boolean isOpen, Message message);

    void onItemClickHeadIcon(long userId);

    void onItemClickVoiceVideoCall(long userId, int callType, String guestNickName, String guestIcon);

    void onItemClickLink(long userId, ExtraLink link);
}
