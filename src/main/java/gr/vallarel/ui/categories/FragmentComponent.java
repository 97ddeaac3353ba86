package gr.vallarel.ui.categories;

/**
 * Declares a single inject method that accepts a CategoriesFragment instance.
 */
public interface FragmentComponent {
    void inject(CategoriesFragment categoriesActivity);
}
