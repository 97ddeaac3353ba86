/*
 * Holds one identifier as a blank final set at class initialization.
 */
package chat.messaging;

public final class AvatarViewIds {
    public static final int zui_avatar_view__background_color_palette;

    static {
        zui_avatar_view__background_color_palette = 0x7f03000c;
    }
}
