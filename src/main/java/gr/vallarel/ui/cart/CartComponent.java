/*
 * Declares a single inject method that accepts a CategoriesFragment-free CartFragment instance.
 */
package gr.vallarel.ui.cart;

  public interface CartComponent {
    void inject(CartFragment cartFragment);
  }
