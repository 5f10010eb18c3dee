/*
 * Shows a list of SKUs for a caller-given price range so the user can add items to the cart.
 * Callers start it through launchBy with the range and a list of SKU ids to exclude. initView
 * reads these back from the intent, checks them, and wires the refresh layout, adapter and click
 * callbacks. createObserve then subscribes to the view model's LiveData and starts the first load.
 * Each successful add-to-cart appends the id to an in-memory list and rewrites the activity result
 * with the whole list, so the caller receives every id added during the visit.
 */
package com.priritia.sonkwoandroid.cart.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.PieceCouponSkuListBinding
import com.priritia.sonkwoandroid.cart.adapter.PieceCouponSkuListAdapter
import com.priritia.sonkwoandroid.cart.model.PieceCouponSkuViewModel
import com.priritia.sonkwoandroid.common.activity.DetailContainerActivity
import com.priritia.sonkwoandroid.search.bean.SearchResultSku

/**
 * 凑单 商品页面
 */
@Deprecated("UI 改版，使用 PieceCouponSkuListActivity2")
class PieceCouponSkuListActivity: BaseActivity<PieceCouponSkuViewModel, PieceCouponSkuListBinding>(R.layout.activity_piece_coupon_sku_list) {

    companion object{
        fun launchBy(
            activity: Activity? = null,
            fragment: Fragment? = null,
            priceRangeStart: Int,
            priceRangeEnd: Int,
            invalidSkuId: List<Int>,
            requestCode: Int,
        ){
            // Invalid ranges are dropped silently: nothing starts when either bound is negative or
            // the end is not greater than the start, so 100..100 is rejected.
            if(priceRangeStart >=0 && priceRangeEnd >= 0 && priceRangeEnd > priceRangeStart){
                // Ids are carried as strings so initView can read them back with
                // getStringArrayListExtra.
                val invalidStringList = mutableListOf<String>()
                invalidSkuId.forEach {
                    invalidStringList.add(it.toString())
                }
                val bundle = bundleOf(
                    KEY_PRICE_RANGE_START to priceRangeStart,
                    KEY_PRICE_RANGE_END to priceRangeEnd,
                    KEY_INVALID_SKU_ID to invalidStringList
                )

                // activity wins when both are given; if neither is given, nothing is started.
                if(activity != null){
                    ActivityUtils.startActivityForResult(bundle, activity, PieceCouponSkuListActivity::class.java, requestCode)
                }else if (fragment != null){
                    ActivityUtils.startActivityForResult(bundle, fragment, PieceCouponSkuListActivity::class.java, requestCode)
                }

            }
        }

        private const val KEY_PRICE_RANGE_START = "key_price_range_start"
        private const val KEY_PRICE_RANGE_END = "key_price_range_end"
        private const val KEY_INVALID_SKU_ID = "key_invalid_sku_id"
        // 加入购物车的 skuId 更新到 result bundle 里
        const val KEY_RESULT_ADDED_CART_IDS = "key_result_added_cart_ids"
    }

    /**
     * A missing extra reads as 0 here, which fails the range check in initView.
     */
    private var priceRangeStart = 0
    private var priceRangeEnd = 0
    private val invalidSkuIdList : MutableList<String> by lazy {
        mutableListOf()
    }
    private val listAdapter : PieceCouponSkuListAdapter by lazy {
        PieceCouponSkuListAdapter()
    }
    /**
     * Ids confirmed by addCartResult during this screen's life. onAddCartClicked uses them to
     * reject repeat adds, and the activity result sends back the full list.
     */
    private val addedSkuIds : MutableList<Int> by lazy {
        mutableListOf<Int>()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        priceRangeStart = intent?.getIntExtra(KEY_PRICE_RANGE_START, 0) ?: 0
        priceRangeEnd = intent?.getIntExtra(KEY_PRICE_RANGE_END, 0) ?: 0

        // Same rule as launchBy, applied again because the values are read back independently; a
        // start without extras reads 0 and 0 and finishes at once.
        if(priceRangeStart < 0 || priceRangeEnd < 0 || priceRangeEnd <= priceRangeStart){
            finish()
            return
        }

        // Without this extra the exclusion list stays empty.
        intent?.getStringArrayListExtra(KEY_INVALID_SKU_ID)?.let {
            invalidSkuIdList.clear()
            invalidSkuIdList.addAll(it)
        }


        mBinding.titleBar.setCenterTitleText(resources.getString(R.string.piece_coupon))

        mBinding.srlRefresh.setEnableRefresh(true)
        // The whole list arrives in one request, so paging is off and pull-to-refresh simply
        // reloads it.
        mBinding.srlRefresh.setEnableLoadMore(false)
        mBinding.srlRefresh.setOnRefreshListener {
            loadData()
        }

        mBinding.rvSkuList.layoutManager = LinearLayoutManager(this)
        mBinding.rvSkuList.adapter = listAdapter

        // Appends a white footer with a 30dp left margin after the list items.
        listAdapter.addFooterView(FrameLayout(this@PieceCouponSkuListActivity).apply {
            id = View.generateViewId()
            val params = viewGroupParams().apply {
                leftMargin = 30.dp.toInt()
            }
            layoutParams = params ?: viewGroupParams()
            background = ColorDrawable(resources.getCompatColor(R.color.white))
        })

        listAdapter.setCallback(
            object : PieceCouponSkuListAdapter.Companion.AddCartCallback{
                override fun onAddCartClicked(item: SearchResultSku, v: View) {
                    val skuId = item.id

                    // 如果已加入购物车，退出
                    if(addedSkuIds.contains(item.id)){
                        ToastUtil.showToast(this@PieceCouponSkuListActivity, "已加入购物车")
                        return
                    }

                    // The dialog is hidden again by either the addCartResult or the errorResponse
                    // observer.
                    this@PieceCouponSkuListActivity.showLoadingDialog()
                    mViewModel.addGameCart(item)

                    val extras =  mutableMapOf(
                        "page_name" to "group_order",
                        "sku_id" to skuId.toString()
                    )
                    // sale_price is added only for items that support cash pay; any exception
                    // while reading it is swallowed so the event is still posted.
                    try {
                        if(item.support_cash_pay){
                            extras["sale_price"] = item.sale_price.toString()
                        }
                    } catch (e: Exception) {
                    }
                    // The event is posted on the tap, before the add-to-cart result is known.
                    Tracker.postTrackTryDirectly(
                        "addcart_button_click",
                        extras
                    )
                }

                override fun onSkuClicked(item: SearchResultSku, v: View) {
                    toDetailPage(item)
                }
            }
        )
    }

    override fun createObserve() {
        super.createObserve()

        // If initView finished because of a bad range, no observers are attached and no request is
        // made.
        if (isFinishing) {
            return
        }

        mViewModel.skuListData.observe(this) {
            hideLoading(1.0)

            try {
                mBinding.srlRefresh.finishRefresh()
            } catch (e: Exception) {
            }

            // An empty result is mapped to null and takes the empty-view branch; the adapter's
            // list is replaced only when the result has items.
            val it = it.ifEmpty { null }
            if (it != null) {
                listAdapter.setList(it)
            } else {
                listAdapter.setEmptyView(
                    mBinding.rvSkuList.getEmptyView("暂无可凑单商品")
                )
            }
        }
        mViewModel.addCartResult.observe(this) {
            hideLoading(1.0)

            // 添加成功需要把 id 返回给调用方
            if(it.first) {
                ToastUtil.showToast(this, "加入购物车成功")

                // second goes into addedSkuIds, which onAddCartClicked compares against item.id.
                val id = it.second
                addedSkuIds.add(id)
                // The result is rebuilt with the whole array each time, so after adding 12 and
                // then 34 the caller receives [12, 34] under KEY_RESULT_ADDED_CART_IDS.
                val intent = Intent().apply {
                    putExtra(KEY_RESULT_ADDED_CART_IDS, addedSkuIds.toIntArray())
                }
                setResult(Activity.RESULT_OK, intent)
            }
        }
        mViewModel.errorResponse.observe(this){
            hideLoading(1.0)

            try {
                mBinding.srlRefresh.finishRefresh()
            } catch (e: Exception) {
            }
            // A failure shows a network-error view whose retry runs loadData again.
            listAdapter.setEmptyView(
                mBinding.rvSkuList.getNetErrorView {
                    loadData()
                }
            )
        }

        // The first load starts only after all three observers are attached.
        loadData()
    }

    private fun loadData(){
        showLoadingDialog()
        // Sends the inclusive range start..end, so 0 and 50 becomes 0..50, along with the ids to
        // exclude.
        mViewModel.getPieceCouponSkuList(
            priceRangeStart .. priceRangeEnd,
            invalidSkuIdList
        )
    }
    private fun toDetailPage(sku: SearchResultSku) {
        val id = sku.id
        DetailContainerActivity.launch(
            this,
            null,
            mutableMapOf<String, String>().apply {
                // The realm falls back to "abroad" when area is null or empty.
                put("realm_name_key", sku.area?.let { it.ifEmpty { null } ?: "abroad" } ?: "abroad")
            },
            mutableMapOf<String, String>().apply {
                put("only_id_map_key", id.toString())
            },
        )
    }

}
