/*
 * Builds and shows a centered dialog that warns, before an order is placed, that some chosen SKUs
 * are in or about to start a flash sale, and lists those SKUs. The init block builds the view tree
 * once through fabricateContentView(), wraps it in a CenterUIDialog and sets the default dialog
 * params. Each show() call fills the list, applies the current params and binds the two buttons to
 * that call's callbacks. Both buttons dismiss the dialog before running their callback; the close
 * icon only dismisses. Tapping outside does not close it, but the back key does.
 */
package com.priritia.sonkwoandroid.mall.seckil.v2.kit

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.ext.dp
import com.obnotro.base.router.toSkuDetail
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.seckil.v2.adapter.ActivityReminderSkuItemAdapter

/**
 * @desc : 下单前秒杀活动提醒
 */
class ActivityReminderBeforeOrderDialog(private val ctx : Context) {
    private val dialog : CenterUIDialog
    private val dialogParams : UiDialogParams

    private lateinit var close : ImageView
    private lateinit var descView : TextView
    private lateinit var skuList : RecyclerView
    private lateinit var positiveBtn : TextView
    private lateinit var negativeBtn : TextView

    /**
     * Lazy, so one decoration instance is shared by the list; fabricateContentView() removes it
     * before adding it, so it is never attached twice.
     */
    private val listItemDecoration by lazy {
        SimplePLPSpaceItemLine(10.dp.toInt(), withEdge = false)
    }

    /**
     * Lazy, and first touched inside init through fabricateContentView(). It reads uiCallback,
     * which must already be set; that holds only while uiCallback's declaration stays above the
     * init block, because initializers run in textual order.
     */
    private val skuAdapter by lazy {
        ActivityReminderSkuItemAdapter(uiCallback)
    }

    /**
     * A tapped SKU row opens that SKU's detail page, using the item's area and skuId; the dialog
     * stays open.
     */
    private val uiCallback = object : PLPCallback {
        override fun onItemClicked(item: PLPItemUIData, view: View) {
            ctx.toSkuDetail(item.area, item.skuId)
        }
    }

    /**
     * Reads return dialogParams.copy() rather than the held object. Writes go through update()
     * into the held object, which show() hands to the dialog on each call, so new values apply
     * from the next show().
     */
    var dialogConfig : UiDialogParams
        get() {
            return dialogParams.copy()
        }
        set(value) {
            dialogParams.update(value)
        }

    // 只支持通过设为 false 关闭弹窗
    var isShowing : Boolean
        get() {
            return dialog.isShowing()
        }
        set(value) {
            // Assigning true is ignored; the setter never opens the dialog, only show() does.
            if (!value) {
                dialog.dismiss()
            }
        }

    fun show(skuList : List<PLPItemUIData>, fragmentManager : FragmentManager, onPositiveClick : (v : View) -> Unit, onNegativeBtnClick : (v : View) -> Unit, onShowDialog : () -> Unit) {
        // A second call while the dialog is visible does nothing: onShowDialog is not called, the
        // list keeps its old rows and the old button callbacks stay bound.
        if (isShowing) {
            return
        }
        // Runs before the list is filled and before the dialog is shown.
        onShowDialog()
        skuAdapter.setList(skuList)
        dialog.params = dialogParams
        dialog.show(fragmentManager, TAG)
        // The listeners are rebound on every show, so only the lambdas from the latest call are
        // used. dismiss() runs first, so the dialog is already closing when the callback runs.
        positiveBtn.setOnClickListener {
            dismiss()
            onPositiveClick(it)
        }
        negativeBtn.setOnClickListener {
            dismiss()
            onNegativeBtnClick(it)
        }
    }

    fun dismiss() {
        dialog.dismiss()
    }

    init {
        dialog = CenterUIDialog(fabricateContentView())
        // Keeps a reference to the dialog's own params object, so later update() calls change the
        // params the dialog was built with.
        dialogParams = dialog.params.apply {
            cancelable = true // 点返回键是否关闭
            cancelableOutside = false // 点击外部不可关闭
            backgroundDrawable = bgWithCorner(R.color.bsc_color_white, 10.dp)
        }
    }

    private fun fabricateContentView() : ConstraintLayout {
        val root = ConstraintLayout(ctx).apply {
            // Fixed 295dp width; the height comes from the constraints below.
            layoutParams = viewGroupParams(widthPX = 295.dp.toInt())
        }

        // Header strip, 150dp tall, with a gradient that fades to white from top to bottom behind
        // the title and close icon. The second apply replaces the id and layout params set by the
        // first.
        val topTitleLayout = FrameLayout(ctx).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
        }.apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 150.dp.toInt())
            background = buildShapeRectGradient(R.color.color_FFECE0, R.color.bsc_color_white, cornersRadiusPx = 10.dp, orientation = GradientDrawable.Orientation.TOP_BOTTOM)
        }

        val titleTextView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary_L))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "果娘友情提示"
        }

        // Each local val shadows the field of the same name; also() stores it into the field, so
        // later code must use this.close and the like.
        val close = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            // 44dp square, matching the title height, so the icon sits inside the title row.
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            setOnClickListener {
                dismiss()
            }
        }.also {
            this.close = it
        }


        val descView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            text = "主人，您所选购的以下商品即将开始秒杀或正在进行秒杀。建议您前往秒杀大厅或商品详情页进行查看购买。此时下单将错过优惠~"
            gravity = Gravity.START
            background = buildShapeRect(R.color.color_F5F5F5, cornersRadiusPx = 4.dp, strokeWidthPx = 0.5f.dp.toInt(), strokeColorId = R.color.color_E7E7E7)
            updatePaddings(10.dp.toInt(), 10.dp.toInt())
        }.also {
            this.descView = it
        }

        // A 180dp cap on the match-constraint height keeps a long SKU list from pushing the
        // buttons off the dialog.
        val skuList = RecyclerView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                matchConstraintMaxHeight = 180.dp.toInt()
            }
            layoutManager = LinearLayoutManager(context)
            removeItemDecoration(listItemDecoration)
            addItemDecoration(listItemDecoration) //间隔条
            adapter = skuAdapter
        }.also {
            this.skuList = it
        }

        val positiveTextView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = "前往秒杀大厅查看"
            background = bgWithCorner(R.color.color_30313E, 4.dp)
        }.also {
            this.positiveBtn = it
        }

        val negativeTextView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = "放弃秒杀，现价购买"
            background = bgWithCorner(R.color.color_C9C7CF, 4.dp)
        }.also {
            this.negativeBtn = it
        }

        // Children are added in this order, so the header is drawn beneath the title and close
        // icon.
        arrayOf<View>(topTitleLayout, titleTextView,  this.close, this.descView, this.skuList, this.positiveBtn, this.negativeBtn).also {
            root.addAll(*it)
        }

        // Cloned after the views are added, so the set works with the generated ids. Vertical
        // order: title at the top, description right below it, then the list 15dp lower, the
        // positive button 10dp lower, the negative button 10dp lower and 15dp above the bottom.
        // The body views have a 15dp side inset; the header and title span the full width; the
        // close icon is pinned to the top end corner.
        ConstraintSet().also { s ->
            s.clone(root)
            s.top_to_top_of_parent(topTitleLayout)
            s.fill_horizontal_of_parent(topTitleLayout)
            s.top_to_top_of_parent(titleTextView)
            s.fill_horizontal_of_parent(titleTextView)
            s.top_to_top_of_parent(this.close)
            s.end_to_end_of_parent(this.close)
            s.fill_horizontal_of_parent(this.descView, 15.dp.toInt())
            s.top_to_bottom_of(this.descView, titleTextView)
            s.top_to_bottom_of(this.skuList, this.descView, 15.dp.toInt())
            s.fill_horizontal_of_parent(this.skuList, 15.dp.toInt())
            s.top_to_bottom_of(this.positiveBtn, this.skuList, 10.dp.toInt())
            s.fill_horizontal_of_parent(this.positiveBtn, 15.dp.toInt())
            s.top_to_bottom_of(this.negativeBtn, this.positiveBtn, 10.dp.toInt())
            s.bottom_to_bottom_of_parent(this.negativeBtn, 15.dp.toInt())
            s.fill_horizontal_of_parent(this.negativeBtn, 15.dp.toInt())
        }.applyTo(root)
        return root
    }

    companion object {
        /**
         * Tag passed to dialog.show() with the fragment manager.
         */
        private val TAG by lazy {
            "ActivityReminderBeforeOrderDialog"
        }
    }
}
