package gr.vallarel.ui.userprofile;

import app.screen.base.ListStateViewModel;
import gr.vallarel.ui.ecommerce.adapters.presentation.OrderValue;

/** The rows of an order's page, kept across the screen's recreation. */
public class OrderViewModel extends ListStateViewModel<OrderValue> {
}
