package io.rong.push.notification;

/**
 * Stand-in for the chat SDK's push notice (io.rong.push.notification.PushNotificationMessage).
 * No push server is rebuilt; the app only reads what a notice carries.
 */
public class PushNotificationMessage {
    private String pushContent;
    private String targetId;
    private String pushData;

    public PushNotificationMessage(String targetId, String pushContent, String pushData) {
        this.targetId = targetId;
        this.pushContent = pushContent;
        this.pushData = pushData;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getPushData() {
        return pushData;
    }
}
