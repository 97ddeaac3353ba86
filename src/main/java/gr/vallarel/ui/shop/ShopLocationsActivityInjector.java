package gr.vallarel.ui.shop;

/**
 * Implemented by the activity-level component; {@link ShopLocationsBaseActivity} casts the component
 * to it to set the locations screen's fields.
 */
public interface ShopLocationsActivityInjector {
  void inject(ShopLocationsActivity shopLocationsActivity);
}
