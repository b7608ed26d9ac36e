// Stand-in for Google's GameHelper (BaseGameUtils): a user-initiated sign-in succeeds and tells the listener
// through the main looper; signOut and onStop sign out.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
    public static final int CLIENT_GAMES = 1;
    private final GoogleApiClient client;
    private GameHelperListener listener;
    private boolean signedIn;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    public GameHelper(Activity activity, int clientsToUse) {
        client = new GoogleApiClient.Builder(activity).build();
    }

    public void enableDebugLog(boolean enabled) {
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    // no sign-in on start: the stand-in keeps no signed-in account between starts
    public void onStart(Activity activity) {
    }

    public void onStop() {
        signedIn = false;
    }

    // the stand-in's sign-in opens no activity, so no result is for it
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
    }

    public void beginUserInitiatedSignIn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                signedIn = true;
                listener.onSignInSucceeded();
            }
        });
    }

    public void signOut() {
        signedIn = false;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public GoogleApiClient getApiClient() {
        return client;
    }
}
