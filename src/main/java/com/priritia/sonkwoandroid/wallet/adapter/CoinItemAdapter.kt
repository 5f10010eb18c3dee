/*
 * Binds each Sku into a coin-purchase row showing its selection state, optional gift amount,
 * enlarged label, price and a quantity field kept between 1 and 99. All rows share one
 * CountPriceListener. Each edit of a row's quantity sends it the parsed number, or -1 when the
 * field is empty, together with that row's layout position. The listener must be set before edits
 * are reported; until then they go nowhere.
 */
package com.priritia.sonkwoandroid.wallet.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.utils.TextSpanUtils
import com.priritia.R
import com.priritia.databinding.ItemWalletBuyCoinBinding
import com.priritia.sonkwoandroid.wallet.bean.Sku

class CoinItemAdapter :
    BaseQuickAdapter<Sku, BaseDataBindingHolder<ItemWalletBuyCoinBinding>>(R.layout.item_wallet_buy_coin) {

    /**
     * A single listener serves every row; the row is identified only by the position passed with
     * each count.
     */
    private var listener: CountPriceListener? = null
    override fun convert(holder: BaseDataBindingHolder<ItemWalletBuyCoinBinding>, item: Sku) {
        val binding = holder.dataBinding ?: return
        //设置是否被选中
        binding.clItem.isSelected = item.isSelect == true
        binding.clPrice.isSelected = item.isSelect == true
        binding.clChooseNum.isSelected = item.isSelect == true

        // This is an exact string match, so only "0.00" hides the gift line and any other text is
        // shown after the prefix.
        if (item.give_price == "0.00") {
            binding.tvCountPrice.visibility = View.GONE
        } else {
            binding.tvCountPrice.visibility = View.VISIBLE
            binding.tvCountPrice.text = "赠送￥" + item.give_price
        }
        binding.tvBuyCoin.text = item.sku_names.default
        // Draws the label at size 24 from index 0 to two characters before its end, so the last
        // two characters keep the default size.
        TextSpanUtils.setTextBigSmall(
            binding.tvBuyCoin,
            binding.tvBuyCoin.text.toString(),
            24,
            0,
            binding.tvBuyCoin.text.toString().length - 2
        )
        binding.tvPrice.text = "￥" + item.sale_price
        (binding.tvBuyNum.tag as? TextWatcher)?.let { binding.tvBuyNum.removeTextChangedListener(it) }
        binding.tvBuyNum.text = item.chooseNum.toString()
        // At 99 the add button is disabled and at 1 the reduce button is disabled; any value in
        // between leaves both enabled.
        binding.add.isEnabled = item.chooseNum != 99
        binding.reduce.isEnabled = item.chooseNum != 1

        // Each bind removes the watcher left by the previous bind of this recycled view and adds
        // its own after the text is set, so one edit fires a single watcher.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // If the field is cleared, -1 is reported so the caller can tell an empty field
                // from a real number.
                if (s.toString() != "") {
                    // Typing 0 or 99 shows a limit message and disables one button, but the value
                    // is still passed to the listener below.
                    if (s.toString() == "0") {
                        ToastUtil.showShort(context, "数量不能小于1")
                        binding.reduce.isEnabled = false
                    } else if (s.toString() == "99") {
                        ToastUtil.showShort(context, "数量不能大于99")
                        binding.add.isEnabled = false
                    } else {
                        binding.add.isEnabled = s.toString().toInt() != 99
                        binding.reduce.isEnabled = s.toString().toInt() != 1
                    }
                    // The position is read when the edit happens, not when the row was bound, so
                    // it follows the row if it has moved since.
                    listener?.count(s.toString().toInt(), holder.layoutPosition)
                } else {
                    listener?.count(-1, holder.layoutPosition)
                }
            }
        }
        binding.tvBuyNum.addTextChangedListener(watcher)
        binding.tvBuyNum.tag = watcher
    }

    fun getListener(): CountPriceListener? {
        return listener
    }

    /**
     * This and setListener write the same field, but only setListener accepts null to clear it.
     */
    fun setCountPriceListener(listener: CountPriceListener) {
        this.listener = listener
    }

    fun setListener(listener: CountPriceListener?) {
        this.listener = listener
    }

    interface CountPriceListener {
        fun count(num: Int, layoutPosition: Int)
    }

}
