package gr.vallarel.ui.map;

/**
 * Hilt entry point for the map screen's fragment: the fragment component implements it and
 * {@link BaseMapFragment} injects through it.
 */
public interface MapFragmentInjector {
    void injectLocationMapFragment(LocationMapFragment fragment);
}
