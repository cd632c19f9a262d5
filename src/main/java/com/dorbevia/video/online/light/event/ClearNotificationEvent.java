/*
 * Empty marker posted on EventBus whenever DorbeViaApp returns to the foreground.
 */
package com.dorbevia.video.online.light.event;

public class ClearNotificationEvent {
}
