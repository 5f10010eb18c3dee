/*
 * Custom title bar that inflates a data-bound layout into itself and fills it from XML attributes:
 * background color, bottom divider, center title, and a left and right slot that each hold an
 * image and a text. The constructor inflates first and reads attributes second, because every
 * later step writes through the binding. Callers then adjust the bar through chainable setters
 * that each change one bound view and return the same bar.
 */
package com.obnotro.common

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil

import com.obnotro.library_common.R
import com.obnotro.library_common.databinding.AppTitleBarBinding

class AppTitleBar(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /**
     * Set only by init. Reading it before inflation throws, so every attribute read and setter
     * depends on init having run first.
     */
    private lateinit var mBinding: AppTitleBarBinding

    init {
        init(context)
        // With no attributes, the layout keeps its own defaults and the left image gets no
        // finishing click handler.
        attrs?.apply {
            retrieveAttributes(this)
        }
    }

    fun init(context: Context){
        // Attaches the inflated layout to this bar as its child, so the bar itself is the root
        // container of the title views.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_title_bar, this, true)
    }
    /**
     * 获取属性值
     */
    private fun retrieveAttributes(attrs: AttributeSet) {
        // Attribute defaults here are a white background, the divider shown, the left image shown,
        // and the left text and both right views hidden.
        val typedAttrs: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTopTitleBar)
        val bgColor = typedAttrs.getColor(R.styleable.CustomTopTitleBar_ctb_back, Color.parseColor("#FFFFFF"))
        mBinding.bgRll.setBackgroundColor(bgColor)

        //底部分割线
        val showLine: Boolean =
            typedAttrs.getBoolean(R.styleable.CustomTopTitleBar_ctb_show_line, true)
        mBinding.titleLine.visibility = if (showLine) View.VISIBLE else View.GONE

        // Applied when set; otherwise the center title stays as the layout defines it until
        // setCenterTitleText is called.
        val centerTitle = typedAttrs.getString(R.styleable.CustomTopTitleBar_ctb_title)
        centerTitle?.let { mBinding.tvTitleCenter.text = it }

        //左
        val leftImgVisibility = typedAttrs.getBoolean(R.styleable.CustomTopTitleBar_ctb_show_img_left, true)
        mBinding.imgLeft.visibility = if (leftImgVisibility) View.VISIBLE else View.GONE
        // Casts the clicked view's context to Activity and closes it. setLeftClickListener
        // replaces this handler on the image.
        mBinding.imgLeft.setOnClickListener {
            (it.context as Activity).finish()
        }
        val leftTextViewVisibility =
            typedAttrs.getBoolean(R.styleable.CustomTopTitleBar_ctb_show_text_left, false)
        mBinding.tvLeft.visibility = if (leftTextViewVisibility) View.VISIBLE else View.GONE

        // A missing drawable leaves the layout's own image in place.
        typedAttrs.getDrawable(R.styleable.CustomTopTitleBar_ctb_img_left)?.apply {
            mBinding.imgLeft.setImageDrawable(this)
        }

        val leftText = typedAttrs.getString(R.styleable.CustomTopTitleBar_ctb_text_left)
        // Null or whitespace-only values fall back to the fixed placeholder, so a value of "  "
        // shows the placeholder.
        if (!leftText.isNullOrBlank()) {
            mBinding.tvLeft.text = leftText
        } else {
            mBinding.tvLeft.text = "左边"
        }

        //右
        val rightImgVisibility = typedAttrs.getBoolean(R.styleable.CustomTopTitleBar_ctb_show_img_right, false)
        mBinding.imgRight.visibility = if (rightImgVisibility) View.VISIBLE else View.GONE

        val rightTextViewVisibility = typedAttrs.getBoolean(R.styleable.CustomTopTitleBar_ctb_show_text_right, false)
        mBinding.tvRight.visibility = if (rightTextViewVisibility) View.VISIBLE else View.GONE

        typedAttrs.getDrawable(R.styleable.CustomTopTitleBar_ctb_img_right)?.apply {
            mBinding.imgRight.setImageDrawable(this)
        }

        val rightText: String? = typedAttrs.getString(R.styleable.CustomTopTitleBar_ctb_text_right)
        // Same fallback rule as the left text, with its own placeholder.
        if (!rightText.isNullOrBlank()) {
            mBinding.tvRight.text = rightText
        } else {
            mBinding.tvRight.text = "右边"
        }
        // Must stay after the last read, because the array must not be read after recycling.
        typedAttrs.recycle()
    }



    /**
     * Sets one listener on both the left image and the left text, replacing the default finishing
     * handler on the image.
     */
    fun setLeftClickListener(onClickListener: OnClickListener):AppTitleBar  {
        mBinding.imgLeft.setOnClickListener(onClickListener)
        mBinding.tvLeft.setOnClickListener(onClickListener)
        return this
    }

    /**
     * Also makes the image visible, so a bar built with the left image hidden shows it after this
     * call.
     */
    fun setLeftImg(leftImg: Drawable):AppTitleBar {
        mBinding.imgLeft.visibility = View.VISIBLE
        mBinding.imgLeft.setImageDrawable(leftImg)
        return this
    }

    fun setLeftText(leftTitle: String):AppTitleBar {
        mBinding.tvLeft.text = leftTitle
        return this
    }

    fun setLeftTextColor(color: Int):AppTitleBar {
        mBinding.tvLeft.setTextColor(color)
        return this
    }

    fun setLeftImgVisible(visible: Boolean):AppTitleBar {
        mBinding.imgLeft.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setBottomLineVisible(visible: Boolean):AppTitleBar {
        mBinding.titleLine.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setLeftTextVisible(visible: Boolean):AppTitleBar {
        mBinding.tvLeft.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setRightClickListener(onClickListener: OnClickListener):AppTitleBar {
        mBinding.imgRight.setOnClickListener(onClickListener)
        mBinding.tvRight.setOnClickListener(onClickListener)
        return this
    }

    fun setRightImg(rightImg: Drawable):AppTitleBar {
        mBinding.imgRight.visibility = View.VISIBLE
        mBinding.imgRight.setImageDrawable(rightImg)
        return this
    }

    fun setRightText(rightTitle: String):AppTitleBar {
        mBinding.tvRight.text = rightTitle
        return this
    }

    fun setRightTextColor(color: Int):AppTitleBar {
        mBinding.tvRight.setTextColor(color)
        return this
    }

    fun setRightImgVisible(visible: Boolean):AppTitleBar {
        mBinding.imgRight.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    //图标在文字后面
    fun setRightTxtDrawableRight(@DrawableRes drawable:Int):AppTitleBar{
        // The zero padding stays on the view, so a later setRightTxtDrawableLeft call also draws
        // with no gap.
        mBinding.tvRight.compoundDrawablePadding = 0
        mBinding.tvRight.setCompoundDrawablesWithIntrinsicBounds(0,0,drawable,0)
        return this
    }
    //图标在文字前
    fun setRightTxtDrawableLeft(@DrawableRes drawable:Int):AppTitleBar{
        // Clears any drawable in the other three positions, since all four are replaced at once.
        mBinding.tvRight.setCompoundDrawablesWithIntrinsicBounds(drawable,0,0,0)
        return this
    }

    fun setRightTextVisible(visible: Boolean):AppTitleBar{
        mBinding.tvRight.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setRightTextEnabled(enable:Boolean):AppTitleBar{
        mBinding.tvRight.isEnabled = enable
        return this
    }

    fun setCenterTitleText(title:String):AppTitleBar{
        mBinding.tvTitleCenter.text = title
        return this
    }

    fun setCenterTitleTextColor(color:Int):AppTitleBar{
        mBinding.tvTitleCenter.setTextColor(color)
        return this
    }

    fun  getCenterTitleText():String{
        // Returns the trimmed text, so a title of " Home " comes back as "Home".
        return mBinding.tvTitleCenter.text.toString().trim()
    }

    fun setTitleBackgroundColor(color: Int):AppTitleBar{
        mBinding.bgRll.setBackgroundColor(color)
        return this
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot be chained. It puts the drawable
     * before the text and clears the other positions.
     */
    fun setRightTextDrawable(drawable: Int){
        mBinding.tvRight.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
    }
}
