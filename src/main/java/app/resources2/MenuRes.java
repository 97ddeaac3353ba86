/*
 * Holds two named int menu identifiers, and zs_fragment_help_menu_conversations is set in the
 * static block, so it is not a compile-time constant.
 */
package app.resources2;

public final class MenuRes {

    public static final int zs_fragment_help_menu_conversations;

    public static final int zui_message_options_copy_retry_delete = 2131689482;

    static {
        zs_fragment_help_menu_conversations = 2131689480;
    }

}
