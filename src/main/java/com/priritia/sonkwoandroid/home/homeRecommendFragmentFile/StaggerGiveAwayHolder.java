/*
 * Shows give-away items in a nested list that does not scroll, with 10dp gaps between items. A
 * click opens the free-gift page for the clicked item and then posts a click tracking event. The
 * click handler reads from a local copy of the items, which setData refreshes.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obnotro.base.utils.MetricsUtilsKt;
import com.obnotro.tracklib.Tracker;
import com.priritia.R;
import com.priritia.sonkwoandroid.common.adapter.GiveAwayAdapter;
import com.priritia.sonkwoandroid.home.bean.GiveAwayBean;
import com.priritia.sonkwoandroid.home.bean.GiveAwayListBean;
import com.priritia.sonkwoandroid.utils.PageSkipUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;

public class StaggerGiveAwayHolder extends BaseViewHolder<GiveAwayListBean> {

    private final GiveAwayAdapter giveAdapter;

    /**
     * A copy of the last non-empty item list. The click handler indexes it by adapter position.
     */
    private final List<GiveAwayBean> list = new ArrayList<>();

    public StaggerGiveAwayHolder(Context context, ViewGroup parentView) {
        super(parentView, R.layout.give_away_layout);
        RecyclerView giveRcv = getView(R.id.notice_rcy);

        giveRcv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Spacing of 10dp, converted to pixels, with no extra padding at the header, footer, start
        // or edge sides.
        SpaceViewItemLine itemLine = new SpaceViewItemLine((int) MetricsUtilsKt.dp2px(10));
        itemLine.setPaddingHeaderFooter(false);
        itemLine.setPaddingStart(false);
        itemLine.setPaddingEdgeSide(false);
        giveRcv.removeItemDecoration(itemLine);
        giveRcv.addItemDecoration(itemLine);

        giveAdapter = new GiveAwayAdapter();
        giveAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                Map<String, Object> parma1 = new HashMap<>();
                // The id is passed to the page only when it is not an empty string; otherwise the
                // map stays empty.
                if(!list.get(position).getId().equals(""))parma1.put("id", list.get(position).getId());
                PageSkipUtils.Companion.toPage(context, "FreeGiftPage",parma1);

                // Tracking runs after navigation. Any exception here is swallowed, so a tracking
                // failure never affects the click.
                try {
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("page_name","index");
                    param.put("custom_id",list.get(position).getCustomId());
                    param.put("kind",list.get(position).getKind());

                        // sku_id is sent as an int. A non-numeric id such as "abc" makes parseInt
                        // throw, and the event is then sent without sku_id.
                        try {
                            param.put("sku_id", Integer.parseInt(list.get(position).getId()));
                        }catch (Exception e){

                        }


                    Tracker.postTrackTryDirectly("index_recommendSlot_click",param);
                } catch (Exception e) {

                }

            }
        });
        giveRcv.setAdapter(giveAdapter);
    }

    @Override
    public void setData(GiveAwayListBean data) {

        super.setData(data);
        // A null or empty list leaves the previous copy in place, but the adapter below still
        // receives the new value.
        if(data.getData() != null){
            if(!data.getData().isEmpty()){
                list.clear();
                list.addAll(data.getData());
            }
        }


        giveAdapter.setList(data.getData());

    }
}
