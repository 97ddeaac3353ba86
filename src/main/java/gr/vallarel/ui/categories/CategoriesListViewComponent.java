/*
 * Declares a single inject method that accepts a CategoriesListViewActivity instance.
 */
package gr.vallarel.ui.categories;

public interface CategoriesListViewComponent {
    void inject(CategoriesListViewActivity categoriesActivity);
}
