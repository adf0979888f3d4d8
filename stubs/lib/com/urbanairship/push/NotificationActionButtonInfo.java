package com.urbanairship.push;

/**
 * A stand-in for the Airship push SDK's action button info: which button of a notification was
 * used.
 */
public class NotificationActionButtonInfo {

    private final String buttonId;

    public NotificationActionButtonInfo(String buttonId) {
        this.buttonId = buttonId;
    }

    public String getButtonId() {
        return buttonId;
    }
}
