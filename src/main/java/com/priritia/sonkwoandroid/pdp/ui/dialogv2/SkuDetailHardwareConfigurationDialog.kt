/*
 * Fills a dialog, sized to the screen width, that compares a user's PC configuration with a SKU's
 * hardware requirements. The constructor finds every view once and wires the close button and both
 * configuration buttons. display then fills those views from a MyPcConfigurationBean and hands the
 * SKU requirement data to the system configuration view. Either configuration button dismisses the
 * dialog before invoking the single Callback.
 */
package com.priritia.sonkwoandroid.pdp.ui.dialogv2

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.obnotro.base.dialog.BaseAlterDialog
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.getScreenWidth
import com.obnotro.common.widget.dsl.buildShapeRect
import com.priritia.R
import com.priritia.sonkwoandroid.myconfig.bean.MyPcConfigurationBean
import com.priritia.sonkwoandroid.myconfig.bean.PcConfigurationRatings
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuConfigRequiresUIData
import com.priritia.sonkwoandroid.pdp.ui.kitv2.game.SkuSystemConfigurationKitView
import java.util.Locale

class SkuDetailHardwareConfigurationDialog : BaseAlterDialog {
    private val context: Context
    private val dataLayout: ConstraintLayout
    private val noDataLayout: ConstraintLayout
    private val tvRatings: TextView
    private val tvRatingsDesc: TextView
    private val ivCpuRatingsIcon: ImageView
    private val tvCPUName: TextView
    private val ivGpuRatingsIcon: ImageView
    private val tvGPUName: TextView
    private val ivMemoryRatingsIcon: ImageView
    private val tvMemoryName: TextView
    private val btnSeeMyConfiguration: View
    private val compareSeeMyConfiguration: Button
    private val systemLayout: SkuSystemConfigurationKitView
    private val close: ImageView
    private val title: TextView
    private var callback: Callback? = null

    companion object {
        @JvmStatic
        fun newInstance(context: Context): SkuDetailHardwareConfigurationDialog {
            return SkuDetailHardwareConfigurationDialog(context)
        }
    }

    constructor(context: Context) : super(
        context, R.layout.sku_detail_hardware_configuration_dialog2
    ) {
        this.context = context
        val dialogWidth = getScreenWidth(context)
        setDialogWidth_2(dialogWidth)
        val linearLayoutCompat = findViewById<LinearLayoutCompat>(R.id.ll_layout)
        // The first two corner entries get a 10 dp radius and the last two get none, so only one
        // side of the panel is rounded.
        linearLayoutCompat.background =
            buildShapeRect(com.obnotro.library_common.R.color.white, cornersEachRadiusPx = floatArrayOf(10.dp.toFloat(), 10.dp.toFloat(), 0f, 0f))
        dataLayout = findViewById(R.id.layout)
        noDataLayout = findViewById(R.id.no_data_layout)
        tvRatings = findViewById(R.id.tv_ratings)
        tvRatingsDesc = findViewById(R.id.tv_ratings_desc)
        ivCpuRatingsIcon = findViewById(R.id.iv_cpu_ratings_icon)
        tvCPUName = findViewById(R.id.tv_cpu_name)
        ivGpuRatingsIcon = findViewById(R.id.iv_gpu_ratings_icon)
        tvGPUName = findViewById(R.id.tv_gpu_name)
        ivMemoryRatingsIcon = findViewById(R.id.iv_memory_ratings_icon)
        tvMemoryName = findViewById(R.id.tv_memory_name)
        btnSeeMyConfiguration = findViewById(R.id.btn_see_my_configuration)
        compareSeeMyConfiguration = findViewById(R.id.btn_compare_my_configuration)
        systemLayout = findViewById(R.id.system_layout)
        close = findViewById(R.id.close)
        title = findViewById(R.id.tv_hardware_configuration)
        // Each button handler dismisses before calling back, so the callback runs with the dialog
        // already closing. With no callback set, a tap only dismisses.
        close.setOnClickListener { mDismiss() }
        btnSeeMyConfiguration.setOnClickListener {
            mDismiss()
            callback?.onClickSeeMyConfiguration(this, it)
        }
        // Calls the same callback method as the other button; the View argument is the only thing
        // that tells the two apart.
        compareSeeMyConfiguration.setOnClickListener {
            mDismiss()
            callback?.onClickSeeMyConfiguration(this, it)
        }
    }

    fun display(configurationBean: MyPcConfigurationBean, data: SkuConfigRequiresUIData) {
        // Computed once and reused for the title, the rating text and its color; null means no
        // rating label is shown.
        val ratings = configurationBean.asMyConfigurationWithSKURatings()
        // Exactly one of the no-data and data layouts is visible, and isMyConfigurationHasData
        // alone decides which.
        noDataLayout.visibility =
            if (!configurationBean.isMyConfigurationHasData()) View.VISIBLE else View.GONE
        dataLayout.visibility =
            if (configurationBean.isMyConfigurationHasData()) View.VISIBLE else View.GONE

        // With a rating, the title gains a trailing colon and the rating label is shown after it;
        // without one, the label is hidden.
        if (null != ratings) {
            title.text = "硬件配置："
            tvRatings.visibility = View.VISIBLE
        } else {
            tvRatings.visibility = View.GONE
            title.text = "硬件配置"
        }

        tvRatingsDesc.visibility =
            if (configurationBean.matchContent.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Any other subtype, or a null rating, leaves the label text empty.
        tvRatings.text = when (ratings) {
            is PcConfigurationRatings.COMPARISON_BARELY -> tvRatings.context.getString(R.string.barely)
            is PcConfigurationRatings.COMPARISON_PASSABLE -> tvRatings.context.getString(R.string.passable)
            is PcConfigurationRatings.COMPARISON_SMOOTH -> tvRatings.context.getString(R.string.smooth)
            else -> ""
        }

        // Falls back to the default text color when the rating color cannot be parsed
        val colorResId = ratings?.run {
            // The inner elvis covers a parse failure and the outer one covers a null rating, so
            // both cases end on color_101012. Example: "abc" is neither a '#' value nor a known
            // color name, so parseColor throws and the fallback is used.
            try {
                Color.parseColor(ratingTextColor)
            } catch (e: Exception) {
                null
            } ?: tvRatings.resources.getColor(R.color.color_101012)
        } ?: tvRatings.resources.getColor(R.color.color_101012)

        tvRatings.setTextColor(colorResId)

        tvRatingsDesc.text = configurationBean.matchContent

        // The pass flag is a string. It is lowercased, and then only "true" or "false" parse. So
        // "TRUE" shows the green icon, while "1", "yes" or null hide the icon.
        configurationBean.cpuPass?.lowercase(Locale.ROOT)?.toBooleanStrictOrNull()
            ?.let {
                ivCpuRatingsIcon.setImageResource(if (it) R.mipmap.ic_positive_green_circle else R.mipmap.ic_negative_red_circle)
                ivCpuRatingsIcon.visibility = View.VISIBLE
            } ?: run {
            ivCpuRatingsIcon.visibility = View.GONE
        }
        tvCPUName.text = configurationBean.cpuName


        // The GPU flag follows the same parsing and icon rules as the CPU flag.
        configurationBean.videoPass?.lowercase(Locale.ROOT)?.toBooleanStrictOrNull()
            ?.let {
                ivGpuRatingsIcon.setImageResource(if (it) R.mipmap.ic_positive_green_circle else R.mipmap.ic_negative_red_circle)
                ivGpuRatingsIcon.visibility = View.VISIBLE
            } ?: run {
            ivGpuRatingsIcon.visibility = View.GONE
        }
        tvGPUName.text = configurationBean.videoName


        configurationBean.memoryPass?.lowercase(Locale.ROOT)?.toBooleanStrictOrNull()
            ?.let {
                ivMemoryRatingsIcon.setImageResource(if (it) R.mipmap.ic_positive_green_circle else R.mipmap.ic_negative_red_circle)
                ivMemoryRatingsIcon.visibility = View.VISIBLE
            } ?: run {
            ivMemoryRatingsIcon.visibility = View.GONE
        }
        tvMemoryName.text = configurationBean.memoryName
        // Runs whether or not the user's configuration has data, so the requirements are always
        // rendered from data.
        systemLayout.inflate(data)
    }


    /**
     * Replaces any earlier callback, since only one is kept.
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    interface Callback {
        fun onClickSeeMyConfiguration(dialog: BaseAlterDialog, v: View)
    }

}
