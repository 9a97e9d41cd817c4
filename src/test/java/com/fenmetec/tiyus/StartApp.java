package com.fenmetec.tiyus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmetec.tiyus.UI.Main.MainActivity;
import com.fenmetec.tiyus.UI.Main.Publication.ChangJiaInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Not a test: the README's start command, printing what the screens show. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws InterruptedException {
        MainActivity main = AppTest.loaded();
        print(main.findViewById(R.id.tl_my_article_title));
        for (int i = 0; i < 3; i++) {
            print(AppTest.page(main, 1).findViewById(R.id.banner));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        }
        print(AppTest.list(AppTest.page(main, 1)));
        Intent intent = new Intent().putExtra("index", 3).putExtra("title", "建材");
        ChangJiaInfoActivity list = Robolectric.buildActivity(ChangJiaInfoActivity.class, intent).setup().get();
        AppTest.waitFor(() -> AppTest.list(AppTest.page(list, 0)).getChildCount() > 0);
        print(AppTest.page(list, 0));
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
