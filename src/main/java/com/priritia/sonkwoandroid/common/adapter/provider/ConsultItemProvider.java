/*
 * Binds a DetailAllConsultBean to a "related news" row. setData shows a title with the total count
 * from meta, fills a vertical list through a new ConsultItemAdapter, and wires taps. An item tap
 * opens PostDetailPage by id, a tap on its evaluate layout goes to the PostLikeListener, and the
 * "more" link opens GroupDetailActivity. Each of these also posts a Tracker event for page
 * "skudetail".
 */
package com.priritia.sonkwoandroid.common.adapter.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obnotro.common.bean.DetailAllConsultBean;
import com.obnotro.tracklib.Tracker;
import com.priritia.R;
import com.priritia.sonkwoandroid.CallBack.PostLikeListener;
import com.priritia.sonkwoandroid.common.activity.GroupDetailActivity;
import com.priritia.sonkwoandroid.common.adapter.ConsultItemAdapter;
import com.priritia.sonkwoandroid.common.fragment.SkuDetailFragment2;
import com.priritia.sonkwoandroid.utils.PageSkipUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

/**
 * 社区tab(游戏资讯)item
 */
public class ConsultItemProvider extends BaseViewHolder<DetailAllConsultBean> {
    private final Activity activity;
    private final RecyclerView consultRcv;
    private final TextView themeAmount;
    private final TextView title;
    /**
     * Recreated on each bind; the listeners read this field, so getItem resolves against the
     * current list.
     */
    private ConsultItemAdapter consultItemAdapter;
    private PostLikeListener postListener;

    /**
     * With no listener set, like taps are ignored; the field is read at tap time.
     */
    public void setOnPostListListener(PostLikeListener l) {
        this.postListener = l;
    }

    public ConsultItemProvider(ViewGroup parent, Activity activity) {
        super(parent, R.layout.consult_tab_item);
        this.activity = activity;
        title = getView(R.id.info_title);
        consultRcv = getView(R.id.consult_rcv);
        themeAmount = getView(R.id.seek_more_theme);
    }


    @Override
    public void setData(DetailAllConsultBean data) {
        super.setData(data);
        // getDataList() must be non-null. If its list is null or empty, none of the row's views
        // are touched by this bind.
        if (data.getDataList().getList() != null && !data.getDataList().getList().isEmpty()) {
            // Uses the size of the loaded list, with a threshold of 2 or more: one item hides the
            // link and two items show it.
            if (data.getDataList().getList().size() >= 2) {
                themeAmount.setVisibility(View.VISIBLE);

                themeAmount.setOnClickListener(v -> {
                    // Type 2 selects the news listing.
                    GroupDetailActivity.Companion.launch(2, SkuDetailFragment2.Companion.getSkuName(),
                            SkuDetailFragment2.Companion.getMSkuID(), SkuDetailFragment2.Companion.getMRealName(), getContext());
                    Tracker.postTrackTryDirectly("sku_AboutNewsMore_click", new HashMap<String, String>() {
                        {
                            put("page_name", "skudetail");

                        }
                    });
                });
            } else {
                themeAmount.setVisibility(View.GONE);
            }
            // The count comes from meta total_count, not from the list size. For example, 2 loaded
            // items with total_count 10 show "相关资讯（10)".
            title.setText(String.format(Locale.CHINA, "相关资讯（%d)", data.getDataList().getMeta().getTotal_count()));

            consultRcv.setLayoutManager(new LinearLayoutManager(activity));
            consultItemAdapter = new ConsultItemAdapter();
            consultRcv.setAdapter(consultItemAdapter);
            
            consultItemAdapter.setList(data.getDataList().getList());
            // Taps on evaluate_layout go to the child-click listener rather than the item-click
            // listener.
            consultItemAdapter.addChildClickViewIds(R.id.evaluate_layout);
            consultItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Sends the post, its id and the opposite of its current liked flag, so a
                    // liked post requests unlike.
                    if (postListener!=null)
                    postListener.toPostLike(consultItemAdapter.getItem(position),consultItemAdapter.getItem(position).getId(),!consultItemAdapter.getItem(position).getLikeCount().isLiked());
                }
            });
            consultItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter a, View v, int p) {
                    // PostDetailPage receives only the post id, as a string.
                    Map map = new HashMap();
                    map.put("id", String.valueOf(consultItemAdapter.getItem(p).getId()));
                    PageSkipUtils.Companion.toPage(activity, "PostDetailPage", map);
                    Tracker.postTrackTryDirectly("sku_AboutNews_click", new HashMap<String, String>() {
                        {
                            put("page_name", "skudetail");

                        }
                    });
                }
            });
        }
    }
}
