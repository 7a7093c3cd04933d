package app.common.helpers.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import b.n.m;

/**
 * Holds whether the device is connected: the state when made, then each change of the default
 * network.
 */
public class ConnectionLiveData extends m<Boolean> {

    public ConnectionLiveData(Context context) {
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        // With no active network at creation, the first value is false.
        l(connectivityManager.getActiveNetwork() != null);
        // Only the default network is tracked, so losing a secondary network reports nothing.
        connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                l(true);
            }

            @Override
            public void onLost(Network network) {
                l(false);
            }
        });
    }
}
