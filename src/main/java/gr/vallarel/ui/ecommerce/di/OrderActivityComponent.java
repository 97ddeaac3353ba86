package gr.vallarel.ui.ecommerce.di;

import android.app.Activity;

import gr.vallarel.ui.ecommerce.UserEcommerceOrderFragment;

/**
 * The order page's subcomponent, bound to its activity: it injects the page's fragment.
 */
public interface OrderActivityComponent {

    void inject(UserEcommerceOrderFragment fragment);

    interface Builder {
        Builder activity(Activity activity);

        OrderActivityComponent build();
    }
}
