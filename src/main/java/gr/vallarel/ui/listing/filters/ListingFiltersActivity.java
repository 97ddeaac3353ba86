/*
 * Hosts the listing filter screen. On first creation it reads the current filter snapshot, the
 * available filters and any extra filter groups from the launching intent. It then shows a
 * filter-groups fragment built from them in the single fragment container. Each fragment that
 * attaches is handed to a tracker set up from a listing-filters component, and opening and closing
 * use paired slide and scale transitions.
 */
package gr.vallarel.ui.listing.filters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.core.navigation.FragmentNavigator;
import gr.vallarel.ui.common.BaseActivity;
import gr.vallarel.ui.common.presenter.DefaultPresenter;
import gr.vallarel.ui.listing.di.FragmentTracker;

import java.util.List;

import vallarel.sdk.domain.entities.filters.AvailableFilters;
import vallarel.sdk.domain.entities.filters.FiltersSnapshot;
import vallarel.sdk.model.FilterGroup;

public class ListingFiltersActivity extends BaseActivity {
  javax.inject.Provider<ListingFiltersViewModelFactory> viewModelProvider;

  private FragmentTracker fragmentTracker;

  /**
   * Scoped to the given activity, so every fragment that passes its host activity gets the same
   * ListingFiltersViewModel instance.
   */
  public static ListingFiltersViewModel obtainViewModel(FragmentActivity fragmentActivity) {
    return new ViewModelProvider(fragmentActivity).get(ListingFiltersViewModel.class);
  }

  @Override public DefaultPresenter createPresenter() {
    return new DefaultPresenter();
  }

  @Override public void finish() {
    super.finish();
    // Called after super.finish so this closing transition replaces the default one.
    overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate_bottom_top);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Built before super.onCreate, because fragments restored during that call may already be
    // attached and reach onFragmentAttached, which uses the tracker.
    fragmentTracker = new FragmentTracker(getApplicationContext(),
        component -> component.listingFiltersComponentBuilder().build());

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_listing_filters);

    overridePendingTransition(R.anim.activity_open_translate_bottom_top, R.anim.activity_close_scale);

    FiltersSnapshot filterState = getIntent().getParcelableExtra("listing_filter_state");
    AvailableFilters availableFilters = getIntent().getParcelableExtra("meta_available_filters");
    List<FilterGroup> extraFilterGroups = getIntent().getParcelableArrayListExtra("meta_extra_filter_groups");

    // Only a fresh start adds the fragment; after recreation the fragment manager restores it, so
    // the extras read above are used only on this path.
    if (savedInstanceState == null) {
      FragmentNavigator navigator = new FragmentNavigator(getSupportFragmentManager(), R.id.fragment_container);

      navigator.register(
          "filter_groups_tag",
          () -> ListingFilterGroupsFragment.newInstance(filterState, availableFilters, extraFilterGroups)
      );

      navigator.show("filter_groups_tag", null, true);
    }
  }

  @Override protected void onFragmentAttached(Fragment fragment) {
    super.onFragmentAttached(fragment);

    fragmentTracker.track(fragment);
  }

}
