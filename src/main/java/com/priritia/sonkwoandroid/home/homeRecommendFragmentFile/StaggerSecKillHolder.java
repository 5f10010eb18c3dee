/*
 * Shows a seckill block inside a feed cell as a nested, non-scrolling RecyclerView of SecKillBean
 * rows. setData copies the items into a local list, builds a fresh SecKillAdapter, and attaches a
 * click listener that reads that list by position. A click routes to the seckill hall or an SKU
 * detail page and then posts a tracking event. onDestroyAdapter stops the adapter's timers and
 * needs setData to have created the adapter first.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obnotro.base.router.RouterExtsKt;
import com.obnotro.base.router.RouterShortcutsKt;
import com.obnotro.base.router.bean.SkuRoutingParamBean;
import com.obnotro.tracklib.Tracker;
import com.priritia.R;
import com.priritia.sonkwoandroid.common.adapter.SecKillAdapter;
import com.priritia.sonkwoandroid.home.bean.SecKillBean;
import com.priritia.sonkwoandroid.home.bean.SecKillListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

public class StaggerSecKillHolder extends BaseViewHolder<SecKillListBean> {
    /**
     * Local copy of the bound items that the click listener reads; adapter positions index into
     * it, so it has to match the list given to setNewInstance.
     */
    private final List<SecKillBean> list = new ArrayList<>();
    private final RecyclerView secKillRcv;
    private final Context mContext;
    private SecKillAdapter secKillAdapter;
    public StaggerSecKillHolder(Context ctx, ViewGroup parent){
        super(parent,R.layout.seckill_layout);
        mContext=ctx;
        secKillRcv=getView(R.id.seckill_rcy);
        // Vertical scrolling is switched off, so the rows never scroll on their own inside the
        // cell.
        secKillRcv.setLayoutManager(new LinearLayoutManager(ctx){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    public void setData(SecKillListBean data) {
        super.setData(data);
        // The local list is replaced only when the new payload is non-empty; a null or empty
        // payload leaves the earlier items in place.
        if(data.getData()!=null&&!data.getData().isEmpty()){
            list.clear();
            list.addAll(data.getData());
        }
        // Each bind creates a new adapter and listener, which replace the previous adapter on the
        // RecyclerView.
        secKillAdapter=new SecKillAdapter();
        secKillRcv.setAdapter(secKillAdapter);
        secKillAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Map map=new HashMap<>();
                // rush_buy entries set pa03 to 1 and open the hall for native or abroad; any other
                // area returns early, so neither navigation nor the tracking below runs.
                if("rush_buy".equals(list.get(position).getSeckill_link_type())){
                    map.put("pa03","1");
                    String area = list.get(position).getArea();
                    if(Objects.equals("native", area) || Objects.equals("abroad", area)){
                        RouterShortcutsKt.toSecKilHall(mContext, Objects.equals("native", area) ? "native" : "abroad");
                    } else {
                        // unknown area: no routing and no tracking
                        return;
                    }
                }else if("lucky_bag".equals(list.get(position).getSeckill_link_type())){
                    // lucky_bag entries set pa03 to 0, record the sku id and open the SKU detail
                    // screen with a routing bean built from the id and the area.
                    map.put("pa03","0");
                    map.put("sku_id",list.get(position).getId());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(
                            "key_sku_info",
                            SkuRoutingParamBean.Companion.createBySkuBasicInfo(
                                    String.valueOf(list.get(position).getId()),list.get(position).getArea(),""));
                    RouterExtsKt.routing(
                            mContext,
                            "/appui/sku/DetailContainerActivity",
                            bundle,
                            false
                    );
                }
                // Link types other than rush_buy and lucky_bag skip navigation but still reach
                // this block; any exception while building or posting the event is swallowed, so a
                // click never fails.
                try {
                    map.put("page_name","index");
                    map.put("custom_id",list.get(position).getCustomId());
                    map.put("kind",list.get(position).getKind());
                    map.put("pa01",list.get(position).getArea());
                    Tracker.postTrackTryDirectly("index_recommendSlot_click",map);
                }catch (Exception ignore){

                }
            }
        });
        secKillAdapter.setNewInstance(data.getData());
    }

    /**
     * Stops the adapter's timers; call this only after setData has run, because the adapter is
     * created there.
     */
    public void onDestroyAdapter(){
        secKillAdapter.cancelAllTimers();
    }
}
