/*
 * Shows PersonData cards in a waterfall list built on RecyclerArrayAdapter. Each holder looks up
 * its title, content and image views once in init. setData then fills the text and gives the image
 * a height that depends on list position, which staggers the cards.
 */
package com.priritia.sonkwoandroid.home.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.priritia.R
import com.priritia.sonkwoandroid.home.bean.PersonData
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder

/**
 * 瀑布流
 */
class PersonAdapter(context: Context) : RecyclerArrayAdapter<PersonData>(context) {

    /**
     * Every view type gets the same holder and item_news layout.
     */
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return PersonHolder(parent)
    }

    inner class PersonHolder(parent: ViewGroup?) :
        BaseViewHolder<PersonData>(parent, R.layout.item_news) {
        private val tvTitle: TextView?
        private val tvContent: TextView?
        private val img: ImageView?

        init {
            tvTitle = getView(R.id.tv_title)
            tvContent = getView(R.id.tv_content)
            img = getView(R.id.iv_news_image)
        }

        /**
         * A null item clears both texts but still resizes the image.
         */
        override fun setData(data: PersonData?) {
            super.setData(data)
            if (tvTitle != null) {
                tvTitle.text = if (data != null) data?.name else null
            }
            if (tvContent != null) {
                tvContent?.text = if (data != null) data?.sign else null
            }
            val params = img!!.layoutParams
            // The heights repeat every five positions, so position 7 gives 7 % 5 = 2 and a height
            // of 880. A negative position such as -1 gives a negative remainder in Kotlin and
            // falls to the 200 branch.
            when (adapterPosition % 5) {
                0 -> params.height = 500
                1 -> params.height = 750
                2 -> params.height = 880
                3 -> params.height = 360
                4 -> params.height = 660
                else -> params.height = 200
            }
            if (img != null) {
                img.layoutParams = params
            }
            if (data != null) {
                // data.img is an Int passed straight to Coil, which treats it as a drawable
                // resource id.
                val integer: Int = data.img
                if (img != null) img.load(integer)
            }
        }
    }
}
