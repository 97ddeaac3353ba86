/*
 * Six connection states with no fields; ordinals follow declaration order.
 */
package chat.messaging;

public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    FAILED,
    DISCONNECTED,
    UNREACHABLE
}
