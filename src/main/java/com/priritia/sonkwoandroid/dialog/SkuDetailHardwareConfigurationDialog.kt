/*
 * Shows a screen-wide dialog that compares a PC hardware configuration with a product's
 * requirements. It shows an overall rating label and colour, a match description, and a pass or
 * fail icon beside each CPU, GPU and memory name. The views are bound in property initializers,
 * which run before the init block that wires the "see my configuration" button. display fills
 * every view from a MyPcConfigurationBean and can be called again to refresh it. Tapping the
 * button dismisses the dialog first and then tells the Callback.
 */
package com.priritia.sonkwoandroid.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.obnotro.base.dialog.BaseAlterDialog
import com.obnotro.base.utils.getScreenWidth
import com.priritia.R
import com.priritia.sonkwoandroid.myconfig.bean.MyPcConfigurationBean
import com.priritia.sonkwoandroid.myconfig.bean.PcConfigurationRatings

class SkuDetailHardwareConfigurationDialog(@JvmField val context: Context) : BaseAlterDialog(context, R.layout.sku_detail_hardware_configuration_dialog) {

    private var data: MyPcConfigurationBean? = null

    /**
     * Each non-null view property is checked when assigned, so a layout missing one of these ids
     * fails while the dialog is being built.
     */
    private val tvRatings: TextView = findViewById(R.id.tv_ratings)
    private val tvRatingsDesc: TextView = findViewById(R.id.tv_ratings_desc)
    private val ivCpuRatingsIcon: ImageView = findViewById(R.id.iv_cpu_ratings_icon)
    private val tvCPUName: TextView = findViewById(R.id.tv_cpu_name)
    private val ivGpuRatingsIcon: ImageView = findViewById(R.id.iv_gpu_ratings_icon)
    private val tvGPUName: TextView = findViewById(R.id.tv_gpu_name)
    private val ivMemoryRatingsIcon: ImageView = findViewById(R.id.iv_memory_ratings_icon)
    private val tvMemoryName: TextView = findViewById(R.id.tv_memory_name)

    private val btnSeeMyConfiguration: View = findViewById(R.id.btn_see_my_configuration)

    private var callback: Callback? = null

    init {
        setDialogWidth_2(getScreenWidth(context))

        btnSeeMyConfiguration.setOnClickListener {
            dismiss()
            // Runs after dismiss and receives this dialog plus the tapped view; with no callback
            // set, the tap only dismisses.
            callback?.onClickSeeMyConfiguration(this, it)
        }
    }

    /**
     * Holds a single callback, so each call replaces the previous one.
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun display(configurationBean: MyPcConfigurationBean) {
        this.data = configurationBean

        configurationBean.asMyConfigurationWithSKURatings().let { ratings ->
            tvRatings.let {
                // Any rating other than the three comparison types, including null, leaves the
                // label empty.
                it.text = when (ratings) {
                    is PcConfigurationRatings.COMPARISON_BARELY -> tvRatings.context.getString(R.string.barely)
                    is PcConfigurationRatings.COMPARISON_PASSABLE -> tvRatings.context.getString(R.string.passable)
                    is PcConfigurationRatings.COMPARISON_SMOOTH -> tvRatings.context.getString(R.string.smooth)
                    else -> ""
                }
                // A ratingTextColor that Color.parseColor rejects, such as "abc", makes parseColor
                // throw; the catch turns that into null, and a null rating does the same, so both
                // fall back to color_101012.
                it.setTextColor(
                    ratings?.let {
                        try {
                            Color.parseColor(ratings.ratingTextColor)
                        } catch (err: Exception) {
                            null
                        }
                    } ?: tvRatings.resources.getColor(R.color.color_101012)
                )
            }
        }

        tvRatingsDesc.text = configurationBean.matchContent

        ivCpuRatingsIcon.let {
            // Lowercasing lets toBooleanStrictOrNull accept "true"/"false" in any case ("TRUE"
            // gives a green icon). A null or other value such as "yes" hides the icon as
            // INVISIBLE, which keeps its layout space.
            configurationBean.cpuPass?.lowercase()?.toBooleanStrictOrNull()?.let { cpuPass ->
                it.setImageResource(if (cpuPass) R.mipmap.ic_positive_green_circle else R.mipmap.ic_negative_red_circle)
                it.visibility = View.VISIBLE
            } ?: run { it.visibility = View.INVISIBLE }
        }
        tvCPUName.text = configurationBean.cpuName

        ivGpuRatingsIcon.let {
            // Same parsing and visibility rule as the CPU icon, applied to videoPass.
            configurationBean.videoPass?.lowercase()?.toBooleanStrictOrNull()?.let { videoPass ->
                it.setImageResource(if (videoPass) R.mipmap.ic_positive_green_circle else R.mipmap.ic_negative_red_circle)
                it.visibility = View.VISIBLE
            } ?: run { it.visibility = View.INVISIBLE }
        }
        tvGPUName.text = configurationBean.videoName

        ivMemoryRatingsIcon.let {
            // Same parsing and visibility rule as the CPU icon, applied to memoryPass.
            configurationBean.memoryPass?.lowercase()?.toBooleanStrictOrNull()?.let { memoryPass ->
                it.setImageResource(if (memoryPass) R.mipmap.ic_positive_green_circle else R.mipmap.ic_negative_red_circle)
                it.visibility = View.VISIBLE
            } ?: run { it.visibility = View.INVISIBLE }
        }
        tvMemoryName.text = configurationBean.memoryName
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context) = SkuDetailHardwareConfigurationDialog(context)
    }

    /**
     * The dialog is already dismissed when this is called, so implementations can open another
     * screen directly.
     */
    interface Callback {
        fun onClickSeeMyConfiguration(dialog: BaseAlterDialog, v: View)
    }

}
