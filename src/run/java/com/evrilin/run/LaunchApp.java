package com.evrilin.run;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The start: runs the app under Robolectric from the manifest's launcher, with the stand-ins of stubs/ on loopback,
 * then an optional step script (-Dsteps=file), printing the current activity and its view tree after each step.
 * Steps, one a line ('#' starts a comment; {backend} stands for the stand-in backend's base URL):
 *   tap KEY            tap the view whose id name or text is KEY (a disabled one refuses: a step failure)
 *   type KEY TEXT      type TEXT into the field KEY
 *   pick KEY N         pick item N (from 0) of the list KEY (or child N of the view group KEY, or the wheel KEY)
 *   back               press back (a shown dialog or popup takes it first)
 *   wait N             advance the app's clocks N seconds
 *   sleep N            let N seconds of real time pass, running the app's looper (stand-ins' timed work comes back)
 *   set NAME VALUE     set a setting (system property) the stand-ins read, e.g. camera.picture
 *   open URL           open a hh_energy:// link (or an http URL) through the app's router
 *   js JSON            the shown web page calls the app's JS bridge (hh_android.jsCallNative) with JSON
 *   shot FILE.png      save a PNG of the screen
 *   seed PATH JSON     set a value in the stand-ins' seed (a server-side setting, a simulated device; AppHarness.seed),
 *                      applied before the app starts
 *   device RADIO on|off switch the phone's bluetooth or network on or off
 *   allow PERMISSION.. the user allows the app these permissions in the system settings
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class LaunchApp {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> {
            System.err.println(f.getTestHeader());
            System.err.println(f.getTrace());
        });
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void stubs() throws Exception {
        AppHarness.startStubs();
        String steps = System.getProperty("steps", "");
        if (steps.isEmpty()) return;
        for (String raw : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8)) {
            String[] p = raw.trim().split("\\s+", 3);
            if (p[0].equals("seed")) AppHarness.seed(p[1], p[2]);
        }
    }

    @Test
    public void run() throws Exception {
        AppHarness h = new AppHarness();
        System.out.println("stand-in backend at " + AppHarness.backend().baseUrl());
        Activity a = h.launchLauncher();
        System.out.println("> start");
        System.out.print(h.dump());
        String steps = System.getProperty("steps", "");
        if (!steps.isEmpty()) {
            List<String> lines = Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8);
            for (String raw : lines) {
                String line = raw.trim().replace("{backend}", AppHarness.backend().baseUrl());
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                try {
                    step(h, line);
                } catch (AssertionError | RuntimeException e) {
                    System.out.println("!! " + e.getMessage());
                }
                System.out.print(h.dump());
            }
        }
        String shot = System.getProperty("screenshot", "");
        if (!shot.isEmpty()) h.screenshot(new File(shot));
    }

    static void step(AppHarness h, String line) throws Exception {
        String[] p = line.split("\\s+", 2);
        String rest = p.length > 1 ? p[1] : "";
        switch (p[0]) {
            case "tap": h.tap(rest); break;
            case "type": {
                String[] kv = rest.split("\\s+", 2);
                h.type(kv[0], kv.length > 1 ? kv[1] : "");
                break;
            }
            case "pick": {
                int sp = rest.lastIndexOf(' ');
                h.pick(rest.substring(0, sp).trim(), Integer.parseInt(rest.substring(sp + 1)));
                break;
            }
            case "back": h.back(); break;
            case "device": {
                String[] kv = rest.split("\\s+");
                h.device(kv[0], "on".equals(kv[1]));
                break;
            }
            case "wait": h.advance(Integer.parseInt(rest)); break;
            case "sleep": h.settle(Integer.parseInt(rest) * 1000L); break;
            case "set": {
                String[] kv = rest.split("\\s+", 2);
                System.setProperty(kv[0], kv.length > 1 ? kv[1] : "");
                break;
            }
            case "open": h.open(rest); break;
            case "js": h.js(rest); break;
            case "seed": System.out.println("(set before the start)"); break;
            case "allow": org.robolectric.Shadows.shadowOf(AppHarness.app()).grantPermissions(rest.split("\\s+")); break;
            case "shot": h.screenshot(new File(rest)); System.out.println("saved " + rest); break;
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
    }
}
