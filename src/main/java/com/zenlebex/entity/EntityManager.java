package com.zenlebex.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.Pool;
import com.zenlebex.camera.OrthoCamera;
import com.zenlebex.external.PlayServices;
import com.zenlebex.screen.GameScreen;
import com.zenlebex.screen.Hud;
import com.zenlebex.screen.ScoreScreen;
import com.zenlebex.screen.ScreenManager;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.TextureManager;
import com.zenlebex.spaminvaders.ship.Ship;
import com.zenlebex.spaminvaders.ship.ShipManager;
import com.zenlebex.spaminvaders.weapon.Weapon;
import com.zenlebex.spaminvaders.weapon.WeaponManager;
import com.zenlebex.spaminvaders.weapon.enemyweapon.BossWeapon1;
import com.zenlebex.spaminvaders.weapon.enemyweapon.BossWeapon2;
import com.zenlebex.spaminvaders.weapon.enemyweapon.BossWeapon3;

/**
 * One game round: players, enemy waves, shots, bonuses and effects, their hits and the end of the
 * round. Entities filed or removed while the lists are walked wait in toAdd and toRemove until
 * applyChanges runs between the walks.
 */
public class EntityManager {

    public static Pool<Vector2> vector2Pool = new Pool<Vector2>() {
        @Override
        protected Vector2 newObject() {
            return new Vector2();
        }
    };
    public static float elapsedTime;
    public static int numberOfPlayers;
    public static boolean continueUsed;
    public static int numberOfBonus;

    private static final float BONUS_CHANCE = 0.25f;
    private static final Bonus.BonusType[] BONUS_DROPS = {Bonus.BonusType.COIN, Bonus.BonusType.COIN,
            Bonus.BonusType.COIN, Bonus.BonusType.LIFE, Bonus.BonusType.WEAPON, Bonus.BonusType.SECONDARY_AMMO};

    public final Pool<RandomDirectionAd> randomDirectionAdPool = new Pool<RandomDirectionAd>() {
        @Override
        protected RandomDirectionAd newObject() {
            return new RandomDirectionAd(TextureManager.ENEMY, new Vector2(), new Vector2(), 1);
        }
    };
    private final Pool<Bonus> bonusPool = new Pool<Bonus>() {
        @Override
        protected Bonus newObject() {
            return new Bonus(Bonus.BonusType.COIN, new Vector2());
        }
    };

    private final OrthoCamera camera;
    private final Preferences prefs = Gdx.app.getPreferences(SpamInvaders.prefs);

    // Every player of the round; players holds those still in play.
    private final Player[] allPlayers;
    private final Array<Player> players = new Array<>();
    private final Array<Enemy> enemies = new Array<>();
    private final Array<Missile> missiles = new Array<>();
    private final Array<Bonus> bonuses = new Array<>();
    private final Array<ParticleEffect> effects = new Array<>();
    private final Array<Entity> toAdd = new Array<>();
    private final Array<Entity> toRemove = new Array<>();

    private int wave;
    private boolean continueOffered;
    private boolean revived;

    public EntityManager(OrthoCamera camera, int numberOfPlayers) {
        this.camera = camera;
        EntityManager.numberOfPlayers = numberOfPlayers;
        elapsedTime = 0;
        continueUsed = false;
        numberOfBonus = 0;
        Hud.resetTotalScore();

        allPlayers = new Player[numberOfPlayers];
        for(int i = 0; i < numberOfPlayers; i++) {
            allPlayers[i] = createPlayer(i + 1);
            players.add(allPlayers[i]);
        }
    }

    /**
     * Builds player 1 or 2 from the stored workshop choices. The weapons go on the ship after the
     * Player constructor has set ship.getPlayer(), which their shots read when first made.
     */
    private Player createPlayer(int number) {
        boolean first = number == 1;
        ShipManager.ShipType type = first ? ShipManager.getPlayer1Ship() : ShipManager.getPlayer2Ship();
        Ship ship = ShipManager.getShip(type);
        // Centred for one player, at a third and two thirds of the width for two.
        Vector2 position = new Vector2(SpamInvaders.WIDTH * number / (numberOfPlayers + 1f) - ship.getSize().x / 2, 20);
        Player player = first
                ? new Player("Player 1", position, new Vector2(), this, camera, ship, Keys.UP, Keys.DOWN, Keys.LEFT, Keys.RIGHT, Keys.SPACE)
                : new Player("Player 2", position, new Vector2(), this, camera, ship, Keys.W, Keys.S, Keys.A, Keys.D, Keys.SHIFT_LEFT);
        ship.setPrimaryWeapon(WeaponManager.getWeapon(first ? WeaponManager.getPlayer1PrimaryWeapon() : WeaponManager.getPlayer2PrimaryWeapon(), 1));
        ship.setSecondaryWeapon(WeaponManager.getWeapon(first ? WeaponManager.getPlayer1SecondaryWeapon() : WeaponManager.getPlayer2SecondaryWeapon(),
                ship.secondaryWeaponSpawnPointsAmount()));
        player.setPolygons(ShipManager.getShipPolygon(type));

        Hud.PlayerWidgets widgets = new Hud.PlayerWidgets(player);
        Hud.addPlayerWidget(widgets);
        player.setWidgets(widgets);
        return player;
    }

    /**
     * Reads the convex polygons of a json file {"polygons":[[x0,y0,x1,y1,...],...]} whose
     * coordinates are fractions of width (y from the bottom), scaled to width. flip mirrors them
     * left to right.
     */
    public static Array<Polygon> parsePolygons(FileHandle file, float width, boolean flip) {
        Array<Polygon> polygons = new Array<>();
        for(JsonValue points : new JsonReader().parse(file).get("polygons")) {
            float[] vertices = points.asFloatArray();
            for(int i = 0; i < vertices.length; i += 2) {
                vertices[i] = (flip ? 1 - vertices[i] : vertices[i]) * width;
                vertices[i + 1] *= width;
            }
            polygons.add(new Polygon(vertices));
        }
        return polygons;
    }

    public void update() {
        float delta = Gdx.graphics.getDeltaTime();
        elapsedTime += delta;

        if(waveOver()) {
            spawnWave();
        }

        for(int i = 0; i < players.size; i++) players.get(i).update(delta);
        for(int i = 0; i < enemies.size; i++) enemies.get(i).update(delta);
        for(int i = 0; i < missiles.size; i++) missiles.get(i).update(delta);
        for(int i = 0; i < bonuses.size; i++) bonuses.get(i).update(delta);
        for(int i = 0; i < effects.size; i++) effects.get(i).update(delta);
        // Shots that removed or ended themselves leave before the hits are checked.
        applyChanges();

        checkHits();
        checkPlayers();
        applyChanges();

        checkEnd();
    }

    /**
     * Files a shot, an enemy or a bonus at the next safe point. The last add or remove asked for
     * an entity before that point is the one that counts.
     */
    public void addEntity(Entity entity) {
        toRemove.removeValue(entity, true);
        if(!toAdd.contains(entity, true)) toAdd.add(entity);
    }

    public void removeMissile(Missile missile) {
        remove(missile);
    }

    public void removeEnemy(Enemy enemy) {
        remove(enemy);
    }

    private void remove(Entity entity) {
        toAdd.removeValue(entity, true);
        if(!toRemove.contains(entity, true)) toRemove.add(entity);
    }

    public void addEffect(ParticleEffect effect) {
        if(!effects.contains(effect, true)) effects.add(effect);
    }

    public void removeEffect(ParticleEffect effect) {
        effects.removeValue(effect, true);
    }

    public Array<Enemy> getEnemies() {
        return enemies;
    }

    private void applyChanges() {
        for(int i = 0; i < toRemove.size; i++) {
            Entity e = toRemove.get(i);
            if(e instanceof Missile) {
                missiles.removeValue((Missile) e, true);
            } else if(e instanceof Bonus) {
                if(bonuses.removeValue((Bonus) e, true)) bonusPool.free((Bonus) e);
            } else if(enemies.removeValue((Enemy) e, true) && e instanceof RandomDirectionAd) {
                randomDirectionAdPool.free((RandomDirectionAd) e);
            }
        }
        toRemove.clear();

        for(int i = 0; i < toAdd.size; i++) {
            Entity e = toAdd.get(i);
            if(e instanceof Missile) {
                if(!missiles.contains((Missile) e, true)) missiles.add((Missile) e);
            } else if(e instanceof Bonus) {
                if(!bonuses.contains((Bonus) e, true)) bonuses.add((Bonus) e);
            } else if(!enemies.contains((Enemy) e, true)) {
                enemies.add((Enemy) e);
            }
        }
        toAdd.clear();

        for(int i = missiles.size - 1; i >= 0; i--) {
            if(!missiles.get(i).isAlive()) missiles.removeIndex(i);
        }
    }

    private boolean inPlay(Entity entity) {
        return !toRemove.contains(entity, true);
    }

    /**
     * Bounds first; where both have polygons, one pair of them must overlap too.
     */
    private boolean touch(Entity a, Entity b) {
        if(!a.getBounds().overlaps(b.getBounds())) return false;
        if(a.collisionPolygons().size == 0 || b.collisionPolygons().size == 0) return true;
        for(int i = 0; i < a.collisionPolygons().size; i++) {
            for(int j = 0; j < b.collisionPolygons().size; j++) {
                if(Intersector.overlapConvexPolygons(a.collisionPolygons().get(i), b.collisionPolygons().get(j))) return true;
            }
        }
        return false;
    }

    private void checkHits() {
        for(int i = 0; i < missiles.size; i++) {
            Missile m = missiles.get(i);
            for(int j = 0; j < enemies.size && m.isAlive() && inPlay(m); j++) {
                Enemy e = enemies.get(j);
                if(e.isAlive() && inPlay(e) && touch(m, e)) {
                    boolean survived = e.takeDamage(m.getDamage());
                    m.onCollision(this, e);
                    if(m.autoRemove()) removeMissile(m);
                    if(!survived) kill(m, e);
                }
            }
        }
    }

    private void kill(Missile missile, Enemy enemy) {
        enemy.playDeathSound();
        removeEnemy(enemy);
        missile.addKill();
        // Ten points per life, a hundred for bosses.
        missile.getPlayer().getWidgets().addScore((int) enemy.getMaxLife() * (enemy instanceof Boss ? 100 : 10));

        // Kills count across rounds; each threshold unlocks its achievement once.
        int kills = prefs.getInteger("kills", 0) + 1;
        prefs.putInteger("kills", kills);
        if(kills == 10 || kills == 100 || kills == 1000 || kills == 10000) {
            SpamInvaders.playServices.unlockAchievement(PlayServices.AchievementType.valueOf("KILL" + kills));
        }
        if(enemy instanceof Boss) {
            int bossKills = prefs.getInteger("bossKills", 0) + 1;
            prefs.putInteger("bossKills", bossKills);
            if(bossKills == 10) SpamInvaders.playServices.unlockAchievement(PlayServices.AchievementType.KILLBOSS10);
        }
        prefs.flush();

        if(MathUtils.randomBoolean(BONUS_CHANCE)) {
            Rectangle r = enemy.getBounds();
            Bonus bonus = bonusPool.obtain();
            Vector2 pos = new Vector2(r.x + (r.width - TextureManager.BONUS_SIZE.x) / 2, r.y + (r.height - TextureManager.BONUS_SIZE.y) / 2);
            bonus.init(BONUS_DROPS[MathUtils.random(BONUS_DROPS.length - 1)], pos);
            addEntity(bonus);
        }
    }

    /**
     * Bonuses taken or fallen off the screen, then enemies touching players. A player whose
     * takeDamage returns false is out of play.
     */
    private void checkPlayers() {
        for(int i = 0; i < bonuses.size; i++) {
            Bonus b = bonuses.get(i);
            if(b.getBounds().y + b.getBounds().height < 0) {
                remove(b);
            }
            for(int j = 0; j < players.size && inPlay(b); j++) {
                if(touch(players.get(j), b)) {
                    players.get(j).applyBonus(b);
                    remove(b);
                }
            }
        }

        for(int i = players.size - 1; i >= 0; i--) {
            Player p = players.get(i);
            for(int j = 0; j < enemies.size; j++) {
                Enemy e = enemies.get(j);
                if(e.isAlive() && inPlay(e) && touch(p, e) && !p.takeDamage(e.getDamage())) {
                    players.removeIndex(i);
                    break;
                }
            }
        }
    }

    /**
     * All players out: the first time the revive dialog; once it has set continueUsed, everyone
     * comes back with three lives; otherwise, and the next time, the score screen.
     */
    private void checkEnd() {
        if(players.size > 0) return;

        if(!continueOffered) {
            continueOffered = true;
            GameScreen.continueDialogue();
        } else if(continueUsed && !revived) {
            revived = true;
            for(Player p : allPlayers) {
                p.setLife(3);
                players.add(p);
            }
        } else {
            ScreenManager.setScreen(new ScoreScreen(numberOfPlayers));
        }
    }

    /**
     * A wave is over when only indestructible enemies (toolbars, boss spawns) are left.
     */
    private boolean waveOver() {
        for(int i = 0; i < enemies.size; i++) {
            Enemy e = enemies.get(i);
            if(!(e instanceof ToolBar) && !(e instanceof BossSpawn)) return false;
        }
        return true;
    }

    /**
     * Every fifth wave is a boss; the others bring wave + 4 enemies of each kind in turn, with
     * more life and speed each wave, entering one after another from the top.
     */
    private void spawnWave() {
        wave++;
        if(wave % 5 == 0) {
            spawnBoss();
            return;
        }

        int life = wave + 2;
        for(int i = 0; i < wave + 4; i++) {
            Vector2 pos = new Vector2(MathUtils.random(1f, SpamInvaders.WIDTH - ToolBar.toolbarSize.x - 1), SpamInvaders.HEIGHT + i * 80);
            Vector2 direction = new Vector2(MathUtils.random(-50f, 50f), -(40 + 10 * wave));
            switch(i % 5) {
                case 0:
                    enemies.add(new BasicEnemy(TextureManager.ENEMY, pos, direction, life));
                    break;
                case 1:
                    enemies.add(new EnemyWithEyes(TextureManager.ENEMY, pos, direction, life));
                    break;
                case 2:
                    enemies.add(new ConfirmEnemy(TextureManager.ENEMY, pos, direction, life));
                    break;
                case 3:
                    enemies.add(new PopupAd(TextureManager.ENEMY, pos, direction, this, life * 2));
                    break;
                default:
                    enemies.add(new ToolBar(this, pos, direction));
                    break;
            }
        }
    }

    /**
     * Bosses come in turn as Boss and BlinkingBoss, armed in turn with BossWeapon1, 2 and 3.
     */
    private void spawnBoss() {
        int boss = wave / 5 - 1;
        Vector2 spawnSize = new Vector2(BasicEnemy.enemySize).scl(0.5f);
        Weapon weapon;
        switch(boss % 3) {
            case 0:
                weapon = new BossWeapon1(this, TextureManager.ENEMY, 1, spawnSize, null);
                break;
            case 1:
                weapon = new BossWeapon2(this, TextureManager.CONFIRM_AD, 1, spawnSize, null);
                break;
            default:
                weapon = new BossWeapon3(this, TextureManager.TOOLBAR_AD, 1, spawnSize, null);
                break;
        }

        Vector2 pos = new Vector2(SpamInvaders.WIDTH / 2f - Boss.bossSize.x / 2, SpamInvaders.HEIGHT);
        Vector2 direction = new Vector2(80, -60);
        int life = 10 * wave;
        if(boss % 2 == 0) {
            enemies.add(new Boss(this, TextureManager.BOSS, pos, direction, life, weapon));
        } else {
            enemies.add(new BlinkingBoss(this, TextureManager.BOSS, TextureManager.BOSS_BLINK, pos, direction, life, weapon));
        }
    }

    public void render(SpriteBatch sb) {
        for(int i = 0; i < effects.size; i++) effects.get(i).draw(sb);
        for(int i = 0; i < enemies.size; i++) enemies.get(i).render(sb);
        for(int i = 0; i < bonuses.size; i++) bonuses.get(i).render(sb);
        for(int i = 0; i < missiles.size; i++) missiles.get(i).render(sb);
        for(int i = 0; i < players.size; i++) players.get(i).render(sb);
    }

    public void debugRender(ShapeRenderer sr) {
        for(int i = 0; i < enemies.size; i++) enemies.get(i).debugRender(sr);
        for(int i = 0; i < bonuses.size; i++) bonuses.get(i).debugRender(sr);
        for(int i = 0; i < missiles.size; i++) missiles.get(i).debugRender(sr);
        for(int i = 0; i < players.size; i++) players.get(i).debugRender(sr);
    }

    public void cleanupPools() {
        vector2Pool.clear();
        randomDirectionAdPool.clear();
        bonusPool.clear();
        players.clear();
        enemies.clear();
        missiles.clear();
        bonuses.clear();
        effects.clear();
        toAdd.clear();
        toRemove.clear();
    }
}
