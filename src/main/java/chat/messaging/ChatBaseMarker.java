/*
 * Empty, non-final class with no members, state or behavior.
 */
package chat.messaging;

public class ChatBaseMarker {
}
