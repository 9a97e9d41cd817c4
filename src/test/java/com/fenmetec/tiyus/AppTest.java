/*
 * Robolectric end-to-end checks of the main, article, project and news screens. Replies come from
 * the stub server running in the same JVM, and the system properties stub.down and stub.hold make
 * it fail or stall. Each test builds real activities and waits for replies by pumping the paused
 * main looper. It then checks views, loading dialogs, toasts and the intents the screens start.
 * Expected strings such as 头条4 come from the stub data files.
 */
package com.fenmetec.tiyus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmetec.tiyus.UI.Main.Home.DetailsActivity;
import com.fenmetec.tiyus.UI.Main.MainActivity;
import com.fenmetec.tiyus.UI.Main.Publication.ChangJiaInfoActivity;
import com.fenmetec.tiyus.UI.Main.RegProgramme.InfosZiXUnActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    static final String[] TABS = {"头条", "中国足球", "篮球", "国际足球", "其他"};

    /**
     * Polls up to 400 times, about 10 s in all. Each round sleeps 25 ms of real time so network
     * threads can answer, then advances the main looper 10 ms so their posted callbacks run. A
     * final 50 ms idle lets trailing posts such as dialog dismissals run before the last check,
     * which fails the test on timeout.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(done.getAsBoolean());
    }

    static MainActivity loaded() throws InterruptedException {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ready means exactly five dialogs have been shown and none is still open. Robolectric
        // resets the shown-dialog list between tests, so counting starts at zero.
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 5 && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        return a;
    }

    /**
     * On pager screens the key is 1-based (child key - 1). On screens without vp_content the key
     * is ignored and the whole content view is returned, so tests pass 0 or 1 there.
     */
    static View page(Activity activity, int key) {
        ViewGroup pages = activity.findViewById(R.id.vp_content);
        return pages == null ? activity.findViewById(android.R.id.content) : pages.getChildAt(key - 1);
    }

    static RecyclerView list(View page) {
        return page.findViewById(R.id.rv_content);
    }

    /**
     * Only rows that are laid out are found, and any other position gives null. The first test's
     * final wait relies on this.
     */
    static TextView row(View page, int pos) {
        return (TextView) list(page).getLayoutManager().findViewByPosition(pos);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sends DOWN at y=from, then MOVE and UP at y=to, all at x=10 with zero timestamps (action 0
     * is ACTION_DOWN). For example, a drag from 10 to 300 is a 290 px pull down.
     */
    static void drag(View view, float from, float to) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == 0 ? from : to, 0));
        }
    }

    /**
     * Pops the next intent the activity started and checks its target class. Repeated calls walk
     * the starts in order.
     */
    static Intent started(Activity a, Class<?> type) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void tabsStyleTheSelectedTabAndPagesShowTheirCidAndOpenArticles() throws InterruptedException {
        MainActivity a = loaded();
        TabLayout tabs = a.findViewById(R.id.tl_my_article_title);
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(TABS[i], tabs.getTabAt(i).getText());
            assertEquals(TABS[i] + "4", row(page(a, i + 1), 0).getText());
            // With the stub data, the first load of the headlines page lists 17 rows and every
            // other page lists 1.
            assertEquals(i == 0 ? 17 : 1, list(page(a, i + 1)).getAdapter().getItemCount());
        }
        TextView selected = tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab);
        assertEquals("头条", selected.getText());
        assertEquals(0xFFFFFFFF, selected.getCurrentTextColor());
        // getTextSize is in pixels, so 20sp equals 20 times scaledDensity.
        assertEquals(20 * a.getResources().getDisplayMetrics().scaledDensity, selected.getTextSize(), 0.01);
        tabs.getTabAt(2).select();
        // Deselecting tab 0 drops its custom view, so only the selected tab has one.
        assertNull(tabs.getTabAt(0).getCustomView());
        assertEquals("篮球", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tv_tab)).getText());
        page(a, 1).findViewById(R.id.banner).performClick();
        Intent article = started(a, DetailsActivity.class);
        assertEquals("http://yxapi2.qiudashi.com/news/1.html", article.getStringExtra("url"));
        assertEquals("头条1", article.getStringExtra("title"));
        row(page(a, 1), 1).performClick();
        // This second started() call takes the intent from the row tap, because the banner's
        // intent was already popped.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, started(a, DetailsActivity.class)).setup().get();
        assertEquals("头条5", text(details, R.id.tv_title));
        assertEquals("http://yxapi2.qiudashi.com/news/5.html", shadowOf((WebView) details.findViewById(R.id.wv_content)).getLastLoadedUrl());
        details.findViewById(R.id.iv_back).performClick();
        assertTrue(details.isFinishing());
        Fragment host = a.getSupportFragmentManager().getFragments().get(0);
        // Detaching and attaching the host rebuilds its view synchronously. The wait then checks
        // that the basketball page, key 3, fills with rows again.
        a.getSupportFragmentManager().beginTransaction().detach(host).attach(host).commitNow();
        waitFor(() -> row(page(a, 3), 0) != null);
    }

    @Test
    public void pullDownAsksPageOneAgainAndPullUpAppendsTheNextPage() throws InterruptedException {
        MainActivity a = loaded();
        View basketball = page(a, 3);
        // A 290 px pull at the top of the basketball list triggers a refresh. A sixth dialog
        // closing marks the reload as done, and the count stays 1 because page one replaces the
        // rows rather than adding to them.
        drag(basketball.findViewById(R.id.srf_content), 10, 300);
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 6 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, list(basketball).getAdapter().getItemCount());
        ViewGroup srf = page(a, 1).findViewById(R.id.srf_content);
        // Scrolling the list to its end makes it unable to scroll further down, so the upward drag
        // counts as a load-more.
        srf.getChildAt(0).scrollTo(0, 100000);
        drag(srf, 300, 10);
        // 17 rows plus one appended from the next page gives 18, and index 17 is that appended
        // row.
        waitFor(() -> list(srf).getAdapter().getItemCount() == 18);
        assertEquals("头条21", row(srf, 17).getText());
    }

    @Test
    public void projectListShowsTheIndexedTradeAndRowsOpenTheNewsScreen() throws InterruptedException {
        // index selects the trade and title fills the header. Key 0 below works because this
        // screen has no pager.
        Intent intent = new Intent().putExtra("index", 3).putExtra("title", "建材");
        ChangJiaInfoActivity a = Robolectric.buildActivity(ChangJiaInfoActivity.class, intent).setup().get();
        assertEquals("建材", text(a, R.id.tv_title));
        waitFor(() -> list(page(a, 0)).getAdapter().getItemCount() == 2);
        assertEquals("建材乙", row(page(a, 0), 1).getText());
        // Tapping a project opens the news screen, whose single fragment page is found through the
        // content view.
        row(page(a, 0), 1).performClick();
        InfosZiXUnActivity news = Robolectric.buildActivity(InfosZiXUnActivity.class, started(a, InfosZiXUnActivity.class)).setup().get();
        assertEquals("资讯", text(news, R.id.tv_title));
        waitFor(() -> list(page(news, 1)).getAdapter().getItemCount() == 17);
        assertEquals("头条4", row(page(news, 1), 0).getText());
        news.findViewById(R.id.iv_back).performClick();
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(news.isFinishing() && a.isFinishing());
    }

    @Test
    public void failedRequestsShowAToastAndEndLoading() throws InterruptedException {
        // stub.down makes each stub API request fail. Each screen must then show one toast and
        // close its dialog. The finally block clears the property for later tests in the same JVM.
        System.setProperty("stub.down", "true");
        try {
            Robolectric.buildActivity(InfosZiXUnActivity.class).setup();
            waitFor(() -> ShadowToast.shownToastCount() == 1);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            Robolectric.buildActivity(ChangJiaInfoActivity.class, new Intent().putExtra("index", 1)).setup();
            waitFor(() -> ShadowToast.shownToastCount() == 2);
        } finally {
            System.clearProperty("stub.down");
        }
    }

    @Test
    public void leavingBeforeTheAnswerArrivesRaisesNoError() throws InterruptedException {
        Throwable[] error = {null};
        // Catches exceptions from threads that have no handler of their own, such as a late
        // callback on a destroyed screen.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> error[0] = e);
        for (String down : new String[]{"true", "false"}) {
            System.setProperty("stub.down", down);
            // stub.hold stalls each reply until it is cleared, so destroy() runs first. Both a
            // failing and a succeeding reply are tried, and the 1 s sleep gives the late callback
            // time to run.
            System.setProperty("stub.hold", "true");
            Robolectric.buildActivity(InfosZiXUnActivity.class).setup().destroy();
            System.clearProperty("stub.hold");
            Thread.sleep(1000);
        }
        assertNull(error[0]);
    }
}
