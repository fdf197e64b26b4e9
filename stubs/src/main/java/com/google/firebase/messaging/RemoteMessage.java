// Stand-in for Firebase's com.google.firebase.messaging.RemoteMessage: a data-only push message.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    /** Notification payload; messages of this stand-in carry none. */
    public static class Notification {
    }

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return null;
    }
}
