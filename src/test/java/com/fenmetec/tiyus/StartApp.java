/*
 * Builds the main screen through AppTest.loaded, so it waits for the same five loads. It then
 * walks the view tree depth-first and prints each TextView's text.
 */
package com.fenmetec.tiyus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Not a test: the README's start command; prints the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws InterruptedException {
        print(AppTest.loaded().findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // isShown also requires every ancestor to be visible, so text on hidden views is skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
