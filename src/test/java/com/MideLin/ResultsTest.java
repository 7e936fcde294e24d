/*
 * Checks the results screen. It shows the score it was given and the best score for the round's
 * mode, and it keeps those bests in a five-line file on external storage, one line per mode. Its
 * main menu button finishes the screen when the screen is opened with the intent a real round
 * sends.
 */
package com.MideLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {
    private final File save = new File(Environment.getExternalStorageDirectory(), "mathTest.save");

    /** Opens the results screen with the extras that a finished round sends. */
    private static resultsWindow results(int score, int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), resultsWindow.class)
                .putExtra("score", score).putExtra("opp", mode);
        return Robolectric.buildActivity(resultsWindow.class, intent).setup().get();
    }

    private static String shown(resultsWindow screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void bestScoresAreKeptPerModeInTheSaveFile() throws Exception {
        // The first result for mode 2 is both score and best, and only the file's second line
        // changes from 0 to 7.
        resultsWindow first = results(7, 2);
        assertEquals("7", shown(first, R.id.score));
        assertEquals("7", shown(first, R.id.bScore));
        assertEquals("0\n7\n0\n0\n0", Files.readString(save.toPath()));

        // A score of 9 in mode 4 fills line four and leaves mode 2's 7 in place.
        results(9, 4);
        assertEquals("0\n7\n0\n9\n0", Files.readString(save.toPath()));

        // A lower score of 3 in mode 2 is shown as the score, but the best stays 7 and the file is
        // not rewritten with a different value.
        resultsWindow lower = results(3, 2);
        assertEquals("3", shown(lower, R.id.score));
        assertEquals("7", shown(lower, R.id.bScore));
        assertEquals("0\n7\n0\n9\n0", Files.readString(save.toPath()));
    }

    @Test
    public void mainMenuClosesTheResultsOfAWholeGame() {
        oppWindow round = RoundTest.startRound(1);
        // Letting the round run past its 60 seconds makes it start the results screen, so the test
        // opens that screen with the round's own extras.
        RoundTest.tick(61);
        Intent sent = shadowOf(round).getNextStartedActivity();
        resultsWindow screen = Robolectric.buildActivity(resultsWindow.class, sent).setup().get();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.bMainMenu).performClick();
        assertTrue(screen.isFinishing());
    }
}
