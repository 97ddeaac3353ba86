/*
 * A dialog where the user turns a price alert for one SKU on or off and picks its threshold on a
 * slider. Arguments from newInstance give the SKU and its optional Favorite, and onViewCreated
 * derives a ceiling of 95% of the SKU's minimum price. The slider covers 80% to 100% of that
 * ceiling, and onProgressChanged turns each position into currentPrice. The switch enables or
 * disables the slider and resets it through updateSeekBar. On save, the chosen price or null goes
 * to an activity-scoped PriceAlertViewModel, and analytics events are logged along the way.
 */
package app.fragments2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.niobiumlabs.android.apps.vallarel.R;

import api.ConfigurationStore;
import app.ui.AnalyticsLogger;
import gr.vallarel.ui.sku.PriceAlertViewModel;
import app.ui.AnalyticsEvent;
import gr.vallarel.analytics.params.AnalyticsParams;

import java.math.BigDecimal;

import vallarel.sdk.domain.entities.sku.AbstractSku;
import vallarel.sdk.domain.entities.sku.Favorite;

/**
 * The switch and the slider call back into this instance, but only after onViewCreated and
 * updateSeekBar have attached it as their listener.
 */
public class PriceAlertDialog extends InjectableFragment implements SeekBar.OnSeekBarChangeListener,
        CompoundButton.OnCheckedChangeListener {

    private AbstractSku sku;
    private Favorite favorite;
    private String priceFormat;
    /**
     * Threshold shown and saved, in the same units as maxPrice, floored to two decimals by
     * roundToCents.
     */
    private double currentPrice;
    /**
     * Top of the slider range, set once per view in onViewCreated; the bottom of the range is 0.8
     * times this value.
     */
    private double maxPrice;
    private PriceAlertViewModel viewModel;

    AnalyticsLogger tracker;

    ConfigurationStore applicationConfigurationLocalDataSource;

    @BindView(R.id.dialog_save) Button mButtonSave;
    @BindView(R.id.dialog_close) Button mButtonClose;
    @BindView(R.id.price_alert_value) SeekBar mPriceAlertValueBar;
    @BindView(R.id.price_alert_switch) CompoundButton mPriceAlertSwitch;
    @BindView(R.id.price_alert_value_text) TextView mPriceAlertValueText;

    /**
     * Reads the switch's state when the params are built, so the logged status is the state after
     * the toggle.
     */
    private AnalyticsParams addStatusParam(AnalyticsParams analyticsParams) {
        return analyticsParams.putString("status", mPriceAlertSwitch.isChecked() ? "on" : "off");
    }

    private AnalyticsParams addPriceParam(AnalyticsParams analyticsParams) {
        return analyticsParams.putDouble("price", currentPrice);
    }

    /*
    Shows the dialog only if no fragment with the same tag is already added.
    */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag);
        }
    }

    /**
     * Both values travel as parcelables in the arguments bundle, which onCreate reads back;
     * favorite may be null when the SKU has no saved alert.
     */
    public static DialogFragment newInstance(AbstractSku sku, Favorite favorite) {
        final Bundle bundle = new Bundle();

        PriceAlertDialog skuPriceAlert = new PriceAlertDialog();
        bundle.putParcelable("favorite", favorite);
        bundle.putParcelable("sku", sku);
        skuPriceAlert.setArguments(bundle);
        return skuPriceAlert;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        priceFormat = requireActivity().getResources().getString(R.string.price_format);
        // Scoping the ViewModel to the activity lets other users of the same provider see the
        // price this dialog writes; NewInstanceFactory builds it with its no-argument constructor.
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory())
                .get(PriceAlertViewModel.class);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        tracker.logActionWithParams("alert_switch_click",
                AnalyticsParams.of(this::addStatusParam));

        if (mPriceAlertSwitch.isChecked()) {
            mPriceAlertValueBar.setEnabled(true);
            mPriceAlertValueText.setEnabled(true);
            // Re-enabling resets currentPrice to the saved threshold or to maxPrice, so a slider
            // position chosen before switching off is discarded.
            updateSeekBar(this);
        } else {
            mPriceAlertValueBar.setEnabled(false);
            mPriceAlertValueText.setEnabled(false);
            // With a null listener, later progress changes leave currentPrice alone; the disabled
            // slider only shows the reset value.
            updateSeekBar(null);
        }
    }

    @OnClick(R.id.dialog_close)
    public void onCloseClicked(View view) {
        tracker.logAction("price_alert_close");
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        // getArguments() is assumed non-null here, so the dialog must be built through
        // newInstance.
        favorite = getArguments().getParcelable("favorite");
        sku = getArguments().getParcelable("sku");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_price_alert, container);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps progress linearly onto 80–100% of maxPrice; e.g. maxPrice 190.00 and progress 50
        // give 190 × (0.5 × 0.2 + 0.8) = 171.00, and progress 0 gives 152.00.
        double fraction = progress / 100.0;
        double priceRange = maxPrice * (fraction * (1 - 0.8) + 0.8);
        priceRange = roundToCents(priceRange);

        currentPrice = priceRange;
        mPriceAlertValueText.setText(String.format(priceFormat, priceRange));

        // Logged on every progress tick, including ticks during a single drag.
        tracker.logAction("price_alert_change");
    }

    @SuppressWarnings("unchecked")
    @OnClick(R.id.dialog_save)
    public void onSaveClicked(View view) {
        boolean shouldSave;
        final AnalyticsEvent event = new AnalyticsEvent("price_alert_save", "sku",
                "price_alert/save", Long.toString(sku.getId()));

        // With the switch on, a save only happens when the price differs from the stored
        // threshold; BigDecimal.compareTo ignores scale, so 171.0 and 171.00 count as equal and
        // nothing is logged or written.
        if (mPriceAlertSwitch.isChecked()) {
            shouldSave = true;
            if (favorite != null && favorite.getPriceAlertThreshold() != null) {
                shouldSave = BigDecimal.valueOf(currentPrice).compareTo(BigDecimal.valueOf(favorite.getPriceAlertThreshold())) != 0;
            }
            if (shouldSave) {
                tracker.logTrackingEvent(event.withValue(1L),
                        AnalyticsParams.of(p -> p.putString("status", "on"), this::addPriceParam));
                viewModel.updatePriceAlert(currentPrice);
            }
        } else if (favorite != null) {
            tracker.logTrackingEvent(event.withValue(0L),
                    AnalyticsParams.of(p -> p.putString("status", "off")));
            viewModel.updatePriceAlert(null);
        }
        // The dialog closes on every path, including when nothing was saved.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        tracker.logAction("price_alert_open");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before any of the code below touches them.
        ButterKnife.bind(this, view);

        // Set maximum price - 5%
        maxPrice = roundToCents(sku.getMinPrice().getValue() - sku.getMinPrice().getValue() * 0.05);

        // Runs before the switch gets its listener, so setChecked(true) below does not fire
        // onCheckedChanged or log a switch click when the dialog opens.
        updateSeekBar(this);

        // Enable/disable subviews if the alert is on or off
        if (favorite != null && favorite.getPriceAlertThreshold() != null) {
            mPriceAlertSwitch.setChecked(true);
            mPriceAlertValueBar.setEnabled(true);
            mPriceAlertValueText.setEnabled(true);
        } else {
            mPriceAlertValueBar.setEnabled(false);
            mPriceAlertValueText.setEnabled(false);
        }

        mPriceAlertSwitch.setOnCheckedChangeListener(this);
    }

    /***
     * Calculates the price of the SeekBar's progress parameter and sets the SeekBar's OnSeekBarChangeListener
     * to a given listener.
     * @param seekBarChangeListener
     * When set to null, the SeekBar's updates are disabled
     * When set to this, the SeekBar's updates are enabled and its value is updated by the dialog's implementation
     */
    private void updateSeekBar(SeekBar.OnSeekBarChangeListener seekBarChangeListener) {
        // Change progress according to favorite object or max price
        if (favorite != null && favorite.getPriceAlertThreshold() != null) {
            currentPrice = favorite.getPriceAlertThreshold();
        } else {
            currentPrice = maxPrice;
        }
        // Inverse of the mapping in onProgressChanged; e.g. currentPrice 171.00 with maxPrice
        // 190.00 gives (171 − 152) × 100 / 38 = 50. The int cast truncates, and a maxPrice of 0
        // gives 0/0 = NaN, which casts to 0.
        final double progress = (currentPrice - (0.8 * maxPrice)) * 100.0 /
                (maxPrice * (1 - 0.8));
        // Detaching the listener first stops setProgress from calling onProgressChanged, which
        // would recompute currentPrice from the truncated progress and log a change event.
        mPriceAlertValueBar.setOnSeekBarChangeListener(null);
        mPriceAlertValueBar.setProgress((int) progress);
        // Set OnProgressChanged listener
        mPriceAlertValueBar.setOnSeekBarChangeListener(seekBarChangeListener);
        // Set inital value of seekbar text
        mPriceAlertValueText.setText(String.format(priceFormat, currentPrice));
    }

    /**
     * This is required to round to cents
     * eg 199.99 * 0.8 == 159.99200000000002
     * For more information check {@link BigDecimal#doubleValue()}
     **/
    private double roundToCents(double price) {
        // ROUND_FLOOR always rounds toward negative infinity, so for positive prices a value never
        // rises to the next cent: 159.992 becomes 159.99.
        return BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_FLOOR).doubleValue();
    }
}
