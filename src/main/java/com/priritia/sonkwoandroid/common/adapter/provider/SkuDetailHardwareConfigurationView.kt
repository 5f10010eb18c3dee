/*
 * Custom frame view that shows how the user's own hardware configuration rates against a SKU,
 * driven by the bean passed to display. When the bean's rating is smooth, passable or barely, it
 * shows the rating label and text and colours the text. Otherwise it shows only the "see my
 * configuration" entry. Clicks on the container hand the bean to the callback registered through
 * setCallback.
 */
package com.priritia.sonkwoandroid.common.adapter.provider

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.priritia.R
import com.priritia.sonkwoandroid.myconfig.bean.MyPcConfigurationBean
import com.priritia.sonkwoandroid.myconfig.bean.PcConfigurationRatings

class SkuDetailHardwareConfigurationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tvSeeMyConfiguration: View
    private val tvMyConfiguration: View
    private val tvMyConfigurationRatings: TextView
    private val layoutHardwareConfiguration: View

    /**
     * When this is null, clicks on the container do nothing.
     */
    private var callback: Callback? = null

    init {
        // Passing this as the parent attaches the inflated children to this view, so the lookups
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.item_pdp_hardware_configuration, this)
        tvSeeMyConfiguration = findViewById(R.id.tv_see_my_configuration)
        tvMyConfiguration = findViewById(R.id.tv_my_configuration)
        tvMyConfigurationRatings = findViewById(R.id.tv_my_configuration_ratings)
        layoutHardwareConfiguration = findViewById(R.id.cl_hardware_configuration)
    }

    fun display(data: MyPcConfigurationBean) {
        // Only the smooth / passable / barely ratings are shown; anything else falls back to the "see my configuration" entry
        val genericRatings = data.asMyConfigurationWithSKURatings()?.takeIf {
            it is PcConfigurationRatings.COMPARISON_SMOOTH
                    || it is PcConfigurationRatings.COMPARISON_PASSABLE
                    || it is PcConfigurationRatings.COMPARISON_BARELY
        }
        if (genericRatings != null) {
            tvSeeMyConfiguration.visibility = View.GONE
            tvMyConfiguration.visibility = View.VISIBLE
            tvMyConfigurationRatings.visibility = View.VISIBLE
            // The filter above lets only these three ratings through, and each one maps to its own
            // string.
            tvMyConfigurationRatings.text = when (genericRatings) {
                is PcConfigurationRatings.COMPARISON_SMOOTH -> tvMyConfigurationRatings.resources.getString(R.string.smooth)
                is PcConfigurationRatings.COMPARISON_PASSABLE -> tvMyConfigurationRatings.resources.getString(R.string.passable)
                is PcConfigurationRatings.COMPARISON_BARELY -> tvMyConfigurationRatings.resources.getString(R.string.barely)
                else -> ""
            }

            // If parsing ratingTextColor throws, for example on a colour string it cannot
            // recognise, the text colour falls back to the color_101012 resource.
            val color = try {
                Color.parseColor(genericRatings.ratingTextColor)
            } catch (e: Exception) {
                tvMyConfigurationRatings.resources.getColor(R.color.color_101012)
            }
            tvMyConfigurationRatings.setTextColor(color)
        } else {
            tvSeeMyConfiguration.visibility = View.VISIBLE
            tvMyConfiguration.visibility = View.GONE
            tvMyConfigurationRatings.visibility = View.GONE
        }

        // The listener is replaced on each display call and captures the latest bean. The callback
        // is read only when a click happens, so it can be set before or after display.
        layoutHardwareConfiguration.setOnClickListener {
            callback?.onClickHardwareConfigurationLayout(data)
        }
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    interface Callback {
        fun onClickHardwareConfigurationLayout(bean: MyPcConfigurationBean)
    }

    companion object
}
