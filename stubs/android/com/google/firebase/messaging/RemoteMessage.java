// Stand-in for com.google.firebase.messaging.RemoteMessage (com.google.firebase:firebase-messaging), whose
// real service needs Google's servers. A data message as the FirebaseMessaging stand-in delivers it: a flat
// Bundle of string values, "from" naming the sender. Only the members the app calls.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The sender of the message. */
    public String getFrom() {
        return bundle.getString("from");
    }

    /** The data payload: every string value of the message but its sender. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (!"from".equals(key) && value instanceof String) {
                data.put(key, (String) value);
            }
        }
        return Collections.unmodifiableMap(data);
    }

    /** The stand-in server sends data messages only, so a message never carries a notification payload. */
    public Notification getNotification() {
        return null;
    }

    /** The display part of a notification message (not sent by the stand-in server). */
    public static class Notification {
        private Notification() {
        }
    }
}
