/*
 * Starts the activity named by the package's launch intent and prints the app's views in tree
 * order. Each printed line holds the view's resource entry name, followed by the text in quotes
 * when the view is a TextView.
 */
package com.tallarex.ssknife.handlepaint;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does, under Robolectric, and prints what its screen shows.
 * Run by the README's start command; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // and then this line throws before anything is printed.
        Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Runs the same lifecycle steps as the launcher does, and visible() attaches the window so
        // the decor view holds the laid-out content.
        Activity activity = Robolectric.buildActivity(main, intent).create().start().resume().visible().get();
        // Idling runs work the activity posted while starting, so the printed tree shows its state
        // after that work.
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Android gives the app's own resource ids the 0x7f prefix, so this skips framework and
        // generated ids, for which getResourceEntryName would throw or print names that are not
        // the app's.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + text);
        }
        // A parent is printed before its children, depth first, so the output follows the screen's
        // nesting from top to bottom.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
