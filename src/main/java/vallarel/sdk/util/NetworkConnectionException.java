/*
 * IOException whose getMessage always returns the same fixed text.
 */
package vallarel.sdk.util;

import java.io.IOException;

public final class NetworkConnectionException extends IOException {

    @Override
    public String getMessage() {
        return "Network Connection not available";
    }
}
