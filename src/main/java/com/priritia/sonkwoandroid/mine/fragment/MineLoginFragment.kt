/*
 * Runs the logged-in personal-center screen. It sets up three four-column grids (owned assets,
 * community and common functions) whose taps open pages and post tracking events, and fills them
 * from LiveData on mViewModel that createObserve subscribes to. initView registers the score and
 * user-info hubs and the EventBus, starts the user and community requests, and links the app bar's
 * collapse offset to header visibility and pull-to-refresh. Profile results rewrite
 * MainActivity.userInfo and the wallet and points cells, and platform results switch the "steam"
 * and "epic" panels. Bubble tips are pinned over the common-function grid with ConstraintSet, and
 * mineOwnerList and usuallyList hold rows that handlers address by fixed index.
 */
package com.priritia.sonkwoandroid.mine.fragment

import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.obnotro.base.constans.PlatformBeanEntity
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.routing
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.utils.dp2px
import com.obnotro.base.utils.loadCircleCrop
import com.obnotro.common.bean.busbean.AppUpdateHintVisibilityBean
import com.obnotro.common.utils.ObnotroHelper
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.MineNewLoginFragmentBinding
import com.priritia.sonkwoandroid.CallBack.ScoreListener
import com.priritia.sonkwoandroid.CallBack.SubChange
import com.priritia.sonkwoandroid.CallBack.UpdateUserInfoListener
import com.priritia.sonkwoandroid.bind.activity.BindPlatformActivity
import com.priritia.sonkwoandroid.bind.bean.PlatformDataBean
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.main.model.MainViewModel
import com.priritia.sonkwoandroid.messagecenter.activity.NewMessageCenterActivity
import com.priritia.sonkwoandroid.mine.adapter.MineCommunityAdapter
import com.priritia.sonkwoandroid.mine.adapter.MineUsuallyAdapter
import com.priritia.sonkwoandroid.mine.adapter.UpDownTxtTxtAdapter
import com.priritia.sonkwoandroid.mine.bean.CartLabelBean
import com.priritia.sonkwoandroid.mine.bean.MyCommunityBean
import com.priritia.sonkwoandroid.mine.bean.MyOwnerBean
import com.priritia.sonkwoandroid.mine.bean.MyUsuallyBean
import com.priritia.sonkwoandroid.mine.kit.MinePageBubbleTipView
import com.priritia.sonkwoandroid.mine.model.MineLoginModel
import com.priritia.sonkwoandroid.mine.v2.MineLoginModel6_16
import com.priritia.sonkwoandroid.myconfig.activity.MyConfigurationActivity
import com.priritia.sonkwoandroid.scoring.activity.MyScoringActivity
import com.priritia.sonkwoandroid.settings.activity.NewAccountSafeActivity
import com.priritia.sonkwoandroid.settings.activity.NewSettingsActivity
import com.priritia.sonkwoandroid.settings.bean.RefreshMineInfoBean
import com.priritia.sonkwoandroid.taskcenter.activity.TaskCenterActivity
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import com.priritia.sonkwoandroid.wallet.activity.MyWalletActivity2
import com.priritia.sonkwoandroid.wish.activity.WishActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * @description: 个人中心已登录状态
 */
class MineLoginFragment : BaseFragment<MineLoginModel, MineNewLoginFragmentBinding>(R.layout.mine_new_login_fragment),
    ScoreListener, UpdateUserInfoListener, View.OnClickListener {

    /**
     * Adapter for the owned-assets grid. The click handler treats positions 0 to 3 as wish list,
     * wallet, coupons and points, so row order in mineOwnDataThe must match.
     */
    private val mineOwnAdapter: UpDownTxtTxtAdapter by lazy {
        UpDownTxtTxtAdapter()
    }

    /**
     * Created in createObserve and filled by mineOwnData. The coupon, wish, wallet and points
     * observers overwrite indexes 2, 0, 1 and 3 in place and then push the list back to
     * mineOwnAdapter.
     */
    private lateinit var mineOwnerList: MutableList<MyOwnerBean>
    val communityAdapter: MineCommunityAdapter by lazy {
        MineCommunityAdapter()
    }
    private val usuallyAdapter: MineUsuallyAdapter by lazy {
        MineUsuallyAdapter()
    }

    /**
     * Fragment-scoped through viewModels(). The profile observer hands it the updated user bean.
     */
    private val mainViewModel: MainViewModel by viewModels()
    // The page's base data and lucky-bag tips, as the mine tab's model fetches them.
    private val pageModel: MineLoginModel6_16 by viewModels()
    /**
     * Set to true when the steam refresh text is tapped. The next platformListResult resets it,
     * restores the refresh label and shows the success toast, so only a user-started sync produces
     * that toast.
     */
    var isUpdate: Boolean = false
    /**
     * Filled by the profile observer with WALLET_AMOUNT_KEY and WALLET_STATUS_KEY and passed to
     * the wallet page on tap. Until the first profile result with a wallet, the page receives an
     * empty bundle.
     */
    private val walletBundle: Bundle by lazy {
        Bundle()
    }

    /**
     * A cart label that could not be applied yet because usuallyList had no index 2.
     * usuallyFunctionData replays it once rows arrive, and it is set back to null as soon as it
     * lands on the cart cell.
     */
    private var retriedCartLabel: CartLabelBean? = null

    /**
     * Whether the cart cell currently shows its discount mark. It decides the redpoint_type sent
     * on a cart tap and is cleared by that tap.
     */
    private var showDiscount: Boolean = false

    companion object {

        fun newInstance(): MineLoginFragment {
            return MineLoginFragment()
        }
    }

    /**
     * Setup order matters: the listener hubs and EventBus are registered before any request, so
     * results that arrive early still reach this fragment.
     */
    override fun initView() {
        SubChange.get().attachScoring(this)
        SubChange.get().attachUpdateUserInfo(this)
        EventBus.getDefault().register(this)
        mViewModel.getUserUiData(requireContext())
        // Runs only when a user is already cached. The id is stored as a string on mViewModel
        // because pull-to-refresh reuses it later for the community request.
        MainActivity.userInfo?.let {
            it.id
            mViewModel.userId = it.id.toString()
            mViewModel.getCommunityData(mViewModel.userId)
            refreshBaseInfo()
        }
        //个人中心头像
        mBinding.userHeader.setOnClickListener {
            toUserPage().also {
                Tracker.setTrackNode(this, TrackNode("page_name" to "my"))
                Tracker.postTrack(this, "my_profilePhoto_click")
            }
            
        }
        // 个人中心信息
        mBinding.mineMainTv.setOnClickListener {
            toUserPage().also {
                Tracker.setTrackNode(this, TrackNode("page_name" to "my"))
                Tracker.postTrack(this, "my_userInfo_click")
            }
        }
        //小头像
        mBinding.imgBack.setOnClickListener {
            toUserPage()
        }
        mBinding.refreshLayout.setEnableLoadMore(false)
        // Pull-to-refresh reloads profile data without a steam update (false), reloads community
        // data and asks MainActivity to refresh. requestSuccess or requestError ends the spinner.
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.getMineData(false)
            mViewModel.getCommunityData(mViewModel.userId)
            (activity as? MainActivity)?.refreshByMine()
        }
        //我的拥有
        mBinding.mineOwnerRcv.layoutManager = object : GridLayoutManager(requireContext(), 4) {
            override fun canScrollVertically(): Boolean = false
        }
        mineOwnAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                //心愿单
                0 -> {
                    WishActivity.launch(requireContext())
                    // Opening the wish list hides bubble tip 1 and stores it as shown, so
                    // checkShowLowReminderTip will not show it again.
                    tryHideWishLowReminderTip(true)
                    Tracker.postTrackTryDirectly("my_wishlist_click", mapOf("page_name" to "my"))
                }
                //钱包
                1 -> {
                    MyWalletActivity2.launch(requireContext(), walletBundle)
                    Tracker.postTrackTryDirectly("my_sonkwocoin_click", mapOf("page_name" to "my"))
                }
                //优惠券
                2 -> {
                    PageSkipUtils.toPage(
                        requireContext(),
                        "MineCouponPage"
                    )
                    Tracker.postTrackTryDirectly("my_coupon_click", mapOf("page_name" to "my"))
                }
                //积分
                3 -> {
                    MyScoringActivity.launch(requireContext())
                    Tracker.postTrackTryDirectly("my_point_click", mapOf("page_name" to "my"))
                }
            }
        }
        mBinding.mineOwnerRcv.adapter = mineOwnAdapter
        //我的社区
        mBinding.mineCommunityRcv.layoutManager = object : GridLayoutManager(requireContext(), 4) {
            override fun canScrollVertically(): Boolean = false
        }
        mBinding.mineCommunityRcv.adapter = communityAdapter
        communityAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                //我的评测
                0 -> {
                    PageSkipUtils.toPage(
                        requireContext(),
                        "MineReviewPage"
                    )
                    Tracker.postTrackTryDirectly("my_evaluate_click", mapOf("page_name" to "my"))
                }
                //我的帖子
                1 -> {
                    PageSkipUtils.toPage(requireContext(), "MinePostPage")
                    Tracker.postTrackTryDirectly("my_topic_click", mapOf("page_name" to "my"))
                }
                //我的消息
                2 -> {
                    NewMessageCenterActivity.launch(requireContext(), "私信")
                    Tracker.postTrackTryDirectly("my_message_click", mapOf("page_name" to "my"))
                }
                //我的小组
                3 -> {
                    PageSkipUtils.toPage(requireContext(), "MineGroupPage")
                    Tracker.postTrackTryDirectly("my_group_click", mapOf("page_name" to "my"))
                }
            }
        }
        //常用功能
        mBinding.usuallyRcy.layoutManager = object : GridLayoutManager(requireContext(), 4) {
            override fun canScrollVertically(): Boolean = false
        }
        mBinding.usuallyRcy.adapter = usuallyAdapter
        usuallyAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                //游戏库
                0 -> {
                    PageSkipUtils.toPage(requireContext(), "GameLibraryPage")
                    // Opening the game library hides whichever tip holds slot 0 and records the
                    // activation tip as shown for good.
                    tryHideGamesSteamActivationTip(true)
                    Tracker.postTrackTryDirectly("my_gamelibrary_click", mapOf("page_name" to "my"))
                }
                //游戏订单
                1 -> {
                    PageSkipUtils.toPage(requireContext(), "OrderListPage")
                    Tracker.postTrackTryDirectly("my_order_click", mapOf("page_name" to "my"))
                }
                //购物车
                2 -> {
                    getPageContext()?.routing("/appui/cart/ShoppingCartV2Activity")
                    // "1" wins when the discount mark is on, "2" when the cart cell's pointAmount
                    // is above zero, and "0" otherwise. For example, showDiscount false with a
                    // count of 3 sends "2", and a missing cell counts as 0.
                    val redpointType = if (showDiscount) "1" else if ((usuallyList.getOrNull(2)?.pointAmount ?: 0) > 0) "2" else "0"
                    Tracker.postTrackTryDirectly("cart_button_click", mapOf("page_name" to "my", "redpoint_type" to redpointType))
                    // The discount mark is one-shot. The field, the cell's flag and the row view
                    // are all cleared, and the registered listener is told to dismiss.
                    if (showDiscount) {
                        showDiscount = false
                        try {
                            usuallyList[2].showDiscount = false
                            usuallyAdapter.notifyItemChanged(2)
                        } catch (e: Exception) {
                        }
                        listener?.dismiss()
                    }
                }
                //账号安全
                3 -> {
                    NewAccountSafeActivity.launch(requireContext())
                    Tracker.postTrackTryDirectly("my_secure_click", mapOf("page_name" to "my"))
                }
                //任务中心
                4 -> {
                    TaskCenterActivity.launch(requireContext())
                    Tracker.postTrackTryDirectly("my_taskcenter_click", mapOf("page_name" to "my"))
                }
                //联系客服
                5 -> {
                    routing("https://support.shop.example/mobile/")
                    Tracker.postTrackTryDirectly("my_support_click", mapOf("page_name" to "my"))
                }
                //设置
                6 -> {
                    NewSettingsActivity.launch(requireContext())
                    Tracker.postTrackTryDirectly("my_setup_click", mapOf("page_name" to "my"))
                }
                7 -> {
                    MyConfigurationActivity.launch(requireContext())
                    Tracker.postTrackTryDirectly("config_click", mapOf("page_name" to "my"))
                }
            }
        }

        (activity as? MainActivity)?.let {
            // Lets MainActivity clear the discount mark on cart cell 2. Only the cell is changed
            // here; the showDiscount field keeps its value.
            it.setClickCartListener(object : MainActivity.ClickCartListener {
                override fun dismiss() {
                    try {
                        usuallyList[2].showDiscount = false
                        usuallyAdapter.notifyItemChanged(2)
                    } catch (e: Exception) {
                    }
                }
            })
            // Each label MainActivity emits goes through tryShowCartLabel, tied to the view
            // lifecycle so it stops when the view is destroyed.
            it.cartLabelEvent.observe(viewLifecycleOwner) { info ->
                tryShowCartLabel(info)
            }
        }

        //设置状态栏的高度
        val layoutParam = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // A top margin equal to the status bar height pushes view2 below the status bar, which
        // ImmersionBar leaves drawn over the content.
        layoutParam.setMargins(0, ImmersionBar.getStatusBarHeight(requireContext()), 0, 0)
        mBinding.view2.layoutParams = layoutParam
        // Posted so toolbarLayout and toolbarView are measured before the listener reads their
        // heights. Read earlier, both would be 0.
        mBinding.toolbarLayout.post {
            mBinding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
                mBinding.refreshLayout.setEnableRefresh(i == 0)
                // The fade range is toolbarLayout height minus toolbarView height. With 600 and
                // 150 the range is 450, and offset -225 gives alpha 0.5 with the header shown.
                // Offset -450 or beyond takes the collapsed branch: header hidden, white
                // background and alpha 1.
                if (abs(i) < mBinding.toolbarLayout.height - mBinding.toolbarView.height) {
                    mBinding.imgBack.visibility = View.VISIBLE
                    mBinding.clUser.visibility = View.VISIBLE
                    mBinding.appBar.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_F6F7FB
                        )
                    )
                    mBinding.view.alpha = (abs(i)).toFloat() / (mBinding.toolbarLayout.height - mBinding.toolbarView.height)
                } else {
                    mBinding.imgBack.visibility = View.INVISIBLE
                    mBinding.clUser.visibility = View.INVISIBLE
                    mBinding.appBar.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                    mBinding.view.alpha = 1f
                }
            })
        }

        mBinding.llSteamSelect.setOnClickListener(this)
        mBinding.llEpicSelect.setOnClickListener(this)
        mBinding.free.setOnClickListener(this)
        mBinding.tvSteamDetail.setOnClickListener(this)
        mBinding.tvSteamToBind.setOnClickListener(this)
        mBinding.tvSteamToOpen.setOnClickListener(this)
        mBinding.bindEpicNow.setOnClickListener(this)
        mBinding.epicDetail.setOnClickListener(this)
    }

    /**
     * Does nothing unless the page has a context, is visible and its binding is ready. It then
     * jumps to the top and starts autoRefresh only if the refresh layout is idle, so refreshes
     * never stack, and runCatching swallows any failure.
     */
    fun notifyRefresh() {
        getPageContext() ?: return
        if (isVisible && bindingHasInitialized) {
            kotlin.runCatching {
                scrollToTop()
                if (mBinding.refreshLayout.getState() == RefreshState.None) {
                    mBinding.refreshLayout.autoRefresh()
                }
            }
        }
    }

    /**
     * scroll back to top
     */
    private fun scrollToTop() {
        getPageContext() ?: return
        // Resets the AppBarLayout behavior offset to 0 and applies by hand the same visuals the
        // offset listener uses at offset 0: refresh enabled, header shown, light background and
        // alpha 0.
        val behavior = (mBinding.appBar.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? AppBarLayout.Behavior
        behavior?.let {
            kotlin.runCatching {
                it.topAndBottomOffset = 0
                mBinding.refreshLayout.setEnableRefresh(true)
                mBinding.imgBack.visibility = View.VISIBLE
                mBinding.clUser.visibility = View.VISIBLE
                mBinding.appBar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_F6F7FB))
                mBinding.view.alpha = 0f
            }
        }
    }

    /**
     * @description: 用户信息刷新
     */
    private fun refreshBaseInfo() {
        // Reads only the cached MainActivity.userInfo and does nothing if it is null. The avatar
        // goes into three circle-cropped views with the same placeholder and error image, a null
        // nickname shows as empty text, and the level frame is set last.
        MainActivity.userInfo?.let {
            mBinding.userHeader.loadCircleCrop(
                it.avatar,
                false,
                R.drawable.base_info_head_img,
                R.drawable.base_info_head_img
            )
            mBinding.image.loadCircleCrop(
                it.avatar,
                false,
                R.drawable.base_info_head_img,
                R.drawable.base_info_head_img
            )
            mBinding.image2.loadCircleCrop(
                it.avatar,
                false,
                R.drawable.base_info_head_img,
                R.drawable.base_info_head_img
            )
            mBinding.userName.text = it.nickname ?: ""
            mBinding.tvName.text = it.nickname ?: ""
            mBinding.tvName2.text = it.nickname ?: ""
            setUserLsevel(it.userLevel)
        }
    }

    /**
     * The two platform tabs overlap. bringToFront raises the tapped tab, and exactly one of the
     * steam and epic panels is left visible.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_steam_select -> {
                mBinding.llSteamSelect.bringToFront()
                mBinding.steamSelectLayout.visibility = View.VISIBLE
                mBinding.epicSelectLayout.visibility = View.GONE
            }
            R.id.ll_epic_select -> {
                mBinding.llEpicSelect.bringToFront()
                mBinding.steamSelectLayout.visibility = View.GONE
                mBinding.epicSelectLayout.visibility = View.VISIBLE
                Tracker.postTrackTryDirectly("my_epicGame_click", mapOf("page_name" to "my"))
            }
            R.id.free -> {
                //epic领取页面
                Tracker.postTrackTryDirectly("EpicAddOne_click", mapOf("page_name" to "my_Epic"))
                PageSkipUtils.toPage(requireContext(), "HappyPlusOne")
            }
            // All three steam actions open the binding page with SELECT_POSITION "steam". Only the
            // epic actions post a tracking event.
            R.id.tv_steam_detail, R.id.tv_steam_to_bind, R.id.tv_steam_to_open -> {
                val bundle = Bundle()
                bundle.putString("SELECT_POSITION", "steam")
                BindPlatformActivity.launch(requireContext(), bundle)
            }
            R.id.bind_epic_now, R.id.epic_detail -> {
                Tracker.postTrackTryDirectly("my_epic_click", mapOf("page_name" to "my"))
                val bundle = Bundle()
                bundle.putString("SELECT_POSITION", "epic")
                BindPlatformActivity.launch(requireContext(), bundle)
            }
        }
    }

    /**
     * The label is stored as pending first. If cell 2 exists, its count and discount flag are
     * written, the row is redrawn and the pending label is cleared. If not, the label stays
     * pending for the next usuallyFunctionData, and any exception turns the discount off.
     */
    private fun tryShowCartLabel(info: CartLabelBean) {
        retriedCartLabel = info
        try {
            usuallyList.getOrNull(2)?.let { cartItem ->
                cartItem.pointAmount = info.cartNumInt
                cartItem.showDiscount = info.showDiscount
                showDiscount = info.showDiscount
                usuallyAdapter.notifyItemChanged(2)
                retriedCartLabel = null
            }
        } catch (e: Exception) {
            showDiscount = false
        }
    }

    /**
     * Subscribes every LiveData this screen shows, all tied to viewLifecycleOwner so observers end
     * with the view.
     */
    override fun createObserve() {
        super.createObserve()
        // Each emission, whatever its value, opens the binding page on the steam tab.
        mViewModel.isOpenSteamResult.observe(viewLifecycleOwner) {
            it.let {
                val bundle = Bundle()
                bundle.putString("SELECT_POSITION", "steam")
                BindPlatformActivity.launch(requireContext(), bundle)
            }
        }

        // After a steam update finishes, profile data is reloaded with needUpdateSteamInfo true.
        mViewModel.updateSteamResult.observe(viewLifecycleOwner) {
            mViewModel.getMineData(true)
        }

        //--------------------------------------回调解析------------------------------------------

        //我的拥有数据
        mineOwnerList = ArrayList()
        // The list is replaced in place, so the index-based observers below keep editing the rows
        // the adapter was given.
        mViewModel.mineOwnData.observe(viewLifecycleOwner) {
            mineOwnerList.clear()
            mineOwnerList.addAll(it)
            mineOwnAdapter.setList(it)
        }

        //修改优惠券数目显示
        mViewModel.couponsBeanResult.observe(viewLifecycleOwner) {
            // Writes the coupon count into index 2. This needs mineOwnData to have delivered rows
            // first.
            mineOwnerList[2].content = it.toString()
            mineOwnAdapter.setList(mineOwnerList)
        }

        // 更新心愿单数量
        mViewModel.heartBeanResult.observe(viewLifecycleOwner) {
            mineOwnerList[0].content = it.toString()
            mineOwnAdapter.setList(mineOwnerList)
        }

        //我的社区
        val list: MutableList<MyCommunityBean> = ArrayList()
        // The local list mirrors mineCommunityData so message counts can later be written into
        // index 2 and re-sent.
        mViewModel.mineCommunityData.observe(viewLifecycleOwner) {
            list.clear()
            list.addAll(it)
            communityAdapter.setList(it)
        }
        // Replaces the adapter data without touching the local list, so the next message update
        // rebuilds the grid from the list mineCommunityData last gave.
        mViewModel.myCommunityBeanResult.observe(viewLifecycleOwner) {
            communityAdapter.setList(it)
        }

        mViewModel.myMsgBeanResult.observe(viewLifecycleOwner) {
            // Updates only when a third community row exists; otherwise the count is dropped.
            list.getOrNull(2)?.let { targetItem ->
                targetItem.amount = it
                communityAdapter.setList(list)
            }
        }

        //常用功能
        mViewModel.usuallyFunctionData.observe(viewLifecycleOwner) {
            // Rows are replaced first, because the cart label replay, the tip placement and the
            // settings dot all look items up by index or name in this data.
            usuallyList.clear()
            usuallyList.addAll(it)
            usuallyAdapter.setList(it)
            retriedCartLabel?.let { cartInfo ->
                tryShowCartLabel(cartInfo)
            }

            checkShowGamesSteamActivationTip()
            checkShowAppUpdateDot()
        }
        //获取用户的个人信息
        mViewModel.mineBeanResult.observe(viewLifecycleOwner) {
            // Elvis binds tighter than ==, so a null safrv counts as "" and is not "strong". A
            // "strong" value stores identity_state, logs the user out and skips the rest of this
            // result.
            if (it.safrv ?: "" == "strong") {
                ObnotroHelper.setNeedLocalData("identity_state", "strong")
                LoginInterceptCoroutinesManager.loginOut()
                return@observe
            }

            // Copies the profile into the cached MainActivity.userInfo, then shares it through
            // mainViewModel and redraws the header. Nothing is copied when no user is cached.
            MainActivity.userInfo?.let { user ->
                user.nickname = it.nickname
                user.avatar = it.avatar
                user.id = it.id
                user.phoneNum = it.phone_number_asterisks ?: ""
                user.emailNum = it.email_asterisks ?: ""
                user.identityNum = it.credential_num_asterisks ?: ""
                user.identityName = it.real_name_asterisks ?: ""
                //密码
                user.hadPsw = it.set_password
                //账户安全 强弱认证
                user.identityState = it.safrv ?: ""
                //注册时间
                user.created_at_timestamp = it.created_at_timestamp.toString()
                //性别
                user.gender = it.gender
                //是否实名认证了 true 已实名 false未实名
                user.identified = it.identified ?: false
                //所在区域
                user.region = it.region ?: ""
                user.userExp = it.point.xp
                user.score = it.point.score
                user.history_score = it.point.history_score
                //用户等级
                user.userLevel = it.userExp
                setUserLsevel(it.userExp)
                //发帖任务完成状态
                user.task_post = it.point.tasks.create_subject ?: "0"
                //分享帖子任务完成状态
                user.task_share = it.point.tasks.share ?: "0"
                //用户生日
                user.birthday = it.birthday ?: ""

                //水印及快捷支付配置
                it.configs?.let { configs ->
                    for (config in configs) {
                        // Only two config kinds are used. "water_mark" turns watermark on when its
                        // value is "open" and stores the id. "wallet" with key "quick_pay" stores
                        // the id and raw value, and turns quick pay on only for "enabled". Other
                        // configs are ignored, and a null map skips its put.
                        if (config.kind == "water_mark") {
                            /*
                            1. id
                            2. kind
                            3. key
                            4. value
                             */
                            user.openWaterMark = config.value == "open"
                            user.waterMarkMap?.put("id", config.id.toString())
                        } else if (config.key == "quick_pay"
                            && config.kind == "wallet") {

                            user.quickPayMap?.put("id", config.id.toString())
                            user.quickPayMap?.put("user_quick_pay_enabled", config.value)
                            user.openQuickPay = config.value == "enabled"
                        }
                    }
                }

                // 更新钱包额度
                it.wallet?.let { wallet ->
                    user.wallet_balance = wallet.balance
                    user.wallet_status = wallet.status
                }

                mainViewModel.updateUserBean(user)

                refreshBaseInfo()
            }

            // Runs only after the owned-assets rows exist. The wallet cell shows the balance or
            // "0.0". The bundle takes the balance (default "0.00") and status (default
            // "disabled"), and keeps its old values when the wallet is null. Points equal
            // history_score plus score, with null as 0: for example 120 + 30 gives "150".
            if (mineOwnerList.isNotEmpty()) {
                //回调接口修改钱包余额，并记录钱包页参数
                mineOwnerList[1].content = it.wallet?.let { wallet ->
                    walletBundle.putString("WALLET_AMOUNT_KEY", wallet.balance ?: "0.00")
                    walletBundle.putString("WALLET_STATUS_KEY", wallet.status ?: "disabled")
                    wallet.balance ?: "0.0"
                } ?: "0.0"
                //修改积分
                mineOwnerList[3].content = ((it.point?.history_score ?: 0) + (it.point?.score
                    ?: 0)).toString()
                mineOwnAdapter.setList(mineOwnerList)
            }

        }
        //修改积分信息回调
        mViewModel.myPointResult.observe(viewLifecycleOwner) {
            //修改积分
            mineOwnerList[3].content = ((it.history_score) + it.score
                ?: 0).toString()
            // Only the points row is redrawn, not the whole owned-assets grid.
            mineOwnAdapter.notifyItemChanged(3)
        }

        mViewModel.myBannerResult.observe(viewLifecycleOwner, mBinding.bannerResponseObserver(this))
        //游戏平台
        mViewModel.platformListResult.observe(viewLifecycleOwner){
            // Only a sync the user started through the steam refresh text ends with the label
            // reset and the toast.
            if (isUpdate) {
                isUpdate = false
                setRefreshState(false)
                ToastUtil.showToast(requireContext(), "数据同步成功")
            }
            showMyGameData(it)
        }
        pageModel.luckyBagTipResult.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                // The 100 ms delay lets the grid bind its view holders before the tip looks for
                // the game-library item. Each entry is recorded as shown only when
                // tryShowChangeLuckyBagTip returns true, and a "native" key is passed as true.
                mBinding.usuallyRcy.postDelayed({
                    val result = tryShowChangeLuckyBagTip()
                    if (result == true) {
                        it.forEach { entry ->
                            pageModel.recordLuckyBagTipShowed(entry.key == "native", entry.value)
                        }
                    }
                }, 100L)
            }
        }
    }

    /**
     * Exactly one panel shows: bound and public shows the bound panel, unbound shows the not-bound
     * panel, and bound but not public shows the not-open panel.
     */
    private fun showSteamLayout(hasBind: Boolean, hasPublic: Boolean) {
        mBinding.clSteamBind.visibility = if (hasBind && hasPublic) View.VISIBLE else View.GONE
        mBinding.clSteamNotBind.visibility = if (hasBind) View.GONE else View.VISIBLE
        mBinding.clSteamNotOpen.visibility = if (hasBind && !hasPublic) View.VISIBLE else View.GONE
    }

    private fun showEpicLayout(hasBind: Boolean) {
        mBinding.clEpicBind.visibility = if (hasBind) View.VISIBLE else View.GONE
        mBinding.clEpicNotBind.visibility = if (hasBind) View.GONE else View.VISIBLE
    }

    /**
     * A non-empty list chooses the selected tab from its first entry's platform name. An empty
     * list changes neither the tab nor any panel.
     */
    private fun showMyGameData(lists: List<PlatformBeanEntity>) {
        if (!lists.isNullOrEmpty()) {
            if (lists[0].data.platformName == "steam") {
                mBinding.steamSelectLayout.visibility = View.VISIBLE
                mBinding.epicSelectLayout.visibility = View.GONE
                mBinding.llSteamSelect.bringToFront()
            } else {
                mBinding.epicSelectLayout.visibility = View.VISIBLE
                mBinding.steamSelectLayout.visibility = View.GONE
                mBinding.llEpicSelect.bringToFront()
            }
        }
        lists.forEach {
            if (it.data.platformName == "steam") {
                //绑定
                showSteamLayout(it.data.hasBind, it.data.hasPublic)
                //Steam id
                mBinding.tvSteamId.text = "Steam ID：" + it.data.id
                //游戏数量
                if (it.data.gameAmount.isNotEmpty()) {
                    mBinding.steamGameNum.text = it.data.gameAmount
                } else {
                    mBinding.steamGameNum.text = "- -"
                }
                //游戏评价
                if (it.data.evaluate.isNotEmpty()) {
                    mBinding.steamGameEvaluate.text = it.data.evaluate
                } else {
                    mBinding.steamGameEvaluate.text = "- -"
                }
                //游戏时长
                if (it.data.gameTime.isNotEmpty()) {
                    // The raw value is divided by 10 and shown as a double, so "125" displays as
                    // "12.5".
                    mBinding.steamGameTime.text = (it.data.gameTime.toDouble() / 10).toString()
                } else {
                    mBinding.steamGameTime.text = "- -"
                }
                //刷新
                mBinding.tvRefreshSteam.setOnClickListener {
                    // The listener is set again for each result. A tap shows the refreshing state,
                    // marks isUpdate and requests steam platform data, whose result arrives
                    // through platformListResult.
                    setRefreshState(true)
                    isUpdate = true
                    mViewModel.getSteamPlatForm()
                }
            } else if (it.data.platformName == "epic") {
                //绑定
                showEpicLayout(it.data.hasBind)
                //Epic id
                mBinding.tvEpicId.text = "Epic ID: " + it.data.id
            }
        }
    }

    /**
     * When the tab becomes visible again, a tip that failed to place earlier is retried, the
     * settings dot is checked again and the base data is reloaded.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (shouldRetryShowTip) {
                shouldRetryShowTip = false
                checkShowGamesSteamActivationTip()
            }
            checkShowAppUpdateDot()
            pageModel.getMyBaseData()
        }
    }

    /**
     * Set when a tip's target row has no attached view holder. The next onHiddenChanged(false)
     * uses and clears it.
     */
    private var shouldRetryShowTip: Boolean = false

    /**
     * Slot 0 holds one tip at a time. If a slot-0 tip is already attached, nothing happens.
     * Otherwise the activation tip is tried after 100 ms if it has never been shown, and the
     * lucky-bag check runs instead once it has been.
     */
    private fun checkShowGamesSteamActivationTip() {
        if (MinePageBubbleTipView.findTipViewBy(mBinding.clMineLoginGroup, 0) != null) {
            return
        }
        ObnotroHelper.hasMineGamesSteamActivationTipBeenShown {
            if (!it) {
                mBinding.usuallyRcy.postDelayed({
                    tryShowGamesSteamActivationTip()
                }, 100L)
            } else {
                checkShowChangeLuckyBagTip()
            }
        }
    }

    /**
     * Only requests the lucky-bag data. Placement happens later in the luckyBagTipResult observer,
     * and only if slot 0 is still free.
     */
    private fun checkShowChangeLuckyBagTip() {
        if (MinePageBubbleTipView.findTipViewBy(mBinding.clMineLoginGroup, 0) != null) {
            return
        }
        pageModel.getShowLuckyBagTip()
    }

    /**
     * Uses slot 1, so this tip can sit next to a slot-0 tip. It is tried 100 ms later only if the
     * stored flag says it has not been shown.
     */
    private fun checkShowLowReminderTip() {
        if (MinePageBubbleTipView.findTipViewBy(mBinding.clMineLoginGroup, 1) != null) {
            return
        }
        ObnotroHelper.hasWishLowPriceReminderShow {
            if (!it) {
                mBinding.usuallyRcy.postDelayed({
                    tryShowLowReminderTip()
                }, 100L)
            }
        }
    }

    private fun tryShowLowReminderTip() {
        // Finds the target row by its display name. indexOfFirst returns -1 when no row matches,
        // and that case, like a row with no attached view holder, sets the retry flag.
        val targetPos = usuallyAdapter.data.indexOfFirst {
            "心愿单" == it.name
        }
        if (targetPos >= 0) {
            mBinding.usuallyRcy.findViewHolderForAdapterPosition(targetPos)?.itemView?.let {
                val rect = RectF(it.getX(), it.getY(), it.getX() + it.width, it.getY() + it.height)
                val tip = MinePageBubbleTipView(requireContext(), 1)
                tip.setText(tip.resources.getString(R.string.set_wish_low_reminder))
                mBinding.clMineLoginGroup.addView(tip)
                // Horizontal center of the row: left 270 and width 270 give 405 px from the
                // parent's start.
                val xOffset: Float = rect.left + (rect.right - rect.left) / 2
                val set = ConstraintSet()
                set.clone(mBinding.clMineLoginGroup)
                // Pins the tip 28 dp below the top of llUsually and xOffset px from the parent's
                // start.
                set.connect(tip.id, ConstraintSet.TOP, mBinding.llUsually.id, ConstraintSet.TOP, dp2px(28f).toInt())
                set.connect(tip.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, xOffset.toInt())
                set.applyTo(mBinding.clMineLoginGroup)
                return
            }
        }
        shouldRetryShowTip = true
    }

    private fun tryShowGamesSteamActivationTip() {
        val context = getContext() ?: return
        val targetPos = usuallyAdapter.data.indexOfFirst {
            "游戏库" == it.name
        }
        if (targetPos >= 0) {
            mBinding.usuallyRcy.findViewHolderForAdapterPosition(targetPos)?.itemView?.let {
                val rect = RectF(it.getX(), it.getY(), it.getX() + it.width, it.getY() + it.height)
                val tip = MinePageBubbleTipView(context, 0)
                tip.setText(tip.resources.getString(R.string.steam_game_could_one_click_activation))
                mBinding.clMineLoginGroup.addView(tip)
                // Same centering as the wish tip, shifted 3 dp toward the start.
                val xOffset: Float = rect.left + (rect.right - rect.left) / 2 - dp2px(3f)
                val set = ConstraintSet()
                set.clone(mBinding.clMineLoginGroup)
                set.connect(tip.id, ConstraintSet.TOP, mBinding.llUsually.id, ConstraintSet.TOP, dp2px(28f).toInt())
                set.connect(tip.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, xOffset.toInt())
                set.applyTo(mBinding.clMineLoginGroup)
                return
            }
        }
        shouldRetryShowTip = true
    }

    /**
     * Returns true once the tip is placed and null when there is no context or no attached row, so
     * callers compare against true. It never returns false.
     */
    private fun tryShowChangeLuckyBagTip(): Boolean? {
        val context = getContext() ?: return null
        val targetPos = usuallyAdapter.data.indexOfFirst {
            "游戏库" == it.name
        }
        if (targetPos >= 0) {
            mBinding.usuallyRcy.findViewHolderForAdapterPosition(targetPos)?.itemView?.let {
                val rect = RectF(it.x, it.y, it.x + it.width, it.y + it.height)
                val tip = MinePageBubbleTipView(context, 0)
                tip.setText(tip.resources.getString(R.string.change_lucky_bag_tip))
                mBinding.clMineLoginGroup.addView(tip)
                val xOffset: Float = rect.left + (rect.right - rect.left) / 2 + dp2px(1f)
                val set = ConstraintSet()
                set.clone(mBinding.clMineLoginGroup)
                set.connect(tip.id, ConstraintSet.TOP, mBinding.llUsually.id, ConstraintSet.TOP, dp2px(28f).toInt())
                set.connect(tip.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, xOffset.toInt())
                set.applyTo(mBinding.clMineLoginGroup)
                return true
            }
        }
        shouldRetryShowTip = true
        return null
    }

    /**
     * Hides whatever tip holds slot 0, activation or lucky bag. Only the activation flag is
     * stored, and only when notShowAgain is set.
     */
    private fun tryHideGamesSteamActivationTip(notShowAgain: Boolean) {
        MinePageBubbleTipView.findTipViewBy(mBinding.clMineLoginGroup, 0)?.visibility = View.GONE
        if (notShowAgain) {
            ObnotroHelper.setMineGamesSteamActivationTipHasBeenShown(true)
        }
    }

    private fun tryHideChangeLuckyBagTip() {
        MinePageBubbleTipView.findTipViewBy(mBinding.clMineLoginGroup, 0)?.visibility = View.GONE
    }

    private fun tryHideWishLowReminderTip(notShowAgain: Boolean) {
        MinePageBubbleTipView.findTipViewBy(mBinding.clMineLoginGroup, 1)?.visibility = View.GONE
        if (notShowAgain) {
            ObnotroHelper.setWishLowPriceReminderShow(true)
        }
    }

    /**
     * The stored string is parsed strictly, so only exactly "true" shows the dot and "True", "" or
     * any other text hides it. Every row named "设置" is updated, and runCatching covers a callback
     * arriving after the view is gone.
     */
    private fun checkShowAppUpdateDot() {
        ObnotroHelper.getNeedLocalData("should_show_app_update_dot") {
            val value = it.toBooleanStrictOrNull() == true
            kotlin.runCatching {
                usuallyAdapter.data.forEachIndexed { index, mineUsuallyBean ->
                    if ("设置" == mineUsuallyBean.name) {
                        mineUsuallyBean.showDot = value
                        usuallyAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    //修改切换steam平台的刷新的icon
    fun setRefreshState(bool: Boolean) {
        mBinding.ivRefresh.isSelected = bool
        if (bool){
            mBinding.tvRefreshSteam.text = "刷新中"
        } else {
            mBinding.tvRefreshSteam.text = "刷新"
        }
    }

    //设置对应的等级
    private fun setUserLsevel(userExp: Int) {
        // Frames by level: 0 to 3 use level_one, 4 to 6 level_two, 7 to 9 level_three, and
        // anything else, including 10 and above or negative values, level_four. For example, 5
        // shows "LV5" with level_two on all three avatars.
        mBinding.expTv.text = String.format("LV%d", userExp)
        when (userExp) {
            0, 1, 2, 3 -> {
                mBinding.userHeader.background =ContextCompat.getDrawable(requireContext(),R.drawable.level_one_my_bg)
                mBinding.image.background =ContextCompat.getDrawable(requireContext(),R.drawable.level_one_my_bg)
                mBinding.image2.background =ContextCompat.getDrawable(requireContext(),R.drawable.level_one_my_bg)
            }

            4, 5, 6 -> {
                mBinding.userHeader.background =ContextCompat.getDrawable(requireContext(),R.drawable.level_two_my_bg)
                mBinding.image.background =ContextCompat.getDrawable(requireContext(),R.drawable.level_two_my_bg)
                mBinding.image2.background =ContextCompat.getDrawable(requireContext(),R.drawable.level_two_my_bg)
            }

            7, 8, 9 -> {
                mBinding.userHeader.background =ContextCompat.getDrawable(requireContext(),R.drawable.level_three_my_bg)
                mBinding.image.background =ContextCompat.getDrawable(requireContext(),R.drawable.level_three_my_bg)
                mBinding.image2.background =ContextCompat.getDrawable(requireContext(),R.drawable.level_three_my_bg)
            }

            else -> {
                mBinding.userHeader.background =ContextCompat.getDrawable(requireContext(),R.drawable.level_four_my_bg)
                mBinding.image.background =ContextCompat.getDrawable(requireContext(),R.drawable.level_four_my_bg)
                mBinding.image2.background =ContextCompat.getDrawable(requireContext(),R.drawable.level_four_my_bg)
            }
        }

    }

    //nickName和iconUrl发生变化时刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reviseUserInf(bean: RefreshMineInfoBean) {
        // Redraws the header from the cached user and requests points again. Events with
        // needRefresh false are ignored.
        if (bean.needRefresh) {
            MainActivity.userInfo?.apply {
                refreshBaseInfo()
            }
            mViewModel.getMinePoint()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealMessage(entity: PlatformDataBean) {
        // A binding change for "steam" or "epic" reloads profile data with a steam update. Other
        // types are ignored.
        if (entity.type == "steam" || entity.type == "epic") {
            mViewModel.getMineData(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun recheckAppUpdateDot(bean: AppUpdateHintVisibilityBean) {
        // Delivered on the main thread, so the adapter can be updated directly.
        checkShowAppUpdateDot()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in initView. Events keep arriving until the fragment itself
        // is destroyed, even while only its view is gone.
        EventBus.getDefault().unregister(this)
    }

    override fun requestError(msg: String?) {
        super.requestError(msg)
        // Ends the pull-to-refresh spinner on failure as well as on success.
        mBinding.refreshLayout.finishRefresh()
    }

    override fun requestSuccess() {
        super.requestSuccess()
        mBinding.refreshLayout.finishRefresh()
    }

    /**
     * ScoreListener callback. It writes the score's string form into the points cell (index 3) and
     * replaces that row, and any failure, such as rows not loaded yet, is only printed.
     */
    override fun <T> updateScore(score: T) {
        try {
            mineOwnerList[3].content = score.toString()
            mineOwnAdapter.setData(3, mineOwnerList[3])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun update(needUpdateSteamInfo: Boolean) {
        // UpdateUserInfoListener callback. It passes the flag straight through to a profile
        // reload.
        mViewModel.getMineData(needUpdateSteamInfo)
    }

    override fun onResume() {
        super.onResume()
        // Reloads base data on every resume. With onHiddenChanged this covers both returning to
        // the activity and switching back to this tab.
        pageModel.getMyBaseData()
    }

    /**
     * Told to dismiss when a cart tap clears the discount mark. It stays null until
     * setClickCartListener is called.
     */
    private var listener: ClickCartListener? = null

    private fun toUserPage() {
        // Needs both a page context and a cached user; otherwise the tap does nothing.
        getPageContext()?.let { ctx ->
            MainActivity.userInfo?.let {
                PageSkipUtils.toPage(
                    ctx,
                    "UserHomePage",
                    mapOf(
                        "userId" to it.id
                    )
                )
            }
        }
    }

    fun setClickCartListener(listener: ClickCartListener) {
        this.listener = listener
    }

    public interface ClickCartListener {
        fun dismiss()
    }

    /**
     * Backing rows for the common-function grid. Index 2 is treated as the cart cell by the click
     * handler and the cart label code.
     */
    val usuallyList: MutableList<MyUsuallyBean> = ArrayList()
}
