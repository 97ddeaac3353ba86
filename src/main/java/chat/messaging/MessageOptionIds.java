/*
 * Holds one identifier set in a static block, so it is not a compile-time constant.
 */
package chat.messaging;

public final class MessageOptionIds {
    public static final int zui_message_options_copy_retry_delete;

    static {
        zui_message_options_copy_retry_delete = 0x7f0f000a;
    }
}
