package gr.vallarel.ui.norvovex;

/**
 * Component contract that injects SocialConnectionsActivity.
 */
public interface SocialConnectionsInjector {
    void injectSocialConnectionsActivity(SocialConnectionsActivity activity);
}
