package gr.vallarel.ui.account;

/**
 * Component contract that injects OrdersActivity.
 */
public interface OrdersActivityInjector {
    void injectOrdersActivity(OrdersActivity statuses);
}
