/*
 * Draws one bold, centered, single-line label inside a FrameLayout that serves as the cart's
 * manage button, and switches the label's text when the selected state changes. inflate must be
 * called to attach the click listener, which passes the clicked view on to the stored Callback.
 */
package com.priritia.sonkwoandroid.cart.kit

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.library_common.R

@SuppressLint("SetTextI18n")
class CartManageBtn @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attr, defStyleAttr) {
    interface Callback {
        fun onCartManageBtnClicked(view: View)
    }

    private val manageBtn: TextView
    private var outerDelegate: Callback? = null //外部回调

    init {
        manageBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(layoutGravity = Gravity.CENTER)
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            setText("管理")
        }
        addAll(manageBtn)
    }

    fun inflate(callback: Callback) {
        outerDelegate = callback
        //click
        setOnClickListener {
            outerDelegate?.onCartManageBtnClicked(it)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setSelected(selected: Boolean) {
        // Returning early when the state is unchanged skips both super and the text reset.
        // Selecting shows the second label, and deselecting restores the label set in init.
        if (isSelected == selected) return
        super.setSelected(selected)
        if (selected) {
            manageBtn.text = "完成"
        } else {
            manageBtn.text = "管理"
        }
    }
}
