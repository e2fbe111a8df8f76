/*
 * Runs the app headless as a command-line session and opens the launcher activity. For each id in
 * the click property it finds the topmost visible view of that name, taps it, advances the main
 * looper 4 s, and follows activity starts and finishes. The screens field keeps activities top
 * first. covered holds the decor views of screens beneath another or finished, so print skips them
 * but still lists dialogs and popups from WindowManagerGlobal.
 */
package info.education.english.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.time.Duration;
import dalvik.system.CloseGuard;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start command, not a test: mvn -q test -Dtest=StartApp [-Dclick=id[,id...]]. Starts the
 * manifest's launcher as Android does, taps the given views in turn (an app id, or a dialog
 * button such as button1), lets the delayed work run for 4 s after each tap, follows the screens
 * that open and close, and prints every visible text after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Activities opened, top first; pushes and pops follow the starts and finishes seen after each
     * tap.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();
    /**
     * Window roots that are not printed: those beneath the top screen and those of finished
     * screens.
     */
    private final List<View> covered = new ArrayList<>();

    @Test
    public void start() throws Exception {
        // Turns off CloseGuard so resources left unclosed are not reported during the session.
        CloseGuard.setEnabled(false);
        // Every media source reports 1000 ms of length, so the app's sounds can play without
        // files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
        print("start");
        // An unset or empty property gives one empty id, which is skipped, so only the start
        // screen prints.
        for (String id : System.getProperty("click", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            View view = find(id);
            if (view == null) {
                System.out.println("no visible view " + id);
                // An id with no visible view ends the session after the message, and later ids are
                // not tried.
                return;
            }
            view.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // Only one started intent is taken per tap, so a tap that starts two screens follows
            // only the first.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Pops every finished screen off the top; each popped window joins covered, and the
            // screen left on top is uncovered.
            while (!screens.isEmpty() && screens.peek().isFinishing()) {
                covered.add(screens.pop().getWindow().getDecorView());
                if (!screens.isEmpty()) {
                    covered.remove(screens.peek().getWindow().getDecorView());
                }
            }
            // An intent naming a class becomes a new screen; one without, such as a chooser, is
            // only printed with its extras.
            if (next != null && next.getComponent() != null) {
                open(next);
            } else if (next != null) {
                System.out.println("started: " + next + " " + next.getExtras());
            }
            print("tap " + id);
        }
    }

    private void open(Intent intent) throws Exception {
        // The named class must be an Activity on the test classpath, or asSubclass throws
        // ClassCastException.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!screens.isEmpty()) {
            // The screen being covered goes into covered before the new one is built, so its texts
            // stop printing.
            covered.add(screens.peek().getWindow().getDecorView());
        }
        screens.push(Robolectric.buildActivity(cls, intent).setup().get());
    }

    /** The views of every window that is showing, the top one last. */
    private static Iterable<View> windows() {
        return WindowManagerGlobal.getInstance().getWindowViews();
    }

    private View find(String name) {
        View found = null;
        // Windows come bottom first, so the last visible match kept is the one in the topmost
        // window.
        for (View window : windows()) {
            for (String pkg : new String[]{window.getContext().getPackageName(), "android"}) {
                // The name is looked up in the app's package, then in android, so a dialog's
                // button1 resolves too; an id of 0 means no such name.
                int id = window.getResources().getIdentifier(name, "id", pkg);
                View view = id == 0 ? null : window.findViewById(id);
                if (view != null && view.isShown()) {
                    found = view;
                }
            }
        }
        return found;
    }

    private void print(String step) {
        System.out.println("== " + step + ": " + (screens.isEmpty() ? "no screen" : screens.peek().getClass().getSimpleName()));
        for (View window : windows()) {
            // Covered screens are skipped, while dialogs and popups have their own windows and
            // still print.
            if (!covered.contains(window)) {
                print(window);
            }
        }
    }

    private static void print(View view) {
        // isShown is false when any ancestor is hidden, so the walk stops at a hidden branch.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A view without an id prints its text alone; any other is prefixed with its resource
            // entry name.
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            System.out.println("  " + id + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
