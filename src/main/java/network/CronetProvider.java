package network;

import android.content.Context;

import org.chromium.net.CronetEngine;

/**
 * The one Cronet engine of the process; callers create it once under the class lock and keep it
 * in instance.
 */
public final class CronetProvider {
    public static CronetProvider instance;
    public final Object engine;

    public CronetProvider(Context context, int kind) {
        this.engine = new CronetEngine.Builder(context).build();
    }
}
