/*
 * Hosts the libGDX game inside an Android activity and serves as the game's PlayServices
 * implementation for banner and interstitial ads, in-app purchases, and Play Games sign-in,
 * achievements and leaderboards. onCreate places the game view above the banner and reads the
 * saved no_ads flag. It also starts billing setup, whose inventory query fills the inventory field
 * that getInAppItems reads. Calls that touch views or launch the purchase flow are posted to a
 * Handler as message codes, so they run on the thread that created the activity. Purchase results
 * come back through mPurchaseFinishedListener, which credits SpamInvaders.coins, saves it to
 * preferences and reports once to the pending OnBuyFinishedListener.
 */
package com.zenlebex.spaminvaders;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.appszoom.appszoomsdk.AppsZoom;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.utils.Array;
import com.zenlebex.external.InAppItem;
import com.zenlebex.external.PlayServices;
import com.zenlebex.spaminvaders.inappbilling.util.IabHelper;
import com.zenlebex.spaminvaders.inappbilling.util.IabResult;
import com.zenlebex.spaminvaders.inappbilling.util.Inventory;
import com.zenlebex.spaminvaders.inappbilling.util.Purchase;
import com.zenlebex.spaminvaders.inappbilling.util.SkuDetails;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

import java.util.ArrayList;

public class AndroidLauncher extends AndroidApplication implements PlayServices {
    /**
     * Banner from the layout; onCreate hides it or loads the first ad, and later visibility
     * changes go through the handler's SHOW_ADS and HIDE_ADS cases.
     */
    protected AdView bannerAdView;
    /**
     * Request code for the achievements and leaderboard screens; their results reach
     * onActivityResult, where billing ignores them and gameHelper receives them.
     */
    private static final int requestCode = 1;
    private GameHelper gameHelper;
    /**
     * Guard so signIn starts at most one user-initiated sign-in at a time; the GameHelper listener
     * clears it on success or failure.
     */
    private boolean signingIn;
    private AdRequest.Builder adBuilder;
    private GoogleApiClient client;
    private IabHelper iabHelper;
    /**
     * Stays null until billing setup and its first inventory query both succeed; until then
     * getInAppItems returns an empty array.
     */
    private Inventory inventory;
    private ArrayList<String> skuList;
    /**
     * The caller waiting on the current purchase; every completion path that reports to it clears
     * it afterwards, so one result is reported at most once.
     */
    private OnBuyFinishedListener onBuyFinishedListener;
    /**
     * Message codes for handler; HIDE_ADS being 0 means sendEmptyMessage(0) hides the banner.
     */
    private final int SHOW_ADS = 1;
    private final int HIDE_ADS = 0;
    private final int SHOW_INTERSTICIAL = 2;
    private final int BUY = 3;
    /**
     * Once true, the handler ignores SHOW_ADS and SHOW_INTERSTICIAL; it is set from preferences in
     * onCreate and by stopAds.
     */
    private boolean noAds = false;
    /**
     * Created while the activity is constructed, so handleMessage runs on the main thread where
     * views can be changed, whichever thread sent the message.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HIDE_ADS: {
                    bannerAdView.setVisibility(View.GONE);
                    // Pausing the hidden banner stops it from refreshing while invisible; SHOW_ADS
                    // resumes it.
                    bannerAdView.pause();
                }
                break;
                case SHOW_ADS: {
                    // noAds is checked when the message is handled, not when it was sent, so a
                    // show request queued before stopAds has no effect.
                    if (!noAds) {
                        bannerAdView.setVisibility(View.VISIBLE);
                        bannerAdView.resume();
                    }
                }
                break;
                case SHOW_INTERSTICIAL: {
                    // The interstitial request is dropped when AppsZoom has no ad ready; nothing
                    // is retried.
                    if (!noAds && AppsZoom.isAdAvailable())
                        AppsZoom.showAd(AndroidLauncher.this);
                }
                break;
                case BUY: {
                    // The SKU comes from the Bundle that buyItem attached to this message.
                    String sku = msg.getData().getString("sku");
                    Gdx.app.log("IAP", "calling buy with sku: " + sku);
                    // The purchase screen's result comes back through onActivityResult, which
                    // hands it to iabHelper first, and iabHelper then calls
                    // mPurchaseFinishedListener.
                    iabHelper.launchPurchaseFlow(AndroidLauncher.this, sku, 10001,
                            mPurchaseFinishedListener, "mypurchasetoken");
                }
                break;
            }
        }
    };
    /**
     * Handles three outcomes: a failure reports its message, the no-ads SKU grants coins and
     * removes ads right away, and any other SKU is treated as a consumable and passed to
     * consumeItem, which reports later.
     */
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure()) {
                if (onBuyFinishedListener != null) {
                    onBuyFinishedListener.onBuyFinished(result.getMessage());
                    onBuyFinishedListener = null;
                }
            } else if (purchase.getSku().equals(getString(R.string.iap_no_ads))) {
                // The no-ads purchase also grants 50000 coins; for example 1200 coins becomes
                // 51200. Both values are flushed so they survive a restart.
                SpamInvaders.coins += 50000;
                Preferences preferences = Gdx.app.getPreferences(SpamInvaders.prefs);
                preferences.putInteger("coins", SpamInvaders.coins);
                preferences.putBoolean("no_ads", true);
                preferences.flush();
                stopAds();
                if (onBuyFinishedListener != null) {
                    onBuyFinishedListener.onBuyFinished(null);
                    onBuyFinishedListener = null;
                }
            } else {
                // Coins for consumable SKUs are credited only after consumption succeeds, so the
                // listener is left pending here.
                consumeItem(purchase.getSku());
            }
        }
    };

    // Time to consume!
    public void consumeItem(final String fSku) {
        // Queries the inventory again to get the owned Purchase for fSku, which consumeAsync
        // needs. If the query fails, nothing is consumed and the pending listener is not called.
        IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
            public void onQueryInventoryFinished(IabResult result,
                                                 Inventory inventory) {
                if (!result.isFailure()) {

                    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
                            new IabHelper.OnConsumeFinishedListener() {
                                public void onConsumeFinished(Purchase purchase,
                                                              IabResult result) {
                                    String error = null;
                                    // A SKU that matches none of the three coin packs adds
                                    // nothing, but it is still saved and reported as a success.
                                    if (result.isSuccess()) {
                                        // consumed successfully: add the purchased coins
                                        Gdx.app.log("IAP", "ADD COINS!!!!");
                                        Gdx.app.log("IAP", "coins before: " + SpamInvaders.coins);
                                        // SKUs are compared case-insensitively with the string
                                        // resources; for example a consumed coins_10000 purchase
                                        // turns 2500 coins into 12500.
                                        if (purchase.getSku().equalsIgnoreCase(getString(R.string.iap_coins_5000)))
                                            SpamInvaders.coins += 5000;
                                        else if (purchase.getSku().equalsIgnoreCase(getString(R.string.iap_coins_10000)))
                                            SpamInvaders.coins += 10000;
                                        else if (purchase.getSku().equalsIgnoreCase(getString(R.string.iap_coins_50000)))
                                            SpamInvaders.coins += 50000;
                                        Preferences preferences = Gdx.app.getPreferences(SpamInvaders.prefs);
                                        preferences.putInteger("coins", SpamInvaders.coins);
                                        preferences.flush();
                                        Gdx.app.log("IAP", "coins after: " + SpamInvaders.coins);
                                    } else
                                        error = result.getMessage();
                                    // A null error tells the listener the purchase succeeded;
                                    // otherwise it receives the billing message.
                                    if (onBuyFinishedListener != null) {
                                        onBuyFinishedListener.onBuyFinished(error);
                                        onBuyFinishedListener = null;
                                    }
                                }
                            };
                    // This inventory is the callback's own parameter and shadows the field, so the
                    // field keeps the result from onCreate's query.
                    iabHelper.consumeAsync(inventory.getPurchase(fSku), mConsumeFinishedListener);
                }
            }
        };
        iabHelper.queryInventoryAsync(mReceivedInventoryListener);
    }

    @Override
    public void buyItem(String sku, OnBuyFinishedListener listener) {
        // The SKU travels in the message Bundle, and the purchase flow is launched from the
        // handler on the main thread. The listener is stored for whichever purchase callback
        // fires.
        Bundle b = new Bundle();
        b.putString("sku", sku);
        Message m = new Message();
        m.what = BUY;
        m.setData(b);
        handler.sendMessage(m);
        onBuyFinishedListener = listener;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Array<InAppItem> getInAppItems() {
        // Builds one InAppItem per SKU in skuList order, with its owned flag taken from
        // hasPurchase.
        Array<InAppItem> result = new Array();
        if (inventory != null) {
            for (String sku : skuList) {
                // Details are present because onCreate's inventory query asked for SKU details for
                // this same list.
                SkuDetails details = inventory.getSkuDetails(sku);
                InAppItem item = new InAppItem(details.getSku(), details.getTitle(), details.getPrice(),
                        details.getDescription(), inventory.hasPurchase(sku));
                result.add(item);
            }
            Gdx.app.log("IAP", result.toString());
        } else
            Gdx.app.log("IAP", "inventory null");

        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //force portrait orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The layout must contain views with the ids adView and mainLayout; both are looked up
        // right away.
        setContentView(R.layout.main_activity);
        bannerAdView = (AdView) findViewById(R.id.adView);
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Gdx.app.log("Ads", "Loaded");
            }
        });

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.mainLayout);

        // ads builder
        adBuilder = new AdRequest.Builder();

        //testing ads
        adBuilder.addTestDevice("35600DD09B626B104530E80CDB68287A");
        adBuilder.addTestDevice("1BA7D006DFC3ADB240F4435134265C70");

        // google play services stuff
        gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
        gameHelper.enableDebugLog(false);
        signingIn = false;
        // Both outcomes clear signingIn, so a failed attempt does not block later signIn calls.
        GameHelper.GameHelperListener gameHelperListener = new GameHelper.GameHelperListener() {
            @Override
            public void onSignInFailed() {
                signingIn = false;
            }

            @Override
            public void onSignInSucceeded() {
                signingIn = false;
            }
        };
        gameHelper.setup(gameHelperListener);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useGyroscope = false;
        config.useAccelerometer = false;
        config.useCompass = false;
        // The game receives this activity, through which it reaches the ad, billing and Games
        // methods below.
        SpamInvaders sp = new SpamInvaders(this);
        // load game
        View gameView = initializeForView(sp, config);
        // Full width, and placed above the banner by the ABOVE rule, so the ad sits below the game
        // instead of over it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.adView);
        layout.addView(gameView, layoutParams);


        // Read only after initializeForView, because Gdx.app is not available before the backend
        // is initialized.
        noAds = Gdx.app.getPreferences(SpamInvaders.prefs).getBoolean("no_ads", false);
        // When no-ads was already bought, no banner is requested and AppsZoom is never started.
        if (noAds)
            bannerAdView.setVisibility(View.GONE);
        else {
            // Show the start up ad
            bannerAdView.loadAd(adBuilder.build());

            //appszoom
            AppsZoom.start(this);
        }

        // App Indexing API client
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        String base64EncodedPublicKey = getString(R.string.rsa_key);
        // Create the helper, passing it our context and the public key to verify signatures with
        iabHelper = new IabHelper(this, base64EncodedPublicKey);

        // enable debug logging
        iabHelper.enableDebugLogging(true, "IAP");

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            // If setup fails, skuList and inventory stay null, so getInAppItems returns an empty
            // array.
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    Gdx.app.log("IAP", "In-app Billing setup failed: " + result);
                } else {
                    Gdx.app.log("IAP", "In-app Billing is set up OK");

                    // setup list of skus
                    skuList = new ArrayList<>();

                    // This order is the order in which getInAppItems returns the items.
                    skuList.add(getString(R.string.iap_coins_5000));
                    skuList.add(getString(R.string.iap_coins_10000));
                    skuList.add(getString(R.string.iap_coins_50000));
                    skuList.add(getString(R.string.iap_no_ads));

                    // read inventory
                    IabHelper.QueryInventoryFinishedListener iListener = new IabHelper.QueryInventoryFinishedListener() {
                        @Override
                        public void onQueryInventoryFinished(IabResult result,
                                                             Inventory inv) {
                            // A successful query becomes the shared inventory. If it holds a
                            // purchase for the SKU string "no_ads", stopAds runs.
                            if (result.isSuccess()) {
                                inventory = inv;
                                if (inv.hasPurchase("no_ads"))
                                    stopAds();
                            }
                        }
                    };
                    // The true flag asks for SKU details as well, which getInAppItems needs for
                    // title, price and description.
                    iabHelper.queryInventoryAsync(true, skuList, iListener);
                    Gdx.app.log("IAP", "Inventory retrieved");
                }
            }
        });
    }

    private void requestNewInterstitial() {
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The client is connected before AppIndex start below uses it.
        client.connect();
        gameHelper.onStart(this);

        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "AndroidLauncher Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.zenlebex.spaminvaders/http/host/path")
        );
        // Starts the App Indexing view action for this screen; onStop ends an action built with
        // the same arguments.
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    protected void onStop() {
        super.onStop();

        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "AndroidLauncher Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.zenlebex.spaminvaders/http/host/path")
        );
        // Ended before the client disconnects two lines below, so the call still has a connected
        // client.
        AppIndex.AppIndexApi.end(client, viewAction);
        gameHelper.onStop();
        client.disconnect();
        signOut();
    }

    @Override
    protected void onActivityResult(int request, int response, Intent data) {
        // Pass the activity result to the IAB helper first. Returns true
        // if the result was related to a purchase and was handled, false if
        // it wasn't.
        if (!iabHelper.handleActivityResult(request, response, data)) {
            super.onActivityResult(request, response, data);
            gameHelper.onActivityResult(request, response, data);
        }
    }

    @Override
    public void signIn() {
        try {
            // The flag is checked and set on the calling thread, and only the sign-in flow itself
            // is started on the UI thread.
            if (!signingIn) {
                this.signingIn = true;
                this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        gameHelper.beginUserInitiatedSignIn();

                    }
                });
            }
        } catch (final Exception e) {
            Gdx.app.log("MainActivity", "Log in failed: " + e.getMessage() + ".");
        }
    }

    @Override
    public void signOut() {
        try {
            this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    gameHelper.signOut();

                }
            });
        } catch (final Exception e) {
            Gdx.app.log("MainActivity", "Log out failed: " + e.getMessage() + ".");
        }

    }

    @Override
    public void rateGame() {
        String str = "Your PlayStore Link";
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
    }


    @Override
    public void unlockAchievement(AchievementType type) {
        // When not signed in, this starts sign-in instead and the unlock is not queued or retried.
        if (isSignedIn()) {
            switch (type) {
                case PIMPED:
                    Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_super_pimped_));
                    break;
                case BOMB:
                    Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_make_room_for_me_));
                    break;
                case FLAME:
                    Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_fried_spams));
                    break;
                case TESLA:
                    Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_static_shock));
                    break;
                case DEATHRAY:
                    Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_behold_my_power));
                    break;
                case KILL10:
                    Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_its_just_the_beginning));
                    break;
                case KILL100:
                    Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_you_know_how_to_kill_them));
                    break;
                case KILL1000:
                    Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_can_i_call_you_luke_spamkiller_));
                    break;
                case KILL10000:
                    Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_spamocalypse));
                    break;
                case KILLBOSS10:
                    Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_come_at_me_bro));
                    break;
            }
        } else
            signIn();
    }

    @Override
    public void submitScore(int highScore) {
        // As with achievements, a score submitted while signed out is dropped after sign-in is
        // started.
        if (isSignedIn())
            Games.Leaderboards.submitScore(gameHelper.getApiClient(), getString(R.string.leaderboard_single_player), highScore);
        else
            signIn();
    }

    @Override
    public void showAchievement() {
        // Opened with requestCode, so the screen's result goes through onActivityResult.
        if (isSignedIn())
            startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), requestCode);
        else
            signIn();
    }

    @Override
    public void showScore() {
        if (isSignedIn())
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(), getString(R.string.leaderboard_single_player)), requestCode);
        else
            signIn();
    }

    @Override
    public boolean isSignedIn() {
        return gameHelper.isSignedIn();
    }


    @Override
    public void showAdBanners(boolean on) {
        // true maps to SHOW_ADS (1) and false to HIDE_ADS (0); the banner changes later, on the
        // main thread.
        handler.sendEmptyMessage(on ? SHOW_ADS : HIDE_ADS);
    }

    @Override
    public void showIntersticialAd() {
        handler.sendEmptyMessage(SHOW_INTERSTICIAL);
    }

    @Override
    public void stopAds() {
        // The hide message is queued before the flag is set, and it hides the banner whether or
        // not noAds was already true.
        handler.sendEmptyMessage(HIDE_ADS);
        noAds = true;
        Gdx.app.log("ADDS", "STOPPED");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is released once here and the field cleared.
        if (iabHelper != null)
            iabHelper.dispose();
        iabHelper = null;
    }

}
