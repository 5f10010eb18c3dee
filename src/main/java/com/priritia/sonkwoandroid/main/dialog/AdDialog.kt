/*
 * Shows the home-page ad as a dialog that is five-sixths of the screen wide, with a rounded-corner
 * image loaded by Glide. newInstance stores the caller's data string in the shared companion field
 * before it builds the dialog. The close icon then hands that string to
 * ObnotroHelper.saveHomePopup. A tap on the image goes to the confirm listener.
 */
package com.priritia.sonkwoandroid.main.dialog

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.obnotro.base.dialog.BaseAlterDialog
import com.obnotro.base.utils.dp2px
import com.obnotro.base.utils.getScreenWidth
import com.obnotro.base.work.config.AppStaticConfigManager
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.R
import com.priritia.sonkwoandroid.utils.SaturationView

/**
 * 首页广告
 */
class AdDialog(context: Context, imageURl: String) :
    BaseAlterDialog(context, R.layout.ad_dialog_layout) {

    companion object {
        /**
         * One value shared by every AdDialog; building one with the constructor instead of
         * newInstance keeps whatever value was last stored here.
         */
        var nowData = ""
        @JvmStatic
        fun newInstance(context: Context,
                        imgUrl: String,data:String): AdDialog {
            nowData = data
            return AdDialog(context, imgUrl)
        }
    }

    init {
        try {
            // Any Throwable from the grey-mode step is swallowed, so the dialog still shows in
            // colour.
            if (AppStaticConfigManager.isGreyMode) mAlertDialog?.window?.decorView?.let { SaturationView.instance?.whetherGreyMode(it,true) }
        } catch (e: Throwable) {
        }
        // Integer math, e.g. a 1080 px screen gives 1080 * 5 / 6 = 900 px.
        setDialogWidth(getScreenWidth(context) * 5 / 6)
        findViewById<ImageView>(R.id.cancel).setOnClickListener {
            ObnotroHelper.saveHomePopup(nowData)
            dismiss()
        }
        val img = findViewById<ImageView>(R.id.ad_img)
        Glide.with(context).load(imageURl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(dp2px(4F).toInt())))
            .into(img)
        img.setOnClickListener{
            // This does not dismiss the dialog; the listener decides what happens next.
            confirmListener?.onConfirm()
        }
    }

    /**
     * Returns the dialog itself so that calls can be chained.
     */
    fun setOnConfirmListener(listener: OnConfirmListener): BaseAlterDialog {
        confirmListener = listener
        return this
    }

}
