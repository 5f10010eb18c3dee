/*
 * Shows a SKU detail screen whose body is a fragment chosen by product category. The launch
 * helpers put a SKU id and site area either into a routed bundle or into an intent bundle of
 * SeriaMap extras. initView reads those extras in a fixed order, where later sources overwrite
 * earlier ones, then sets up error handling and asks the view model for data. createObserve keeps
 * the last category from skuCate and, on each detail payload, replaces the container fragment.
 * That choice reads whatever category has arrived by then, and an empty category shows the error
 * view.
 */
package com.priritia.sonkwoandroid.common.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.routing
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.bean.SeriaMap
import com.obnotro.common.bean.skumodel.JudgeLuckyBagBean
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.DetailOneActivityBinding
import com.priritia.http.HttpErrorListener
import com.priritia.sonkwoandroid.CallBack.FinishActivityListener
import com.priritia.sonkwoandroid.common.fragment.RoundDetailFragment
import com.priritia.sonkwoandroid.common.fragment.SkuDetailFragment2
import com.priritia.sonkwoandroid.common.luckybag.fragment.LuckyBagFragment
import com.priritia.sonkwoandroid.common.model.DetailOneModel2

@Deprecated(message = "v6.13.0 改为 ProductDetailActivity")
class DetailContainerActivity :
    BaseActivity<DetailOneModel2, DetailOneActivityBinding>(R.layout.detail_one_activity) {

    /**
     * Set in initView from whichever extras are present and passed unchanged to getData, the
     * refresh button and every fragment.
     */
    private var skuId = ""
    /**
     * Last value from skuCate; it stays empty until that LiveData emits, and while empty the
     * detail observer shows the error view instead of a fragment.
     */
    private var skuCategory = ""

    companion object {
        /**
         * These keys name SeriaMap entries inside the bundle stored under bundleKey.
         * launchLegacyRoundSkuDetail writes otherParamsKey and onlyIdParamsKey, and initView reads
         * all of them.
         */
        const val rnToOrgMapKey = "rn_to_orgi_map_key"
        const val bundleKey = "bundle_key"
        const val mapParamsKey = "map_params"
        const val onlyIdMapKey = "only_id_map_key"
        const val onlyIdParamsKey = "only_id_params_key"
        const val otherParamsKey = "other_params"

        /**
         * 详情页启动入口
         */
        fun launch(
            context: Context,
            paramsLink: Map<String, String>? = null,
            otherP: Map<String, String>? = null,
            onlyIdParams: Map<String, String>? = null,
            rnJumpOrgParams: Map<String, Any>? = null
        ) {
            // Later blocks overwrite earlier ones. For skuId, onlyIdParams wins over paramsLink,
            // which wins over rnJumpOrgParams. For areaName, otherP wins over rnJumpOrgParams,
            // even when otherP lacks realm_name_key and so resets it to "".
            var skuId = ""
            var areaName = ""
            rnJumpOrgParams?.let {
                skuId = it["sku_id"]?.toString()?.toDouble()?.toInt()?.toString() ?: ""
                areaName = it["siteType"]?.toString() ?: ""
            }
            otherP?.let {
                areaName = it["realm_name_key"] ?: ""
            }
            paramsLink?.let {
                skuId = it["0"] ?: ""
            }
            onlyIdParams?.let {
                skuId = it["only_id_map_key"] ?: ""
            }
            // Both resolved values go into one SkuRoutingParamBean under "key_sku_info", the key
            // initView checks last.
            context.routing(
                path = "/appui/sku/DetailContainerActivity",
                bundleOf("key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(skuId, areaName))
            )
        }

        /**
         * Returns without launching on a null context or a blank id or area.
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen.
         */
        fun launchLegacyRoundSkuDetail(context: Context?, skuId: String, siteArea: String) {
            if (context == null) return
            if (skuId.isBlank()) return
            if (siteArea.isBlank()) return
            val intent = Intent(context, DetailContainerActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val bundle = Bundle()
            val map = SeriaMap()
            map.map = mapOf(
                "realm_name_key" to siteArea
            )
            bundle.putSerializable(DetailContainerActivity.Companion.otherParamsKey, map)
            val map2 = SeriaMap()
            map2.map = mapOf(
                DetailContainerActivity.Companion.onlyIdMapKey to skuId
            )
            bundle.putSerializable(
                DetailContainerActivity.Companion.onlyIdParamsKey,
                map2
            )
            intent.putExtra(DetailContainerActivity.Companion.bundleKey, bundle)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置标题栏背景
        mBinding.titleBar.setTitleBackgroundColor(
            ContextCompat.getColor(
                this@DetailContainerActivity, R.color.white
            )
        )

        // Without a bundle under bundleKey the whole block is skipped, so no error listener is set
        // and getData is never called.
        intent?.getBundleExtra(bundleKey)?.apply {
            // 针对从 rn react 跳转过来的数据处理 begin
            val rnToOrgMapSeria = get(rnToOrgMapKey) as SeriaMap?
            rnToOrgMapSeria?.map?.let {
                // The !! and the cast throw if siteType is missing or is not a String.
                mViewModel.realmName = it["siteType"]!! as String
                skuId = it["sku_id"]?.toString()?.toDouble()?.toInt()?.toString() ?: ""
            }

            val otherSeriaMap = get(otherParamsKey) as SeriaMap?
            otherSeriaMap?.map?.let {
                // realm_name_key must be present and a String, or this throws.
                mViewModel.realmName = it["realm_name_key"]!! as String
            }

            val seriaMap = get(mapParamsKey) as SeriaMap?
            seriaMap?.map?.let {
                // An empty map leaves skuId as it was, but a non-empty map without "0" sets it to
                // "".
                if (it.isNotEmpty()) {
                    skuId = (it["0"] ?: "") as String
                }
            }

            val onlyIdparams = get(onlyIdParamsKey) as SeriaMap?
            onlyIdparams?.map?.let {
                // Replaces skuId even when onlyIdMapKey is absent, which leaves "".
                skuId = (it[onlyIdMapKey] ?: "") as String
            }

            // Read last, so a bean that passes skuRequiredParamAvailable overrides every legacy
            // key for both id and area.
            val skuData = getSerializable("key_sku_info") as? SkuRoutingParamBean
            skuData?.takeIf { it.skuRequiredParamAvailable }?.let {
                skuId = it.skuId
                mViewModel.realmName = it.skuArea
            }

            // The exact message "链接错误" shows the 404 layout with a button to the home screen, and
            // any other message fills the generic error view. Both paths hide the shimmer and show
            // a toast.
            mViewModel.setOnErrorListener(object : HttpErrorListener{
                override fun onError(code: String, errorMsg: String?) {
                    hideLoading(1.0)
                    if (errorMsg.equals("链接错误")){
                        mBinding.cl404.visibility = View.VISIBLE
                        mBinding.llErrorView.visibility = View.GONE
                        mBinding.go.setOnClickListener {
                            // 跳到首页
                            MainActivity.launch(this@DetailContainerActivity,true)
                        }
                    }else{
                        mBinding.llErrorView.visibility = View.VISIBLE
                        mBinding.cl404.visibility = View.GONE
                        mBinding.tvContent.setText(errorMsg)
                    }
                    mBinding.shimmerLayout.visibility = View.GONE
                    ToastUtil.showToast(applicationContext,errorMsg)
                }
            })

            // 针对从 rn react 跳转过来的数据处理 end
            mBinding.refreshBtn.setOnClickListener {
                showLoadingDialog()
                mViewModel.getData(skuId)
            }

            showLoadingDialog()
            mViewModel.getData(skuId)
        }
    }

    override fun createObserve() {
        super.createObserve()
        // Stored for the detail observer below, which reads this field and does not wait for a new
        // emission.
        mViewModel.skuCate.observe(this) {
            skuCategory = it
        }

        mViewModel.detailModelBean.observe(this) {
            // 根据cate的不同显示不同的fragment
            mBinding.shimmerLayout.visibility = View.GONE
            // 数据信息异常，显示错误页
            if (skuCategory.isEmpty()) {
                mBinding.titleBar.visibility = View.VISIBLE
                mBinding.llErrorView.visibility = View.VISIBLE
            } else {
                mBinding.titleBar.visibility = View.GONE
                mBinding.llErrorView.visibility = View.GONE
                supportFragmentManager.beginTransaction().apply {
                    // Only the "game" category inspects the payload for a lucky-bag config.
                    // "physical" and every other category get RoundDetailFragment.
                    val tmp = if (skuCategory == "game") {
                        var configBean: JudgeLuckyBagBean? = null
                        // Parse failures are swallowed, so configBean stays null and the game
                        // falls back to SkuDetailFragment2.
                        try {
                            val configType = object : TypeToken<JudgeLuckyBagBean?>() {}.type
                            configBean =
                                Gson().fromJson(it, configType) as? JudgeLuckyBagBean
                        } catch (e: Exception) {
                        }
                        // A lucky bag needs both key_type "bundle_key" and sale_kind "lucky_bag".
                        // For example, sale_kind "normal" goes to SkuDetailFragment2.
                        if (configBean?.key_type == "bundle_key" && configBean?.sale_kind == "lucky_bag") {
                            LuckyBagFragment.newInstance(skuId, mViewModel.realmName, it)
                        } else {
                            SkuDetailFragment2.newInstance(skuId, it, mViewModel.realmName)
                                .setFinishListener(object : FinishActivityListener {
                                    override fun toFinish() {
                                        finish()
                                    }
                                })
                        }

                    } else if (skuCategory == "physical") {
                        RoundDetailFragment.newInstance(skuId, it, mViewModel.realmName)
                            .setFinishListener(object : FinishActivityListener {
                                override fun toFinish() {
                                    finish()
                                }
                            })
                    } else {
                        RoundDetailFragment.newInstance(skuId, it, mViewModel.realmName)
                            .setFinishListener(object : FinishActivityListener {
                                override fun toFinish() {
                                    finish()
                                }
                            })
                    }

                    // "game" uses the tag "skuDetailFragment2" even when the fragment is a
                    // LuckyBagFragment.
                    val tag = if (skuCategory == "game") {
                        "skuDetailFragment2"
                    } else if (skuCategory == "physical") {
                        "roundDetailFragment"
                    } else {
                        "roundDetailFragment"
                    }

                    // Each emission replaces the fragment shown before, also one the system
                    // restored. State-loss commit lets a result that arrives after
                    // onSaveInstanceState still be shown.
                    replace(
                        R.id.detail_container, tmp, tag
                    ).commitAllowingStateLoss()

                }
            }
        }
    }

    override fun onBackPressed() {
        // When the video manager handles back to leave full-screen playback, the activity stays
        // open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        // Finishes directly instead of calling super.onBackPressed.
        finish()
    }
}
