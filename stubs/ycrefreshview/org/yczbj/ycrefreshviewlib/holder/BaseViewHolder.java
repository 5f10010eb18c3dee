/*
 * Stand-in for YCRefreshView's BaseViewHolder (library not served): a RecyclerView holder that binds one
 * item through setData, finds and caches child views by id, knows its position among the adapter's data
 * (headers not counted) and forwards clicks of child views to the adapter's OnItemChildClickListener.
 */
package org.yczbj.ycrefreshviewlib.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /** Shows the item; subclasses override it. */
    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) views.put(viewId, view);
        }
        return (V) view;
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    protected RecyclerArrayAdapter<M> getOwnerAdapter() {
        RecyclerView.Adapter<?> adapter = getBindingAdapter();
        return adapter instanceof RecyclerArrayAdapter ? (RecyclerArrayAdapter<M>) adapter : null;
    }

    /** position among the adapter's data (headers not counted), or NO_POSITION */
    protected int getDataPosition() {
        int position = getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return position;
        RecyclerArrayAdapter<M> adapter = getOwnerAdapter();
        return adapter == null ? position : position - adapter.getHeaderCount();
    }

    /** A click on the child view with this id goes to the adapter's OnItemChildClickListener. */
    public void addOnClickListener(int viewId) {
        View view = getView(viewId);
        if (view == null) return;
        if (!view.isClickable()) view.setClickable(true);
        view.setOnClickListener(v -> {
            RecyclerArrayAdapter<M> adapter = getOwnerAdapter();
            int pos = getDataPosition();
            if (adapter != null && adapter.getOnItemChildClickListener() != null && pos != RecyclerView.NO_POSITION) {
                adapter.getOnItemChildClickListener().onItemChildClick(v, pos);
            }
        });
    }
}
