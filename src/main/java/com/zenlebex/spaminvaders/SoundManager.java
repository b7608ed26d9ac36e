/*
 * Loads nine sound effects into public static fields when constructed, so they can be reached
 * through the class name without keeping an instance. The music is stored only as a file handle
 * and is not loaded or released here.
 */
package com.zenlebex.spaminvaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public class SoundManager {
    public static Sound EXPLOSION, EXPLOSION_BOMB, BOSS_EXPLOSION1, BOSS_EXPLOSION2, FLAME, BEAM, TESLACOIL, BLOP, CASHOUT;
    public static FileHandle MUSIC;

    /**
     * Each construction creates new Sound objects and overwrites the static fields.
     */
    public SoundManager() {
        //SOUNDS
        EXPLOSION = Gdx.audio.newSound(Gdx.files.internal("sounds/explosion_500ms.mp3"));
        BOSS_EXPLOSION1 = Gdx.audio.newSound(Gdx.files.internal("sounds/explosion_boss_1.mp3"));
        BOSS_EXPLOSION2 = Gdx.audio.newSound(Gdx.files.internal("sounds/explosion_boss_2.mp3"));
        EXPLOSION_BOMB = Gdx.audio.newSound(Gdx.files.internal("sounds/explosion_intro.mp3"));
        FLAME = Gdx.audio.newSound(Gdx.files.internal("sounds/Flamethrower.mp3"));
        BEAM = Gdx.audio.newSound(Gdx.files.internal("sounds/ElectricBeamVersion2.mp3"));
        TESLACOIL = Gdx.audio.newSound(Gdx.files.internal("sounds/TeslaCoil.mp3"));
        BLOP = Gdx.audio.newSound(Gdx.files.internal("sounds/Blop.mp3"));
        CASHOUT = Gdx.audio.newSound(Gdx.files.internal("sounds/place_coin_in_pay_phone.mp3"));

        //MUSIC
        MUSIC = Gdx.files.internal("music/SpamMix.mp3");
    }

    /**
     * Call only after the constructor has run. The fields still point at the released sounds
     * afterwards, so only a new construction makes them playable again.
     */
    public void dispose() {
        EXPLOSION.dispose();
        BOSS_EXPLOSION1.dispose();
        BOSS_EXPLOSION2.dispose();
        EXPLOSION_BOMB.dispose();
        FLAME.dispose();
        BEAM.dispose();
        TESLACOIL.dispose();
        BLOP.dispose();
        CASHOUT.dispose();
    }
}
