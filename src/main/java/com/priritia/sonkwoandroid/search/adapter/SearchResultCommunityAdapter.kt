/*
 * Draws a search-result community post card with title, author and content text, images, tag
 * chips, like state, post time and reply count. convert fills every part of the card. It weights
 * and sorts the tags, then calls addFlowView, which builds clickable chips and uses getFlexWidth
 * to stop adding them once the running width passes the screen width. The order comes from the
 * comparator built by sort().
 */
package com.priritia.sonkwoandroid.search.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.android.flexbox.FlexboxLayout
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.setTextSizePx
import com.obnotro.base.utils.getScreenWidth
import com.obnotro.base.utils.loadRoundedCorners
import com.obnotro.base.utils.TimeUtils
import com.obnotro.common.utils.TextSpanUtils
import com.priritia.R
import com.priritia.databinding.ConsultItemProvideLayoutBinding
import com.priritia.sonkwoandroid.common.adapter.CommunityThemeImgAdapter
import com.priritia.sonkwoandroid.common.bean.ImageMoreBean
import com.priritia.sonkwoandroid.search.bean.SearchResultCommunityCard
import com.priritia.sonkwoandroid.search.bean.SearchResultCommunityCardTag
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import java.util.Locale

class SearchResultCommunityAdapter : BaseQuickAdapter<
        SearchResultCommunityCard,
        BaseDataBindingHolder<ConsultItemProvideLayoutBinding>>(
    R.layout.consult_item_provide_layout
) {

    override fun convert(holder: BaseDataBindingHolder<ConsultItemProvideLayoutBinding>, item: SearchResultCommunityCard) {
        holder.dataBinding?.apply {
            consultTitle.text = item.title ?: ""
            // A null name is replaced with an empty string on the item itself, so the span length
            // below can be computed.
            item.name = item.name ?: ""
            val drawable =
                TextSpanUtils.getDrawable(context, item.avatar ?: "default", consultMixTv)
            // The text is the name, a full-width colon and the content, and the span end passed is
            // the name length plus 2. For example, a three-character name gives 5.
            consultMixTv.text = TextSpanUtils.minTxtImg(
                String.format("%s：%s", item.name, item.content ?: ""),
                1,
                item.name.length + 2,
                ContextCompat.getColor(context, R.color.color_101012),
                drawable = drawable, level = item.level
            )
            // A null or empty image list hides both image views.
            if (item.images.isNullOrEmpty()) {
                imgRcv.visibility = View.GONE
                consultSingleImg.visibility = View.GONE
            } else {
                val data = ArrayList<ImageMoreBean>()
                // One image uses the single rounded view. Two or three images all go into the
                // three-column grid. With more, only the first three are shown and the third
                // carries the number left over, so seven images give a count of 4.
                when (item.images.size) {
                    1 -> {
                        imgRcv.visibility = View.GONE
                        consultSingleImg.visibility = View.VISIBLE
                        consultSingleImg.loadRoundedCorners(item.images[0], 4F)
                    }
                    2, 3 -> {
                        for(i in item.images) {
                            data.add(ImageMoreBean(i))
                        }
                        imgRcv.visibility = View.VISIBLE
                        consultSingleImg.visibility = View.GONE
                        // A new grid adapter and layout manager are created on every bind.
                        val adapter = CommunityThemeImgAdapter()
                        imgRcv.layoutManager = GridLayoutManager(context, 3)
                        imgRcv.adapter = adapter
                        adapter.setList(data)
                    }
                    else -> {
                        data.add(ImageMoreBean(item.images[0]))
                        data.add(ImageMoreBean(item.images[1]))
                        data.add(ImageMoreBean(item.images[2], true, item.images.size - 3))
                        imgRcv.visibility = View.VISIBLE
                        consultSingleImg.visibility = View.GONE
                        val adapter = CommunityThemeImgAdapter()
                        imgRcv.layoutManager = GridLayoutManager(context, 3)
                        imgRcv.adapter = adapter
                        adapter.setList(data)
                    }
                }
            }
            // Weights are set from the tag type: 3 gets 5, 1 gets 4, 2 gets 3, 4 gets 2 and 5 gets
            // 1. Other types keep their existing weight. A null tag list only clears the chips.
            item.tag?.apply {
                val tags = this
                for (s in tags) {
                    when (s.type) {
                        1 -> s.weight = 4
                        2 -> s.weight = 3
                        3 -> s.weight = 5
                        4 -> s.weight = 2
                        5 -> s.weight = 1
                    }
                }
                // The item's own tag list is sorted in place.
                tags.sortWith(sort())
                addFlowView(holder, tags)
            } ?: flexLayout.removeAllViews()
            // With no like data the like views are cleared, so a recycled row's values do not
            // remain.
            if (item.likeCount != null){
                zanImg.visibility = View.VISIBLE
                if (item.likeCount.isLiked) {
                    consultZanTv.text = String.format(Locale.CHINA, "已赞%d", item.likeCount.plain)
                } else {
                    consultZanTv.text = String.format(Locale.CHINA, "赞%d", item.likeCount.plain)
                }
                zanImg.isSelected = item.likeCount.isLiked
                // evaluateLayout is reset to unselected on every bind that has like data.
                evaluateLayout.isSelected = false
           } else {
                zanImg.visibility = View.GONE
                zanImg.isSelected = false
                consultZanTv.text = ""
           }


            // The formatted post time comes from TimeUtils based on createTime.
            dataTv.text = TimeUtils.getPostTime(item.createTime)
            msgAmountTv.text = String.format(Locale.CHINA, "%d", item.replyCount)
        }
    }
    /**
     * Removes old chips first so recycled rows do not pile them up. Every chip shares the same
     * layoutParams instance.
     */
    private fun addFlowView(
        holder: BaseDataBindingHolder<ConsultItemProvideLayoutBinding>,
        data: MutableList<SearchResultCommunityCardTag>
    ) {
        holder.dataBinding?.flexLayout?.removeAllViews()
        val layoutParams: FlexboxLayout.LayoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        var width = 0
        for (index in 0 until data.size) {
            // These margins are raw pixels, not dp.
            layoutParams.setMargins(0, 10, 8, 0)
            val tv = TextView(context)
            tv.setTextSizePx(10F.dp)
            tv.setPadding(5, 5, 5, 5)
            tv.setBackgroundResource(R.drawable.f6f7fb_round1_bg)
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_8E8E98))
            val tagId = data[index].id.toString()
            tv.text = String.format("#%s", data[index].name)
            // Type 3 opens GroupDetailPage with its params under the "tags" key. Every other type
            // opens TagDetailPage under "tag" with id, name and type.
            tv.setOnClickListener {
                val map = mutableMapOf<String, Any>()
                val params = HashMap<String, Any?>()
                when (data[index].type) {
                    3 -> { //群组
                        params["id"] = tagId
                        // This name is the chip text, so it includes the leading "#", while the
                        // other branch sends the raw name.
                        params["name"] = tv.text.toString()
                        map["tags"] = params
                        PageSkipUtils.toPage(context, "GroupDetailPage", map)
                    }
                    else -> {
                        params["id"] = data[index].id.toString()
                        params["name"] = data[index].name
                        params["type"] = data[index].type.toString() ?: ""
                        map["tag"] = params
                        PageSkipUtils.toPage(context, "TagDetailPage", map)
                    }
                }
            }
            // Each chip adds index times 5 on top of its own width, so the extra grows 0, 5, 10
            // and so on. For chips 100 px wide, three chips total 315. The first chip that pushes
            // the total past the screen width stops the loop, and every chip after it is dropped.
            val key = index * 5
            width += key
            width += getFlexWidth(tv)
            if (width > getScreenWidth(context)) break
            holder.dataBinding?.flexLayout?.addView(tv, layoutParams)
        }
    }
    /**
     * Measuring with UNSPECIFIED in both directions gives the chip's natural size without any
     * parent limits.
     */
    private fun getFlexWidth(view: View): Int {
        val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(w, h)
        return view.measuredWidth
    }

    /**
     * 排序规则：1.权重降序排 2.id升序排
     */
    private fun sort(): Comparator<SearchResultCommunityCardTag> {
        // Higher weight sorts first, and equal weights fall back to ascending id. For example,
        // weight 3 against weight 5 returns 2, so the weight-5 tag comes first.
        return Comparator<SearchResultCommunityCardTag> { o1, o2 ->
            if (o2.weight == o1.weight) {
                o1.id.compareTo(o2.id)
            } else {
                o2.weight - o1.weight
            }
        }
    }
}
