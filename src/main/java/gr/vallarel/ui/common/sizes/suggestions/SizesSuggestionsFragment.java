/*
 * Shows a horizontally scrolling list of suggested sizes inside a themed sheet and lets the user
 * apply them. The presenter, built in createPresenter from the size chart, the sizes and a brand
 * flag, drives this view through setData, showTitle, showAvailability, setApplyEnabled, close and
 * onSizesSelected, and header and apply clicks are sent back to it. The activity-scoped
 * SizesPickerViewModel, fetched in onActivityCreated, dismisses or resets the picker, while
 * applied sizes go to the activity-scoped SizeWizardViewModel. Analytics events carry the
 * suggested size values and their availability, combined with the caller's event params.
 */
package gr.vallarel.ui.common.sizes.suggestions;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import gr.vallarel.analytics.params.AnalyticsParams;
import gr.vallarel.analytics.params.AnalyticsParams.EventParam;
import gr.vallarel.analytics.params.EventParamsBuilder;
import gr.vallarel.ui.common.BaseFragment;
import gr.vallarel.ui.common.sizespicker.SizesPickerViewModel;
import gr.vallarel.ui.common.sizewizard.SizeWizardViewModel;
import gr.vallarel.utils.ViewUtils;

import java.util.Collections;
import java.util.List;

import vallarel.sdk.domain.entities.category.Manufacturer;
import vallarel.sdk.domain.entities.sizes.NoSizes;
import vallarel.sdk.domain.entities.sizes.Size;
import vallarel.sdk.domain.entities.sizes.SizeChart;
import vallarel.sdk.domain.entities.sizes.SizeType;

public final class SizesSuggestionsFragment extends BaseFragment<SuggestionsView, SuggestionsPresenter>
        implements SuggestionsView, View.OnClickListener {

    @BindView(R.id.sku_sizes_suggestions_missing_message) TextView mMissingMessage;
    @BindView(R.id.sku_sizes_header_back_action) ImageView mBackAction;
    @BindView(R.id.sku_sizes_header_title) TextView mTitle;
    @BindView(R.id.sku_sizes_header_close_action) ImageView mCloseAction;
    @BindView(R.id.sku_sizes_suggestions_background_image) ImageView mBackgroundImage;

    @BindView(android.R.id.list) RecyclerView mList;
    @BindView(R.id.sku_sizes_apply_button) Button mApplyButton;

    /**
     * Must be assigned before any event is logged, because close and trackEvent dereference it
     * without a null check.
     */
    AnalyticsLogger analytics;
    /**
     * Assigned in onActivityCreated; resetSuggestions, close and applySizes all depend on it being
     * set by then.
     */
    private SizesPickerViewModel sizesPickerViewModel;

    private final List<Size> sizes;
    private final SizeChart sizeChart;
    private final Manufacturer manufacturer;
    private final int themeResId;
    private final EventParam[] eventParams;
    /**
     * Null until onViewCreated sets an empty list, then replaced by setData; the analytics helpers
     * read it.
     */
    private List<Suggestion> suggestions;
    /**
     * True only through the no-argument constructor, and it makes onActivityCreated dismiss the
     * picker instead of loading suggestions.
     */
    private boolean restoreState;

    /** Used when the fragment is recreated; the picker is then dismissed. */
    public SizesSuggestionsFragment() {
        // Placeholder values with restoreState true, so onActivityCreated dismisses the picker
        // rather than calling loadSuggestions.
        this(Collections.emptyList(), new SizeChart(NoSizes.INSTANCE), null, R.style.SkzTheme_Sku_Sizes_Picker_Shoes, EventParam.EMPTY, true);
    }

    public SizesSuggestionsFragment(List<Size> sizes, SizeChart sizeChart, Manufacturer manufacturer, int themeResId, EventParam... eventParams) {
        this(sizes, sizeChart, manufacturer, themeResId, eventParams, false);
    }

    private SizesSuggestionsFragment(List<Size> sizes, SizeChart sizeChart, Manufacturer manufacturer, int themeResId, EventParam[] eventParams, boolean restoreState) {
        this.sizes = sizes;
        this.sizeChart = sizeChart;
        this.manufacturer = manufacturer;
        this.themeResId = themeResId;

        // The copy keeps later changes to the caller's array out of every logged event.
        this.eventParams = new EventParam[eventParams.length];
        System.arraycopy(eventParams, 0, this.eventParams, 0, eventParams.length);

        this.restoreState = restoreState;
    }

    @Override
    public void setData(List<Suggestion> suggestions) {
        // The adapter is installed in onViewCreated; if there is none, only the field and the
        // analytics are updated.
        SuggestionsAdapter sizesAdapter = (SuggestionsAdapter) mList.getAdapter();
        if (sizesAdapter != null) sizesAdapter.setSuggestions(suggestions);

        this.suggestions = suggestions;
        // Logged after the field is stored, so putSuggestedSizeValues and putAvailability see the
        // new list.
        trackEvent("sku_wizard_suggestions");
    }

    @Override
    public void loadSuggestions() {
        presenter.loadSuggestions();
    }

    @Override
    public void resetSuggestions() {
        sizesPickerViewModel.reset();
    }

    private String[] getSuggestedSizeValues() {
        // A null list gives an empty array; suggestions with size values "38" and "39" give {"38",
        // "39"}.
        final int n = (suggestions == null) ? 0 : suggestions.size();
        final String[] values = new String[n];

        for (int i = 0; i < n; i++) {
            values[i] = suggestions.get(i).size.value;
        }

        return values;
    }

    @Override
    public SuggestionsPresenter createPresenter() {
        final boolean hasBrand =
            (manufacturer != null && !TextUtils.isEmpty(manufacturer.getName())) && readPickerFlag();
        return new SuggestionsPresenter(sizeChart, sizes, hasBrand);
    }

    @Override
    public void close() {
        // The fixed step param is combined with the caller's params for the close event, and the
        // picker is dismissed only after logging.
        final EventParam[] closeEventParams = {params -> params.putString("step", "apply_suggested_sizes")};
        analytics.logEvent("sku_wizard_close_click", AnalyticsParams.of(EventParamsBuilder.combine(closeEventParams, eventParams)));
        sizesPickerViewModel.dismiss();
    }

    @Override
    public void onSizesSelected(List<Size> selected) {
        SuggestionsAdapter sizesAdapter = (SuggestionsAdapter) mList.getAdapter();
        if (sizesAdapter != null) {
            sizesAdapter.showSelection();
        }

        // The adapter shows the selection at once, and applying is posted to the button's queue
        // 375 ms later, so dismissal happens only after that pause.
        mApplyButton.postDelayed(() -> applySizes(selected), 375); // apply the selected sizes after a short delay
    }

    private void applySizes(List<Size> selected) {
        // Keyed to the activity, so this gets the same SizeWizardViewModel instance that other
        // fragments of the activity share.
        final ViewModelProvider vm = new ViewModelProvider(requireActivity(),
            new ViewModelProvider.NewInstanceFactory()
        );

        final SizeWizardViewModel sizeWizardViewModel = vm.get(SizeWizardViewModel.class);
        // The selection is handed to the wizard before the picker is dismissed, and the apply
        // event is then logged with the current suggestions.
        sizeWizardViewModel.selectSizes(selected, SizeWizardViewModel.SelectionSource.SUGGESTIONS);
        sizesPickerViewModel.dismiss();
        trackEvent("sku_wizard_size_apply_click");
    }

    private AnalyticsParams putSuggestedSizeValues(AnalyticsParams params) {
        return params.putStringArray("suggested_size_values", getSuggestedSizeValues());
    }

    private AnalyticsParams putAvailability(AnalyticsParams params) {
        // The availability string is derived by Suggestion.availabilityOf from the current list.
        return params.putString("availability", Suggestion.availabilityOf(suggestions));
    }

    @Override
    public void showAvailability(SuggestionsPresenter.SuggestionsAvailability availability) {
        // Every case except ALL_AVAILABLE falls through to making the message visible;
        // ALL_AVAILABLE hides it.
        switch (availability) {
            case NO_SUGGESTIONS:
                // Without a manufacturer the brand argument is an empty string.
                String brand = manufacturer == null ? "" : manufacturer.getName();
                mMissingMessage.setText(getResources().getString(R.string.sku_sizes_suggestions_no_suggested_sizes, brand));
                mMissingMessage.setBackgroundColor(ViewUtils.resolveColorAttr(requireContext(), R.attr.colorError));
                break;

            case ONE_SUGGESTION_WHICH_IS_UNAVAILABLE:
                // Quantity 1 selects the singular plural form; the next case passes 2 to get the
                // plural one.
                mMissingMessage.setText(getResources().getQuantityText(getUnavailableMessageRes(), 1));
                mMissingMessage.setBackgroundColor(ViewUtils.resolveColorAttr(requireContext(), R.attr.colorError));
                break;

            case MULTIPLE_SUGGESTIONS_WHICH_ARE_UNAVAILABLE:
                mMissingMessage.setText(getResources().getQuantityText(getUnavailableMessageRes(), 2));
                mMissingMessage.setBackgroundColor(ViewUtils.resolveColorAttr(requireContext(), R.attr.colorError));
                break;

            case PARTIAL_AVAILABLE:
                mMissingMessage.setText(R.string.sku_sizes_suggestions_some_sizes_are_unavailable);
                mMissingMessage.setBackgroundColor(ViewUtils.resolveColorAttr(requireContext(), R.attr.sizesPartiallyUnavailable));
                break;
            case ALL_AVAILABLE:
                mMissingMessage.setVisibility(View.GONE);
                return;
            default:
                // Guards against an enum value this switch does not handle.
                throw new IllegalArgumentException("Unknown suggestions availability: " + availability);
        }

        mMissingMessage.setVisibility(View.VISIBLE);
    }

    private int getUnavailableMessageRes() {
        // SIZE_NUMBER charts use the size-number wording; every other type uses the general sizes
        // wording.
        if (sizeChart.getSizeType() == SizeType.SIZE_NUMBER) {
            return R.plurals.sku_sizes_suggestions_all_size_numbers_are_unavailable;
        }

        return R.plurals.sku_sizes_suggestions_all_sizes_are_unavailable;
    }

    @Override
    public void showTitle(SuggestionsPresenter.SuggestionsQuantity quantity) {
        // The brand is only used by the two manufacturer cases.
        String brand = manufacturer == null ? "" : manufacturer.getName();

        switch (quantity) {
            case ONE_SUGGESTION:
                mTitle.setText(getResources().getQuantityString(R.plurals.sku_sizes_suggestions_title, 1));
                break;

            case MULTIPLE_SUGGESTIONS:
                mTitle.setText(getResources().getQuantityString(R.plurals.sku_sizes_suggestions_title, 2));
                break;
            case ONE_SUGGESTION_WITH_MANUFACTURER:
                mTitle.setText(getResources().getQuantityString(R.plurals.sku_sizes_suggestions_title_with_manufacturer, 1, brand));
                break;
            case MULTIPLE_SUGGESTIONS_WITH_MANUFACTURER:
                mTitle.setText(getResources().getQuantityString(R.plurals.sku_sizes_suggestions_title_with_manufacturer, 2, brand));
                break;
            default:
                throw new IllegalArgumentException("Unknown suggestions quantity: " + quantity);
        }
    }

    /**
     * The view models can only be fetched once the activity exists, so suggestions are requested
     * here rather than at construction.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final ViewModelProvider vm = new ViewModelProvider(requireActivity(),
            new ViewModelProvider.NewInstanceFactory()
        );
        sizesPickerViewModel = vm.get(SizesPickerViewModel.class);

        if (!restoreState) {
            loadSuggestions();
        } else {
            sizesPickerViewModel.dismiss();
        }
    }

    @OnClick({
        R.id.sku_sizes_header_back_action,
        R.id.sku_sizes_header_close_action,
        R.id.sku_sizes_apply_button
    })
    @Override
    public void onClick(View view) {
        // Ids other than these three are ignored.
        if (view.getId() == R.id.sku_sizes_header_back_action) {
            presenter.onBackClicked();
        } else if (view.getId() == R.id.sku_sizes_header_close_action) {
            presenter.onCloseClicked();
        } else if (view.getId() == R.id.sku_sizes_apply_button) {
            presenter.onApplyClicked();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wrapping the activity in the picker theme makes the inflated views resolve that theme's
        // attributes.
        return LayoutInflater.from(new ContextThemeWrapper(getActivity(), themeResId))
            .inflate(R.layout.sku_sizes_bottom_sheet__suggestions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        final Context themeContext = new ContextThemeWrapper(getActivity(), themeResId);
        // Placeholder title with quantity 1 and an empty argument, shown until the presenter calls
        // showTitle.
        mTitle.setText(getResources().getQuantityString(R.plurals.sku_sizes_suggestions_title, 1, ""));
        mList.setLayoutManager(new LinearLayoutManager(themeContext, RecyclerView.HORIZONTAL, false));

        // The adapter gets the same themed context as the layout manager, so its items follow the
        // picker theme.
        mList.setAdapter(new SuggestionsAdapter(themeContext));
        // Stays disabled until the presenter calls setApplyEnabled(true).
        mApplyButton.setEnabled(false);
        // Starting from an empty list means an event logged before setData reports no suggested
        // values.
        suggestions = Collections.emptyList();
    }

    @Override
    public void setApplyEnabled(boolean enabled) {
        mApplyButton.setEnabled(enabled);
    }

    private void trackEvent(String event) {
        // The two value writers come first and the caller's params are combined after them.
        final EventParam[] allEventParams = new EventParam[2];
        allEventParams[0] = this::putSuggestedSizeValues;
        allEventParams[1] = this::putAvailability;

        analytics.logEvent(event, AnalyticsParams.of(EventParamsBuilder.combine(allEventParams, eventParams)));
    }

    private boolean readPickerFlag() {
        // Reads the boolean at index 2 of the SkuSizesPicker styleable from the themed context,
        // defaulting to false, and recycles the array once the value has been read.
        TypedArray wrappedAttrs =
            new ContextThemeWrapper(getActivity(), themeResId)
                .obtainStyledAttributes(null, R.styleable.SkuSizesPicker);
        final boolean hasManufacturerName = wrappedAttrs.getBoolean(
            2, false
        );
        wrappedAttrs.recycle();
        return hasManufacturerName;
    }
}
