/*
 * Stand-in for the Getui push SDK's PushManager (SDK not served; its push service can't run here).
 * Push is not available: there is no client id, and alias binding reports failure.
 */
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** No push client is registered here, so there is no client id. */
    public String getClientid(Context context) {
        return null;
    }

    /** Push is not available: nothing is bound, returns false. */
    public boolean bindAlias(Context context, String alias, String sn) {
        Log.w(TAG, "push not available: alias not bound");
        return false;
    }

    /** Push is not available: nothing to unbind, returns false. */
    public boolean unBindAlias(Context context, String alias, boolean isSelf, String sn) {
        Log.w(TAG, "push not available: alias not unbound");
        return false;
    }
}
