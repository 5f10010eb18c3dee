package com.priritia.sonkwoandroid.search.v2.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.matchHighLight
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SimpleInnerSpaceViewItemLine
import com.priritia.sonkwoandroid.search.bean.SearchWordUIData

/**
 * 商品搜索词/游戏搜索词 展示列表 （输入框下拉时显示，联想词）
 */
class SearchWordCompletionShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** 输入框下联想词显示列表 */
    private val showListView: RecyclerView by lazy {
        RecyclerView(this.context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(matchWidth = true, matchHeight = true)
            // The list keeps no saved state of its own, so its content comes only from inflate
            // after a restore.
            isSaveEnabled = false
            addItemDecoration(SimpleInnerSpaceViewItemLine())
            layoutManager = LinearLayoutManager(context)
            // The adapter is created lazily on this first access and then shared with inflate.
            adapter = listAdapter
        }
    }

    /** 联想词列表adapter */
    private val listAdapter: ListAdapter by lazy { ListAdapter() }

    /**
     * 初始化.
     * */
    init {
        this.background = ColorDrawable(this.resources.getCompatColor(R.color.bsc_color_white))
        // Reading showListView here triggers its lazy creation, so the list exists as soon as the
        // view is built.
        showListView.also { this.addView(it) }
    }

    fun inflate(list: List<SearchWordUIData>, callback : Callback) {
        // The callback is set before setList so the rows bound by the new list already receive it.
        listAdapter.callback = callback
        listAdapter.setList(list)
    }


    /** adapter */
    private class ListAdapter : BaseQuickAdapter<SearchWordUIData, ListAdapter.Holder>(R.layout.def_empty) {

        /**
         * The wrapper fixes every row at 40dp high and matches the list width, whatever the item
         * view measures.
         */
        class Holder(
            val showView: ItemView,
            wrapper: FrameLayout
                = FrameLayout(showView.context).also {
                    /**
                     * A generated id lets the wrapper be looked up like any other view.
                     */
                    it.id = View.generateViewId()
                    it.layoutParams = viewGroupParams(matchWidth = true, heightPX = 40.dp.toInt())
                    it.addView(showView)
                }
        ) : BaseViewHolder(wrapper)

        /**
         * Rows are built in code, so the layout passed to the adapter constructor is never
         * inflated for them.
         */
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(
                ItemView(parent.context)
            )
        }

        override fun convert(holder: Holder, item: SearchWordUIData) {
            holder.showView.inflate(item, callback)
        }

        /**
         * One callback is shared by every row, and each row copies it at bind time, so replacing
         * it reaches only rows bound afterwards.
         */
        var callback : Callback? = null
    }

    /** ItemView */
    private class ItemView(context: Context) : LinearLayout(context) {

        /**
         * 初始化.
         * */
        init {
            this.orientation = HORIZONTAL
            this.gravity = Gravity.CENTER_VERTICAL
            this.setOnClickListener {
                outerDelegate?.also {
                    // Clicks do nothing until a row has been bound and given a callback, so an
                    // unbound row never reports a click.
                    val item = searchWordData ?: return@setOnClickListener
                    it.onSearchWordCompletionItemClicked(item)
                }
            }
        }

        /** 点击事件代理 */
        private var outerDelegate : Callback? = null
        /** 搜索词 */
        private var searchWordData: SearchWordUIData? = null

        /**
         * Highlight colors are resolved once per row, on first use.
         */
        private val highLightColorOff by lazy {
            resources.getCompatColor(R.color.color_101012)
        }
        private val highLightColorOn by lazy {
            resources.getCompatColor(R.color.color_ED7C48)
        }

        /** 图标 */
        private val iconView: ImageView = AppCompatImageView(context).apply {
            this.id = View.generateViewId()
            this.layoutParams = LinearParams(
                marginEnd = 8.dp.toInt(),
                widthPX = 24.dp.toInt(),
                heightPX = 24.dp.toInt()
            )
            this.scaleType = ImageView.ScaleType.CENTER_INSIDE
            // The icon stays empty until inflate chooses one.
            this.setImageDrawable(null)
        }

        /** 搜索词 */
        private val searchWordView: TextView = AppCompatTextView(context).apply {
            this.id = View.generateViewId()
            this.layoutParams = LinearParams()
            this.includeFontPadding = false
            this.gravity = Gravity.START
            this.textSizePx(this.resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            this.setTextColor(this.resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            this.textLinesLimit(1)
            this.text = ""
            this.textBold()
        }

        init {
            this.addAll(iconView, searchWordView)
        }

        /**
         * 绑定
         * */
        fun inflate(data: SearchWordUIData, callback: Callback?) {
            // 是否是游戏/发行商/开发商
            searchWordData = data
            outerDelegate = callback
            // A game takes precedence over publisher or developer, and any other word falls back
            // to the gray search icon.
            val iconResId = when {
                data.isGame -> R.drawable.ic_search_word_game
                data.isPublisher || data.isDeveloper -> R.drawable.ic_search_word_factory
                else -> R.drawable.search_gray
            }
            iconView.setImageDrawable(this.resources.getCompatDrawable(iconResId))

            // Highlighting is applied only when the callback returns a current input word; with no
            // callback or a null word, the plain search word is shown.
            val highLight = callback?.getInputtingSearchWord()?.let {
                data.searchWord.matchHighLight(it, highLightColorOn, highLightColorOff)
            }
            // This replaces the whole text each bind, so a recycled row never keeps the previous
            // word's highlight.
            searchWordView.text = highLight ?: data.searchWord //输入词跟联想词的匹配部分显示高亮
        }

    }

    /**
     * 点击事件.
     * */
    interface Callback {
        fun onSearchWordCompletionItemClicked(item: SearchWordUIData)
        fun getInputtingSearchWord() : String?
    }

}
