/*
 * Lets the user edit BLP personalization and filters as a RecyclerView of filter groups. It works
 * between a presenter that supplies BlpSettings and a ListingFiltersViewModel obtained from the
 * host activity. On first creation the view model is seeded from the arguments or from the
 * restored presenter settings, and loadData then asks the presenter for settings after 250 ms.
 * Changes from view-model observers or from the filter-change listener are merged into the applied
 * filters or pushed to the presenter, after which setData rebuilds the groups and redraws. An
 * applied personalization goes back to the caller as an OK result before the activity finishes.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import gr.vallarel.core.components.ComponentProvider;
import gr.vallarel.analytics.params.AnalyticsParams;
import gr.vallarel.ui.common.BaseFragment;
import gr.vallarel.ui.common.FilterListBuilder;
import gr.vallarel.ui.common.adapters.AdapterBuilder;
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;
import gr.vallarel.ui.listing.filters.ListingFiltersActivity;
import gr.vallarel.ui.listing.filters.ListingFiltersViewModel;
import gr.vallarel.ui.listing.filters.adapters.FilterGroupAdapterDelegate;
import gr.vallarel.ui.sku.adapters.BlpDistanceAdapterDelegate;
import gr.vallarel.ui.sku.adapters.BlpKeyValueApplySettingsAdapterDelegate;
import gr.vallarel.ui.sku.adapters.BlpSwitchSettingsAdapterDelegate;
import gr.vallarel.ui.sku.blp.mvp.BlpSettingsPresenter;
import gr.vallarel.ui.sku.blp.mvp.BlpSettingsView;
import gr.vallarel.utils.ViewUtils;

import java.util.Collections;
import java.util.List;

import vallarel.sdk.data.rest.model.Applied;
import vallarel.sdk.data.rest.model.Filters;
import vallarel.sdk.domain.repositories.BlpSettingsRepository;
import vallarel.sdk.model.BlpSettings;
import vallarel.sdk.model.FilterGroup;
import vallarel.sdk.model.Location;
import vallarel.sdk.model.Personalization;

public class BlpSettingsFragment extends BaseFragment<BlpSettingsView, BlpSettingsPresenter> implements BlpSettingsView,
        View.OnClickListener
{
    /**
     * Handed to LifecycleHelper and to the distance and switch adapter delegates each time the
     * adapter is rebuilt.
     */
    ComponentProvider imageLoader;
    EventLogger remoteConfig;
    /**
     * Logs the screen view in onResume, the load action in onStart and a select_filter event for
     * each applied filter part.
     */
    AnalyticsLogger analytics;

    javax.inject.Provider<BlpSettingsRepository> repositoryProvider;

    @BindView(android.R.id.list) RecyclerView mSettingsList;

    /**
     * Created in onActivityCreated; setData and the view-model seeding both build groups with it,
     * so neither may run earlier.
     */
    private FilterListBuilder filterMapper;
    private LifecycleHelper lifecycleHelper;
    /**
     * Obtained from the host activity in onCreate, so it can outlive this fragment's view; the
     * adapter reads its filter groups, and onActivityCreated seeds it only while isInitialized is
     * false.
     */
    private ListingFiltersViewModel viewModel;


    /**
     * Stores both values under the two keys that onActivityCreated reads back when there is no
     * saved state.
     */
    public static Fragment newInstance(Personalization personalization, Filters filters)
    {
        Fragment fragment = new BlpSettingsFragment();
        fragment.setArguments(AnalyticsParams.bundleOf(
                params -> params.putParcelable("blp_personalization", personalization),
                params -> params.putParcelable("blp_personalization_filters", filters)
        ));
        return fragment;
    }

    @Override
    public BlpSettingsPresenter createPresenter()
    {
        // Each call builds a new presenter around a repository fetched from the provider at that
        // moment.
        return new BlpSettingsPresenter(repositoryProvider.get());
    }

    @Override
    public void showContent()
    {
        super.showContent();

        // The adapter is rebuilt on every call from the view model's current filter groups; the
        // presenter's settings only choose between the list and the empty view.
        if (presenter.getSettings().hasContent()) {
            mSettingsList.setAdapter(
                    AdapterBuilder.Companion.create(getContext(), this, FilterGroup.class)
                            .addDelegate(102, this::createDistanceDelegate)
                            .addDelegate(103, this::createSwitchDelegate)
                            .addDelegate(105, FilterGroupAdapterDelegate::new)
                            .addDelegate(101, BlpKeyValueApplySettingsAdapterDelegate::new)
                            .setItems((List) viewModel.getFilterGroups().getValue())
                            .build()
            );
            mSettingsList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            mSettingsList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData()
    {
        showLoading();
        // getView must be non-null here; the loading state shows while the presenter's load waits
        // 250 ms on the main thread.
        getView().postDelayed(() -> refreshSettings(), 250);
    }

    @Override
    public void onPersonalizationApplied(Personalization personalization)
    {
        // Redraws from the presenter's settings first; the result then carries the given
        // personalization and the applied filters from those same settings.
        setData(presenter.getSettings());
        // Set our result intent!
        requireActivity().setResult(Activity.RESULT_OK,
                new Intent()
                        .putExtra("blp_personalization", personalization)
                        .putExtra("applied_filters", presenter.getSettings().filters.getApplied())
        );

        requireActivity().finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // A fresh start passes the newInstance arguments to the presenter; a recreation restores
        // the presenter from the saved bundle instead.
        if (savedInstanceState == null) {
            presenter.init(getArguments());
        } else {
            presenter.restoreState(savedInstanceState);
        }

        filterMapper = new FilterListBuilder(getContext());

        // Seeds the view model only once; a recreated fragment whose view model is already
        // initialized keeps the groups it holds.
        if (!viewModel.isInitialized()) {
            Personalization personalization;
            Filters filters;

            // First start reads the arguments; after recreation the presenter, restored just
            // above, supplies the settings, so init or restoreState must come first.
            if (savedInstanceState == null) {
                personalization = getArguments().getParcelable("blp_personalization");
                filters = getArguments().getParcelable("blp_personalization_filters");
            } else {
                BlpSettings settings = presenter.getSettings();

                personalization = settings.personalization;
                filters = settings.filters;
            }

            clearPaymentMethods(personalization);
            List<FilterGroup> filterList = filterMapper.build(personalization, filters);
            viewModel.setFilterGroups(filterList);
            viewModel.setPersonalization(personalization);
        }

        // The listener from FilterListenerFactory routes any change it reports through
        // applyFilterChange and then setData.
        lifecycleHelper = new LifecycleHelper(imageLoader, remoteConfig, BlpSettingsActivity.class.getSimpleName(), FilterListenerFactory.create(this));

        // Observers use the view lifecycle owner, so they are dropped with the view and registered
        // again on the next onActivityCreated.
        observeViewModel();
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_blp_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupRecyclerView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        viewModel = ListingFiltersActivity.obtainViewModel(getActivity());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        analytics.logScreenView("sku/blp_filter", getActivity());
        viewModel.setTitle(getScreenTitle());
    }

    @Override
    public void onStart()
    {
        super.onStart();
        analytics.logAction("blp_filters_loaded");

        lifecycleHelper.start();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        lifecycleHelper.stop();
    }

    @Override
    public String getScreenTitle()
    {
        return getString(R.string.sku_blp_filters_title);
    }

    @Override
    public void onClick(View v)
    {
        // Only the three row containers are handled, and each must carry its FilterGroup as the
        // tag or the cast fails.
        if (v.getId() == R.id.blp_settings_key_value_container ||
                v.getId() == R.id.cell_blp_setting ||
                v.getId() == R.id.filter_group_container
        ) {
            FilterGroup filterGroup = (FilterGroup) v.getTag();
            // Checks run in the order 106, 107, 102, so a group matching more than one takes the
            // first; any other type does nothing, and for 102 the group is stored in the view
            // model before navigating.
            if (filterGroup.isFilterType106()) {
                viewModel.navigateTo("blp_location");
            } else if (filterGroup.isFilterType107()) {
                viewModel.navigateTo("blp_payment_methods");
            } else if (filterGroup.isFilterType102()) {
                viewModel.setSelectedFilterGroup(filterGroup);
                viewModel.navigateTo("filters_screen");
            }
        }
    }

    @Override
    public void setData(BlpSettings data)
    {
        // Empties the given settings' filter-data items and payment entries in place, then
        // rebuilds the view-model groups from them and redraws; data must be non-null.
        clearFilterItems(data);
        clearPaymentMethods(data.personalization);

        viewModel.setFilterGroups(filterMapper.build(data.personalization, data.filters));
        showContent();
    }

    public void applyFilterChange(Applied applied, FilterGroup data)
    {
        // Starts from the presenter's current applied filters, so parts this change doesn't touch
        // are kept.
        Applied mappedApplied = new Applied(presenter.getSettings().filters.getApplied());

        // Each type check is a separate if, so a group matching several types applies each part,
        // and a null value in applied skips its part; for a 105 group with distance "5" only the
        // distance is replaced.
        if (data.isFilterType102()) {
            applyNamedFilter(mappedApplied, applied.getFilterSlug());
        }

        if (data.isFilterType105()) {
            applyDistanceFilter(mappedApplied, applied.getDistance());
        }

        if (data.isFilterType103()) {
            applySizesFilter(mappedApplied, applied.getSizes());
        }

        if (data.isFilterType104()) {
            applyBinaryFilter(mappedApplied, applied.getBinaryFilters(), data);
        }

        presenter.applyFilters(mappedApplied);
    }

    public static final class FilterListenerFactory
    {
        public static FilterChangeListener create(BlpSettingsFragment fragment)
        {
            // Each listener applies the change and then redraws through setData with the
            // presenter's settings, in that order.
            return (applied, data) -> {
                fragment.applyFilterChange(applied, data);
                fragment.setData(fragment.getPresenter().getSettings());
            };
        }
    }

    private BaseAdapterDelegate createDistanceDelegate(Context c, LayoutInflater i, View.OnClickListener cl)
    {
        return new BlpDistanceAdapterDelegate(c,i,cl, imageLoader);
    }

    private BaseAdapterDelegate createSwitchDelegate(Context c, LayoutInflater i, View.OnClickListener cl)
    {
        return new BlpSwitchSettingsAdapterDelegate(c,i,cl, imageLoader);
    }

    private void applyBinaryFilter(Applied applied, List<String> featureFilters, FilterGroup data)
    {
        if (featureFilters != null) {
            // Only the group's first filter slug is examined, so the group must hold at least one
            // filter.
            String slug = data.filters.get(0).slug;

            // Adds the slug when the incoming list has it and applied lacks it, removes it when
            // the list lacks it, and leaves it when both have it; e.g. incoming [wifi] with wifi
            // unapplied adds it, incoming [] removes it.
            if (featureFilters.contains(slug) && !applied.hasBinaryFilter(slug)) {
                applied.addBinaryFilter(slug);
            } else if (!featureFilters.contains(slug)) {
                applied.removeBinaryFilter(slug);
            }
            analytics.logEvent("select_filter", buildFilterBundle("binary_filters", TextUtils.join(",", applied.getBinaryFilters())));
        }
    }

    private void applyDistanceFilter(Applied applied, String distance)
    {
        if (distance != null) {
            applied.setDistance(distance);
            analytics.logEvent("select_filter", buildResourceFilterBundle(R.string.sku_blp_distance_filter_header, distance));
        }
    }

    private void applyNamedFilter(Applied applied, String title)
    {
        if (title != null) {
            applied.setFilterSlug(title);
            // The title doubles as the filter name; the value is "true" for a non-empty title and
            // "false" for an empty one.
            analytics.logEvent("select_filter", buildFilterBundle(title, Boolean.toString(!TextUtils.isEmpty(title))));
        }
    }

    private void applySizesFilter(Applied applied, List<String> sizesFilters)
    {
        if (sizesFilters != null) {
            applied.setSizes(sizesFilters);
            analytics.logEvent("select_filter", buildResourceFilterBundle(R.string.sku_blp_sizes_filter_header, TextUtils.join(", ", sizesFilters)));
        }
    }

    private Bundle buildResourceFilterBundle(int filterResource, String value)
    {
        return buildFilterBundle(getString(filterResource), value);
    }

    private Bundle buildFilterBundle(String name, String value)
    {
        return AnalyticsParams.bundleOf(
                params -> params.putString("filter_name", name),
                params -> params.putString("filter_value", value));
    }

    private void refreshSettings()
    {
        presenter.loadSettings();
    }

    private void observeViewModel()
    {
        viewModel.getFilterGroupUpdates().observe(getViewLifecycleOwner(), this::onFilterGroupChanged);
        viewModel.getPersonalizationUpdates().observe(getViewLifecycleOwner(), this::onPersonalizationChanged);
        viewModel.getLocationUpdates().observe(getViewLifecycleOwner(), this::onLocationChanged);
        viewModel.getResetEvents().observe(getViewLifecycleOwner(), this::onResetRequested);
    }

    private void setupRecyclerView()
    {
        mSettingsList.setLayoutManager(ViewUtils.createLinearLayoutManager(getContext(), true, 6, 1, false));
        mSettingsList.setItemAnimator(new DefaultItemAnimator());
    }

    private void clearPaymentMethods(Personalization personalization)
    {
        // Replaces the entries with an immutable empty map, mutating the caller's object; a null
        // personalization or payment method is left alone.
        if (personalization != null && personalization.paymentMethod != null) {
            personalization.paymentMethod.entries = Collections.emptyMap();
        }
    }

    private void clearFilterItems(BlpSettings settings)
    {
        // Each link is null-checked, so missing settings, filters or filter data skip the
        // clearing; items become an immutable empty list.
        if (settings != null
                && settings.filters != null
                && settings.filters.getFilterData() != null) {
            settings.filters.getFilterData().setItems(Collections.emptyList());
        }
    }

    private void onFilterGroupChanged(FilterGroup filterGroup)
    {
        // Preselect the first selected filter of the group before applying it
        Applied applied = new Applied();
        // With no selected filters the Applied goes on without a slug.
        if (filterGroup.selectedFilters != null && !filterGroup.selectedFilters.isEmpty()) {
            applied.setFilterSlug(filterGroup.selectedFilters.get(0).slug);
        }
        FilterListenerFactory.create(this).onFilterChanged(applied, filterGroup);
    }

    private void onPersonalizationChanged(Personalization personalization)
    {
        // The presenter is updated before setData so the rebuild sees the new personalization.
        presenter.updatePersonalization(personalization);
        setData(presenter.getSettings());
    }

    private void onLocationChanged(Location location)
    {
        presenter.updateLocation(location);
        setData(presenter.getSettings());
    }

    private void onResetRequested(Object ignored)
    {
        presenter.reset();
    }
}
