/*
 * Lists account-closing reasons with a check mark on each row. A row that can be edited shows a
 * text box for a custom reason once it is checked. Typed text and the row's layout position go to
 * ShowReasonListener, which can be set through the property or through setShowReasonListener. A
 * counter under the box shows the text length against 30.
 */
package com.priritia.sonkwoandroid.settings.adapter

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ItemAccountOffReasonBinding
import com.priritia.sonkwoandroid.settings.bean.SelectorReasonBean

class SelectReasonAdapter: BaseQuickAdapter<SelectorReasonBean, BaseDataBindingHolder<ItemAccountOffReasonBinding>>(R.layout.item_account_off_reason) {

    var listener: ShowReasonListener? = null

    override fun convert(holder: BaseDataBindingHolder<ItemAccountOffReasonBinding>, item: SelectorReasonBean) {

        holder.dataBinding?.apply {

            this.title.text = item.title

            this.checkImg.isSelected = item.isCheck

            // The divider line is hidden on editable rows.
            this.line.isVisible = !item.canEdit

            // The box is shown only when the row is both editable and checked, and it is hidden in
            // every other case so recycled rows lose it.
            this.layoutOtherReason.isVisible = item.canEdit && item.isCheck

            if (this.layoutOtherReason.isVisible) {
                this.inputOtherReason.setText(item.inputReasonContent)
                // The counter starts from the stored text, so 12 stored characters show 12/30. The
                // 30 is only displayed here and is not enforced.
                tvText.text = "${item.inputReasonContent.length}/30"
                this.inputOtherReason.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        // This runs after each change, and a null Editable is sent as an empty
                        // string. The listener is read at call time, so one set after binding
                        // still receives the text.
                        listener?.count(s?.toString() ?: "",holder.layoutPosition)

                        tvText.text = "${s?.length ?: 0}/30"
                    }

                })
            }
        }
    }

    fun setShowReasonListener(listener: ShowReasonListener) {
        this.listener = listener
    }

    interface ShowReasonListener {
        fun count(text: String, layoutPosition: Int)
    }
}
