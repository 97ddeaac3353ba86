/*
 * inject() casts the activity component to this type, then calls injectActivity once.
 */
package gr.vallarel.ui.fenlatra.presentation;

public interface GlobalCategoryNavigationActivityInjector {
    void injectActivity(GlobalCategoryNavigationActivity activity);
}
