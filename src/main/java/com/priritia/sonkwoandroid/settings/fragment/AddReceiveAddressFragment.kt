/*
 * Collects a receiver name, phone number, region and street detail, and passes them to
 * AddReceiveAddressModel. Three text watchers and the region dialog each call enableBtn, so the
 * confirm button unlocks only when all four inputs hold text. The region picker can open only
 * after the model's pczResult has emitted, and its choice writes the province, city and zone ids
 * back into the model. Confirm copies the typed fields into the model and calls sendMsg, and
 * sendMsgResult then decides whether the screen closes.
 */
package com.priritia.sonkwoandroid.settings.fragment

import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.obnotro.base.utils.ObnotroLogUtil
import com.priritia.R
import com.priritia.base.RouterFragment
import com.priritia.databinding.FragmentAddReceiveAddressBinding
import com.priritia.sonkwoandroid.dialog.AddressSelectorDialog
import com.priritia.sonkwoandroid.settings.bean.AddressSelectBean
import com.priritia.sonkwoandroid.settings.model.AddReceiveAddressModel

class AddReceiveAddressFragment :
    RouterFragment<AddReceiveAddressModel, FragmentAddReceiveAddressBinding>(R.layout.fragment_add_receive_address) {

    override fun initView() {
        mViewModel.xy()
        mBinding.titleBar.apply {
            setCenterTitleText(getString(R.string.add_edit_address))
            setLeftClickListener { requireActivity().onBackPressed() }
        }
        mBinding.setDefaultAddress.setOnClickListener {
            // Flips the model's flag first so that changeDefaultAddressImg reads the new value
            // when it picks the icon.
            mViewModel.default = !mViewModel.default
            changeDefaultAddressImg()
        }
        observeView()
        mBinding.confirmBtn.setOnClickListener {
            // Reads the fields only at tap time, so the model's name and detail values are
            // whatever the fields hold at that moment; phone gets the same text its watcher
            // already stored.
            mViewModel.name = mBinding.receiveEt.text.toString()
            mViewModel.phone = mBinding.phoneNumEt.text.toString()
            mViewModel.detail = mBinding.detailAdddressEt.text.toString()
            mViewModel.sendMsg { false }
        }
    }

    /**
     * 函数名为observeView的函数：
     * 功能：本函数用于监听用户界面中的文本输入变化，以根据用户的输入动态启用或禁用按钮。
     * 无参数
     * 本函数不返回任何值。
     */
    private fun observeView() {
        mBinding.receiveEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                enableBtn()
            }

        })

        mBinding.phoneNumEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Keeps the model's phone in step with every edit, ahead of the copy made on
                // confirm.
                mViewModel.phone = s.toString()
                enableBtn()
            }

        })

        mBinding.detailAdddressEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                enableBtn()
            }

        })
    }

    /**
     * 该函数用于根据给定的条件来启用或禁用某个按钮。
     * 该函数没有参数。
     * 该函数不返回任何值。
     */
    private fun enableBtn() {
        // Checks length only, so a lone space counts as filled. The zone field has no watcher and
        // is refreshed by the dialog callback instead.
        mBinding.confirmBtn.isEnabled = mBinding.receiveEt.text.toString()
            .isNotEmpty() && mBinding.phoneNumEt.text.toString()
            .isNotEmpty() && mBinding.zone.text.toString()
            .isNotEmpty() && mBinding.detailAdddressEt.text.toString()
            .isNotEmpty()
    }

    /**
     * 函数名为changeDefaultAddressImg的函数：
     * 根据当前地址默认状态，更改地址图标为开启或关闭状态
     * 无参数
     * 无返回值
     */
    private fun changeDefaultAddressImg() {
        val drawable = ContextCompat.getDrawable(
            requireContext(),
            if (mViewModel.default) R.drawable.wish_reminder_open else R.drawable.wish_reminder_close
        )
        // setCompoundDrawables draws a drawable only within its bounds, so they must be set first.
        // Integer math scales each side to five sixths, rounded down: a 48 wide icon becomes 40,
        // and a 50 wide one becomes 41.
        drawable?.setBounds(
            Rect(
                0,
                0,
                drawable.minimumWidth * 5 / 6,
                drawable.minimumHeight * 5 / 6
            )
        )
        // A null drawable passes through here and clears the end icon.
        mBinding.setDefaultAddress.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * 创建观察者函数，用于处理视图模型中的更改。
     */
    override fun createObserve() {
        super.createObserve()
        mViewModel.pczResult.observe(viewLifecycleOwner) {
            // Each emission replaces the click listener with one that captures the newest data.
            // Before the first emission, tapping zone does nothing.
            mBinding.zone.setOnClickListener { _ ->
                AddressSelectorDialog.newInstance(it)
                    .setSelectCompleteListener(object : AddressSelectorDialog.AddressSelectListener {
                        override fun selectComplete(bean: AddressSelectBean) {
                            mViewModel.provinceId = bean.province.id
                            mViewModel.cityId = bean.city.id
                            val sb = StringBuilder()
                            sb.append(bean.province.name)
                            sb.append(bean.city.name)
                            val zone = bean.zone
                            // When no zone is chosen, the label shows province and city only, and
                            // zoneId keeps its earlier value.
                            if (zone != null) {
                                sb.append(zone.name)
                                mViewModel.zoneId = zone.id
                            }
                            // No watcher sits on zone, so enableBtn is called here after its text
                            // is set to recompute the button state.
                            mBinding.zone.text = sb.toString()
                            enableBtn()
                        }
                    }).show(parentFragmentManager)
            }
        }


        mViewModel.sendMsgResult.observe(viewLifecycleOwner) {
            // A true result closes the screen through back navigation. A false one only logs, and
            // the form stays open for another try.
            if (it) {
                ObnotroLogUtil.d("保存成功")
                requireActivity().onBackPressed()
            } else {
                ObnotroLogUtil.d("是吧")
            }
        }
    }
}
