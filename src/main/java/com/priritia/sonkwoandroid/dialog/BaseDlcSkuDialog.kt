/*
 * Shows a bottom sheet where the user picks exactly one base-game version and any number of DLCs,
 * then reports the choice or the running price. newInstance must run first: it copies the input
 * lists into companion-object storage, and onCreate and onViewCreated read that storage. Each tap
 * on a row's iv_rank view updates the selection maps, priceMaps, idList and the base and DLC
 * totals. It then rewrites the summary lines and the footer button. With status 0 the footer shows
 * only an item count; with any other status it shows the price and asks
 * ShowBaseAndDlcPriceListener for a coupon price, which the host can push back through setBtnText.
 */
package com.priritia.sonkwoandroid.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.common.dialog.BottomDialog
import com.obnotro.common.utils.TextSpanUtils
import com.priritia.R
import com.priritia.databinding.BaseDlcBottomDialogBinding
import com.priritia.sonkwoandroid.common.activity.DetailContainerActivity
import com.priritia.sonkwoandroid.common.adapter.BaseSkuDialogAdapter2
import com.priritia.sonkwoandroid.common.bean.RecommendSkuInfoData
import com.priritia.sonkwoandroid.common.fragment.SkuDetailFragment2
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import java.math.BigDecimal
import java.util.HashMap

/**
 * The host must create it through newInstance, not the constructor, because the item data is read
 * from the companion object rather than from arguments.
 */
class BaseDlcSkuDialog:BottomDialog() {

    companion object{

        private const val KEY_STATUS = "key_status"

        /**
         * All instances share this companion storage, and each call to newInstance overwrites it.
         */
        private val mBaseList: MutableList<RecommendSkuInfoData> = mutableListOf()
        private var isShowBindTip = false

        private val mDlcList: MutableList<RecommendSkuInfoData> = mutableListOf()
        private val baseAdapterData: MutableList<PLPItemUIData> = mutableListOf()
        private val dlcAdapterData: MutableList<PLPItemUIData> = mutableListOf()

        //弹窗高度占屏幕高度的比例
        private var size = 0.5f
        /**
         * Clears and refills all four shared lists. The item data is built from the input beans
         * with SkuTypeOption.GAME for both the base and the DLC lists. Only status goes into the
         * fragment arguments.
         */
        @JvmStatic
        fun newInstance(
            size: Float = 0.5f,
            baseList: List<RecommendSkuInfoData>,
            dlcList: List<RecommendSkuInfoData>,
            isShowBindTip: Boolean = false,
            status:Int
        ): BaseDlcSkuDialog {
            this.isShowBindTip = isShowBindTip
            this.size = size
            mBaseList.clear()
            mBaseList.addAll(baseList)
            baseAdapterData.clear()
            baseAdapterData.addAll(PLPItemUIData.mapByRecommendSkuInfoData(mBaseList, SkuTypeOption.GAME))
            mDlcList.clear()
            mDlcList.addAll(dlcList)
            dlcAdapterData.clear()
            dlcAdapterData.addAll(PLPItemUIData.mapByRecommendSkuInfoData(mDlcList, SkuTypeOption.GAME))
            return BaseDlcSkuDialog().apply {
                arguments = bundleOf(KEY_STATUS to status)
            }
        }
    }

    /**
     * Receives the chosen base item and the chosen DLCs when the footer button is tapped.
     */
    interface BaseDlcSkuClickListener{
        fun selectListItem(baseSelectBean: PLPItemUIData, dlcSelectList: List<PLPItemUIData>)
    }

    interface ClickBindSteamListener{
        fun bind()
    }

    //本体与dlc选择完成回调
    private lateinit var selectListener: BaseDlcSkuClickListener

    private var clickBindSteamListener: ClickBindSteamListener? = null

    /**
     * Called with the live priceMaps and idList (the same objects, not copies), the summed price
     * and SkuDetailFragment2.mRealName whenever the price changes outside status 0.
     */
    fun interface ShowBaseAndDlcPriceListener{
        fun fetchCouponPrice(priceMaps: HashMap<String, String>,idList:List<String>,totalPrice:BigDecimal,mRealName:String)
    }
    private var showBaseAndDlcPriceListener:ShowBaseAndDlcPriceListener? = null


    //选中的本体版本(本体是单选)
    private lateinit var baseSelectBean: PLPItemUIData
    //选中sku的价格，key为skuId
    private val priceMaps: HashMap<String, String> = hashMapOf()
    /**
     * Selected sku ids in the order they were picked; the base id is added first in onViewCreated.
     */
    private val idList: MutableList<String> = mutableListOf()
    //选中的一个或者多个dlc
    private lateinit var dlcSelectList: MutableList<PLPItemUIData>

    /**
     * The base total holds the one selected version's price. The DLC total is a running sum that
     * is increased or decreased on each toggle.
     */
    private var baseTotalPrice: BigDecimal = BigDecimal("0.0")
    private var dlcTotalPrice: BigDecimal = BigDecimal("0.0")

    private var totalPrice: BigDecimal = BigDecimal("0.0")

    /**
     * Base plus DLC selection count. setBtnText reads it, so it must be current before a coupon
     * price arrives.
     */
    private var amount = 1

    //基础版本适配器
    private val baseSkuAdapter by lazy {
        // Both adapters are lazy because callback is declared further down. A plain initializer
        // would run before callback was assigned.
        BaseSkuDialogAdapter2(callback)
    }

    //dlc多选适配器
    private val dlcSkuAdapter by lazy {
        BaseSkuDialogAdapter2(callback)
    }

    //dlc点击集合
    private val dlcSelectMap:MutableMap<Int,String> by lazy {
        // Keyed by skuId truncated to Int, so two ids with the same integer part share one entry.
        // mutableMapOf keeps insertion order, so the DLC summary lists titles in the order they
        // were picked.
        mutableMapOf()
    }

    //本体点击集合，当前是单选，map 为空的，取默认选择的第一个版本给他
    private val baseSelectMap:MutableMap<Int,String> by lazy {
        mutableMapOf()
    }

    private lateinit var mBinding:BaseDlcBottomDialogBinding

    /**
     * Stays -1 if onCreate dismisses early or arguments is null; -1 takes the non-zero branch
     * everywhere.
     */
    private var mStatus:Int = -1


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.base_dlc_bottom_dialog,
            container,
            false
        )
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With nothing to show in either section, the dialog closes before the height or status is
        // read.
        if (baseAdapterData.isEmpty() && dlcAdapterData.isEmpty()){
            dismiss()
            return
        }

        val wm = activity?.windowManager
        val outMetrics = DisplayMetrics()
        wm?.defaultDisplay?.getMetrics(outMetrics)
        // For example, a 2000 px tall screen with size 0.5 gives high = 1000.
        high = (outMetrics.heightPixels * size).toInt()

        // Bundle.getInt returns 0 for a missing key, so -1 appears only when arguments itself is
        // null.
        mStatus = arguments?.getInt(KEY_STATUS) ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.bindSteamTip.isVisible = isShowBindTip
        // The bind callback fires only while the dialog is attached to a context; the dialog
        // closes after it.
        mBinding.bindNow.setOnClickListener {
            context?.let {
                clickBindSteamListener?.bind()
                dismiss()
            }
        }



        //本体多版本适配器
        if (baseAdapterData.isEmpty()){ //无本体版本
            mBinding.baseSkuLayout.isVisible = false
        }else{ //有多本体版本

            //本体多版本默认第一个选中
            baseAdapterData.forEach {
                it.isSelected = false
            }
            // Resets any earlier flags so that exactly one version, the first, is selected.
            baseAdapterData[0].isSelected = true
            // A skuId such as "1024" or "1024.0" becomes the key 1024.
            baseSelectMap[baseAdapterData[0].skuId.toDouble().toInt()] = baseAdapterData[0].skuTitle ?: ""

            priceMaps[baseAdapterData[0].skuId] = baseAdapterData[0].salePrice ?: "0"
            idList += baseAdapterData[0].skuId
            // The price goes through Double and back to a string, so "19.9" becomes 19.9; a null
            // price counts as "0".
            baseTotalPrice = BigDecimal((baseAdapterData[0].salePrice ?: "0").toDouble().toString())


            mBinding.baseSkuLayout.isVisible = true
            //本体多版本
            mBinding.baseRcv.run {
                // The local copy forces the lazy adapter to be created here, and the click lambda
                // below uses the same instance.
                val baseSkuAdapter = baseSkuAdapter
                itemAnimator = null
                layoutManager = LinearLayoutManager(context)

                baseSkuAdapter.run {
                    setList(baseAdapterData)
                    addChildClickViewIds(
                        R.id.iv_rank
                    )
                }
                /**
                 * 本体多版本列表点击事件，单选
                 */
                baseSkuAdapter.setOnItemChildClickListener { adapter, view, position ->
                    if (baseAdapterData[position].isSelected){//已选中，不处理，等待点击购买事件或者dismiss dialog
                        // Because this is single choice, tapping the current version cannot
                        // deselect it, so the base count stays at 1.
                        return@setOnItemChildClickListener
                    }
                    baseAdapterData.forEach {
                        it.isSelected = false
                    }
                    //当前选中的本体背景色改变且唯一
                    baseAdapterData[position].isSelected = true
                    baseSelectMap.clear()
                    baseSelectMap[baseAdapterData[position].skuId.toDouble().toInt()] = baseAdapterData[position].skuTitle ?: ""

                    // The whole list is refreshed because both the old and the new selected rows
                    // change.
                    baseSkuAdapter.notifyDataSetChanged()

                    //点选某一个版本，选择价格更新
                    baseAdapterData.forEach {
                        if (it.isSelected){
                            priceMaps[it.skuId] = it.salePrice ?: "0"
                            // The contains check keeps the base id from being added twice to
                            // idList.
                            if (idList.contains(it.skuId).not())idList += it.skuId
                            baseTotalPrice = BigDecimal((it.salePrice ?: "0").toDouble().toString())
                        }else{
                            priceMaps.remove(it.skuId)
                            idList.remove(it.skuId)
                        }
                    }

                    val fullTitle = "本体：${baseAdapterData[position].skuTitle ?: ""}"
                    // Start index 3 skips the three characters of "本体：", so only the version title
                    // gets the color.
                    TextSpanUtils.setTextColor(
                        mBinding.baseSelectTv,
                        fullTitle,
                        ContextCompat.getColor(baseSkuAdapter.context,R.color.color_101012),
                        3,
                        fullTitle.length
                    )
                    // This count is kept locally; amount is only updated by DLC taps and the
                    // initial setup.
                    val selectCount = baseSelectMap.size + dlcSelectMap.size
                    totalPrice = baseTotalPrice.add(dlcTotalPrice)
                    when(mStatus){
                        0 -> {
                            mBinding.addPurchaseTv.run {
                                text = String.format("加入购物车(共%d件)", selectCount)
                                setBackgroundResource(R.drawable.round1_btn_agree_bg)
                            }
                        }
                        else -> {
                            mBinding.addPurchaseTv.run {
                                //显示优惠后实时价
                                showBaseAndDlcPriceListener?.fetchCouponPrice(priceMaps,idList,totalPrice,SkuDetailFragment2.mRealName)

                                setBackgroundResource(R.drawable.now_purchase_bg)
                                // For example, 19.9 plus a 5.0 DLC gives "￥24.90" followed by the
                                // buy line with a count of 2.
                                text = String.format("￥${totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP)}\n立即购买(共%d件)", selectCount)
                            }
                        }
                    }

                    setBottomTextSize()
                }
                adapter = baseSkuAdapter
            }
            //默认第一项是选中状态
            val fullTitle = "本体：${baseAdapterData[0].skuTitle ?: ""}"
            context?.let {
                TextSpanUtils.setTextColor(
                    mBinding.baseSelectTv,
                    fullTitle,
                    ContextCompat.getColor(it,R.color.color_101012),
                    3,
                    fullTitle.length
                )
            }
        }

        //dlc多版本
        if (dlcAdapterData.isEmpty()){ //无dlc
            mBinding.dlcSkuLayout.isVisible = false
        }else{
            //计入每个已选中的dlc
            for (it in dlcAdapterData) {
                if (it.isSelected){
                    priceMaps[it.skuId] = it.salePrice ?: "0"
                    idList += it.skuId
                    dlcTotalPrice = dlcTotalPrice.add(BigDecimal((it.salePrice ?: "0").toDouble().toString()))
                    dlcSelectMap[it.skuId.toDouble().toInt()] = it.skuTitle ?: ""
                }
            }
            // The builder is shared with the click lambda, which clears and rebuilds it on each
            // tap.
            val dlcFullText = StringBuilder()

            //dlc多版本，默认false,需做一次筛选
            mBinding.dlcSkuLayout.isVisible = true
            mBinding.dlcRcv.run {
                layoutManager = LinearLayoutManager(context)
                itemAnimator = null
                dlcSkuAdapter.run {
                    setList(dlcAdapterData)
                    addChildClickViewIds(
                        R.id.iv_rank
                    )
                }

                dlcSkuAdapter.setOnItemChildClickListener { adapter, view, position ->
                    /**
                     * dlc多项选择
                     */
                    dlcAdapterData[position].toggleSelected()
                    dlcSkuAdapter.notifyItemChanged(position)

                    if (dlcAdapterData[position].isSelected){//已选中
                        dlcSelectMap[dlcAdapterData[position].skuId.toDouble().toInt()] = dlcAdapterData[position].skuTitle ?: ""
                        priceMaps[dlcAdapterData[position].skuId] = dlcAdapterData[position].salePrice ?: "0"
                        idList += dlcAdapterData[position].skuId
                        dlcTotalPrice = dlcTotalPrice.add(BigDecimal((dlcAdapterData[position].salePrice ?: "0").toDouble().toString()))
                    }else{//取消选择
                        dlcSelectMap.remove(dlcAdapterData[position].skuId.toDouble().toInt())
                        priceMaps.remove(dlcAdapterData[position].skuId)
                        idList.remove(dlcAdapterData[position].skuId)
                        // Deselecting subtracts the same converted price that selecting added, so
                        // the DLC total returns to its earlier value.
                        dlcTotalPrice = dlcTotalPrice.subtract(BigDecimal((dlcAdapterData[position].salePrice ?: "0").toDouble().toString()))
                    }


                    if(dlcSelectMap.isNotEmpty()){
                        mBinding.dlcSelectTv.isVisible = true
                        dlcFullText.clear()
                        var index = 0
                        dlcSelectMap.forEach {
                            index++
                            dlcFullText.append(it.value)
                            // A separator "，" goes between titles but not after the last, for
                            // example "DLC：A，B".
                            if (index < dlcSelectMap.size){
                                dlcFullText.append("，")
                            }
                        }
                        val fullTitle = "DLC：$dlcFullText"
                        // Start index 4 skips "DLC：".
                        TextSpanUtils.setTextColor(
                            mBinding.dlcSelectTv,
                            fullTitle,
                            ContextCompat.getColor(dlcSkuAdapter.context,R.color.color_101012),
                            4,
                            fullTitle.length
                        )

                    }else{
                        mBinding.dlcSelectTv.isVisible = false
                    }
                    amount = baseSelectMap.size + dlcSelectMap.size
                    totalPrice = baseTotalPrice.add(dlcTotalPrice)
                    when(mStatus){
                        0 -> {
                            mBinding.addPurchaseTv.run {
                                text = String.format("加入购物车(共%d件)", amount)
                                setBackgroundResource(R.drawable.round1_btn_agree_bg)
                            }
                        }
                        else -> {
                            mBinding.addPurchaseTv.run {
                                //显示优惠后实时价
                                showBaseAndDlcPriceListener?.fetchCouponPrice(priceMaps,idList,totalPrice,SkuDetailFragment2.mRealName)

                                setBackgroundResource(R.drawable.now_purchase_bg)
                                text = String.format("￥${totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP)}\n立即购买(共%d件)", amount)
                            }
                        }
                    }

                    setBottomTextSize()
                }
                adapter = dlcSkuAdapter
            }

            // Fills the DLC summary for preselected rows at startup, using the same joining rule
            // as the click handler.
            if (dlcSelectMap.isNotEmpty()){
                mBinding.dlcSelectTv.isVisible = true
                dlcFullText.clear()
                var index = 0
                dlcSelectMap.forEach {
                    index ++
                    dlcFullText.append(it.value)
                    if (index < dlcSelectMap.size){
                        dlcFullText.append("，")
                    }
                }
                val fullTitle = "DLC：$dlcFullText"
                TextSpanUtils.setTextColor(
                    mBinding.dlcSelectTv,
                    fullTitle,
                    ContextCompat.getColor(requireContext(),R.color.color_101012),
                    4,
                    fullTitle.length
                )


            }
        }
        // The DLC header's close icon is shown only when there is no base section, which has its
        // own close button.
        if(baseAdapterData.isNotEmpty()){//有版本，多版本关闭icon需要gone
            mBinding.dlcClose.isVisible = false
        }else{
            mBinding.dlcClose.isVisible = true
        }

        // Sets the footer once at startup from the default base pick and any preselected DLCs; in
        // price mode this also makes the first coupon-price request.
        amount = baseSelectMap.size + dlcSelectMap.size
        totalPrice = baseTotalPrice.add(dlcTotalPrice)
        when(mStatus){
            0 -> {
                mBinding.addPurchaseTv.run {
                    text = String.format("加入购物车(共%d件)", amount)
                    setBackgroundResource(R.drawable.round1_btn_agree_bg)
                }
            }
            else -> {
                mBinding.addPurchaseTv.run {
                    //显示优惠后实时价
                    showBaseAndDlcPriceListener?.fetchCouponPrice(priceMaps,idList,totalPrice,SkuDetailFragment2.mRealName)

                    setBackgroundResource(R.drawable.now_purchase_bg)
                    text = String.format("￥${totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP)}\n立即购买(共%d件)", amount)
                }
            }
        }

        setBottomTextSize()

        /**
         * 底部购买
         * 如果本体有购买，过滤本体选中，反之dlc有选中，过滤dlc
         */
        mBinding.addPurchaseTv.setOnClickListener {

            //过滤本体版本
            for ((key, _) in baseSelectMap) {
                // The selected base item is looked up again by its truncated id. If there are no
                // base versions, baseSelectBean is never assigned, and the listener is skipped.
                baseAdapterData.forEach {
                    if (key == it.skuId.toDouble().toInt()){
                        baseSelectBean = it
                    }
                }
            }

            // A new list on every tap, so pressing again does not add items twice.
            dlcSelectList = mutableListOf()

            //过滤dlc多选版
            if (dlcSelectMap.isNotEmpty()){
                for ((key, _) in dlcSelectMap) {
                    dlcAdapterData.forEach {
                        if (key == it.skuId.toDouble().toInt()){
                            dlcSelectList.add(it)
                        }
                    }
                }
            }

            // If setOnItemSelectListener was never called, the dialog just closes without
            // reporting.
            if (::selectListener.isInitialized && ::baseSelectBean.isInitialized) {
                selectListener.selectListItem(baseSelectBean, dlcSelectList)
            }

            dismiss()
        }

        mBinding.baseClose.setOnClickListener {
            dismiss()
        }

        mBinding.dlcClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 设置底部文本不同字体大小
     */
    fun  setBottomTextSize(){
        // In price mode the text starts with "￥" and a two-decimal price. For "￥24.90…" the dot is
        // at index 3, so the range 0 to 6 covers "￥24.90". Count-only text has no dot, so nothing
        // is changed.
        val str = mBinding.addPurchaseTv.text.toString()
        val indexOfDot = str.indexOf(".")
        if (indexOfDot == -1)return
        TextSpanUtils.setText2BigSmall(
            mBinding.addPurchaseTv,
            mBinding.addPurchaseTv.text.toString(),
            18,
            0,
            indexOfDot + 3)

    }

    /**
     * couponType 1 and 2 choose between two after-coupon labels, using the last stored amount.
     * Other values leave the text as it is, though the size span is still applied again.
     */
    fun setBtnText(price: BigDecimal, couponType: Int) {
        when(couponType){
            1 -> mBinding.addPurchaseTv.text =
                String.format("￥${price.setScale(2, BigDecimal.ROUND_HALF_UP)}券后价\n领券购买(共%d件)",amount)
            2 -> mBinding.addPurchaseTv.text =
                String.format("￥${price.setScale(2, BigDecimal.ROUND_HALF_UP)}券后价\n立即购买(共%d件)",amount)
        }
        setBottomTextSize()
    }

    /**
     * Returns the dialog so the setters can be chained after newInstance;
     * setClickBindSteamListener does not.
     */
    fun setShowBaseAndDlcPriceListener(listener: ShowBaseAndDlcPriceListener): BaseDlcSkuDialog {
        this.showBaseAndDlcPriceListener = listener
        return this
    }

    fun setOnItemSelectListener(listener: BaseDlcSkuClickListener):BaseDlcSkuDialog{
        this.selectListener = listener
        return  this
    }
    fun setClickBindSteamListener(listener: ClickBindSteamListener){
        this.clickBindSteamListener = listener
    }

    private val callback = object : PLPCallback {

        // Opens the detail screen for the tapped sku, with "native" as the realm when item.area is
        // blank.
        override fun onItemClicked(item: PLPItemUIData, view: View) {
            context?.let { context ->
                DetailContainerActivity.launch(
                    context,
                    null,
                    mapOf("realm_name_key" to (item.area.takeIf { it.isNotBlank() } ?: "native")),
                    mapOf("only_id_map_key" to item.skuId)
                )
            }
        }
    }
}
