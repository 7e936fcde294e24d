/*
 * Drives round screens the way the menu starts them and checks their questions, keypad, score,
 * timer and the hand-off to results. Helpers open a round through a real menu link click, so its
 * intent carries the menu's extras. They read the operands and sign on screen and work out the
 * right answer while asserting each operation's number ranges. tick moves the main looper's clock
 * forward, so the round's timer fires without real waiting, and ResultsTest reuses startRound and
 * tick.
 */
package com.MideLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {
    /**
     * Index is mode − 1, an order that MenuTest also relies on.
     */
    static final int[] LINKS = {R.id.addLink, R.id.subtractLink, R.id.multiplyLink,
            R.id.devideLink, R.id.finalLink};
    /**
     * The index equals the digit on the key, so type can look up a key with digit - '0'.
     */
    private static final int[] DIGITS = {R.id.b0, R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5,
            R.id.b6, R.id.b7, R.id.b8, R.id.b9};

    /** The intent that the menu link of mode 1..5 starts its round with. */
    private static Intent roundIntent(int mode) {
        // A fresh menu is built for each call, so the intent taken afterwards is the one this
        // click started.
        MathTest menu = Robolectric.buildActivity(MathTest.class).setup().get();
        menu.findViewById(LINKS[mode - 1]).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    /** Opens the round that the menu link of mode 1..5 starts. */
    static oppWindow startRound(int mode) {
        return Robolectric.buildActivity(oppWindow.class, roundIntent(mode)).setup().get();
    }

    private static int shown(oppWindow round, int id) {
        return Integer.parseInt(((TextView) round.findViewById(id)).getText().toString());
    }

    private static String sign(oppWindow round) {
        return ((TextView) round.findViewById(R.id.operation)).getText().toString();
    }

    /** The answer to the question on screen, after checking it keeps its operation's rules. */
    private static int checkedAnswer(oppWindow round) {
        int a = shown(round, R.id.val1);
        int b = shown(round, R.id.val2);
        assertTrue(a >= 0 && b >= 0);
        // Every sign other than "+", "-" and "x" falls to the default branch, where it must be " :
        // " with its spaces, or the test fails.
        switch (sign(round)) {
            case "+":
                assertTrue(a < 50 && b < 50);
                return a + b;
            case "-":
                // Subtraction never goes below zero: for example 40 - 15 gives 25.
                assertTrue(a < 100 && b <= a);
                return a - b;
            case "x":
                assertTrue(a < 25 && b < 25);
                return a * b;
            default:
                assertEquals(" : ", sign(round));
                // Division must be exact, with a quotient from 1 to 24. For example, 12 : 3 passes
                // and gives 4, while 13 : 3 fails a % b == 0, and b > 0 keeps the check itself
                // from dividing by zero.
                assertTrue(b > 0 && a % b == 0 && a / b > 0 && a / b < 25 && b < 25);
                return a / b;
        }
    }

    private static void type(oppWindow round, int number) {
        // Presses the keys in reading order, so 305 becomes b3, b0, b5. The number must not be
        // negative, because a minus sign has no key.
        for (char digit : Integer.toString(number).toCharArray()) {
            round.findViewById(DIGITS[digit - '0']).performClick();
        }
    }

    static void tick(int seconds) {
        // idleFor advances the paused main looper's clock and runs every message due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void questionsKeepEachModesRules() {
        String[] signs = {"+", "-", "x", " : "};
        // Modes 1 to 4 must only ever show their own sign, while mode 5 must mix in all four
        // within its 100 questions.
        for (int mode = 1; mode <= 5; mode++) {
            oppWindow round = startRound(mode);
            Set<String> seen = new HashSet<>();
            for (int question = 0; question < 100; question++) {
                checkedAnswer(round);
                seen.add(sign(round));
                // OK is pressed with nothing typed, so no point is scored, and the next pass
                // checks whatever question is then on screen.
                round.findViewById(R.id.bOK).performClick();
            }
            assertEquals(mode == 5 ? Set.of(signs) : Set.of(signs[mode - 1]), seen);
            assertEquals("=", ((TextView) round.findViewById(R.id.equal)).getText().toString());
        }
    }

    @Test
    public void keypadBuildsTheAnswerAndOkCountsOnlyRightOnes() {
        oppWindow round = startRound(5);
        TextView val3 = (TextView) round.findViewById(R.id.val3);
        int answer = checkedAnswer(round);
        type(round, answer);
        // A key appends a digit, so an answer of 12 followed by 7 reads "127", and delete brings
        // it back to "12".
        round.findViewById(R.id.b7).performClick();
        assertEquals(Integer.toString(answer * 10 + 7), val3.getText().toString());
        round.findViewById(R.id.bdelete).performClick();
        assertEquals(Integer.toString(answer), val3.getText().toString());
        round.findViewById(R.id.bOK).performClick();
        // Submitting with OK clears the entry field.
        assertEquals("", val3.getText().toString());
        // Answer + 1 is always wrong, so only the first submission counts, and the results intent
        // carries a score of 1.
        type(round, checkedAnswer(round) + 1);
        round.findViewById(R.id.bOK).performClick();
        tick(61);
        assertEquals(1, shadowOf(round).getNextStartedActivity().getIntExtra("score", -1));
    }

    @Test
    public void roundEndsOnTheSixtyFirstTickWithScoreAndMode() {
        oppWindow round = startRound(3);
        tick(30);
        // The progress bar counts elapsed seconds, so after 30 ticks it reads 30.
        assertEquals(30, ((ProgressBar) round.findViewById(R.id.progressB)).getProgress());
        tick(30);
        // After 60 seconds the round has not ended; results come only on the 61st.
        assertNull(shadowOf(round).getNextStartedActivity());
        tick(1);
        Intent results = shadowOf(round).getNextStartedActivity();
        assertEquals(resultsWindow.class.getName(), results.getComponent().getClassName());
        assertEquals(0, results.getIntExtra("score", -1));
        // The results intent carries the round's mode as "opp", which ResultsTest uses to choose
        // the save file line.
        assertEquals(3, results.getIntExtra("opp", 0));
        assertTrue(round.isFinishing());
    }

    @Test
    public void backClosesTheRoundAndStopsItsTimer() {
        oppWindow round = startRound(1);
        // Back finishes the round, and the later 61 seconds start no results screen, so its timer
        // no longer runs.
        round.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(round.isFinishing());
        tick(61);
        assertNull(shadowOf(round).getNextStartedActivity());
    }

    @Test
    public void rotatingStopsTheOldRoundsTimer() {
        // The controller is kept so that recreate can destroy this round and build a new one, as a
        // rotation would.
        ActivityController<oppWindow> controller =
                Robolectric.buildActivity(oppWindow.class, roundIntent(1)).setup();
        // One right answer is scored on the old instance before it is replaced.
        type(controller.get(), checkedAnswer(controller.get()));
        controller.get().findViewById(R.id.bOK).performClick();
        oppWindow fresh = controller.recreate().get();
        tick(61);
        // The new round starts from 0, and only one results intent is started in all, so the
        // destroyed round's timer did not fire as well.
        assertEquals(0, shadowOf(fresh).getNextStartedActivity().getIntExtra("score", -1));
        assertNull(shadowOf(fresh).getNextStartedActivity());
    }
}
