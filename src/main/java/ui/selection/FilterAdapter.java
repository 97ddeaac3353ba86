/*
 * Shared base for the filter row delegates. It inflates the filter cell and binds title, icon and
 * divider. It also keeps positionsById, which maps a filter's objectId to its adapter position;
 * subclasses fill it while binding and read it on click to find selected rows. Titles are built as
 * spannables coloured by selection state, with an optional trailing count. Subclasses call
 * super.onBindViewHolder first, then add their own selection control and click handling.
 */
package ui.selection;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.niobiumlabs.android.apps.vallarel.R;

import app.adapter.AdapterDelegate;
import app.fragment.CurrencyFormatter;
import app.ui.AnalyticsLogger;
import app.view.ktx.ImageViewKtx;

import androidx.collection.LongSparseArray;

import gr.vallarel.utils.AppUtils;
import gr.vallarel.utils.ColorResolver;
import gr.vallarel.utils.FilterGroupUtils;

import java.util.List;

import vallarel.sdk.data.rest.model.Filter;
import vallarel.sdk.data.rest.model.FilterGroup;
import vallarel.sdk.data.rest.model.FilterMapperKt;

public abstract class FilterAdapter extends AdapterDelegate<Filter> {
    /**
     * The group whose filters are shown; its name goes into analytics and subclass click handlers
     * change its selection list.
     */
    protected final FilterGroup group;
    protected final AnalyticsLogger analytics;
    /**
     * Package-private so subclasses in this package can read and clear it; keyed by
     * Filter.objectId, valued by adapter position.
     */
    final LongSparseArray<Integer> positionsById = new LongSparseArray<>();

    /**
     * Starts true; hideCounts turns it off, and bindTitle reads it on every call.
     */
    private boolean showCount = true;
    private final CurrencyFormatter trackerFactory;
    /**
     * Resolved once from the context's theme attributes and shared by every title this adapter
     * binds.
     */
    private final ForegroundColorSpan selectedSpan;
    private final ForegroundColorSpan unselectedSpan;
    private final ForegroundColorSpan countSpan;

    FilterAdapter(
        Context context,
        LayoutInflater inflater,
        View.OnClickListener clickListener,
        FilterGroup group,
        AnalyticsLogger analytics,
        CurrencyFormatter trackerFactory
    ) {
        super(context, inflater, clickListener, null);
        this.group = group;

        selectedSpan = new ForegroundColorSpan(
            ColorResolver.resolveColorAttr(context, R.attr.colorSecondary));
        unselectedSpan = new ForegroundColorSpan(
            ColorResolver.resolveColorAttr(context, android.R.attr.textColorPrimary));
        countSpan = new ForegroundColorSpan(
            ColorResolver.resolveColorAttr(context, android.R.attr.textColorSecondary));

        this.analytics = analytics;
        this.trackerFactory = trackerFactory;
    }

    private void bindIcon(FilterViewHolder holder, Filter filter) {
        // An icon shows only when the group uses the icon display type, is not combined according
        // to FilterGroupUtils, and the filter has an icon; otherwise the view is hidden, so a
        // recycled holder never keeps an earlier icon visible.
        if (group.isIconDisplayType() && !FilterGroupUtils.isCombined(group) && FilterMapperKt.getHasIcon(filter)) {
            holder.icon.setVisibility(View.VISIBLE);
            // The dark-mode flag is passed to getImage to choose which image variant to load.
            boolean tintIcon = AppUtils.isDarkMode(context);
            String iconUrl = FilterMapperKt.toIconWithBackground(filter).getIcon().getImage(tintIcon).getUrl();
            ImageViewKtx.loadUrl(holder.icon, iconUrl);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new FilterViewHolder(inflater.inflate(R.layout.blp_cell_filter, parent, false));
    }

    /**
     * Affects only titles bound afterwards; titles already on screen keep their count until they
     * are rebound.
     */
    public void hideCounts() {
        this.showCount = false;
    }

    boolean isPositionVisible(GridLayoutManager layoutManager, int position) {
        // Inclusive check against the first and last visible positions. When nothing is visible
        // both calls return NO_POSITION (-1), so no real position passes.
        return position >= layoutManager.findFirstVisibleItemPosition() && position <= layoutManager.findLastVisibleItemPosition();
    }

    @Override
    public void onBindViewHolder(List<Filter> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Filter filter = items.get(position);

        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        // The row's tag is the Filter, which click handlers read back to learn which filter was
        // tapped.
        filterViewHolder.itemView.setTag(filter);

        bindTitle(filter, filterViewHolder.title);
        bindIcon(filterViewHolder, filter);

        // The last row hides its divider; with 5 items, only position 4 shows none.
        filterViewHolder.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Called on bind and by the click handlers, which use it to recolour a single title after its
     * selected flag changes.
     */
    void bindTitle(Filter filter, TextView title) {
        String titleString;
        if (showCount) {
            // The split below expects this formatted title to end with the count inside its last
            // parentheses.
            titleString = getFormattedString(R.string.cell_filter_title, filter.name, filter.count);
        } else {
            titleString = filter.name.getText();
        }

        /* Setup text span */
        SpannableStringBuilder builder = new SpannableStringBuilder(titleString);
        // Colour boundary. With counts it is the index of the last '(': if the format yields "Red
        // (12)", the name span covers indices 0 to 4 ("Red ") and the count span covers 4 to 8.
        // Without counts it is the name's full length.
        int nameLength = showCount ? titleString.lastIndexOf('(') : filter.name.getText().length();
        if (filter.selected) {
            // Name colour follows the selected flag; INCLUSIVE_INCLUSIVE lets the span grow if
            // text is inserted at either edge.
            builder.setSpan(selectedSpan, 0, nameLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            builder.setSpan(unselectedSpan, 0, nameLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        if (showCount) {
            builder.setSpan(countSpan, nameLength, titleString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        title.setText(builder);
    }

    /**
     * Holds every child view either subclass uses; each subclass makes its own selection control,
     * radio or box, visible on bind.
     */
    static class FilterViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView enabledBox;
        CompoundButton enabledRadio;
        View divider;
        ShapeableImageView icon;

        FilterViewHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.filter_title);
            enabledBox = (ImageView) view.findViewById(R.id.filter_enabled_box);
            enabledRadio = (CompoundButton) view.findViewById(R.id.filter_enabled_radio);
            divider = view.findViewById(R.id.filter_divider);
            icon = (ShapeableImageView) view.findViewById(R.id.filter_icon);
        }
    }

}
