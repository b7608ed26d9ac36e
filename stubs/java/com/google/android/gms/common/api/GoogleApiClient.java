// Stand-in for Google Play services' GoogleApiClient: a client that connects to nothing; logs connect and
// disconnect (tag "GoogleApiClient").
package com.google.android.gms.common.api;

import android.content.Context;
import android.util.Log;

public class GoogleApiClient {
    private static final String TAG = "GoogleApiClient";

    private GoogleApiClient() {
    }

    public void connect() {
        Log.i(TAG, "connect");
    }

    public void disconnect() {
        Log.i(TAG, "disconnect");
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
