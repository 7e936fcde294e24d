/*
 * Checks the menu activity that the launcher opens. Its title and links show non-empty text in the
 * chalk font, and the ad is visible. Each round link starts the round activity with its operation
 * number, and the last link opens a web page.
 */
package com.MideLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a freshly built menu.
     */
    private final MathTest menu = Robolectric.buildActivity(MathTest.class).setup().get();

    @Test
    public void launcherShowsTitleLinksInTheFontAndTheAd() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.MideLin");
        assertEquals(MathTest.class.getName(), launch.getComponent().getClassName());
        int[] ids = {R.id.title, R.id.addLink, R.id.subtractLink, R.id.multiplyLink,
                R.id.devideLink, R.id.finalLink, R.id.moreLink};
        for (int id : ids) {
            TextView text = (TextView) menu.findViewById(id);
            assertTrue(text.isShown() && text.getText().length() > 0);
            // The shadow's font description records the asset path that the typeface was created
            // from, and the test compares it as the family name.
            assertEquals("fonts/ERASERDUST.TTF",
                    shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
        }
        assertTrue(menu.findViewById(R.id.ad).isShown());
    }

    @Test
    public void roundLinksStartARoundWithTheirOperation() {
        // The link at index i must send operation i + 1: add 1, subtract 2, multiply 3, devide 4,
        // final 5.
        for (int i = 0; i < RoundTest.LINKS.length; i++) {
            menu.findViewById(RoundTest.LINKS[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(oppWindow.class.getName(), started.getComponent().getClassName());
            assertEquals(i + 1, started.getIntExtra("opperation", 0));
        }
    }

    @Test
    public void moreLinkOpensTheGamesPageInABrowser() {
        menu.findViewById(R.id.moreLink).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://www.chalkboard-games.example", started.getDataString());
    }
}
