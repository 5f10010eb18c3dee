/*
 * Stand-in for android-gif-drawable's MultiCallback (served library needs its native decoder, which has
 * no build for this host): a Drawable.Callback that forwards invalidate/schedule/unschedule to every
 * registered callback (usually views), so one drawable can animate in several places.
 */
package pl.droidsonroids.gif;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class MultiCallback implements Drawable.Callback {
    private final CopyOnWriteArrayList<WeakReference<Drawable.Callback>> callbacks = new CopyOnWriteArrayList<>();
    private final boolean invalidateViewSelf;

    public MultiCallback() {
        this(false);
    }

    /** @param invalidateViewSelf when true a View target is invalidated as a whole instead of asked about the drawable */
    public MultiCallback(boolean invalidateViewSelf) {
        this.invalidateViewSelf = invalidateViewSelf;
    }

    public void addView(Drawable.Callback callback) {
        for (WeakReference<Drawable.Callback> ref : callbacks) {
            if (ref.get() == callback) return;
        }
        callbacks.add(new WeakReference<>(callback));
    }

    public void removeView(Drawable.Callback callback) {
        for (WeakReference<Drawable.Callback> ref : callbacks) {
            Drawable.Callback c = ref.get();
            if (c == null || c == callback) callbacks.remove(ref);
        }
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        for (WeakReference<Drawable.Callback> ref : callbacks) {
            Drawable.Callback c = ref.get();
            if (c == null) {
                callbacks.remove(ref);
            } else if (invalidateViewSelf && c instanceof View) {
                ((View) c).invalidate();
            } else {
                c.invalidateDrawable(who);
            }
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        for (WeakReference<Drawable.Callback> ref : callbacks) {
            Drawable.Callback c = ref.get();
            if (c == null) callbacks.remove(ref);
            else c.scheduleDrawable(who, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        for (WeakReference<Drawable.Callback> ref : callbacks) {
            Drawable.Callback c = ref.get();
            if (c == null) callbacks.remove(ref);
            else c.unscheduleDrawable(who, what);
        }
    }
}
