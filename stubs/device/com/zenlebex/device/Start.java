/*
 * The start (test class path, with the device stand-in): launches AndroidLauncher on a phone with a hardware
 * keyboard and reads commands, one a line, from the file named on the command line or from standard input:
 *   tap TEXT | tap X Y | touch X Y SECONDS | doubletap X Y | key NAME [SECONDS] | wait SECONDS | show
 * After each command it prints the screen and what can be read and seen on it.
 */
package com.zenlebex.device;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "qwerty")
public class Start {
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
        Device device = Device.launch();
        device.realTime = true;
        System.out.println(device.show());
        for (String line; !device.isClosed() && (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            try {
                run(device, line.trim().split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println("? " + (e instanceof IllegalArgumentException ? e.getMessage() : "not a command: " + line));
                continue;
            }
            System.out.println(device.isClosed() ? "the app has ended" : device.show());
        }
    }

    private static void run(Device device, String[] word) {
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
            case "key":
                device.key(word[1].toUpperCase(), word.length > 2 ? Float.parseFloat(word[2]) : 0);
                break;
            case "wait":
                device.waitSeconds(Float.parseFloat(word[1]));
                break;
            case "show":
                break;
            default:
                throw new IllegalArgumentException("not a command: " + String.join(" ", word));
        }
    }
}
