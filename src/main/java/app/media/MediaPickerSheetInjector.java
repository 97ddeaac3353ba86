/*
 * Fragment-component entry point that injects a MediaPickerSheet's fields.
 */
package app.media;

public interface MediaPickerSheetInjector {
    void inject(MediaPickerSheet sheet);
}
