/*
 * The contract the order presenter drives: it shows the order before its rows, hides the header
 * before an error, and calls fetchData after a cancel.
 */
package gr.vallarel.ui.ecommerce.mvp;

import java.util.List;

import app.screen.base.DataView;
import gr.vallarel.ui.ecommerce.adapters.presentation.OrderValue;
import vallarel.sdk.domain.entities.marketplace.Order;

/** An order's page: its header and its rows. */
public interface UserEcommerceOrderView extends DataView<List<OrderValue>> {

    void showOrder(Order order);

    void updateHeaderVisibility();

    void hideHeader();

    void showSnackbar(String message);

    void fetchData();
}
