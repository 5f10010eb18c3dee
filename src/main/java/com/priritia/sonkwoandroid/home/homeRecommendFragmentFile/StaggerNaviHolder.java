/*
 * Shows a grid of navigation entries that does not scroll and posts a "show" tracking event each
 * time it is bound. The column count is chosen from the number of entries on every bind.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.tracklib.Tracker;
import com.priritia.R;
import com.priritia.sonkwoandroid.home.adapter.HomeNaviAdapter;
import com.priritia.sonkwoandroid.home.bean.NaviAppListBean;

import java.util.HashMap;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

public class StaggerNaviHolder extends BaseViewHolder<NaviAppListBean> {
    private final RecyclerView naviRcv;
    private final HomeNaviAdapter homeNaviAdapter;
    private final Context mContext;

    public StaggerNaviHolder(Context context, ViewGroup parentView) {
        super(parentView, R.layout.home_head_navi_view);
        mContext = context;
        naviRcv = getView(R.id.custom_one_rcv);
        // The adapter is attached in the constructor, but the layout manager is only set in
        // setData once data is present.
        homeNaviAdapter=new HomeNaviAdapter();
        naviRcv.setAdapter(homeNaviAdapter);
    }

    @Override
    public void setData(NaviAppListBean data) {
        super.setData(data);
        if (data.getData()!=null){
            // Exactly 3 entries give 3 columns, and any other count gives 4; for example, 5
            // entries fill two rows of 4. When the list is null, no layout manager is set.
            naviRcv.setLayoutManager(new GridLayoutManager(mContext,data.getData().size()!=3?4:3){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }

        homeNaviAdapter.setList(data.getData());

        // Exceptions from building or posting the tracking event are swallowed, so binding
        // finishes anyway.
        try{
            Map<String, Object> param = new HashMap<>();
            param.put("page_name","index");
            param.put("custom_id",data.getRecomId());
            param.put("kind",data.getRecomKind());
            Tracker.postTrackTryDirectly("index_recommendSlot_show",param);
        }catch (Exception e){
        }
    }
}
