/*
 * Runs the second step of the shoe-size wizard: it lists the sizes of the brand picked earlier in
 * a grid whose column count is computed from screen resources. A tapped size is logged and handed
 * to SizesPresenter, which may answer with showSuggestions to move through the shared
 * SizesPickerViewModel to SizeSuggestionsFragment. The lifecycle order matches the brands step.
 * Views are bound in onViewCreated, then onActivityCreated gets the view model and either
 * dismisses the picker when there is no sku or loads sizes for the brand. Analytics and navigation
 * are skipped whenever sku is null.
 */
package gr.vallarel.ui.sku.sizes.shoeswizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import gr.vallarel.ui.common.sizes.suggestions.SizeSuggestionsFragment;
import gr.vallarel.utils.ViewUtils;

import java.util.List;

import javax.inject.Inject;

import vallarel.sdk.domain.entities.sizes.Brand;
import vallarel.sdk.domain.entities.sizes.BrandSizesWizard;
import vallarel.sdk.domain.entities.sizes.Size;
import vallarel.sdk.domain.entities.sku.Sku;

public final class ShoesWizardSizesFragment extends BaseFragment<SizesView, SizesPresenter>
    implements SizesView, View.OnClickListener {

  private final Sku sku;
  private final BrandSizesWizard brandSizesWizard;
  /**
   * The brand whose sizes are loaded and whose name is added to the analytics events below.
   */
  private final Brand brand;

  @Inject
  AnalyticsLogger analytics;

  @BindView(R.id.sku_sizes_header_back_action)
  ImageView mBackAction;
  @BindView(R.id.sku_sizes_header_title)
  TextView mTitle;
  @BindView(R.id.sku_sizes_header_close_action)
  ImageView mCloseAction;
  @BindView(android.R.id.list)
  RecyclerView mList;

  private SizesPickerViewModel viewModel;

  public ShoesWizardSizesFragment() {
    // A re-created fragment has no sku and a placeholder brand named "Unknown". It then dismisses
    // itself in onActivityCreated before loading anything.
    this(null, new BrandSizesWizard(), Brand.fromName("Unknown"));
  }

  public ShoesWizardSizesFragment(Sku sku, BrandSizesWizard brandSizesWizard,
      Brand selectedBrand) {
    this.sku = sku;
    this.brandSizesWizard = brandSizesWizard;
    this.brand = selectedBrand;
  }

  @Override
  public void setData(List<Size> sizes) {
    final SizesAdapter adapter = (SizesAdapter) mList.getAdapter();
    // Sizes that arrive before onViewCreated has installed the adapter are dropped.
    if (adapter == null) {
      return;
    }

    adapter.setItems(sizes);
  }

  @Override
  public void showSuggestions(List<Size> suggestions) {
    if (sku == null) return;

    // Besides the suggested sizes, the next step gets the sku's own sizes and category, the shoes
    // picker theme, and two helpers that add the sku id and brand name to its analytics.
    viewModel.navigate("sku.sizes.suggestions",
        new SizeSuggestionsFragment(suggestions, sku.getSizes(),
            sku.getCategory(),
            R.style.SkzTheme_Sku_Sizes_Picker_Shoes,
            p -> addSkuIdForSuggestions(p),
            p -> addBrandNameForSuggestions(p)));
  }

  @Override public SizesPresenter createPresenter() {
    // The brand is not passed here. It reaches the presenter later through loadSizes in
    // showSizeGuide.
    return new SizesPresenter(sku, brandSizesWizard);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Activity-scoped, so this is the same view model the brands step used, and navigate and
    // dismiss act on the shared picker.
    viewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory())
        .get(SizesPickerViewModel.class);

    // With no sku, the picker closes and no sizes are requested.
    if (sku == null) {
      viewModel.dismiss();
      return;
    }

    showSizeGuide();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.sku_sizes_bottom_sheet__brand_sizes, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The column count is worked out once per view creation from the activity, the circle button
    // size and the medium-large margin. The margin is passed both as a rounded pixel int and as a
    // float dimension.
    final int spanCount = ViewUtils.calculateColumnCount(requireActivity(),
        getResources().getDimensionPixelSize(R.dimen.filters_header_circle_button_size),
        getResources().getDimensionPixelSize(R.dimen.default_medium_large_margin),
        getResources().getDimension(R.dimen.default_medium_large_margin));

    ButterKnife.bind(this, view);
    mTitle.setText(R.string.shoes_wizard_sizes_title);
    mList.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    // The adapter is given this fragment as its listener, so taps on size cells reach onClick with
    // the cell_sku_size_value id.
    mList.setAdapter(new SizesAdapter(getContext(), this));
  }

  @OnClick({R.id.sku_sizes_header_back_action, R.id.sku_sizes_header_close_action})
  @Override
  public void onClick(View view) {
    final int id = view.getId();
    if (id == R.id.sku_sizes_header_back_action) {
      presenter.onBackClick();
    } else if (id == R.id.sku_sizes_header_close_action) {
      presenter.onCloseClick();

    } else if (id == R.id.cell_sku_size_value) {
      // This returns before the cast, so without a sku a size tap neither logs nor reaches the
      // presenter.
      if (sku == null) return;

      // The Size object travels on the cell's tag, so each cell's tag must hold a Size for this
      // cast to work.
      Size selectedSize = (Size) ((TextView) view).getTag();
      analytics.logEvent("sku_wizard_brand_size_click",
          AnalyticsParams.of(this::addSkuIdForSizeClick,
              p -> p.putString("size_value", selectedSize.value),
              this::addBrandNameParam));
      // The event is logged before the presenter is told, so the click is recorded even if the
      // presenter goes on to navigate.
      presenter.onSizeSelected(selectedSize);
    }
  }

  @Override public void hideLoading() {
    viewModel.hideLoading();
  }

  @Override public void showSizeGuide() {
    // Sizes are loaded for the brand fixed at construction, not for one chosen at runtime.
    presenter.loadSizes(brand);
  }

  @Override public void close() {
    if (sku == null) return;

    // The step value "select_brand_size" separates this close event from the brands step's
    // "select_brand".
    analytics.logEvent("sku_wizard_close_click",
        AnalyticsParams.of(this::addSkuId, p -> p.putString("step", "select_brand_size")));

    viewModel.dismiss();
  }

  /**
   * Dereferences brand.name. The constructors supply a brand in both paths, the no-argument one
   * through Brand.fromName.
   */
  private AnalyticsParams addBrandNameParam(AnalyticsParams p) {
    return p.putString("brand_name", brand.name);
  }

  /**
   * All three sku-id helpers depend on sku being non-null, which their callers check first.
   */
  private AnalyticsParams addSkuId(AnalyticsParams p) {
    return p.putLong("sku_id", sku.getId());
  }

  private AnalyticsParams addSkuIdForSizeClick(AnalyticsParams p) {
    return p.putLong("sku_id", sku.getId());
  }

  private AnalyticsParams addSkuIdForSuggestions(AnalyticsParams p) {
    return p.putLong("sku_id", sku.getId());
  }

  private AnalyticsParams addBrandNameForSuggestions(AnalyticsParams p) {
    return p.putString("brand_name", brand.name);
  }
}
