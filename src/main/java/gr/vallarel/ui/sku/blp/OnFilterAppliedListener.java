/*
 * Single-method callback that receives an Applied value together with a FilterGroup.
 */
package gr.vallarel.ui.sku.blp;

import vallarel.sdk.data.rest.model.Applied;
import vallarel.sdk.data.rest.model.FilterGroup;

@FunctionalInterface
public interface OnFilterAppliedListener {
    void onFilterApplied(Applied applied, FilterGroup filterGroup);
}
