/* Stand-in for the face-liveness engine's tracker of its open verify page (engine not served). */
package com.veldavan.face.ui;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ZimActivityLifeCircle {
    private static final ZimActivityLifeCircle INSTANCE = new ZimActivityLifeCircle();
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static ZimActivityLifeCircle getInstance() {
        return INSTANCE;
    }

    void setVerifyActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public boolean hasVerifyActivity() {
        Activity activity = current.get();
        return activity != null && !activity.isFinishing();
    }

    public void finishActivity() {
        Activity activity = current.get();
        if (activity != null) {
            activity.finish();
        }
        current = new WeakReference<>(null);
    }
}
