/*
 * Wraps one Facebook AppEventsLogger behind static methods; getInstance makes it lazily from the
 * application context. Screen methods all go through viewPage, which sends a viewed-content event
 * with the screen name as content type and an optional user id as content id. Login, sign-up,
 * checkout and purchase use their own events. setRegisterEvent and setPayGoodEvent read the shared
 * instance directly instead of creating it.
 */
package com.dorbevia.lib.utils;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Analytics events, reported to Facebook App Events. getInstance(Context) at process start makes
 * the logger; page views go out as "viewed content" with the page as content type.
 */
public class EventUtils {

    private static EventUtils instance;
    private final AppEventsLogger logger;

    private EventUtils(Context context) {
        // Starts the SDK here when the host has not, since the logger needs an initialized SDK.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(context);
        }
        logger = AppEventsLogger.newLogger(context);
    }

    /**
     * Synchronized so two threads cannot make two loggers. The application context is passed in,
     * so the singleton holds no activity.
     */
    public static synchronized EventUtils getInstance(Context context) {
        if (instance == null) {
            instance = new EventUtils(context.getApplicationContext());
        }
        return instance;
    }

    /** Stops the Facebook SDK's own log output. */
    public static void disableFBLogs() {
        FacebookSdk.setIsDebugEnabled(false);
        FacebookSdk.clearLoggingBehaviors();
    }

    private static void viewPage(Context context, String page, String id) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, page);
        // The content id is left out entirely when null, as for screens not tied to a user.
        if (id != null) {
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, id);
        }
        getInstance(context).logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params);
    }

    public static void setMainEvent(Context context) {
        viewPage(context, "main", null);
    }

    public static void setMessageChatEvent(Context context, long otherId) {
        viewPage(context, "chat", String.valueOf(otherId));
    }

    public static void setCustomerServiceEvent(Context context) {
        viewPage(context, "customer service", null);
    }

    public static void setLoginEvent(Context context, String source) {
        Bundle params = new Bundle();
        // A custom event named login, with the sign-in source as its only parameter.
        params.putString("source", source);
        getInstance(context).logger.logEvent("login", params);
    }

    /** A completed sign-up; needs getInstance to have run. */
    public static void setRegisterEvent() {
        instance.logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION);
    }

    public static void setRegisterPageEvent(Context context) {
        viewPage(context, "register", null);
    }

    public static void setPayPageEvent(Context context) {
        // Checkout start is its own standard event, with no parameters.
        getInstance(context).logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT);
    }

    /** A paid order; needs getInstance to have run. currency is an ISO 4217 code. */
    public static void setPayGoodEvent(String channel, String type, String amountText, double amount,
                                       String contentId, String currency) {
        Bundle params = new Bundle();
        params.putString("channel", channel);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, type);
        // The amount also goes out as a display string beside the numeric purchase value.
        params.putString("amount", amountText);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        // BigDecimal.valueOf goes through Double.toString, so 4.99 is logged as 4.99, not as its
        // binary expansion. Currency.getInstance throws on a code it does not know, such as a
        // lower-case "usd".
        instance.logger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance(currency), params);
    }

    public static void setGiftEvent(Context context) {
        viewPage(context, "gift", null);
    }

    public static void setVipEvent(Context context) {
        viewPage(context, "vip", null);
    }

    public static void setDiamondEvent(Context context) {
        viewPage(context, "diamond", null);
    }

    public static void setVoiceDllEvent(Context context, long fromId) {
        viewPage(context, "voice ring", String.valueOf(fromId));
    }

    public static void setVideoDllEvent(Context context, long fromId) {
        viewPage(context, "video ring", String.valueOf(fromId));
    }

    public static void setOtherSpaceEvent(Context context, long userId) {
        viewPage(context, "other space", String.valueOf(userId));
    }

    public static void setMyEvent(Context context) {
        viewPage(context, "me", null);
    }

    /** type is "image" or "private image". */
    public static void setShowImageEvent(Context context, String type) {
        // The image kind itself becomes the screen name, with no content id.
        viewPage(context, type, null);
    }
}
