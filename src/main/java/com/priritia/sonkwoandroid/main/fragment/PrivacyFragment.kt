/*
 * Gates app entry on privacy consent. initView lets ObnotroHelper.privacyAgreementNow pick one of
 * two callbacks: the first moves straight on through the change listener with 50, the second opens
 * the consent dialogs. Agreeing in either dialog calls change(50) and then records the consent in
 * MainApplication and ObnotroHelper; refusing the second dialog closes the activity.
 */
package com.priritia.sonkwoandroid.main.fragment

import com.obnotro.base.dialog.BaseDialog
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.MainApplication
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.PrivacyFragmentBinding
import com.priritia.sonkwoandroid.dialog.PrivacyOneDialog
import com.priritia.sonkwoandroid.dialog.PrivacyTwoDialog
import com.priritia.sonkwoandroid.main.model.PrivacyModel

class PrivacyFragment :
    BaseFragment<PrivacyModel, PrivacyFragmentBinding>(R.layout.privacy_fragment) {
    /**
     * Set through setChangeListener; while it is null every change call is skipped silently, so
     * the host must set it before a callback fires.
     */
    private var changeListener: OnChangeFragmentListener? = null

    override fun initView() {
        ObnotroHelper.privacyAgreementNow({
            changeListener?.change(50)
        }) {
            showPrivacy()
        }
    }

    private fun showPrivacy() {
        PrivacyOneDialog.newInstance()
            .setOnDialogClickListener(object : BaseDialog.OnDialogClickListener {
                override fun onConfirm() {
                    changeListener?.change(50)
                    MainApplication.getInstance()?.onPostPrivacyAllow()
                    ObnotroHelper.allowPrivacyAgreement()
                }

                // Declining the first dialog is not final: it opens a second dialog, and only a
                // second refusal finishes the activity.
                override fun onCancel() {
                    PrivacyTwoDialog.newInstance()
                        .setOnDialogClickListener(object : BaseDialog.OnDialogClickListener {
                            override fun onConfirm() {
                                changeListener?.change(50)
                                MainApplication.getInstance()?.onPostPrivacyAllow()
                                ObnotroHelper.allowPrivacyAgreement()
                            }

                            override fun onCancel() {
                                activity?.finish()
                            }
                        }).show(childFragmentManager)
                }
            }).show(childFragmentManager)
    }

    fun setChangeListener(listener: OnChangeFragmentListener) {
        changeListener = listener
    }

    interface OnChangeFragmentListener {
        fun change(delay: Long)
    }
}
