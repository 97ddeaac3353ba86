/*
 * inject() casts the activity component to this type and calls injectActivity once.
 */
package gr.vallarel.ui.fullscreenvideo;

public interface ShortVideoActivityInjector {
    void injectActivity(ShortVideoActivity activity);
}
