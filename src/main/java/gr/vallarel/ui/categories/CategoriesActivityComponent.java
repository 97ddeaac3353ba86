package gr.vallarel.ui.categories;

/**
 * Component contract for filling the injected fields of a CategoriesActivity.
 */
public interface CategoriesActivityComponent {
    void inject(CategoriesActivity categoriesActivity);

}
