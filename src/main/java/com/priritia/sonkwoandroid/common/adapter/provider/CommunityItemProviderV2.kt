/*
 * Binds a CommunityBean into a card with two sections: groups in a three-column grid and theme
 * posts in a vertical list, each hidden when its data is absent. Group taps open "GroupDetailPage"
 * through PageSkipUtils, and post taps open "PostDetailPage" through postListUIHandlerCallback.
 * The "see all" links launch GroupDetailActivity with mode 0 for groups or 1 for themes, reading
 * skuName, mSkuID and mRealName from SkuDetailFragment2 at click time. The theme adapter is
 * created once per holder and reused on every rebind.
 */
package com.priritia.sonkwoandroid.common.adapter.provider

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.sonkwoandroid.common.activity.GroupDetailActivity
import com.priritia.sonkwoandroid.common.adapter.CommunityGroupAdapter
import com.priritia.sonkwoandroid.common.adapter.SKUPostListAdapter
import com.priritia.sonkwoandroid.common.bean.CommunityBean
import com.priritia.sonkwoandroid.common.fragment.SkuDetailFragment2
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.v2.ui.kit.SkuPostListItemView
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine
import java.util.Locale

class CommunityItemProviderV2(parent: ViewGroup) :
    BaseViewHolder<CommunityBean>(parent, R.layout.community_tab_item) {

    /**
     * lazy delays construction until the first setData call, which comes after the
     * postListUIHandlerCallback initializer below has run, so the adapter gets an initialized
     * callback.
     */
    private val simpleCommunityListAdapter by lazy {
        SKUPostListAdapter(
            postListUIHandlerCallback
        )
    }

    override fun setData(data: CommunityBean) {
        super.setData(data)
        // Without a context nothing is bound, and the views keep whatever state a previous bind
        // left.
        val context = context ?: return
        val seek_more_group = getView<TextView>(R.id.seek_more_group)
        val community_group_layout = getView<LinearLayoutCompat>(R.id.community_group_layout)
        val group_rcv = getView<RecyclerView>(R.id.group_rcv)
        val community_theme_rcv = getView<RecyclerView>(R.id.community_theme_rcv)
        val seek_more_theme = getView<TextView>(R.id.seek_more_theme)
        val community_theme_layout = getView<LinearLayoutCompat>(R.id.community_theme_layout)

        // A positive groupAmount shows the section, and the link appears only above three. For
        // example, 3 keeps it hidden, while 5 shows it labelled "查看全部(5)".
        if (data.groupAmount > 0) {
            if (data.groupAmount > 3) {
                seek_more_group.visibility = View.VISIBLE
            } else {
                seek_more_group.visibility = View.GONE
            }
            community_group_layout.visibility = View.VISIBLE
            val format = String.format(Locale.CHINA, "查看全部(%d)", data.groupAmount)
            seek_more_group.text = format
            // The grid, decoration, adapter and both click handlers are set up only when group
            // items exist; with a positive count but no items, the section shows without them.
            if (!data.groupData.isNullOrEmpty()) {
                val lineManager = SpaceViewItemLine(35)
                lineManager.setPaddingStart(false)
                lineManager.setPaddingEdgeSide(false)
                lineManager.setPaddingHeaderFooter(false)
                // A fresh adapter is built on every bind and replaces the one from the previous
                // bind.
                val adapter = CommunityGroupAdapter()
                group_rcv.layoutManager =
                    GridLayoutManager(context, 3)

                // The decoration is added only once to the RecyclerView, so spacing does not stack
                // if this holder is rebound.
                if (group_rcv.itemDecorationCount == 0) {
                    group_rcv.addItemDecoration(lineManager)
                }
                group_rcv.adapter = adapter
                adapter.setList(data.groupData)
                // position indexes the groupData captured by this bind. The id is sent as a string
                // inside a nested "tags" map, and then a click event for page "skudetail" is
                // posted.
                adapter.setOnItemClickListener { _, _, position ->

                    val params = HashMap<String, Any>()
                    val tags = HashMap<String, Any?>()
                    tags.put("id", "${data.groupData[position].id}")
                    tags.put("name", data.groupData[position].name)
                    params["tags"] = tags
                    PageSkipUtils.toPage(context, "GroupDetailPage", params)

                    Tracker.postTrackTryDirectly(
                        "sku_communityGroup_click",
                        mapOf(
                            "page_name" to "skudetail"
                        )
                    )
                }

                seek_more_group.setOnClickListener {
                    GroupDetailActivity.launch(
                        0,
                        SkuDetailFragment2.skuName,
                        SkuDetailFragment2.mSkuID,
                        SkuDetailFragment2.mRealName,
                        this@CommunityItemProviderV2.context
                    )
                }
            }
        } else {
            community_group_layout.visibility = View.GONE
            seek_more_group.visibility = View.GONE
        }
        // The theme section needs both a positive count and a non-empty list. Its link shows only
        // above two: themeAmount 2 hides it, while 3 shows "查看全部(3)" with a tracked launch in mode
        // 1.
        if (data.themeAmount > 0 && !data.themePostData.isNullOrEmpty()) {
            community_theme_layout.visibility = View.VISIBLE
            if (data.themeAmount > 2) {
                seek_more_theme.visibility = View.VISIBLE
                val format = String.format(Locale.CHINA, "查看全部(%d)", data.themeAmount)
                seek_more_theme.text = format
                seek_more_theme.setOnClickListener {
                    GroupDetailActivity.launch(
                        1,
                        SkuDetailFragment2.skuName,
                        SkuDetailFragment2.mSkuID,
                        SkuDetailFragment2.mRealName,
                        this@CommunityItemProviderV2.context
                    )
                    Tracker.postTrackTryDirectly(
                        "sku_communityThemeMore_click",
                        mapOf(
                            "page_name" to "skudetail"
                        )
                    )
                }
            } else {
                seek_more_theme.visibility = View.GONE
            }
            // The lazy adapter is reused across binds; each bind only sets a new layout manager
            // and hands the adapter the current list.
            community_theme_rcv.layoutManager = LinearLayoutManager(context)
            simpleCommunityListAdapter.setList(data.themePostData)
            community_theme_rcv.adapter = simpleCommunityListAdapter
        } else {
            community_theme_layout.visibility = View.GONE
        }
    }

    /**
     * Resolves the holder's context at click time and opens "PostDetailPage" with the clicked
     * post's postId under "id"; nothing happens if the context is gone.
     */
    private val postListUIHandlerCallback = object : SkuPostListItemView.Callback {
        override fun onPostClicked(item: CommunityListItemData, view: View) {
            val context = context ?: return
            val mapOf = mapOf("id" to item.postId)
            PageSkipUtils.toPage(context, "PostDetailPage", mapOf)
        }
    }
}
