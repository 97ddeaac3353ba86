/*
 * Lets a generated component inject dependencies into a UserPublicProfileActionsModal.
 */
package app.fragments;

public interface ActivityComponentInjector {
    void injectActivity(UserPublicProfileActionsModal userPublicProfileActionsModal);
}
