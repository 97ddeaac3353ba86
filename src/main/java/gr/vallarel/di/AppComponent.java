package gr.vallarel.di;

import gr.vallarel.ui.ecommerce.di.OrderActivityComponent;

/**
 * The application component as the screens with their own subcomponent reach it.
 */
public interface AppComponent {
    OrderActivityComponent.Builder userEcommerceOrderComponentBuilder();
}
