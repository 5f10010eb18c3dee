/*
 * Shows the home category navigation slot by converting a NaviAppListBean into
 * HomeNaviRecomSlotUIData and inflating it into a HomeNaviSlotContainer, and posts an impression
 * event on each bind. The container is created once per holder in the constructor and reused for
 * every later bind.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.tracklib.Tracker;
import com.priritia.R;
import com.priritia.sonkwoandroid.home.bean.NaviAppListBean;
import com.priritia.sonkwoandroid.slot.navi.HomeNaviRecomSlotUIData;
import com.priritia.sonkwoandroid.slot.navi.HomeNaviSlotContainer;

import java.util.HashMap;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

/**
 * 首页分类导航
 */
public class StaggerNaviHolderV2 extends BaseViewHolder<NaviAppListBean> {

    private final HomeNaviSlotContainer slotUI;

    private final Context mContext;
    private final HomeNaviSlotContainer.Callback mCallback;

    public StaggerNaviHolderV2(Context context, ViewGroup parent, HomeNaviSlotContainer.Callback callback) {
        super(parent, R.layout.home_head_navi_view_v2);
        mContext = context;
        // The container is added in code to the frame from the layout; it is not declared in XML.
        ViewGroup navi = getView(R.id.navi_slot_frame);
        slotUI = new HomeNaviSlotContainer(context);
        navi.addView(slotUI);
        mCallback = callback;
    }

    @Override
    public void setData(NaviAppListBean data) {
        super.setData(data);
        // A null or empty list hides the container. The other branch sets VISIBLE again so that a
        // recycled holder hidden earlier shows up once more.
        if (data.getData() == null || data.getData().isEmpty()) {
            slotUI.setVisibility(View.GONE);
        } else {
            slotUI.setVisibility(View.VISIBLE);
            HomeNaviRecomSlotUIData viewState = HomeNaviRecomSlotUIData.Companion.parseByHomeNaviSlotData(data);
            slotUI.inflate(viewState, mCallback);


        }

        // Posted even when the list is empty and the slot is hidden; tracking errors are
        // swallowed.
        try {

            Map<String, Object> m = new HashMap<>();
            m.put("page_name", "index");
            m.put("custom_id", data.getRecomId());
            m.put("kind", data.getRecomKind());
            Tracker.postTrackTryDirectly("index_recommendSlot_show", m);
        } catch (Exception exception) {
        }
    }
}
