/*
 * A dialog that offers to bind an account. onCreateView inflates the data-binding layout into
 * mBinding, onCreate sizes the dialog from the display metrics, and onViewCreated styles the two
 * buttons and wires their clicks. Cancel only dismisses. Bind dismisses, then posts a tracking
 * event and opens the "SteamBind" page through PageSkipUtils. onViewCreated relies on onCreateView
 * having already assigned mBinding.
 */
package com.priritia.sonkwoandroid.bind.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.obnotro.base.ext.dp
import com.obnotro.common.dialog.CommonDialog
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.databinding.SteamBindTipDialogBinding
import com.priritia.sonkwoandroid.utils.PageSkipUtils

class BindTipDialog : CommonDialog() {
    /**
     * Assigned only in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var mBinding: SteamBindTipDialogBinding

    companion object {
        @JvmStatic
        fun newInstance(): BindTipDialog {
            return BindTipDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate<SteamBindTipDialogBinding>(
            inflater,
            R.layout.steam_bind_tip_dialog,
            container,
            false
        )
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // For example, a 1080×2340 display gives with = 864 and high = 1755, with integer division
        // truncating. If activity is null, dm keeps its zero fields, so both values become 0.
        with = dm.widthPixels * 4 / 5
        high = dm.heightPixels * 3 / 4
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.cancel.background = buildShapeRect(
            R.color.color_F7F7F7,
            strokeWidthPx = 1.dp.toInt(),
            cornersRadiusPx = 5.dp,
            strokeColorId = R.color.color_E7E7E7
        )
        mBinding.bind.background = bgWithCorner(R.color.color_ED7C48, 5.dp)
        mBinding.cancel.setOnClickListener {
            dismiss()
        }
        mBinding.bind.setOnClickListener {
            dismiss()
            // activity is read after dismiss(). If the fragment is already detached, the click
            // stops here, with no tracking and no navigation.
            val activity = activity ?: return@setOnClickListener
            Tracker.postTrackTryDirectly(
                "my_stbi_click",
                mapOf("page_name" to "my")
            )
            PageSkipUtils.toPage(activity, "SteamBind", emptyMap())
        }
    }
}
