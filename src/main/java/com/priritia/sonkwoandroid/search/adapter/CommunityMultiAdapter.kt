/*
 * Renders the community part of a search result as a list of sections. The item type of each entry
 * chooses one of four section kinds: topics, posts, groups or tags. Each section fills a nested
 * RecyclerView with one of three lazily created shared adapters, or fills a flow layout with tag
 * chips. Taps send tracking events and open pages. "Load more" taps and like taps are passed to
 * listeners that the host registers through the setters; until a listener is set, those taps do
 * nothing.
 */
package com.priritia.sonkwoandroid.search.adapter

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.setTextSizePx
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.utils.dp2px
import com.obnotro.common.bean.GroupSearchData
import com.obnotro.common.bean.TagSearchData
import com.obnotro.common.view.FlowLayout
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.sonkwoandroid.community.adapter.TopicSquareAdapter
import com.priritia.sonkwoandroid.community.topic.ui.TopicDetailActivity2
import com.priritia.sonkwoandroid.community.v2.CommunityPostListCallbackV2
import com.priritia.sonkwoandroid.community.v2.ui.base.CommunityPostListUIHandler
import com.priritia.sonkwoandroid.community.v2.ui.kit.CommunitySingleGroupItemKitView
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.search.bean.CommunityResultEntity
import com.priritia.sonkwoandroid.search.v2.SearchCommunityPostListAdapter
import com.priritia.sonkwoandroid.utils.PageSkipUtils

/**
 * postListUIHandler must also implement CommunityPostListCallbackV2, because the lazy post adapter
 * casts it when the first post section is bound. keyword is passed on to both the post adapter and
 * the topic adapter.
 */
class CommunityMultiAdapter(
    val keyword: String,
    val postListUIHandler: CommunityPostListUIHandler,
    val callback: CommunitySingleGroupItemKitView.GroupItemCallback,
) : BaseMultiItemQuickAdapter<CommunityResultEntity, BaseViewHolder>(null), OnItemChildClickListener {
    /**
     * These three listeners stay null until their setters are called, and a null listener makes
     * the matching tap a no-op.
     */
    private var clickLoadMorePostListener: ClickLoadMorePostListener? = null
    private var clickLoadMoreTopicListener: ClickLoadMoreTopicListener? = null
    private var clickLikeListener: ClickLikeListener? = null
    /**
     * A single instance is reused by every post section, and setList replaces its contents on each
     * bind.
     */
    private val postListAdapter by lazy {
        SearchCommunityPostListAdapter(
            postListUIHandler as CommunityPostListCallbackV2,
            keyword
        )
    }

    /**
     * One shared decoration that adds 15dp of spacing. Because it is a single instance, the group
     * binder can remove it before adding it again.
     */
    private val listItemDecoration by lazy {
        SimplePLPSpaceItemLine(15.dp.toInt())
    }

    /**
     * A single instance is shared by every topic section and refilled on each bind.
     */
    private val topicAdapter by lazy {
        TopicSquareAdapter(keyword)
    }
    private val groupAdapter by lazy {
        SearchCommunityGroupAdapter(callback)
    }

    /**
     * All four section kinds inflate the same header layout. They differ only in which child views
     * each binder shows or hides.
     */
    init {
        addItemType(1, R.layout.community_header_group)
        addItemType(2, R.layout.community_header_group)
        addItemType(3, R.layout.community_header_group)
        addItemType(4, R.layout.community_header_group)
    }

    override fun convert(helper: BaseViewHolder, item: CommunityResultEntity) {
        // The rounded background is set on every bind before dispatch, so it is applied even for
        // item types outside 1 to 4, which get nothing else.
        helper.itemView.findViewById<View>(R.id.title_view).background =
            bgWithCorner(R.color.color_ED7C48, 10.dp)
        when (item.itemType) {
            1 -> {
                searchTopicHolder(helper, item)
            }
            2 -> {
                searchPostHolder(helper, item)
            }
            3 -> {
                searchGroupHolder(helper, item)
            }
            //标签
            4 -> {
                searchTagHolder(helper, item)
            }
        }
    }

    private fun searchTopicHolder(holder: BaseViewHolder, item: CommunityResultEntity) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.community_group_title).text = "相关话题"
        val tvMore = itemView.findViewById<TextView>(R.id.tv_more)
        // Both branches set enabled state and text because row views are recycled. Without the
        // else branch, a disabled button from an earlier bind would stay disabled.
        if (item.topicData.isNoMoreData) {
            tvMore.text = "没有更多数据了"
            tvMore.isEnabled = false
        } else {
            tvMore.isEnabled = true
            tvMore.text = "加载更多话题"
            // A new click listener replaces the previous one on every bind of a topic row.
            tvMore.setOnClickListener {
                Tracker.postTrackTryDirectly(
                    eventName = "co_moto_click",
                    params = mapOf(
                        "page_name" to "sr_co"
                    )
                )
                clickLoadMoreTopicListener?.loadTopic()
            }
        }
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.community_group_rcv)
        // When the RecyclerView has no context, the section keeps its header text but its list is
        // not set up.
        recyclerView.context?.let { ctx ->
            recyclerView.layoutManager = LinearLayoutManager(ctx)
            topicAdapter.apply {
                setList(item.topicData.list)
                // Inside apply, getItem resolves to topicAdapter, so the position indexes the
                // topic list that was just set.
                setOnItemClickListener { adapter, view, position ->
                    Tracker.postTrackTryDirectly(
                        eventName = "co_to_click",
                        params = mapOf(
                            "page_name" to "sr_co",
                            "pa01" to getItem(position).id.toString()
                        )
                    )
                    TopicDetailActivity2.launch(
                        ctx,
                        getItem(position).id.toString()
                    )
                }
            }
            recyclerView.adapter = topicAdapter
        }
    }

    private fun searchGroupHolder(holder: BaseViewHolder, item: CommunityResultEntity) {
        // If there is no context, the method returns before any view is touched.
        val context = context ?: return
        val itemView = holder.itemView
        // An empty group list returns before any view is touched, so the row keeps whatever it
        // showed at its last bind.
        if (item.groupData.isEmpty()) {
            return
        }
        val tvTitle = itemView.findViewById<TextView>(R.id.community_group_title)
        tvTitle.text = "相关小组 (${item.groupData.size})"
        // The shared layout may have come from a tag row, which hides this list, so it is made
        // visible again here.
        itemView.findViewById<View>(R.id.community_group_rcv).isVisible = true
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.community_group_rcv)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Removing the decoration before adding it keeps a recycled RecyclerView from stacking the
        // 15dp spacing twice or more.
        recyclerView.removeItemDecoration(listItemDecoration)
        recyclerView.addItemDecoration(listItemDecoration)
        groupAdapter.apply {
            setList(item.groupData)
            // The click lambda captures item from this bind. position indexes item.groupData, the
            // same list passed to setList.
            setOnItemClickListener { adapter, view, position ->
                Tracker.postTrackTryDirectly(
                    eventName = "co_ta_click",
                    params = mapOf(
                        "page_name" to "sr_co",
                        "pa01" to item.groupData[position].groupId
                    )
                )
                context.routingByPageName(
                    "GroupDetailPage",
                    mapOf(
                        "tags" to mapOf(
                            "id" to item.groupData[position].groupId,
                            "name" to item.groupData[position].groupName,
                        )
                    )
                )
            }
        }
        recyclerView.adapter = groupAdapter

        // Group sections use neither the tag chips nor the load-more button, so both are hidden on
        // the shared layout.
        itemView.findViewById<View>(R.id.flex_layout).isGone = true
        itemView.findViewById<View>(R.id.tv_more).isGone = true
    }

    private fun searchPostHolder(holder: BaseViewHolder, item: CommunityResultEntity) {
        val itemView = holder.itemView
        // Emptiness is checked on the loaded list, not on totalCount.
        if (item.postData.list.isEmpty()) {
            return
        }
        val tvTitle = itemView.findViewById<TextView>(R.id.community_group_title)
        // The count shows postData.totalCount, which can be larger than the number of posts loaded
        // into the list.
        tvTitle.text = "相关果帖/点评 (${item.postData.totalCount})"
        val tvMore = itemView.findViewById<TextView>(R.id.tv_more)
        if (item.postData.isNoMoreData) {
            tvMore.isEnabled = false
            tvMore.text = "没有更多数据了"
        } else {
            tvMore.isEnabled = true
            tvMore.text = "加载更多帖子/点评"
            // Unlike the topic button, this tap sends no tracking event before it calls the
            // listener.
            tvMore.setOnClickListener {
                clickLoadMorePostListener?.loadPost()
            }
        }

        val recyclerView = itemView.findViewById<RecyclerView>(R.id.community_group_rcv)
        recyclerView.context?.let { ctx ->
            recyclerView.layoutManager = LinearLayoutManager(ctx)
            postListAdapter.setList(item.postData.list)
            recyclerView.adapter = postListAdapter
        }
    }

    private fun searchTagHolder(helper: BaseViewHolder, item: CommunityResultEntity) {
        val itemView = helper.itemView
        if (item.tagData.isEmpty()) {
            return
        }
        val tvTitle = itemView.findViewById<TextView>(R.id.community_group_title)
        tvTitle.text = "相关Tag (${item.tagData.size})"
        // Tag sections swap the nested list for the flow layout. This is the reverse of what the
        // group binder does.
        itemView.findViewById<RecyclerView>(R.id.community_group_rcv).isGone = true
        val flexLayout = itemView.findViewById<FlowLayout>(R.id.flex_layout)
        flexLayout.isVisible = true
        // Only the first 100 chips are drawn, while the title still shows the full count. For
        // example, 150 tags give "(150)" in the title but 100 chips.
        if (item.tagData.size > 100) {
            getGameFlow(flexLayout, item.tagData.subList(0 , 100))
        } else {
            getGameFlow(flexLayout, item.tagData)
        }
    }

    /**
     * Builds one clickable chip per entry. Each chip is styled with 12dp text, 5dp padding and a
     * rounded grey background.
     */
    private fun getGameFlow(flexLayout: FlowLayout, dataList: List<*>) {
        // Clearing first stops chips from an earlier bind of a recycled row from piling up.
        flexLayout.removeAllViews()
        // One LayoutParams object is shared by every chip. Its margins are set to the same values
        // on each pass: 10dp on top and 8dp on the right.
        val params = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        )
        for (i in dataList.indices) {
            val margin = dp2px(10f).toInt()
            params.setMargins(0, margin, dp2px(8f).toInt(), 0)
            val textView = TextView(context)
            textView.setTextSizePx(12f.dp)
            textView.setPadding(
                dp2px(5f).toInt(),
                dp2px(5f).toInt(),
                dp2px(5f).toInt(),
                dp2px(5f).toInt()
            )
            textView.setBackgroundResource(R.drawable.react_round4_f5f5f5)
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_8E8E98))
            // Each entry is checked by runtime type, because dataList is untyped.
            if (dataList[i] is TagSearchData) {
                val t: TagSearchData = dataList[i] as TagSearchData
                textView.text = "#${t.name}"
                textView.setOnClickListener {
                    Tracker.postTrackTryDirectly(
                        eventName = "co_ta_click",
                        params = mapOf(
                            "page_name" to "sr_co",
                            "pa01" to t.id.toString()
                        )
                    )
                    val paramsMap = mutableMapOf<String, Any>()
                    val map = HashMap<String, Any?>()
                    // Tags of type 3 open the group detail page under the key "tags". All other
                    // tags open the tag detail page under the key "tag", with their type passed as
                    // a string.
                    if (t.type == 3) {
                        map["id"] = t.id.toString()
                        map["name"] = t.name
                        paramsMap["tags"] = map
                        PageSkipUtils.toPage(context, "GroupDetailPage", paramsMap)
                    } else {
                        map["id"] = t.id.toString()
                        map["name"] = t.name
                        map["type"] = t.type.toString()
                        paramsMap["tag"] = map
                        PageSkipUtils.toPage(context, "TagDetailPage", paramsMap)
                    }
                }
            } else if (dataList[i] is GroupSearchData){
                val t: GroupSearchData = dataList[i] as GroupSearchData
                textView.text = "#${t.name}"
                textView.setOnClickListener {
                    Tracker.postTrackTryDirectly(
                        eventName = "co_gr_click",
                        params = mapOf(
                            "page_name" to "sr_co",
                            "pa01" to t.id.toString()
                        )
                    )
                    val paramsMap = HashMap<String, Any>()
                    paramsMap["tags"] = hashMapOf(
                        "id" to t.id.toString(),
                        "name" to (t.name ?: ""),
                    )
                    PageSkipUtils.toPage(context, "GroupDetailPage", paramsMap)
                }
            } else {
                // An entry of any other type ends the whole loop. Chips added before it stay, and
                // the entries after it are skipped.
                return
            }
            flexLayout.addView(textView, params)
        }
    }

    /**
     * Acts only on clicks that come from a SearchResultCommunityAdapter. A tap on evaluate_layout
     * forwards a like; a tap on consult_item opens the post detail page with the post id.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter is SearchResultCommunityAdapter) {
            if (view.id == R.id.evaluate_layout) {
                if (clickLikeListener != null) {
                    // The liked flag passed on is the state read at tap time, before any change,
                    // together with the post id and its position.
                    clickLikeListener!!.like(
                        adapter.getItem(position).id.toString(),
                        adapter.getItem(position).likeCount.isLiked,
                        position
                    )
                }
            } else if (view.id == R.id.consult_item) {
                val params = HashMap<String, Any>()
                params["id"] = adapter.getItem(position).id.toString()
                PageSkipUtils.toPage(context, "PostDetailPage", params)
            }
        }
    }

    /**
     * Each setter replaces the earlier listener, so only one listener of each kind is active at a
     * time.
     */
    fun setClickLikeListener(listener: ClickLikeListener) {
        clickLikeListener = listener
    }

    fun setClickLoadMorePostListener(listener: ClickLoadMorePostListener) {
        clickLoadMorePostListener = listener
    }

    fun setClickLoadMoreTopicListener(listener: ClickLoadMoreTopicListener) {
        clickLoadMoreTopicListener = listener
    }

    interface ClickLoadMoreTopicListener {
        fun loadTopic()
    }

    interface ClickLoadMorePostListener {
        fun loadPost()
    }

    /**
     * Receives the post id, whether the post was liked when tapped, and its position in the source
     * adapter.
     */
    interface ClickLikeListener {
        fun like(id: String, isLiked: Boolean, position: Int)
    }
}
