/*
 * Binds the price-history panel: a line chart with starting and current date labels, a tab row, an
 * alert group, and an empty-state label and progress bar. inflate places the layout's views into a
 * caller-supplied parent and then binds from there. bind resolves the seven children in a fixed
 * order and throws on the first missing one, naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a merge-style layout: the root is the parent the layout was inflated into, which is why it
 * is typed only as View.
 */
public final class PriceHistoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LineChart priceChart;

  @NonNull
  public final TextView nowDateLabel;

  @NonNull
  public final TabLayout priceTabLayout;

  /**
   * A ConstraintLayout Group: setting its visibility changes the visibility of the views it
   * references.
   */
  @NonNull
  public final Group priceAlertGroup;

  @NonNull
  public final TextView skuPriceHistoryEmpty;

  @NonNull
  public final ProgressBar skuPriceHistoryLoading;

  @NonNull
  public final TextView startingDateLabel;

  private PriceHistoryBinding(@NonNull View rootView, @NonNull LineChart priceChart,
      @NonNull TextView nowDateLabel, @NonNull TabLayout priceTabLayout,
      @NonNull Group priceAlertGroup, @NonNull TextView skuPriceHistoryEmpty,
      @NonNull ProgressBar skuPriceHistoryLoading, @NonNull TextView startingDateLabel) {
    this.rootView = rootView;
    this.priceChart = priceChart;
    this.nowDateLabel = nowDateLabel;
    this.priceTabLayout = priceTabLayout;
    this.priceAlertGroup = priceAlertGroup;
    this.skuPriceHistoryEmpty = skuPriceHistoryEmpty;
    this.skuPriceHistoryLoading = skuPriceHistoryLoading;
    this.startingDateLabel = startingDateLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Works like the labeled blocks elsewhere: id is assigned before each lookup. For example, if
    // the tab layout is missing, the chart and now-date lookups have already succeeded, id holds
    // the tab layout id, and the break reaches the error below.
    missingId: {
      // The chart is found under the id chart, not under an id that matches its field name.
      id = R.id.chart;
      LineChart priceChart = ViewBindings.findChildViewById(rootView, id);
      if (priceChart == null) {
        break missingId;
      }

      id = R.id.now_date_label;
      TextView nowDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (nowDateLabel == null) {
        break missingId;
      }

      id = R.id.price_tablayout;
      TabLayout priceTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceTabLayout == null) {
        break missingId;
      }

      id = R.id.sku_price_alert_group;
      Group priceAlertGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceAlertGroup == null) {
        break missingId;
      }

      id = R.id.sku_price_history_empty;
      TextView skuPriceHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (skuPriceHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.sku_price_history_loading;
      ProgressBar skuPriceHistoryLoading = ViewBindings.findChildViewById(rootView, id);
      if (skuPriceHistoryLoading == null) {
        break missingId;
      }

      id = R.id.starting_date_label;
      TextView startingDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (startingDateLabel == null) {
        break missingId;
      }

      // No cast here, so any View can serve as the root as long as all seven ids are found beneath
      // it.
      return new PriceHistoryBinding(rootView, priceChart, nowDateLabel, priceTabLayout,
          priceAlertGroup, skuPriceHistoryEmpty, skuPriceHistoryLoading, startingDateLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PriceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent fails here with a message
    // naming the parameter instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent given, inflate attaches the layout's views to it. The return value is ignored,
    // and bind searches parent instead.
    inflater.inflate(R.layout.layout_price_history, parent);
    // Because the lookups run over the whole parent, they can also match views that parent held
    // before inflation if those views share one of these ids.
    return bind(parent);
  }
}
