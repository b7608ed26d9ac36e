// Stand-in for the in-app billing sample's IabHelper: a billing that answers unpaid. Setup succeeds, the
// inventory lists every product asked for and the purchases granted here, and a purchase flow fails with
// "Purchase not paid" unless a test in this package has set paid; then the purchase is granted (kept for the
// process) until consumed. Listeners are answered through the main looper; debug logging goes to android.util.Log.
package com.zenlebex.spaminvaders.inappbilling.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IabHelper {
    // set only by tests in this package
    static boolean paid;
    private static final Map<String, Purchase> granted = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean debugLog;
    private String debugTag = "IabHelper";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable, String tag) {
        debugLog = enable;
        debugTag = tag;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        log("startSetup");
        handler.post(new Runnable() {
            public void run() {
                listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        queryInventoryAsync(true, null, listener);
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
                                    final QueryInventoryFinishedListener listener) {
        log("queryInventory " + moreSkus);
        final Inventory inventory = new Inventory();
        inventory.purchases.putAll(granted);
        for (String sku : granted.keySet())
            inventory.details.put(sku, new SkuDetails(sku));
        if (querySkuDetails && moreSkus != null)
            for (String sku : moreSkus)
                inventory.details.put(sku, new SkuDetails(sku));
        handler.post(new Runnable() {
            public void run() {
                listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."), inventory);
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   final OnIabPurchaseFinishedListener listener, String extraData) {
        log("launchPurchaseFlow " + sku + (paid ? " (paid)" : " (not paid)"));
        final IabResult result;
        final Purchase purchase;
        if (paid) {
            purchase = new Purchase(sku);
            granted.put(sku, purchase);
            result = new IabResult(true, "Success");
        } else {
            purchase = null;
            result = new IabResult(false, "Purchase not paid");
        }
        handler.post(new Runnable() {
            public void run() {
                listener.onIabPurchaseFinished(result, purchase);
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        log("consume " + (purchase == null ? null : purchase.getSku()));
        final IabResult result = purchase != null && granted.remove(purchase.getSku()) != null
                ? new IabResult(true, "Successful consume")
                : new IabResult(false, "Item not owned");
        handler.post(new Runnable() {
            public void run() {
                listener.onConsumeFinished(purchase, result);
            }
        });
    }

    // the stand-in's purchase flow opens no activity, so no result is for it
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    // a disposed helper answers no more
    public void dispose() {
        log("dispose");
        handler.removeCallbacksAndMessages(null);
    }

    private void log(String message) {
        if (debugLog)
            Log.d(debugTag, message);
    }
}
