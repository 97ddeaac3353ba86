package gr.vallarel.ui.fenlatra.presentation;

import app.injection.MembersInjector;

import bottombar.BottomAppBarViewModelCreator;

public final class GlobalCategoryNavigationActivityMembersInjector implements MembersInjector<GlobalCategoryNavigationActivity> {

    /**
     * Sets defaultBottomAppBarViewModelFactory even though the method is named injectNavigator.
     */
    public static void injectNavigator(GlobalCategoryNavigationActivity instance, BottomAppBarViewModelCreator bottomAppBarViewModelFactory) {
        instance.defaultBottomAppBarViewModelFactory = bottomAppBarViewModelFactory;
    }
}
