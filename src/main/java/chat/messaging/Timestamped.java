/*
 * Contract for objects that report a Date timestamp.
 */
package chat.messaging;

import java.util.Date;

public interface Timestamped {
    Date getTimestamp();
}
