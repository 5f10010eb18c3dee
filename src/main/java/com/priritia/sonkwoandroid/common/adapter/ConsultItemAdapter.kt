/*
 * Fills one consult row from a Consult item, in the same shape as a community-theme row: a title,
 * the name and content text with an avatar drawable and level, images, sorted tag chips, a like
 * counter, a post time and a reply count. Every view is set on each convert call because holders
 * are reused, and any state not reset here would show through from an earlier item. Tags are
 * weighted by type and sorted before addFlowView turns them into tappable chips. The number
 * formats use Locale.CHINA, so the digits do not follow the device locale.
 */
package com.priritia.sonkwoandroid.common.adapter

import android.text.Spannable
import android.view.View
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
import com.obnotro.common.bean.Consult
import com.obnotro.common.bean.Tag
import com.obnotro.common.utils.TextSpanUtils
import com.priritia.R
import com.priritia.databinding.ConsultItemProvideLayoutBinding
import com.priritia.sonkwoandroid.common.bean.ImageMoreBean
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import java.util.Locale

class ConsultItemAdapter : BaseQuickAdapter<Consult, BaseDataBindingHolder<ConsultItemProvideLayoutBinding>>(R.layout.consult_item_provide_layout) {
    /**
     * Nothing is bound when the holder's data binding is null.
     */
    override fun convert(holder: BaseDataBindingHolder<ConsultItemProvideLayoutBinding>, themeData: Consult) {
        val dataBinding = holder.dataBinding
        if (dataBinding != null){
            // A missing title becomes an empty string, which also clears any title left from a
            // reused row.
            if (themeData.title !=null){
                dataBinding.consultTitle.text = themeData.title
            } else {
                dataBinding.consultTitle.text = ""
            }
            // Writing the fallback back onto the item makes name non-null for the length used in
            // the span bounds below.
            themeData.name = themeData.name ?: ""
            val s = String.format("%s：%s", themeData.name, themeData.content ?: "")
            // The span bounds are 1 and name length + 2 within "name：content"; for a two-character
            // name they are 1 and 4. The drawable is built from the avatar, or from "default" when
            // the avatar is null.
            val textSpanUtils: CharSequence = TextSpanUtils.minTxtImg(
                s, 1,
                themeData.name.length + 2, ContextCompat.getColor(context, R.color.color_101012), 0,
                TextSpanUtils.getDrawable(context, themeData.avatar ?: "default", dataBinding.consultMixTv),
                themeData.level
            )
            dataBinding.consultMixTv.text = textSpanUtils

            // Zero images hide both views, one uses the single image view, two or three go
            // straight into the grid, and more than three take the else branch.
            if (themeData.images.isNotEmpty()) {
                val list = mutableListOf<ImageMoreBean>()
                when {
                    themeData.images.size == 2 || themeData.images.size == 3 -> {
                        for (s in themeData.images) {
                            list.add(ImageMoreBean(s))
                        }
                        dataBinding.let {
                            it.imgRcv.visibility = View.VISIBLE
                            it.consultSingleImg.visibility = View.GONE
                            // A fresh grid adapter and three-column layout manager are attached on
                            // each bind.
                            val commentImgAdapter = CommunityThemeImgAdapter()
                            it.imgRcv.layoutManager = GridLayoutManager(context, 3)
                            it.imgRcv.adapter = commentImgAdapter
                            commentImgAdapter.setList(list)
                        }
                    }
                    // A single image is shown alone with 4f rounded corners, and the grid is
                    // hidden.
                    themeData.images.size==1->{
                        dataBinding.let {
                            it.imgRcv.visibility = View.GONE
                            it.consultSingleImg.visibility = View.VISIBLE

                            it.consultSingleImg.loadRoundedCorners(themeData.images[0],4f)
                        }
                    }
                    else -> {
                        // With more than three images, the first three are shown and the third
                        // cell holds the remaining count; 5 images give 2.
                        list.add(ImageMoreBean(themeData.images[0]))
                        list.add(ImageMoreBean(themeData.images[1]))
                        list.add(ImageMoreBean(themeData.images[2], true, themeData.images.size - 3))
                        dataBinding.let {
                            it.imgRcv.visibility = View.VISIBLE
                            it.consultSingleImg.visibility = View.GONE
                            val commentImgAdapter = CommunityThemeImgAdapter()
                            it.imgRcv.layoutManager = GridLayoutManager(context, 3)
                            it.imgRcv.adapter = commentImgAdapter
                            commentImgAdapter.setList(list)
                        }
                    }
                }

            } else {
                // Both image views are hidden for an item without images.
                dataBinding.imgRcv.visibility = View.GONE
                dataBinding.consultSingleImg.visibility = View.GONE
            }

            // 处理标签：按类型设置权重后排序
            val tag = themeData.tag
            if (tag != null) {
                // The cast keeps the item's own list, so the weights assigned below and the sorted
                // order stay on the model object.
                val list = tag as MutableList<Tag>
                list.forEach {
                    // Weights run type 3 = 5, 1 = 4, 2 = 3, 4 = 2 and 5 = 1; other types keep
                    // their current weight.
                    when(it.type){
                        1->{it.weight=4}
                        2->{it.weight=3}
                        3->{it.weight=5}
                        4->{it.weight=2}
                        5->{it.weight=1}
                    }
                }
                // Sorting puts higher weights first and breaks ties by smaller id; type-3 tags
                // come before type-1 tags whatever their ids.
                list.sortWith(sort())
                addFlowView(holder, list)
            } else {
                // A tagless item still clears the chips from the row's previous item.
                dataBinding.flexLayout.removeAllViews()
            }

            // 赞、回复图标亮起
            if (themeData.likeCount!=null){
                dataBinding.zanImg.visibility = View.VISIBLE
                // The liked flag sets both the icon's selected state and the "已赞"/"赞" prefix
                // before the count.
                if (themeData.likeCount.isLiked){
                    dataBinding.zanImg.isSelected = true
                    dataBinding.consultZanTv.text = String.format(Locale.CHINA, "已赞%d", themeData.likeCount.plain)
                }else{
                    dataBinding.zanImg.isSelected = false
                    dataBinding.consultZanTv.text = String.format(Locale.CHINA, "赞%d", themeData.likeCount.plain)
                }
                dataBinding.evaluateLayout.isSelected = false
            } else {
                // Without like data the icon is hidden and deselected, and the count text is
                // emptied.
                dataBinding.zanImg.visibility = View.GONE
                dataBinding.zanImg.isSelected = false
                dataBinding.consultZanTv.text = ""
            }
            dataBinding.dataTv.text = TimeUtils.getPostTime(themeData.createTime)
            dataBinding.msgAmountTv.text = String.format(Locale.CHINA, "%d", themeData.replyCount)
        }
    }

    /**
     * Recreates the tag chips and adds them in sorted order until the running width passes the
     * screen width.
     */
    private fun addFlowView(holder: BaseDataBindingHolder<ConsultItemProvideLayoutBinding>,
                            data: MutableList<Tag>
    ) {
        val dataBinding = holder.dataBinding
        if (dataBinding != null) {
            // Clearing first keeps chips from a reused row from piling up.
            dataBinding.flexLayout.removeAllViews()
            // The same LayoutParams object is reused for every chip, with a 10 px top margin and
            // an 8 px right margin.
            val params = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            )
            var allWidth = 0
            for (i in data.indices) {
                params.setMargins(0, 10, 8, 0)
                val floatDp: Float = 8f.dp
                val textView = TextView(context)
                textView.setTextSizePx(floatDp)
                textView.setPadding(5, 5, 5, 5)
                textView.setBackgroundResource(R.drawable.ebebf1_round1_bg)
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_585865))
                textView.text = String.format("#%s", data[i].name)
                val s = data[i].id.toString()

                textView.setOnClickListener {
                    val map = mutableMapOf<String, Any>()
                    val hashMap = HashMap<String, String>()
                    // Type-3 chips open the group page under "tags", using the chip's displayed
                    // text as the name, with the "#" prefix included.
                    if (data[i].type == 3){
                        hashMap["id"] = s
                        hashMap["name"] = textView.text.toString()
                        map["tags"] = hashMap
                        PageSkipUtils.toPage(
                            context,
                            "GroupDetailPage", map
                        )
                    }else{
                        // Other chips open the tag page under "tag", with the id, the name (empty
                        // when null) and the type, all as strings.
                        hashMap["id"] = data[i].id.toString()
                        hashMap["name"] = data[i].name ?: ""
                        hashMap["type"] = data[i].type.toString()
                        map["tag"] = hashMap
                        PageSkipUtils.toPage(
                            context,
                            "TagDetailPage", map
                        )
                    }
                }
                // The running total adds each chip's measured width plus i*5 px; the extras for
                // chips 0, 1 and 2 are 0, 5 and 10 px.
                allWidth += (getFlexWidth(textView) + i * 5)
                if (allWidth > getScreenWidth(context)){
                    // The first chip that pushes the total past the screen width ends the loop, so
                    // neither it nor any later tag is shown.
                    return
                }
                dataBinding.flexLayout.addView(textView, params)
            }
        }
    }
    /**
     * 测量View并返回其宽度
     */
    private fun getFlexWidth(child: View): Int {
        // UNSPECIFIED specs let the unattached chip report its full text width.
        child.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return child.measuredWidth
    }

    private fun sort(): Comparator<Tag> {
        // Compares by weight from highest to lowest, and orders equal weights by ascending id.
        return Comparator { p0, p1 ->
            if (p1.weight==p0.weight){
                p0.id.compareTo(p1.id)
            }else{
                p1.weight-p0.weight
            }
        }
    }
}
