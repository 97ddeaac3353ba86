package gr.vallarel.ui.map;

/**
 * The activity-level injector of {@link MapActivity}, which the activity component lists. The
 * map screen here is a stand-in with nothing to inject, so the interface has no members.
 */
public interface MapActivityInjector {
}
