/*
 * A view that shows how many products are in the compare list for one category and opens
 * CompareActivity when its text is tapped. bind sets the category and listener, creates the
 * fetcher once and refreshes the count. A change to the shared preference key "sku.compare.list"
 * reloads the products, tells the listener and updates the count. The view attaches to the manager
 * at inflation or window attach, and detaches from it at window detach. bind, the lifecycle
 * callbacks and the preference callback all return early while compareSkuManager is null.
 */
package gr.vallarel.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.compare.CompareActivity;
import gr.vallarel.utils.CompareSkuFetcher;
import gr.vallarel.utils.CompareSkuManager;

import java.util.List;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;
import params.ParamsBuilder;
import vallarel.sdk.data.rest.model.Sku;

public class SkuComparisonButton extends SkuComparisonButtonBase implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * -1 means no category is bound, and updateCount then hides the view.
     */
    private long categoryId = -1;

    private TextView countText;
    private CompareListener listener;
    /**
     * Set once the view is attached to the manager, so onAttachedToWindow does not attach again
     * after onFinishInflate.
     */
    private boolean managerAttached;
    CompareSkuManager compareSkuManager;
    CompareSkuFetcher compareSkuFetcher;
    AnalyticsTracker analytics;

    public SkuComparisonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initView() {

        inflate(getContext(), R.layout.compare_component, this);
        countText = (TextView) findViewById(R.id.compare_component_text);
        // Only the count text reacts to taps.
        countText.setOnClickListener(view -> onCompareClick(view));
    }

    private void onCompareClick(View view) {

        // The tracked count is the number of products in the compare list for this category.
        long count = compareSkuManager.getSkus(categoryId, compareSkuFetcher).size();

        // The count goes out both as the event value and as the "nr_results" parameter.
        analytics.track(
            new AnalyticsEvent("compare_click", "compare", "compare/click", "", count),
            ParamsBuilder.build(b -> b.put("nr_results", count))
        );

        Intent intent = new Intent(getContext(), CompareActivity.class);
        // CompareActivity receives the category id under the "category" extra.
        intent.putExtra("category", categoryId);
        getContext().startActivity(intent);
    }

    private void updateCount(List<Sku> skus) {

        if (categoryId == -1) {
            setVisibility(GONE);
            return;
        }

        int count = skus.size();
        // An empty compare list hides the view instead of showing zero.
        if (count == 0) {
            setVisibility(GONE);
            return;
        }

        // The plural form is chosen by count, and count is also formatted into the text.
        countText.setText(getResources().getQuantityString(R.plurals.listing_fragment_compare_title, count, count));
        setVisibility(VISIBLE);
    }

    public void bind(long categoryId, CompareListener listener) {

        // Without a manager, bind keeps categoryId at -1 and the listener unset.
        if (compareSkuManager == null)
            return;

        this.categoryId = categoryId;
        this.listener = listener;

        // The fetcher is created on the first bind and reused afterwards.
        if (compareSkuFetcher == null)
            compareSkuFetcher = new CompareSkuFetcher(compareSkuManager, analytics);

        updateCount(compareSkuManager.getSkus(categoryId, compareSkuFetcher));
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips the attach when onFinishInflate already did it.
        if (compareSkuManager == null || managerAttached) {
            return;
        }
        compareSkuManager.attach(this);
        managerAttached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (compareSkuManager == null) {
            return;
        }

        // Pairs with attach in onFinishInflate or onAttachedToWindow.
        compareSkuManager.detach();
        // Clearing the flag lets the next onAttachedToWindow attach again.
        managerAttached = false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (compareSkuManager == null) {
            return;
        }
        compareSkuManager.attach(this);
        managerAttached = true;
        // The layout is inflated only when a manager was present at inflation.
        initView();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (compareSkuManager == null) {
            return;
        }

        // Other preference keys are ignored, and the listener hears of new products before the
        // count is redrawn.
        if (TextUtils.equals(key, "sku.compare.list")) {
            List<Sku> skus = compareSkuManager.getSkus(categoryId, compareSkuFetcher);
            if (listener != null) listener.onSkusLoaded(skus);
            updateCount(skus);
        }
    }

    /**
     * Receives the products reloaded after the compare list preference changes.
     */
    public interface CompareListener {
        void onSkusLoaded(List<Sku> skus);
    }

}
