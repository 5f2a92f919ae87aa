package com.student.srinathl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host for the app here, where Robolectric stands in for a device: starts the launcher activity
 * named in the manifest, prints its first screen, and, given p4, p1, t4 and t1 (and optionally
 * each spinner's choice by its text) as system properties, types them in, presses the button and
 * prints the result screen, or the toast when no result screen starts. Run it with the README's
 * start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.student.srinathl");
        Activity first = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ViewGroup screen = first.findViewById(android.R.id.content);
        printScreen(screen);
        if (System.getProperty("p4") == null) return;

        for (View v : views(screen)) {
            String name = first.getResources().getResourceEntryName(v.getId());
            String value = System.getProperty(name.replace("spinner_", "").replace("_input", ""));
            if (value == null) continue;
            if (v instanceof Spinner) {
                Spinner s = (Spinner) v;
                for (int i = 0; i < s.getCount(); i++) if (s.getItemAtPosition(i).equals(value)) s.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
            } else if (v instanceof EditText) {
                ((EditText) v).setText(value);
            }
        }
        first.findViewById(R.id.button).performClick();
        Intent result = shadowOf(first).getNextStartedActivity();
        if (result == null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        Activity second = Robolectric.buildActivity(
                Class.forName(result.getComponent().getClassName()).asSubclass(Activity.class), result).setup().get();
        System.out.println("== " + second.getClass().getSimpleName());
        printScreen(second.findViewById(android.R.id.content));
    }

    private static void printScreen(ViewGroup screen) {
        for (View v : views(screen)) {
            String name = screen.getResources().getResourceEntryName(v.getId());
            if (v instanceof Spinner) System.out.println(name + ": " + ((Spinner) v).getSelectedItem());
            else if (v instanceof TextView) System.out.println(name + ": " + ((TextView) v).getText());
        }
    }

    private static java.util.List<View> views(ViewGroup screen) {
        ViewGroup layout = (ViewGroup) screen.getChildAt(0);
        java.util.List<View> list = new java.util.ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) list.add(layout.getChildAt(i));
        return list;
    }
}
