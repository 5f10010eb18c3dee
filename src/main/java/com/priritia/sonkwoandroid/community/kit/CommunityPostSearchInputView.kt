/*
 * Builds a one-row search bar in code: an optional bold prefix label, a rounded box holding a
 * search icon, a one-line input and a clear button, and an optional suffix label. The constructor
 * creates every child, adds them, then positions them all with one ConstraintSet cloned from this
 * layout. Callers set the texts and the search callback through inflate. The callback runs only on
 * the keyboard's search action. The clear button is shown or hidden by the input's text watcher
 * and its focus listener.
 */
package com.priritia.sonkwoandroid.community.kit

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.setPadding
import com.blankj.utilcode.util.KeyboardUtils
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_horizontal_of
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_vertical_of
import com.obnotro.common.widget.dsl.fill_vertical_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R

/**
 * 论坛搜索输入框
 */
class CommunityPostSearchInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val prefixView: TextView
    private val inputView: EditText
    private val suffixView: TextView
    /**
     * lateinit because the input's listeners refer to it, yet it is created after the input. Those
     * listeners only run on later text or focus events, after init has assigned it.
     */
    private lateinit var clearInputView: View
    /**
     * Null until inflate runs. A search action before that invokes nothing, but still hides the
     * keyboard and clears focus.
     */
    private var searchDelegate: ((String, View) -> Unit)? = null

    init {
        prefixView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_secondary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            setText("")
        }

        // Despite its name, this view is the rounded background box. The search icon, input and
        // clear button are all anchored to its edges.
        val divider = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            background = buildShapeRect(com.priritia.R.color.color_F6F7FB, null, 1.dp)
        }

        val searchIcon = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(false, false, 24.dp.toInt(), 24.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(com.priritia.R.drawable.search_gray))
        }

        inputView = EditText(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            background = null
            updatePaddings(2.dp.toInt())
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_101012))
            setHintTextColor(resources.getCompatColor(com.priritia.R.color.color_8E8E98))
            textSizePx(resources.getDimensionPixelSize(com.priritia.R.dimen.sp_11))

            // Makes the keyboard show a search key, whose action the editor listener below
            // handles.
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            textLinesLimit(1)
            // The textCursorDrawable setter exists only from API 29, so older devices keep the
            // default cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                textCursorDrawable =
                    resources.getCompatDrawable(com.priritia.R.drawable.cursor_simple_input_blue)
            }
            // Returning true consumes the search action. Any other action returns false and gets
            // the default handling.
            setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed before it is passed on, so "  dota " is delivered as
                    // "dota". Blank input arrives as an empty string and is still delivered.
                    searchDelegate?.invoke(text.toString().trim(), v)
                    // 隐藏输入键盘
                    KeyboardUtils.hideSoftInput(v)
                    // Losing focus triggers the focus listener below, which hides the clear
                    // button.
                    v.clearFocus()
                    true
                } else {
                    false
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Runs on every change, including setText from inflate or the clear button. So
                    // non-empty text shows the button even when the input has no focus.
                    clearInputView.visibility = if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // On gaining focus, the clear button's visibility is recomputed from the current text.
            // On losing focus, the button is always hidden.
            setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    val editText =
                        (view as? EditText)
                    editText?.let {
                        clearInputView.visibility =
                            if (editText.text.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                } else {
                    clearInputView.visibility = View.GONE
                }
            }
        }

        clearInputView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(false, false, 24.dp.toInt(), 24.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(com.priritia.R.drawable.close_white_bg_gray))
            setPadding(7.dp.toInt())
            setOnClickListener {
                // Setting empty text fires afterTextChanged, which hides this button again.
                inputView.setText("")
            }
            // Starts hidden because the input starts empty.
            visibility = View.GONE
        }
        suffixView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_secondary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            setText("")
        }

        // The children must be added before clone, so the ConstraintSet copies their ids and
        // params and applyTo can find them.
        addAll(prefixView, divider, searchIcon, inputView, clearInputView, suffixView)
        val set = ConstraintSet()
        set.clone(this)
        set.start_to_start_of_parent(prefixView)
        set.center_vertical_of(prefixView, divider)

        // The box is placed between the prefix and suffix labels, which are pinned to the parent's
        // start and end. ConstraintLayout treats a GONE label as a zero-size point at its anchor,
        // so the box stretches toward that edge.
        set.center_horizontal_of(divider, prefixView, suffixView, 8.dp.toInt())
        set.fill_vertical_of_parent(divider)

        set.start_to_start_of(searchIcon, divider, 5.dp.toInt())
        set.center_vertical_of(searchIcon, divider)

        // The input fills the gap between the icon and the clear button. When the button is GONE,
        // the gap reaches to the box's end inset.
        set.center_horizontal_of(inputView, searchIcon, clearInputView)
        set.fill_vertical_of(inputView, divider, divider)

        set.end_to_end_of(clearInputView, divider, 5.dp.toInt())
        set.center_vertical_of(clearInputView, divider)

        set.end_to_end_of_parent(suffixView)
        set.center_vertical_of(suffixView, divider)
        set.applyTo(this)
    }

    /**
     * Can be called more than once. Each call replaces the labels, the text, the hint and the
     * callback. An empty prefixStr or suffixStr hides that label.
     */
    fun inflate(
        prefixStr: String = "",
        suffixStr: String = "",
        keywords: String = "",
        hintStr: String = "请输入关键词搜索",
        onSearch: ((String, View) -> Unit)
    ) {
        prefixView.visibility = if (prefixStr.isNotEmpty()) View.VISIBLE else View.GONE
        prefixView.text = prefixStr

        suffixView.visibility = if (suffixStr.isNotEmpty()) View.VISIBLE else View.GONE
        suffixView.text = suffixStr
        // This fires the text watcher, so non-empty keywords make the clear button visible right
        // away.
        inputView.setText(keywords)
        inputView.hint = hintStr
        searchDelegate = onSearch
    }
}
