/*
 * Turns list scroll offsets into a maximum scroll percentage, rounded up to a multiple of 25 and
 * reported through AnalyticsLogger each time it rises. setScrollRange must be called before
 * onScrolled so pixelStep is set.
 */
package gr.vallarel.utils;

import app.ui.AnalyticsLogger;

public class ScrollDepthTracker {
    private int lastPosition;
    private long maxPercentage = 0;
    private double step;
    private AnalyticsLogger analytics;
    private int itemHeight;
    private double pixelStep;

    public ScrollDepthTracker(AnalyticsLogger analytics) {
        this.analytics = analytics;
    }

    private void reportMaxScroll() {
        if (maxPercentage == 0) {
            return; // Don't record 0 scroll
        }
        analytics.trackAnalyticsEvent("compare", "compare/sku_recycler/scroll_max_percentage", String.valueOf(lastPosition), maxPercentage);
    }

    public void onScrolled(int offset) {
        // With pixelStep 200, offset 130 gives 65, so the max becomes 75; a later 70 reports
        // nothing, and 80 moves it to 100.
        long currentScroll = Math.round((double) offset / pixelStep * 100);
        if (currentScroll > maxPercentage) {
            maxPercentage = ((currentScroll + 24) / 25) * 25; // Round scroll percentage up to a multiple of 25
            reportMaxScroll();
        }
    }

    public void setScrollRange(int lastPosition, int listSize, int itemHeight) {
        this.lastPosition = lastPosition;
        // Example: lastPosition 9 and listSize 10 give step 1.0, so with itemHeight 200 pixelStep
        // is 200.
        this.step = (double) lastPosition / (listSize - 1);
        this.itemHeight = itemHeight;
        pixelStep = step * itemHeight;
    }
}
