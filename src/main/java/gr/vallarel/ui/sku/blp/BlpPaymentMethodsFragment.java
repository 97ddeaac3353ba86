/*
 * Lists payment methods as single-choice rows and records the choice in PaymentMethodPresenter. On
 * a fresh start the presenter reads the personalization from the arguments and loads the methods.
 * After recreation it restores its state and the list is shown straight away. A radio click
 * updates the presenter and the row delegate at once, and the list redraws 250 ms later.
 */
package gr.vallarel.ui.sku.blp;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import api.PersonalizationApi;

import app.adapter.ItemListAdapter;
import app.adapter.SectionedItemAdapter;
import app.fragment.BundleBuilder;
import app.ui.AnalyticsLogger;

import com.niobiumlabs.android.apps.vallarel.R;

import java.util.List;

import app.filters.presenter.PaymentMethodListener;
import app.filters.presenter.PaymentMethodPresenter;

import vallarel.sdk.data.rest.model.GenericKeyValueEntry;
import vallarel.sdk.domain.entities.personalization.Personalization;

import ui.selection.SettingAdapter;

public class BlpPaymentMethodsFragment
        extends HiltBlpFilterListFragment<PaymentMethodListener, PaymentMethodPresenter, GenericKeyValueEntry>
        implements PaymentMethodListener {

    AnalyticsLogger analytics;

    javax.inject.Provider<PersonalizationApi> settingsProvider;

    @Override
    public void hideEmptyState() {
        // Starts loading through the presenter without first showing a loading state.
        presenter.loadPaymentMethods();
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.sku_blp_payment_method_filter_header);
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);

        if (state == null) {
            // Passes the arguments, which hold the "blp_personalization" entry written by
            // newInstance, to the presenter.
            presenter.restorePersonalization(getArguments());
            hideEmptyState();
        } else {
            presenter.restoreState(state);
            setData(presenter.getPaymentMethods());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.blp_setting_radio) {
            selectEntry((GenericKeyValueEntry) v.getTag());
            // The redraw is deferred 250 ms on the animation timeline instead of being done in
            // selectEntry.
            v.postOnAnimationDelayed(this::refreshAdapter, 250L);
        }
    }

    @Override
    public ItemListAdapter<GenericKeyValueEntry> createAdapter() {
        // Registers only view type 101; setData and selectEntry cast that delegate to
        // SettingAdapter.
        return SectionedItemAdapter.SectionedAdapterBuilder.createWithClass(getContext(),
                this, GenericKeyValueEntry.class)
                .addFactoryDelegate(101, SettingAdapter::new)
                .build();
    }

    /**
     * The selected entry is set on the delegate before the items, so the rebind after
     * notifyDataSetChanged shows it.
     */
    @Override
    public void setData(List<GenericKeyValueEntry> data) {
        ((SettingAdapter)
                adapter.getDelegate(101))
                .setSelectedEntry(presenter.getSelectedPaymentMethod());
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
        showContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.logScreen("sku/blp_filters/payment_methods", requireActivity());
    }

    @Override
    public PaymentMethodPresenter createPresenter() {
        return new PaymentMethodPresenter(settingsProvider.get());
    }

    public static Fragment newInstance(Personalization settings) {
        Bundle args = BundleBuilder.build(b -> b.putParcelable("blp_personalization", settings));

        Fragment fragment = new BlpPaymentMethodsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public void selectEntry(GenericKeyValueEntry entry) {
        // This local adapter is the row delegate and shadows the field, hence the qualified outer
        // reference.
        SettingAdapter adapter = (SettingAdapter)
                BlpPaymentMethodsFragment.this.adapter.getDelegate(101);

        // Updates the presenter first, then the delegate; the list is not redrawn here.
        presenter.selectPaymentMethod(entry);
        adapter.setSelectedEntry(entry);
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }
}
