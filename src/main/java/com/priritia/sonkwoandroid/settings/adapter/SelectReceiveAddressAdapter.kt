/*
 * Fills each receive-address row from a DetailedAddresse. convert sets the name, the phone, one
 * joined address line and the default label. It then passes the default flag to
 * changeDefaultAddressImg, which resolves the matching icon against the adapter's context and puts
 * it on setDefault.
 */
package com.priritia.sonkwoandroid.settings.adapter

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.SelectReceiveAddressItemBinding
import com.priritia.sonkwoandroid.settings.bean.DetailedAddresse

/**
 * 收货地址列表适配器
 */
class SelectReceiveAddressAdapter : BaseQuickAdapter<DetailedAddresse, BaseDataBindingHolder<SelectReceiveAddressItemBinding>>(R.layout.select_receive_address_item) {
    override fun convert(holder: BaseDataBindingHolder<SelectReceiveAddressItemBinding>, item: DetailedAddresse) {
        val binding = holder.dataBinding
        // A row whose view has no data binding is left as it is.
        if (binding != null) {
            binding.userName.text = item.full_name ?: ""
            binding.phoneNum.text = item.mobile_phone ?: ""
            // The parts are joined with no separator, and a missing part becomes empty: province
            // "A", no city, area "C" and detail "D" give "ACD".
            binding.detailAddress.text = (item.prov?.name ?: "")+(item.city?.name ?: "")+(item.area?.name ?: "")+item.detailed_address
            // GONE, not INVISIBLE, so a non-default row also gives up the label's space.
            binding.defaultLabel.visibility = if (item.is_default) View.VISIBLE else View.GONE
            changeDefaultAddressImg(item.is_default, binding.setDefault)
        }
    }

    private fun changeDefaultAddressImg(isDefault: Boolean, tv: TextView) {
        var drawable: Drawable?
        drawable = ContextCompat.getDrawable(context, if (isDefault) R.drawable.wish_reminder_open else R.drawable.wish_reminder_close)
        drawable?.let {
            // Integer division scales the icon to five sixths of its minimum size, so 48×36
            // becomes 40×30.
            val rect = Rect(0, 0, it.minimumWidth * 5 / 6, it.minimumHeight * 5 / 6)
            it.setBounds(rect)
        }
        // setCompoundDrawables draws using the bounds set above, and a null drawable clears the
        // right-hand slot.
        tv.setCompoundDrawables(null, null, drawable, null)
    }
}
