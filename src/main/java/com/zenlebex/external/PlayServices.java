/*
 * Declares the platform services the game calls: sign-in, ad banners and interstitials,
 * achievements, leaderboard scores, rating and in-app purchases. Achievements are named by
 * AchievementType values, and buyItem reports its outcome through an OnBuyFinishedListener.
 */
package com.zenlebex.external;

import com.badlogic.gdx.utils.Array;

public interface PlayServices {
	//IDs of our achievements
	static enum AchievementType {PIMPED, 
		BOMB,
		TESLA,
		FLAME,
		DEATHRAY,
		KILL10,
		KILL100,
		KILL1000,
		KILL10000,
		KILLBOSS10
	}

	/**
	 * Told once a purchase started by buyItem has finished: null on success, else the error message.
	 */
	static interface OnBuyFinishedListener {
		public void onBuyFinished(String errorMessage);
	}

	/**
	 * Kill counts paired with the BOMB, TESLA, FLAME and DEATHRAY achievements; FLAME and DEATHRAY
	 * share the value 30.
	 */
	public static final int BOMB_ACHIEVEMENT_KILLS = 10;
	public static final int TESLA_ACHIEVEMENT_KILLS = 20;
	public static final int FLAME_ACHIEVEMENT_KILLS = 30;
	public static final int DEATHRAY_ACHIEVEMENT_KILLS = 30;

	public abstract void signIn();

	public abstract void signOut();

	public abstract void showAdBanners(boolean show);

	public abstract void unlockAchievement(AchievementType achievement);

	public abstract void submitScore(int highScore);

	public abstract void showAchievement();

	public abstract void showScore();

	public abstract boolean isSignedIn();

	public abstract void rateGame();

	public abstract void stopAds();

	public abstract void showIntersticialAd();

	public abstract void buyItem(String key, OnBuyFinishedListener listener);
	
	/**
	 * Returns the purchasable items as InAppItem objects, each carrying its own owned flag.
	 */
	public abstract Array<InAppItem> getInAppItems();
}
