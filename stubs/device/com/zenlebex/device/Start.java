/*
 * The start (test class path, with the device stand-in): launches AndroidLauncher on a phone with a hardware
 * keyboard and reads commands, one a line, from the file named on the command line or from standard input:
 *   tap TEXT | tap X Y | touch X Y SECONDS | doubletap X Y | drag X1 Y1 X2 Y2 [SECONDS] | key NAME [SECONDS]
 *   | wait SECONDS | home [SECONDS] | restart | show
 * Each command but show is given half a second to settle; then it prints the screen and what can be read and seen
 * on it, what the phone shows or plays beside it, and each interstitial and screen that the command brought up.
 */
package com.zenlebex.device;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "qwerty")
public class Start {
    private Device device;
    private long interstitials;

    public static void main(String[] args) {
        System.setProperty("start.script", args.length > 0 ? args[0] : "-");
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws IOException {
        String script = System.getProperty("start.script", "-");
        BufferedReader in = script.equals("-") ? new BufferedReader(new InputStreamReader(System.in))
                : Files.newBufferedReader(Paths.get(script));
        launch();
        print();
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            String[] word = line.trim().split("\\s+");
            try {
                if (device.isClosed() && !word[0].equals("restart"))
                    throw new IllegalArgumentException("the app has ended: restart opens it again");
                run(word);
            } catch (RuntimeException e) {
                System.out.println("? " + (e instanceof IllegalArgumentException ? e.getMessage() : "not a command: " + line));
                continue;
            }
            if (!word[0].equals("show")) device.waitSeconds(0.5f);
            print();
        }
    }

    private void launch() {
        device = device == null ? Device.launch() : device.restart();
        device.realTime = true;
    }

    private void print() {
        if (device.isClosed()) {
            System.out.println("the app has ended");
            return;
        }
        System.out.println(device.show());
        System.out.println(device.phone());
        long shown = ShadowLog.getLogsForTag("AppsZoom").stream().filter(log -> log.msg.equals("showAd")).count();
        for (; interstitials < shown; interstitials++) System.out.println("  interstitial shown");
        String opened = device.opened();
        if (!opened.isEmpty()) System.out.println(opened.substring(1));
    }

    private void run(String[] word) {
        switch (word[0]) {
            case "tap":
                if (word.length == 3 && word[1].matches("[\\d.]+") && word[2].matches("[\\d.]+"))
                    device.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
                else
                    device.tap(String.join(" ", java.util.Arrays.copyOfRange(word, 1, word.length)));
                break;
            case "touch":
                device.touch(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]));
                break;
            case "doubletap":
                device.doubleTap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
                break;
            case "drag":
                device.drag(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]),
                        Float.parseFloat(word[4]), word.length > 5 ? Float.parseFloat(word[5]) : 0.3f);
                break;
            case "key":
                device.key(word[1].toUpperCase(), word.length > 2 ? Float.parseFloat(word[2]) : 0);
                break;
            case "wait":
                device.waitSeconds(Float.parseFloat(word[1]));
                break;
            case "home":
                device.home(word.length > 1 ? Float.parseFloat(word[1]) : 1);
                break;
            case "restart":
                launch();
                break;
            case "show":
                break;
            default:
                throw new IllegalArgumentException("not a command: " + String.join(" ", word));
        }
    }
}
