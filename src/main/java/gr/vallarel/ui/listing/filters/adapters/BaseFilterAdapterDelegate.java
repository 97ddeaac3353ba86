/*
 * Base for adapter delegates that draw one Filter per row of a filter group in the cell_filter
 * layout. Binding a row tags it with its Filter and styles the title. It shows a color dot only
 * for colored groups and filters and hides the divider under the last row. Title colors come from
 * theme attributes resolved once in the constructor, and hideCounts switches later binds from name
 * plus count to the bare name.
 */
package gr.vallarel.ui.listing.filters.adapters;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.collection.SparseArrayCompat;

import com.niobiumlabs.android.apps.vallarel.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.AnalyticsLogger;
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;
import gr.vallarel.utils.FilterGroupUtils;
import gr.vallarel.utils.ViewUtils;
import gr.vallarel.widgets.ktx.ImageViewKt;

import java.util.List;

import vallarel.sdk.model.Filter;
import vallarel.sdk.model.FilterGroup;

public abstract class BaseFilterAdapterDelegate extends BaseAdapterDelegate<Filter> {
  protected final FilterGroup filterGroup;
  protected final AnalyticsLogger tracker;

  final SparseArrayCompat<Integer> positionMap = new SparseArrayCompat<>();

  private boolean showCount = true;
  private final ForegroundColorSpan accentColorSpan;
  private final ForegroundColorSpan primaryTextSpan;
  private final ForegroundColorSpan secondaryTextSpan;

  BaseFilterAdapterDelegate(Context context, LayoutInflater inflater, View.OnClickListener listener,
                            FilterGroup filterGroup, AnalyticsLogger tracker) {
    super(context, inflater, listener, null);

    this.filterGroup = filterGroup;
    // Resolved once against the delegate's context, so every bind reuses the same three span
    // objects instead of looking up theme colors per row.
    accentColorSpan = new ForegroundColorSpan(ViewUtils.resolveColorAttr(this.context, R.attr.colorSecondary));
    primaryTextSpan = new ForegroundColorSpan(ViewUtils.resolveColorAttr(this.context, android.R.attr.textColorPrimary));
    secondaryTextSpan = new ForegroundColorSpan(ViewUtils.resolveColorAttr(this.context, android.R.attr.textColorSecondary));

    this.tracker = tracker;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return new FilterViewHolder(inflater.inflate(R.layout.cell_filter, parent, false));
  }

  /**
   * Affects only rows bound after the call; rows already on screen keep their counts until they
   * are rebound.
   */
  public void hideCounts() {
    showCount = false;
  }

  boolean isPositionVisible(GridLayoutManager layoutManager, int pos) {
    // Inclusive at both ends; when nothing is laid out both positions are RecyclerView.NO_POSITION
    // (-1), so the check is false for any real position.
    return pos >= layoutManager.findFirstVisibleItemPosition() && pos <= layoutManager.findLastVisibleItemPosition();
  }

  @Override
  public void onBindViewHolder(List<Filter> objects, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    Filter filter = objects.get(position);
    FilterViewHolder viewHolder = (FilterViewHolder) holder;

    // Stores the Filter itself on the row view, so code holding the row can read which filter it
    // shows.
    viewHolder.itemView.setTag(filter);
    bindTitle(filter, viewHolder.filterTitle);
    bindColorIcon(viewHolder, filter);
    // Example: with 4 filters, positions 0 to 2 show a divider and position 3 does not.
    viewHolder.filterDivider.setVisibility(position == objects.size() - 1 ? View.GONE : View.VISIBLE);
  }

  private void bindColorIcon(FilterViewHolder holder, Filter filter) {
    // All three conditions must hold; otherwise the icon is hidden, which also clears a dot left
    // on a recycled row.
    if (filterGroup.hasColors() && !FilterGroupUtils.hidesColorIcons(filterGroup) && filter.hasColor()) {
      holder.filterColorIcon.setVisibility(View.VISIBLE);
      ImageViewKt.applyColor(holder.filterColorIcon, filter.color);
    } else {
      holder.filterColorIcon.setVisibility(View.GONE);
    }
  }

  void bindTitle(Filter filter, TextView titleView) {
    String title;
    if (showCount) {
      title = formatString(R.string.cell_filter_title, filter.name, filter.count);
    } else {
      title = filter.name;
    }

    SpannableStringBuilder span = new SpannableStringBuilder(title);
    int countSeparatorPos;

    if (showCount) {
      // The split is at the last '(', so a name that contains parentheses still splits just before
      // the count; the cell_filter_title text therefore needs a '(' before the count. Example: if
      // the format gives "Red (12)", "Red " takes the name color and "(12)" the secondary color.
      countSeparatorPos = title.lastIndexOf('(');
    } else {
      // Without counts the whole title is the name, so the name color covers all of it.
      countSeparatorPos = filter.name.length();
    }

    if (filter.active) {
      span.setSpan(accentColorSpan, 0, countSeparatorPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    } else {
      span.setSpan(primaryTextSpan, 0, countSeparatorPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    if (showCount) {
      span.setSpan(secondaryTextSpan, countSeparatorPos, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    titleView.setText(span);
  }

  static class FilterViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.filter_title) TextView filterTitle;

    @BindView(R.id.filter_enabled_box) ImageView filterEnabledBox;
    @BindView(R.id.filter_enabled_radio) CompoundButton filterEnabledRadio;
    @BindView(R.id.filter_divider) View filterDivider;
    @BindView(R.id.filter_icon) CircleImageView filterColorIcon;

    FilterViewHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
    }
  }
}
