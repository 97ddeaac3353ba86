/*
 * inject() casts the activity component to this type and calls injectActivity once.
 */
package gr.vallarel.ui.groceries;

public interface GroceriesActivityInjector {
    void injectActivity(GroceriesActivity activity);
}
