/*
 * Shows an RN page named by a bundle extra and offers a static launch helper. initView reads the
 * name and params from the "rn_bundle" extra and finishes when either the bundle or the name is
 * missing. It then adds a ReactFragment built from those values. launch does not start this class;
 * it checks the same keys and routes to a path with a RNRoutingParamBean under
 * "key_rn_page_param_info", the extra that RnContainerActivityV2 reads.
 */
package com.priritia.rnmodule.rnview

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.facebook.react.ReactFragment
import com.obnotro.base.router.bean.RNRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.common.bean.SeriaMap
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.RNPostNewEditContainerBinding
import com.priritia.rnmodule.RnCommonModule

class RnPostNewEditContainerActivity :
    BaseActivity<RnContainerViewModel, RNPostNewEditContainerBinding>(R.layout.activity_rn_post_new_edit_container) {

    private lateinit var mRnFragment: ReactFragment

    private var rnName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null means no saved fragments are restored, so initView always adds a new
        // fragment.
        super.onCreate(null)
        //设置字体颜色为黑色
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing bundle and a blank name both end in finish, and no fragment is added.
        intent.getBundleExtra(RNBundle)?.let { bundle ->
            val rnName = bundle.getString(RNName)
            if (rnName.isNullOrBlank()) {
                finish()
                return
            } else {
                // The safe cast turns a non-SeriaMap value into null, so the page then starts with
                // null pageParams.
                @Suppress("UNCHECKED_CAST")
                val rnParams = bundle[RnPostNewEditContainerActivity.RNParam] as? SeriaMap?

                mRnFragment = RnCommonModule.getBuilder()
                    .setLaunchOptions(
                        /** 参数构建 */
                        RnCommonModule.getLaunchOptions(
                            RNName = rnName,
                            pageParams = rnParams?.map,
                        )
                    ).build()

                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.rn_container_layout, mRnFragment, "mRnFragment")
                    .commitAllowingStateLoss()

            }
        } ?: kotlin.run {
            finish()
            return
        }
    }


    override fun useImmersionBar(): Boolean {
        return false
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        const val RNPath = "rn_path"
        const val RNName = "rn_router_name"
        const val RNParam = "rn_params"
        private const val RNBundle = "rn_bundle"

        /**
         * Returns silently on a null bundle or a blank name. Unlike initView, it reads these keys
         * from the given bundle directly rather than from a nested "rn_bundle".
         */
        fun launch(context: Context?, bundle: Bundle? = null) {
            bundle ?: return

            val rnName = bundle.getString(RNName)
            if (rnName.isNullOrBlank()) return

            @Suppress("UNCHECKED_CAST")
            val rnParams = bundle[RNParam] as? SeriaMap?

            context?.routing(
                path = "/appui/hybrid/RnContainerActivity",
                params = bundleOf(
                    "key_rn_page_param_info" to RNRoutingParamBean.createBySimpleToRNPage(rnName, rnParams?.map)
                )
            )
        }
    }
}
