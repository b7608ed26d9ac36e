/*
 * Drives a launched game round frame by frame and checks its rules against the EntityManager's own
 * lists. play() pulls those lists out by reflection, and each test then edits them directly. Tests
 * place enemies by hand and step frames or seconds through the Device. They then assert on enemy
 * life, the missile and bonus lists, stored preferences and unlocked achievements. The random
 * source is seeded right after launch, so wave contents and bonus drops repeat between runs.
 * play() must run first in every test, and close() ends the device afterwards.
 */
package com.zenlebex.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.google.android.gms.games.Games;
import com.zenlebex.device.Device;
import com.zenlebex.screen.Hud;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.TextureManager;
import com.zenlebex.spaminvaders.weapon.WeaponManager;
import com.zenlebex.spaminvaders.weapon.enemyweapon.BossWeapon1;
import com.zenlebex.spaminvaders.weapon.enemyweapon.BossWeapon2;
import com.zenlebex.spaminvaders.weapon.enemyweapon.BossWeapon3;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The rules of a round: hits, pooled shots, waves and bosses, bonuses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "qwerty")
public class EntityManagerTest {
	private Device device;
	/**
	 * The round's EntityManager, read from the game screen's entityManager field; the arrays below
	 * are its own lists, so clearing or adding to them changes the live round.
	 */
	private EntityManager round;
	private Preferences prefs;
	private Player player;
	private Array<Enemy> enemies;
	private Array<Missile> missiles;
	private Array<Bonus> bonuses;

	/**
	 * Runs after every test; a test that never called play() leaves device null here.
	 */
	@After
	public void close() {
		device.close();
	}

	/** Launches the app, signs in to Play Games from the menu and starts a one-player round (ship 1, BLAST). */
	@SuppressWarnings("unchecked")
	private void play() {
		device = Device.launch();
		// Seeded after launch and before the first tap, so everything the round draws from
		// MathUtils.random from then on repeats between runs.
		MathUtils.random.setSeed(11);
		device.tap("START");
		device.tap("ACHIEVEMENTS");
		device.tap("PLAY");
		((Set<?>) Device.field(null, Games.Achievements.class, "unlocked")).clear();
		prefs = Gdx.app.getPreferences(SpamInvaders.prefs);
		round = (EntityManager) Device.field(device.screen(), "entityManager");
		player = ((Array<Player>) Device.field(round, "players")).first();
		enemies = (Array<Enemy>) Device.field(round, "enemies");
		missiles = (Array<Missile>) Device.field(round, "missiles");
		bonuses = (Array<Bonus>) Device.field(round, "bonuses");
	}

	/** A still enemy at x, y (177: in the ship's line of fire), alone in the round. */
	private Enemy place(float x, float y, int life) {
		// Clearing first leaves this enemy alone, so no wave enemy takes the shots meant for it;
		// the zero direction keeps it still.
		enemies.clear();
		enemies.add(new BasicEnemy(TextureManager.ENEMY, new Vector2(x, y), new Vector2(), life));
		return enemies.first();
	}

	/**
	 * Reads the names from the achievements intent's string array extra unlocked and checks for an
	 * exact match.
	 */
	private boolean unlocked(String achievement) {
		return Arrays.asList(Games.Achievements.getAchievementsIntent(null).getStringArrayExtra("unlocked")).contains(achievement);
	}

	@Test
	public void aShotDamagesOnceAndGoesAndAKillScoresAndCounts() {
		play();
		// Nine stored kills make this kill the tenth, which is expected to unlock
		// its_just_the_beginning.
		prefs.putInteger("kills", 9).flush();
		Enemy enemy = place(177, 500, 3);
		// Stops on the first frame the life drops, up to 120 frames, so exactly one shot's damage
		// is seen.
		for(int i = 0; i < 120 && enemy.life == 3; i++) device.frame();
		assertEquals(3 - WeaponManager.BLAST_DAMAGE, enemy.life, 0);
		// the shot that hit is gone: every shot left is still clear below the enemy
		for(Missile m : missiles) assertTrue(m.getBounds().y + m.getBounds().height < enemy.getBounds().y - 10);

		// The next second of shots must take the rest of the enemy's life.
		device.waitSeconds(1);
		assertFalse(enemies.contains(enemy, true));
		// The only kill in the round, worth 30 both on the player's widgets and in the HUD total.
		assertEquals(30, Device.field(player.getWidgets(), "score"));
		assertEquals(30, Hud.totalScore());
		assertEquals(10, prefs.getInteger("kills"));
		assertTrue(unlocked("its_just_the_beginning"));
	}

	@Test
	public void aPopupAdLetsOutAPopupOnceATenthOfItsLifeIsLost() {
		play();
		// A still PopupAd of life 50 in the line of fire; it is given the round so it can add
		// enemies to it.
		PopupAd ad = new PopupAd(TextureManager.ENEMY, new Vector2(177, 500), new Vector2(), round, 50);
		enemies.clear();
		enemies.add(ad);
		boolean popup = false;
		// All enemies are scanned after each frame, and the loop ends on the first frame a
		// RandomDirectionAd appears, so the ad's life is read right then.
		for(int i = 0; i < 180 && !popup; i++) {
			device.frame();
			for(Enemy e : enemies) popup |= e instanceof RandomDirectionAd;
		}
		assertTrue(popup);
		assertEquals(50 - 3 * WeaponManager.BLAST_DAMAGE, ad.life, 0); // the third shot takes it 5 below 50
	}

	@Test
	public void shotsMissWherePolygonsDoNotMeetAndAToolBarAbsorbsThem() {
		play();
		// the enemy's polygon covers its left edge only, the shots' their whole sprite
		Enemy enemy = place(177, 500, 3);
		enemy.setPolygons(Array.with(new Polygon(new float[] {0, 0, 20, 0, 20, 100, 0, 100})));
		// Polygons are set again before every frame, so shots fired during the loop get the 8x15
		// box too.
		for(int i = 0; i < 120; i++) {
			for(Missile m : missiles) m.setPolygons(Array.with(new Polygon(new float[] {0, 0, 8, 0, 8, 15, 0, 15})));
			device.frame();
		}
		// 120 frames without a hit: the bounds overlap but the polygons don't, so hits go by
		// polygons.
		assertEquals(3, enemy.life, 0);

		// A ToolBar at y 300, between the ship and the enemy at 500, in the line of fire.
		ToolBar bar = new ToolBar(round, new Vector2(165, 300), new Vector2());
		enemies.add(bar);
		device.waitSeconds(2);
		assertTrue(enemies.contains(bar, true));
		// After two seconds of fire the bar is still listed and no shot has climbed past 400.
		for(Missile m : missiles) assertTrue(m.getBounds().y < 400);
	}

	@Test
	public void anEndedShotLeavesTheListAndIsListedOnceWhenReused() {
		play();
		place(1, 600, 3); // aside, so that no wave comes down the line of fire
		Set<Missile> shots = new HashSet<>();
		int listings = 0;
		Array<Missile> before = new Array<>();
		// Over 240 frames every listed shot must be alive and listed only once; a shot counts as a
		// new listing each time it appears after a frame away.
		for(int i = 0; i < 240; i++) {
			device.frame();
			for(Missile m : missiles) {
				assertTrue(m.isAlive());
				assertEquals(missiles.indexOf(m, true), missiles.lastIndexOf(m, true));
				if(!before.contains(m, true)) listings++;
				shots.add(m);
			}
			before = new Array<>(missiles);
		}
		// More listings than distinct shot objects means some object left the list and came back,
		// which is how reuse shows.
		assertTrue(listings > shots.size());
	}

	@Test
	public void wavesGrowAndEveryFifthIsABossArmedInTurn() throws Exception {
		play();
		// Life 100 keeps the ship alive through the waves and the bosses' fire.
		player.setLife(100);
		Set<String> kinds = new HashSet<>();
		for(Enemy e : enemies) kinds.add(e.getClass().getSimpleName());
		// The opening wave holds exactly these five kinds.
		assertEquals(new HashSet<>(Arrays.asList("BasicEnemy", "EnemyWithEyes", "ConfirmEnemy", "PopupAd", "ToolBar")), kinds);
		// Walks backwards so that removeIndex does not shift entries not yet visited; only
		// toolbars stay.
		for(int i = enemies.size - 1; i >= 0; i--) if(!(enemies.get(i) instanceof ToolBar)) enemies.removeIndex(i);
		device.frame();
		// One frame later the one toolbar left is joined by a new wave of six.
		assertEquals(1 + 6, enemies.size);

		// Nine stored boss kills make the boss killed below the tenth, for come_at_me_bro.
		prefs.putInteger("bossKills", 9).flush();
		// The private wave counter is set by reflection to 4, 9 and 14, so the wave spawned after
		// the list is cleared is each boss in turn.
		Field wave = EntityManager.class.getDeclaredField("wave");
		wave.setAccessible(true);
		Class<?>[][] bosses = {{Boss.class, BossWeapon1.class}, {BlinkingBoss.class, BossWeapon2.class}, {Boss.class, BossWeapon3.class}};
		for(int b = 0; b < 3; b++) {
			wave.setInt(round, 5 * b + 4);
			enemies.clear();
			device.frame();
			Enemy boss = enemies.first();
			assertSame(bosses[b][0], boss.getClass());
			assertSame(bosses[b][1], Device.field(boss, Boss.class, "mainWeapon").getClass());
			assertTrue(enemies.peek() instanceof BossSpawn);

			if(b == 1) {
				// BossWeapon2's spawns turn every one to two seconds: count each one's new speeds (a bounce keeps them)
				Map<Enemy, float[]> speeds = new HashMap<>();
				int turns = 0;
				// Over 900 frames s[2] counts each enemy's turns; only absolute speeds are
				// compared, so a bounce, which flips a sign, is not counted.
				for(int i = 0; i < 900; i++) {
					device.frame();
					for(Enemy e : enemies) {
						float[] s = speeds.computeIfAbsent(e, k -> new float[] {Math.abs(e.getDirection().x), Math.abs(e.getDirection().y), 0});
						if(s[0] != Math.abs(e.getDirection().x) || s[1] != Math.abs(e.getDirection().y)) {
							s[0] = Math.abs(e.getDirection().x);
							s[1] = Math.abs(e.getDirection().y);
							turns = Math.max(turns, (int) ++s[2]);
						}
					}
				}
				assertTrue(turns >= 2);
			}
		}

		// The third boss, left at life 1, has up to 1200 frames to be hit and leave.
		Enemy boss = enemies.first();
		boss.life = 1;
		for(int i = 0; i < 1200 && enemies.contains(boss, true); i++) device.frame();
		assertFalse(enemies.contains(boss, true));
		assertEquals(10, prefs.getInteger("bossKills"));
		assertTrue(unlocked("come_at_me_bro"));
		assertEquals(150 * 100, Hud.totalScore());
	}

	@Test
	public void killsDropBonusesAndEachGivesItsEffect() {
		play();
		// coins is static, so it is read first and compared by difference.
		int coins = SpamInvaders.coins;
		// three of each type, taken at once: lives and ammo stop at five
		for(int i = 0; i < 3; i++) {
			for(Bonus.BonusType type : Bonus.BonusType.values()) round.addEntity(new Bonus(type, player.getPosition()));
		}
		// Every bonus sits on the ship, so one frame takes them all and none stays listed.
		device.frame();
		assertEquals(0, bonuses.size);
		// Lives and secondary ammo stop at 5, coins rise by one per COIN bonus, and numberOfBonus
		// reaches 3, one for each WEAPON bonus.
		assertEquals(5, Device.field(player, "lives"));
		assertEquals(5, player.getShip().getSecondaryWeapon().getAmmo());
		assertEquals(coins + 3, SpamInvaders.coins);
		assertEquals(3, EntityManager.numberOfBonus);
		// BLAST at level 3 fires from two points beside the middle of the ship
		place(1, 500, 1000);
		device.waitSeconds(2);
		Set<Float> lines = new HashSet<>();
		for(Missile m : missiles) lines.add(m.getBounds().x);
		assertEquals(new HashSet<>(Arrays.asList(230f, 250f)), lines);

		// Made at the origin, then moved by init to (10, 40) near the bottom, from where it must
		// leave the round within a second.
		Bonus falling = new Bonus(Bonus.BonusType.COIN, new Vector2());
		falling.init(Bonus.BonusType.COIN, new Vector2(10, 40));
		round.addEntity(falling);
		device.waitSeconds(1);
		assertFalse(bonuses.contains(falling, true));

		// thirty kills, each dropping a bonus by chance
		enemies.clear();
		// Thirty enemies of life 1 stacked at one point in the line of fire, so shots kill them
		// one after another.
		for(int i = 0; i < 30; i++) enemies.add(new BasicEnemy(TextureManager.ENEMY, new Vector2(177, 600), new Vector2(), 1));
		Enemy last = enemies.peek();
		int drops = 0;
		Array<Bonus> before = new Array<>();
		// Runs until the last enemy added is gone or 900 frames pass; a bonus counts as a drop
		// when it was not listed the frame before.
		for(int i = 0; i < 900 && enemies.contains(last, true); i++) {
			device.frame();
			for(Bonus b : bonuses) if(!before.contains(b, true)) drops++;
			before = new Array<>(bonuses);
		}
		// Exactly 30 stored kills means every enemy was killed, and a drop count strictly between
		// 0 and 30 shows that drops come by chance.
		assertEquals(30, prefs.getInteger("kills"));
		assertTrue(drops > 0 && drops < 30);
	}
}
