/*
 * Robolectric checks of StartPage's first run and of ClsScoreFinal. The launch must import the
 * bank, seed the flag, keep a changed flag and pass QType to MainPage. The score screen must show
 * the score and the saved name, Home must save the name and close, and Share must build a chooser
 * carrying the score.
 */
package info.education.english.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends Player {

    @Test
    public void launcherPreparesTheBankAndPlayOpensTheQuiz() {
        launch().findViewById(R.id.btnPlay).performClick();
        Intent quiz = started();
        assertEquals(MainPage.class.getName(), quiz.getComponent().getClassName());
        // QType comes from the first Ques row, which the bank sets to "English".
        assertEquals("English", quiz.getStringExtra("QType"));
        // After the import, 36 questions are still unshown ('Y') and three categories hold a score
        // of 0.
        assertEquals("36", query("select count(*) from Ques where IsYesNo='Y'"));
        assertEquals("3", query("select count(*) from tblScore where Score='0'"));
        SharedPreferences prefs = app.getSharedPreferences("logiPrefs", 0);
        assertEquals("0", prefs.getString("flag", null));

        // A second launch must keep a flag the player changed.
        prefs.edit().putString("flag", "1").commit();
        launch();
        assertEquals("1", prefs.getString("flag", null));
    }

    private ClsScoreFinal score(String score) {
        // flag "0" lets Home's sound play, and the saved name is what the screen fills in.
        app.getSharedPreferences("logiPrefs", 0).edit().putString("flag", "0").putString("name", "Ann").commit();
        Intent intent = new Intent(app, ClsScoreFinal.class).putExtra("Score", score);
        return Robolectric.buildActivity(ClsScoreFinal.class, intent).setup().get();
    }

    @Test
    public void scoreScreenShowsTheScoreAndTheSavedName() {
        ClsScoreFinal screen = score("320");
        // The score is shown after two spaces.
        assertEquals("  320", text(screen.findViewById(R.id.tvInr)));
        assertEquals("Ann", text(screen.findViewById(R.id.txtPlayerName)));
    }

    @Test
    public void homeSavesTheNameAndCloses() {
        ClsScoreFinal screen = score("320");
        ((EditText) screen.findViewById(R.id.txtPlayerName)).setText("Bob");
        // The name typed before Home replaces the saved one, savelogin turns true, the sound plays
        // and the screen finishes.
        screen.findViewById(R.id.btnHome).performClick();
        SharedPreferences prefs = app.getSharedPreferences("logiPrefs", 0);
        assertEquals("Bob", prefs.getString("name", null));
        assertTrue(prefs.getBoolean("savelogin", false));
        assertTrue(playing(R.raw.sound));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareOpensTheChooserWithTheScore() {
        ClsScoreFinal screen = score("320");
        ((EditText) screen.findViewById(R.id.txtPlayerName)).setText("Bob");
        screen.findViewById(R.id.btnShare).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String message = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must carry the score and the app's package id.
        assertTrue(message, message.contains("320") && message.contains("id=info.education.english.quiz"));
        // Sharing also saves the typed name.
        assertEquals("Bob", app.getSharedPreferences("logiPrefs", 0).getString("name", null));
    }
}
