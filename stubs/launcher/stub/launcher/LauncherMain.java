package stub.launcher;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start, from the command line (see README): launches SplashActivity as the launcher does, then takes
 * the steps of -Dsteps="step; step; ...", printing the screen's visible texts after each:
 * start [search|trending|radio] (plain launch or one of the three shortcut actions), wait 3s | wait 500ms,
 * click ID-OR-TEXT, type ID-OR-TEXT=TEXT, search ID-OR-TEXT=TEXT (types and submits), menu TITLE, back.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherMain {
    static final String SPLASH = "com.lanlevan.musicdownloader.app.activity.SplashActivity";

    /** The launcher's intent, or a shortcut's (action ACTION_SEARCH_SHORTCUT and so on). */
    public static Intent launchIntent(String shortcut) {
        Intent intent = new Intent(shortcut == null ? Intent.ACTION_MAIN
                : SPLASH + ".ACTION_" + shortcut.toUpperCase() + "_SHORTCUT");
        if (shortcut == null) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        return intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SPLASH));
    }

    @Test
    public void run() {
        String steps = System.getProperty("steps", "start; wait 5s");
        Device device = null;
        for (String raw : steps.split(";")) {
            String step = raw.trim();
            if (step.isEmpty()) {
                continue;
            }
            String verb = step.split(" ", 2)[0];
            String rest = step.length() > verb.length() ? step.substring(verb.length() + 1).trim() : "";
            switch (verb) {
                case "start":
                    device = Device.launch(launchIntent(rest.isEmpty() ? null : rest));
                    break;
                case "wait":
                    device.waitFor(rest.endsWith("ms") ? Duration.ofMillis(Long.parseLong(rest.replace("ms", "")))
                            : Duration.ofSeconds(Long.parseLong(rest.replace("s", ""))));
                    break;
                case "click":
                    device.click(rest);
                    break;
                case "type":
                case "search":
                    String[] parts = rest.split("=", 2);
                    device.type(parts[0], parts[1], verb.equals("search"));
                    break;
                case "menu":
                    device.menu(rest);
                    break;
                case "back":
                    device.back();
                    break;
                default:
                    throw new IllegalArgumentException("Unknown step: " + step);
            }
            System.out.println("== " + step);
            System.out.println("[" + device.current().getClass().getSimpleName() + "] "
                    + String.join(" | ", device.texts()));
            if (device.toast() != null) {
                System.out.println("(toast) " + device.toast());
            }
        }
    }
}
