/*
 * Static setter that stores an ErrorMessageHandler directly into a CategoryNavigationModalFragment
 * field, replacing any earlier value.
 */
package app.hilt.bottomsheet;

import gr.vallarel.utils.ErrorMessageHandler;

import app.injection.MembersInjector;

public final class BottomSheetFieldInjector implements MembersInjector<CategoryNavigationModalFragment> {

    public static void injectErrorHandler(CategoryNavigationModalFragment instance, ErrorMessageHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
}
