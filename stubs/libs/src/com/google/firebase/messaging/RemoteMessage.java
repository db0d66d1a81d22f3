// Stand-in for Firebase Cloud Messaging's RemoteMessage (a push service, not usable here): only the members this app calls.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A received push message: its data entries. Built with RemoteMessage.Builder.
 */
public final class RemoteMessage {

    private final String to;
    private final Map<String, String> data;

    private RemoteMessage(String to, Map<String, String> data) {
        this.to = to;
        this.data = Collections.unmodifiableMap(new HashMap<String, String>(data));
    }

    public Map<String, String> getData() {
        return data;
    }

    /**
     * Builds a message for the given receiver address with data entries.
     */
    public static class Builder {

        private final String to;
        private final Map<String, String> data = new HashMap<String, String>();

        public Builder(String to) {
            // Firebase's Builder throws IllegalArgumentException for an empty address; this stub
            // keeps any value, null included.
            this.to = to;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(to, data);
        }
    }
}
