package interceptors;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import androidx.lifecycle.LiveData;

import java.lang.ref.WeakReference;

/**
 * {@link interceptors.NetworkLiveData} is an observable holding the current {@link interceptors.NetworkState} <br/>
 * NetworkLiveData registers a default network callback when it becomes active
 * and unregisters it when it becomes inactive.
 */
public final class NetworkLiveData extends LiveData<NetworkState> {
    /**
     * Held weakly so this observable does not keep the context alive. Once the context is cleared,
     * getContext returns null.
     */
    private final WeakReference<Context> contextRef;
    private ConnectivityManager.NetworkCallback networkCallback;

    public NetworkLiveData(Context context) {
        contextRef = new WeakReference<>(context);
    }

    private Context getContext() {
        return contextRef.get();
    }

    // Creates the network callback once; registration happens when the observable becomes active.
    private void registerCallback() {
        // The early return keeps a single callback instance, so the object registered in onActive() is
        // the same one unregistered in onInactive().
        if (networkCallback != null) {
            return;
        }

        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                // Any default network that becomes available is published as Wi-Fi type, whatever
                // its transport.
                postValue(new NetworkState(ConnectivityManager.TYPE_WIFI, true));
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                // Type 0 with connected false is the disconnected state, the same value
                // dispatchNetworkInfo publishes.
                postValue(new NetworkState(0, false));
            }
        };
    }

    private void dispatchNetworkInfo(NetworkInfo info) {
        // A null info means there is no active network. Both null and not-connected publish the
        // disconnected state.
        if (info == null || !info.isConnectedOrConnecting()) {
            postValue(new NetworkState(0, false));
            return;
        }

        // Only Wi-Fi and mobile publish a state. Any other connected type leaves the current value
        // unchanged.
        if (ConnectivityManager.TYPE_WIFI == info.getType()) {
            postValue(new NetworkState(ConnectivityManager.TYPE_WIFI, true));
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Mobile is published with the literal type 2, not TYPE_MOBILE.
            postValue(new NetworkState(2, true));
        }
    }

    @Override
    protected void onActive() {
        super.onActive();

        // The callback must exist before it is registered, so it is created first.
        registerCallback();
        ConnectivityManager manager = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        manager.registerDefaultNetworkCallback(networkCallback);

    }

    @Override
    protected void onInactive() {
        super.onInactive();

        // Skips unregistering when no callback was ever created.
        if (networkCallback != null) {
            ConnectivityManager manager = (ConnectivityManager) getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            manager.unregisterNetworkCallback(networkCallback);
        }
    }

    /**
     * One-off poll of the active network, separate from the callback updates.
     */
    public void refresh() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        dispatchNetworkInfo(network);
    }
}
