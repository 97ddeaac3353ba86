/*
 * Static setters that fill a SkuBaseFragment's tracker with an EventLogger and its dataSource with
 * an AnalyticsLogger. The parameter names differ from the fields they set: injectTracker takes
 * applicationLogger, and injectDataSource takes analyticsLogger.
 */
package app.fragments2;

import java.util.List;

import app.screen.base.PagedDataView;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

import presenter.BasePresenter;

import vallarel.sdk.domain.entities.BaseObject;

public final class SkuFragmentInjector<V extends PagedDataView<List<Z>>, P extends
        BasePresenter<V>, Z extends BaseObject> implements app.injection.MembersInjector<SkuBaseFragment<V,
        P, Z>> {

    public static <V extends PagedDataView<List<Z>>, P extends BasePresenter<V>, Z extends
            BaseObject> void injectTracker(SkuBaseFragment<V, P, Z> skuBaseFragment,
            EventLogger applicationLogger) {
        skuBaseFragment.tracker = applicationLogger;
    }

    public static <V extends PagedDataView<List<Z>>, P extends BasePresenter<V>, Z extends
            BaseObject> void injectDataSource(SkuBaseFragment<V, P, Z> skuBaseFragment,
            AnalyticsLogger analyticsLogger) {
        skuBaseFragment.dataSource = analyticsLogger;
    }

}
