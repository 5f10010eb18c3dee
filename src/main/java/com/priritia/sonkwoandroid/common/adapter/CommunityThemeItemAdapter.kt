/*
 * Binds one community-theme row: a title, the poster's name and content as one styled text with an
 * avatar drawable and level, an image area, a row of tag chips, a like counter, a post time and a
 * reply count. convert fills every view on every call, setting both the visible and the hidden
 * state, because RecyclerView reuses holders across items. Image count picks a single image view
 * or a three-column grid of at most three cells. Tags get a weight from their type and are sorted
 * by it. addFlowView then lays them out as tappable chips until their summed width passes the
 * screen width.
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
import com.obnotro.common.bean.CommunityThemeListData
import com.obnotro.common.bean.CommunityThemeTag
import com.obnotro.common.utils.TextSpanUtils
import com.priritia.R
import com.priritia.databinding.CommunityThemeItemBinding
import com.priritia.sonkwoandroid.common.bean.ImageMoreBean
import com.priritia.sonkwoandroid.utils.PageSkipUtils

class CommunityThemeItemAdapter: BaseQuickAdapter<CommunityThemeListData, BaseDataBindingHolder<CommunityThemeItemBinding>>(R.layout.community_theme_item) {
    /**
     * All binding happens only when the holder has a data binding; with a null binding the
     * recycled row keeps whatever it showed before.
     */
    override fun convert(holder: BaseDataBindingHolder<CommunityThemeItemBinding>, item: CommunityThemeListData) {
        val dataBinding = holder.dataBinding
        if (dataBinding != null) {
            // The drawable comes from the avatar URL, or the "default" key when the avatar is
            // null, and is tied to the mixed text view it will appear in.
            val drawable = TextSpanUtils.getDrawable(
                context,
                item.avatar ?: "default",
                dataBinding.communityMixTv
            )
            // A null title is written as an empty string, so a reused row never keeps the previous
            // item's title.
            if (item.title != null) {
                dataBinding.communityTitle.text = item.title
            } else {
                dataBinding.communityTitle.text = ""
            }
            // The empty-name fallback is written back into the item, so name.length below cannot
            // fail and the formatted text never shows "null".
            item.name = item.name ?: ""
            val s = String.format("%s：%s", item.name, item.content ?: "")
            // The span arguments are 1 and name length + 2, measured on the "name：content" string;
            // for the name "Ann" they are 1 and 5.
            val textSpanUtils: CharSequence = TextSpanUtils.minTxtImg(
                s,
                1,
                item.name.length + 2, ContextCompat.getColor(context, R.color.color_101012), 0,
                drawable,
                item.level
            )
            dataBinding.communityMixTv.text = textSpanUtils
            // Image layout by count: 0 hides both image views, 1 uses the single rounded image, 2
            // or 3 fill the grid, and more than 3 fall to the else branch.
            if (item.images.isNotEmpty()) {
                val list = mutableListOf<ImageMoreBean>()
                when {
                    item.images.size==2|| item.images.size==3-> {
                        for (s in item.images) {
                            list.add(ImageMoreBean(s))
                        }
                        dataBinding.let {
                            it.imgRcv.visibility = View.VISIBLE
                            it.communitySingleImg.visibility = View.GONE
                            // Each bind creates a new grid adapter and layout manager, so no image
                            // state carries over from the row's previous item.
                            val commentImgAdapter = CommunityThemeImgAdapter()
                            it.imgRcv.layoutManager = GridLayoutManager(context, 3)
                            it.imgRcv.adapter = commentImgAdapter
                            commentImgAdapter.setList(list)
                        }
                    }
                    item.images.size==1->{
                        dataBinding.let {
                            it.imgRcv.visibility = View.GONE
                            it.communitySingleImg.visibility = View.VISIBLE

                            it.communitySingleImg.loadRoundedCorners(item.images[0],4f)
                        }



                    }
                    else -> {
                        // Here there are more than three images: only the first three are shown,
                        // and the third carries the number left over; with 7 images it carries 4.
                        list.add(ImageMoreBean(item.images[0]))
                        list.add(ImageMoreBean(item.images[1]))
                        list.add(ImageMoreBean(item.images[2], true, item.images.size - 3))
                        dataBinding.let {
                            it.imgRcv.visibility = View.VISIBLE
                            it.communitySingleImg.visibility = View.GONE
                            val commentImgAdapter = CommunityThemeImgAdapter()
                            it.imgRcv.layoutManager = GridLayoutManager(context, 3)
                            it.imgRcv.adapter = commentImgAdapter
                            commentImgAdapter.setList(list)
                        }
                    }
                }

            } else {
                // Both image views are hidden so a reused row shows no images left from an earlier
                // item.
                dataBinding.imgRcv.visibility = View.GONE
                dataBinding.communitySingleImg.visibility = View.GONE
            }

            // 处理标签：按类型设置权重后排序
            if (item.tag != null) {
                // The cast keeps the item's own list, so the weights and the sorted order below
                // stay on the model object itself.
                val list = item.tag as MutableList<CommunityThemeTag>
                list.forEach {
                    // Type 3 ranks highest, then 1, 2, 4 and 5; tags of any other type keep the
                    // weight they already had.
                    when(it.type){
                        1->{it.weight=4}
                        2->{it.weight=3}
                        3->{it.weight=5}
                        4->{it.weight=2}
                        5->{it.weight=1}
                    }
                }
                // For tags (type 5, id 2), (type 3, id 9) and (type 1, id 1), the resulting order
                // is type 3, type 1, type 5.
                list.sortWith(sort())
                addFlowView(holder, list)
            } else {
                // With no tags, the chips from a previously bound item are cleared.
                dataBinding.flexLayout.removeAllViews()
            }

            // 赞、回复图标亮起
            if (item.likeCount!=null){
                dataBinding.zanImg.visibility = View.VISIBLE
                // Liked items read "已赞N", others "赞N", and the icon's selected state follows the
                // same flag.
                if (item.likeCount.isLiked){
                    dataBinding.communityZanTv.text = String.format("已赞%d", item.likeCount.plain)
                }else{
                    dataBinding.communityZanTv.text = String.format("赞%d", item.likeCount.plain)
                }
                dataBinding.zanImg.isSelected = item.likeCount.isLiked
                dataBinding.evaluateLayout.isSelected = false
            } else {
                // With no like data the icon is hidden, its selection is reset and the counter
                // text is cleared.
                dataBinding.zanImg.visibility = View.GONE
                dataBinding.zanImg.isSelected = false
                dataBinding.communityZanTv.text = ""
            }
            dataBinding.dataTv.text = TimeUtils.getPostTime(item.createTime)
            dataBinding.msgAmountTv.text = String.format("%d", item.replyCount)
        }
    }

    /**
     * Rebuilds the tag chips in the row's flexbox, in list order, and stops at the first chip that
     * would push the summed width past the screen width.
     */
    private fun addFlowView(
        holder: BaseDataBindingHolder<CommunityThemeItemBinding>,
        data: MutableList<CommunityThemeTag>
    ) {
        val dataBinding = holder.dataBinding
        if (dataBinding != null) {
            // Old chips are removed first; otherwise a reused row would add new chips after the
            // previous item's chips.
            dataBinding.flexLayout.removeAllViews()
            // One LayoutParams instance is shared by every chip, so all chips get the same margins
            // of 10 px on top and 8 px on the right.
            val params = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            )
            var allWidth = 0
            for (i in data.indices) {
                params.setMargins(0, 10, 8, 0)
                // The text size is 8 dp converted to pixels; the padding values on the next lines
                // are raw pixels.
                val floatDp: Float = 8f.dp
                val textView = TextView(context)
                textView.setTextSizePx(floatDp)
                textView.setPadding(5, 5, 5, 5)
                textView.setBackgroundResource(R.drawable.react_roud1_f6f7fa)
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_8E8E98))
                textView.text = String.format("#%s", data[i].name)
                val s = data[i].id.toString()

                textView.setOnClickListener {
                    val map = HashMap<String, Any>()
                    val hashMap = HashMap<String, String>()
                    // Type-3 tags open the group page under the key "tags", and the name they pass
                    // is the chip text, so it includes the "#" prefix.
                    if (data[i].type == 3){
                        hashMap["id"] = s
                        hashMap["name"] = textView.text.toString()
                        map["tags"] = hashMap
                        PageSkipUtils.toPage(
                            context,
                            "GroupDetailPage", map
                        )
                    }else{
                        // Every other type opens the tag page under the key "tag", passing the
                        // bare name and the type as strings.
                        hashMap["id"] = data[i].id.toString()
                        hashMap["name"] = data[i].name
                        hashMap["type"] = data[i].type.toString()
                        map["tag"] = hashMap
                        PageSkipUtils.toPage(
                            context,
                            "TagDetailPage", map
                        )
                    }
                }
                // Each chip adds its measured width plus i*5 px to the running total. For widths
                // 100, 120 and 90 on a 300 px screen, the totals are 100, then 225, then 325, so
                // only two chips are added.
                allWidth += (getFlexWidth(textView) + i * 5)
                if (allWidth > getScreenWidth(context)){
                    // Returning here drops this chip and every later one, even a narrower chip
                    // that would still fit.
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
        // Measuring with UNSPECIFIED on both axes gives the chip's natural size before it is
        // attached to any parent.
        child.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return child.measuredWidth
    }

    private fun sort(): Comparator<CommunityThemeTag> {
        // Sorts by weight from high to low, and breaks equal weights by ascending id.
        return Comparator { p0, p1 ->
            if (p1.weight==p0.weight){
                p0.id.compareTo(p1.id)
            }else{
                p1.weight-p0.weight
            }
        }
    }
}
