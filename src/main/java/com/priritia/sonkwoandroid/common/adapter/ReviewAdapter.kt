/*
 * Binds one review into a recycled list row: avatar, rating, title, a styled "name: content" line,
 * post time, reply and like counts, a picture area and a row of tag chips. Each call rewrites
 * every view it touches, and every picture branch sets the visibility of both picture views, so a
 * reused row does not keep a previous review's pictures or tags. The tag row is built in code:
 * tags are weighted by type, sorted with sort(), measured with getFlexWidth and added until the
 * running width passes the screen width.
 */
package com.priritia.sonkwoandroid.common.adapter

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
import com.obnotro.base.utils.loadCircleCrop
import com.obnotro.base.utils.loadRoundedCorners
import com.obnotro.base.utils.getScreenWidth
import com.obnotro.base.utils.TimeUtils
import com.obnotro.common.utils.TextSpanUtils
import com.priritia.R
import com.priritia.databinding.SkuReviewItemBinding
import com.priritia.sonkwoandroid.common.bean.ImageMoreBean
import com.priritia.sonkwoandroid.common.bean.ReviewList
import com.priritia.sonkwoandroid.common.bean.Tag
import com.priritia.sonkwoandroid.utils.PageSkipUtils

class ReviewAdapter : BaseQuickAdapter<ReviewList, BaseDataBindingHolder<SkuReviewItemBinding>>(R.layout.sku_review_item) {

    override fun convert(holder: BaseDataBindingHolder<SkuReviewItemBinding>, item: ReviewList) {
        holder.dataBinding?.apply {
            headImg.loadCircleCrop(item.review.avatar ?: "",placeholderResId = R.drawable.base_info_head_img, errorResId = R.drawable.base_info_head_img)
            rateBar.rating = item.review.score
            communityTitle.text = item.title
            // A null name is replaced by "" on the item itself, so the length read below and any
            // later bind of the same item see a string.
            item.review.name = item.review.name ?: ""
            val commName: String =
                    "${item.review.name}" + ": " + (item.content ?: "")
            // The range passed ends at name.length + 2, just past the name and its ": " separator;
            // for the name "Ann" it is 5. The avatar falls back to "default" here but to "" for
            // the head image above.
            communityMixTv.text = TextSpanUtils.minTxtImg(commName, 1, item.review.name.length + 2, ContextCompat.getColor(context,R.color.color_101012),
                    0, TextSpanUtils.getDrawable(context,item.review.avatar ?: "default", communityMixTv), item.review.level)
            dataTv.text = TimeUtils.getPostTime(item.createTime)
            msgAmountTv.text = item.replyCount.toString()
            // 是否点赞
            evaluateLayout.isSelected = false
            zanImg.isSelected = item.likeCount.isLiked
            if (item.likeCount.isLiked) {
                // 点赞数
                communityZanTv.text = "已赞${item.likeCount.plain}"
            } else {
                communityZanTv.text = "赞${item.likeCount.plain}"
            }
            // One picture goes to the single rounded view, two or three fill a three-column grid,
            // and four or more show only the first three.
            if (item.images.isNotEmpty()) {
                val list = ArrayList<ImageMoreBean>()
                when (item.images.size) {
                    1 -> {
                        imgRcv.visibility = View.GONE
                        communitySingleImg.visibility = View.VISIBLE
                        communitySingleImg.apply {  
                            loadRoundedCorners(item.images[0],4F)
                        }
                    }
                    2, 3 -> {
                        for (url in item.images) {
                            list.add(ImageMoreBean(url))
                        }
                        communitySingleImg.visibility = View.GONE
                        imgRcv.visibility = View.VISIBLE
                        imgRcv.layoutManager = GridLayoutManager(imgRcv.context, 3)
                        // A new grid adapter and layout manager are created on every bind.
                        val imgAdapter = CommunityThemeImgAdapter()
                        imgAdapter.setList(list)
                        imgRcv.adapter = imgAdapter
                    }
                    else -> {
                        list.add(ImageMoreBean(item.images[0]))
                        list.add(ImageMoreBean(item.images[1]))
                        // The third cell carries the count of pictures not shown; with 7 pictures
                        // it gets 7 - 3 = 4.
                        list.add(ImageMoreBean(item.images[2],true, item.images.size - 3))
                        imgRcv.visibility = View.VISIBLE
                        communitySingleImg.visibility = View.GONE

                        val imgAdapter = CommunityThemeImgAdapter()
                        imgRcv.layoutManager = GridLayoutManager(context, 3)
                        imgRcv.adapter = imgAdapter
                        imgAdapter.setList(list)
                    }
                }
            } else {
                imgRcv.visibility = View.GONE
                communitySingleImg.visibility = View.GONE
            }
            // Old chips are cleared first because the layout comes from a recycled row.
            flexLayout.removeAllViews()
            if (!item.tag.isNullOrEmpty()) {
                // The cast makes the weights and the sort change item.tag in place, which is why
                // the indexed reads of item.tag below see the sorted order.
                val tagList = item.tag as MutableList<Tag>
                tagList.forEach {
                    // Type 3 ranks highest (5), then 1, 2, 4 and 5; any other type keeps whatever
                    // weight it already had.
                    when (it.type) {
                        1-> it.weight=4
                        2-> it.weight=3
                        3-> it.weight=5
                        4-> it.weight=2
                        5-> it.weight=1
                    }
                }
                tagList.sortWith(sort())
                flexLayout.removeAllViews()
                val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                var currentWidth = 0
                for(index: Int in item.tag!!.indices){
                    // The first chip gets no left margin and each later one 8 px.
                    if (index!=0){
                        params.setMargins(8, 0, 0, 0)
                    }else{
                        params.setMargins(0, 0, 0, 0)
                    }
                    val view=TextView(context).apply {
                        setTextSizePx(8F.dp)
                        setPadding(5, 5, 5, 5)
                        setBackgroundResource(R.drawable.react_roud1_f6f7fa)
                        setTextColor(ContextCompat.getColor(context,R.color.color_8E8E98))
                        text = "#%s".format(item.tag!![index].name)
                        setOnClickListener {
                            val params: MutableMap<String, Any> = mutableMapOf()
                            val tags: HashMap<String, String> = hashMapOf()
                            // Type 3 tags open the group page with the shown text, including its
                            // leading "#", as the name; every other type opens the tag page with
                            // the raw name and its type.
                            if (item.tag!![index].type == 3) {
                                tags["id"] = item.tag!![index].id.toString()
                                tags["name"] = text.toString()
                                params["tags"] = tags
                                PageSkipUtils.toPage(context, "GroupDetailPage", params)
                            } else {
                                tags["id"] = item.tag!![index].id.toString()
                                tags["name"] = item.tag!![index].name ?: ""
                                tags["type"] = item.tag!![index].type.toString()
                                params["tag"] = tags
                                PageSkipUtils.toPage(context, "TagDetailPage",params)
                            }
                        }
                    }
                    // The running width adds each chip's width plus 5 px per index; chips 100 and
                    // 120 px wide give 100, then 225. The loop stops at the first chip that passes
                    // the screen width, so later, shorter chips are dropped too.
                    currentWidth += getFlexWidth(view) + index * 5
                    if (currentWidth > getScreenWidth(context)) {
                        break
                    }
                    flexLayout.addView(view,params)
                }
            }
        }
    }
    private fun getFlexWidth(view: View): Int {
        // Both specs are UNSPECIFIED, so the TextView reports its natural width: its text plus its
        // 5 px side paddings.
        val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(w, h)
        return view.measuredWidth
    }
    private fun sort() : Comparator<Tag> {
        // Orders by weight, highest first, and breaks ties by ascending id through compareValues,
        // which also orders null ids first.
        return Comparator { t1, t2 ->
            when {
                t2.weight == t1.weight -> return@Comparator compareValues(t1.id, t2.id)
                else -> return@Comparator t2.weight - t1.weight
            }
        }
    }
}
