/*
 * Shows a wishlist in a paged, pull-to-refresh list: the signed-in user's own list, or another
 * user's when a different user id arrives in the intent. initView reads the intent extras, picks
 * the scope, wires the adapter and the refresh callbacks, then loads page 1. WishViewModel does
 * the fetching and deleting, and initObserver reacts to its LiveData results; isRefresh tells the
 * result handler whether to replace the list or append to it. Selection is kept in two places, the
 * per-row isChecked flag mirrored through putGameSelectState and the viewModel.selectIds list, and
 * the manage button toggles checkboxes and the bottom delete bar.
 */
package com.priritia.sonkwoandroid.wish.activity

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.bean.UserRoutingBean
import com.obnotro.base.router.routing
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.databinding.ActivityWishV2Binding
import com.priritia.sonkwoandroid.CallBack.SubChange
import com.priritia.sonkwoandroid.cart.kit.CartManageBtn
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.wish.WishPLPItemView
import com.priritia.sonkwoandroid.wish.adapter.WishAdapterV3
import com.priritia.sonkwoandroid.wish.bean.WishBizData
import com.priritia.sonkwoandroid.wish.model.WishViewModel
import com.priritia.utils.ObnotroBaseUICompatActivity

class WishActivityV2 :
    ObnotroBaseUICompatActivity<WishViewModel, ActivityWishV2Binding>(R.layout.activity_wish_v2),
    View.OnClickListener {

    //入口类型
    private var messageType = 0
    private var isRefresh = true
    private var isTracked = false

    // 用户id  自己心愿单/别人心愿单 不传代表自己
    private var otherUserId: String? = null

    /**
     * On the own page the id is the signed-in user's id put into a string, so a missing user info
     * gives the text "null"; otherwise it is the other user's id.
     */
    private fun getWishUserId(): String {
        return if (isShowMyWishPage()) {
            "${MainActivity.getUserInfo()?.id}"
        } else {
            if (isOtherScope()) {
                otherUserId.toString()
            } else {
                ""
            }
        }
    }

    // 是否是自己的心愿单
    private fun isShowMyWishPage(): Boolean {
        return !isOtherScope()
    }

    /**
     * 是不是查他人心愿单的情况
     */
    private fun isOtherScope(): Boolean {
        // Counts as another user's list only when a non-blank id differs from the signed-in id;
        // passing your own id, for example "42" while logged in as 42, still shows your own page
        // with its manage button.
        return !otherUserId.isNullOrBlank() && otherUserId != MainActivity.getUserInfo()?.id.toString()
    }

    override fun getRegisterCartFailedCaseEvent(): Boolean {
        return true
    }

    /**
     * Holds the one row queued by a row-level delete, so that the success handler can find its
     * entry in selectIds and remove it.
     */
    private val ids: MutableList<WishBizData> = ArrayList()

    private var manageBtn: CartManageBtn? = null

    /**
     * Position of the row whose delete child was last clicked; it stays -1 until one is clicked,
     * and the success handler uses it to drop that row from the adapter.
     */
    private var clickNormalPosition = -1

    private lateinit var wishAdapter: WishAdapterV3

    override fun initParams(): Boolean {
        return true
    }

    /**
     * header
     */
    override fun UIHeaderBuilder.buildHeader() {
        centerTitle("心愿单")
        leftBackBlack()
        // manageBtn is created only for the own page, so another user's wishlist gets no
        // right-hand header widget.
        manageBtn?.let {
            right_1_Widget(HeaderWidgetView.ShowType.CUSTOM_VIEW, it)
        }
    }

    override fun initView() {
        // A logged-out user is sent back at once, and the return skips all view wiring and the
        // first load.
        if (!MainActivity.isLogin) {
            finish()
            return
        }

        // 入口类型
        val keyScenesType = intent?.getIntExtra("key_scenes_type", -1) ?: -1
        // Only scene types 1 to 3 are kept; a missing extra (-1) or any other value becomes 0,
        // which is later sent as push_type in the tracking events.
        messageType = when (keyScenesType) {
            1 -> 1
            2 -> 2
            3 -> 3
            else -> 0
        }

        val userInfo: UserRoutingBean? =
            intent?.getSerializableExtra("key_user_info") as? UserRoutingBean

        // A missing or non-matching user extra leaves otherUserId null, which means the own page.
        otherUserId = userInfo?.userId

        if (isShowMyWishPage()) {
            manageBtn = CartManageBtn(this).apply {
                id = View.generateViewId()
                inflate(manageCallback)
            }
        }

        // The delete bar stays hidden until manage mode is switched on.
        uiBinding.clDelete.visibility = View.GONE
        uiBinding.tvDelete.setOnClickListener(this)
        uiBinding.tvGoToShop.setOnClickListener(this)
        uiBinding.ivCheck.isSelected = false
        uiBinding.ivCheck.setOnClickListener(this)

        uiBinding.wishList.layoutManager = LinearLayoutManager(this)
        val newAdapter = WishAdapterV3(isShowMyWishPage(), uiCallback)
        wishAdapter = newAdapter
        newAdapter.addChildClickViewIds(R.id.delete)
        // A row delete replaces ids with that single row and sends its sku with flag 0, while the
        // bottom delete button sends the whole selection with flag 1.
        newAdapter.setOnItemChildClickListener { adapter, view, position ->
            clickNormalPosition = position
            if (view.id == R.id.delete) {
                ids.clear()
                ids.add(newAdapter.getItem(position))
                //根据id删除心愿单
                viewModel.getDeleteHeartFormList(ArrayList<PLPItemUIData>().apply {
                    ids.forEach {
                        add(it.wishSku)
                    }
                }, 0)
            }
        }
        uiBinding.wishList.adapter = newAdapter

        // Pull-to-refresh reloads from page 1 without the loading indicator.
        uiBinding.refreshLayout.setOnRefreshListener {
            refreshList(false)
        }
        uiBinding.refreshLayout.setOnLoadMoreListener {
            // Clearing isRefresh makes the next result append instead of replacing; the page is
            // raised before the request, and a failed load-more lowers it again.
            isRefresh = false
            viewModel.page++
            viewModel.getWishList(getWishUserId())
        }

        refreshList()
    }

    /**
     * Property initializers run when the activity is constructed, so this callback already exists
     * by the time initView passes it to the button.
     */
    private val manageCallback = object : CartManageBtn.Callback {
        override fun onCartManageBtnClicked(v: View) {
            togglePageManageMode()
        }
    }

    private val uiCallback:WishPLPItemView.Callback = object : WishPLPItemView.Callback {
        // Flips one row and mirrors the change into the view model's state map; the delete count
        // reads selectGameIdMap, so it is already current when setBottomState runs before
        // selectIds is updated.
        override fun onItemCheckClicked(pData: PLPItemUIData, view: View) {
            pData.isChecked = !pData.isChecked
            wishAdapter.notifyDataSetChanged()
            viewModel.putGameSelectState(pData.skuId, pData.isChecked)
            setBottomState()
            if (!pData.isChecked) {
                uiBinding.ivCheck.isSelected = false
                uiBinding.ivCheck.isSelected = false
                if (viewModel.selectIds.contains(pData)) {
                    viewModel.selectIds.remove(pData)
                }
            } else {
                viewModel.selectIds.add(pData)
            }
        }

        override fun onAddCartClicked(pData: PLPItemUIData, view: View) {
            // On someone else's list the cart screen is opened first, and the item is still added
            // through cartAction afterwards.
            if (!isShowMyWishPage()) {
                routing("/appui/cart/ShoppingCartActivityV3")
            }

            viewModel.cartAction(pData)
            //埋点
            Tracker.postTrackTryDirectly(
                "addcart_button_click", mapOf(
                    "page_name" to "my_wishlist_page",
                    "push_type" to messageType.toString(),
                    "sku_tag" to try {
                        // If the tag cannot be parsed, 0 is sent, so tracking cannot throw out of
                        // the click handler.
                        pData.parseSkuTrackTagValue() ?: 0
                    } catch (e: Exception) { 0 },
                )
            )
        }

        override fun onItemClicked(pData: PLPItemUIData, view: View) {
            routing(
                "/appui/sku/DetailContainerActivity", bundleOf(
                    "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                        skuId = pData.skuId,
                        skuArea = pData.area,
                    )
                )
            )

            //埋点
            Tracker.postTrackTryDirectly(
                "sku_click", mapOf(
                    "page_name" to "my_wishlist_page",
                    "sku_tag" to try {
                        pData.parseSkuTrackTagValue() ?: 0
                    } catch (e: Exception) { 0 },
                    "sku_id" to pData.skuId,
                    "pa01" to pData.area,
                )
            )
        }
    }

    override fun initData() {
    }

    override fun initObserver() {
        viewModel.onDataUpdate.observe(this) { _ ->
            wishAdapter.notifyDataSetChanged()
        }
        //加入购物车回调结果
        viewModel.addGameCartResult.observe(this) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    showToast("加入购物车成功")
                    // After a successful add, the shared SubChange instance gets false passed to
                    // setUpdateUserInfoMsg.
                    SubChange.get().setUpdateUserInfoMsg(false)
                }

                is UIBizState.OnBizFailed -> {
                    showToast(it.error.msg)
                }

                else -> {}
            }
        }
        //删除所有心愿单结果
        viewModel.deleteAllHeartBeanSuccess.observe(this) {
            // A successful delete-all reloads page 1 with the loading indicator, which also clears
            // rows from the screen.
            if (it) {
                refreshList()
                showToast("删除成功")
            } else {
                showToast("删除失败，请稍后重试")
            }
        }
        //删除单个心愿单结果回调
        viewModel.deleteHeartBeanSuccess.observe(this) { deleteBean ->
            when (deleteBean) {
                is UIBizState.OnBizSuccess -> {
                    showToast("删除成功")
                    // Removes the deleted sku from selectIds; the break matters because removing
                    // shifts later indices while the loop bound was fixed at the start.
                    if (ids.isNotEmpty()) {
                        for (i in 0 until viewModel.selectIds.size) {
                            if (viewModel.selectIds[i] == ids[0].wishSku) {
                                viewModel.selectIds.remove(viewModel.selectIds[i])
                                break
                            }
                        }
                    }

                    // If the deleted row was ticked, its state entry is cleared and the count
                    // relabelled before the row leaves the adapter.
                    if (clickNormalPosition != -1) {
                        if (wishAdapter.getItem(clickNormalPosition).wishSku.isChecked) {
                            viewModel.putGameSelectState(
                                wishAdapter.getItem(clickNormalPosition).wishSku.skuId,
                                false
                            )
                            setBottomState()
                        }
                        wishAdapter.remove(wishAdapter.getItem(clickNormalPosition))
                    }

                    Tracker.setTrackNode(
                        this,
                        TrackNode(
                            "page_name" to "my_wishlist_page",
                            "sku_id" to deleteBean.data!!.skuId,
                            "sku_site" to deleteBean.data!!.area
                        )
                    )
                    Tracker.postTrack(this, "my_wishlistDelete")
                    isNoData()
                }

                is UIBizState.OnBizFailed -> {
                    ToastUtil.showToast(this, "删除失败，请稍后重试")
                }

                else -> {}
            }
        }
        //心愿单列表结果回调
        viewModel.wishListsResult.observe(this) { bean ->
            when (bean) {
                is UIBizState.OnBizSuccess -> {
                    // A null page is treated as an empty one.
                    val wishBean = bean.data.orEmpty()
                    wishBean.forEach {
                        //设置全选
                        val isSelect = uiBinding.ivCheck.isSelected
                        // On load-more, new rows follow the select-all box: with it ticked, every
                        // appended row is checked and registered as selected. On refresh, rows
                        // keep the checked state they arrived with.
                        if (!isRefresh) {
                            it.wishSku.isChecked = isSelect
                            if (isSelect) {
                                viewModel.putGameSelectState(it.wishSku.skuId, true)
                            }
                        }
                        // New rows take the current manage mode, so a page loaded while managing
                        // shows its checkboxes at once.
                        it.isManage = viewModel.isManage
                    }
                    if (isRefresh) {
                        uiBinding.refreshLayout.finishRefresh()
                        wishAdapter.setList(wishBean)
                    } else {
                        // While isDelete is set, the page replaces the adapter contents without
                        // any rows flagged isDelete, instead of being appended, and the flag is
                        // then reset.
                        if (viewModel.isDelete) {
                            val list: MutableList<WishBizData> = ArrayList()
                            for (detailBean in wishBean) {
                                list.add(detailBean)
                            }
                            // Walking backwards means a removal never shifts an index that is
                            // still to be visited.
                            for (index in list.indices.reversed()) {
                                if (list[index].isDelete) {
                                    list.remove(list[index])
                                }
                            }
                            wishAdapter.setList(list)
                            viewModel.isDelete = false
                        } else {
                            // An empty page ends paging with the no-more-data footer and adds
                            // nothing.
                            if (wishBean.isEmpty()) {
                                uiBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                uiBinding.refreshLayout.finishLoadMore()
                                wishAdapter.addData(wishBean)
                            }
                        }
                    }
                    if (viewModel.isManage) {
                        setBottomState()
                    }
                    // The page visit is tracked once per activity instance, from the first
                    // successful page.
                    if (!isTracked) {
                        //埋点
                        val tagArray = try {
                            // If the tags cannot be parsed, four zeros are sent.
                            PLPItemUIData.parseSkuTrackTagArrayFromResultSku(
                                wishBean ?: emptyList()
                            )
                        } catch (e: Exception) { listOf(0, 0, 0, 0) }

                        //埋点-我的心愿单页面
                        Tracker.postTrackTryDirectly(
                            "visitPage",
                            mapOf<String, Any>(
                                "page_name" to "my_wishlist_page",
                                "push_type" to messageType.toString(),
                                "tag_cn" to tagArray
                            )
                        )

                        isTracked = true
                    }
                    isNoData()
                }

                is UIBizState.OnBizFailed -> {
                    // A failed first load shows a retry view that restarts from page 1. A failed
                    // load-more stops the footer and steps the page back so it is asked for again.
                    if (isRefresh) {
                        uiBinding.refreshLayout.finishRefresh()
                        wishAdapter.setEmptyView(uiBinding.wishList.getNetErrorView {
                            refreshList()
                        })
                    } else {
                        uiBinding.refreshLayout.finishLoadMore()
                        viewModel.page--
                    }
                    ToastUtil.showToast(this, "网络异常，请稍后重试")
                }

                else -> {}
            }
        }
    }

    override fun onClick(v: View) {
        when (v) {
            // Select-all writes the new state to every loaded row and to the state map; only rows
            // shown so far are affected.
            uiBinding.ivCheck -> {
                //点击全选
                uiBinding.ivCheck.isSelected = !uiBinding.ivCheck.isSelected
                val isSelect = uiBinding.ivCheck.isSelected
                //设置列表项的选中状态
                val wishBeans: MutableList<WishBizData> = wishAdapter.data
                for (wishbean in wishBeans) {
                    wishbean.wishSku.isChecked = isSelect
                    viewModel.putGameSelectState(wishbean.wishSku.skuId, isSelect)
                    if (isSelect && !viewModel.selectIds.contains(wishbean.wishSku)) {
                        // Rows already ticked one by one are not added again.
                        viewModel.selectIds.add(wishbean.wishSku)
                    }
                }
                wishAdapter.notifyDataSetChanged()
                setBottomState()
                // Unticking empties selectIds only after the loop, while the map entries were
                // already set to false row by row.
                if (!isSelect) {
                    viewModel.selectIds.clear()
                }
            }

            uiBinding.tvDelete -> {
                if (viewModel.selectIds.isNotEmpty()) {
                    // Nothing is sent when no row is selected.
                    viewModel.getDeleteHeartFormList(viewModel.selectIds, 1)
                }
            }

            uiBinding.tvGoToShop -> {
                //去逛逛
                MainActivity.launch(this, true)
            }
        }
    }

    //刷新心愿单
    private fun refreshList(showLoading:Boolean = true) {
        // Resetting both values here makes the result handler replace the list with page 1.
        isRefresh = true
        viewModel.page = 1
        viewModel.getWishList(getWishUserId(), showLoading = showLoading)
    }

    private fun setBottomState() {
        // The header box is ticked only if every row is checked; for example, three rows with one
        // unchecked leaves it clear, and an empty list leaves it ticked.
        var isAllSelect = true
        for (i in 0 until wishAdapter.data.size) {
            if (!wishAdapter.data[i].wishSku.isChecked) {
                isAllSelect = false
                break
            }
        }

        uiBinding.ivCheck.isSelected = isAllSelect
        // The count is the size of selectGameIdMap, not of selectIds, so two map entries show
        // "删除(2)".
        uiBinding.tvDelete.text = "删除(" + viewModel.selectGameIdMap.size + ")"
    }

    private fun isNoData() {
        // Swaps between the list container and the empty layout, based on the adapter's current
        // rows.
        if (wishAdapter.data.isEmpty()) {
            uiBinding.rlData.visibility = View.GONE
            uiBinding.emptyLayout.visibility = View.VISIBLE
        } else {
            uiBinding.rlData.visibility = View.VISIBLE
            uiBinding.emptyLayout.visibility = View.GONE
        }
    }

    private fun togglePageManageMode() {
        // Manage mode drives the header button state, each row's isManage flag and the delete bar
        // visibility together.
        viewModel.isManage = !viewModel.isManage
        manageBtn?.isSelected = viewModel.isManage

        for (data in wishAdapter.data) {
            data.isManage = viewModel.isManage
        }

        wishAdapter.notifyDataSetChanged()

        uiBinding.clDelete.isVisible = viewModel.isManage
    }

    /**
     * Returns the same mutable list that row deletes fill, not a copy.
     */
    fun getIds(): List<WishBizData> {
        return ids
    }

}
