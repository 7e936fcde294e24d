/*
 * Starts the app's launcher activity from the package manager's launch intent and prints the texts
 * and ad state of its built screen.
 */
package com.MideLin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.admob.android.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the manifest's launcher activity on Robolectric, as Android would, and prints
 * what its screen shows. Run it with mvn -B test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.MideLin");
        // Loads the class named in the launch intent's component, so the same activity the
        // launcher would open is built, with that intent attached.
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume until it is visible, so the
        // whole view tree exists before it is printed.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        System.out.println("Started " + launcher.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth-first in child order. TextView subclasses such as buttons print their
     * text, and views that are neither text, ad nor group print nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof AdView) {
            // isShown is true only when the view and every ancestor are visible and attached to a
            // window.
            System.out.println("  [ad view " + (view.isShown() ? "shown" : "hidden") + "]");
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
