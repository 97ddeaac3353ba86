/*
 * Runs the first step of the shoe-size wizard: it shows brands in a two-column grid, passes taps
 * to BrandsPresenter and, when a brand is picked, moves through the shared SizesPickerViewModel to
 * the brand-sizes step. onViewCreated binds views and installs the adapter. onActivityCreated then
 * gets the activity-scoped view model and either dismisses the picker when there is no sku or asks
 * the presenter to load brands. The presenter answers through the BrandsView callbacks below.
 * Every callback that reports analytics or navigates first checks that sku is non-null.
 */
package gr.vallarel.ui.sku.sizes.shoeswizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import gr.vallarel.analytics.params.AnalyticsParams;
import gr.vallarel.ui.common.BaseFragment;
import gr.vallarel.ui.common.picker.SizesPickerViewModel;

import java.util.List;

import javax.inject.Inject;

import vallarel.sdk.domain.entities.sizes.Brand;
import vallarel.sdk.domain.entities.sizes.BrandSizesWizard;
import vallarel.sdk.domain.entities.sku.Sku;

public final class ShoesWizardBrandsFragment extends BaseFragment<BrandsView, BrandsPresenter>
    implements BrandsView, View.OnClickListener {

  /**
   * Null when the fragment is built through the no-argument constructor, which the framework uses
   * to re-create fragments. The guards below depend on this.
   */
  private final Sku sku;
  private final BrandSizesWizard brandSizesWizard;

  @Inject
  AnalyticsLogger analytics;

  @BindView(R.id.sku_sizes_header_back_action)
  ImageView mBackAction;
  @BindView(R.id.sku_sizes_header_title)
  TextView mTitle;
  @BindView(R.id.sku_sizes_header_close_action)
  ImageView mCloseAction;
  @BindView(R.id.sku_brands_more)
  ConstraintLayout mSkuBrandsMore;
  @BindView(android.R.id.list)
  RecyclerView mList;

  /**
   * Obtained with the activity as owner, so every wizard step in the same activity shares this
   * instance. It is assigned in onActivityCreated, and hideLoading, close and setData's delayed
   * expand all rely on that having run.
   */
  private SizesPickerViewModel viewModel;

  public ShoesWizardBrandsFragment() {
    this(null, new BrandSizesWizard());
  }

  public ShoesWizardBrandsFragment(Sku sku, BrandSizesWizard sizesWizard) {
    this.sku = sku;
    this.brandSizesWizard = sizesWizard;
  }

  @Override
  public void setData(List<Brand> brands) {
    // The adapter exists only after onViewCreated, so data that arrives before then is dropped.
    final BrandsAdapter adapter = (BrandsAdapter) mList.getAdapter();
    if (adapter == null) {
      return;
    }

    adapter.setItems(brands);

    // Long lists are expanded after a short delay
    if (brands.size() > 8) {
      // The threshold is strict: 9 brands post expandList after 250 ms, while 8 do not. The method
      // reference captures viewModel at posting time.
      final View rootView = requireView();
      rootView.postDelayed(viewModel::expandList, 250);
    }
  }

  @Override public BrandsPresenter createPresenter() {
    // The presenter gets the same sku and wizard state that this fragment later forwards to the
    // next step.
    return new BrandsPresenter(sku, brandSizesWizard);
  }

  @Override public void showMoreBrands() {
    // With no sku, this returns early, so the "more" row stays visible.
    if (sku == null) return;

    analytics.logEvent("sku_wizard_more_brands_click",
        AnalyticsParams.of(this::addSkuIdForMoreBrands));
    mSkuBrandsMore.setVisibility(View.GONE);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    viewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory())
        .get(SizesPickerViewModel.class);

    // With no sku, the whole picker is closed before any brands are requested.
    if (sku == null) {
      viewModel.dismiss();
      return;
    }

    showSizeGuide();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.sku_sizes_bottom_sheet__brands, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    mTitle.setText(R.string.shoes_wizard_brands_title);
    mList.setLayoutManager(new GridLayoutManager(getContext(), 2));
    // The adapter gets this fragment as its click listener, which is how brand cells reach the
    // cell_sku_brand_value branch of onClick.
    mList.setAdapter(new BrandsAdapter(getContext(), this));
  }

  @OnClick({R.id.sku_sizes_header_back_action,
      R.id.sku_sizes_header_close_action,
      R.id.sku_brands_more
  })
  @Override public void onClick(View view) {
    // Header and "more" taps arrive through the ButterKnife binding, and brand cells arrive
    // through the adapter. All of them are told apart only by id.
    final int id = view.getId();
    if (id == R.id.sku_sizes_header_back_action) {
      presenter.onBackClick();
    } else if (id == R.id.sku_sizes_header_close_action) {
      presenter.onCloseClick();
    } else if (id == R.id.sku_brands_more) {
      presenter.onMoreClick();
    } else if (id == R.id.cell_sku_brand_value) {
      // The brand is identified by the text shown in the cell, so that view must be a TextView.
      presenter.onBrandSelected(((TextView) view).getText().toString());
    }
  }

  @Override public void hideLoading() {
    viewModel.hideLoading();
  }

  @Override public void showSizeGuide() {
    presenter.loadBrands();
  }

  @Override public void close() {
    if (sku == null) return;

    analytics.logEvent("sku_wizard_close_click",
        AnalyticsParams.of(this::addSkuId, p -> p.putString("step", "select_brand")));

    viewModel.dismiss();
  }

  @Override public void onBrandClick(Brand brand) {
    if (sku == null) return;

    analytics.logEvent("sku_wizard_brand_click",
        AnalyticsParams.of(this::addSkuIdForBrandClick,
            p -> p.putString("brand_name", brand.name)));

    // The route key selects the brand-sizes step, and BrandSizesArgs carries the sku, the wizard
    // and the tapped brand to it.
    viewModel.navigate("sku.sizes.shoes.wizard.brand.sizes",
        new BrandSizesArgs(sku, brandSizesWizard, brand));
  }

  /**
   * Each sku-id helper is reached only from paths that have already returned when sku is null.
   */
  private AnalyticsParams addSkuId(AnalyticsParams p) {
    return p.putLong("sku_id", sku.getId());
  }

  private AnalyticsParams addSkuIdForBrandClick(AnalyticsParams p) {
    return p.putLong("sku_id", sku.getId());
  }

  private AnalyticsParams addSkuIdForMoreBrands(AnalyticsParams p) {
    return p.putLong("sku_id", sku.getId());
  }
}
