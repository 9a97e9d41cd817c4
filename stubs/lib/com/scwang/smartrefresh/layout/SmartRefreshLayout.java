// Pull-to-refresh 1.x stand-in (not served): pull down at the top refreshes, up at the end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private View footer;
    private SimpleMultiPurposeListener listener;
    private float downY;
    private boolean atTop, atEnd, busy;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshFooter(View footer) {
        this.footer = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        this.listener = listener;
    }

    /**
     * Refresh or load-more fires only on release after more than 24 px of vertical travel, and no
     * header is shown, unlike the library, which draws a header that follows the finger while
     * pulling.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            atTop = !getChildAt(0).canScrollVertically(-1);
            atEnd = !getChildAt(0).canScrollVertically(1);
        } else if (action == MotionEvent.ACTION_UP && !busy && Math.abs(dy) > 24 && (atTop && dy > 0 || atEnd && dy < 0)) {
            busy = true;
            if (dy > 0) {
                listener.onRefresh(this);
            } else {
                footer.setVisibility(VISIBLE);
                listener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(() -> busy = false, delayed);
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(() -> {
            busy = false;
            footer.setVisibility(GONE);
        }, delayed);
    }
}
