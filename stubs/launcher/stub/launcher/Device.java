package stub.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Plays the part of the Android system and of the user, under Robolectric, and no more: it creates the
 * activities and services the app starts (bound services are created by Robolectric itself, with
 * robolectric.bindRealServices), runs the main looper, timers and alarms, and takes the user's steps:
 * click a view by id name or text, type into a view, pick a menu or popup item, go back, wait.
 */
public final class Device {
    static final String PACKAGE = "com.lanlevan.download.mp3juice";
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final List<Service> services = new ArrayList<>();
    private final List<Intent> started = new ArrayList<>();
    private Object answeredPermissionRequest;

    /** Starts the program as the launcher does: the application, then the activity of the intent. */
    public static Device launch(Intent intent) {
        Start.prepare();
        ShadowAlarmManager.setAutoSchedule(true);
        Device device = new Device();
        device.startActivity(intent);
        device.settle();
        return device;
    }

    public Application application() {
        return RuntimeEnvironment.getApplication();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    public List<Service> services() {
        return services;
    }

    /** Every activity intent the app started, in order (those for other apps too, e.g. a share chooser). */
    public List<Intent> startedActivities() {
        return started;
    }

    private void startActivity(Intent intent) {
        started.add(intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                stack.peek().pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.push(controller);
            controller.setup();
        } catch (ClassNotFoundException e) {
            System.out.println("(the app asked for " + intent.getComponent().getClassName() + ", which is not in the build)");
        }
    }

    private void startService(Intent intent) {
        try {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            // Robolectric lists each bindService among the started services too; a service is one instance.
            Object bound = boundRecord(intent);
            if (bound != null) {
                if (!((Map<?, ?>) field(bound, "binders")).containsKey(new Intent.FilterComparison(intent))) {
                    ((Service) field(bound, "service")).onStartCommand(intent, 0, services.size() + 1);
                }
                return;
            }
            for (Service running : services) {
                if (running.getClass() == type) {
                    running.onStartCommand(intent, 0, services.size());
                    return;
                }
            }
            services.add(Robolectric.buildService(type, intent).create().startCommand(0, 1).get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("No service " + intent.getComponent(), e);
        }
    }

    /** Robolectric's record of the running bound service of the intent's class (bindRealServices), or null. */
    private static Object boundRecord(Intent intent) {
        try {
            Object shadow = Shadow.extract(ShadowInstrumentation.getInstrumentation());
            Map<?, ?> records = (Map<?, ?>) field(field(shadow, "realBoundServices"), "records");
            return records.get(intent.getComponent());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Object field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("No field " + name + " in " + owner.getClass());
    }

    /** Runs what is due on the main looper and answers the app's start requests until nothing is left. */
    public Device settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean acted = false;
            Intent next;
            while ((next = shadowOf(application()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(PACKAGE)) {
                    startActivity(next);
                    acted = true;
                } else {
                    // On Android such an intent would open another app; here it is only recorded.
                    started.add(next);
                }
            }
            while ((next = shadowOf(application()).getNextStartedService()) != null) {
                startService(next);
                acted = true;
            }
            if (!stack.isEmpty() && answerPermissionRequest(stack.peek().get())) {
                acted = true;
            }
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
                acted = true;
            }
            if (!acted) {
                break;
            }
        }
        return this;
    }

    /** The system's permission dialog, answered as the user does: allow. */
    private boolean answerPermissionRequest(Activity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answeredPermissionRequest) {
            return false;
        }
        answeredPermissionRequest = request;
        shadowOf(application()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /** Lets time pass, in short steps, as the app's timers, network answers and alarms come due. */
    public Device waitFor(Duration duration) {
        long end = SystemClock.uptimeMillis() + duration.toMillis();
        while (SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return settle();
    }

    /** Waits, up to the given time, until the screen shows the text. */
    public boolean waitForText(String text, Duration max) {
        long end = SystemClock.uptimeMillis() + max.toMillis();
        while (SystemClock.uptimeMillis() < end) {
            if (texts().stream().anyMatch(t -> t.contains(text))) {
                return true;
            }
            waitFor(Duration.ofMillis(200));
        }
        return texts().stream().anyMatch(t -> t.contains(text));
    }

    private View root() {
        Dialog dialog = shownDialog();
        if (dialog != null && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return current().getWindow().getDecorView();
    }

    /** The latest dialog, if it is shown over the current activity (not over one below it). */
    private Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Context owner = dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return owner instanceof Activity && owner != current() ? null : dialog;
    }

    /**
     * The view with that id name (a shown one first), or else the first shown view whose text or content
     * description is the given text.
     */
    public View find(String target) {
        int id = application().getResources().getIdentifier(target, "id", PACKAGE);
        if (id != 0) {
            View view = firstShown(root(), v -> v.getId() == id);
            if (view == null) {
                view = firstShown(current().getWindow().getDecorView(), v -> v.getId() == id);
            }
            if (view == null) {
                view = root().findViewById(id);
            }
            if (view == null) {
                view = current().findViewById(id);
            }
            if (view != null) {
                return view;
            }
        }
        View view = firstShown(root(), v -> shows(v, target));
        if (view == null) {
            view = firstShown(current().getWindow().getDecorView(), v -> shows(v, target));
        }
        if (view == null) {
            throw new IllegalStateException("Nothing shows \"" + target + "\" on " + texts());
        }
        return view;
    }

    /** The first shown view, in the tree's order, that matches. */
    private static View firstShown(View view, Predicate<View> matches) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (matches.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = firstShown(group.getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        return view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || view.getContentDescription() != null && text.contentEquals(view.getContentDescription());
    }

    /** Taps a view (or the nearest clickable view around the text). */
    public Device click(String target) {
        View view = find(target);
        View clickable = view;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        (clickable.isClickable() ? clickable : view).performClick();
        return settle();
    }

    /** Types text into an edit field or a search box; submit=true presses the search key. */
    public Device type(String target, String text, boolean submit) {
        View view = find(target);
        if (view instanceof SearchView) {
            ((SearchView) view).setQuery(text, submit);
        } else if (view instanceof EditText) {
            ((EditText) view).setText(text);
            if (submit) {
                ((EditText) view).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            }
        } else {
            throw new IllegalStateException(target + " takes no text");
        }
        return settle();
    }

    /** Picks an item of the shown popup menu, or else of the screen's options menu, by title. */
    public Device menu(String title) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popup != null && shadowOf(popup).isShowing()) {
            MenuItem item = byTitle(popup.getMenu(), title);
            if (item != null) {
                popup.dismiss();
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                return settle();
            }
        }
        Menu options = shadowOf(current()).getOptionsMenu();
        MenuItem item = options == null ? null : byTitle(options, title);
        // A screen whose toolbar is its action bar shows its options menu on that toolbar.
        androidx.appcompat.widget.Toolbar toolbar = item == null ? toolbar(current().getWindow().getDecorView()) : null;
        if (toolbar != null) {
            item = byTitle(toolbar.getMenu(), title);
        }
        if (item == null) {
            throw new IllegalStateException("No menu item " + title);
        }
        shadowOf(current()).clickMenuItem(item.getItemId());
        return settle();
    }

    private static androidx.appcompat.widget.Toolbar toolbar(View view) {
        if (view instanceof androidx.appcompat.widget.Toolbar) {
            return (androidx.appcompat.widget.Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                androidx.appcompat.widget.Toolbar found = toolbar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static MenuItem byTitle(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    public Device back() {
        Dialog dialog = shownDialog();
        if (dialog != null) {
            dialog.cancel();
        } else {
            current().onBackPressed();
        }
        return settle();
    }

    /** The texts the screen shows now: the shown dialog's, else the current activity's. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(root(), texts);
        return texts;
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The notifications the app shows now. */
    public List<Notification> notifications() {
        return shadowOf((NotificationManager) application().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Taps a shown notification, as the user does: its content intent is sent. */
    public Device tap(Notification notification) {
        return tap(notification.contentIntent);
    }

    /** Taps a notification's action (or the notification): its pending intent is sent. */
    public Device tap(PendingIntent intent) {
        try {
            intent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /**
     * The system fires the next alarm the app set, as when its time comes. (An RTC alarm names a
     * wall-clock time, which the virtual time of waitFor never reaches.)
     */
    public Device fireNextAlarm() {
        ShadowAlarmManager.ScheduledAlarm next = alarms().peekNextScheduledAlarm();
        if (next == null) {
            throw new IllegalStateException("No alarm is set");
        }
        alarms().fireAlarm(next);
        return settle();
    }

    /** The alarm manager, for a test to look at the alarms the app set. */
    public ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) application().getSystemService(Context.ALARM_SERVICE));
    }
}
