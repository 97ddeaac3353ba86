/*
 * Draws price filter groups, meaning filterType 0, as a RangeBar with from and to labels. The
 * bar's ticks run from 0 to the highest priceMax among the group's filters. isForViewType both
 * picks the type and records that range in minIndex and maxIndex. onBindViewHolder uses them to
 * set up the bar once and then applies the shared filtersSnapshot. Moving a pin updates the labels
 * and writes both bounds back to the snapshot.
 */
package gr.vallarel.ui.listing.filters.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;
import com.rangebar.RangeBar;

import java.util.List;

import vallarel.sdk.domain.entities.filters.FiltersSnapshot;
import vallarel.sdk.model.Filter;
import vallarel.sdk.model.FilterGroup;

public class PriceFilterGroupAdapterDelegate extends BaseFilterGroupAdapterDelegate {
  private int minIndex, maxIndex;
  /**
   * Shared by every holder this delegate creates; reset for each new holder and set once a bind
   * finishes the bar setup.
   */
  private boolean rangeInitialized = false;

  public PriceFilterGroupAdapterDelegate(Context context, LayoutInflater inflater, View.OnClickListener listener) {
    super(context, inflater, listener);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    // A new holder's bar has no ticks yet, so the next bind must run the setup block again.
    rangeInitialized = false;
    return new PriceFilterGroupViewHolder(inflater.inflate(R.layout.cell_price_filter_group, parent, false), this);
  }

  @Override public boolean isForViewType(List<FilterGroup> items, int position) {
    if (items.get(position).filterType == 0) {
      float maxPrice = 0;

      for (Filter filter : items.get(position).filters) {
        if (filter.priceMax == null) {
          continue;
        }
        // Parsed as a float and later truncated. Example: priceMax values "149.9" and "300" give
        // maxIndex 300. Filters without priceMax are skipped, and if none has one, maxIndex stays
        // 0. A string Float.parseFloat cannot read throws NumberFormatException.
        float filterPrice = Float.parseFloat(filter.priceMax);
        if (filterPrice > maxPrice) {
          maxPrice = filterPrice;
        }
      }

      this.minIndex = 0;
      this.maxIndex = (int) maxPrice;

      return true;
    } else {
      return false;
    }
  }

  @Override public void onBindViewHolder(List<FilterGroup> items, int position,
                                           RecyclerView.ViewHolder holder, List<Object> payloads) {
    PriceFilterGroupViewHolder gr = (PriceFilterGroupViewHolder) holder;

    int selectedMinIndex = this.minIndex;
    int selectedMaxIndex = this.maxIndex;

    if (!rangeInitialized) {
      gr.bindPriceLabels(selectedMinIndex, selectedMaxIndex);
      // One tick per whole price from 0 to maxIndex inclusive, so maxIndex 300 gives 301 ticks.
      gr.priceRangeBar.setTickCount(this.maxIndex + 1);
      gr.priceRangeBar.m(this.minIndex, this.maxIndex);

      // If the int cast saturated, this returns with rangeInitialized still false, so the snapshot
      // is not applied and updateRangeFilter ignores pin moves.
      if (this.maxIndex == Integer.MAX_VALUE) {
        return;
      }

      gr.priceRangeBar.m(selectedMinIndex, selectedMaxIndex);
      rangeInitialized = true;
    }

    FiltersSnapshot selectedFiltersState = this.filtersSnapshot;

    if (selectedFiltersState != null) {
      if (selectedFiltersState.hasMinPrice()) {
        selectedMinIndex = selectedFiltersState.getMinPrice();
        // A stored minimum at or past the right pin is moved one below it, so the left and right
        // pins never land on the same tick.
        if (selectedMinIndex >= gr.priceRangeBar.getRightIndex()) {
          selectedMinIndex = gr.priceRangeBar.getRightIndex() - 1;
        }
      }
      if (selectedFiltersState.hasMaxPrice()) {
        selectedMaxIndex = selectedFiltersState.getMaxPrice();
        // A saved maximum is capped at the last tick; for example, a saved 500 with maxIndex 300
        // becomes 300.
        if (selectedMaxIndex > this.maxIndex) {
          selectedMaxIndex = this.maxIndex;
        }
      }
    }

    // Reached on every bind after setup, with the snapshot's bounds, or with minIndex and maxIndex
    // when there is no snapshot.
    gr.priceRangeBar.m(selectedMinIndex, selectedMaxIndex);
  }

  protected void updateRangeFilter(int leftPinIndex, int rightPinIndex) {
    FiltersSnapshot selectedFiltersState = this.filtersSnapshot;

    // Pin callbacks that arrive before setup has finished, or when there is no snapshot, change
    // nothing.
    if (selectedFiltersState == null || !rangeInitialized) {
      return;
    }

    // A pin at either end means no bound on that side and is stored as -1. Example: pins 0 and 120
    // with maxIndex 300 store a minimum of -1 and a maximum of 120.
    if (leftPinIndex == this.minIndex) {
      selectedFiltersState.setMinPrice(
          -1
      );
    } else {
      selectedFiltersState.setMinPrice(leftPinIndex);
    }

    if (rightPinIndex == this.maxIndex) {
      selectedFiltersState.setMaxPrice(
          -1
      );
    } else {
      selectedFiltersState.setMaxPrice(rightPinIndex);
    }
  }

  static class PriceFilterGroupViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.price_range_bar) RangeBar priceRangeBar;
    @BindView(R.id.price_title_layout) LinearLayout priceTitleLayout;
    @BindView(R.id.price_from) TextView priceMinTextView;
    @BindView(R.id.price_to_title) TextView priceBetweenTextView;
    @BindView(R.id.price_to) TextView priceMaxTextView;

    PriceFilterGroupAdapterDelegate delegate;

    PriceFilterGroupViewHolder(View v, PriceFilterGroupAdapterDelegate adapterDelegate) {
      super(v);
      ButterKnife.bind(this, v);
      this.delegate = adapterDelegate;

      priceRangeBar.setOnRangeBarChangeListener(
          (rangeBar, leftPinIndex, rightPinIndex) -> onRangeChanged(adapterDelegate, rangeBar, leftPinIndex, rightPinIndex));

      priceRangeBar.setVisibility(View.VISIBLE);
      priceTitleLayout.setVisibility(View.VISIBLE);
      priceRangeBar.setVisibility(View.VISIBLE);
    }

    private void bindPriceLabels(int minPrice, int maxPrice) {
      // The upper label uses the max pattern only when the right pin is on the last tick; the
      // lower label always uses the plain pattern.
      int pricePattern = (maxPrice == delegate.maxIndex) ?
          R.string.filters_prices_price_format_max : R.string.filters_prices_price_format;

      priceMinTextView.setText(itemView.getResources()
          .getString(R.string.filters_prices_price_format, minPrice));
      priceMaxTextView.setText(itemView.getResources()
          .getString(pricePattern, maxPrice));
    }

    private void onRangeChanged(
        PriceFilterGroupAdapterDelegate adapterDelegate,
        RangeBar rangeBar, int leftPinIndex, int rightPinIndex) {
      bindPriceLabels(leftPinIndex, rightPinIndex);
      // Labels are updated before the snapshot, so they follow the pins even while
      // updateRangeFilter is still ignoring changes.
      adapterDelegate.updateRangeFilter(leftPinIndex, rightPinIndex);
    }
  }
}
