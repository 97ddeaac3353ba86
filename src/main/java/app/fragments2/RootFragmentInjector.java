/*
 * Static setters that assign the event logger and analytics logger fields of a SkuListFragment.
 * The generic bounds mirror those of the fragment class, so any model, view and presenter
 * combination it allows is accepted.
 */
package app.fragments2;

import java.util.List;

import app.screen.base.PagedDataView;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

import presenter.BasePresenter;

import vallarel.sdk.domain.entities.RootObject;

public final class RootFragmentInjector<M extends RootObject, V extends PagedDataView<List<? extends M>>, P extends BasePresenter<V>>
        implements app.injection.MembersInjector<SkuListFragment<M, V, P>> {

    public static <M extends RootObject, V extends PagedDataView<List<? extends M>>, P extends
            BasePresenter<V>> void injectApplicationLogger(SkuListFragment<M, V, P> skuListFragment,
            EventLogger applicationLogger) {
        // A direct field write, so applicationLogger must be visible to this package.
        skuListFragment.applicationLogger = applicationLogger;
    }

    public static <M extends RootObject, V extends PagedDataView<List<? extends M>>, P extends
            BasePresenter<V>> void injectAnalyticsLogger(SkuListFragment<M, V, P> skuListFragment,
            AnalyticsLogger analyticsLogger) {
        skuListFragment.analyticsLogger = analyticsLogger;
    }

}
