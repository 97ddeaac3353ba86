package gr.vallarel.ui.map;

/**
 * The activity-level injector of {@link MapActivity}, which the activity component lists.
 */
public interface MapActivityInjector {
    void injectMapActivity(MapActivity activity);
}
