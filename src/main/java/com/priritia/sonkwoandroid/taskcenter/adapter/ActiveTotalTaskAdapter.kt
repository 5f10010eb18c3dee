/*
 * Binds each active-task group to one card. Each card shows its date range and a description that
 * shrinks to two lines with an expand link. It also holds a nested encourage list whose claim
 * buttons report to GetRewardClickListener, and a reward-record list shown only when it has
 * entries. expandText and collapseText call each other through clickable spans to toggle the
 * description. setGetRewardListener must be called before any claim button is tapped.
 */
package com.priritia.sonkwoandroid.taskcenter.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ActiveTaskAdapterBinding
import com.priritia.sonkwoandroid.taskcenter.bean.MyTaskActiveBean

class ActiveTotalTaskAdapter :
    BaseQuickAdapter<MyTaskActiveBean, BaseDataBindingHolder<ActiveTaskAdapterBinding>>(R.layout.active_task_adapter) {
    private var encourageAdapter: EncourageAdapter? = null
    private var activeTaskFootAdapter: ActiveTaskFootAdapter? = null
    /**
     * Set through setGetRewardListener. A claim tap before that throws, because the property is
     * lateinit.
     */
    private lateinit var getRewardListener: GetRewardClickListener
    override fun convert(
        holder: BaseDataBindingHolder<ActiveTaskAdapterBinding>,
        item: MyTaskActiveBean
    ) {
        holder.dataBinding?.run {
            // Gives the layout's data-binding variable the current item.
            totalTaskBean=item
            timeTv.text =
                String.format("%s 至 %s", item.totalTaskStartTime, item.totalTaskEndTime)
            if (item.totalTaskDescribe.isNotEmpty()) {
                totalTaskDescrib.text = item.totalTaskDescribe
                totalTaskDescrib.visibility = View.VISIBLE
                totalTaskDescribTv.visibility = View.VISIBLE

                var moreTextView = totalTaskDescribTv
                // Shortening needs the laid-out lines, which exist only after measure and layout,
                // so the work waits for the next pre-draw pass. The listener removes itself so it
                // runs once per bind, and returning false skips that frame so the shortened text
                // shows in the next one.
                moreTextView.viewTreeObserver.addOnPreDrawListener(object :
                    ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        moreTextView.viewTreeObserver.removeOnPreDrawListener(this) // 避免重复调用
                        expandText(holder, item.totalTaskDescribe)
                        return false
                    }
                })
            } else {
                totalTaskDescribTv.visibility = View.GONE
                totalTaskDescrib.visibility = View.GONE
            }
            encourageRcv.apply {
                layoutManager = LinearLayoutManager(context)
                // A new adapter on every bind, so the click callback captures this item. The
                // position indexes item.encourageItem, the same list the adapter shows.
                val encourageAdapter =
                    EncourageAdapter()
                encourageAdapter.run {
                    setList(item.encourageItem)
                    addChildClickViewIds(R.id.encourage_btn)
                    setOnItemChildClickListener { adapter, view, position ->
                        if (view.id == R.id.encourage_btn){
                            getRewardListener.getRewardBtn(item.encourageItem[position].encourageId,item.encourageItem[position].couldGetRewardIds,item.encourageItem[position].encourageTitle)
                        }
                    }
                    // Here adapter is the RecyclerView property from the enclosing apply, and this
                    // is the EncourageAdapter.
                    adapter = this
                }
            }
            // The record header and list are hidden together when the item has no reward records.
            if (item.encourageItemRewardRecord.isNotEmpty()) {
                rewardRecordLayout.visibility = View.VISIBLE
                rewardRecordRcv.visibility = View.VISIBLE
               rewardRecordRcv.run {
                    layoutManager = LinearLayoutManager(context)
                    val activeTaskFootAdapter = ActiveTaskFootAdapter()
                    activeTaskFootAdapter.run {
                        setList(item.encourageItemRewardRecord)
                        adapter = this
                    }
                }
            } else {
                rewardRecordLayout.visibility = View.GONE
                rewardRecordRcv.visibility = View.GONE
            }

        }
    }


    fun setGetRewardListener(listener: GetRewardClickListener) {
        getRewardListener = listener
    }

    interface GetRewardClickListener {
        fun getRewardBtn(encourageId:Int,getRewardIdList: MutableList<Int>,encourageName:String)
    }

    /**
     * The labels include spaces on both sides. Their lengths are used to find the span range at
     * the end of the built text.
     */
    private val expand = " 展开 "
    private val collapse = " 收起 "
    /**
     * Leaves the text unchanged when there is no layout yet or it fits in two lines or fewer.
     * Otherwise it keeps the first line, shortens the second line, and adds a black clickable
     * label that shows the full text through collapseText.
     */
    fun expandText(
        holder: BaseDataBindingHolder<ActiveTaskAdapterBinding>,
        txt: String
    ) {
        holder.dataBinding?.run {
            val text = totalTaskDescrib.text
            val width = totalTaskDescrib.width
            val paint = totalTaskDescrib.paint
            paint.linkColor = Color.BLACK
            val layout = totalTaskDescrib.layout
            layout?.run {
                if (layout.lineCount > 2) {
                    //取出第二行的文字
                    val start = layout.getLineStart(1)
                    // Lines are zero-based, so this is the second line. It is ellipsized to the
                    // view width minus the label width; for example, a 600px view and an 80px
                    // label leave 520px.
                    val occurText = text.subSequence(start, layout.getLineVisibleEnd(1))

                    //截断处理
                    val targetOccurText: CharSequence = TextUtils.ellipsize(
                        occurText,
                        paint,
                        (width - paint.measureText(expand)),  //关键，需要预留 “展开”两字
                        TextUtils.TruncateAt.END
                    )
                    val spanSpan: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            collapseText(holder,txt)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            ds.color=Color.BLACK
                        }
                    }
                    // First line unchanged, then the shortened second line, then the label. Both
                    // spans cover exactly the last expand.length characters, which is the label.
                    val sb = SpannableStringBuilder()
                    sb.append(text.subSequence(0, start))
                    sb.append(targetOccurText)
                    sb.append(expand)
                    sb.setSpan(
                        ForegroundColorSpan(Color.BLACK),
                        sb.length - this@ActiveTotalTaskAdapter.expand.length,
                        sb.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    sb.setSpan(
                        spanSpan,
                        sb.length - this@ActiveTotalTaskAdapter.expand.length,
                        sb.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // Without LinkMovementMethod, taps never reach ClickableSpan.onClick.
                    totalTaskDescrib.movementMethod = LinkMovementMethod.getInstance()
                    totalTaskDescrib.text = sb
                }
            }
        }
    }

    /**
     * Shows the full description followed by a yellow clickable collapse label that goes back to
     * the shortened form through expandText.
     */
    private fun collapseText(
        holder: BaseDataBindingHolder<ActiveTaskAdapterBinding>,
        txt: String
    ) {
        val spanSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                expandText(holder, txt)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.BLACK
            }
        }
        val sb = SpannableStringBuilder()
        sb.append(txt)
        // Same characters as collapse, so the span range taken from collapse.length covers exactly
        // this label.
        sb.append(" 收起 ")
        sb.setSpan(
            ForegroundColorSpan(Color.YELLOW),
            sb.length - collapse.length,
            sb.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        sb.setSpan(spanSpan, sb.length - collapse.length,
            sb.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Relies on the LinkMovementMethod that expandText set, since this method is only reached
        // through the span expandText installed.
        holder.dataBinding?.totalTaskDescrib?.text = sb
    }


}
