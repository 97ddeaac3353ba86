/*
 * Static setters store a given error handler or CartApi provider directly into fields of a
 * ValmeTiaBottomSheet. For the cart, a Provider is stored rather than a CartApi instance.
 */
package app.injection2;

import app.ui.ActivityHandler;

import api.CartApi;

public final class FragmentMembersInjector implements app.injection.MembersInjector<ValmeTiaBottomSheet> {

    public static void injectAppErrorHandler(ValmeTiaBottomSheet instance, ActivityHandler appErrorHandler) {
        instance.appErrorHandler = appErrorHandler;
    }

    public static void injectCartDataSourceProvider(ValmeTiaBottomSheet instance,
            javax.inject.Provider<CartApi> cartDataSourceProvider) {
        instance.cartDataSourceProvider = cartDataSourceProvider;
    }
}
