package gr.vallarel.ui.categories;

  /**
   * Declares a single inject method that accepts a CategoriesFragment2 instance.
   */
  public interface GenericFragmentComponent {
    void inject(CategoriesFragment2 categoriesFragment);
  }
