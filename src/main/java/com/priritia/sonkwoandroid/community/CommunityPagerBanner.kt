/*
 * Binds banner entries to the pages of a banner view. Each page shows a rounded image, a title,
 * and an "ended" or "ongoing" status based on isTimeOut. Taps and long presses go to the listener
 * set through setBannerClickListener. That setter must be called before any page is touched,
 * because the lateinit field throws if it is read while unset. The corner radius passed to the
 * constructor is used for every image load in displayImg.
 */
package com.priritia.sonkwoandroid.community

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.obnotro.base.ext.loadRadiusTryFitXY
import com.obnotro.base.ext.tryThumbnailUrl
import com.obnotro.common.bean.BannerBean
import com.priritia.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class CommunityPagerBanner(val radius: Float) : BaseBannerAdapter<BannerBean>() {

    private lateinit var listener: MyBannerClickListener

    override fun bindData(holder: BaseViewHolder<BannerBean>?, data: BannerBean?, position: Int, pageSize: Int,) {
        holder?.apply {
            //Banner 图片、圆角
            findViewById<ImageView>(R.id.home_banner)?.apply imageView@{
                data?.apply {
                    imagePath?.let {
                        displayImg(this@imageView, it)
                    }

                }
                setOnClickListener {
                    // The id is converted to Int and sent to the listener. A null data item or
                    // null id is reported as 0.
                    listener.onClick(data?.id?.toInt() ?: 0)
                }

                setOnLongClickListener {
                    listener.onLongClick(position)
                    // Returning false leaves the long press marked as not consumed.
                    false
                }
            }

            findViewById<TextView>(R.id.title)?.apply {
                text = data?.title ?: ""
            }

            // The timeout state drives three views together. When isTimeOut is true, the label is
            // selected, fl_validity is hidden and the text reads "已结束". When it is false or null,
            // the label is unselected, the frame is visible and the text reads "进行中".
            findViewById<TextView>(R.id.tv_isTimeOut)?.apply {
                isSelected = data?.isTimeOut ?: false
            }
            findViewById<FrameLayout>(R.id.fl_validity)?.apply {
                visibility = if (data?.isTimeOut == true) View.GONE else View.VISIBLE
            }


            findViewById<TextView>(R.id.tv_validity)?.apply {
                text = if (data?.isTimeOut == true) "已结束" else "进行中"
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.community_banner_item
    }

    private fun displayImg(imgView: ImageView?, url: String) {
        if (null == imgView) return

        // The URL first goes through tryThumbnailUrl with this view and scaleRate 1.0, then loads
        // with the adapter's radius.
        imgView.loadRadiusTryFitXY(
            url.tryThumbnailUrl(imgView, scaleRate = 1.0), radius
        )
    }

    fun setBannerClickListener(listener: MyBannerClickListener) {
        this.listener = listener
    }

    interface MyBannerClickListener {
        fun onClick(id: Int)
        fun onLongClick(position: Int)
    }
}
