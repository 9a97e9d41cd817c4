// Banner 1.x stand-in (not served): pages images with their titles, by itself, and reports taps.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class Banner extends FrameLayout {

    private final ImageView image;
    private final TextView title;
    private List<?> images = List.of();
    private List<String> titles;
    private ImageLoader loader;
    private boolean autoPlay;
    private int delay, current;
    private final Runnable turn = () -> show(current + 1);

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        addView(image);
        title = new TextView(context);
        title.setTextColor(0xFFFFFFFF);
        title.setBackgroundColor(0x99000000);
        addView(title, new LayoutParams(-1, -2, Gravity.BOTTOM));
    }

    public void setImageLoader(ImageLoader loader) {
        this.loader = loader;
    }

    /**
     * Any nonzero style shows titles here, whereas the library shows them only for its title
     * styles.
     */
    public void setBannerStyle(int style) {
        title.setVisibility(style == 0 ? GONE : VISIBLE);
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDelayTime(int delay) {
        this.delay = delay;
    }

    /**
     * Empty because this stub draws no indicator; the library places its indicator by this
     * gravity.
     */
    public void setIndicatorGravity(int gravity) {
    }

    public void setOnBannerListener(OnBannerListener listener) {
        setOnClickListener(v -> listener.OnBannerClick(current));
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void setBannerTitles(List<String> titles) {
        this.titles = titles;
    }

    public void start() {
        show(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(turn);
    }

    private void show(int page) {
        removeCallbacks(turn);
        if (!images.isEmpty()) {
            current = page % images.size();
            loader.displayImage(getContext(), images.get(current), image);
            title.setText(titles.get(current));
            if (autoPlay) {
                postDelayed(turn, delay);
            }
        }
    }
}
