/*
 * Base for the Robolectric tests, driving the app as a player would: from the launcher intent
 * through StartPage's Play button into MainPage. It also reads the shared STUDY.db, the started
 * intents, the main looper clock and the MediaPlayers the app creates. play must run launch before
 * writing to Ques, because the table exists only after StartPage.onCreate has imported the bank.
 */
package info.education.english.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the tests share: the app started from its launcher, and what a player sees of it. */
@RunWith(RobolectricTestRunner.class)
public abstract class Player {

    final Application app = RuntimeEnvironment.getApplication();
    /** The MediaPlayers the app made. */
    final List<ShadowMediaPlayer> sounds = new ArrayList<>();

    @Before
    public void mediaEngine() {
        // Every media source reports 1000 ms of length and no preparation delay, so MediaPlayers
        // can prepare and start without real files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Each created player is collected so playing() can scan it; the list belongs to one test
        // instance.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
    }

    StartPage launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup drives the activity through create, start and resume to visible, so the import is
        // done when this returns.
        return Robolectric.buildActivity(StartPage.class, launcher).setup().get();
    }

    /** Plays a new game from the launcher, as shipped. */
    MainPage play() {
        return play("Option_Right");
    }

    /** Plays a new game in which every question's right answer is in the given column. */
    MainPage play(String rightColumn) {
        StartPage start = launch();
        // rightColumn is pasted as SQL, not bound as a value: a column name such as Option_1
        // copies that column into Option_Right, while the default Option_Right leaves every row
        // unchanged.
        db().execSQL("update Ques set Option_Right=" + rightColumn);
        start.findViewById(R.id.btnPlay).performClick();
        // started() takes the intent the Play click queued, carrying QType.
        return Robolectric.buildActivity(MainPage.class, started()).setup().get();
    }

    Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    SQLiteDatabase db() {
        // Mode 0 is MODE_PRIVATE, the mode StartPage opens the same file with.
        return app.openOrCreateDatabase("STUDY.db", 0, null);
    }

    String query(String sql, String... args) {
        try (Cursor c = db().rawQuery(sql, args)) {
            // Gives the first column of the first row, or null when nothing matches.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The level (Category) of the question on screen. */
    String level(MainPage quiz) {
        return query("select Category from Ques where Question=?", quiz.textQues.getText().toString());
    }

    /** Whether one of the app's players of that raw sound is playing. */
    boolean playing(int raw) {
        for (ShadowMediaPlayer sound : sounds) {
            // A player counts only if it was made from that raw resource and is in the STARTED
            // state.
            if (sound.getSourceResId() == raw && sound.getState() == ShadowMediaPlayer.State.STARTED) {
                return true;
            }
        }
        return false;
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock, running every posted task and timer due within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int background(View view) {
        // Gives the drawable resource id the view's background was created from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
