/*
 * List fragment base tied to one sku. The sku comes from the arguments on first creation and from
 * the saved state after that, and onSaveInstanceState writes it back. On resume it logs a true
 * flag for the concrete class and calls bindData with the injected analytics logger; on pause it
 * logs false.
 */
package app.fragments2;

import android.os.Bundle;

import java.util.List;

import app.screen.base.PagedDataView;
import app.screen.base.RecyclerListFragment;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

import presenter.BasePresenter;

import vallarel.sdk.domain.entities.BaseObject;
import vallarel.sdk.domain.entities.sku.AbstractSku;

public abstract class SkuBaseFragment<V extends PagedDataView<List<Z>>, P extends BasePresenter<V>,
        Z extends BaseObject> extends RecyclerListFragment<V, P, Z> {

    /**
     * Abstract sku associated with this fragment. Will be null if it hasn't come yet from the bundle
     */
    protected AbstractSku sku;

    protected EventLogger tracker;

    protected AnalyticsLogger dataSource;

    protected abstract void bindData(AnalyticsLogger dataSource);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // requireArguments throws when no arguments were set, so a first creation needs them.
            sku = requireArguments().getParcelable("abstract_sku");
        } else {
            sku = savedInstanceState.getParcelable("vallarel.sku.data");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("vallarel.sku.data", sku);
    }

    @Override
    public void onPause() {
        super.onPause();
        // tracker must be injected before the first pause or resume reaches these calls.
        tracker.logFlag(getClass(), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.logFlag(getClass(), true);

        bindData(dataSource);
    }
}
