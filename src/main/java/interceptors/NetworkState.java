/*
 * Immutable connection snapshot holding a type code and a connected flag; only the flag has a
 * getter.
 */
package interceptors;

public class NetworkState {
    private final boolean connected;
    private final int type;

    public NetworkState(int type, boolean connected) {
        this.type = type;
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
