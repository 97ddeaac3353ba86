/*
 * Holds one static setter that stores a BottomAppBarViewModelCreator, unchecked, in
 * GlobalCategoryNavigationActivity's defaultBottomAppBarViewModelFactory field, so the field's
 * name and type differ.
 */
package gr.vallarel.ui.fenlatra.presentation;

import app.injection.MembersInjector;

import bottombar.BottomAppBarViewModelCreator;

public final class GlobalCategoryNavigationActivityMembersInjector implements MembersInjector<GlobalCategoryNavigationActivity> {

    public static void injectDefaultBottomAppBarViewModelFactory(GlobalCategoryNavigationActivity instance, BottomAppBarViewModelCreator defaultBottomAppBarViewModelFactory) {
        instance.defaultBottomAppBarViewModelFactory = defaultBottomAppBarViewModelFactory;
    }
}
