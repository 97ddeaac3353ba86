package gr.vallarel.ui.userprofile;

/**
 * Component contract that injects UserPublicProfileActivity.
 */
public interface UserPublicProfileActivityInjector {
    void injectUserPublicProfileActivity(UserPublicProfileActivity activity);
}
