/*
 * Binds a DetailAllConsultBean into a related-news card. The title shows totalCount, and the posts
 * fill a vertical list through a lazily created adapter that is reused across binds. A "see more"
 * link launches GroupDetailActivity with mode 2. An empty or null dataList leaves every view
 * untouched.
 */
package com.priritia.sonkwoandroid.common.adapter.provider

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.sonkwoandroid.common.activity.GroupDetailActivity
import com.priritia.sonkwoandroid.common.adapter.SKUPostListAdapter
import com.priritia.sonkwoandroid.common.bean.DetailAllConsultBean
import com.priritia.sonkwoandroid.common.fragment.SkuDetailFragment2
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.v2.ui.kit.SkuPostListItemView
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder
import java.util.Locale

class ConsultItemProviderV2(val parent: ViewGroup) :
    BaseViewHolder<DetailAllConsultBean>(parent, R.layout.consult_tab_item) {

    /**
     * lazy delays construction until setData runs, which is after postListUIHandlerCallback below
     * has been initialized.
     */
    private val simpleCommunityListAdapter by lazy {
        SKUPostListAdapter(
            postListUIHandlerCallback
        )
    }

    override fun setData(data: DetailAllConsultBean) {
        super.setData(data)
        val context = context ?: return
        val info_title = getView<TextView>(R.id.info_title)
        val consult_rcv = getView<RecyclerView>(R.id.consult_rcv)
        val seek_more_theme = getView<TextView>(R.id.seek_more_theme)

        if (!data.dataList.isNullOrEmpty()) {
            // The threshold here is two items: one post hides the link and two show it. The link
            // also posts a tracking event for page "skudetail".
            if (data.dataList.size >= 2) {
                seek_more_theme.visibility = View.VISIBLE
                seek_more_theme.setOnClickListener{
                    GroupDetailActivity.launch(
                        2,
                        SkuDetailFragment2.skuName,
                        SkuDetailFragment2.mSkuID,
                        SkuDetailFragment2.mRealName,
                        context
                    )
                    Tracker.postTrackTryDirectly(
                        "sku_AboutNewsMore_click",
                        mapOf(
                            "page_name" to "skudetail"
                        )
                    )
                }
            } else {
                seek_more_theme.visibility = View.GONE
            }

            // The title uses totalCount rather than dataList.size, so it can differ from the
            // number of rows shown.
            info_title.text = String.format(Locale.CHINA,"相关资讯（%d)", data.totalCount)
            consult_rcv.layoutManager = LinearLayoutManager(context)
            simpleCommunityListAdapter.setList(data.dataList)
            consult_rcv.adapter = simpleCommunityListAdapter
        }
    }

    private val postListUIHandlerCallback = object : SkuPostListItemView.Callback {

        // Opens "PostDetailPage" with the clicked post's postId under "id", or does nothing when
        // the holder has no context.
        override fun onPostClicked(item: CommunityListItemData, view: View) {
            val context = context ?: return
            val mapOf = mapOf("id" to item.postId)
            PageSkipUtils.toPage(context, "PostDetailPage", mapOf)
        }
    }
}
