package com.priritia.sonkwoandroid.pdp.ui.kitv2.game

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.obnotro.common.utils.ObnotroUIUtil
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 * Similar games block of the game detail tab: the DLC block's title, "全部" and list (the first two
 * inline, the whole list behind "全部"), filled with the similar games. Clicks go to [Callback].
 */
class SkuSimilarGamesKitView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0): SkuDlcKitView(context,attrs,defStyleAttr) {

    fun inflate(list: List<PLPItemUIData>, callback: Callback) {
        // An empty list only hides the block. Rows and the "全部" listener from an earlier inflate
        // are left as they were.
        if (list.isEmpty()) {
            ObnotroUIUtil.hide(this)
            return
        }
        visibility = View.VISIBLE
        title.text = "相似游戏"
        // "全部" shows only when the list goes beyond the inline rows: 3 games give two rows plus
        // "全部", while 2 games give both rows and no "全部".
        showAll.visibility = if (list.size > INLINE_COUNT) View.VISIBLE else View.GONE

        // Cleared first so that a second inflate replaces the rows instead of adding to them.
        dlcView.removeAllViews()
        list.take(INLINE_COUNT).forEach { sku ->
            val item = fabricateDLCItem()
            item.display(sku, object : PLPCallback {
                override fun onItemClicked(item: PLPItemUIData, view: View) {
                    callback.onSimilarSkuClicked(item, view)
                }
            })
            dlcView.addView(item)
        }

        showAll.setOnClickListener {
            // "全部" passes on the whole list, including the two games already shown inline.
            callback.onSimilarMoreClicked(list, it)
        }
    }

    interface Callback {
        fun onSimilarSkuClicked(sku: PLPItemUIData, view: View)
        fun onSimilarMoreClicked(similarSkuList: List<PLPItemUIData>, view: View)
    }

    companion object {
        private const val INLINE_COUNT = 2
    }
}
