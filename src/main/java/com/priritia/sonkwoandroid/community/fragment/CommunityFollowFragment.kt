/*
 * Shows the community tab of posts the user follows, as a paged list with two headers above it: a
 * greeting with new-post and interaction counts, and a strip of followed groups. A refresh sends
 * three view-model requests (header stats, followed groups, post list page 1), and load-more asks
 * for the next page with the current sorting option. Observers on the view-model events then
 * update the headers, the adapter and the refresh layout. isRefresh and pageIndex are set by
 * loadPostList just before each list request, and the list observer reads them to decide between
 * replacing and appending. The handleRN methods change already loaded posts and groups in place,
 * without reloading.
 */
package com.priritia.sonkwoandroid.community.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.BaseVMBFragment
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.common.bean.Tag
import com.obnotro.common.bean.TagDetailData
import com.obnotro.common.widget.dialog.CommonPickListDialog
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.databinding.FragmentCommunityFollowBinding
import com.priritia.sonkwoandroid.common.activity.DetailContainerActivity
import com.priritia.sonkwoandroid.community.adapter.SimpleCommunityListAdapter
import com.priritia.sonkwoandroid.community.bean.EmotionData
import com.priritia.sonkwoandroid.community.event.RNCommunityEventEnum
import com.priritia.sonkwoandroid.community.kit.CommunityClassifyCallback
import com.priritia.sonkwoandroid.community.kit.CommunityClassifyListItemView
import com.priritia.sonkwoandroid.community.kit.CommunityClassifyUIData
import com.priritia.sonkwoandroid.community.kit.CommunityGroupUIData
import com.priritia.sonkwoandroid.community.kit.CommunityListCallback
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.kit.CommunityListParam
import com.priritia.sonkwoandroid.community.kit.PraiseParam
import com.priritia.sonkwoandroid.community.model.CommunityConfigTagModel
import com.priritia.sonkwoandroid.kit.SimpleInnerSpaceViewItemLine
import com.priritia.sonkwoandroid.kit.photo.PhotoPagerActivity
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.utils.PageSkipUtils

class CommunityFollowFragment : BaseVMBFragment<CommunityConfigTagModel,FragmentCommunityFollowBinding>(R.layout.fragment_community_follow),
  ICommunityTabFragment {

  /**
   * Set by loadPostList before each list request; the list observer uses it to choose between
   * replacing and appending, and between showing the error view and rolling back the page.
   */
  private var isRefresh = true
  /**
   * 1-based page of the last list request; it is increased before a load-more request and
   * decreased again if that request fails.
   */
  private var pageIndex = 1

  private val postListAdapter by lazy {
    SimpleCommunityListAdapter(callback)
  }

  /**
   * Assigned in headerEmotion during initView; the stats observer writes to them, so initView must
   * run before it fires.
   */
  private lateinit var emotionContent:TextView
  private lateinit var emotionInteraction:TextView
  private var emotionData = EmotionData()

  /**
   * Sent with every list request; only the sorting dialog changes it, and a change triggers a full
   * refresh.
   */
  private var sortingBy = CommunityListParam.SortingOption.LATEST_POST

  companion object {
    
    fun newInstance(): CommunityFollowFragment {
      return CommunityFollowFragment()
    }
    
  }

  /**
   * Decorations and headers are removed before they are added, so running this again never stacks
   * them. headerWithEmptyEnable keeps both headers visible while the empty or error view is shown.
   * Load-more stays off until a refresh succeeds.
   */
  override fun initView() {
    val _mRecyclerView = mBinding.recyclerview
    _mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    _mRecyclerView.removeItemDecoration(listItemDecoration)
    _mRecyclerView.addItemDecoration(listItemDecoration)

    val adapter = postListAdapter.apply {
      headerWithEmptyEnable = true
      if (hasHeaderLayout()) {
        removeAllHeaderView()
      }
      addHeaderView(headerEmotion())
      addHeaderView(groupHeader())
    }

    _mRecyclerView.adapter = adapter

    mBinding.refreshLayout.apply {
      setEnableRefresh(true)
      setEnableLoadMore(false)
      setEnableAutoLoadMore(true)
      setEnableFooterFollowWhenNoMoreData(true)
      setOnRefreshListener {
        getHeaderData()
        this@CommunityFollowFragment.loadPostList(true)
      }
      setOnLoadMoreListener { this@CommunityFollowFragment.loadPostList(false) }
    }

  }

  /**
   * The first lazy load starts the same refresh path that pull-to-refresh and retry use.
   */
  override fun lazyLoadData() {
    super.lazyLoadData()
    performRefresh()
  }

  override fun createObserve() {
    super.createObserve()
    mViewModel.followEmotionDataEvent.observe(viewLifecycleOwner){
      when(it){
          is UIState.OnBizLoading->{

          }
          is UIState.OnBizFailed->{

          }
          is UIState.OnBizSuccess<*>->{
            // Results that arrive after the fragment is detached are dropped, because resources
            // are needed below.
            if(context == null){
              return@observe
            }
            (it.data as? EmotionData)?.let {data->
              emotionData = data
              // Each colour applies to the text appended just before it, so "#" and the suffix are
              // grey and the count is orange. On any exception the same text is shown without
              // colours.
              emotionContent.text = try {
                SpanUtils().apply {
                  append("#")
                  setForegroundColor(resources.getCompatColor(R.color.color_8E8E98))
                  append(emotionData.newPostCount.toString())
                  setForegroundColor(resources.getCompatColor(R.color.color_FF6900))
                  append("条新内容")
                  setForegroundColor(resources.getCompatColor(R.color.color_8E8E98))
                }.create()
              } catch (e: Exception) {
                "#${emotionData.newPostCount}条新内容"
              }
              emotionInteraction.text = try {
                SpanUtils().apply {
                  append("#")
                  setForegroundColor(resources.getCompatColor(R.color.color_8E8E98))
                  append(emotionData.replyCount.toString())
                  setForegroundColor(resources.getCompatColor(R.color.color_FF6900))
                  append("条社区互动")
                  setForegroundColor(resources.getCompatColor(R.color.color_8E8E98))
                }.create()
              } catch (e: Exception) {
                "#${emotionData.replyCount}条社区互动"
              }
            }
            //得到结果
          }
      }
    }
    mViewModel.followedGroupEvent.observe(viewLifecycleOwner){
      when(it){
          is UIState.OnBizLoading->{

          }
          is UIState.OnBizFailed->{

          }
          is UIState.OnBizSuccess<*>->{
            if(context == null){
              return@observe
            }
            // The group header is created in initView; until it exists, group results are ignored.
            if(!this@CommunityFollowFragment::followedGroupView.isInitialized){
              return@observe
            }
            (it.data as? CommunityClassifyUIData)?.let {data->
              followedGroupView.display(data,object :CommunityClassifyCallback{
                override fun onGroupClicked(item: CommunityGroupUIData, view: View) {
                  context?:return
                  // A blank group id makes the click do nothing: no tracking and no navigation.
                  val groupId = item.groupId.takeIf { it.isNotBlank() }?: return
                  Tracker.postTrackTryDirectly(
                    eventName = "group_click",
                    params = mapOf(
                      "page_name" to "community_follow",
                      "group_id" to groupId
                    )
                  )
                  PageSkipUtils.toPage(requireContext(),"GroupDetailPage",
                    mapOf("tags" to mapOf(
                      "id" to groupId,
                      "name" to (item.groupName?:"")
                    )))
                }

              })
            }
            //得到结果
          }
      }
    }
    mViewModel.postListEvent.observe(viewLifecycleOwner){
      when(it){
          is UIState.OnBizLoading->{
              // Only a refresh shows the blocking dialog; load-more relies on the footer
              // indicator.
              if (isRefresh) {
                showLoadingDialog()
              }
          }
          is UIState.OnBizFailed->{
            if(context == null){
              return@observe
            }
            hideLoading(1.0)
            if (isRefresh) {
              mBinding.refreshLayout.finishRefresh()
              // On a failed refresh the empty view becomes a network-error view whose retry runs
              // performRefresh.
              postListAdapter.setEmptyView(mBinding.recyclerview.getNetErrorView{
                performRefresh()
              })
            }else{
              // Rolls the page back so the next load-more asks for the same page again: if page 3
              // fails, pageIndex returns to 2 and the next attempt requests 3.
              pageIndex--
              mBinding.refreshLayout.finishLoadMore()
            }
          }
          is UIState.OnBizSuccess<*>->{
            if(context == null){
              return@observe
            }
            hideLoading(1.0)
            // Data that is not a list becomes null here.
            val list = it.data as? List<CommunityListItemData>
            when {
              // A refresh turns load-more on and replaces the list. A null list leaves the old
              // items in place. The empty view is shown only when the adapter has no items.
              isRefresh -> {
                mBinding.refreshLayout.apply {
                  finishRefresh()
                  setEnableLoadMore(true)
                }
                list?.let { items ->
                  items.firstOrNull()?.run{
                    // Only the first item of a refreshed list gets the current sorting name; items
                    // added by later pages are not stamped.
                    sortingOption = sortingBy.canonicalName
                  }
                  postListAdapter.setList(items)
                }
                postListAdapter.setEmptyView(mBinding.recyclerview.getEmptyView())
              }
              // A non-empty page is appended; an empty or null page means there is no more data.
              !list.isNullOrEmpty() -> {
                postListAdapter.addData(list)
                mBinding.refreshLayout.finishLoadMore()
              }
              else -> {
                // The footer stays below the list afterwards because
                // setEnableFooterFollowWhenNoMoreData(true) was set in initView.
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
              }
            }
          }
      }
    }
    mViewModel.postPraiseEvent.observe(viewLifecycleOwner){
      when(it){
          is UIState.OnBizLoading->{
            showLoadingDialog()
          }
          is UIState.OnBizFailed->{
            hideLoading(1.0)
          }
          is UIState.OnBizSuccess<*>->{
            if(context ==null){
              return@observe
            }
            hideLoading(1.0)
            (it.data as? PraiseParam)?.let {param->
              param.also{
                // The post's local state is switched to the value that was requested, then the
                // whole list is redrawn.
                it.post.onPostPraise(it.likeOrUnLike)
              }
              postListAdapter.notifyDataSetChanged()
            }
          }
      }
    }
    // A tag-detail result opens the tag page only when it converts to navigation params; a null
    // conversion does nothing.
    mViewModel.postTagDetailEvent.observe(viewLifecycleOwner){
      when(it){
          is UIState.OnBizLoading->{
            showLoadingDialog()
          }
          is UIState.OnBizFailed->{
            hideLoading(1.0)
          }
          is UIState.OnBizSuccess<*>->{
            context?:return@observe
            hideLoading(1.0)
            (it.data as? TagDetailData)?.toRNTagDetailPageParams()?.let {reactNavigation->
              PageSkipUtils.toPage(requireContext(), "TagDetailPage",reactNavigation)
            }
          }
      }
    }
  }

  /**
   * Requires a logged-in user with a positive id; for example id 0 or no login skips both header
   * requests, and the headers keep their earlier content.
   */
  private fun getHeaderData(){
    val userId = MainActivity.userInfo?.run {
        if(MainActivity.isLogin() && this.id!=null && this.id>0){
          this.id
        }else{
          null
        }
    }
    if(userId==null){return}
    mViewModel.getCommunityFollowEmotionData()
    mViewModel.getFollowedGroup(userId.toString())
  }

  /**
   * Scrolls to the top and ends any running refresh or load-more animation. autoRefresh()
   * returning true means the refresh listener will load the data; if it returns false, the data is
   * loaded here directly, so both branches reach the same loading calls.
   */
  private fun performRefresh() {
    mBinding.recyclerview.scrollToPosition(0)

    mBinding.refreshLayout.run {
      finishRefresh()
      finishLoadMore()
      if (!autoRefresh()) {
        getHeaderData()
        this@CommunityFollowFragment.loadPostList(true)
      }
    }

  }

  /**
   * A refresh resets the page to 1; load-more pre-increments it, so page 2 becomes 3 before the
   * request is built.
   */
  private fun loadPostList(isRefresh: Boolean) {
    this.isRefresh = isRefresh
    pageIndex = if (isRefresh) 1 else ++pageIndex
    mViewModel.getCommunityPostList(CommunityListParam.createByFollowedPostList(pageIndex, sortingBy))
  }

  private  fun headerEmotion():View{
    val view = View.inflate(requireContext(), R.layout.layout_community_follow_emotion,null)
    // A missing nickname gives an empty name after "HI~".
    view.findViewById<TextView>(R.id.tv_name).text = "HI~${MainActivity.userInfo?.nickname?:""}，近期有"
    emotionContent = view.findViewById(R.id.tv_content_num)
    emotionInteraction = view.findViewById(R.id.tv_interaction_num)
    return view
  }

  private lateinit var followedGroupView:CommunityClassifyListItemView
  /**
   * The view is stored in followedGroupView so the group observer and handleRNUnFollowGroupAction
   * can update it later.
   */
  private fun groupHeader():View{
    val view = CommunityClassifyListItemView(requireContext())
    followedGroupView = view
    return view
  }

  /**
   * Created the first time it is needed, then reused for later clicks.
   */
  private var sortingOptionDialog: CommonPickListDialog<CommunityListParam.SortingOption>? = null

  private fun showSortingOptionDialog() {
    context ?: return

    val dialog = sortingOptionDialog ?: CommonPickListDialog<CommunityListParam.SortingOption>(requireContext())
      .also { sortingOptionDialog = it }
    // All sorting options are offered, labelled with canonicalName. Only the first confirmed item
    // counts, and choosing the current option does not reload.
    val _dataSource = CommunityListParam.SortingOption.values().toList()
    dialog.show(
      dataList = _dataSource,
      fragmentManager = childFragmentManager,
      textTransformer = { it.canonicalName },
      onConfirmed = { items ->
        items.firstOrNull()?.let { item ->
          if (sortingBy != item) {
            sortingBy = item
            performRefresh()
          }
        }
      }
    )
  }


  /**
   * Returns null before the first load or before the group header exists. Otherwise it removes the
   * group and returns whether any groups remain.
   */
  override fun handleRNUnFollowGroupAction(event:RNCommunityEventEnum,groupId:String):Boolean?{
    if(mIsFirstLoading){
      return null
    }
    if(!this::followedGroupView.isInitialized){
      return null
    }
    followedGroupView.removeGroup(groupId)
    return followedGroupView.groupCount>0
  }

  /**
   * Finds the loaded post by id. A dislike clears only a praise that already exists, and any other
   * event returns without a redraw.
   */
  override fun handleRNPraiseAction(event:RNCommunityEventEnum,postId: String){
    if(mIsFirstLoading){
      return
    }
    postListAdapter.data.find { it.postId==postId }?.also {

      when(event){
        RNCommunityEventEnum.USER_PRAISED_POST -> {
          it.onPostPraise(true)
        }
        RNCommunityEventEnum.USER_CANCEL_PRAISED_POST ->{
          it.onPostPraise(false)
        }
        RNCommunityEventEnum.USER_DISLIKE_POST->{
          if(it.hasPraised){
            it.onPostPraise(false)
          }else{
            return
          }
        }
        else->{
          return
        }
      }


      // An exception while redrawing is swallowed, and the post keeps its new state.
      try{
        postListAdapter.notifyDataSetChanged()
      }catch (e:Exception){
      }
    }
  }

  /**
   * Only an added comment changes the post's comment state; other events do nothing.
   */
  override fun handleRNCommentAction(event: RNCommunityEventEnum,postId: String){
    if(mIsFirstLoading){
      return
    }
    postListAdapter.data.find { it.postId==postId }?.also {


      when (event) {
        RNCommunityEventEnum.USER_ADD_COMMENT_POST -> {
          it.onPostComment()
          try {
            postListAdapter.notifyDataSetChanged()
          } catch (e: Exception) {
          }
        }
        else -> {}
      }

    }
  }

  private val listItemDecoration by lazy {
    SimpleInnerSpaceViewItemLine()
  }

  /**
   * Each handler first returns if the fragment has no context.
   */
  private val callback = object :CommunityListCallback{
    override fun onPostSortingOptionClicked(item: CommunityListItemData, view: View) {
      showSortingOptionDialog()
    }

    override fun onPostClicked(item: CommunityListItemData, view: View) {
      context?:return
      // A blank post id does nothing. The tracked page_id is the last requested page, not
      // necessarily the page the clicked post came from.
      item.postId.takeIf { it.isNotBlank() }?.also{postId->
        Tracker.setTrackNode(this@CommunityFollowFragment, TrackNode(
          "page_name" to "community_follow",  // 当前所在的页面名称
          "page_id" to "${pageIndex}",  // 页面id
          "post_id" to postId
        ))
        Tracker.postTrack(this@CommunityFollowFragment,"postdetail_click")
        PageSkipUtils.toPage(requireContext(),"PostDetailPage",
          mapOf("id" to postId)
        )
      }
    }

    override fun onPostUserClicked(item: CommunityListItemData, view: View) {
      context?:return
      item.user.userId.takeIf { it.isNotBlank() }?.also{userId->
        PageSkipUtils.toPage(requireContext(),"UserHomePage",mapOf("userId" to userId))
      }
    }

    override fun onPostSkuClicked(item: CommunityListItemData, view: View) {
      context?:return
      // A missing sku or one with a blank id does nothing; otherwise its area and id are passed to
      // the detail screen.
      item.sku?.takeIf { it.skuId.isNotBlank() }?.also{sku->
        Tracker.setTrackNode(this@CommunityFollowFragment, TrackNode(
          "page_name" to "community_follow",  // 当前所在的页面名称
          "sku_id" to sku.skuId
        ))
        Tracker.postTrack(this@CommunityFollowFragment,"community_sku_click")
        DetailContainerActivity.launch(requireContext(),
          null,
          mapOf("realm_name_key" to sku.area),
          mapOf("only_id_map_key" to sku.skuId)

        )
      }
    }

    override fun onPostTagClicked(item: CommunityListItemData, tag: Tag, view: View) {
      context?:return
      tag.id.toString().also{tagId ->
        val name = tag.name?:""
        // Type-3 tags open the group page directly. Other tags first request tag detail, and the
        // postTagDetailEvent observer then opens the page.
        if(tag.type==3){
          PageSkipUtils.toPage(requireContext(), "GroupDetailPage",
            mapOf("tags" to mapOf(
              "id" to tagId,
              "name" to name
            ))
          )
        }else{
          mViewModel.getTagDetail(tagId)
        }
      }
    }

    override fun onPostPraiseClicked(item: CommunityListItemData, view: View) {
      context?:return
      if(item.postId.isBlank()){
        return
      }
      if(MainActivity.isLogin()){
        // Asks for the opposite of the current praise state; the postPraiseEvent observer applies
        // the change to the item when the request succeeds.
        mViewModel.postLikeOrUnLike(PraiseParam(item,!item.hasPraised))
      }else{
        PageSkipUtils.toPage(requireContext(),"LoginPage")
      }

    }

    override fun onPostPicClicked(item: CommunityListItemData, clickIndex: Int, view: View) {
      context?:return
      // Opens the pager on the tapped picture, using clickIndex as given.
      PhotoPagerActivity.launch(requireContext(),item.pics,clickIndex)
    }

  }
}
