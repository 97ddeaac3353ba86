/*
 * Hosts the filters screen: a list of filter groups with apply and cancel buttons in a bottom bar,
 * plus a child fragment container where one group's filters open. Tapping a group stores it in the
 * view model shared through the activity and navigates the child container. A listener on the
 * child back stack then swaps between the group list and the container, and brings the apply bar
 * back when the stack empties. Initial state comes from the arguments built by newInstance, or
 * from saved state after recreation, and is pushed to userSessionStore and the view model. Apply
 * returns the view model's snapshot to the calling activity; cancel clears the filters in place.
 */
package gr.vallarel.ui.listing.filters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import gr.vallarel.analytics.params.AnalyticsParams;
import gr.vallarel.core.helpers.FragmentNavigator;
import gr.vallarel.di.ApplicationComponent;
import gr.vallarel.ui.common.adapters.AbstractRecyclerViewAdapter;
import gr.vallarel.ui.common.sizes.brawizard.BraWizardPage;
import gr.vallarel.ui.common.viewmodels.SizeWizardViewModel;
import gr.vallarel.ui.common.wizard.WizardDialog;
import gr.vallarel.ui.listing.di.FilterComponent;
import gr.vallarel.ui.listing.di.FilterComponentProvider;
import gr.vallarel.ui.listing.di.FragmentFactory;
import gr.vallarel.ui.listing.filters.adapters.FilterGroupsAdapter;
import gr.vallarel.ui.listing.filters.mvp.FilterGroupsPresenter;
import gr.vallarel.ui.listing.filters.mvp.ListingFilterGroupsView;
import gr.vallarel.utils.FilterFormatter;

import javax.inject.Provider;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.sources.CategoryDataSource;
import vallarel.sdk.data.sources.FilterDataSource;
import vallarel.sdk.domain.entities.filters.AvailableFilters;
import vallarel.sdk.domain.entities.filters.FiltersSnapshot;
import vallarel.sdk.domain.entities.sizes.BraWizard;
import vallarel.sdk.domain.entities.sizes.SizeChart;
import vallarel.sdk.domain.entities.sizes.SizeWizard;
import vallarel.sdk.model.FilterGroup;

public class ListingFilterGroupsFragment
    extends BaseListFragment<ListingFilterGroupsView, FilterGroupsPresenter, FilterGroup>
        implements ListingFilterGroupsView {

    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    @BindView(R.id.partial_centered_app_bar)
    AppBarLayout mFilterAppBar;
    @BindView(R.id.filter_bottom_bar_container)
    MaterialToolbar mFilterApplyBottomBar;
    @BindView(R.id.action_filters_apply)
    Button mFiltersApply;
    @BindView(R.id.action_filters_cancel)
    Button mFiltersCancel;

    EventLogger tracker;
    AnalyticsLogger navigator;
    Provider<CategoryDataSource> filterGroupsFactory;
    Provider<FilterDataSource> presenterFactory;
    /**
     * Supplies the component builder used when injecting child fragments.
     */
    FilterComponentProvider filterHostProvider;

    private ListingFilterViewModel viewModel;
    /**
     * Created in onAttach and used by onAttachFragment and the size wizard dialog to inject
     * fragments.
     */
    private FragmentFactory adapterFactory;
    /**
     * Routes tags to child fragments in fragment_container; set up in initViews.
     */
    private FragmentNavigator fragmentRouter;
    /**
     * The running apply bar fade, kept so a new fade can cancel it.
     */
    private ValueAnimator applyBarAnimator;
    /**
     * Direction of the last fade started; it lets showApplyBar reverse a hide that is still
     * running while the bar is still VISIBLE.
     */
    private boolean applyBarHiding;

    public static ListingFilterGroupsFragment newInstance(FiltersSnapshot filtersSnapshot, AvailableFilters availableFilters, List<FilterGroup> extraFilters) {
        ListingFilterGroupsFragment listingFilterGroupsFragment = new ListingFilterGroupsFragment();
        // onActivityCreated reads back the keys listing_filter_state and meta_extra_filter_groups.
        // The extra groups are copied into an ArrayList because putParcelableArrayList takes one.
        Bundle bundle = AnalyticsParams.of(
            (bundle2) -> bundle2.putParcelable("listing_filter_state", filtersSnapshot),
            (bundle3) -> bundle3.putParcelable("meta_available_filters", availableFilters),
            (bundle4) -> bundle4.putParcelableArrayList("meta_extra_filter_groups", new ArrayList<>(extraFilters))
        );
        listingFilterGroupsFragment.setArguments(bundle);
        return listingFilterGroupsFragment;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.filters_title);
    }

    @Override
    public void loadData() {}

    @Override
    public GridLayoutManager createLayoutManager() {
        return new GridLayoutManager(requireContext(), 1);
    }

    @Override
    public AbstractRecyclerViewAdapter<FilterGroup> createAdapter() {
        // The fragment itself is the adapter's click listener, so row taps reach onClick.
        return new FilterGroupsAdapter(requireContext(), getActivity().getLayoutInflater(), this);
    }

    @Override
    public FilterGroupsPresenter createPresenter() {
        // Each call builds a presenter around a fresh data source from the provider.
        return new FilterGroupsPresenter(presenterFactory.get());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // category and availableFilters are handed over on every creation, restored or not.
        userSessionStore.setCategory(category);
        userSessionStore.setAvailableFilters(availableFilters);

        if (savedInstanceState == null) {
            Bundle args = getArguments();
            // Without arguments the method returns here, so the observers are not registered and
            // no groups are shown.
            if (args == null) return;

            FiltersSnapshot filtersSnapshot = args.getParcelable("listing_filter_state");
            List<FilterGroup> filterGroups = args.getParcelableArrayList("meta_extra_filter_groups");

            ((FilterGroupsPresenter) userSessionStore).setExtraFilterGroups(filterGroups);

            // The snapshot reaches userSessionStore and the view model before the groups load.
            onSnapshotSelected(filtersSnapshot);

            userSessionStore.loadFilterGroups();
        } else {
            // After recreation the state of userSessionStore comes from the saved bundle instead
            // of the arguments.
            userSessionStore.restoreState(savedInstanceState);
        }

        // Runs after onViewCreated, so viewModel is already set; the groups currently held are
        // shown at once without waiting for an emission.
        observeViewModel();
        showFilterGroups(((FilterGroupsPresenter) userSessionStore).getFilterGroups());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must exist before any child attaches, since onAttachFragment injects each child through
        // this factory.
        adapterFactory = new FragmentFactory(context.getApplicationContext(), component ->
            provideFilterComponent(component));
    }

    private FilterComponent provideFilterComponent(ApplicationComponent component) {
        // The ApplicationComponent argument is not read; each call builds a new component from
        // filterHostProvider.
        return filterHostProvider.getFilterComponentBuilder().build();
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // Every child fragment, including the filter list and the size wizard dialog, is injected
        // as it attaches.
        adapterFactory.inject(childFragment);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id; group rows carry their FilterGroup as tag and fall through
        // to the last branch.
        if (v.getId() == R.id.action_filters_apply) {
            applyFilters();
        } else if (v.getId() == R.id.action_filters_cancel) {
            resetFilters();
        } else if (v.getId() == R.id.sizes_wizard) {
            SizeChart sizeChart = (SizeChart) v.getTag();
            userSessionStore.openSizeWizard(sizeChart);
        } else {
            FilterGroup filterGroup = (FilterGroup) v.getTag();
            // These special groups open their own screens instead of the generic filter list.
            if (filterGroup.objectId == -106L) {
                openFilterGroup("blp_location_select", null);
            } else if (filterGroup.objectId == -107L) {
                openFilterGroup("blp_payment_methods", null);
            } else {
                // The group must be stored before navigating, because ListingFilterFragment reads
                // it from the view model.
                viewModel.setSelectedFilterGroup(filterGroup);
                openFilterGroup("filter_tag", null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, so there is one listener per fragment instance.
        getChildFragmentManager().addOnBackStackChangedListener(createBackStackListener(this));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_listing_filter_groups, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores this screen's title on return; ListingFilterFragment sets the group's name on
        // its own resume.
        viewModel.setTitle(getString(R.string.filters_title));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound and the view model fetched before initViews and before
        // onActivityCreated, which both rely on them.
        ButterKnife.bind(this, view);
        viewModel = ListingFiltersActivity.obtainViewModel(getActivity());

        initViews();
    }

    @Override
    public void showSizeWizard(SizeChart sizeChart, SizeWizard sizeWizard) {
        // Only bra wizards open a dialog; other wizard types are ignored here.
        if (sizeWizard instanceof BraWizard) {
            long categoryId = category.objectId;

            // The category id is captured now and attached as an analytics parameter of the wizard
            // page.
            BraWizardPage wizardPage = new BraWizardPage(
                sizeChart, (BraWizard) sizeWizard, new AnalyticsParams.Param[]{
                    (bundle) -> bundle.putLong("category_id", categoryId)
                }
            );

            WizardDialog wizardDialog = new WizardDialog(
                "sku.sizes.bra.wizard",
                wizardPage,
                false,
                adapterFactory);

            // Shown through the child fragment manager, so onAttachFragment injects the dialog
            // too.
            wizardDialog.show(getChildFragmentManager(), wizardDialog.getTag());
        }
    }

    public void showFilterGroups(List<FilterGroup> filterGroups) {
        onFilterGroupsChanged(filterGroups);
        showContent();
    }

    public void openFilterGroup(String tag, View v) {
        // The view argument is not used; the back stack listener reacts to the new entry by
        // showing the container.
        fragmentRouter.navigateTo(tag, null, true);
    }

    @Override
    public void showContent() {
        // While a group is open the list stays hidden behind the container, even if the groups
        // reload.
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            super.showContent();
        }
    }

    private static FragmentManager.OnBackStackChangedListener createBackStackListener(ListingFilterGroupsFragment instance) {
        // The static factory takes the fragment explicitly; the lambda reads the live back stack
        // count on each change.
        return () -> {
            int backStackEntries = instance.getChildFragmentManager().getBackStackEntryCount();

            // Pressing back from one open group takes the count from 1 to 0, which shows the list
            // and fades the apply bar in.
            if (backStackEntries == 0) {
                instance.showListing();
                instance.showApplyBar();
            } else {
                instance.showFilterContainer();
            }
        };
    }

    private void onFilterGroupsChanged(List<FilterGroup> filterGroupList) {
        // The snapshot is re-applied after the items so the adapter can mark selections in the new
        // list.
        adapter.setItems(filterGroupList);

        updateFilterSnapshot();
    }

    private void updateFilterSnapshot() {
        ((FilterGroupsAdapter) adapter).setFiltersSnapshot(viewModel.getFiltersSnapshot().getValue());
    }

    private void initViews() {
        setupFragmentRouter();

        setupListeners();

        // After recreation the child back stack may still hold an open group, so the container is
        // shown instead of the list; the apply bar is only forced visible with the list.
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            showListing();
            viewModel.setApplyBarVisible(true);
        } else {
            showFilterContainer();
        }

        mFiltersApply.setOnClickListener(this);
        mFiltersCancel.setOnClickListener(this);
    }

    private void setupFragmentRouter() {
        // Only filter_tag is registered here, mapping to a new ListingFilterFragment.
        fragmentRouter = new FragmentNavigator(getChildFragmentManager(), R.id.fragment_container);
        fragmentRouter.register(
            "filter_tag",
            ListingFilterFragment::newInstance);
    }

    private void setupListeners() {
        setupScrollListener();
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(-1) is true once the list has scrolled away from its top, so
                // the app bar is selected exactly then.
                mFilterAppBar.setSelected(recyclerView.canScrollVertically(-1));
            }
        });
    }

    private void onApplyBarAlphaChanged(ValueAnimator va) {
        mFilterApplyBottomBar.setAlpha((Float)va.getAnimatedValue());
    }

    private void animateApplyBar(boolean hide) {
        if (applyBarAnimator != null) {
            // cancel also delivers onAnimationEnd to the old animator, so a cancelled hide sets
            // GONE before the new show's start listener sets VISIBLE.
            applyBarAnimator.cancel();
        }
        applyBarHiding = hide;
        ValueAnimator va;
        if (hide) {
            // A hide always fades from 1 and a show from 0, whatever the current alpha; a show
            // during a half-finished hide jumps from about 0.5 to 0.
            va = ValueAnimator.ofFloat(1.0f, 0.0f);
        } else {
            va = ValueAnimator.ofFloat(0.0f, 1.0f);
        }

        va.setDuration(200);
        va.addUpdateListener(v -> {
            onApplyBarAlphaChanged(v);
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The bar leaves the layout only after a hide finishes, and becomes visible at the
                // start of a show so its fade-in is seen.
                if (hide)
                    mFilterApplyBottomBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (!hide)
                    mFilterApplyBottomBar.setVisibility(View.VISIBLE);
            }
        });
        applyBarAnimator = va;
        va.start();
    }

    private void onGroupChanged(FilterGroup filterGroup) {
        // The group argument is not read; any selection change re-applies the current snapshot to
        // the adapter.
        updateFilterSnapshot();
    }

    private void applyFilters() {
        // The snapshot and the current groups are formatted into a string logged as filter_value
        // of the submit_filter event.
        String message = FilterFormatter.format(viewModel.getFiltersSnapshot().getValue(), getResources(), adapter.getItems());
        navigator.logEvent("submit_filter", AnalyticsParams.of(
            bundle -> bundle.putString("filter_value", message)
        ));

        // The snapshot goes back under listing_filter_state, the key newInstance uses for the
        // incoming state; the Parcelable cast picks the putExtra overload.
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("listing_filter_state", (Parcelable) viewModel.getFiltersSnapshot().getValue()));
        getActivity().finish();
    }

    private void onApplyBarVisibilityChanged(Boolean visible) {
        if (visible) {
            showApplyBar();
        } else {
            hideApplyBar();
        }
    }

    private void hideApplyBar() {
        // A bar that is already GONE has nothing to hide.
        if (mFilterApplyBottomBar.getVisibility() != View.GONE) {
            animateApplyBar(true);
        }
    }

    private void showApplyBar() {
        // A running hide leaves the bar VISIBLE until it ends, so applyBarHiding lets a show
        // interrupt it.
        if (mFilterApplyBottomBar.getVisibility() != View.VISIBLE || applyBarHiding) {
            animateApplyBar(false);
        }
    }

    private void onSnapshotSelected(FiltersSnapshot snapshot) {
        userSessionStore.setFiltersSnapshot(snapshot);
        viewModel.setFiltersSnapshot(snapshot);
    }

    private void resetFilters() {
        // Cancel does not close the screen: it clears the filters and resets the groups in the
        // adapter's current list.
        navigator.logAction("reset_click");
        viewModel.clearFilters();
        viewModel.resetFilterGroups(adapter.getItems());
    }

    private void showFilterContainer() {
        // The list and the container are shown one at a time.
        recyclerView.setVisibility(View.GONE);
        mFragmentContainer.setVisibility(View.VISIBLE);
    }

    private void showListing() {
        recyclerView.setVisibility(View.VISIBLE);
        mFragmentContainer.setVisibility(View.GONE);
    }

    private void observeViewModel() {
        // The observers follow the view lifecycle, so they stop with the view and are registered
        // again in the next onActivityCreated.
        viewModel.getSelectedFilterGroup().observe(getViewLifecycleOwner(), filterGroup -> onGroupChanged(filterGroup));
        viewModel.getFilterGroups().observe(getViewLifecycleOwner(), filterGroup -> onFilterGroupsChanged(filterGroup));
        viewModel.getApplyBarVisibility().observe(getViewLifecycleOwner(), visible -> onApplyBarVisibilityChanged(visible));
        // Activity scope with NewInstanceFactory gives every caller in this activity the same
        // instance; its wizard results go to the adapter's observer.
        SizeWizardViewModel sizeWizardViewModel = new ViewModelProvider(
            requireActivity(),
            new ViewModelProvider.NewInstanceFactory())
            .get(SizeWizardViewModel.class);
        sizeWizardViewModel.getWizardResult().observe(getViewLifecycleOwner(),
            ((FilterGroupsAdapter) adapter).getSizeWizardObserver());
    }
}
