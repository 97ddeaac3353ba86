package sku.specifications;

import sku.description.SkuDescriptionFragment;

/**
 * Injects the SKU page's description and specifications tabs (@AndroidEntryPoint fragments on {@link BaseListFragment}),
 * as Hilt's generated base of each tab would through the fragment component.
 */
public interface SkuTabInjector {
  void inject(SkuDescriptionFragment fragment);

  void inject(ObraLixFragment fragment);
}
