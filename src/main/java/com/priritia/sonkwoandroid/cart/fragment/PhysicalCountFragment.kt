/*
 * Shows the physical-goods cart list, where each line can be selected, stepped up or down in
 * quantity, or deleted, above a bottom bar with a running total, a coupon line and a pay-or-delete
 * button. Row clicks call CountProModel, and the LiveData observers in createObserve apply the
 * results to the adapter rows and to shared running state: idPayList, priceMap, mCurrentPrice,
 * mCurrentPayNum and selectIdMap. Every selection or price change goes through showPrice, which
 * updates those totals and asks the model for the best coupon; the optimalCoupon observer stores
 * the coupon fields and setCouponState redraws the bar. Checkout runs onClick, getMyAddress,
 * myAddressResult, pay, optionally getCouponLeft, then jumpOder. A listener pair with the fragment
 * the container exposes as allGameFragment keeps quantities and removals in step between both
 * lists.
 */
package com.priritia.sonkwoandroid.cart.fragment

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obnotro.base.ext.getNetErrorViewTop
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.utils.TextSpanUtils
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.FragmentCartBinding
import com.priritia.sonkwoandroid.CallBack.SubChange
import com.priritia.sonkwoandroid.cart.activity.ShoppingCartActivity
import com.priritia.sonkwoandroid.cart.adapter.ProductAdapter
import com.priritia.sonkwoandroid.cart.bean.CartToRefreshOrder
import com.priritia.sonkwoandroid.cart.bean.LoadingBean
import com.priritia.sonkwoandroid.cart.bean.NoDataBean
import com.priritia.sonkwoandroid.cart.model.CountProModel
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhysicalCountFragment : BaseFragment<CountProModel, FragmentCartBinding>(R.layout.fragment_cart),
    View.OnClickListener {
    /**
     * True while the bottom bar is in manage mode, where the button deletes instead of paying and
     * the price block is hidden; only a LoadingBean event changes it.
     */
    private var isManage = false
    /**
     * Read back by the getReduceResult observer to decide whether a confirmed change adds or
     * subtracts one unit.
     */
    private var isClickAdd = false  //是否点击了添加数量

    private var isUseCoupon = false
    /**
     * True when the best coupon carries a discountType text; couponPrice then holds that text and
     * is shown without the currency sign.
     */
    private var isDiscount = false
    /**
     * Kept at two decimals by the optimalCoupon observer and shown as the total for coupon types 1
     * and 2.
     */
    private var optimalPrice = 0.0.toBigDecimal()// 优惠价
    private var couponPrice = ""
    /**
     * Coupon mode that drives both the bar and pay(): 3 means no coupon (the start value and the
     * fallback), 2 means a coupon is already held and couponId is sent, 1 means giftId is claimed
     * first when it is non-zero.
     */
    private var couponType = 3
    /**
     * Passed to getCouponLeft when a coupon has to be claimed during checkout.
     */
    private var area = ""

    /**
     * Overwritten only when the best coupon is not from the user, so otherwise the previous value
     * stays and pay() may still claim it.
     */
    private var giftId = 0
    private var couponId = 0

    private var isFromUser = false
    /**
     * Both jump fields are set by pay() before any jumpOder call, including the later one in the
     * getCouponLeft observer.
     */
    private var jumpArea = ""
    private var jumpType = ""
    /**
     * Mirrors the select-all checkbox; showPrice copies isProCountASelected into it on every call.
     */
    private var allCheck = false
    /**
     * Set by setCheckAll to whether every row is selected; setAllCheck and pageProCount also force
     * it.
     */
    private var isProCountASelected = false

    /**
     * Running total of the selected lines. "add" and "reduce" in showPrice adjust it and "show"
     * replaces it; case 3 of setCouponState prints it at two decimals.
     */
    private var mCurrentPrice = 0.0.toBigDecimal()
    /**
     * Count of selected lines shown in the button label; quantity changes pass num 0 so only
     * selecting, deselecting and removal move it.
     */
    private var mCurrentPayNum = 0
    /**
     * SKU ids selected for checkout or bulk delete, kept free of duplicates by showPrice. Every id
     * must parse as an Int, because showPrice and clickDelProResult call toInt on them.
     */
    private val idPayList = arrayListOf<String>()
    /**
     * Stays -1 until myAddressResult delivers a value other than -1, and is then sent with every
     * jumpOder call.
     */
    private var addressId = -1

    /**
     * Marks a reload started by pull-to-refresh or a CartToRefreshOrder event, so pageProCount
     * ends the refresh animation only for those loads.
     */
    private var needRefresh = false


    private val proAdapter by lazy {
        ProductAdapter("count")
    }

    /**
     * Reused one-element id list for per-row model calls; it is cleared before each use and read
     * again when slideDeletePro reports.
     */
    private val deleteProId = arrayListOf<String>()
    /**
     * Position of the row whose quantity or delete request is pending; getReduceResult and
     * slideDeletePro read the row back through it, so the adapter order must not change before the
     * result arrives.
     */
    private var clickProposition = -1  //点击的哪个item
    /**
     * productId, skuId and currentSkuPrice are taken from the row on an add_cart click and sent
     * with the wish-list tracking events.
     */
    var productId = ""
    var keyType = ""
    var skuId = ""
    var currentSkuPrice = ""
    /**
     * SKU id to line total (unit price times quantity) for selected lines, sent with every
     * getOptimalCoupon request; refreshBottomPrice rebuilds it from the rows.
     */
    private val priceMap = hashMapOf<String, String>()

    // The container that added this tab, so a restored tab reaches its own container.
    private val parent: CartProductContainerFragment?
        get() = parentFragment as? CartProductContainerFragment

    companion object {
        fun newInstance(): PhysicalCountFragment {
            return PhysicalCountFragment()
        }
    }

    override fun initView() {
        // Unregistered in onDestroy, so the dealMessage and clickTag subscriptions last for the
        // whole fragment, not just its view.
        EventBus.getDefault().register(this)

        mBinding.run {
            tvToSku.setOnClickListener {
                MainActivity.launch(requireContext(), true)
            }

            llCheckAll.setOnClickListener(this@PhysicalCountFragment)
            tvPayOrDel.setOnClickListener(this@PhysicalCountFragment)

            // All child ids below must be registered, or the adapter never calls the listener for
            // clicks on those views.
            cartList.layoutManager = LinearLayoutManager(requireContext())
            //多子类的adapter 指定item.id
            proAdapter.addChildClickViewIds(
                R.id.ll_product,
                R.id.ll_coupons,
                R.id.add_cart,
                R.id.reduce,
                R.id.add,
                R.id.delete,
                R.id.iv_check
            )
            proAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.ll_product -> {//跳转商品详情
                        // This local skuId shadows the field, so opening details leaves the
                        // tracking value untouched.
                        val skuId = proAdapter.getItem(position).sku.id.toString()
                        PageSkipUtils.toSkuDetailPage(skuId, "native", requireContext())
                    }

                    R.id.ll_coupons -> {
                        mViewModel.getCouponSingle(proAdapter.getItem(position).sku.id.toString(), false)
                    }

                    R.id.add_cart -> {
                        skuId = proAdapter.getItem(position).sku.id.toString()
                        productId = proAdapter.getItem(position).sku.product.id.toString()
                        currentSkuPrice = proAdapter.getItem(position).sku.price
                        mViewModel.addWishData(proAdapter.getItem(position).sku.id.toString(), false)
                    }

                    // The second deletePros argument is passed as text: "+1" or "-1" for a step,
                    // "0" for deletion, and for a quota row the buy limit. With a null limit it
                    // falls back to "-1", the same text as a plain decrement.
                    R.id.reduce -> {   //减少数量
                        isClickAdd = false
                        clickProposition = position
                        deleteProId.clear()
                        deleteProId.add(proAdapter.getItem(position).sku.id.toString())
                        if (proAdapter.getItem(position).isQuota) {  //点击减号，如果是限购
                            mViewModel.deletePros(
                                deleteProId,
                                (proAdapter.getItem(position).sku.account_buy_limit?.toInt()
                                    ?: -1).toString(),
                                false,
                                false
                            )
                        } else {
                            mViewModel.deletePros(deleteProId, "-1", false, false)
                        }
                    }

                    R.id.add -> {  //增多数量
                        isClickAdd = true
                        clickProposition = position
                        deleteProId.clear()
                        deleteProId.add(proAdapter.getItem(position).sku.id.toString())
                        mViewModel.deletePros(deleteProId, "+1", false, false)
                    }

                    R.id.delete -> {//删除当前这个商品
                        clickProposition = position
                        deleteProId.clear()
                        deleteProId.add(proAdapter.getItem(position).sku.id.toString())
                        mViewModel.deletePros(deleteProId, "0", true, false)
                    }

                    // The row is updated by hand instead of through setList, with a false payload
                    // so only that row rebinds; setCheckAll runs before showPrice because
                    // showPrice copies the all-selected flag it computes.
                    R.id.iv_check -> {//勾选或者取消勾选商品
                        val item = proAdapter.data[position]
                        val mCheckState = view.findViewById<ImageView>(R.id.check)
                        mCheckState.isSelected = !(mCheckState.isSelected) // true 选中 false 不选中
                        item.isSelected = mCheckState.isSelected
                        proAdapter.notifyItemChanged(position, false)
                        setCheckAll()
                        val id = arrayListOf<String>()
                        id.add(item.sku.id.toString())
                        // Example: price "12.50" at quantity 2 stores "25.00" here and adds 25.0
                        // to the total and one to the count.
                        if (mCheckState.isSelected) {//选中，计入结算
                            priceMap[item.sku.id.toString()] =
                                StringUtils.getNumRoundValue(
                                    item.sku.price.toDouble() * item.quantity,
                                    2,
                                    true
                                )
                            showPrice(
                                item.sku.price.toDouble() * item.quantity,
                                "add",
                                1, id
                            )
                        } else {
                            if (priceMap.containsKey(item.sku.id.toString())) {
                                priceMap.remove(item.sku.id.toString())
                            }
                            allCheck = false
                            showPrice(
                                item.sku.price.toDouble() * item.quantity,
                                "reduce",
                                1, id
                            )
                        }
                        // Recorded by SKU id so a reload through setProData(true, selectIdMap)
                        // restores this selection.
                        putSelectState(item.sku.id, mCheckState.isSelected)
                    }
                }
            }

            cartList.adapter = proAdapter

            // The whole cart arrives in one load, so paging is disabled; a pull reloads with the
            // saved selections.
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setOnRefreshListener {
                needRefresh = true
                mViewModel.setProData(true, selectIdMap)
            }
        }

        // First load: the dialog opened here is closed by pageProCount, optimalCoupon or
        // errorResponse.
        mViewModel.run {
            showLoadingDialog()
            getRecShow()
            setProData()
        }
        // Registers on the sibling fragment so its quantity changes and removals reach this list;
        // with no container parent, nothing is registered.
        parent?.allGameFragment?.setUpdateProNumListener(object :
            UpdateProNumListener {

            // Any change is priced as one unit: a larger num adds the unit price, anything else
            // subtracts it, with num 0 because the selected count stays the same.
            override fun update(id: Int, num: Int) {
                proAdapter.data.run {
                    for (item in withIndex()) {
                        if (item.value.sku.id == id) {
                            if (item.value.isSelected) {
                                val idList = arrayListOf<String>()
                                idList.add(item.value.sku.id.toString())
                                if (item.value.quantity < num) {
                                    showPrice(
                                        item.value.sku.price.toDouble(),
                                        "add", 0,
                                        idList
                                    )
                                } else {
                                    showPrice(item.value.sku.price.toDouble(), "reduce", 0, idList)
                                }
                            }
                            // Quantity and priceMap are updated even for unselected rows, so a
                            // later selection uses the new line total.
                            item.value.quantity = num
                            priceMap[item.value.sku.id.toString()] =
                                (item.value.sku.price.toDouble() * item.value.quantity).toString()
                            proAdapter.notifyItemChanged(item.index)
                            break
                        }
                    }
                }
            }

            // Removes the row with this SKU id; for a selected row that is in priceMap, the line
            // total and one line come off the totals and the id leaves idPayList.
            override fun update(id: Int) {
                proAdapter.data.run {
                    for (item in withIndex()) {
                        if (item.value.sku.id == id) {
                            if (item.value.isSelected) {
                                if (priceMap.containsKey(item.value.sku.id.toString())) {
                                    priceMap.remove(item.value.sku.id.toString())
                                    val Id = arrayListOf<String>()
                                    Id.add(item.value.sku.id.toString())
                                    showPrice(
                                        item.value.sku.price.toDouble() * item.value.quantity,
                                        "reduce",
                                        1,
                                        Id
                                    )
                                }
                            }
                            // Removing inside the loop works only because of the break right after
                            // it.
                            removeAt(item.index)
                            proAdapter.notifyItemRemoved(item.index)
                            break
                        }
                    }
                }
            }

            // The sibling reports a bulk delete, so the whole list reloads with the saved
            // selections.
            override fun clickDelete() {
                mViewModel.setProData(true, selectIdMap)
            }
        })
    }

    private fun setCheckAll() {
        // Checks every row, including rows that setAllCheck skips because isCanChoose is false;
        // with an empty list the flag keeps its previous value.
        for (item in proAdapter.data.withIndex()) {
            if (!(item.value.isSelected)) { //只要其中一个item的isSelected为false，那么就是全不选
                isProCountASelected = false
                break
            }
            isProCountASelected = true
        }
        allCheck = isProCountASelected
        mBinding.check.isSelected = allCheck
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * flag = true 全不选，flag = false 全选，flag = null 只记录选中状态
     */
    private fun setAllCheck(flag: Boolean? = null, manage: Boolean, isClick: Boolean) {
        var currentPrice = 0.0.toBigDecimal()
        val id = arrayListOf<String>()
        val data = proAdapter.data
        val num =
            if (data.isNotEmpty()) {
                data.filter { it.isCanChoose }.run {
                    forEach {
                        id.add(it.sku.id.toString())
                        if (flag != null) {
                            it.isSelected = !flag
                            currentPrice += BigDecimal(it.sku.price.toDouble() * it.quantity)
                        }
                        // With a null flag the selection is only recorded, and priceMap is filled
                        // only when everything is being selected.
                        putSelectState(it.sku.id, it.isSelected)
                        if (flag == false)
                            priceMap[it.sku.id.toString()] = (it.sku.price.toDouble() * it.quantity).toString()
                    }
                    if (flag != null) {
                        isProCountASelected = !flag
                    }
                    // setList rebinds all rows so their check icons match the new isSelected
                    // values.
                    proAdapter.setList(data)
                    size
                }
            } else {
                // With no rows at all, the all-selected state counts as true and num is 0.
                isProCountASelected = true
                0
            }
        if (flag != null) {
            if (flag) {//点击全不选按钮,金额为0
                showPrice(0.0, "show", 0, id)
            } else {//点击全选按钮
                showPrice(currentPrice.toDouble(), "show", num, id)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealMessage(entity: LoadingBean) {
        // Manage mode is switched first so setCouponState, and the showPrice call inside
        // setAllCheck, draw the right button label.
        isManage = entity.manage
        setCouponState(couponType)
        // Passing the negated allCheck (setAllCheck takes the state before a toggle) re-applies the
        // same state after switching between manage and pay mode: all selected stays selected,
        // otherwise everything is cleared.
        setAllCheck(!allCheck, entity.manage, false)
    }

    /**
     * After a checkout click the address lookup leads here. Type 1 with a gift claims it first and
     * the getCouponLeft observer then jumps; any couponType other than 1, 2 or 3 makes no call.
     */
    private fun pay() {
        jumpArea = "native"
        jumpType = "physical"
        if (couponType == 1) {
            if (giftId != 0) {
                mViewModel.getCouponLeft(
                    giftId,
                    area
                )
            } else {
                mViewModel.jumpOder(jumpType, jumpArea, -1, requireContext(), idPayList, addressId)
            }
        } else if (couponType == 2) { //已经领券，直接去结算，并把使用的优惠券id传过去
            ObnotroLogUtil.i("购物车自动领券", "已经领券，去结算: 当前用到的优惠券id为$couponId")
            mViewModel.jumpOder(
                jumpType,
                jumpArea,
                couponId,
                requireContext(),
                idPayList,
                addressId
            )
        } else if (couponType == 3) {  //没有券，直接去结算
            ObnotroLogUtil.i("购物车自动领券", "没有券，去结算")
            mViewModel.jumpOder(jumpType, jumpArea, -1, requireContext(), idPayList, addressId)
        }
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.run {

            // A -1 result keeps the previous addressId, and pay() runs either way.
            myAddressResult.observe(viewLifecycleOwner) {
                if (it != -1) {
                    addressId = it
                }
                pay()
            }


            // An empty or null result counts as success and posts two tracking events built from
            // the fields set on the add_cart click; any other result is shown as already in the
            // wish list.
            addWishResult.observe(viewLifecycleOwner) {
                if (it.isNullOrEmpty()) {
                    ToastUtil.showToast(requireContext(), "添加成功")
                    Tracker.setTrackNode(
                        this@PhysicalCountFragment, TrackNode(
                            "page_name" to PhysicalCountFragment::class.simpleName.toString(),
                            "sku_addWishList_price" to currentSkuPrice,
                            "sku_id" to skuId,
                            "sku_site" to "abroad",
                            "sku_cate" to "game",
                            "sku_product_id" to productId,
                            "sku_key_type" to keyType,
                        )
                    )
                    Tracker.postTrack(this@PhysicalCountFragment, "addWishList")
                    Tracker.setTrackNode(
                        this@PhysicalCountFragment, TrackNode(
                            "page_name" to PhysicalCountFragment::class.simpleName.toString(),
                            "sku_id" to skuId,
                            "sku_site" to "native",
                        )
                    )
                    Tracker.postTrack(this@PhysicalCountFragment, "my_cartAddWishList")
                } else {
                    ToastUtil.showToast(requireContext(), "该商品已经在心愿单中")
                }
            }

            // An empty or null result means the step failed and the row is left as it was.
            getReduceResult.observe(viewLifecycleOwner) {
                if (it.isNullOrEmpty()) {
                    ToastUtil.showToast(requireContext(), "操作失败，请稍后重试")
                } else {
                    val item = proAdapter.getItem(clickProposition)
                    val oldQuantity = item.quantity
                    // A quota row is set to the buy limit, or to the sellable count when there is
                    // no limit. Example: limit 2 at quantity 5 gives 2, so three unit prices are
                    // subtracted below. This branch does not notify numListener.
                    if (item.isQuota) {
                        item.quantity =
                            item.sku.account_buy_limit?.toInt() ?: item.sku.inventory.sellable_count
                        item.changeLimit = "限购${item.quantity}个，已修改至最大可购数量"
                        item.isCanChoose = true
                        item.isQuota = false
                    } else {
                        item.changeLimit = ""
                        item.quantity = if (isClickAdd) item.quantity + 1 else item.quantity - 1
                        numListener?.update(item.sku.id, item.quantity)
                        // A row becomes selectable again only while its quantity does not exceed
                        // the sellable count.
                        item.isCanChoose = item.quantity <= item.sku.inventory.sellable_count
                    }

                    if (item.isSelected) {
                        val type = if (item.quantity >= oldQuantity) "add" else "reduce"
                        priceMap[item.sku.id.toString()] =
                            (item.sku.price.toDouble() * item.quantity).toString()
                        // The unit price times the change in quantity is passed; num is 0 since
                        // the count of selected lines is unchanged.
                        showPrice(item.sku.price.toDouble() * Math.abs(item.quantity - oldQuantity), type, 0, arrayListOf())
                    }
                    (mBinding.cartList.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations =
                        false
                    proAdapter.notifyItemChanged(clickProposition)
                }
            }


            slideDeletePro.observe(viewLifecycleOwner) {
                if (it) {
                    ToastUtil.showToast(requireContext(), "删除成功")

                    // Cleared after every successful delete here and after a bulk delete.
                    SubChange.get().updateUserInfoMsg = false

                    // The removed row's price is taken off before the row is removed, since
                    // getItem(clickProposition) must still point at it. The sibling is told only
                    // when the row was selected.
                    if (proAdapter.getItem(clickProposition).isSelected) {
                        if (priceMap.containsKey(proAdapter.getItem(clickProposition).sku.id.toString())) {
                            priceMap.remove(proAdapter.getItem(clickProposition).sku.id.toString())
                        }
                        numListener?.update(proAdapter.getItem(clickProposition).sku.id)
                        showPrice(
                            proAdapter.getItem(clickProposition).sku.price.toDouble() *
                                    proAdapter.getItem(clickProposition).quantity, "reduce",
                            1, deleteProId
                        )
                    }

                    proAdapter.remove(proAdapter.getItem(clickProposition))
                    proAdapter.notifyItemChanged(clickProposition)
                    // Recomputes select-all from the remaining rows; an empty list reloads so
                    // pageProCount can show the empty state.
                    setCheckAll()

                    mBinding.check.isSelected = allCheck
                    if (proAdapter.data.isEmpty()) {
                        //列表为空时重新加载数据
                        mViewModel.setProData()
                    }
                } else {
                    ToastUtil.showToast(requireContext(), "删除失败，请稍后重试")
                }
            }

            // A fresh list replaces the rows, and refreshBottomPrice rebuilds all totals from the
            // rows' own isSelected values.
            proCountBean.observe(viewLifecycleOwner) {
                proAdapter.setList(it)
                refreshBottomPrice()
            }

            purchaseTip.observe(viewLifecycleOwner) { //强提示
                mBinding.llMention.visibility = View.VISIBLE
                mBinding.tvTip.text = it
            }

            // An empty result means the coupon was claimed and couponId is used; otherwise
            // checkout goes on without a coupon (-1). context?.run skips both if the fragment has
            // no context.
            getCouponLeft.observe(viewLifecycleOwner) { //进行领券的操作 判断是否领到券
                context?.run {
                    if (it.isEmpty()) { //领取优惠劵 成功
                        ToastUtil.showToast(this, "已自动帮您领取1张优惠券")
                        mViewModel.jumpOder(
                            jumpType,
                            jumpArea,
                            couponId,
                            this,
                            idPayList,
                            addressId
                        )
                        ObnotroLogUtil.i("购物车自动领券", "领券$giftId 结算: 当前用到的优惠券id为$couponId")
                    } else { //领取优惠劵 失败
                        ToastUtil.showToast(this, "领券未成功")
                        mViewModel.jumpOder(jumpType, jumpArea, -1, this, idPayList, addressId)
                    }
                }
            }

            optimalCoupon.observe(viewLifecycleOwner) {
                // A null result changes nothing and leaves the loading dialog from showPrice open.
                it?.run {
                    isDiscount = discountType != ""
                    // Example: without discountType, price 5 becomes "5.00" and is shown as
                    // "-￥5.00".
                    couponPrice = if (discountType != "") discountType else price.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                    this@PhysicalCountFragment.area = this.area
                    this@PhysicalCountFragment.optimalPrice = this.optimalPrice.setScale(2, BigDecimal.ROUND_HALF_UP) // 优惠价保留2位小数
                    this@PhysicalCountFragment.isFromUser = this.isFromUser
                    if (!this.isFromUser) {
                        this@PhysicalCountFragment.giftId = this.giftId
                    }
                    this@PhysicalCountFragment.couponId = this.couponId

                    this@PhysicalCountFragment.couponType = this.type
                    isUseCoupon = this@PhysicalCountFragment.couponType != 3
                    setCouponState(this@PhysicalCountFragment.couponType)
                    hideLoading(1.0)
                }
            }

            // After a single coupon is claimed, the best coupon is asked for again; when that call
            // reports false, the loading dialog is closed and the bar falls back to type 3.
            getCouponResult.observe(viewLifecycleOwner) {
                if (it) {
                    if (!mViewModel.getOptimalCoupon(0.0.toBigDecimal(), true)) {
                        hideLoading(1.0)
                        isUseCoupon = false
                        couponType = 3
                        setCouponState(3)
                    }
                }
            }

            clickDelProResult.observe(viewLifecycleOwner) {
                if (it != null) {//ui层先刷新
                    // Selection records are cleared before showPrice, because showPrice with num 0
                    // empties idPayList.
                    idPayList.forEach { item ->
                        putSelectState(item.toInt(), false)
                    }
                    priceMap.clear()
                    showPrice(0.0, "show", 0, arrayListOf())
                    mViewModel.setProData()//更新
                    SubChange.get().updateUserInfoMsg = false
                    // A successful delete that returns an empty list shows the empty layout at
                    // once, without waiting for the reload.
                    if (it.isEmpty()) {
                        noData(true)
                    }
                    ToastUtil.showToast(requireContext(), "删除成功")
                    numListener?.clickDelete()
                    val ids = StringBuilder()
                    idPayList.toTypedArray().forEach {
                        ids.append("$it,")
                    }
                    Tracker.setTrackNode(
                        this@PhysicalCountFragment, TrackNode(
                            "page_name" to PhysicalCountFragment::class.simpleName.toString(),
                            "sku" to ids.toString(),
                            "sku_site" to "native",
                        )
                    )
                    Tracker.postTrack(this@PhysicalCountFragment, "my_cartManageDelete")
                } else {
                    ToastUtil.showToast(requireContext(), "删除失败")
                }
            }

            // A true value means the cart is empty, so the select-all state is treated as true and
            // the empty layout is shown.
            pageProCount.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                if (it) {
                    isProCountASelected = true
                    noData(true)
                } else {
                    noData(false)
                }
                if (needRefresh) {
                    needRefresh = false
                    mBinding.refreshLayout.finishRefresh()
                }
            }

            // A failed load is treated as an empty cart for the activity and other EventBus
            // subscribers, and the list shows an error view whose retry loads again.
            errorResponse.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                mBinding.refreshLayout.finishRefresh()
                ShoppingCartActivity.isProCountEmpty = true
                EventBus.getDefault().post(NoDataBean(true))
                proAdapter.setEmptyView(mBinding.cartList.getNetErrorViewTop {
                    setProData()
                })
            }
        }
    }

    private fun refreshBottomPrice() {
        val touristId = arrayListOf<String>()
        priceMap.clear()
        var num = 0
        var currentPrice = 0.0
        proAdapter.data.filter {
            if (it.isSelected && (it.sku.price != "")) {
                currentPrice += it.sku.price.toDouble() * it.quantity
                num++
                touristId.add(it.sku.id.toString())
                priceMap[it.sku.id.toString()] =
                    (it.sku.price.toDouble() * it.quantity).toString()
                true
            } else {
                false
            }
        }.let {
            showPrice(currentPrice, "show", num, touristId)
            // Runs after showPrice, so the checkbox is corrected from the current rows.
            setCheckAll()
        }
    }

    private fun noData(isNoData: Boolean) {
        // The static flag and the NoDataBean event tell the activity and other subscribers whether
        // this list is empty.
        ShoppingCartActivity.isProCountEmpty = isNoData
        EventBus.getDefault().post(NoDataBean(isNoData))
        mBinding.run {
            if (isNoData) {
                llBtnBottom.visibility = View.GONE
                llEmpty.visibility = View.VISIBLE
            } else {
                llBtnBottom.visibility = View.VISIBLE
                llEmpty.visibility = View.GONE
                check.isSelected = allCheck
                setCouponState(couponType)
            }
        }
    }

    /**
     * Each label that leads to checkout contains the text onClick looks for to choose pay over
     * delete, and the manage-mode labels do not, so changing these labels changes what the button
     * does.
     */
    private fun setCouponState(couponType: Int) {
        mBinding.run {
            when (couponType) {
                3 -> {//没券重新去计算
                    tvUseCoupon.visibility = View.GONE
                    if (!isManage) {//不是编辑状态刷新价格
                        tvPrice.text = "￥${mCurrentPrice.setScale(2, BigDecimal.ROUND_HALF_UP)}"
                        tvPayOrDel.text = "去结算($mCurrentPayNum)"
                        llAllPrice.visibility = View.VISIBLE
                    } else { //编辑状态显示 删除
                        tvPayOrDel.text = "删除($mCurrentPayNum)"
                        llAllPrice.visibility = View.GONE
                    }
                }

                2 -> {//自动领券，使用优惠后的价格
                    if (isManage) {
                        tvUseCoupon.visibility = View.GONE
                        tvPayOrDel.text = "删除($mCurrentPayNum)"
                        llAllPrice.visibility = View.GONE
                    } else {
                        // The coupon line shows only when something is selected; the price comes
                        // from the coupon result and not from mCurrentPrice.
                        tvUseCoupon.visibility = if (idPayList.isNotEmpty()) View.VISIBLE else View.GONE
                        llAllPrice.visibility = View.VISIBLE
                        tvPrice.text = "￥$optimalPrice"
                        tvUseCoupon.text = if (isDiscount) "优惠券：-$couponPrice" else "优惠券：-￥$couponPrice"
                        tvPayOrDel.text = "去结算($mCurrentPayNum)"
                    }
                }

                1 -> {
                    if (isManage) {
                        tvUseCoupon.visibility = View.GONE
                        tvPayOrDel.text = "删除($mCurrentPayNum)"
                        llAllPrice.visibility = View.GONE
                    } else {
                        tvUseCoupon.visibility = if (idPayList.isNotEmpty()) View.VISIBLE else View.GONE
                        llAllPrice.visibility = View.VISIBLE
                        tvPrice.text = "￥$optimalPrice"
                        tvUseCoupon.text = if (isDiscount) "优惠券：-$couponPrice" else "优惠券：-￥$couponPrice"
                        tvPayOrDel.text = "领券结算($mCurrentPayNum)"
                    }
                }
            }
            // Shrinks the last two characters, the cents, to size 12; both prices are at two
            // decimals, e.g. "￥25.00" shrinks "00". It also runs in manage mode, when the price
            // block is hidden.
            TextSpanUtils.setText2BigSmall(
                mBinding.tvPrice,
                mBinding.tvPrice.text.toString(),
                12,
                mBinding.tvPrice.text.length - 2,
                mBinding.tvPrice.text.length
            ) // tvPrice 最后两位字号变小
        }
    }



    /**
     * currentPrice is the amount to add, subtract or set, num the change in the selected count (or
     * the new count for "show"), and id the SKU ids involved; "add" and "reduce" leave the totals
     * alone when num and currentPrice are both 0.
     */
    fun showPrice(currentPrice: Double, type: String, num: Int, id: ArrayList<String>) {
        allCheck = isProCountASelected
        mBinding.check.isSelected = allCheck
        when (type) { //对订单id的数据集合处理
            "add" -> { //选中 左转右 加
                id.forEach {
                    if (idPayList.isNotEmpty()) { //如果当前结算数组集合不为空
                        var isHas = 0
                        for (j in idPayList) {
                            // Two Int ids are equal only when their xor is 0, e.g. 12 xor 12 = 0
                            // but 12 xor 13 = 1. After the loop isHas is non-zero only when no
                            // entry matched.
                            isHas = it.toInt() xor j.toInt()
                            if (isHas == 0) break
                        }
                        if (isHas != 0) { //没在结算集里面找到数据，新增数据
                            idPayList.add(it)
                        }
                    } else { //当前结算数组集合为空 新增数据
                        idPayList.add(it)
                    }
                }
                mCurrentPayNum += num
                mCurrentPrice += currentPrice.toBigDecimal()
            }

            "reduce" -> { //未选中 右转左 减
                // At a count of 0, neither the count nor the price is reduced, so the totals stay
                // at zero.
                if (mCurrentPayNum != 0) {
                    mCurrentPayNum -= num
                    mCurrentPrice -= currentPrice.toBigDecimal()
                }
                id.forEach {
                    idPayList.remove(it)
                }
            }

            "show" -> {
                mCurrentPayNum = num
                if (num == 0) {
                    idPayList.clear()
                } else {
                    idPayList.clear()
                    idPayList.addAll(id)
                }
                mCurrentPrice = currentPrice.toBigDecimal()
            }
        }

        // A non-empty selection opens the loading dialog and asks for the best coupon, and the
        // optimalCoupon observer redraws the bar; an empty one draws the no-coupon state at once.
        if (idPayList.isNotEmpty()) {
            showLoadingDialog()
            mViewModel.getOptimalCoupon(
                priceMap,
                idPayList,
                "physical",
                mCurrentPrice,
                "native"
            ) // 获得可用的最优券
        } else {
            isUseCoupon = false
            couponType = 3
            setCouponState(3)
        }
    }

    /**
     * Holds only selected SKU ids mapped to true; deselected ids are removed instead of set to
     * false. It is sent with setProData(true, ...) to restore selections after a reload.
     */
    var selectIdMap = hashMapOf<String, Boolean>()

    private fun putSelectState(id: Int, isSelect: Boolean) {
        if (isSelect) {
            selectIdMap[id.toString()] = true
        } else {
            if (selectIdMap.containsKey(id.toString())) {
                selectIdMap.remove(id.toString())
            }
        }
    }

    override fun onClick(v: View?) {//注意：setList方法也会调用notifyDataSetChanged方法，所以UI列表会刷新
        mBinding.run {
            if (v == mBinding.llCheckAll) {//全选  全不选按钮
                // The state before the toggle is passed on: true deselects everything and shows 0,
                // false selects every choosable row.
                var flag = allCheck
                check.isSelected = !allCheck
                allCheck = check.isSelected
                mBinding.check.isSelected = check.isSelected
                setAllCheck(flag, isManage, true)  // true 是全不选  false 是全选
            } else if (v == mBinding.tvPayOrDel) {//结算 删除按钮
                // The pay-or-delete button does nothing while no line is selected.
                if (idPayList.isEmpty())//结算集合为空时不处理
                    return

                //大于0 就进行提交结算 进行下一个界面
                val id = arrayListOf<String>()
                idPayList.forEach { item ->
                    id.add(item)
                }

                // The label set by setCouponState decides the action: a checkout label starts the
                // address lookup that ends in pay(), any other label deletes every selected line.
                if (tvPayOrDel.text.contains("结算")) {//提交结算
                    Tracker.setTrackNode(
                        this@PhysicalCountFragment, TrackNode(
                            "page_name" to PhysicalCountFragment::class.simpleName.toString(),
                        )
                    )
                    Tracker.postTrack(this@PhysicalCountFragment, "my_cartConfirm")
                    mViewModel.getMyAddress { false }
                } else {
                    mViewModel.deletePros(idPayList, "0", false, false)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clickTag(bean: CartToRefreshOrder) {
        // Only events for a new order reload the list, keeping the saved selections and ending the
        // refresh animation.
        if (bean.isNewOrder) {
            needRefresh = true
            mViewModel.setProData(true, selectIdMap)
        }
    }

    /**
     * Set by the sibling fragment. This fragment calls it after a plus or minus step on a
     * non-quota row, after deleting a selected row, and after a bulk delete.
     */
    private var numListener: UpdateProNumListener? = null

    /**
     * update(id, num) syncs a new quantity, update(id) removes the row for that SKU id, and
     * clickDelete asks for a full reload.
     */
    interface UpdateProNumListener {
        fun update(id: Int, num: Int)
        fun update(id: Int)
        fun clickDelete()
    }

    fun setUpdateProNumListener(listener: UpdateProNumListener) {
        numListener = listener
    }
}
