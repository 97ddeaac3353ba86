/*
 * Shows the BLP filters and settings as a sectioned list and turns user changes into an updated
 * set of applied filters. Settings go from the fragment arguments or saved state into the
 * presenter. FilterGroupsBuilder turns them into filter groups stored in the view model, and
 * showContent reads those groups back to build the adapter. Filter changes arrive either as
 * broadcasts through BlpFilterChangedReceiver or from the view model's shared filter group. Both
 * go through BlpFilterCallbacks, which merges the change into a copy of the current applied
 * filters and re-renders. The receiver is created in onActivityCreated, registered in onStart and
 * unregistered in onStop.
 */
package gr.vallarel.ui.sku.blp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import api.PersonalizationApi;

import app.adapter.AdapterDelegate;
import app.adapter.SectionedItemAdapter;
import app.fragment.BundleBuilder;
import app.screen.base.FilterGroupsBuilder;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import app.ui.adapters.SwitchFilterAdapter;
import app.ui.adapters.DistanceSettingsAdapter;
import app.ui.adapters.KeyValueSettingsAdapter;

import app.broadcast.BroadcastRegistry;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.utils.ViewUtils;

import java.util.Collections;
import java.util.List;

import app.filters.presenter.FiltersPresenter2;
import app.filters.presenter.PersonalizationView;

import vallarel.sdk.data.rest.model.Applied;
import vallarel.sdk.data.rest.model.BlpSettings;
import vallarel.sdk.data.rest.model.Filter;
import vallarel.sdk.data.rest.model.FilterGroup;
import vallarel.sdk.data.rest.model.Filters;
import vallarel.sdk.domain.entities.map.Location;
import vallarel.sdk.domain.entities.personalization.PaymentMethod;
import vallarel.sdk.domain.entities.personalization.Personalization;

import ui.selection.OpenFlagReasonsEffect;

/**
 * Fragment that is responsible for the loading and presentation of the filters and settings of the BLP screen.
 */
public class BlpFiltersFragment extends HiltBaseFragment<PersonalizationView, FiltersPresenter2>
                                implements PersonalizationView, View.OnClickListener {

    /**
     * Set by BlpFiltersFragmentMembersInjector; also handed to the row adapters and to the filter
     * receiver.
     */
    BroadcastRegistry receiverRegistrar;

    /**
     * Passed to BlpFilterChangedReceiver as its event logger; this fragment does not use it
     * otherwise.
     */
    EventLogger sessionStore;

    AnalyticsLogger analytics;

    /**
     * Looked up in onViewCreated, before showContent can set an adapter on it.
     */
    RecyclerView recyclerView;

    /**
     * Resolved with get() in createPresenter, once for each presenter created.
     */
    javax.inject.Provider<PersonalizationApi> presenterProvider;
    /**
     * Created in onActivityCreated; setData depends on it, so no settings may be rendered before
     * that.
     */
    private FilterGroupsBuilder filterResolver;
    private BlpFilterChangedReceiver filterReceiver;
    private BlpFiltersViewModel viewModel;
    private LocationViewModel locationViewModel;

    /**
     * Sets availability, then logs an event whose name is the value itself and whose value is
     * "true" or "false" depending on whether it is non-empty; a null value changes nothing and
     * logs nothing.
     */
    private void applyTextFilter(Applied applied, String filterValue) {
        if (filterValue != null) {
            applied.setAvailability(filterValue);
            analytics.logEvent("select_filter", buildFilterBundle(filterValue,
                    Boolean.toString(!TextUtils.isEmpty(filterValue))));
        }
    }

    /**
     * Matches the slug of the group's first filter against the incoming list. With list ["a"] and
     * slug "a" not yet applied, the slug is added; with list [] it is removed; if it is already
     * applied and listed, nothing changes. Assumes filterGroup.filters has at least one element.
     */
    private void applyBinaryFilter(Applied applied, List<String> filterValues, FilterGroup filterGroup) {
        if (filterValues != null) {
            String slug = filterGroup.filters.get(0).slug;
            if (filterValues.contains(slug) && !applied.containsBinaryFilter(slug)) {
                applied.addBinaryFilter(slug);
            } else {
                if (!filterValues.contains(slug)) {
                    applied.removeBinaryFilter(slug);
                }
            }

            // The logged value is every applied binary filter joined with commas, not just the
            // toggled one.
            analytics.logEvent("select_filter", buildFilterBundle("binary_filters",
                    TextUtils.join(",", applied.getBinaryFilters())));
        }
    }

    private void applyDistanceFilter(Applied applied, String filterValue) {
        if (filterValue != null) {
            applied.setDistance(filterValue);
            analytics.logEvent("select_filter", buildFilterBundleFromResource(
                    R.string.sku_blp_distance_filter_header, filterValue));
        }
    }

    /**
     * Replaces the sizes list as a whole instead of merging; the logged value joins it with ", ".
     */
    private void applySizesFilter(Applied applied, List<String> filterValues) {
        if (filterValues != null) {
            applied.setSizes(filterValues);
            analytics.logEvent("select_filter", buildFilterBundleFromResource(
                    R.string.sku_blp_sizes_filter_header, TextUtils.join(", ", filterValues)));
        }
    }

    private Bundle buildFilterBundleFromResource(int resId, String filterValue) {
        return buildFilterBundle(getString(resId), filterValue);
    }

    /**
     * Builds a two-entry Bundle with keys filter_name and filter_value for the select_filter
     * events.
     */
    private Bundle buildFilterBundle(String filterName, String filterValue) {
        return BundleBuilder.build(b -> b.putString("filter_name", filterName),
                b2 -> b2.putString("filter_value", filterValue));
    }

    /**
     * Returns the input itself when it is null or no payment method type is set; otherwise a copy
     * keeping the location with an empty payment method map.
     */
    private Personalization withDefaultPaymentMethod(Personalization p) {
        if (p == null || p.getPaymentMethod().getType().isEmpty()) return p;
        return p.copy(p.getLocation(), new PaymentMethod(Collections.emptyMap()));
    }

    private void observeViewModel() {
        // Every observer is bound to the view lifecycle, so delivery stops once the view is
        // destroyed.
        viewModel.getSharedFilterGroup().observe(getViewLifecycleOwner(), this::dispatchFilterGroup);
        viewModel.getPersonalization().observe(getViewLifecycleOwner(), this::onPersonalizationChanged);
        locationViewModel.observeCurrentLocation(getViewLifecycleOwner(), this::onLocationChanged);

        viewModel.getRefreshTrigger().observe(getViewLifecycleOwner(), (reset) -> onResetRequested(reset));
    }

    private void dispatchFilterGroup(FilterGroup filterGroup) {
        // Only availability is filled in, from the first selected filter's slug; with no selection
        // the Applied stays as newly created.
        Applied applied = new Applied();
        List<Filter> selectedFilters = filterGroup.selectedFilters;
        if (selectedFilters != null && !selectedFilters.isEmpty()) {
            applied.setAvailability(filterGroup.selectedFilters.get(0).slug);
        }

        // Goes through the same callback as the broadcasts, so it merges and re-renders the same
        // way.
        BlpFilterCallbacks.create(this).onFilterApplied(applied, filterGroup);
    }

    private void onPersonalizationChanged(Personalization p) {
        // The personalization and location handlers both push their value into the presenter, then
        // re-render from its settings.
        presenter.setPersonalization(p);
        setData(presenter.getSettings());
    }

    private void onLocationChanged(Location l) {
        presenter.setLocation(l);
        setData(presenter.getSettings());
    }

    /**
     * The reset payload is ignored; any emission reloads the personalization through the
     * presenter.
     */
    private void onResetRequested(Object reset) {
        presenter.loadPersonalization();
    }

    /**
     * Runs 250 ms after hideEmptyState has shown the loading state.
     */
    private void loadSettingsDelayed() {
        presenter.refreshSettings();
    }

    private AdapterDelegate createSettingsItemFactory(Context ctx, LayoutInflater inflater,
                                                      View.OnClickListener clickListener) {
        // Serves rows of view type 102; the choice factory below serves type 103, and both receive
        // the broadcast registry.
        return new DistanceSettingsAdapter(ctx, inflater, clickListener, receiverRegistrar);
    }

    private AdapterDelegate createChoiceItemFactory(Context ctx, LayoutInflater inflater,
                                                    View.OnClickListener clickListener) {
        return new SwitchFilterAdapter(ctx, inflater, clickListener, receiverRegistrar);
    }

    /**
     * The two argument keys are read back in onActivityCreated when there is no saved state.
     */
    public static Fragment newInstance(Personalization settings, Filters filters) {
        Bundle args = BundleBuilder.build(b -> b.putParcelable("blp_personalization", settings),
                b2 -> b2.putParcelable("blp_personalization_filters", filters));

        Fragment fragment = new BlpFiltersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(ViewUtils.createLinearLayoutManager(getContext(),
                true, 6, 1, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void applyFilterGroup(Applied appliedFilters, FilterGroup filterGroup) {
        // Starts from a copy of the presenter's current applied filters, so values belonging to
        // other groups are kept. The type checks are independent, so a group that matches more
        // than one type has each matching value merged.
        Applied applied = new Applied(presenter.getSettings().filters.getApplied());

        if (filterGroup.isFilterType102()) {
            applyTextFilter(applied, appliedFilters.getAvailability());
        }

        if (filterGroup.isFilterType105()) {
            applyDistanceFilter(applied, appliedFilters.getDistance());
        }

        if (filterGroup.isFilterType103()) {
            applySizesFilter(applied, appliedFilters.getSizes());
        }

        if (filterGroup.isFilterType104()) {
            applyBinaryFilter(applied, appliedFilters.getBinaryFilters(), filterGroup);
        }

        // The merged result goes to the presenter; BlpFilterCallbacks then re-renders through
        // setData.
        presenter.addApplied(applied);
    }

    @Override
    public void showContent() {
        super.showContent();

        // View types 102, 103, 105 and 101 each map to their own row delegate. The items are the
        // groups last stored in the view model, passed as a raw List.
        if (presenter.getSettings().hasSettings()) {
            recyclerView.setAdapter(SectionedItemAdapter.SectionedAdapterBuilder.createWithClass(getContext(),
                    this, FilterGroup.class)
                    .addFactoryDelegate(102,
                            this::createSettingsItemFactory)
                    .addFactoryDelegate(103,
                            this::createChoiceItemFactory)
                    .addFactoryDelegate(105,
                            OpenFlagReasonsEffect::new)
                    .addFactoryDelegate(101,
                            KeyValueSettingsAdapter::new)
                    .addItems((List) viewModel.getFilterGroups().getValue())
                    .build());


            recyclerView.setVisibility(View.VISIBLE);
            emptyStateText.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyStateText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyState() {
        // Shows the loading state at once and defers the reload by 250 ms on the view. The view
        // exists here because onActivityCreated runs after onCreateView.
        showLoading();
        getView().postDelayed(this::loadSettingsDelayed, 250L);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.sku_blp_filters_title);
    }

    @Override
    public void setPersonalization(Personalization personalization) {
        // Re-renders, then returns RESULT_OK with the personalization and the presenter's applied
        // filters and closes the activity; the result is set before finish so that the caller
        // receives it.
        setData(presenter.getSettings());
        requireActivity().setResult(Activity.RESULT_OK,
                new Intent()
                        .putExtra("blp_personalization", personalization)
                        .putExtra("applied_filters", presenter.getSettings().filters.getApplied()));

        requireActivity().finish();
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);

        // On a first start the presenter reads its state from the arguments; after recreation it
        // reads the saved Bundle.
        if (state == null) {
            presenter.restoreFromBundle(requireArguments());
        } else {
            presenter.restoreState(state);
        }

        // Must exist before observeViewModel and hideEmptyState, since both lead to setData.
        filterResolver = new FilterGroupsBuilder(getContext());
        // Seeds the view model only once; if it already holds a personalization, the stored groups
        // are kept.
        if (!viewModel.isPersonalizationSet()) {
            Personalization localPersonalization;
            Filters localFilters;
            if (state == null) {
                localPersonalization = requireArguments().getParcelable("blp_personalization");
                localFilters = requireArguments().getParcelable("blp_personalization_filters");
            } else {
                BlpSettings settings = presenter.getSettings();
                localPersonalization = settings.personalization;
                localFilters = settings.filters;
            }

            // The payment method is cleared before the groups are built, just as setData does.
            Personalization p = withDefaultPaymentMethod(localPersonalization);
            viewModel.setFilterGroups(filterResolver.buildFilterGroups(p, localFilters));
            viewModel.setPersonalization(p);
        }

        filterReceiver = new BlpFilterChangedReceiver(receiverRegistrar, sessionStore,
                BlpSettingsActivity.class.getSimpleName(), BlpFilterCallbacks.create(this));
        observeViewModel();
        hideEmptyState();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.blp_settings_key_value_container
                || v.getId() == R.id.cell_blp_setting
                || v.getId() == R.id.filter_group_container) {

            FilterGroup group = (FilterGroup) v.getTag();

            // Types 106 and 107 open their own screens. Type 102 first shares the group so that
            // the filters screen can read it. Other types do nothing.
            if (group.isFilterType106()) {
                viewModel.emitScreen("blp_location");
            } else if (group.isFilterType107()) {
                viewModel.emitScreen("blp_payment_methods");
            } else if (group.isFilterType102()) {
                viewModel.setSharedFilterGroup(group);
                viewModel.emitScreen("filters_screen");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models come from the hosting activity's accessors, not from this fragment.
        viewModel = BlpSettingsActivity.getFiltersViewModel(getActivity());
        locationViewModel = BlpSettingsActivity.getLocationViewModel(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blp_settings, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.logScreen("sku/blp_filter", getActivity());
        viewModel.setVisibleFragmentTitle(getScreenTitle());
    }

    @Override
    public void onStart() {
        super.onStart();

        analytics.logEvent("blp_filters_loaded");

        // Registered only while started; filterReceiver is set in onActivityCreated, which runs
        // before onStart.
        filterReceiver.register();
    }

    @Override
    public void onStop() {
        super.onStop();

        filterReceiver.unregister();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(android.R.id.list);
        setupRecyclerView();
    }

    @Override
    public FiltersPresenter2 createPresenter() {
        return new FiltersPresenter2(presenterProvider.get());
    }

    @Override
    public void setData(BlpSettings data) {
        // Mutates the passed settings: the personalization is replaced before the groups are
        // rebuilt.
        // Drop any selected payment method from the personalization
        data.personalization = withDefaultPaymentMethod(data.personalization);
        // showContent reads the groups back from the view model, so they must be stored before it
        // runs.
        viewModel.setFilterGroups(filterResolver.buildFilterGroups(data.personalization, data.filters));
        showContent();
    }

    public static final class BlpFilterCallbacks {
        /**
         * Each call builds a new listener, which merges the change and then re-renders from the
         * presenter's settings.
         */
        public static OnFilterAppliedListener create(BlpFiltersFragment target) {
            return (applied, filterGroup) -> {
                target.applyFilterGroup(applied, filterGroup);
                target.setData(target.getPresenter().getSettings());
            };
        }
    }
}
