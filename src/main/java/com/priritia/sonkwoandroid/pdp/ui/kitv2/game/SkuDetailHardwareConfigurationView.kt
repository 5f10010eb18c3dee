/*
 * Shows how the user's own PC configuration rates against a SKU on a product detail page, or a
 * "see my configuration" entry when there is no usable rating. display() picks one of two
 * visibility states from the rating. Each call also rebinds the click on the whole block so it
 * forwards that call's data to whichever Callback is set when the click happens.
 */
package com.priritia.sonkwoandroid.pdp.ui.kitv2.game

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.priritia.R
import com.priritia.sonkwoandroid.myconfig.bean.PcConfigurationRatings
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuMyHardwareVsSkuUIData

class SkuDetailHardwareConfigurationView @JvmOverloads constructor(context: Context,
                                                                   attrs: AttributeSet? = null,
                                                                   defStyleAttr: Int = 0): FrameLayout(context,attrs,defStyleAttr) {

    /**
     * Read only when the block is clicked, so setCallback may be called before or after display().
     */
    private var callback: Callback? = null

    /**
     * This block must stay above the findViewById properties: Kotlin runs init blocks and property
     * initializers in textual order, so the layout has to be inflated before the lookups run.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.item_pdp_hardware_configuration,this)
    }
    private val tvSeeMyConfiguration = findViewById<View>(R.id.tv_see_my_configuration)
    private val tvMyConfiguration = findViewById<View>(R.id.tv_my_configuration)
    private val tvMyConfigurationRatings = findViewById<TextView>(R.id.tv_my_configuration_ratings)
    private val layoutHardwareConfiguration = findViewById<View>(R.id.cl_hardware_configuration)

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun display(data: SkuMyHardwareVsSkuUIData){
        // Only a smooth, passable or barely rating is shown; anything else falls back to the "see my configuration" entry
        val ratings = data.configResult.asMyConfigurationWithSKURatings()?.takeIf {
            it is PcConfigurationRatings.COMPARISON_SMOOTH || it is PcConfigurationRatings.COMPARISON_PASSABLE || it is PcConfigurationRatings.COMPARISON_BARELY
        }
        if (ratings != null){
            tvSeeMyConfiguration.visibility = View.GONE
            tvMyConfiguration.visibility = View.VISIBLE
            tvMyConfigurationRatings.visibility = View.VISIBLE
            // By this point ratings is one of the three comparison types, so each branch maps its
            // type to the matching string resource.
            val r = when (ratings) {
                is PcConfigurationRatings.COMPARISON_SMOOTH -> {
                    tvMyConfigurationRatings.resources.getString(R.string.smooth)
                }

                is PcConfigurationRatings.COMPARISON_PASSABLE -> {
                    tvMyConfigurationRatings.resources.getString(R.string.passable)
                }

                is PcConfigurationRatings.COMPARISON_BARELY -> {
                    tvMyConfigurationRatings.resources.getString(R.string.barely)
                }

                else -> {
                    ""
                }
            }
            tvMyConfigurationRatings.text = r
            // Color.parseColor throws on a string it can't parse, such as a malformed hex value,
            // and the catch then falls back to the color_101012 resource.
            val color = try {
                Color.parseColor(ratings.ratingTextColor)
            }catch (e:Exception){
                tvMyConfigurationRatings.resources.getColor(R.color.color_101012)
            }
            tvMyConfigurationRatings.setTextColor(color)
        }else{
            tvSeeMyConfiguration.visibility = View.VISIBLE
            tvMyConfiguration.visibility = View.GONE
            tvMyConfigurationRatings.visibility = View.GONE
        }
        // The listener is replaced on every display call, so it always carries the latest data;
        // with no callback set, a click does nothing.
        layoutHardwareConfiguration.setOnClickListener {
            callback?.onClickHardwareConfigurationLayout(data)
        }
    }
    interface Callback{
        fun onClickHardwareConfigurationLayout(bean:SkuMyHardwareVsSkuUIData)
    }

    companion object
}
