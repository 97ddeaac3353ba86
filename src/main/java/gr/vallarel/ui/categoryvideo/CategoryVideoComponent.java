/*
 * Declares a single inject method that accepts a CategoryVideoActivity instance.
 */
package gr.vallarel.ui.categoryvideo;

public interface CategoryVideoComponent {
    void inject(CategoryVideoActivity rankingActivity);
}
