/*
 * Lets a generated component inject dependencies into a UserPublicProfileFragment.
 */
package app.fragments;

public interface BottomSheetInjector {
    void injectBottomSheet(UserPublicProfileFragment userPublicProfileFragment);
}
