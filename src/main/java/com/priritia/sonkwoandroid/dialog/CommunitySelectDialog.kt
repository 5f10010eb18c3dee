/*
 * Shows a bottom sheet offering sort or filter choices, picking one of two option layouts from
 * flags held in the companion object. launch sets the flags, and onViewCreated reads them to
 * decide which layout is visible and which clicks are wired. Each option sends an int code to the
 * listener and dismisses the sheet. Because the flags are shared, they apply to every instance
 * whose view is created while they hold.
 */
package com.priritia.sonkwoandroid.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.obnotro.base.dialog.BaseDialog
import com.obnotro.common.dialog.BottomDialog
import com.priritia.R
import com.priritia.databinding.CommunityPostSelectBinding

class CommunitySelectDialog : BottomDialog() {
    private lateinit var mBinding: CommunityPostSelectBinding
    /**
     * A tap with no listener still dismisses the sheet; it just reports nothing.
     */
    private var listener: OnDialogClickListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val metric = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metric)
        high = -1
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.community_post_select,
            container,
            false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Obnotro or community takes precedence over steam. With no flag set, no layout is toggled
        // and no click is handled.
        if (showObnotro || showCommunity) {
            mBinding.apply {
                obnotroSelect.isVisible = true
                setamSelect.isVisible = false
                // Only this label depends on the flag: with showCommunity it reads latest reply,
                // otherwise earliest posted.
                newReply.text = if (showCommunity){
                    "最新回复"
                }
                else{
                    "最早发布"
                }
                // Codes depend on the layout: here the first option sends 2 and the second 1,
                // while the steam layout sends 0, 1, 2 in order.
                newPost.setOnClickListener {
                    listener?.getData(2)
                    dismiss()
                }
                newReply.setOnClickListener {
                    listener?.getData(1)
                    dismiss()
                }
            }
        } else if (showSteam) {
            mBinding.apply {
                setamSelect.isVisible = true
                obnotroSelect.isVisible = false
                all.setOnClickListener {
                    listener?.getData(0)
                    dismiss()
                }//全部
                like.setOnClickListener {
                    listener?.getData(1)
                    dismiss()
                }
                unLike.setOnClickListener {
                    listener?.getData(2)
                    dismiss()
                }
            }
        }
    }

    /**
     * Returns the dialog typed as BaseDialog so the call can be chained.
     */
    fun setOnDialogClickListener(listener: OnDialogClickListener): BaseDialog {
        this.listener = listener
        return this
    }

    interface OnDialogClickListener {
        fun getData(type: Int)
    }

    companion object {
        /**
         * Shared by all instances; the values stay until the next launch overwrites them.
         */
        var showCommunity = false
        var showObnotro = false
        var showSteam = false

        /**
         * Every call assigns all three flags, so omitted arguments reset to false; for example,
         * launch(steam = true) clears earlier obnotro and community settings.
         */
        fun launch(obnotro: Boolean = false, steam: Boolean = false, community: Boolean = false) =
            CommunitySelectDialog().also {
                showObnotro = obnotro
                showSteam = steam
                showCommunity = community
            }
    }
}
