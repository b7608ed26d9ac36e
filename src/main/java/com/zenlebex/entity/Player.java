/*
 * Ship the player steers with keys or touch. Each update ends any expired hit immunity and
 * advances the blink count, then moves by the direction chosen on the previous frame. It then
 * reads the input into a new direction and a matching tilted or level ship texture, and stops
 * movement into a screen edge. After that it fires the primary weapon on its fire rate, fires the
 * secondary weapon on a key press or double tap while ammo lasts, and updates the ship's particle
 * effects. The Ship supplies textures, speed, size, weapons, spawn points and effects, and is told
 * about position and texture changes. Lives are shown through HUD widgets, so setWidgets must run
 * before any call that changes lives.
 */
package com.zenlebex.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.zenlebex.camera.OrthoCamera;
import com.zenlebex.screen.Hud;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.ship.Ship;
import com.zenlebex.spaminvaders.weapon.EnemyDependentWeapon;
import com.zenlebex.spaminvaders.weapon.secondary.SecondaryShipWeapon;

import java.util.Iterator;

public class Player extends Entity {

    /**
     * Longest gap in seconds between two releases of a touch on the ship that still counts as a
     * double tap. It is read from preferences in each constructor and defaults to 0.3.
     */
    public static float sensitivity;

    /**
     * After a hit, takeDamage ignores further hits for this long, and the ship blinks during that
     * time.
     */
    private float damageImunityPeriod = 3; // Segons
    private boolean blink = false;
    private int blinkCount;
    /**
     * Each blink cycle hides the ship for its first half and shows it for the second half.
     */
    private float blinkPeriod = 0.5f;

    /**
     * Enforced only by the LIFE bonus; setLife and takeDamage do not cap lives.
     */
    public static int MAX_LIVES = 5;

    private final OrthoCamera camera;
    private final EntityManager entityManager;

    private Ship ship;
    private final String name;
    private int lives;

    // Position and keys
    private boolean touchingShip;
    /**
     * Request to fire the secondary weapon, set by a double tap or by fireSecondary() and cleared
     * when update reaches the fire-rate check.
     */
    private boolean fireSecondary;
    /**
     * Time at which the last touch on the ship was released, used to detect double taps.
     */
    private float lastTouch;
    private int keyLeft;
    private int keyRight;
    private int keyUp;
    private int keyDown;
    private int KeySecondaryWeapon;

    // Counters
    private float lastFire;
    private float lastDamage;
    private float lastSecondaryFire;

    // UI
    private Hud.PlayerWidgets widgets;

    public Player(String name, Vector2 position, Vector2 direction, EntityManager entityManager, OrthoCamera camera, Ship ship, int keyUp, int keyDown, int keyLeft, int keyRight, int KeySecondaryWeapon) {
        super(ship.getNormalTexture(), position, direction, ship.getSize(), 0);
        this.name = name;
        this.ship = ship;
        this.entityManager = entityManager;
        this.camera = camera;
        this.keyDown = keyDown;
        this.keyUp = keyUp;
        this.keyLeft = keyLeft;
        this.keyRight = keyRight;
        this.KeySecondaryWeapon = KeySecondaryWeapon;
        this.ship.setPlayer(this);
        this.ship.initEffects(getBounds());

        lives = 3; // configure this.

        // Counting from construction means the first primary shot waits one full fire interval.
        lastFire = EntityManager.elapsedTime;
        // Starting far in the past lets the secondary weapon fire at once.
        lastSecondaryFire = -10;
        // The player is therefore immune for the first damageImunityPeriod seconds after creation.
        lastDamage = EntityManager.elapsedTime;

        blink = false;
        blinkCount = 0;

        // Repeated here because Entity's constructor called the overriding setPosition while ship
        // was still null, so the ship was not yet told the position.
        setPosition(position.x, position.y);
        lastTouch = EntityManager.elapsedTime;
        touchingShip = false;

        sensitivity = Gdx.app.getPreferences(SpamInvaders.prefs).getFloat("sensitivity", 0.3f);
    }

    /**
     * Must be called before setLife, takeDamage or a LIFE bonus, because those update the widgets
     * without a null check.
     */
    public void setWidgets(Hud.PlayerWidgets pw) {
        this.widgets = pw;
        widgets.setLives(this.lives);
        widgets.setAmmo(this.ship.getSecondaryWeapon().getAmmo());
    }

    public Hud.PlayerWidgets getWidgets() {
        return widgets;
    }

    @Override
    public void update(float delta) {

        // Reset blink
        if(blink && EntityManager.elapsedTime - lastDamage >= damageImunityPeriod) {
            blink = false;
            blinkCount = 0;
        }

        // blink effects
        if(blink){
            // blinkCount counts completed blink periods since the hit. With a 0.5 s period it goes
            // from 0 to 1 at 0.5 s and from 1 to 2 at 1.0 s. It rises at most once per frame.
            if(EntityManager.elapsedTime - lastDamage - blinkPeriod * blinkCount >= blinkPeriod) {
                blinkCount++;
                Gdx.app.log("Blink", "" + blinkCount);
            }
        }

        // Initial position
        movePositionBy(getDirection(), delta);
        ship.updateEffects(getDirection(), delta);

        int dir = 0; // 0 - no movement, 1 left, 2 right
        int upDir = 0;
        if(Gdx.input.isTouched()) {
            // The unprojected point comes from the vector pool and is freed at the end of this
            // branch.
            Vector2 touch = camera.unprojectCoordinates(Gdx.input.getX(), Gdx.input.getY());

            Vector2 position = getPosition();
            // Offset from the ship's centre to the touch point.
            double distanceX = touch.x - (position.x + getBounds().getWidth() / 2);
            double distanceY = touch.y - (position.y + getBounds().getHeight() / 2);


            // Near touches (within 200 units), or any touch while the secondary weapon is firing,
            // steer the ship with a 10-unit dead zone on each axis. A touch 150 right and 50 up is
            // about 158 away, so the ship moves right and up. Farther touches move the ship there
            // at once.
            if(ship.getSecondaryWeapon().isFiring() || Math.sqrt((distanceX * distanceX) + (distanceY * distanceY)) <= 200) {

                if(distanceX >= 10) {
                    dir = 2;
                } else if(distanceX <= -10) {
                    dir = 1;
                }

                if(distanceY >= 10) {
                    upDir = 2;
                } else if(distanceY <= -10) {
                    upDir = 1;
                }
                touchingShip = getBounds().contains(touch.x, touch.y); //Guarda si s'esta clicant a la nau
            } else {
                // Places the ship's centre on the touch point.
                setPosition(touch.x - getBounds().getWidth() / 2, touch.y - getBounds().getHeight() / 2);
            }

            EntityManager.vector2Pool.free(position);
            EntityManager.vector2Pool.free(touch);
        } else if(touchingShip) {
            if(EntityManager.elapsedTime - lastTouch < sensitivity) { // Fire secondary with double touch
                fireSecondary = true;
            }
            touchingShip = false;
            lastTouch = EntityManager.elapsedTime;
        }


        float yDir = 0;
        // Up takes priority over down when both are active.
        if(Gdx.input.isKeyPressed(keyUp) || upDir == 2) {
            yDir = ship.getSpeed();
        } else if(Gdx.input.isKeyPressed(keyDown) || upDir == 1) {
            yDir = -ship.getSpeed();
        }

        // Left takes priority over right. Each branch picks the tilted or level texture, and the
        // ship is told so its effects can follow the new bounds.
        if(Gdx.input.isKeyPressed(keyLeft) || dir == 1) {
            setDirection(-ship.getSpeed(), yDir);
            setCurrentTexture(ship.getLeftTexture(), ship.getSize(), rotation);
            ship.onPlayerTextureUpdated(getBounds());
        } else if(Gdx.input.isKeyPressed(keyRight) || dir == 2) {
            setDirection(ship.getSpeed(), yDir);
            setCurrentTexture(ship.getRightTexture(), ship.getSize(), rotation);
            ship.onPlayerTextureUpdated(getBounds());
        } else { //Default
            setDirection(0, yDir);

            // Texture update.
            setCurrentTexture(ship.getNormalTexture(), ship.getSize(), rotation);
            ship.onPlayerTextureUpdated(getBounds());
        }

        // Horizontal movement toward an edge the ship already touches is cancelled. Because the
        // check uses the bounds after this frame's move, it limits the move made at the start of
        // the next update.
        if((getDirection().x < 0 && getBounds().getX() <= 0) || (getDirection().x > 0 && (getBounds().getX()+getBounds().getWidth()) >= SpamInvaders.WIDTH)) {
            setDirection(0, getDirection().y);
        }

        if((getDirection().y < 0 && getBounds().getY() <= 0) || (getDirection().y > 0 && (getBounds().getY()+getBounds().getHeight()) >= SpamInvaders.HEIGHT)) {
            setDirection(getDirection().x, 0);
        }


        // Controlar disparar primera arma.
        if(EntityManager.elapsedTime - lastFire >= ship.getShipWeapon().getFireRate()) {
            // Weapons that depend on enemies receive the current enemy list before each shot.
            if(ship.getShipWeapon() instanceof EnemyDependentWeapon) {
                Array<Enemy> enemies = entityManager.getEnemies();
                ((EnemyDependentWeapon) ship.getShipWeapon()).setEnemies(enemies);
            }

            // Comprobar que la funció funciona correctament.
            Array<Vector2> points = ship.weaponSpawnPoints(ship.getShipWeapon(), getBounds());


            // One projectile is fired from each spawn point the ship returns for this weapon.
            for(Iterator<Vector2> i = points.iterator(); i.hasNext();) {
                Vector2 spawnPoint = i.next();
                entityManager.addEntity(ship.getShipWeapon().fire(spawnPoint));
            }
            // Timing restarts from the moment of firing, not from the previous scheduled time.
            lastFire = EntityManager.elapsedTime;
        }

        // Controla disparar segona arma.
        if(Gdx.input.isKeyPressed(KeySecondaryWeapon) || fireSecondary) {
            SecondaryShipWeapon secWeapon = ship.getSecondaryWeapon();

            if(secWeapon != null){
                // A shot needs the cooldown to have passed and useAmmo to succeed; if useAmmo
                // fails, nothing is spawned.
                if(EntityManager.elapsedTime - lastSecondaryFire >= ship.getSecondaryWeapon().getFireRate()) {
                    if(ship.getSecondaryWeapon().useAmmo()) {
                        Array<Vector2> points = ship.weaponSpawnPoints(ship.getSecondaryWeapon(), getBounds());
                        for(Iterator<Vector2> i = points.iterator(); i.hasNext();) {
                            Vector2 spawnPoint = i.next();
                            entityManager.addEntity(ship.getSecondaryWeapon().fire(spawnPoint));
                        }
                        lastSecondaryFire = EntityManager.elapsedTime;
                    }
                    // The request is dropped whether or not ammo was available. A held key retries
                    // every frame, but a double tap is used up.
                    fireSecondary = false;
                } else {
                    // A double tap during the cooldown is discarded rather than queued.
                    fireSecondary = false;
                }
            }
        }

        // Update effects.
        for(ParticleEffect effect : ship.shipEffects()){
            effect.update(delta);
        }
    }

    /**
     * External trigger that takes the same path as a double tap on the next update.
     */
    public void fireSecondary() {
        fireSecondary = true;
    }

    public String getName() {
        return name;
    }

    public EntityManager getEntityManager() {
        return entityManager;
    }

    /**
     * LIFE adds one life up to MAX_LIVES. WEAPON upgrades the primary weapon and increments
     * EntityManager.numberOfBonus. SECONDARY_AMMO refills the secondary weapon if there is one.
     * COIN adds one to the global coin count.
     */
    public void applyBonus(Bonus b){
        switch (b.getType()) {
            case LIFE:
                if(MAX_LIVES > lives){
                    lives++;
                    widgets.setLives(lives);
                }

                break;
            case WEAPON:
                ship.getShipWeapon().bonusUpgrade();
                EntityManager.numberOfBonus++;
                break;
            case SECONDARY_AMMO:
                if(ship.getSecondaryWeapon() != null) {
                    ship.getSecondaryWeapon().refillAmmo();
                }
                break;
            case COIN:
                SpamInvaders.coins += 1;
                break;
        }
    }


    /**
     * Sets lives directly without the MAX_LIVES cap.
     */
    public void setLife(int lives) {
        this.lives = lives;
        widgets.setLives(this.lives);
    }
    /**
     * Resta vida al jugador
     * @return retorna fals si l'usuari s'ha quedat sense vides, cert altrament.
     */
    public boolean takeDamage(int damage){
        // A hit at t = 10 makes a hit at t = 12 have no effect, while one at t = 13 is applied. A
        // damage of 0 refreshes the widgets without starting immunity. The return value reflects
        // current lives even when the hit is ignored.
        if(EntityManager.elapsedTime - lastDamage >= damageImunityPeriod) {
            lives -= damage;
            widgets.setLives(this.lives);

            if(damage != 0) {
                lastDamage = EntityManager.elapsedTime;
                blink = true;
            }
        } else {
           System.out.println("IMMUNE");
        }

        return lives > 0;
    }


    @Override
    public void render(SpriteBatch sb) {

        // Before render affects the state of player before it renders the ship.
        ship.beforeRender(this);

        // While blinking, the ship and its effects are drawn only in the second half of each
        // period: 0.1 s into a 0.5 s period hides them, and 0.3 s shows them. Effects are drawn
        // before the sprite, so they appear beneath it.
        if(!blink || EntityManager.elapsedTime - lastDamage - blinkPeriod * blinkCount >= blinkPeriod / 2f) {
            for (ParticleEffect effect : ship.shipEffects()) {
                effect.draw(sb);
            }
            super.render(sb);
        }
    }

    public Ship getShip() {
        return ship;
    }


    @Override
    protected void setPosition(float x, float y) {
        // The null check covers the call made from Entity's constructor, which runs before ship is
        // assigned.
        super.setPosition(x, y);
        if(ship != null) {
            ship.playerPositionSet(getBounds());
        }
    }
}
