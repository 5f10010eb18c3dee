/* Stand-in for MagicIndicator's CommonNavigatorAdapter (library not served): supplies the titles and the indicator of a CommonNavigator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class CommonNavigatorAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    /**
     * Unlike the real adapter, there is no getTitleWeight.
     */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** @return the indicator, or null for none */
    public abstract IPagerIndicator getIndicator(Context context);

    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /** The navigator rebuilds its titles. */
    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
