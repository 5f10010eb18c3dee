/*
 * Row holder for a rank item. It inflates its layout and looks up the inner recycler view, but
 * binding only passes the data to the base class.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.priritia.R;
import com.priritia.sonkwoandroid.home.bean.CustomRankBean;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

public class StaggerRankHolder extends BaseViewHolder<CustomRankBean> {
    private final RecyclerView recyclerView;

    /**
     * @param parentView     parentView RecyclerView的ViewGroup，用于创建视图。
     */
    public StaggerRankHolder(Context mContext, Fragment fragment, ViewGroup parentView) {
        super(parentView, R.layout.item_holder_rank);
        // The view is found here, but setData does nothing with it.
        recyclerView=getView(R.id.recyclerview);
    }

    /**
     * Binding adds nothing beyond the base class behaviour, so the inner list is left as the
     * layout defines it.
     */
    @Override
    public void setData(CustomRankBean data) {
        super.setData(data);


    }
}
