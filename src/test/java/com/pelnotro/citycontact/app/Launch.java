/*
 * Asks the package manager for the app's launcher intent, loads the activity class that intent
 * names, and builds that activity through Robolectric's full setup. It then walks the window's
 * view tree depth first and prints each visible TextView's text, or its hint when the text is
 * empty.
 */
package com.pelnotro.citycontact.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does a phone launcher's part and prints what the opened screen shows.
 * Run as `mvn -q test -Dtest=Launch`; surefire does not pick it up by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage returns null when the app declares no launcher activity, and
        // then this line throws.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("Opened " + screen.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view is skipped along with its whole subtree, so children of a GONE or
        // INVISIBLE group are never printed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Buttons and EditTexts are TextView subclasses, so they print too, each labelled by
            // its class name.
            if (textView.getText().length() > 0)
                System.out.println(view.getClass().getSimpleName() + ": " + textView.getText());
            else if (textView.getHint() != null)
                System.out.println(view.getClass().getSimpleName() + " hint: " + textView.getHint());
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
