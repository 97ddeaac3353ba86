/*
 * Copies each collaborator into the order fragment's field of the same role, so the component can
 * inject a fragment whose fields are package-private. It has to sit in the fragment's package for
 * those fields to be reachable.
 */
package gr.vallarel.ui.ecommerce;

import javax.inject.Provider;

import app.ui.RemoteConfig;
import gr.vallarel.utils.OrderRepository;
import gr.vallarel.utils.VallarelPreferences;
import gr.vallarel.utils.helpcenter.HelpCenterNavigator;
import gr.vallarel.widgets.web.WebLauncher;
import sdk.comparison.UserStore;

/**
 * Sets the order page's injected fields (package-private, so the component sets them through here).
 */
public final class UserEcommerceOrderFragmentMembersInjector {

    /**
     * Static use only; no instances are made.
     */
    private UserEcommerceOrderFragmentMembersInjector() {
    }

    public static void inject(UserEcommerceOrderFragment fragment, LineItemNavigator lineItemNavigator,
                              WebLauncher webLauncher, RemoteConfig remoteConfig, Provider<UserStore> sdkClientProvider,
                              Provider<VallarelPreferences> zendeskProvider, HelpCenterNavigator zendeskHelper,
                              OrderRepository orderRepository) {
        fragment.lineItemNavigator = lineItemNavigator;
        fragment.webLauncher = webLauncher;
        fragment.remoteConfig = remoteConfig;
        // The providers are stored, not resolved; the fragment gets a value only when it calls
        // get.
        fragment.sdkClientProvider = sdkClientProvider;
        fragment.zendeskProvider = zendeskProvider;
        fragment.zendeskHelper = zendeskHelper;
        fragment.orderRepository = orderRepository;
    }
}
