/*
 * Holds the integer ids for the preview dialog's button, message and title.
 */
package tagmanager.preview;

public final class PreviewDialogIds {
    public static final int tagmanager_preview_dialog_button = 2131952742;
    public static final int tagmanager_preview_dialog_message = 2131952743;
    public static final int tagmanager_preview_dialog_title = 2131952744;
}
