package core;

import android.content.Context;

/**
 * The Android context that a NetworkStateStore makes its network monitor from.
 */
public final class AppContext {
    /**
     * IndexedFunction reads this to look up the connectivity service for the network monitor.
     */
    public final Context context;

    public AppContext(Context context) {
        this.context = context;
    }
}
