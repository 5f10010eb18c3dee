/*
 * Shows a horizontal bar, built in code, with a tinted 12dp tip icon beside a RecyclerView of
 * PaymentSlotAdapter rows. On the first call to inflate with a bottom slot, it attaches the
 * adapter and creates a BannerHelper over the RecyclerView. Every such call then replaces the list
 * with recommendTip and calls start on the helper. The Callback only supplies the lifecycle passed
 * to that helper.
 */
package com.priritia.sonkwoandroid.payment.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.BannerHelper
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatColorStateList
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.payment.PaymentBizData
import com.priritia.sonkwoandroid.payment.adapter.PaymentSlotAdapter

class BottomBarRecommendSlotBannerView(context: Context) : LinearLayout(context) {

    /**
     * Created on first use; inflate attaches it to the RecyclerView only once.
     */
    private val noticeAdapter: PaymentSlotAdapter by lazy { PaymentSlotAdapter() }

    private val recommendPaymentTip: RecyclerView

    /**
     * Set on the first inflate that gets past the hasBottomRecommendSlot check. Until then it is
     * uninitialized, which is why isInitialized is tested.
     */
    private lateinit var hotkeyHelper: BannerHelper

    init {
        orientation = HORIZONTAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        background = ColorDrawable(resources.getCompatColor(R.color.color_E7E7E7))
        updatePaddings(start = 15.dp.toInt())
        val tipIcon = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(
                widthPX = 12.dp.toInt(),
                heightPX = 12.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_address_update_tip))
            imageTintList = resources.getCompatColorStateList(R.color.color_101012)
        }
        // Takes the full height beside the icon with a 2dp top margin. The default vertical
        // LinearLayoutManager stacks the hints as rows.
        recommendPaymentTip = RecyclerView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(
                matchHeight = true,
            )
            layoutManager = LinearLayoutManager(context)
            updateMargins(top = 2.dp.toInt())
        }
        addAll(tipIcon, recommendPaymentTip)
    }

    fun inflate(
        bizData: PaymentBizData,
        callback: Callback
    ) {
        // When there is no bottom slot, nothing is attached or started. This method does not
        // change the view's visibility.
        if(!bizData.hasBottomRecommendSlot) return
        if(recommendPaymentTip.adapter == null) {
            recommendPaymentTip.adapter = noticeAdapter
        }
        // The helper is built only once, so it keeps the lifecycle from the first callback. A null
        // owner from getLifecycleOwnerIns is passed on as a null lifecycle.
        if(!::hotkeyHelper.isInitialized) {
            hotkeyHelper =
                BannerHelper(
                    recommendPaymentTip,
                    1,
                    callback.getLifecycleOwnerIns()?.lifecycle
                )
        }
        // Exceptions from setList and from start are caught and ignored, so a failure in one still
        // lets the other run and inflate returns normally.
        try {
            noticeAdapter.setList(bizData.recommendTip)
        } catch (e: Exception) {

        }
        try {
            hotkeyHelper.start()
        } catch (e: Exception) {

        }
    }

    /**
     * Supplies the lifecycle owner for the helper. It is read only when the helper is first
     * created.
     */
    interface Callback {
        fun getLifecycleOwnerIns(): LifecycleOwner?
    }
}
