/*
 * Hosts SkuMapFragment with a bottom-to-top slide when it opens and closes. start() packs the sku
 * id, the sku context and an opened-from value into the intent. onCreate reads them back and
 * passes them to the fragment through a FragmentSwitcher.
 */
package gr.vallarel.ui.sku.map;

import android.content.Intent;
import android.os.Bundle;

import app.screen.base.BasePresenterActivity;

import com.niobiumlabs.android.apps.vallarel.R;

import app.fragment.FragmentSwitcher;

import viewmodel.MarketplaceProductViewModel;

import vallarel.sdk.domain.entities.sku.SkuContext;

/**
 * An activity used to contain the {@link SkuMapFragment}.
 */
public final class ProductLocationsMapActivity
    extends MapActivityBase<mvp.MvpView, MarketplaceProductViewModel> implements mvp.MvpView {

  /** Start the activity. */
  public static void start(
      BasePresenterActivity baseActivity, long skuId, SkuContext skuContext) {
    baseActivity.startActivity(
        new Intent(baseActivity, ProductLocationsMapActivity.class)
            .putExtra("abstract_sku_id", skuId)
            .putExtra("sku_context", skuContext)
            .putExtra("map_opened_from", 1));
  }

  /** Called when the activity is first created. */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_sku_map);

    overridePendingTransition(R.anim.activity_open_translate_bottom_top, R.anim.activity_no_op);

    setUpFragment();
  }

  private void setUpFragment() {
    // Missing extras fall back to 0 or null; for example, an intent without them gives skuId 0.
    final long skuId = getIntent().getLongExtra("abstract_sku_id", 0);
    final SkuContext skuContext = getIntent().getParcelableExtra("sku_context");
    final int openedFrom = getIntent().getIntExtra("map_opened_from", 0);

    FragmentSwitcher switcher =
        new FragmentSwitcher(getSupportFragmentManager(), R.id.fragment_container);
    // The lambda captures the extras read above, so the fragment is built with them.
    switcher.register("sku_map_settings",
        () -> SkuMapFragment.newInstance(skuId, skuContext, openedFrom));
    switcher.show("sku_map_settings", null, false);
  }

  @Override
  public void finish() {
    super.finish();
    // Called after super.finish so the closing slide replaces the default exit animation.
    overridePendingTransition(R.anim.activity_no_op, R.anim.activity_close_translate_bottom_top);
  }

  /** Creates the presenter of this activity. */
  @Override
  public MarketplaceProductViewModel createPresenter() {
    return new MarketplaceProductViewModel();
  }
}
