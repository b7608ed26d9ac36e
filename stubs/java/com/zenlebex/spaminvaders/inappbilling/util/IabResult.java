// Stand-in for the in-app billing sample's IabResult: the outcome of a billing stand-in call.
package com.zenlebex.spaminvaders.inappbilling.util;

public class IabResult {
    private final boolean success;
    private final String message;

    IabResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return !success;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "IabResult: " + (success ? "success" : "failure") + ", " + message;
    }
}
