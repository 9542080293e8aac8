package stub.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, from the command line (see README): launches SplashActivity as the launcher does, then takes
 * the steps of -Dsteps="step; step; ...", printing the screen's visible texts after each:
 * start [search|trending|radio] (plain launch or one of the three shortcut actions), wait 3s | wait 500ms,
 * click ID-OR-TEXT-OR-DESCRIPTION, type ID-OR-TEXT=TEXT, search ID-OR-TEXT=TEXT (types and submits), menu TITLE,
 * back, notifications (lists the shown ones), tap TITLE-OR-ACTION (a notification or one of its actions),
 * alarm (the next alarm the app set rings). Activities of other apps the app starts (share, store page) are
 * printed once each. The screen is tall enough for the lists to show all their rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LauncherMain {
    static final String SPLASH = "com.lanlevan.musicdownloader.app.activity.SplashActivity";
    /** How many started activities and toasts have been printed. */
    private int handedOn, toasts;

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
            System.out.println("== " + step);
            if (!verb.equals("start") && (device == null || device.current() == null)) {
                System.out.println("(the app is not running: start it first)");
                continue;
            }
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
                case "notifications":
                    for (Notification shown : device.notifications()) {
                        System.out.println("(notification) " + describe(shown));
                    }
                    break;
                case "tap":
                    tap(device, rest);
                    break;
                case "alarm":
                    device.fireNextAlarm();
                    break;
                default:
                    throw new IllegalArgumentException("Unknown step: " + step);
            }
            for (; handedOn < device.startedActivities().size(); handedOn++) {
                Intent intent = device.startedActivities().get(handedOn);
                if ((intent.getComponent() == null || !intent.getComponent().getPackageName().equals(Device.PACKAGE))
                        && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                    System.out.println("(to another app) " + describe(intent));
                }
            }
            if (device.current() == null) {
                System.out.println("(the app has closed)");
            } else {
                System.out.println("[" + device.current().getClass().getSimpleName() + "] "
                        + String.join(" | ", device.texts()));
            }
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            if (popup != null && shadowOf(popup).isShowing()) {
                List<String> items = new ArrayList<>();
                for (int i = 0; i < popup.getMenu().size(); i++) {
                    items.add(String.valueOf(popup.getMenu().getItem(i).getTitle()));
                }
                System.out.println("(menu) " + String.join(" | ", items));
            }
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("(toast) " + device.toast());
            }
        }
    }

    /** Taps the shown notification with that title or text, or the action with that title on one. */
    private static void tap(Device device, String target) {
        for (Notification shown : device.notifications()) {
            if (target.equals(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)))
                    || target.equals(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                device.tap(shown);
                return;
            }
            for (Notification.Action action : shown.actions == null ? new Notification.Action[0] : shown.actions) {
                if (target.contentEquals(action.title)) {
                    device.tap(action.actionIntent);
                    return;
                }
            }
        }
        throw new IllegalStateException("No notification or action " + target);
    }

    private static String describe(Notification shown) {
        StringBuilder text = new StringBuilder().append(shown.extras.getCharSequence(Notification.EXTRA_TITLE))
                .append(" - ").append(shown.extras.getCharSequence(Notification.EXTRA_TEXT));
        for (Notification.Action action : shown.actions == null ? new Notification.Action[0] : shown.actions) {
            text.append(" [").append(action.title).append("]");
        }
        return text.toString();
    }

    /** A hand-off: its action and its address or text (for a chooser, those of the intent it offers). */
    private static String describe(Intent intent) {
        Intent offered = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        Intent shown = offered != null ? offered : intent;
        String what = shown.getDataString() != null ? shown.getDataString() : shown.getStringExtra(Intent.EXTRA_TEXT);
        return (offered != null ? "chooser: " : "") + shown.getAction() + " " + what;
    }
}
