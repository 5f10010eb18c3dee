/*
 * Binds each community post into a review-style list row: an author line with avatar and level,
 * the title, post time, reply and like counts, an image area and a row of topic tags. The image
 * area depends on the image count: one image goes to a single view, and two or more go to a nested
 * three-column grid. Tags are weighted by type and sorted in place on the item. They are then
 * added as text views until their running width passes the screen width.
 */
package com.priritia.sonkwoandroid.common.adapter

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
import com.priritia.databinding.SkuReviewItemBinding
import com.priritia.sonkwoandroid.common.bean.ImageMoreBean
import com.priritia.sonkwoandroid.utils.PageSkipUtils

/**
 * Rows are recycled, so convert resets every visibility, selection and child view it touches,
 * keeping a reused row free of the previous post's state.
 */
class ThemeAdapter : BaseQuickAdapter<CommunityThemeListData, BaseDataBindingHolder<SkuReviewItemBinding>>(R.layout.sku_review_item) {

    override fun convert(
        holder: BaseDataBindingHolder<SkuReviewItemBinding>,
        item: CommunityThemeListData
    ) {
        holder.dataBinding?.apply {
            // The rating bar is hidden for every row in this list.
            rateBar.visibility = View.GONE
            // Writing the empty string back into the item keeps the length arithmetic below from
            // failing on a null name.
            item.name = item.name ?: ""
            val commentText = "${item.name}: ${item.content ?: ""}"
            // The value item.name.length + 2 is the name plus its ": " separator; for the name
            // "Ann" it is 5, covering "Ann: ". The avatar falls back to "/default" when null.
            communityMixTv.text =
                TextSpanUtils.minTxtImg(
                    commentText,
                    1,
                    item.name.length + 2,
                    ContextCompat.getColor(context, R.color.color_101012),
                    0,
                    TextSpanUtils.getDrawable(context, item.avatar ?: "/default", communityMixTv),
                    item.level
                )
            communityTitle.text = item.title
            dataTv.text = TimeUtils.getPostTime(item.createTime)
            msgAmountTv.text = item.replyCount.toString()
            // The like label gains a prefix when the current like state is set, and the heart
            // icon's selection follows the same flag.
            communityZanTv.text = if (item.likeCount.isLiked) {
                "已赞${item.likeCount.plain}"
            } else {
                "赞${item.likeCount.plain}"
            }
            zanImg.isSelected = item.likeCount.isLiked
            evaluateLayout.isSelected = false

            var imgMoreList = ArrayList<ImageMoreBean>()
            if (item.images.isNotEmpty()) {
                // One image uses the single view with 4f corners; two or three fill the grid; four
                // or more show only three cells.
                when (item.images.size) {
                    1 -> {
                        imgRcv.visibility = View.GONE
                        communitySingleImg.visibility = View.VISIBLE
                        communitySingleImg.loadRoundedCorners(item.images[0], 4f)
                    }
                    2, 3 -> {
                        item.images.forEach {
                            imgMoreList.add(ImageMoreBean(it))
                        }
                        communitySingleImg.visibility = View.GONE
                        imgRcv.visibility = View.VISIBLE
                        imgRcv.layoutManager = GridLayoutManager(imgRcv.context, 3)
                        var adapter = CommunityThemeImgAdapter()
                        adapter.setList(imgMoreList)
                        // Tapping any grid image opens PostDetailPage with this post's id as a
                        // string.
                        adapter.setOnItemClickListener { _, _, _ ->
                            val gson = hashMapOf("id" to item.id.toString())
                            PageSkipUtils.toPage(adapter.context, "PostDetailPage", gson)
                        }
                        imgRcv.adapter = adapter
                    }
                    else -> {
                        imgMoreList.add(ImageMoreBean(item.images[0]))
                        imgMoreList.add(ImageMoreBean(item.images[1]))
                        // The third cell is built with true and the count of images not shown;
                        // seven images give 4.
                        imgMoreList.add(ImageMoreBean(item.images[2], true, item.images.size - 3))

                        imgRcv.visibility = View.VISIBLE
                        communitySingleImg.visibility = View.GONE
                        var adapter = CommunityThemeImgAdapter()
                        imgRcv.layoutManager = GridLayoutManager(context, 3)
                        imgRcv.adapter = adapter
                        adapter.setList(imgMoreList)
                    }
                }
            } else {
                imgRcv.visibility = View.GONE
                communitySingleImg.visibility = View.GONE
            }

            // Old tag views must be removed before new ones are added, or a recycled row would
            // keep the previous post's tags.
            flexLayout.removeAllViews()
            if (!item.tag.isNullOrEmpty()) {
                var list = item.tag as MutableList<CommunityThemeTag>
                // Weights rank types 3, 1, 2, 4, 5 from highest to lowest. Any other type keeps
                // the weight it already had.
                item.tag.forEach {
                    when(it.type){
                        1 -> it.weight = 4
                        2 -> it.weight = 3
                        3 -> it.weight = 5//小组
                        4 -> it.weight = 2
                        5 -> it.weight = 1
                    }
                }
                // The sort works on the item's own tag list through this cast reference. The loop
                // below then reads the same list in sorted order.
                list.sortWith(sort())
                flexLayout.removeAllViews()
                var params = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
                )
                var temp = 0
                item.tag.forEachIndexed { index, tagValue ->
                    if (index != 0) {
                        params.setMargins(8, 0, 0, 0)
                    } else {
                        params.setMargins(0, 0, 0, 0)
                    }
                    val tag = TextView(context)
                    tag.setTextSizePx(8f.dp)
                    tag.setPadding(5, 5, 5, 5)
                    tag.setBackgroundResource(R.drawable.react_roud1_f6f7fa)
                    tag.setTextColor(ContextCompat.getColor(context, R.color.color_8E8E98))
                    tag. text = String.format("#%s", tagValue.name)
                    val id = tagValue.id.toString()
                    // Type 3 tags open GroupDetailPage under "tags", sending the displayed text
                    // including its "#" prefix. Every other type opens TagDetailPage under "tag"
                    // with the raw name and type.
                    tag.setOnClickListener {
                        if(tagValue.type==3){
                            val gson = LinkedHashMap<String,Any>()
                            val data = HashMap<String, String>()
                            data["id"] = id
                            data["name"] = tag.text.toString()
                            gson["tags"] = data
                            PageSkipUtils.toPage(context, "GroupDetailPage", gson)
                        }else{
                            val gson = LinkedHashMap<String,Any>()
                            val data = HashMap<String, String>()
                            data["id"] = tagValue.id.toString()
                            data["name"] = tagValue.name
                            data["type"] = tagValue.type.toString() ?: ""
                            gson["tag"] = data
                            PageSkipUtils.toPage(context, "TagDetailPage", gson)
                        }
                    }
                    val width = getFlexWidth(tag)
                    // The sum is cumulative and adds index * 5 at each step. For widths 60 and 70,
                    // temp is 60 after the first tag and 60 + 70 + 5 = 135 after the second.
                    temp += width + (index * 5)
                    //设置间距和每行放多少个item
                    if (temp > getScreenWidth(context)) {
                        // This is a non-local return from the inline forEachIndexed, so it ends
                        // convert. The tag that crossed the limit and every later tag are not
                        // added.
                        return
                    }
                    flexLayout.addView(tag, params)
                }
            }
        }
    }

    /**
     * Orders tags by weight from highest to lowest and breaks ties by ascending id. A type 3 tag,
     * weight 5, therefore comes before a type 1 tag, weight 4.
     */
    private fun sort(): Comparator<CommunityThemeTag> {
        return Comparator { t1, t2 ->
            if (t2.weight == t1.weight) {
                t1.id.compareTo(t2.id)
            } else {
                t2.weight - t1.weight
            }
        }
    }

    /**
     * Measuring with UNSPECIFIED specs yields the text view's natural width before it is attached,
     * which the overflow check above needs.
     */
    private fun getFlexWidth(view: View): Int {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        return view.measuredWidth
    }
}
