package com.zenlebex.spaminvaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Every image of the game and the UI skin, loaded once by load() when the game starts. The images
 * in textures/ are plain placeholders; frames of one thing share a strip of equal frames.
 */
public class TextureManager {
	public static TextureRegion BACKGROUND, TITLE, SOUND_ON, SOUND_OFF, LEFT, LEFT_CLICKED, RIGHT, RIGHT_CLICKED;
	public static TextureRegion TESTWHITE, TESTRED, TESTBLACK;
	// Shots and the weapon icons of the workshop and shop
	public static TextureRegion BLAST, ROCKET;
	public static TextureRegion BLAST_TEXTURE, FASTBLAST_TEXTURE, PLASMA_TEXTURE, PULSE_TEXTURE, ROCKET_TEXTURE;
	public static TextureRegion BOMB_TEXTURE, TESLA_TEXTURE, FLAME_TEXTURE, DEATHRAY_TEXTURE;
	public static TextureRegion BONUS_LIFE, BONUS_WEAPON, BONUS_SECONDARY_AMMO, BONUS_COIN;
	public static Vector2 BONUS_SIZE = new Vector2(40, 40);
	// Enemies, their damage overlays and eyes
	public static TextureRegion ENEMY, CONFIRM_AD, TOOLBAR_AD, BOSS, BOSS_BLINK;
	public static TextureRegion DAMAGE1, DAMAGE2, DAMAGE3, DAMAGE4;
	public static TextureRegion EYE1, EYE2, EYE3, EYEDAMAGE;
	// Ships
	public static TextureRegion SHIP1_NORMAL, SHIP1_LEFT, SHIP1_RIGHT, SHIP2_NORMAL, SHIP2_LEFT, SHIP2_RIGHT;
	public static TextureRegion SHIP3_NORMAL, SHIP3_LEFT, SHIP3_RIGHT, SHIP4_NORMAL, SHIP4_LEFT, SHIP4_RIGHT;
	public static TextureRegion SHIP5_NORMAL, SHIP5_LEFT, SHIP5_RIGHT;
	public static TextureRegion DRAGON_1, DRAGON_2, DRAGON_3, DRAGON_4, DRAGON_5, DRAGON_6, DRAGON_7, DRAGON_8,
			DRAGON_9, DRAGON_10, DRAGON_11, DRAGON_12, DRAGON_13, DRAGON_14, DRAGON_15, DRAGON_16, DRAGON_17,
			DRAGON_18, DRAGON_19, DRAGON_20;
	public static TextureRegion CALAMAR_1, CALAMAR_2, CALAMAR_3, CALAMAR_4, CALAMAR_5, CALAMAR_6, CALAMAR_7,
			CALAMAR_8, CALAMAR_9, CALAMAR_10, CALAMAR_11, CALAMAR_12, CALAMAR_13, CALAMAR_14, CALAMAR_15,
			CALAMAR_16, CALAMAR_17, CALAMAR_18, CALAMAR_19, CALAMAR_20, CALAMAR_21, CALAMAR_22, CALAMAR_23,
			CALAMAR_24, CALAMAR_25, CALAMAR_26;
	public static Skin skin;

	public static void load() {
		BACKGROUND = region("background");
		TITLE = region("title");
		SOUND_ON = region("sound_on");
		SOUND_OFF = region("sound_off");
		LEFT = region("left");
		LEFT_CLICKED = region("left_clicked");
		RIGHT = region("right");
		RIGHT_CLICKED = region("right_clicked");
		TESTWHITE = region("testwhite");
		TESTRED = region("testred");
		TESTBLACK = region("testblack");

		BLAST = region("blast");
		ROCKET = region("rocket");
		BLAST_TEXTURE = region("icon_blast");
		FASTBLAST_TEXTURE = region("icon_fastblast");
		PLASMA_TEXTURE = region("icon_plasma");
		PULSE_TEXTURE = region("icon_pulse");
		ROCKET_TEXTURE = region("icon_rocket");
		BOMB_TEXTURE = region("icon_bomb");
		TESLA_TEXTURE = region("icon_tesla");
		FLAME_TEXTURE = region("icon_flame");
		DEATHRAY_TEXTURE = region("icon_deathray");

		BONUS_LIFE = region("bonus_life");
		BONUS_WEAPON = region("bonus_weapon");
		BONUS_SECONDARY_AMMO = region("bonus_ammo");
		BONUS_COIN = region("bonus_coin");

		ENEMY = region("enemy");
		CONFIRM_AD = region("confirm_ad");
		TOOLBAR_AD = region("toolbar_ad");
		TextureRegion[] f = frames("boss", 2);
		BOSS = f[0];
		BOSS_BLINK = f[1];
		f = frames("damage", 4);
		DAMAGE1 = f[0];
		DAMAGE2 = f[1];
		DAMAGE3 = f[2];
		DAMAGE4 = f[3];
		f = frames("eye", 4);
		EYE1 = f[0];
		EYE2 = f[1];
		EYE3 = f[2];
		EYEDAMAGE = f[3];

		f = frames("ship1", 3);
		SHIP1_NORMAL = f[0];
		SHIP1_LEFT = f[1];
		SHIP1_RIGHT = f[2];
		f = frames("ship2", 3);
		SHIP2_NORMAL = f[0];
		SHIP2_LEFT = f[1];
		SHIP2_RIGHT = f[2];
		f = frames("ship3", 3);
		SHIP3_NORMAL = f[0];
		SHIP3_LEFT = f[1];
		SHIP3_RIGHT = f[2];
		f = frames("ship4", 3);
		SHIP4_NORMAL = f[0];
		SHIP4_LEFT = f[1];
		SHIP4_RIGHT = f[2];
		f = frames("ship5", 3);
		SHIP5_NORMAL = f[0];
		SHIP5_LEFT = f[1];
		SHIP5_RIGHT = f[2];

		f = frames("dragon", 20);
		DRAGON_1 = f[0];
		DRAGON_2 = f[1];
		DRAGON_3 = f[2];
		DRAGON_4 = f[3];
		DRAGON_5 = f[4];
		DRAGON_6 = f[5];
		DRAGON_7 = f[6];
		DRAGON_8 = f[7];
		DRAGON_9 = f[8];
		DRAGON_10 = f[9];
		DRAGON_11 = f[10];
		DRAGON_12 = f[11];
		DRAGON_13 = f[12];
		DRAGON_14 = f[13];
		DRAGON_15 = f[14];
		DRAGON_16 = f[15];
		DRAGON_17 = f[16];
		DRAGON_18 = f[17];
		DRAGON_19 = f[18];
		DRAGON_20 = f[19];
		f = frames("calamar", 26);
		CALAMAR_1 = f[0];
		CALAMAR_2 = f[1];
		CALAMAR_3 = f[2];
		CALAMAR_4 = f[3];
		CALAMAR_5 = f[4];
		CALAMAR_6 = f[5];
		CALAMAR_7 = f[6];
		CALAMAR_8 = f[7];
		CALAMAR_9 = f[8];
		CALAMAR_10 = f[9];
		CALAMAR_11 = f[10];
		CALAMAR_12 = f[11];
		CALAMAR_13 = f[12];
		CALAMAR_14 = f[13];
		CALAMAR_15 = f[14];
		CALAMAR_16 = f[15];
		CALAMAR_17 = f[16];
		CALAMAR_18 = f[17];
		CALAMAR_19 = f[18];
		CALAMAR_20 = f[19];
		CALAMAR_21 = f[20];
		CALAMAR_22 = f[21];
		CALAMAR_23 = f[22];
		CALAMAR_24 = f[23];
		CALAMAR_25 = f[24];
		CALAMAR_26 = f[25];

		skin = new Skin(Gdx.files.internal("ui/uiskin.json"));
	}

	private static Texture texture(String name) {
		Texture texture = new Texture(Gdx.files.internal("textures/" + name + ".png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture;
	}

	private static TextureRegion region(String name) {
		return new TextureRegion(texture(name));
	}

	/**
	 * The frames of a strip of count equal frames side by side, left to right.
	 */
	private static TextureRegion[] frames(String name, int count) {
		Texture texture = texture(name);
		return TextureRegion.split(texture, texture.getWidth() / count, texture.getHeight())[0];
	}
}
