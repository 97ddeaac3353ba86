package comparison;

import java.util.List;

import app.screen.base.PagedDataView;
import collections.ResultCollection;
import vallarel.sdk.data.rest.model.CompareGroupSpec;
import vallarel.sdk.domain.entities.sku.Sku;

/**
 * The compare screen as its layout manager drives it: once a horizontal fling settles, the skus
 * in view are loaded, with the loading state shown while the specs are fetched and the content
 * when they are in. Its presenter hands it the fresh skus and their specification table.
 */
public interface CompareView extends PagedDataView<List<CompareGroupSpec>> {

    void loadVisibleSkus();

    void showContent();

    void showLoading();

    void onSkusLoaded(ResultCollection<Sku> skus);

    void onSpecsLoaded(List<CompareGroupSpec> groups);
}
