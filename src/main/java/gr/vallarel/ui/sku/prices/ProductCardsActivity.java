/*
 * Hosts the product cards screen. onCreate reads the SKU, applied filters, URL params and modal
 * flag from the launching intent. On a fresh start it shows a SkuProductCardsFragment built from
 * them in R.id.fragment_container. Every value the ProductListLiveData view model emits opens the
 * cart through dispatch. When opened as a modal, custom transitions are applied both on open and
 * in finish.
 */
package gr.vallarel.ui.sku.prices;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.niobiumlabs.android.apps.vallarel.R;

import vallarel.sdk.data.rest.model.Applied;
import vallarel.sdk.domain.entities.sku.AbstractSku;
import vallarel.sdk.router.GoToCart;
import vallarel.sdk.router.LoopbackUrlParams;

import app.fragment.FragmentSwitcher;

import viewmodel.MarketplaceProductViewModel;
import app.navigation.ActivityNavigationKt;

public class ProductCardsActivity extends InjectableActivity<mvp.MvpView, MarketplaceProductViewModel> implements mvp.MvpView {

    protected ProductListLiveData viewModel;
    /**
     * Comes from the open_as_modal extra and is false when that extra is absent. It is passed to
     * the fragment and checked again in finish.
     */
    private boolean openAsModal;

    @Override
    public MarketplaceProductViewModel createPresenter() {
        return new MarketplaceProductViewModel();
    }

    /**
     * Adapts startActivity to the callback shape dispatch expects, which must return kotlin.Unit.
     */
    private kotlin.Unit startActivityFromIntent(Intent intent) {
        startActivity(intent);

        return kotlin.Unit.INSTANCE;
    }

    public void openCart() {
        // GoToCart is built with both arguments null; dispatch receives this activity, agent and
        // the Unit-returning launcher.
        ActivityNavigationKt.dispatch(this, this.agent, new GoToCart(null, null), this::startActivityFromIntent);
    }

    private void refreshOnEvent(Object event) {
        // The event value is ignored; every emission leads to openCart.
        openCart();
    }

    private Fragment createProductCardsFragment(AbstractSku abstractSku, Applied applied, LoopbackUrlParams urlParams) {
        return SkuProductCardsFragment.newInstance(abstractSku, applied, openAsModal, urlParams);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit transition applies to this closing activity only
        // when it was opened as a modal.
        if (this.openAsModal) {
            overridePendingTransition(R.anim.activity_no_op, R.anim.activity_close_translate_bottom_top);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this activity, so the same ProductListLiveData instance is returned across
        // configuration changes.
        this.viewModel = new ViewModelProvider(this).get(ProductListLiveData.class);

        setContentView(R.layout.activity_sku_product_cards);

        this.openAsModal = getIntent().getBooleanExtra("open_as_modal", false);
        if (this.openAsModal) {
            overridePendingTransition(R.anim.activity_open_translate_bottom_top, R.anim.activity_no_op);
        }

        // Either extra is null when the intent lacks it; both values are handed to the fragment
        // unchecked.
        AbstractSku abstractSku = getIntent().getParcelableExtra("abstract_sku");
        Applied appliedFilters = getIntent().getParcelableExtra("applied_filters");

        // Observation is tied to this activity's lifecycle, so events stop reaching refreshOnEvent
        // once it is destroyed.
        viewModel.observe(this, this::refreshOnEvent);

        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding another here would duplicate it.
        if (savedInstanceState == null) {
            FragmentSwitcher switcher = new FragmentSwitcher(
                    getSupportFragmentManager(),
                    R.id.fragment_container
            );
            LoopbackUrlParams urlParams = getIntent().getParcelableExtra("url_params");
            // The factory captures the intent values read above and builds the fragment only when
            // the switcher calls it.
            switcher.register("product_cards_fragment_tag", () ->
                    createProductCardsFragment(abstractSku, appliedFilters, urlParams)
            );
            switcher.show("product_cards_fragment_tag", null, false);
        }
    }
}
