/*
 * Holds one purchasable in-app item: its key, title, price and description, plus an owned flag,
 * which is the only field that can change after construction.
 */
package com.zenlebex.external;

public class InAppItem {
	private String key;
	private String title;
	private String price;
	private String description;
	private boolean owned;
	
	/**
	 * Four-argument form starts the item as not owned; setOwned can mark it later.
	 */
	public InAppItem(String key, String title, String price, String description) {
		this(key, title, price, description, false);
	}

	public InAppItem(String key, String title, String price, String description, boolean owned) {
		this.key = key;
		this.title = title;
		this.price = price;
		this.description = description;
		this.owned = owned;
	}

	public String getTitle() {
		return title;
	}

	public boolean isOwned() {
		return owned;
	}

	public String getKey() {
		return key;
	}

	public void setOwned(boolean owned) {
		this.owned = owned;
	}
}
