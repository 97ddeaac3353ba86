package gr.vallarel.ui.shop;

/**
 * Implemented by the activity-level component; {@link ShopBaseActivity} casts the component to it to
 * set the shop screen's fields.
 */
public interface ShopActivityInjector {
  void inject(ShopActivity shopActivity);
}
