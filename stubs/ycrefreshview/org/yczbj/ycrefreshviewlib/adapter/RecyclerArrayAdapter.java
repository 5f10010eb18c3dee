/*
 * Stand-in for YCRefreshView's RecyclerArrayAdapter (library not served): a RecyclerView adapter over a
 * list of items with header and footer views (InterItemView) around them; in a staggered grid the headers
 * and footers span all columns. Subclasses create holders in
 * OnCreateViewHolder and pick view types in getViewType; the adapter binds items via BaseViewHolder.setData
 * and reports item clicks / long clicks by data position (headers not counted).
 */
package org.yczbj.ycrefreshviewlib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;
import org.yczbj.ycrefreshviewlib.inter.InterItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Has no load-more, no-more or error footer (setMore, setNoMore, setError) and no span lookup for
 * GridLayoutManager, unlike the library's adapter; only a staggered grid gets full-span headers
 * and footers.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    protected List<T> mObjects;
    private final Context context;
    private final ArrayList<InterItemView> headers = new ArrayList<>();
    private final ArrayList<InterItemView> footers = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;
    private OnItemChildClickListener mItemChildClickListener;
    private final Object lock = new Object();
    private boolean notifyOnChange = true;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public RecyclerArrayAdapter(Context context, T[] objects) {
        this(context, new ArrayList<>(Arrays.asList(objects)));
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        this.mObjects = objects;
    }

    public Context getContext() {
        return context;
    }

    // ---------------------------------------------------------------- headers / footers

    public void addHeader(InterItemView view) {
        if (view == null) throw new NullPointerException("InterItemView can't be null");
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void removeHeader(InterItemView view) {
        int position = headers.indexOf(view);
        if (position < 0) return;
        headers.remove(position);
        notifyItemRemoved(position);
    }

    public void removeAllHeader() {
        int count = headers.size();
        headers.clear();
        notifyItemRangeRemoved(0, count);
    }

    public InterItemView getHeader(int index) {
        return headers.get(index);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void addFooter(InterItemView view) {
        if (view == null) throw new NullPointerException("InterItemView can't be null");
        footers.add(view);
        notifyItemInserted(headers.size() + getCount() + footers.size() - 1);
    }

    public void removeFooter(InterItemView view) {
        int index = footers.indexOf(view);
        if (index < 0) return;
        footers.remove(index);
        notifyItemRemoved(headers.size() + getCount() + index);
    }

    public InterItemView getFooter(int index) {
        return footers.get(index);
    }

    public int getFooterCount() {
        return footers.size();
    }

    // ---------------------------------------------------------------- data

    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    public void add(T object) {
        synchronized (lock) {
            mObjects.add(object);
        }
        if (notifyOnChange) notifyItemInserted(headers.size() + getCount() - 1);
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection == null || collection.isEmpty()) return;
        int start = getCount();
        synchronized (lock) {
            mObjects.addAll(collection);
        }
        if (notifyOnChange) notifyItemRangeInserted(headers.size() + start, collection.size());
    }

    @SafeVarargs
    public final void addAll(T... items) {
        if (items != null) addAll(Arrays.asList(items));
    }

    public void insert(T object, int index) {
        synchronized (lock) {
            mObjects.add(index, object);
        }
        if (notifyOnChange) notifyItemInserted(headers.size() + index);
    }

    public void insertAll(Collection<? extends T> collection, int index) {
        if (collection == null || collection.isEmpty()) return;
        synchronized (lock) {
            mObjects.addAll(index, collection);
        }
        if (notifyOnChange) notifyItemRangeInserted(headers.size() + index, collection.size());
    }

    public void update(T object, int pos) {
        synchronized (lock) {
            mObjects.set(pos, object);
        }
        if (notifyOnChange) notifyItemChanged(headers.size() + pos);
    }

    public void remove(T object) {
        int position = mObjects.indexOf(object);
        if (position < 0) return;
        remove(position);
    }

    public void remove(int position) {
        synchronized (lock) {
            mObjects.remove(position);
        }
        if (notifyOnChange) notifyItemRemoved(headers.size() + position);
    }

    public void clear() {
        int count = getCount();
        synchronized (lock) {
            mObjects.clear();
        }
        if (notifyOnChange && count > 0) notifyItemRangeRemoved(headers.size(), count);
    }

    public void sort(Comparator<? super T> comparator) {
        synchronized (lock) {
            Collections.sort(mObjects, comparator);
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    /** number of data items (headers and footers not counted) */
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public final int getItemCount() {
        return headers.size() + getCount() + footers.size();
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mItemChildClickListener;
    }

    // ---------------------------------------------------------------- binding

    /** view type of the data item at this data position; 0 unless overridden */
    public int getViewType(int position) {
        return 0;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public final int getItemViewType(int position) {
        if (position < headers.size()) return headers.get(position).hashCode();
        int dataPos = position - headers.size();
        if (dataPos >= getCount()) return footers.get(dataPos - getCount()).hashCode();
        return getViewType(dataPos);
    }

    private InterItemView itemViewOfType(int viewType) {
        for (InterItemView v : headers) if (v.hashCode() == viewType) return v;
        for (InterItemView v : footers) if (v.hashCode() == viewType) return v;
        return null;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InterItemView itemView = itemViewOfType(viewType);
        if (itemView != null) {
            View view = itemView.onCreateView(parent);
            // as the library: a header or footer takes the whole row of a staggered grid
            StaggeredGridLayoutManager.LayoutParams lp = view.getLayoutParams() != null
                    ? new StaggeredGridLayoutManager.LayoutParams(view.getLayoutParams())
                    : new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setFullSpan(true);
            view.setLayoutParams(lp);
            return new BaseViewHolder<Object>(view);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (mItemClickListener != null && pos != RecyclerView.NO_POSITION) mItemClickListener.onItemClick(pos - headers.size());
        });
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            return mItemLongClickListener != null && pos != RecyclerView.NO_POSITION && mItemLongClickListener.onItemLongClick(pos - headers.size());
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int dataPos = position - headers.size();
        if (dataPos >= getCount()) {
            footers.get(dataPos - getCount()).onBindView(holder.itemView);
            return;
        }
        OnBindViewHolder(holder, dataPos);
    }

    /** Binds the data item at this data position; calls holder.setData. */
    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }
}
