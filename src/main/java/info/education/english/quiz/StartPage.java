/*
 * Opens STUDY.db, and when sqlite_master shows no Ques table it runs the bank.sql asset line by
 * line to create and fill it. It then reads one QType from Ques and seeds the "flag" preference
 * only when it is absent. The database is closed before the Play button is wired. Play then starts
 * MainPage with that QType as an extra.
 */
package info.education.english.quiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Launcher screen. On first run it fills STUDY.db from the question bank in assets (one SQL
 * statement a line) and stores the sound preference "flag" = "0"; Play opens the quiz.
 */
public class StartPage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        SQLiteDatabase db = openOrCreateDatabase("STUDY.db", Context.MODE_PRIVATE, null);
        // Looking for Ques in sqlite_master makes the import run once per install, because a later
        // launch finds the table and skips it.
        Cursor c = db.rawQuery("select name from sqlite_master where type='table' and name=?", new String[]{"Ques"});
        if (c.getCount() == 0) {
            try (BufferedReader bank = new BufferedReader(new InputStreamReader(getAssets().open("bank.sql")))) {
                for (String line = bank.readLine(); line != null; line = bank.readLine()) {
                    if (!line.trim().isEmpty()) {
                        // Each non-blank line goes to execSQL as one statement, so a statement
                        // split over two lines would fail there.
                        db.execSQL(line);
                    }
                }
            } catch (IOException ex) {
                // A missing or unreadable asset ends onCreate with this exception instead of going
                // on with an empty bank.
                throw new IllegalStateException("question bank unreadable", ex);
            }
        }
        c.close();
        c = db.rawQuery("select QType from Ques", null);
        // Only the first row's QType is used, and moveToFirst's result is not checked, so this
        // needs Ques to hold at least one row.
        c.moveToFirst();
        final String QType = c.getString(0);
        c.close();
        db.close();
        SharedPreferences loginPref = getSharedPreferences("logiPrefs", MODE_PRIVATE);
        // The contains check means a later launch keeps a value the player changed, such as "1".
        if (!loginPref.contains("flag")) {
            loginPref.edit().putString("flag", "0").commit();
        }
        findViewById(R.id.btnPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(StartPage.this, MainPage.class);
                i.putExtra("QType", QType);
                startActivity(i);
            }
        });
    }
}
