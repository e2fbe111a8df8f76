/*
 * Robolectric checks of a whole game in MainPage. They cover the first question's level, topic and
 * labelled options, right and wrong answers with their colours, sounds and delays, and the climb
 * through eighteen levels. They also cover the countdown, the reuse of shown questions, the sound
 * flag and the best-score table tblScore. Each test plays through Player, often forcing the right
 * answer into one column, and advances the looper clock so the delayed steps run.
 */
package info.education.english.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class QuizTest extends Player {

    /**
     * The stored Score of a category, or null when it has no row.
     */
    private String score(String category) {
        return query("select Score from tblScore where Category=?", category);
    }

    private static float rowSize(MainPage quiz, int row) {
        return ((TextView) ((LinearLayout) quiz.findViewById(R.id.ll_Level)).getChildAt(row)).getTextSize();
    }

    private void assertScoreScreen(String score) {
        Intent screen = started();
        // Only the next started intent is checked: it must open ClsScoreFinal with the score as a
        // string extra.
        assertEquals(ClsScoreFinal.class.getName(), screen.getComponent().getClassName());
        assertEquals(score, screen.getStringExtra("Score"));
    }

    @Test
    public void opensALevelOneQuestionWithFourLabelledOptions() {
        MainPage quiz = play();
        assertEquals("I", level(quiz));
        String question = text(quiz.textQues);
        assertEquals("Topic :- " + query("select MainCat from Ques where Question=?", question), text(quiz.textTopic));
        String right = query("select Option_Right from Ques where Question=?", question);
        // The views in letter order A to D, with txtOption3 carrying B and txtOption2 carrying C.
        int[] views = {R.id.txtOption1, R.id.txtOption3, R.id.txtOption2, R.id.txtOption4};
        String options = "";
        for (int i = 0; i < 4; i++) {
            String option = text(quiz.findViewById(views[i]));
            // Each option starts with a five-character label such as "(A)  ", followed by the
            // option itself.
            assertEquals("(" + "ABCD".charAt(i) + ")  ", option.substring(0, 5));
            options += option.substring(5) + "|";
        }
        // The bar after each option means the right answer must end one of the four options.
        assertTrue(options, options.contains(right + "|"));
        // A question once shown is expected to be marked IsYesNo='N', while unshown ones stay 'Y'.
        assertEquals("N", query("select IsYesNo from Ques where Question=?", question));
        assertTrue(rowSize(quiz, 17) > rowSize(quiz, 16));
    }

    /**
     * A first right answer is worth 10; it must show in TotScore and textPrice and be saved under
     * the question's MainCat at once.
     */
    private void answerRightIn(String column, int view) {
        MainPage quiz = play(column);
        quiz.findViewById(view).performClick();
        assertEquals(R.drawable.roundedmenugreen, background(quiz.findViewById(view)));
        assertTrue(playing(R.raw.soundcorrect));
        assertEquals("10", quiz.TotScore);
        assertEquals("10", text(quiz.textPrice));
        assertEquals("10", score(quiz.MainCat));
        // The next question comes after a 3 s pause, one level up.
        idle(3000);
        assertEquals("II", level(quiz));
        assertTrue(rowSize(quiz, 16) > rowSize(quiz, 17));
    }

    @Test
    public void aRightAnswerScoresTheSameFromEveryView() {
        // These two views carry different letters, A and C, but must score alike.
        answerRightIn("Option_1", R.id.txtOption1);
        answerRightIn("Option_2", R.id.txtOption2);
    }

    @Test
    public void aWrongAnswerShowsTheRightOneThenTheScoreScreen() {
        MainPage quiz = play("Option_1");
        // The first answer is right and earns 10; after the pause the second question is answered
        // wrongly in txtOption2.
        quiz.txtOption1.performClick();
        idle(3000);
        quiz.txtOption2.performClick();
        assertEquals(R.drawable.roundedmenured, background(quiz.txtOption2));
        assertTrue(playing(R.raw.incorrect));
        // After 2 s the right option turns green, while the score screen waits one more second.
        idle(2000);
        assertEquals(R.drawable.roundedmenugreen, background(quiz.txtOption1));
        assertNull(started());
        idle(1000);
        // The score screen carries only the 10 earned before the wrong answer.
        assertScoreScreen("10");
    }

    @Test
    public void eighteenRightAnswersWinTheTopScore() {
        MainPage quiz = play("Option_1");
        // Eighteen right answers, each followed by the 3 s pause; before the eighth the question
        // is at level VIII, one level per answer.
        for (int answer = 0; answer < 18; answer++) {
            if (answer == 7) {
                assertEquals("VIII", level(quiz));
            }
            quiz.txtOption1.performClick();
            idle(3000);
        }
        // The top prize of 200000 must be announced in a toast, saved, and passed to the score
        // screen.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("200000"));
        assertEquals("200000", score(quiz.MainCat));
        assertScoreScreen("200000");
    }

    @Test
    public void theCountdownOfAnAnsweredQuestionStopsAndTheNextOneRunsOut() {
        MainPage quiz = play("Option_1");
        quiz.txtOption1.performClick();
        // 31 s is the 3 s pause plus 28 s of the next question, so "02" is left; the first
        // countdown would have ended inside that span had it not stopped.
        idle(31000);
        assertNull(started());
        assertEquals("02", text(quiz.findViewById(R.id.textViewTime)));
        // The next question's time runs out, and the score screen shows only the 10.
        idle(3000);
        assertScoreScreen("10");
    }

    @Test
    public void aLevelWhoseQuestionsWereAllShownIsAskedAgain() {
        play().btnRefresh.performClick();
        MainPage quiz = play();
        assertEquals("I", level(quiz));
        assertEquals("1", query("select count(*) from Ques where Category='I' and IsYesNo='N'"));
    }

    @Test
    public void theScoreButtonClicksWhileFlagIsZero() {
        MainPage quiz = play();
        // The flag is read at click time: with "1" the score button plays no sound, and with "0"
        // it plays R.raw.sound.
        app.getSharedPreferences("logiPrefs", 0).edit().putString("flag", "1").commit();
        quiz.btnScore.performClick();
        assertFalse(playing(R.raw.sound));
        app.getSharedPreferences("logiPrefs", 0).edit().putString("flag", "0").commit();
        quiz.btnScore.performClick();
        assertTrue(playing(R.raw.sound));
    }

    @Test
    public void aLowerScoreOfALaterGameKeepsTheBest() {
        MainPage quiz = play("Option_1");
        // Every question is put under Grammar, so the scores of both games meet in one row.
        db().execSQL("update Ques set MainCat='Grammar'");
        quiz.txtOption1.performClick();
        idle(3000);
        quiz.txtOption1.performClick();
        assertEquals("20", score("Grammar"));
        // Two right answers reached 20, and a new game's first right answer of 10 must not lower
        // it.
        play("Option_1").txtOption1.performClick();
        assertEquals("20", score("Grammar"));
    }

    @Test
    public void insertDataKeepsTheBestOfEachCategory() {
        MainPage quiz = play();
        // Each pair is the score given and the best expected. Scores compare as numbers: 200000
        // after 320 replaces it, though as text "2" sorts before "3", while 100 after 320 and 10
        // after 200000 change nothing.
        String[][] steps = {{"320", "320"}, {"100", "320"}, {"200000", "200000"}, {"100000", "200000"},
                {"10", "200000"}};
        for (String[] step : steps) {
            quiz.insertData("Grammar", step[0]);
            assertEquals(step[0], step[1], score("Grammar"));
        }
        // A category that was never played keeps the 0 seeded by the import.
        assertEquals("0", score("Spelling"));
        quiz.insertData("Idioms", "40");
        assertEquals("40", score("Idioms"));
    }
}
