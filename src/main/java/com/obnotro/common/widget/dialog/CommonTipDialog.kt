/*
 * Builds one centered tip dialog whose views are created once and then reused on every show call,
 * with only the texts, click callbacks and dialog params changing between calls. Construction runs
 * fabricateContentView, which creates the title, close icon, content and button views, stores them
 * in the lateinit fields and lays them out with a ConstraintSet. The resulting layout goes into a
 * CenterUIDialog, and its params get white 10dp rounded corners and cancelable set to true. The
 * short show overloads all delegate to the full show, which fills the texts, reapplies the params,
 * shows the dialog through the given FragmentManager and then wires the two click listeners.
 */
package com.obnotro.common.widget.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.dp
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
import com.obnotro.library_common.R

/*
* 一个持久化的Dialog 对象,可以通过定制, 反复的使用
* */
class CommonTipDialog(private val ctx: Context) {

    companion object {
        private val TAG: String by lazy {
            "CommonTipDialog"
        }
    }

    private lateinit var btn: TextView
    private lateinit var closeIconView: ImageView
    private lateinit var contentTextView: TextView
    private lateinit var titleView: TextView
    /**
     * This initializer calls fabricateContentView, which assigns all four lateinit views, so they
     * are ready before any show call can touch them.
     */
    private val dialog: CenterUIDialog = CenterUIDialog(fabricateContentView())

    /**
     * apply returns its receiver, so dialogParams holds the params object the dialog exposed at
     * construction, now edited with the defaults below.
     */
    private val dialogParams: UiDialogParams = dialog.params.apply {
        cancelable = true
        backgroundDrawable = bgWithCorner(R.color.bsc_color_white, 10.dp)
    }

    /**
     * Reads return a copy, so editing the returned value changes nothing until it is assigned
     * back; the setter calls update on the held dialogParams instead of replacing it.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) {
            dialogParams.update(value)
        }


    /*
    * 1. 弹窗里面要显示的文本
    * 2. 弹窗关闭处理函数
    * fragmentManager 是外部HostActivity的引用!
    * 不需要挂到 Activity 生命周期上面.
    * 每次需要用户手动 excute 一下
    * onBtnClick 是给用户处理,留给用户做一些缺省的事情...
    * onCloseClick 是给用户处理,留给用户做一些缺省的事情...
    * */
    fun show(
        title: String? = null,
        content: CharSequence,
        btnStr: String? = null,
        fragmentManager: FragmentManager,
        onBtnClick: ((View) -> Unit)? = null,
        onCloseClick: ((View) -> Unit)? = null
    ) {

        // A null title or button text falls back to a string resource, so a reused dialog never
        // shows text left over from an earlier call.
        titleView.text = title ?: ctx.getString(R.string.obnotro_npc_tip)
        contentTextView.text = content
        btn.text = btnStr ?: ctx.getString(R.string.confirm)
        // 每次都更新一下 dialog 配置信息!
        dialog.params = dialogParams
        dialog.show(fragmentManager, TAG)

        // Each call replaces both listeners, so only the callbacks from the latest show run. The
        // dialog is dismissed before the callback is invoked.
        btn.setOnClickListener {
            dialog.dismiss()
            onBtnClick?.invoke(it)
        }
        closeIconView.setOnClickListener {
            dialog.dismiss()
            onCloseClick?.invoke(it)
        }
    }

    private fun fabricateContentView(): ConstraintLayout {
        val layout = ConstraintLayout(ctx)
        // The dialog content is fixed at 295dp wide, and the views below are stretched across this
        // width.
        layout.layoutParams = viewGroupParams(widthPX = 295.dp.toInt())

        titleView = AppCompatTextView(ctx).apply {
            // Generated ids are needed because the ConstraintSet below refers to each view by its
            // id.
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            // 每次使用的时候,配上使用上下文本;
            text = ""

            // The gradient's two 10dp corner values match the 10dp corner radius of the dialog
            // background set in dialogParams.
            background = buildShapeRectGradient(
                R.color.color_FFECE0,
                R.color.bsc_color_white,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
            )
        }
        // At 44dp by 44dp and pinned to the top end, the icon sits over the right edge of the 44dp
        // tall, full-width title bar.
        closeIconView = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
        }
        contentTextView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                // In ConstraintLayout this minimum only takes effect when the view's height is a
                // match-constraint dimension.
                matchConstraintMinHeight = 50.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            // 每次使用的时候,配上使用上下文本;
            text = ""
            // This later assignment overrides the START gravity set above, so the content text is
            // centered.
            gravity = Gravity.CENTER
            // 设置 Content 的时候,是文本内容; 但是此时四侧的封闭显示.
            background = buildShapeRect(
                R.color.color_F5F5F5,
                cornersRadiusPx = 4.dp,
                strokeWidthPx = 0.8f.dp.toInt(),
                strokeColorId = R.color.color_E7E7E7
            )
        }
        btn = AppCompatButton(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 40.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            updatePaddings(0, 0)
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            // Turning off all-caps keeps the button text exactly as it was passed in, rather than
            // the uppercase text buttons often default to.
            isAllCaps = false
            // 每次使用的时候,配上使用上下文本;
            text = ""
            background = buildShapeRect(R.color.color_30313e, cornersRadiusPx = 6.dp)
        }
        // The views have to be children of the layout before clone reads its constraints.
        layout.addAll(titleView, closeIconView, contentTextView, btn)
        ConstraintSet().apply {
            clone(layout)

            top_to_top_of_parent(titleView)
            fill_horizontal_of_parent(titleView)

            top_to_top_of_parent(closeIconView)
            end_to_end_of_parent(closeIconView)

            // The content, the button and the bottom margin form a vertical stack, so the minimum
            // height is 44 + 10 + 50 + 15 + 40 + 15 = 174dp. Longer content makes the dialog
            // taller.
            top_to_bottom_of(contentTextView, titleView, 10.dp.toInt())
            fill_horizontal_of_parent(contentTextView, 15.dp.toInt())

            top_to_bottom_of(btn, contentTextView, 15.dp.toInt())
            bottom_to_bottom_of_parent(btn, 15.dp.toInt())
            fill_horizontal_of_parent(btn, 15.dp.toInt())

            // applyTo writes the constraints back onto the views' layout params.
            applyTo(layout)
        }
        return layout
    }

    /**
     * Uses the default title and button text, and neither button gets a callback.
     */
    fun show(content: CharSequence, fragmentManager: FragmentManager) {
        show(content = content, fragmentManager = fragmentManager, onBtnClick = null, onCloseClick = null)
    }

    /**
     * 可以指定对象的内容, 标题
     * */
    fun show(title: String?, content: CharSequence, fragmentManager: FragmentManager) {
        show(title = title, content = content, fragmentManager = fragmentManager, onBtnClick = null, onCloseClick = null)
    }
    fun show(title: String?, content: CharSequence, btnStr: String?, fragmentManager: FragmentManager) {
        show(title = title, content = content, btnStr =btnStr , fragmentManager = fragmentManager, onBtnClick = null, onCloseClick = null)
    }

    /**
     * Only the confirm button gets the callback; closing with the icon still just dismisses the
     * dialog.
     */
    fun show(title: String?, content: CharSequence, btnStr: String?, fragmentManager: FragmentManager, function: ((View) -> Unit)?) {
        show(title = title, content = content, btnStr = btnStr ,fragmentManager = fragmentManager, onBtnClick = function, onCloseClick = null)
    }
}
