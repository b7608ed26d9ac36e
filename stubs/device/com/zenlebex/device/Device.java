/*
 * Stand-in for the phone (test class path only). Robolectric hosts AndroidLauncher but has no GPU and no GL
 * thread, so this device plays that part and nothing more: a GL that draws nothing and answers like a working GPU,
 * the surface created and sized 480 x 800, frames drawn 60 to a second of game time with the main looper run
 * between them, taps, drags and keys sent as Android events, the app sent to the background and back, and the
 * screen read back as a person would see it, with what the phone shows or plays beside it.
 */
package com.zenlebex.device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.zenlebex.entity.Bonus;
import com.zenlebex.screen.GameScreen;
import com.zenlebex.screen.Hud;
import com.zenlebex.screen.Screen;
import com.zenlebex.screen.ScreenManager;
import com.zenlebex.screen.ShopManager;
import com.zenlebex.spaminvaders.AndroidLauncher;
import com.zenlebex.spaminvaders.R;
import com.zenlebex.spaminvaders.SpamInvaders;
import com.zenlebex.spaminvaders.TextureManager;
import com.zenlebex.spaminvaders.ship.ShipManager;
import com.zenlebex.spaminvaders.weapon.WeaponManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.microedition.khronos.opengles.GL10;

public class Device {
    public static final int WIDTH = 480, HEIGHT = 800;
    private static final long FRAME_NANOS = 1_000_000_000L / 60;

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    private final AndroidGraphics graphics;
    private final Object gl = gl();
    private boolean closed;
    private long lastFrame;
    /** Frames no faster than the wall clock, for a person watching (tests run them as fast as they go). */
    public boolean realTime;

    /** Starts AndroidLauncher as the phone does, up to the game's first frame. */
    public static Device launch() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return new Device(Robolectric.buildActivity(AndroidLauncher.class).create());
    }

    private Device(ActivityController<AndroidLauncher> controller) {
        this.controller = controller;
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.setGL20((GL20) gl);
        controller.start().postCreate(null).resume().visible();
        graphics.onSurfaceCreated((GL10) gl, null);
        graphics.onSurfaceChanged((GL10) gl, WIDTH, HEIGHT);
        freshProcess();
        idle();
        frames(2);
    }

    /**
     * A launch on a phone starts a new process, but Robolectric keeps the app's classes loaded between launches:
     * the preference holders that the app reads once per process are pointed at this launch's preferences.
     */
    private static void freshProcess() {
        for (Class<?> type : new Class<?>[] {ShopManager.class, ShipManager.class, WeaponManager.class})
            for (Field field : type.getDeclaredFields())
                if (field.getType() == Preferences.class) {
                    field.setAccessible(true);
                    try {
                        field.set(null, Gdx.app.getPreferences(SpamInvaders.prefs));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
    }

    /** One GL object serving as GL20 and GL10: it draws nothing and answers like a working GL ES 2.0 GPU. */
    private static Object gl() {
        int[] ids = {0};
        return Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "glGetString":
                            return "OpenGL ES 2.0";
                        case "glGenTexture": case "glGenBuffer": case "glGenFramebuffer": case "glGenRenderbuffer":
                        case "glCreateShader": case "glCreateProgram": case "glGetAttribLocation":
                        case "glGetUniformLocation":
                            return ++ids[0];
                        case "glCheckFramebufferStatus":
                            return GL20.GL_FRAMEBUFFER_COMPLETE;
                        case "glGetShaderiv": case "glGetProgramiv": // compiled and linked, with nothing to list
                            int name = (Integer) args[1];
                            ((IntBuffer) args[2]).put(0, name == GL20.GL_ACTIVE_ATTRIBUTES || name == GL20.GL_ACTIVE_UNIFORMS ? 0 : 1);
                            return null;
                        case "glGetIntegerv": // limits
                            if (args[1] instanceof IntBuffer) ((IntBuffer) args[1]).put(0, (Integer) args[0] == GL20.GL_FRAMEBUFFER_BINDING ? 0 : 4096);
                            return null;
                    }
                    Class<?> type = method.getReturnType();
                    return type == int.class ? 0 : type == boolean.class ? false : type == float.class ? 0f : type == String.class ? "" : null;
                });
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One frame of 1/60 s of game time, then the main looper; a finishing activity is closed. */
    public void frame() {
        if (closed) return;
        try {
            if (realTime) Thread.sleep(Math.max(0, (lastFrame + FRAME_NANOS - System.nanoTime()) / 1_000_000));
            lastFrame = System.nanoTime();
            Field last = AndroidGraphics.class.getDeclaredField("lastFrameTime");
            last.setAccessible(true);
            last.setLong(graphics, System.nanoTime() - FRAME_NANOS);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        graphics.onDrawFrame((GL10) gl);
        idle();
        if (activity.isFinishing()) close();
    }

    public void frames(int count) {
        for (int i = 0; i < count && !closed; i++) frame();
    }

    public void waitSeconds(float seconds) {
        frames(Math.max(1, Math.round(seconds * 60)));
    }

    /** The activity is paused, stopped and destroyed while frames keep coming, as libGDX waits for them. */
    public void close() {
        if (closed) return;
        closed = true;
        if (!activity.isFinishing()) activity.finish();
        whileFramesCome(() -> controller.pause().stop().destroy());
    }

    /**
     * The app goes to the background as with the Home key (paused and stopped) and comes back after the given
     * seconds (started and resumed); no frames are drawn meanwhile.
     */
    public void home(float seconds) {
        whileFramesCome(() -> controller.pause().stop());
        try {
            if (realTime) Thread.sleep(Math.round(seconds * 1000));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        controller.restart().resume();
        idle();
        frames(3);
    }

    /** A lifecycle step run while another thread draws frames, as libGDX waits for one to take its pause. */
    private void whileFramesCome(Runnable step) {
        boolean[] done = {false};
        Thread pump = new Thread(() -> {
            while (!done[0]) {
                try {
                    graphics.onDrawFrame((GL10) gl);
                } catch (RuntimeException e) { // the game's fault is reported; the next frame still ends the pause
                    e.printStackTrace();
                }
                Thread.yield();
            }
        });
        pump.start();
        try {
            step.run();
        } finally {
            done[0] = true;
        }
        try {
            pump.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /** The app started again, as a person does after it was closed. */
    public Device restart() {
        close();
        return launch();
    }

    public Screen screen() {
        return ScreenManager.getCurrentScreen();
    }

    // ---- touch and keys ----

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger held at x, y (screen pixels, y down) for the given seconds. */
    public void touch(float x, float y, float seconds) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        waitSeconds(seconds);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(3);
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frames(3);
    }

    /** A finger put down at x1, y1, moved to x2, y2 over the given seconds (a move a frame) and lifted. */
    public void drag(float x1, float y1, float x2, float y2, float seconds) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        int steps = Math.max(1, Math.round(seconds * 60));
        for (int i = 1; i <= steps; i++) {
            frame();
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
        }
        frame();
        touch(MotionEvent.ACTION_UP, x2, y2);
        frames(3);
    }

    public void doubleTap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frames(3);
        tap(x, y);
    }

    /** Taps the visible button or label with this text (or image name) on the screen that takes input. */
    public void tap(String text) {
        Actor actor = find(text);
        if (actor == null) throw new IllegalArgumentException("nothing to tap named " + text);
        Vector2 p = center(actor);
        tap(p.x, p.y);
    }

    public Vector2 center(Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return actor.getStage().stageToScreenCoordinates(p);
    }

    /** A key (a KeyEvent name without KEYCODE_ or KEYCODE_DPAD_, e.g. LEFT, SPACE, BACK) held for the given seconds. */
    public void key(String name, float seconds) {
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
        if (code == KeyEvent.KEYCODE_UNKNOWN) code = KeyEvent.keyCodeFromString("KEYCODE_DPAD_" + name);
        if (code == KeyEvent.KEYCODE_UNKNOWN) throw new IllegalArgumentException("no key named " + name);
        sendKey(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        waitSeconds(seconds);
        sendKey(new KeyEvent(KeyEvent.ACTION_UP, code));
        frames(3);
    }

    private void sendKey(KeyEvent event) {
        if (!activity.dispatchKeyEvent(event)) graphics.getView().dispatchKeyEvent(event);
    }

    // ---- what a person sees ----

    public Stage stage() {
        return Gdx.input.getInputProcessor() instanceof Stage ? (Stage) Gdx.input.getInputProcessor() : null;
    }

    /** The visible actor on the input stage whose text or image name is the given one, first one on the screen. */
    public Actor find(String text) {
        if (stage() == null) return null;
        Actor found = find(stage().getRoot(), text, true);
        return found != null ? found : find(stage().getRoot(), text, false);
    }

    private Actor find(Actor actor, String text, boolean onScreen) {
        if (!actor.isVisible()) return null;
        if (text.equals(text(actor)) && (!onScreen || onScreen(actor))) return actor;
        if (actor instanceof Group && !(actor instanceof TextButton))
            for (Actor child : ((Group) actor).getChildren()) {
                Actor found = find(child, text, onScreen);
                if (found != null) return found;
            }
        return null;
    }

    /** Whether the actor's centre lies on the screen, and inside the scroll pane that holds it, if one does. */
    private boolean onScreen(Actor actor) {
        Vector2 at = center(actor);
        if (at.x < 0 || at.y < 0 || at.x >= WIDTH || at.y >= HEIGHT) return false;
        ScrollPane pane = actor.getParent() == null ? null : actor.getParent().firstAscendant(ScrollPane.class);
        if (pane == null) return true;
        Vector2 in = actor.localToActorCoordinates(pane, new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return in.x >= 0 && in.y >= 0 && in.x < pane.getWidth() && in.y < pane.getHeight();
    }

    private static String text(Actor actor) {
        if (actor instanceof TextButton) return ((TextButton) actor).getText().toString();
        if (actor instanceof Label) return ((Label) actor).getText().toString();
        if (actor instanceof ImageButton) return name(((ImageButton) actor).getImage());
        if (actor instanceof Image) return name((Image) actor);
        return null;
    }

    /** The TextureManager name of the region an image shows. */
    private static String name(Image image) {
        if (!(image.getDrawable() instanceof TextureRegionDrawable)) return "image";
        TextureRegion region = ((TextureRegionDrawable) image.getDrawable()).getRegion();
        for (Field field : TextureManager.class.getFields()) {
            try {
                if (Modifier.isStatic(field.getModifiers()) && field.get(null) instanceof TextureRegion) {
                    TextureRegion known = (TextureRegion) field.get(null);
                    if (known.getTexture() == region.getTexture() && known.getRegionX() == region.getRegionX()
                            && known.getRegionY() == region.getRegionY())
                        return field.getName();
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return "image";
    }

    /** The screen's name, then what can be read and seen on it, one thing a line. */
    public String show() {
        StringBuilder out = new StringBuilder("screen: ").append(screen().getClass().getSimpleName());
        if (screen() instanceof GameScreen) showGame(out);
        if (stage() != null) describe(stage().getRoot(), out, "  ");
        StringBuilder merged = new StringBuilder();
        String[] lines = out.toString().split("\n");
        for (int i = 0, n; i < lines.length; i += n) { // repeated lines once, with their count
            for (n = 1; i + n < lines.length && lines[i + n].equals(lines[i]); n++) ;
            merged.append(i == 0 ? "" : "\n").append(lines[i]).append(n > 1 ? " x" + n : "");
        }
        return merged.toString();
    }

    /** What the phone shows or plays beside the game view: the banner, the music and the Play Games sign-in. */
    public String phone() {
        boolean banner = activity.findViewById(R.id.adView).getVisibility() == View.VISIBLE;
        boolean music = ((Music) field(null, SpamInvaders.class, "music")).isPlaying();
        return "  phone: banner " + (banner ? "shown" : "hidden") + ", music " + (music ? "playing" : "stopped")
                + ", Play Games " + (activity.isSignedIn() ? "signed in" : "signed out");
    }

    /** Each screen that the app opened since the last call, a line each, with what it names. */
    public String opened() {
        StringBuilder out = new StringBuilder();
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            out.append("\n  opened: ").append(intent.getAction());
            if (intent.getData() != null) out.append(' ').append(intent.getData());
            Bundle extras = intent.getExtras();
            if (extras != null)
                for (String key : new TreeSet<>(extras.keySet())) {
                    Object value = extras.get(key);
                    out.append(", ").append(key).append(' ')
                            .append(value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
                }
        }
        return out.toString();
    }

    private void describe(Actor actor, StringBuilder out, String indent) {
        if (!actor.isVisible() || !(actor instanceof Group && !(actor instanceof Button)) && !onScreen(actor)) return;
        Vector2 at = center(actor);
        String where = String.format(" @%.0f,%.0f", at.x, at.y);
        if (actor instanceof TextButton || actor instanceof ImageButton) {
            out.append('\n').append(indent).append('[').append(text(actor)).append(']').append(where);
        } else if (actor instanceof Label || actor instanceof Image) {
            out.append('\n').append(indent).append(actor instanceof Image ? "<" + text(actor) + ">" : text(actor));
        } else if (actor instanceof Slider) {
            out.append('\n').append(indent).append("slider ").append(((Slider) actor).getValue()).append(where);
        } else if (actor instanceof Group) {
            if (actor instanceof Dialog) {
                out.append('\n').append(indent).append("dialog:");
                indent += "  ";
            }
            for (Actor child : ((Group) actor).getChildren()) describe(child, out, indent);
        }
    }

    /** HUD rows (lives, ammo, score) and each kind of thing in play with its count. */
    private void showGame(StringBuilder out) {
        Object entities = field(screen(), "entityManager");
        out.append(Boolean.TRUE.equals(field(null, GameScreen.class, "paused")) ? " (paused)" : " (playing)");
        @SuppressWarnings("unchecked")
        Array<Hud.PlayerWidgets> rows = (Array<Hud.PlayerWidgets>) field(null, Hud.class, "playerWidgets");
        for (int i = 0; i < rows.size; i++) {
            int lives = 0, ammo = 0;
            String score = "";
            for (Actor actor : rows.get(i).getTable().getChildren()) {
                if (!actor.isVisible()) continue;
                if ("BONUS_LIFE".equals(text(actor))) lives++;
                if ("BONUS_SECONDARY_AMMO".equals(text(actor))) ammo++;
                if (actor instanceof Label) score = text(actor);
            }
            out.append(String.format("%n  player %d: lives %d, ammo %d, score %s", i + 1, lives, ammo, score));
        }
        Map<String, Integer> counts = new TreeMap<>();
        for (Field field : entities.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.getType() != Array.class) continue;
            for (Object thing : (Array<?>) field(entities, field.getName())) {
                if (thing instanceof ParticleEffect) continue;
                String kind = thing instanceof Bonus ? "Bonus " + ((Bonus) thing).getType() : thing.getClass().getSimpleName();
                counts.merge(kind, 1, Integer::sum);
            }
        }
        out.append("\n  in play: ").append(counts.toString().replaceAll("[{}]", "").replace('=', ' '));
    }

    public static Object field(Object owner, String name) {
        return field(owner, owner.getClass(), name);
    }

    public static Object field(Object owner, Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
