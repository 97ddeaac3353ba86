/*
 * Shows the filters of one filter group as a single-column list, reading that group and the
 * filters snapshot from a view model it shares with the host activity. Filter data arrives through
 * view model observers and refreshFilters and lands in setData or onFilterListChanged, which
 * update the adapter and the section header callback together. For groups marked highlighted,
 * showContent also enables a search box and alphabetical section headers. Typed text goes to
 * viewModel.search, whose results come back through the search results observer; clearing the text
 * restores the full list that setData kept in the view model.
 */
package gr.vallarel.ui.listing.filters;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import gr.vallarel.ui.common.TextWatcherAdapter;
import gr.vallarel.ui.common.adapters.AbstractRecyclerViewAdapter;
import gr.vallarel.ui.listing.filters.adapters.FilterAdapter;
import gr.vallarel.ui.listing.filters.mvp.ListingFilterPresenter;
import gr.vallarel.ui.listing.filters.mvp.ListingFilterView;
import gr.vallarel.utils.SearchFocusListener;
import gr.vallarel.utils.SectionDecoration;

import java.util.List;
import java.util.Locale;

import vallarel.sdk.domain.entities.filters.FiltersSnapshot;
import vallarel.sdk.model.Filter;
import vallarel.sdk.model.FilterGroup;

public class ListingFilterFragment extends BaseListFragment<ListingFilterView, ListingFilterPresenter, Filter> implements ListingFilterView {

    @BindView(R.id.search_view_widget_container)
    ConstraintLayout mSearchViewContainer;
    @BindView(R.id.search_view_edit_text)
    EditText mSearchViewEditText;
    @BindView(R.id.search_view_clear_icon)
    ImageView mSearchClearActionIcon;

    EventLogger tracker;
    AnalyticsLogger navigator;

    /**
     * Shared with ListingFilterGroupsFragment, which stores the selected group before opening this
     * screen; set in onCreate and read by getFilterGroup, getScreenTitle and the observers.
     */
    private ListingFilterViewModel viewModel;
    /**
     * Built in onActivityCreated; its callback is replaced whenever the shown list changes so
     * headers follow the current items.
     */
    private SectionDecoration sectionDecoration;
    private TextWatcherAdapter searchWatcher;

    @Override
    public String getScreenTitle() {
        // Returns the title last put into the view model; onResume sets it to the group's name.
        return viewModel.getTitle().getValue();
    }

    @Override
    public GridLayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
    }

    /**
     * Empty because data arrives through the view model observers and refreshFilters, not through
     * this hook.
     */
    @Override
    public void loadData() {}

    @Override
    public AbstractRecyclerViewAdapter<Filter> createAdapter() {
        // The adapter gets no click listener and is tied to the group selected when it is created.
        return new FilterAdapter(requireContext(), LayoutInflater.from(requireActivity()), null, getFilterGroup(), navigator);
    }

    @Override
    public ListingFilterPresenter createPresenter() {
        return new ListingFilterPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The decoration must exist before the observers below are registered, since
        // onFilterListChanged and setData replace its callback.
        sectionDecoration = new SectionDecoration(getResources().getDimensionPixelSize(R.dimen.filters_section_decoration_height), true);
        userSessionStore.setFilterGroup(getFilterGroup());

        viewModel.getFiltersSnapshot().observe(getViewLifecycleOwner(), this::onSnapshotChanged);
        viewModel.getSearchResults().observe(getViewLifecycleOwner(), this::onFilterListChanged);
        viewModel.getFilterGroups().observe(getViewLifecycleOwner(), this::onEmptyFilters);

        // An observer only fires once a snapshot has been set, so when none exists yet the filters
        // are loaded here directly; otherwise onSnapshotChanged loads them.
        if (viewModel.getFiltersSnapshot().getValue() == null) refreshFilters();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onActivityCreated and the view callbacks, so the view model is ready for
        // them; it is the same activity-scoped instance the groups screen obtains.
        viewModel = ListingFiltersActivity.obtainViewModel(requireActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_listing_filter, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Writes the shown group back to the shared view model as the screen leaves;
        // ListingFilterGroupsFragment observes the selected group and re-applies the snapshot to
        // its adapter on each change.
        viewModel.setSelectedFilterGroup(getFilterGroup());
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.setTitle(getFilterGroup().name);
        // Locale.US keeps the logged screen name independent of the device locale; a group named
        // Color logs as filters/Color.
        viewModel.setApplyBarVisible(true);

        tracker.logFilterGroupId(getFilterGroup().objectId);
        navigator.logScreen(String.format(Locale.US, "filters/%s", getFilterGroup().name), requireActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void setData(List<Filter> data) {
        // Callback and items are updated together so headers come from the same list the adapter
        // shows. Saving the list in the view model lets the search watcher restore it when the
        // text is cleared.
        sectionDecoration.setCallback(createSectionCallback(data));
        viewModel.setFilters(data);

        adapter.setItems(data);
        adapter.notifyDataSetChanged();

        showContent();
    }

    @Override
    public void showContent() {
        super.showContent();

        // Only highlighted groups get the search box and section headers; other groups show a
        // plain list.
        if (getFilterGroup().highlighted) {
            // setupSearchView reuses a single text watcher, so repeated showContent calls do not
            // stack watchers.
            setupSearchView();
            // The count check keeps the one decoration from being added again on repeated
            // showContent calls.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(sectionDecoration);
            }
        }
    }

    private SectionDecoration.Callback createSectionCallback(List<Filter> filters) {
        // The callback captures the list it was built for. For names Adidas, Asics, Nike, sections
        // start at positions 0 and 2 with headers A and N.
        return new SectionDecoration.Callback() {
            @Override
            public boolean isSectionStart(int position) {
                // Position 0 always starts a section, and the short-circuit keeps hasNewInitial
                // from reading index -1.
                return position == 0 || hasNewInitial(filters, position);
            }

            @Override
            public String getSectionHeader(int position) {
                return getSectionTitle(filters, position);
            }

            @Override
            public int getHeaderViewId() {
                return R.id.recycler_section_header_decoration;
            }

            @Override
            public int getHeaderLayout() {
                return R.layout.recycler_section_decoration;
            }
        };
    }

    private void onSnapshotChanged(FiltersSnapshot snapshot) {
        // The new snapshot is handed to userSessionStore before the reload so the load uses it.
        userSessionStore.setFiltersSnapshot(snapshot);
        refreshFilters();
    }

    private void onFilterListChanged(List<Filter> filters) {
        // Unlike setData, search results do not replace the list kept in the view model, so the
        // full list survives a search.
        sectionDecoration.setCallback(createSectionCallback(filters));

        adapter.setItems(filters);
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on every emission of the view model's filter groups and only re-syncs the adapter's
     * selection; the list argument is not read.
     */
    private void onEmptyFilters(List<Filter> filters) {
        ((FilterAdapter) adapter).refreshSelection();
    }

    private void refreshFilters() {
        // Groups for which isFilterType102 is true have the adapter selection cleared before the
        // reload.
        if (getFilterGroup().isFilterType102())
            ((FilterAdapter) adapter).clearSelection();

        userSessionStore.loadFilters();
    }

    private void onClearSearchClick(View v) {
        mSearchViewEditText.getText().clear();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done only drops focus from the search field; returning false leaves the event unconsumed
        // so the default editor action handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            mSearchViewEditText.clearFocus();
        }
        return false;
    }

    // A new section starts where the first letter differs from the previous item's.
    private boolean hasNewInitial(List<Filter> items, int position) {
        // The comparison is case-sensitive: Apple followed by avocado starts a new section.
        return items.get(position).name.charAt(0)
            != items.get(position - 1).name.charAt(0);
    }

    private String getSectionTitle(List<Filter> items, int position) {
        // The header is the first character as-is, matching the case-sensitive split in
        // hasNewInitial.
        return items.get(position).name.subSequence(0, 1).toString();
    }

    private void setupSearchView() {
        mSearchViewContainer.setVisibility(View.VISIBLE);
        if (searchWatcher == null) searchWatcher = new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text starts a search whose results arrive through onFilterListChanged;
                // empty text calls setData with the full list, which also runs showContent again.
                if (s.toString().length() > 0) {
                    viewModel.search(s.toString());
                    mSearchClearActionIcon.setVisibility(View.VISIBLE);
                } else {
                    setData(viewModel.getFilters());
                    mSearchClearActionIcon.setVisibility(View.GONE);
                }
            }
        };
        mSearchViewEditText.removeTextChangedListener(searchWatcher);
        mSearchViewEditText.addTextChangedListener(searchWatcher);
        mSearchViewEditText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        mSearchViewEditText.setOnFocusChangeListener(new SearchFocusListener(requireContext()));
        mSearchClearActionIcon.setOnClickListener(this::onClearSearchClick);
    }

    private FilterGroup getFilterGroup() {
        // Read from the shared view model at each call, so this fragment carries no arguments and
        // follows whatever group the parent selected.
        return viewModel.getSelectedFilterGroup().getValue();
    }

    public static Fragment newInstance() {
        // No arguments are set; the group and the snapshot come from the activity-scoped view
        // model.
        return new ListingFilterFragment();
    }
}
