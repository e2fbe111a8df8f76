/*
 * Robolectric checks of MainPage's lifelines, each on a fresh game from Player.play with the right
 * answer forced into one column. 50:50 is judged by which option views stay shown, and
 * phone-a-friend by its dialog text. The audience poll is judged by the percentages, bar heights
 * and markers of its popup. Refresh and quit are checked for single use and for confirmation.
 */
package info.education.english.quiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LifelineTest extends Player {

    /**
     * The newest dialog Robolectric recorded, cast to the support AlertDialog so its buttons can
     * be fetched.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The order is txtOption1 to txtOption4, which the kept table follows.
     */
    private static boolean[] shown(MainPage quiz) {
        return new boolean[]{quiz.txtOption1.isShown(), quiz.txtOption2.isShown(), quiz.txtOption3.isShown(),
                quiz.txtOption4.isShown()};
    }

    @Test
    public void fiftyFiftyKeepsTheRightOptionAndItsPartnerOnce() {
        String[] columns = {"Option_1", "Option_2", "Option_3", "Option_4"};
        // kept[right] says which option views stay shown when the right answer is in
        // columns[right]; for example, with Option_3 right, txtOption3 and txtOption4 stay.
        boolean[][] kept = {{true, false, true, false}, {false, true, true, false}, {false, false, true, true},
                {false, true, false, true}};
        MainPage quiz = null;
        for (int right = 0; right < 4; right++) {
            quiz = play(columns[right]);
            quiz.btnFifty.performClick();
            assertArrayEquals(columns[right], kept[right], shown(quiz));
        }
        // quiz is the last game, with Option_4 right; after a refresh, a second 50:50 hides
        // nothing, so the lifeline works once per game.
        quiz.btnRefresh.performClick();
        quiz.btnFifty.performClick();
        assertArrayEquals(new boolean[]{true, true, true, true}, shown(quiz));
    }

    @Test
    public void phoneAFriendNamesTheRightOptionWithItsLabel() {
        MainPage quiz = play("Option_3");
        quiz.btnPhone.performClick();
        String said = text(dialog().findViewById(android.R.id.message));
        // The message must end in "(B)  " and the text of txtOption3 past its five-character
        // label, so Option_3 is shown under letter B.
        assertTrue(said, said.endsWith("(B)  " + text(quiz.txtOption3).substring(5)));
    }

    @Test
    public void theAudiencePollFavoursTheRightLetter() {
        // This column order puts the right answer under A, B, C and D in turn, since txtOption3
        // carries B and txtOption2 carries C.
        String[] columns = {"Option_1", "Option_3", "Option_2", "Option_4"};
        // Each row is the fixed poll for one right letter; for example, with B right the poll
        // reads 10%, 50%, 27%, 13% and the bars stand 200, 470, 420, 230 high.
        String[][] percents = {{"55%", "25%", "15%", "5%"}, {"10%", "50%", "27%", "13%"}, {"10%", "20%", "40%", "30%"},
                {"27%", "3%", "10%", "60%"}};
        int[][] heights = {{450, 200, 250, 150}, {200, 470, 420, 230}, {100, 300, 490, 300}, {300, 60, 100, 480}};
        // markers[other] holds one marker per bar, and only the row of the right letter may be
        // visible.
        int[][] markers = {{R.id.view1, R.id.view2, R.id.view3, R.id.view4},
                {R.id.view11, R.id.view21, R.id.view31, R.id.view41},
                {R.id.view12, R.id.view22, R.id.view32, R.id.view42},
                {R.id.view13, R.id.view23, R.id.view33, R.id.view43}};
        int[] perViews = {R.id.txtAPer, R.id.txtBPer, R.id.txtCPer, R.id.txtDPer};
        for (int letter = 0; letter < 4; letter++) {
            MainPage quiz = play(columns[letter]);
            quiz.btnAudence.performClick();
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            View poll = popup.getContentView();
            assertEquals(4, quiz.linearChart.getChildCount());
            for (int i = 0; i < 4; i++) {
                assertEquals(percents[letter][i], text(poll.findViewById(perViews[i])));
                assertEquals(heights[letter][i], quiz.linearChart.getChildAt(i).getLayoutParams().height);
                for (int other = 0; other < 4; other++) {
                    int visibility = other == letter ? View.VISIBLE : View.INVISIBLE;
                    assertEquals(visibility, poll.findViewById(markers[other][i]).getVisibility());
                }
            }
            // The close button must dismiss the popup before the next game begins.
            poll.findViewById(R.id.ib_close).performClick();
            assertFalse(popup.isShowing());
        }
    }

    @Test
    public void refreshShowsTheOtherQuestionOfTheLevelOnce() {
        MainPage quiz = play();
        String first = text(quiz.textQues);
        // Five seconds of the first question's countdown pass before the swap.
        idle(5000);
        quiz.btnRefresh.performClick();
        String second = text(quiz.textQues);
        assertNotEquals(first, second);
        assertEquals("I", level(quiz));
        // A second refresh must leave the question unchanged.
        quiz.btnRefresh.performClick();
        assertEquals(second, text(quiz.textQues));
        // 26 s more is 31 s since the first question but under 30 s since the refresh, so no score
        // screen means the countdown restarted with the new question.
        idle(26000);
        assertNull(started());
    }

    @Test
    public void quitAsksFirst() {
        MainPage quiz = play();
        quiz.btnQuit.performClick();
        // The neutral button acts as cancel: the dialog closes and the quiz goes on.
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(1000);
        assertFalse(dialog().isShowing());
        assertFalse(quiz.isFinishing());
        quiz.btnQuit.performClick();
        // The positive button confirms, and MainPage finishes within a second.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertTrue(quiz.isFinishing());
    }
}
