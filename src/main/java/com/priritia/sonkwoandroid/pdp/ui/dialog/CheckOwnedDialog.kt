/*
 * Shows an alert dialog as wide as the screen. It holds either a RecyclerView of items or, when
 * the list is null or empty, an empty-state text instead. The list only decides which of the two
 * views is visible. The rows come from the adapter returned by the fill lambda, which the
 * secondary constructor builds as an OwnedAdapter over that same list. The confirm text and the
 * cancel icon both close the dialog through mDismiss.
 */
package com.priritia.sonkwoandroid.pdp.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.dialog.BaseAlterDialog
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.getScreenWidth
import com.obnotro.common.widget.dsl.buildShapeRect
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.adapter.OwnedAdapter

/**
 * fill is called at most once, from init, and only when list has items. list itself is read only
 * for its emptiness, so its element type does not matter here.
 */
open class CheckOwnedDialog protected constructor(
    @JvmField val context: Context,
    list: List<*>?,
    fill: () -> RecyclerView.Adapter<*>
) : BaseAlterDialog(context, R.layout.layout_check_owned_lucky_bag_sku) {

    /** The old lucky bag page's dialog shows its own list through the primary constructor. */
    constructor(context: Context, list: List<PLPItemUIData>? = null) :
        this(context, list, { OwnedAdapter().apply { setList(list) } })

    init {
        setDialogWidth(getScreenWidth(context))
        findViewById<RecyclerView>(R.id.list).apply {
            val btn = this@CheckOwnedDialog.findViewById<TextView>(R.id.confirm)
            val cancel = this@CheckOwnedDialog.findViewById<ImageView>(R.id.cancel)
            val empty = this@CheckOwnedDialog.findViewById<TextView>(R.id.empty)
            // This uses the same test as the list below, so exactly one of the two is visible. A
            // null or empty list shows only the empty text; a list of two items shows only the
            // RecyclerView.
            empty.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
            empty.background =
                buildShapeRect(solidColorId = R.color.color_F5F5F5, strokeWidthPx = 0.5f.dp.toInt(), strokeColorId = R.color.color_E7E7E7, cornersRadiusPx = 4.dp)
            visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
            background =
                buildShapeRect(solidColorId = R.color.color_F5F5F5, strokeWidthPx = 0.5f.dp.toInt(), strokeColorId = R.color.color_E7E7E7, cornersRadiusPx = 4.dp)
            if (!list.isNullOrEmpty()) {
                layoutManager = LinearLayoutManager(this.context)
                adapter = fill()
            }
            btn.text = "我知道了"
            btn.setOnClickListener { mDismiss() }
            cancel.setOnClickListener { mDismiss() }
        }
    }

    companion object {
        /**
         * Unlike the constructors, this takes a non-null list, so the empty text appears only when
         * the list is empty.
         */
        fun newInstance(context: Context, list: List<PLPItemUIData>): CheckOwnedDialog {
            return CheckOwnedDialog(context = context, list = list)
        }
    }
}
