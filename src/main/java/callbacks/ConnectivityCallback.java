package callbacks;

import android.net.ConnectivityManager;
import android.net.Network;

import app.util.NetworkStateLiveData;

/**
 * Tells the network state live data to read the connection again when a network comes or goes.
 */
public class ConnectivityCallback extends ConnectivityManager.NetworkCallback {

    private final NetworkStateLiveData owner;
    private final int kind;

    public ConnectivityCallback(NetworkStateLiveData owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        owner.updateConnectivityState();
    }

    @Override
    public void onLost(Network network) {
        owner.updateConnectivityState();
    }
}
