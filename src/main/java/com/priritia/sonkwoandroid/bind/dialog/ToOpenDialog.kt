/*
 * A dialog that sends the user to the profile settings page for a given id. newInstance stores the
 * id in the arguments bundle. onCreate reads the id back, dismisses on a missing or blank value,
 * and sets the dialog width to 4/5 of the display. The close icon only dismisses. The toOpen
 * button dismisses, then hands a settings link built from steamId to the "SteamOpen" page.
 */
package com.priritia.sonkwoandroid.bind.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.obnotro.common.dialog.CommonDialog
import com.priritia.R
import com.priritia.databinding.SteamToOpenDialogBinding
import com.priritia.sonkwoandroid.utils.PageSkipUtils

class ToOpenDialog : CommonDialog() {

    private lateinit var mBinding: SteamToOpenDialogBinding
    /**
     * Set from the arguments in onCreate; there is no other assignment.
     */
    private lateinit var steamId: String

    companion object {
        private const val KEY_STEAM_ID = "key_steam_id"

        @JvmStatic
        fun newInstance(id: String): ToOpenDialog {
            return ToOpenDialog().apply {
                arguments = bundleOf(KEY_STEAM_ID to id)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate<SteamToOpenDialogBinding>(
            inflater,
            R.layout.steam_to_open_dialog,
            container,
            false
        )
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        with = dm.widthPixels * 4 / 5
        // A blank string is mapped to null, so a blank id and a missing id both reach dismiss().
        // onCreate then returns without assigning steamId.
        steamId = arguments?.getString(KEY_STEAM_ID)?.let {
            if (it.isBlank()) {
                null
            } else {
                it
            }
        } ?: return dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.iv.setOnClickListener {
            dismiss()
        }
        mBinding.toOpen.setOnClickListener {
            dismiss()
            val params = hashMapOf<String, String>()
            // steamId is inserted into the profile path and passed as the "link" parameter.
            params["link"] =
                "https://steamcommunity.com/profiles/${steamId}/edit/settings"
            // Nothing is opened if the fragment no longer has a context after dismiss().
            context?.let { context ->
                PageSkipUtils.toPage(context, "SteamOpen", params)
            }
        }
    }
}
