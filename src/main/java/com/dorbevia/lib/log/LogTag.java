/*
 * Holds string event names and two int payment-type codes, 1 and 2, which match the values noted
 * on LogEntity.Extra's type field.
 */
package com.dorbevia.lib.log;

public interface LogTag {
    String MATCHING = "matching";

    String ACTIVATE = "activate";

    String OPEN_CHAT = "openChat";

    String CLICK_INTERACTION = "interaction";

    String GIFT_BAG = "clickGiftBag";

    String BROWSE_VIDEO = "browseVideo";

    String ANSWER_QA = "answerQa";

    String CHOOSE_PRODUCT = "chooseProduct";

    String PAY = "pay";

    String ALERT_BELL = "alertBell";

    int PAY_VIP = 1;

    int PAY_DIAMOND = 2;

    String ACTIVITY_ONE_BUY = "activityOneBuy";

}
