/*
 * Stand-in for the Banner 1.4 API (com.youth.banner): an image carousel. It shows the given images
 * through the given ImageLoaderInterface as pages of a ViewPager, with a dot (or "n/total") indicator,
 * the chosen page animation, auto-play every delayTime ms once start() is called (paused while touched
 * or detached), and OnBannerListener.OnBannerClick(position) on a page tap.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.PageTransformer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {

    private static final String TAG = "banner";

    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int delayTime = BannerConfig.TIME;
    private int indicatorGravity = BannerConfig.CENTER;
    private final List<Object> imageUrls = new ArrayList<>();
    private final List<View> imageViews = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final TextView numIndicator;
    private final int dotSize;
    private boolean started;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = imageViews.size();
            if (count > 1) {
                // Auto-play wraps from the last page back to page 0 without animation in this
                // stub, whereas Banner 1.4 loops seamlessly by padding the pager with extra edge
                // pages.
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = (int) (8 * density + 0.5f);
        int margin = (int) (10 * density + 0.5f);

        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.addOnPageChangeListener(this);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.setMargins(margin, margin, margin, margin);
        addView(indicator, indicatorParams);

        numIndicator = new TextView(context);
        numIndicator.setTextColor(Color.WHITE);
        numIndicator.setVisibility(GONE);
        LayoutParams numParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        numParams.setMargins(margin, margin, margin, margin);
        addView(numIndicator, numParams);
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Instantiates the transformer class and applies it to the pages. */
    public Banner setBannerAnimation(Class<? extends PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            Log.e(TAG, "cannot create the page transformer " + transformer, e);
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** BannerConfig.LEFT, CENTER or RIGHT. */
    public Banner setIndicatorGravity(int type) {
        this.indicatorGravity = type;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls.clear();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        return this;
    }

    /** Builds the pages and the indicator from the images, then starts auto-play. */
    public Banner start() {
        buildPages();
        buildIndicator();
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(0, false);
        started = true;
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        removeCallbacks(autoPlayTask);
        if (started && imageViews.size() > 1) {
            postDelayed(autoPlayTask, delayTime);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(autoPlayTask);
    }

    private void buildPages() {
        imageViews.clear();
        if (imageLoader == null) {
            Log.e(TAG, "no image loader set; call setImageLoader before start");
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            View page = imageLoader != null ? imageLoader.createImageView(getContext()) : null;
            if (page == null) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page = imageView;
            }
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), imageUrls.get(i), page);
            }
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            imageViews.add(page);
        }
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        int count = imageViews.size();
        // No title is ever drawn in this stub. NUM_INDICATOR_TITLE shows only the "n/total" text,
        // and the CIRCLE_INDICATOR_TITLE styles show only dots. Banner 1.4 adds a title bar for
        // these styles.
        boolean numbers = bannerStyle == BannerConfig.NUM_INDICATOR || bannerStyle == BannerConfig.NUM_INDICATOR_TITLE;
        boolean dots = !numbers && bannerStyle != BannerConfig.NOT_INDICATOR;
        indicator.setVisibility(dots && count > 1 ? VISIBLE : GONE);
        numIndicator.setVisibility(numbers && count > 1 ? VISIBLE : GONE);
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        switch (indicatorGravity) {
            case BannerConfig.LEFT:
                params.gravity = Gravity.BOTTOM | Gravity.START;
                break;
            case BannerConfig.RIGHT:
                params.gravity = Gravity.BOTTOM | Gravity.END;
                break;
            default:
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
        }
        indicator.setLayoutParams(params);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            lp.leftMargin = dotSize / 2;
            lp.rightMargin = dotSize / 2;
            indicator.addView(dot, lp);
        }
        showSelected(0);
    }

    private void showSelected(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(circle);
        }
        numIndicator.setText((position + 1) + "/" + imageViews.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        showSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** A finger on the banner pauses auto-play until it is lifted. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = imageViews.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
