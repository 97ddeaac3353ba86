package gr.vallarel.ui.norvovex;

/**
 * Component contract that injects SocialConnectionsFragment.
 */
public interface NorvoVexInjector {
    void injectSocialConnectionsFragment(SocialConnectionsFragment fragment);
}
