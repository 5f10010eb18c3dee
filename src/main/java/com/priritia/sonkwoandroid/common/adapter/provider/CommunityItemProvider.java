/*
 * Binds a CommunityBean to one list row with two sections: game groups in a three-column grid and
 * theme posts in a vertical list. Each call to setData sets both sections' visibility from their
 * counts, builds new adapters, and wires taps to page navigation through PageSkipUtils or
 * GroupDetailActivity, with a Tracker event tagged with page "skudetail". Like taps on theme posts
 * go to the PostLikeListener. That listener is read when the tap happens, so it may be set before
 * or after setData.
 */
package com.priritia.sonkwoandroid.common.adapter.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.common.bean.CommunityBean;
import com.obnotro.tracklib.Tracker;
import com.priritia.R;
import com.priritia.sonkwoandroid.CallBack.PostLikeListener;
import com.priritia.sonkwoandroid.common.activity.GroupDetailActivity;
import com.priritia.sonkwoandroid.common.adapter.CommunityGroupAdapter;
import com.priritia.sonkwoandroid.common.adapter.CommunityThemeItemAdapter;
import com.priritia.sonkwoandroid.common.fragment.SkuDetailFragment2;
import com.priritia.sonkwoandroid.utils.PageSkipUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

/**
 * 社区tab(游戏群,主题讨论组)item
 */
public class CommunityItemProvider extends BaseViewHolder<CommunityBean> {


    private final Activity activity;
    private final RecyclerView groupRcv;
    private final RecyclerView communityThemeRcv;
    private final TextView groupAmount;
    private final TextView themeAmount;

    private final LinearLayoutCompat llCommunity;
    private final LinearLayoutCompat llTheme;
    /**
     * Replaced on every bind; the click lambdas read this field rather than a local, so they
     * always see the adapter from the latest bind.
     */
    private CommunityThemeItemAdapter communityThemeItemAdapter;

    private PostLikeListener postListener;

    /**
     * If no listener is set, like taps on theme posts are ignored.
     */
    public void setOnPostListListener(PostLikeListener l) {
        this.postListener = l;
    }

    public CommunityItemProvider(ViewGroup parent, Activity activity) {

        // Child views are looked up once here and reused on every bind of this recycled holder.
        super(parent, R.layout.community_tab_item);
        this.activity = activity;
        groupRcv = getView(R.id.group_rcv);
        communityThemeRcv = getView(R.id.community_theme_rcv);
        groupAmount = getView(R.id.seek_more_group);
        themeAmount = getView(R.id.seek_more_theme);
        llCommunity = getView(R.id.community_group_layout);
        llTheme = getView(R.id.community_theme_layout);

    }

    @Override
    public void setData(CommunityBean data) {
        super.setData(data);
        // The group section shows when the count is positive, and the "view all" link only when
        // the count exceeds 3. For example, 3 hides the link and 5 shows "查看全部(5)". The link text
        // is set even while it is hidden.
        if (data.getGroupAmount() > 0) {
            if (data.getGroupAmount() > 3) {
                groupAmount.setVisibility(View.VISIBLE);
            } else {
                groupAmount.setVisibility(View.GONE);
            }
            llCommunity.setVisibility(View.VISIBLE);
            groupAmount.setText(String.format(Locale.CHINA, "查看全部(%d)", data.getGroupAmount()));
            // The grid adapter and both click listeners are installed only when group data is
            // present, even though the section is already visible.
            if (data.getGroupData() != null && !data.getGroupData().isEmpty()) {
                CommunityGroupAdapter adapter = new CommunityGroupAdapter();
                groupRcv.setLayoutManager(new GridLayoutManager(activity, 3));
                groupRcv.setAdapter(adapter);
                adapter.setList(data.getGroupData());
                adapter.setOnItemClickListener((a, view, position) -> {

                    // Navigation args are nested as {"tags": {"id", "name"}}, read from the tapped
                    // group at that position.
                    Map map = new HashMap();
                    Map tagMap = new HashMap();
                    tagMap.put("id", String.valueOf(data.getGroupData().get(position).getId()));
                    tagMap.put("name", data.getGroupData().get(position).getName());
                    map.put("tags", tagMap);
                    PageSkipUtils.Companion.toPage(activity, "GroupDetailPage", map);

                    Tracker.postTrackTryDirectly("sku_communityGroup_click", new HashMap<String, String>() {
                        {
                            put("page_name", "skudetail");

                        }
                    });

                });
                // Type 0 selects the group listing. The SKU name and ids come from static state on
                // SkuDetailFragment2, not from the bound bean.
                groupAmount.setOnClickListener(v -> GroupDetailActivity.Companion.launch(0, SkuDetailFragment2.Companion.getSkuName(),
                    SkuDetailFragment2.Companion.getMSkuID(), SkuDetailFragment2.Companion.getMRealName(), getContext()));

            }
        } else {
            llCommunity.setVisibility(View.GONE);
            groupAmount.setVisibility(View.GONE);
        }
        // Short-circuit: theme data is only read when the count is positive. From that point the
        // theme list must be non-null, because isEmpty is called on it directly.
        if (data.getThemeAmount() > 0 && !data.getThemeData().isEmpty()) {
            llTheme.setVisibility(View.VISIBLE);
            // The threshold here is 2, not 3: a count of 2 hides the link and 3 shows "查看全部(3)".
            if (data.getThemeAmount() > 2) {
                themeAmount.setVisibility(View.VISIBLE);
                themeAmount.setText(String.format(Locale.CHINA, "查看全部(%d)", data.getThemeAmount()));
                themeAmount.setOnClickListener(v -> {
                    // Type 1 opens the theme listing in the same activity used for groups.
                    GroupDetailActivity.Companion.launch(1, SkuDetailFragment2.Companion.getSkuName(),
                            SkuDetailFragment2.Companion.getMSkuID(), SkuDetailFragment2.Companion.getMRealName(), getContext());
                    Tracker.postTrackTryDirectly("sku_communityThemeMore_click", new HashMap<String, String>() {
                        {
                            put("page_name", "skudetail");

                        }
                    });
                });
            } else {
                themeAmount.setVisibility(View.GONE);
            }
            communityThemeRcv.setLayoutManager(new LinearLayoutManager(activity));
            communityThemeItemAdapter = new CommunityThemeItemAdapter();
            communityThemeRcv.setAdapter(communityThemeItemAdapter);
            communityThemeItemAdapter.setList(data.getThemeData());

            // Registering evaluate_layout as a child-click view sends taps on it to the
            // child-click listener below instead of the item click.
            communityThemeItemAdapter.addChildClickViewIds(R.id.evaluate_layout);
            communityThemeItemAdapter.setOnItemClickListener((a, v, p) -> {
                Map map = new HashMap();
                map.put("id", String.valueOf(communityThemeItemAdapter.getItem(p).getId()));
                PageSkipUtils.Companion.toPage(activity, "PostDetailPage", map);
                Tracker.postTrackTryDirectly("sku_communityTheme_click", new HashMap<String, String>() {
                    {
                        put("page_name", "skudetail");

                    }
                });
            });
            communityThemeItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // The third argument is the negated current like state, which is the state being
                // requested. A post already liked (true) sends false, meaning unlike.
                if (postListener != null)
                    postListener.toPostLike(communityThemeItemAdapter.getItem(position), communityThemeItemAdapter.getItem(position).getId(), !communityThemeItemAdapter.getItem(position).getLikeCount().isLiked());

            });

        } else {
            // Hidden when the count is zero or negative, or when there is no theme data.
            llTheme.setVisibility(View.GONE);
        }
    }
}
