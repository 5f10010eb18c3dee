/*
 * Drives a cart list of physical SKUs: a sectioned adapter holds the selectable items, and a
 * footer view holds items that can no longer be bought. View-model LiveData refills the allData,
 * monthData and discountData lists. refreshBottomPrice and showPrice then rebuild the selected
 * ids, total price and count. showPrice asks the view model for the best coupon, whose result
 * comes back through optimalCoupon into setCouponState to redraw the bottom bar. A LoadingBean
 * event switches manage mode, where the pay button becomes a delete button and footer items become
 * selectable. Checkout runs getMyAddress, then myAddressResult, then pay, and may claim a coupon
 * before jumpOder. EventBus registration in initView must be paired with unregistering in
 * onDestroy.
 */
package com.priritia.sonkwoandroid.cart.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.ext.getNetErrorViewTop
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.bean.GiftPack
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.FragmentCartBinding
import com.priritia.sonkwoandroid.CallBack.SubChange
import com.priritia.sonkwoandroid.cart.activity.ShoppingCartActivity
import com.priritia.sonkwoandroid.cart.adapter.PhysicalAdapter
import com.priritia.sonkwoandroid.cart.adapter.ProInvalidAdapter
import com.priritia.sonkwoandroid.cart.bean.CartProSku
import com.priritia.sonkwoandroid.cart.bean.CartToRefreshOrder
import com.priritia.sonkwoandroid.cart.bean.LoadingBean
import com.priritia.sonkwoandroid.cart.bean.NoDataBean
import com.priritia.sonkwoandroid.cart.model.PhysicalListModel
import com.priritia.sonkwoandroid.dialog.QuanDialog
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal

class PhysicalAllSkuFragment : BaseFragment<PhysicalListModel, FragmentCartBinding>(R.layout.fragment_cart), View.OnClickListener {
    /**
     * Footer view built once in initView and reused for every invalid-item update; lateinit, so no
     * observer may touch it before initView has run.
     */
    private lateinit var invalidView: View
    /**
     * The list's animator is cached so change animations can be turned off after a swipe delete;
     * it stays null if the list has no animator.
     */
    private var listAnimator: SimpleItemAnimator? = null
    /**
     * Mirrors the bottom check box. In manage mode it also requires every invalid item to be
     * selected; outside manage mode only the all and month sections count.
     */
    var allCheck = false
    /**
     * Number of selected lines shown in the pay or delete button label; only showPrice changes it.
     */
    private var mCurrentPayNum = 0
    /**
     * Guards addFooterView so the invalid-item footer is attached to phyAdapter only once, however
     * many times proInvalidBean fires.
     */
    private var isAddedFoot = false
    internal var isDiscount = false
    /**
     * jumpArea and jumpType are set in pay() before any coupon claim, because the getCouponLeft
     * observer reads them later to call jumpOder.
     */
    private var jumpArea = ""
    private var jumpType = ""
    /**
     * Whether the invalid-item list inside the footer is expanded; toggled by the footer switch
     * and forced by manage-mode events.
     */
    private var isOpenInvalid = false
    internal var isFromUser = false
    /**
     * Set by pull-to-refresh and by new-order events so that the next pageProAll or pageProCount
     * result stops the refresh animation once, then clears itself.
     */
    private var needRefresh = false
    internal var isUseCoupon = false

    //区域码
    internal var area = ""

    //使用的优惠券
    internal var couponId = 0

    //领取的优惠券
    internal var giftId = 0

    //使用优惠券的优惠
    internal var couponPrice = ""

    //使用优惠券后的价格
    internal var optimalPrice = 0.0.toBigDecimal()

    //全部 limit 商品为选中状态
    var isProAllSelected = false

    //限定 月卡商品为选中状态
    var isProMonthSelected = false

    //失效 商品为选中状态
    private var isProInvalidAllSelected = false
    /**
     * Bottom-bar coupon mode used by setCouponState and pay: 1 means a coupon must be claimed
     * first, 2 means a held coupon is used, 3 means no coupon. It starts at 3.
     */
    internal var couponType = 3
    /**
     * isClickAdd chooses +1 or -1 when getReduceResult applies a quantity change; isClickMonth
     * chooses adapter item 1 instead of 0 in both getReduceResult and slideDeletePro.
     */
    var isClickAdd = false
    var isClickMonth = false
    /**
     * Makes the visitPage event post only on the first multiListResult, not on every reload.
     */
    private var isTracked = false
    /**
     * Manage mode, copied from LoadingBean events; it switches the button to delete and lets
     * invalid items count toward selection.
     */
    private var isManage = false
    /**
     * Stays -1 until myAddressResult delivers a value other than -1; it is passed to every
     * jumpOder call.
     */
    private var addressId = -1
    /**
     * Ids, as strings, of the currently selected lines. This is the single source for checkout,
     * batch delete and the coupon calculation in showPrice.
     */
    private val idPayList = mutableListOf<String>()

    //选中商品总金额
    private var mCurrentPrice = 0.0.toBigDecimal()

    //全部
    private val phyAdapter by lazy {
        // Built lazily with the fragment itself so the adapter can call back into it, for example
        // showPrice, putSelectState and the public fields.
        PhysicalAdapter(this)
    }

    //限定失效
    private val proInvalidAdapter by lazy {
        ProInvalidAdapter()
    }



    /**
     * Wires the list, pull-to-refresh and click listeners, then shows the loading dialog and
     * starts the first data load.
     */
    override fun initView() {
        // Registered here for LoadingBean and CartToRefreshOrder; onDestroy unregisters it.
        EventBus.getDefault().register(this)

        mBinding.run {
            switchCount.isSelected = false
            invalidView = invalidView()
            tvToSku.setOnClickListener {
                MainActivity.launch(requireContext(), true)
            }
            cartList.let {
                it.layoutManager = LinearLayoutManager(requireContext())
                it.adapter = phyAdapter
                // The safe cast leaves listAnimator null when the RecyclerView has no item
                // animator.
                listAnimator = it.itemAnimator as SimpleItemAnimator?
            }
        }

        mBinding.refreshLayout.run {
            setEnableLoadMore(false)
            setOnRefreshListener {
                // multiList is cleared before reloading, and selectIdMap is passed, so the reload
                // restores the current selection instead of appending to old rows.
                mViewModel.multiList.clear()
                needRefresh = true
                mViewModel.setProData(true,selectIdMap)
            }
        }
        mBinding.run {
            llCheckAll.setOnClickListener(this@PhysicalAllSkuFragment)
            tvPayOrDel.setOnClickListener(this@PhysicalAllSkuFragment)
            switchCount.setOnClickListener(this@PhysicalAllSkuFragment)
        }

        // The first load passes no selection map; hideLoading runs in the result observers.
        mViewModel.run {
            showLoadingDialog()
            getRecShow()
            setProData()
        }
    }

    /**
     * Recomputes the three section flags from the item states. An empty section counts as fully
     * selected, and the invalid section only counts in manage mode. Example: allData with two
     * items, one unselected, gives isProAllSelected false, so allCheck is false even if monthData
     * is all selected.
     */
    private fun setCheckAll() {
        if (allData.isNotEmpty()) {
            for (i in allData.indices) {
                // Stops at the first unselected item, so the flag is true only when every item is
                // selected.
                if (!allData[i].isSelected) {
                    isProAllSelected = false
                    break
                } else {
                    isProAllSelected = true
                }
            }
        } else {
            isProAllSelected = true
        }
        if (monthData.isNotEmpty()) {
            for (i in monthData.indices) {
                if (!monthData[i].isSelected) {
                    isProMonthSelected = false
                    break
                } else {
                    isProMonthSelected = true
                }
            }
        } else {
            isProMonthSelected = true
        }
        // Outside manage mode the invalid items are forced to count as selected so they never
        // block the check box.
        if (isManage) {
            if (proInvalidAdapter.data.isNotEmpty()) {
                for (i in proInvalidAdapter.data.indices) {
                    if (!proInvalidAdapter.data[i].isSelected) {
                        isProInvalidAllSelected = false
                        break
                    } else {
                        isProInvalidAllSelected = true
                    }
                }
            } else {
                isProInvalidAllSelected = true
            }
        } else {
            isProInvalidAllSelected = true
        }
        allCheck = isProAllSelected && isProMonthSelected && isProInvalidAllSelected
        mBinding.check.isSelected = allCheck
    }


    /**
     * Attaches one observer per view-model result; together they keep the lists, selection, price
     * and bottom bar in step with server responses.
     */
    override fun createObserve() {
        super.createObserve()
        mViewModel.run {
            myAddressResult.observe(viewLifecycleOwner) {
                // A -1 result keeps the previous addressId, but pay() runs in both cases, so
                // checkout continues even without a new address.
                if (it != -1) {
                    addressId = it!!
                }
                pay()
            }
            // On a load failure the list shows the network-error view, whose retry reloads. The
            // cart is reported empty to the activity and to other subscribers, and llEmpty is
            // hidden so the two empty states do not overlap.
            errorResponse.observe(viewLifecycleOwner) {
                mBinding.refreshLayout.finishRefresh()
                ShoppingCartActivity.isProAllEmpty = true
                EventBus.getDefault().post(NoDataBean(true))
                phyAdapter.setEmptyView(mBinding.cartList.getNetErrorViewTop {
                    mViewModel.setProData()
                })
                if (mBinding.llEmpty.visibility == View.VISIBLE) {
                    mBinding.llEmpty.visibility = View.GONE
                }
            }
            getcouponResult.observe(viewLifecycleOwner) { couponList ->
                couponList?.let {
                    if (it.isNotEmpty()) {
                        // Passes 2/3 to QuanDialog when more than two coupons arrive, otherwise
                        // 1/3; for example, three coupons give 2/3.
                        val radio = if (it.size > 2) {
                            2f / 3f
                        } else {
                            1f / 3f
                        }
                        QuanDialog.newInstance(radio, it as MutableList<GiftPack>)
                            .setQueueDialogListener(object : QuanDialog.QueueDialogClickListener {
                                override fun confirm(position: Int) {
                                    // After a coupon is chosen, the list is reloaded with
                                    // selectIdMap so the selection survives.
                                    mViewModel.multiList.clear()
                                    mViewModel.setProData(true, selectIdMap)
                                }
                            }).show(childFragmentManager)
                    } else {
                        ToastUtil.showToast(requireContext(), "暂无优惠券可领")
                    }
                }
            }
            // Handles the result of deleting the single line at clickProposition: tracks it,
            // removes it locally and corrects the totals without a full reload.
            slideDeletePro.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                if (it) {
                    if (deleteProId.isNotEmpty()) {
                        val page = if (mBinding.switchCount.isSelected) "cartlist_physical_drop"
                        else "cartlist_physical_total"
                        Tracker.setTrackNode(
                            this@PhysicalAllSkuFragment,
                            TrackNode(
                                Pair("page_name", page),
                                Pair("sku_id", deleteProId[0]),
                                Pair("sku_site", "native")
                            )
                        )
                        Tracker.postTrack(this@PhysicalAllSkuFragment, "my_cartDeleteSku")
                    }
                    ToastUtil.showToast(requireContext(), "删除成功")
                    // Tells the count tab about the first deleted id so it can drop the same line.
                    deleteProId.firstOrNull()?.let { numListener?.update(it.toInt()) }
                    SubChange.get().updateUserInfoMsg = false
                    if (isClickMonth) {
                        val bean = phyAdapter.getItem(1).bean
                        // Returns early when clickProposition is not a valid index in the section,
                        // for example the default -1, leaving the totals untouched.
                        if (bean.getOrNull(clickProposition) == null) {
                            return@observe
                        }
                        // Only a selected line contributes to the totals. Its priceMap entry is
                        // dropped, and price times quantity is subtracted with a count of 1; for
                        // example, price 10 and quantity 2 subtract 20.
                        if (bean[clickProposition].isSelected) {
                            if (priceMap.containsKey(bean[clickProposition].sku.id.toString())) {
                                priceMap.remove(bean[clickProposition].sku.id.toString())
                            }
                            showPrice(
                                bean[clickProposition].sku.price.toDouble() * bean[clickProposition].quantity,
                                "reduce",
                                1,
                                deleteProId
                            )
                        }
                        // Rows are removed from the adapter's own section list, and monthData is
                        // rebuilt from it so both stay identical.
                        bean.remove(bean[clickProposition])
                        monthData.clear()
                        monthData.addAll(bean)
                        phyAdapter.notifyItemChanged(1)
                        // Recomputes the month flag from the remaining rows. If the section is now
                        // empty, the loop does not run and the flag keeps its previous value.
                        for (i in phyAdapter.getItem(1).data.indices) {
                            if (!phyAdapter.getItem(1).data[i].isSelected) {
                                isProMonthSelected = false
                                break
                            }
                            isProMonthSelected = true
                        }
                    } else {
                        val bean = phyAdapter.getItem(0).bean
                        if (bean.getOrNull(clickProposition) == null) {
                            return@observe
                        }
                        if (bean[clickProposition].isSelected) {
                            if (priceMap.containsKey(bean[clickProposition].sku.id.toString())) {
                                priceMap.remove(bean[clickProposition].sku.id.toString())
                            }
                            showPrice(
                                bean[clickProposition].sku.price.toDouble() * bean[clickProposition].quantity,
                                "reduce",
                                1,
                                deleteProId
                            )
                        }
                        bean.remove(bean[clickProposition])
                        allData.clear()
                        allData.addAll(bean)
                        phyAdapter.notifyItemChanged(0)
                        for (i in bean.indices) {
                            if (!bean[i].isSelected) {
                                isProAllSelected = false
                                break
                            }
                            isProAllSelected = true
                        }
                    }
                    allCheck = isProAllSelected && isProMonthSelected && isProInvalidAllSelected
                    mBinding.check.isSelected = allCheck
                    // Change animations are turned off so the rebound section does not flash.
                    listAnimator?.supportsChangeAnimations = false
                    // When every section is empty, a full reload is requested so the view model
                    // can report the empty state.
                    if (allData.isEmpty() && monthData.isEmpty() && proInvalidAdapter.data.isEmpty()) {
                        mViewModel.multiList.clear()
                        mViewModel.setProData()
                    }
                } else {
                    ToastUtil.showToast(requireContext(), "删除失败，请稍后重试")
                }
            }
            // Replaces the adapter rows, then copies each section's items by item type: 3 into
            // allData, 4 into monthData and 6 into discountData. Only discountData is appended to
            // without clearing first.
            multiListResult.observe(viewLifecycleOwner) { data ->
                //商品信息
                data?.let {
                    phyAdapter.setList(it)
                    for (i in it.indices) {
                        when (it[i].itemType) {
                            3 -> {
                                allData.clear()
                                allData.addAll(phyAdapter.getItem(i).bean)
                            }
                            4 -> {
                                monthData.clear()
                                monthData.addAll(phyAdapter.getItem(i).bean)
                            }
                            6 -> {
                                discountData.addAll(phyAdapter.getItem(i).bean)
                            }
                        }
                    }
                    // Totals are rebuilt from the fresh items rather than adjusted, so any earlier
                    // drift in price or count is discarded.
                    refreshBottomPrice()
                }
                hideLoading(1.0)
                if (!isTracked) {
                    val page =
                        if (mBinding.switchCount.isSelected) "cartlist_physical_drop"
                        else "cartlist_physical_total"
                    Tracker.setTrackNode(this@PhysicalAllSkuFragment, TrackNode(Pair("page_name", page)))
                    Tracker.postTrack(this@PhysicalAllSkuFragment, "visitPage")
                    isTracked = true
                }
            }
            // A true result means the cart has no items: the empty state is shown and the invalid
            // footer hidden.
            pageProAll.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                if (needRefresh) {
                    needRefresh = false
                    mBinding.refreshLayout.finishRefresh()
                }
                if (it) {
                    isProAllSelected = true
                    noData(true)
                    invalidView.visibility = View.GONE
                } else {
                    noData(false)
                }
            }
            pageProCount.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                if (needRefresh) {
                    needRefresh = false
                    mBinding.refreshLayout.finishRefresh()
                }
                // The bottom button bar follows the boolean directly: visible when true, gone when
                // false.
                mBinding.llBtnBottom.visibility = if (it) View.VISIBLE else View.GONE
            }
            // Handles a batch delete result: clears the deleted ids from the selection, resets the
            // totals, reloads and posts tracking. A null list means failure.
            clickDelProResult.observe(viewLifecycleOwner) {
                it?.let { list ->
                    val deletedIds = ArrayList(idPayList)
                    for (i in idPayList.indices) {
                        putSelectState(idPayList[i].toInt(), false)
                    }
                    priceMap.clear()
                    showPrice(0.0, "show", 0, ArrayList())
                    mViewModel.multiList.clear()
                    mViewModel.setProData()
                    SubChange.get().updateUserInfoMsg = false
                    if (list.isEmpty()) {
                        noData(true)
                    }
                    ToastUtil.showToast(requireContext(), "删除成功")
                    numListener?.clickDelete()
                    val page = if (mBinding.switchCount.isSelected) "cartlist_physical_drop"
                    else "cartlist_physical_total"
                    val param = StringBuilder()
                    for (id in deletedIds) {
                        param.append("$id,")
                    }
                    Tracker.setTrackNode(
                        this@PhysicalAllSkuFragment,
                        TrackNode(
                            Pair("page_name", page),
                            Pair("sku", param.toString()),
                            Pair("sku_site", "native")
                        )
                    )
                    Tracker.postTrack(this@PhysicalAllSkuFragment, "my_cartManageDelete")
                } ?: let {
                    ToastUtil.showToast(requireContext(), "删除失败")
                }
            }
            // Applies a confirmed quantity change to the line at clickProposition in section 0, or
            // in section 1 when isClickMonth is set. An empty or null result shows a failure
            // toast.
            getReduceResult.observe(viewLifecycleOwner) { limitList ->
                if (!limitList.isNullOrEmpty()) {
                    val bean: MutableList<CartProSku>
                    val position: Int
                    bean = if (isClickMonth) {
                        position = 1
                        phyAdapter.getItem(position).bean
                    } else {
                        position = 0
                        phyAdapter.getItem(position).bean
                    }
                    // This index is not range-checked here, unlike in slideDeletePro.
                    val cartProSku = bean[clickProposition]
                    val oldQuantity = cartProSku.quantity
                    // A line flagged as over quota jumps to account_buy_limit, or to
                    // sellable_count when that limit is null, and loses the flag. Otherwise the
                    // quantity steps by one and stays choosable only while it does not exceed
                    // sellable_count.
                    if (cartProSku.isQuota) {
                        cartProSku.quantity = cartProSku.sku.account_buy_limit ?: cartProSku.sku.inventory.sellable_count
                        cartProSku.changeLimit = "限购${cartProSku.quantity}个，已修改至最大可购数量"
                        cartProSku.isCanChoose = true
                        cartProSku.isQuota = false
                    } else {
                        cartProSku.changeLimit = ""
                        cartProSku.quantity =
                            if (isClickAdd) cartProSku.quantity + 1 else cartProSku.quantity - 1
                        numListener?.update(cartProSku.sku.id, cartProSku.quantity)
                        cartProSku.isCanChoose =
                            cartProSku.quantity <= cartProSku.sku.inventory.sellable_count
                    }
                    // For a selected line, only the difference is passed on; for example, price
                    // 10.5 with quantity going from 2 to 3 calls showPrice(10.5, "add"). Equal
                    // quantities count as "add" with zero price.
                    if (cartProSku.isSelected) {
                        val type = if (cartProSku.quantity >= oldQuantity) "add" else "reduce"
                        priceMap[cartProSku.sku.id.toString()] = StringUtils.getNumRoundValue(cartProSku.sku.price.toDouble() * cartProSku.quantity, 2, true)
                        // The unit price times the change in quantity is passed. The priceMap
                        // entry, however, holds the full rounded line total.
                        showPrice(cartProSku.sku.price.toDouble() * Math.abs(cartProSku.quantity - oldQuantity), type, 0, ArrayList())
                    }
                    mBinding.cartList.itemAnimator?.let {
                        (it as SimpleItemAnimator).supportsChangeAnimations = false
                    }
                    phyAdapter.notifyItemChanged(position)
                } else {
                    ToastUtil.showToast(requireContext(), "操作失败，请稍后重试")
                }
            }
            purchaseTip.observe(viewLifecycleOwner) {
                mBinding.llMention.visibility = View.VISIBLE
                mBinding.tvTip.text = it
            }
            // An empty list is treated as a successful claim and checks out with couponId. Any
            // other list checks out with -1, meaning no coupon, in both cases using the area and
            // type saved by pay().
            getCouponLeft.observe(viewLifecycleOwner) { data ->
                context?.let {
                    if (data.isEmpty()) {
                        ToastUtil.showToast(it, "已自动帮您领取1张优惠券")
                        mViewModel.jumpOder(
                            jumpType,
                            jumpArea,
                            couponId,
                            it,
                            idPayList,
                            addressId
                        )
                        ObnotroLogUtil.i("购物车自动领券", "领券$giftId 结算: 当前用到的优惠券id为$couponId")
                    } else {
                        ToastUtil.showToast(it, "领券未成功")
                        mViewModel.jumpOder(
                            jumpType,
                            jumpArea,
                            -1,
                            it,
                            idPayList,
                            addressId
                        )
                    }
                }
            }
            // Copies the best-coupon result into the fragment fields and redraws the bottom bar.
            // Both amounts are scaled to two places HALF_UP, so 12.345 becomes 12.35. giftId is
            // kept from before when the coupon already belongs to the user.
            optimalCoupon.observe(viewLifecycleOwner) { bean ->
                bean?.run {
                    isDiscount = this.discountType != ""
                    couponPrice = this.price.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                    this@PhysicalAllSkuFragment.area = this.area
                    this@PhysicalAllSkuFragment.optimalPrice = this.optimalPrice.setScale(2, BigDecimal.ROUND_HALF_UP)
                    this@PhysicalAllSkuFragment.isFromUser = this.isFromUser
                    if (!this.isFromUser) {
                        this@PhysicalAllSkuFragment.giftId = this.giftId
                    }
                    this@PhysicalAllSkuFragment.couponId = this.couponId
                    couponType = this.type
                    // Types 1 and 2 count as using a coupon; type 3 does not.
                    isUseCoupon = couponType != 3
                    setCouponState(couponType)
                    hideLoading(1.0)
                }
            }
            // When getOptimalCoupon returns false, the bar falls back to the no-coupon state (type
            // 3) and the loading dialog is closed here.
            getCouponResult.observe(viewLifecycleOwner) {
                if (it) {
                    if (getOptimalCoupon(0.0.toBigDecimal(), true)) {
                    } else {
                        hideLoading(1.0)
                        isUseCoupon = false
                        couponType = 3
                        setCouponState(3)
                    }
                }
            }
            // A non-empty result rebuilds the rows through setProList with the current selection.
            // In manage mode, deleteProId is refilled with the still-selected invalid items, which
            // are then taken off the totals. An empty result shows the empty state, and null shows
            // the footer again with a failure toast.
            deleteProResult.observe(viewLifecycleOwner) { list ->
                list?.let {
                    if (it.isNotEmpty()) {
                        setProList(it as MutableList<CartProSku>, this@PhysicalAllSkuFragment.selectIdMap)
                        if (isManage) {
                            deleteProId.clear()
                            for (i in proInvalidAdapter.data) {
                                if (i.isSelected) {
                                    deleteProId.add(i.sku.id.toString())
                                }
                            }
                            if (deleteProId.isNotEmpty()) {
                                showPrice(0.0, "reduce", deleteProId.size, deleteProId)
                            }
                        }
                    } else {
                        noData(true)
                    }
                    ToastUtil.showToast(requireContext(), "删除成功")
                    SubChange.get().updateUserInfoMsg = false
                    invalidView.visibility = View.GONE
                    Tracker.setTrackNode(
                        this@PhysicalAllSkuFragment,
                        TrackNode(Pair("page_name", PhysicalAllSkuFragment::class.simpleName.toString()))
                    )
                    Tracker.postTrack(this@PhysicalAllSkuFragment, "my_cartClear")
                } ?: let {
                    invalidView.visibility = View.VISIBLE
                    ToastUtil.showToast(requireContext(), "删除失败，请稍后重试")
                }
            }
            // Invalid items inherit the current manage flag before being shown. The footer label
            // shows the count, and the footer is added once and made visible. An empty list hides
            // the footer and marks that section as fully selected.
            proInvalidBean.observe(viewLifecycleOwner) { mList ->
                hideLoading(1.0)
                mList?.let {
                    if (it.isNotEmpty()) {
                        for (i in it) {
                            i.isManage = isManage
                        }
                        proInvalidAdapter.setList(it)
                        invalidView.findViewById<TextView>(R.id.tv_invalid).text = "已隐藏${it.size}个失效商品"
                        if (!isAddedFoot) {
                            isAddedFoot = true
                            phyAdapter.addFooterView(invalidView)
                        }
                        invalidView.visibility = View.VISIBLE
                    } else {
                        isProInvalidAllSelected = true
                        invalidView.visibility = View.GONE
                    }
                }
            }

            // Redraws the bar with the stored couponType without changing any coupon fields.
            optimalCouponEvent.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                setCouponState(couponType)
            }
        }
    }

    /**
     * Rebuilds priceMap, the selected ids, the total and the count from the item flags. For
     * example, selected lines at "5" times 2 and "3" times 1 give price 13.0 and count 2. Items
     * with an empty price string are skipped. In manage mode, selected invalid items add to the
     * count and ids but not to the price.
     */
    private fun refreshBottomPrice() {
        val delete = ArrayList<String>()
        priceMap.clear()
        var price = 0.0
        var num = 0
        allData.forEach {
            if (it.isSelected && it.sku.price != "") {
                price += (it.sku.price.toDouble() * it.quantity)
                num++
                delete.add(it.sku.id.toString())
                priceMap[it.sku.id.toString()] = StringUtils.getNumRoundValue(it.sku.price.toDouble() * it.quantity, 2, true)
            }
        }
        monthData.forEach {
            if (it.isSelected && it.sku.price != "") {
                price += (it.sku.price.toDouble() * it.quantity)
                num++
                delete.add(it.sku.id.toString())
                priceMap[it.sku.id.toString()] = StringUtils.getNumRoundValue(it.sku.price.toDouble() * it.quantity, 2, true)
            }
        }
        if (isManage) {
            proInvalidAdapter.data.forEach {
                if (it.isSelected) {
                    num++
                    delete.add(it.sku.id.toString())
                }
            }
        }
        // Sends the totals through showPrice with "show", which replaces rather than adds, then
        // syncs the check box flags.
        showPrice(price, "show", num, delete)
        setCheckAll()
    }


    /**
     * 显示空态
     *
     * @param empty true,空态显示
     */
    private fun noData(empty: Boolean) {
        // The static flag lets the activity and the switchCount handler know the cart is empty.
        // NoDataBean tells other subscribers the same.
        ShoppingCartActivity.isProAllEmpty = empty
        EventBus.getDefault().post(NoDataBean(empty))
        mBinding.run {
            if (empty) {
                llBtnBottom.visibility = View.GONE
                llEmpty.visibility = View.VISIBLE
            } else {
                llBtnBottom.visibility = View.VISIBLE
                llEmpty.visibility = View.GONE
                check.isSelected = allCheck
                // On the non-empty path, the bar is redrawn so the price and button label match
                // the current coupon mode.
                setCouponState(couponType)
            }
        }
    }


    /**
     * 设置优惠券状态
     *
     * @param type type
     */
    internal fun setCouponState(type: Int) {
        mBinding.run {
            when (type) {
                //领取优惠券
                1 -> {
                    if (isManage) {
                        tvUseCoupon.visibility = View.GONE
                        tvPayOrDel.text = "删除(${mCurrentPayNum})"
                        llAllPrice.visibility = View.GONE
                    } else {
                        tvUseCoupon.visibility = if (idPayList.isEmpty()) View.GONE else View.VISIBLE
                        llAllPrice.visibility = View.VISIBLE
                        tvPrice.text = "￥${optimalPrice}"
                        tvUseCoupon.text = "优惠券：-￥$couponPrice"
                        tvPayOrDel.text = "领券下单(${mCurrentPayNum})"
                    }
                }
                //使用优惠券
                2 -> {
                    if (isManage) {
                        tvUseCoupon.visibility = View.GONE
                        tvPayOrDel.text = "删除(${mCurrentPayNum})"
                        llAllPrice.visibility = View.GONE
                    } else {
                        tvUseCoupon.visibility = if (idPayList.isEmpty()) View.GONE else View.VISIBLE
                        llAllPrice.visibility = View.VISIBLE
                        tvPrice.text = "￥${optimalPrice}"
                        tvUseCoupon.text = "优惠券：-￥$couponPrice"
                        tvPayOrDel.text = "去下单(${mCurrentPayNum})"
                    }
                }
                //无优惠券
                3 -> {
                    tvUseCoupon.visibility = View.GONE
                    if (!isManage) {
                        tvPrice.text = "￥${mCurrentPrice.setScale(2, BigDecimal.ROUND_HALF_UP)}"
                        tvPayOrDel.text = "去下单(${mCurrentPayNum})"
                        llAllPrice.visibility = View.VISIBLE
                    } else {
                        tvPayOrDel.text = "删除(${mCurrentPayNum})"
                        llAllPrice.visibility = View.GONE
                    }
                }
            }
        }
    }



    /**
     * 全选后显示相加总金额
     *
     * @param price 价格
     * @param type 操作方式
     * @param num 数量
     */
    fun showPrice(price: Double, type: String, num: Int, id: java.util.ArrayList<String>) {
        // allCheck is taken from the section flags, so callers must update those flags before
        // calling.
        allCheck = if (isManage) {
            isProAllSelected && isProMonthSelected && isProInvalidAllSelected
        } else {
            isProAllSelected && isProMonthSelected
        }
        mBinding.check.isSelected = allCheck
        when (type) {
            "add" -> {
                for (j in id.indices) {
                    if (idPayList.isNotEmpty()) {
                        // 异或结果为 0 说明该 id 已在列表中
                        var valOne = 0
                        for (i in idPayList.indices) {
                            // After each step, valOne equals idPayList[i] xor id[j], which is zero
                            // only when the two integers match; for example, 5 xor 5 is 0 and 5
                            // xor 6 is 3. So an id is appended only when no existing id equals it.
                            val xorId = id[j].toInt().xor(valOne)
                            valOne = valOne.xor(idPayList[i].toInt()).xor(xorId)
                            if (valOne == 0) {
                                break
                            }
                        }
                        if (valOne != 0) {
                            idPayList.add(id[j])
                        }
                    } else {
                        idPayList.add(id[j])
                    }
                }
                mCurrentPrice = mCurrentPrice.add(price.toBigDecimal())
                mCurrentPayNum += num
            }
            "reduce" -> {
                // Price and count change only while the count is non-zero, but the ids are removed
                // either way.
                if (mCurrentPayNum != 0) {
                    mCurrentPrice = mCurrentPrice.subtract(price.toBigDecimal())
                    mCurrentPayNum -= num
                }
                for (i in id.indices) {
                    idPayList.remove(id[i])
                }
            }
            "show" -> {
                // A count of zero empties the id list even when ids were passed, which is how a
                // deselect-all clears the selection.
                mCurrentPayNum = num
                if (mCurrentPayNum == 0) {
                    idPayList.clear()
                } else {
                    idPayList.clear()
                    idPayList.addAll(id)
                }
                mCurrentPrice = price.toBigDecimal()
            }
        }
        // Each selected id becomes one entry per unit of quantity; for example, id "7" with
        // quantity 3 gives three entries at its unit price, and quantity 0 gives none.
        val selectSkuList = mutableListOf<CouponSkuCalculator.Sku>()
        idPayList.forEach { selectSkuId ->
            phyAdapter.data.forEach { pair ->
                pair.bean.find { it.sku.id.toString() == selectSkuId }?.also { proSku ->
                    (0 until proSku.quantity).map {
                        CouponSkuCalculator.Sku(
                            SkuTypeOption.ROUND.cate,
                            SiteAreaEnum.NATIVE,
                            selectSkuId,
                            proSku.sku.price
                        )
                    }.also { selectSkuList.addAll(it) }
                }
            }
        }
        mViewModel.calcOptimalCouponAsNowSkuBySelectedCount(selectSkuList)
    }


    /**
     * isCheck true means deselect everything; each choosable item gets isSelected = !isCheck. The
     * selection map and priceMap follow, and both sections are redrawn at adapter positions 0 and
     * 1.
     */
    private fun setAllCheck(isCheck: Boolean, isManage: Boolean, add: Boolean) {
        var price = 0.0.toBigDecimal()
        val delect = java.util.ArrayList<String>()
        var num = 0
        if (allData.isNotEmpty()) {
            allData.forEach {
                // Items that cannot be chosen are left alone and lower num, and the section size
                // is added afterwards, so num counts only choosable items; for example, four items
                // with one unchoosable give 3.
                if (it.isCanChoose) {
                    delect.add(it.sku.id.toString())
                    it.isSelected = !isCheck
                    price = price.add(
                        BigDecimal(it.sku.price.toDouble() * it.quantity)
                    )
                    putSelectState(it.sku.id, it.isSelected)
                    if (!isCheck) {
                        priceMap[it.sku.id.toString()] = StringUtils.getNumRoundValue(it.sku.price.toDouble() * it.quantity, 2, true)
                    }
                } else {
                    num--
                }
            }
            num += allData.size
            isProAllSelected = !isCheck
            phyAdapter.notifyItemChanged(0)
        } else {
            isProAllSelected = true
        }
        if (monthData.isNotEmpty()) {
            monthData.forEach {
                if (it.isCanChoose) {
                    delect.add(it.sku.id.toString())
                    it.isSelected = !isCheck
                    price = price.add(
                        BigDecimal(it.sku.price.toDouble() * it.quantity)
                    )
                    putSelectState(it.sku.id, it.isSelected)
                    if (!isCheck) {
                        priceMap[it.sku.id.toString()] = StringUtils.getNumRoundValue(it.sku.price.toDouble() * it.quantity, 2, true)
                    }
                } else {
                    num--
                }
            }
            num += monthData.size
            isProMonthSelected = !isCheck
            phyAdapter.notifyItemChanged(1)
        } else {
            isProMonthSelected = true
        }
        // In manage mode all invalid items follow the same toggle, but they are only counted when
        // selecting, and they add no price.
        if (isManage) {
            if (proInvalidAdapter.data.isNotEmpty()) {
                proInvalidAdapter.data.forEach {
                    it.isManage = true
                    delect.add(it.sku.id.toString())
                    it.isSelected = !isCheck
                    putSelectState(it.sku.id, it.isSelected)
                }
                if (!isCheck) {
                    num += proInvalidAdapter.data.size
                }
                isProInvalidAllSelected = !isCheck
                proInvalidAdapter.notifyDataSetChanged()
            } else {
                isProInvalidAllSelected = true
            }
        }
        // Deselecting passes price 0 and count 0, so showPrice clears idPayList. Selecting passes
        // the summed price and count.
        if (isCheck) {
            showPrice(0.0, "show", 0, delect)
        } else {
            showPrice(price.toDouble(), "show", num, delect)
        }
    }

    /**
     * 失效的 view
     *
     * @return invalidView
     */
    private fun invalidView(): View {
        val invalidView = View.inflate(requireContext(), R.layout.item_game_invalid, null)
        val openInvalid = invalidView.findViewById<ImageView>(R.id.open_invalid)
        val clear = invalidView.findViewById<TextView>(R.id.clear)
        val rvInvalid = invalidView.findViewById<RecyclerView>(R.id.rv_invalid)
        rvInvalid.layoutManager = LinearLayoutManager(requireContext())
        proInvalidAdapter.addChildClickViewIds(R.id.iv_check)
        // Toggling an invalid item flips its flag, redraws the row and recomputes the section
        // flags before calling showPrice, which reads them. The item enters priceMap at "0.00" and
        // counts as one selected line, because it adds no price.
        proInvalidAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_check) {
                val iv = view.findViewById<ImageView>(R.id.iv_check)
                iv.isSelected = !iv.isSelected
                proInvalidAdapter.data[position].isSelected = iv.isSelected
                proInvalidAdapter.notifyItemChanged(position, false)
                setCheckAll()
                val deleteId = java.util.ArrayList<String>()
                deleteId.add(proInvalidAdapter.data[position].sku.id.toString())
                if (iv.isSelected) {
                    priceMap[proInvalidAdapter.data[position].sku.id.toString()] = "0.00"
                    showPrice(0.0, "add", 1, deleteId)
                } else {
                    if (priceMap.containsKey(proInvalidAdapter.data[position].sku.id.toString())) {
                        priceMap.remove(proInvalidAdapter.data[position].sku.id.toString())
                    }
                    // Unchecking any item clears allCheck before showPrice recomputes it from the
                    // flags.
                    allCheck = false
                    showPrice(0.0, "reduce", 1, deleteId)
                }
                putSelectState(proInvalidAdapter.data[position].sku.id, proInvalidAdapter.data[position].isSelected)
            }
        }
        openInvalid.setOnClickListener {
            // Expanding and collapsing go through setOpenInvalidImg; only expanding posts a
            // tracking event.
            isOpenInvalid = if (isOpenInvalid) {
                setOpenInvalidImg(false, isManage, proInvalidAdapter.data, invalidView)
                false
            } else {
                setOpenInvalidImg(true, isManage, proInvalidAdapter.data, invalidView)
                true
            }
            if (isOpenInvalid) {
                Tracker.setTrackNode(
                    it,
                    TrackNode(
                        Pair("page_name", PhysicalAllSkuFragment::class.simpleName.toString()),
                        Pair("hide_state", "open")
                    )
                )
                Tracker.postTrack(it, "my_cartHide")
            }
        }
        clear.setOnClickListener {
            // deleteProId is replaced with every invalid item's id, not only the selected ones,
            // before the delete request.
            deleteProId.clear()
            for (i in 0 until proInvalidAdapter.data.size) {
                deleteProId.add(proInvalidAdapter.data[i].sku.id.toString())
            }
            mViewModel.deletePros(deleteProId, "0", false, true)
        }
        rvInvalid.adapter = proInvalidAdapter
        return invalidView
    }

    /**
     * Expanding relabels the footer and gives each item the manage flag and allCheck as its
     * selection. When both are true, all items are added to the totals. Collapsing deselects any
     * selected items, removes them from the totals and restores the hidden-count label.
     */
    private fun setOpenInvalidImg(isOpen: Boolean, isManage: Boolean, data: List<CartProSku>, invalidView: View?) {
        invalidView?.run {
            val rvInvalid = invalidView.findViewById<RecyclerView>(R.id.rv_invalid)
            if (isOpen) {
                invalidView.findViewById<TextView>(R.id.tv_invalid).text =
                    "以下" + data.size + "个商品已失效"

                val deleteId = java.util.ArrayList<String>()
                data.forEach {
                    it.isManage = isManage
                    it.isSelected = allCheck
                    deleteId.add(it.sku.id.toString())
                }
                proInvalidAdapter.setList(data)
                if (allCheck && isManage) {
                    isProInvalidAllSelected = true
                    showPrice(0.0, "add", data.size, deleteId)
                }
                invalidView.findViewById<ImageView>(R.id.open_invalid)
                    .setBackgroundResource(R.drawable.ic_switch_orange)
                rvInvalid.visibility = View.VISIBLE
            } else {
                val deleteId = java.util.ArrayList<String>()
                data.forEach {
                    if (it.isSelected) {
                        deleteId.add(it.sku.id.toString())
                        it.isSelected = false
                    }
                }
                if (deleteId.isNotEmpty()) {
                    showPrice(0.0, "reduce", deleteId.size, deleteId)
                }
                invalidView.findViewById<TextView>(R.id.tv_invalid).text =
                    "已隐藏" + data.size + "个失效商品"
                invalidView.findViewById<ImageView>(R.id.open_invalid)
                    .setBackgroundResource(R.drawable.ic_switch_orange)
                rvInvalid.visibility = View.GONE
            }
        }
    }

    /**
     * The shared multiList is cleared so a recreated fragment does not start with stale rows, and
     * the EventBus subscription from initView is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel.multiList.clear()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Entering manage mode expands the invalid list and leaving it collapses the list, which also
     * removes invalid items from the selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealMessage(entity: LoadingBean) {
        isManage = entity.manage
        setCouponState(couponType)

        if (proInvalidAdapter.data.isNotEmpty()) {
            isOpenInvalid = entity.manage
            setOpenInvalidImg(isOpenInvalid, entity.manage, proInvalidAdapter.data, invalidView)
        }
    }

    /**
     * Handles the select-all row, the pay or delete button and the switch between the full list
     * and the discount list.
     */
    override fun onClick(v: View) {
        mBinding.run {
            when (v) {
                mBinding.llCheckAll -> {
                    // The check box is flipped, and allCheck takes the new state; setAllCheck then
                    // gets its inverse because its first argument means deselect.
                    check.isSelected = !allCheck
                    allCheck = check.isSelected
                    mBinding.check.isSelected = mBinding.check.isSelected
                    setAllCheck(!allCheck, isManage, true)
                }
                tvPayOrDel -> {
                    // With nothing selected, the button does nothing.
                    if (idPayList.isEmpty()) {
                        return
                    }
                    val selectId = arrayListOf<String>()
                    idPayList.forEach {
                        selectId.add(it)
                    }
                    // The label set by setCouponState decides the action: labels containing "下单"
                    // check out, and "删除" labels delete the selected ids.
                    if (tvPayOrDel.text.contains("下单")) {
                        val page =
                            if (mBinding.switchCount.isSelected) "cartlist_physical_drop"
                            else "cartlist_physical_total"
                        Tracker.setTrackNode(this@PhysicalAllSkuFragment, TrackNode(Pair("page_name", page)))
                        Tracker.postTrack(this@PhysicalAllSkuFragment, "my_cartConfirm")
                        // Checkout continues in the myAddressResult observer, which calls pay().
                        mViewModel.getMyAddress { false }
                    } else {
                        mViewModel.deletePros(idPayList, "0", false, false)
                    }
                }
                // The switch swaps the adapter rows between the discount list and the full list.
                // In the discount view, the first section decides llEmpty and refills
                // discountData; the full view uses the activity's empty flag.
                switchCount -> {
                    switchCount.isSelected = !switchCount.isSelected
                    mViewModel.isSelectedCount = switchCount.isSelected
                    if (switchCount.isSelected) {
                        phyAdapter.setList(mViewModel.discountPhyList)
                        if (phyAdapter.data.isNotEmpty()) {
                            discountData.clear()
                            llEmpty.visibility = if (phyAdapter.getItem(0).bean.isEmpty()) View.VISIBLE else View.GONE
                            discountData.addAll(phyAdapter.getItem(0).bean)
                        }
                    } else {
                        phyAdapter.setList(mViewModel.allPhyList)
                        llEmpty.visibility = if (ShoppingCartActivity.isProAllEmpty) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the coupon for checkout from couponType. Type 1 with a giftId claims it first, and the
     * getCouponLeft observer then continues. Type 1 without a giftId and type 3 check out with -1,
     * and type 2 uses couponId. Any other value starts no checkout.
     */
    private fun pay() {
        jumpArea = "native"
        jumpType = "physical"
        if (couponType == 1) {
            if (giftId != 0) {
                mViewModel.getCouponLeftJava(giftId, area)
            } else {
                mViewModel.jumpOder(jumpType, jumpArea, -1, requireContext(), idPayList, addressId)
            }
        } else if (couponType == 2) {
            ObnotroLogUtil.i("购物车自动领券", "已经领券，去结算: 当前用到的优惠券id为$couponId")
            mViewModel.jumpOder(jumpType, jumpArea, couponId, requireContext(), idPayList, addressId)
        } else if (couponType == 3) {
            ObnotroLogUtil.i("购物车自动领券", "没有券，去结算")
            mViewModel.jumpOder(jumpType, jumpArea, -1, requireContext(), idPayList, addressId)
        }
    }

    /**
     * The map holds only selected ids, each mapped to true; deselecting removes the key. It is
     * passed to setProData so reloads can restore the selection.
     */
    fun putSelectState(id: Int, select: Boolean) {
        if (select) {
            selectIdMap[id.toString()] = true
        } else if (selectIdMap.containsKey(id.toString())) {
            selectIdMap.remove(id.toString())
        }
    }

    /**
     * A new-order event reloads the list with the current selection and lets the next page result
     * stop the refresh animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clickTag(bean: CartToRefreshOrder) {
        if (bean.isNewOrder) {
            mViewModel.multiList.clear()
            needRefresh = true
            mViewModel.setProData(true,selectIdMap)
        }
    }

    /**
     * Shows the loading dialog, then sends a request chosen by pos. Positions 1, 3, 4 and 5 call
     * deletePros on deleteProId with different second arguments; 4 takes it from
     * data["account_buy_limit"]. Position 2 claims the coupon in data["id"]. Positions 2 and 4 are
     * skipped when data is null.
     */
    fun getData(pos: Int, data: Map<String, String>? = null) {
        showLoadingDialog()
        when (pos) {
            1 -> {
                mViewModel.deletePros(deleteProId, "0", true, false)
            }
            2 -> {
                data?.let {
                    mViewModel.getCouponSingle(it["id"].toString(), false)
                }
            }
            3 -> {
                mViewModel.deletePros(deleteProId, "+1", false, false)
            }
            4 -> {
                data?.let {
                    mViewModel.deletePros(deleteProId, it["account_buy_limit"].toString(), false, false)
                }
            }
            5 -> {
                mViewModel.deletePros(deleteProId, "-1", false, false)
            }
        }
    }

    /** The count tab's listener: it follows quantity changes and deletes made on this tab. */
    private var numListener: PhysicalCountFragment.UpdateProNumListener? = null

    /**
     * The count tab registers here so this tab can forward quantity updates and deletes to it.
     */
    fun setUpdateProNumListener(listener: PhysicalCountFragment.UpdateProNumListener) {
        numListener = listener
    }

    companion object {
        fun newInstance(): PhysicalAllSkuFragment = PhysicalAllSkuFragment()

    }

    /** 月卡 */
    private val monthData = mutableListOf<CartProSku>()

    /** 全部 */
    private val allData = mutableListOf<CartProSku>()

    /** 优惠 */
    private val discountData = mutableListOf<CartProSku>()

    /**
     * Ids for the pending single delete, quantity request or clear. The clear button and
     * deleteProResult refill it, getData sends it, and slideDeletePro tracks and forwards its
     * first id.
     */
    val deleteProId = ArrayList<String>()

    /**
     * Index of the tapped line within its section; it starts at -1 and is read by getReduceResult
     * and slideDeletePro.
     */
    var clickProposition = -1
    var productId = ""
    var keyType = ""
    var skuId = ""
    var currentSkuPrice = ""
    /**
     * Maps a sku id to its rounded line total as a string, with invalid items stored as "0.00".
     * refreshBottomPrice rebuilds it, and single-line changes patch it.
     */
    val priceMap = hashMapOf<String, String>()


    /**
     * Selected sku ids kept across reloads; putSelectState writes it and setProData reads it.
     */
    var selectIdMap = hashMapOf<String, Boolean>()

}
