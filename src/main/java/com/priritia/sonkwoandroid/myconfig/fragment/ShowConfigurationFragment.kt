/*
 * Shows the user's saved PC configuration (CPU, GPU, memory, rating level and description) loaded
 * through MyConfigModel. initView starts the request with a loading dialog. createObserve fills
 * the body from myConfigurationResult or switches to the error view from errorResponse, and the
 * error view's refresh button repeats the request. Tapping the change area posts a SwitchBean
 * event with type 1 and the loaded bean. The request also runs again whenever the fragment becomes
 * visible.
 */
package com.priritia.sonkwoandroid.myconfig.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.FragmentShowConfigurationBinding
import com.priritia.sonkwoandroid.myconfig.bean.MyPcConfigurationBean
import com.priritia.sonkwoandroid.myconfig.bean.PcConfigurationRatings
import com.priritia.sonkwoandroid.myconfig.bean.SwitchBean
import com.priritia.sonkwoandroid.myconfig.model.MyConfigModel
import org.greenrobot.eventbus.EventBus

/**
 *  我的配置展示-（初始页面）
 *
 * */

class ShowConfigurationFragment : BaseFragment<MyConfigModel, FragmentShowConfigurationBinding>
(R.layout.fragment_show_configuration), View.OnClickListener {

    companion object {
        fun newInstance(): ShowConfigurationFragment {
            return ShowConfigurationFragment()
        }
    }

    /**
     * Assigned only by a non-null configuration result; a change click before that reads an
     * unassigned lateinit property and throws.
     */
    private lateinit var configurationBean: MyPcConfigurationBean

    override fun initView() {
        mBinding.clChange.setOnClickListener(this)
        with(mViewModel) {
            showLoadingDialog()
            getMyConfiguration()
        }

        mBinding.error.findViewById<TextView>(R.id.refresh_btn).setOnClickListener{
            mViewModel.run {
                showLoadingDialog()
                getMyConfiguration()
            }
        }
    }

    override fun onClick(v: View?) {
        when(v){
            mBinding.clChange ->{
                // Passes the currently shown configuration to whichever EventBus subscriber
                // handles type 1.
                EventBus.getDefault().post(SwitchBean(1, configurationBean))
                Tracker.setTrackNode(this, TrackNode("page_name" to "myconfig"))
                Tracker.postTrack(this,"myconfig_modify_click")
            }
        }
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.run {
            myConfigurationResult.observe(this@ShowConfigurationFragment){ result ->
                hideLoading(1.0)
                // Each non-null result shows the body and hides the error view; a null result only
                // hides the loading dialog.
                result?.let {
                    mBinding.clError.visibility = View.GONE
                    mBinding.clBody.visibility = View.VISIBLE
                    configurationBean = it
                    with(mBinding){
                        tvCpu.text = result.cpuName ?:""
                        tvGpu.text = result.videoName ?:""
                        tvMemory.text = result.memoryName ?:""
                        levelTv.text = result.level ?: ""
                        // Runs after configurationBean is assigned, because the colour lookup
                        // reads it.
                        showTextColor(levelTv, clLevel)
                        tvDescription.text = result.content
                    }
                }
            }
            errorResponse.observe(this@ShowConfigurationFragment){ it ->
                // 请求失败时显示错误页
                if (it.errorMsg.isNullOrBlank().not()){
                    // A blank or missing message leaves the current view as it is.
                    mBinding.clError.visibility = View.VISIBLE
                    mBinding.clBody.visibility = View.GONE
                }
            }
        }
    }

    private fun showTextColor(levelTv: TextView, clLevel: ConstraintLayout) {
        // Colours change only when the bean maps to one of the six listed ratings; a null mapping
        // keeps the default styling.
        configurationBean.asMyConfigurationRatings()?.let { ratings ->
            ratings.takeIf {
                it is PcConfigurationRatings.Rating_S ||
                it is PcConfigurationRatings.Rating_A ||
                it is PcConfigurationRatings.Rating_B ||
                it is PcConfigurationRatings.Rating_C ||
                it is PcConfigurationRatings.Rating_D ||
                it is PcConfigurationRatings.Rating_UNKNOWN
            }
        }?.let { ratings ->
            levelTv.setTextColor(
                try { Color.parseColor(ratings.ratingTextColor) } catch (e: Exception) { resources.getColor(R.color.color_101012) }
            )
            // Each colour string that fails to parse falls back to a fixed resource colour, and
            // the background must already be a GradientDrawable or the cast throws.
            with(clLevel.background as GradientDrawable) {
                colors = intArrayOf(
                    try { Color.parseColor(ratings.ratingBgColorStart) } catch (e: Exception) { resources.getColor(R.color.color_D6FBFE) },
                    try { Color.parseColor(ratings.ratingBgColorEnd) } catch (e: Exception) { resources.getColor(R.color.color_E7FCD8) }
                )
                clLevel.background = this
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads without the loading dialog, so the view refreshes quietly when it is shown
        // again.
        if (!hidden) mViewModel.getMyConfiguration()
    }
}
