package app.hilt.bottomsheet;

import gr.vallarel.utils.ErrorMessageHandler;

import app.injection.MembersInjector;

public final class BottomSheetFieldInjector implements MembersInjector<CategoryNavigationModalFragment> {

    /**
     * Plain field assignment; the fragment must expose errorHandler to this package.
     */
    public static void injectField(CategoryNavigationModalFragment instance, ErrorMessageHandler errorMessageHandler) {
        instance.errorHandler = errorMessageHandler;
    }
}
