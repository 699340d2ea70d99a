// Stand-in for an auto-scrolling ViewPager library (android.view.mfy.view.AutoScrollViewPager) that no
// registry serves: a support ViewPager that moves to the next page every 3 s between startAutoScroll and
// stopAutoScroll, wrapping to the first page after the last.
package android.view.mfy.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoScrollViewPager extends ViewPager {

    private static final long INTERVAL_MS = 3000;

    private boolean autoScroll;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!autoScroll) {
                return;
            }
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        removeCallbacks(next);
        postDelayed(next, INTERVAL_MS);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
