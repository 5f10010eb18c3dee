/*
 * Runs the community search screen's network requests through CoroutineHttp, shapes the responses
 * and publishes them on MutableLiveData fields that the screen observes. getData runs the group,
 * post-card and tag searches one after another inside a single coroutine. It fills in each card's
 * author profile and like state with two more batch requests, and adds every count into
 * totalAmount. getGuessData, doLike and getTopic are separate entry points that share only the
 * request helpers. Every request carries a url_name header that names the host it is meant for.
 */
package com.priritia.sonkwoandroid.search.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.ext.tryUrlEncode
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.bean.GroupSearchBean
import com.obnotro.common.bean.GroupSearchData
import com.obnotro.common.bean.TagDetailBean
import com.obnotro.common.bean.TagSearchBean
import com.obnotro.common.bean.TagSearchData
import com.obnotro.common.constants.ApiLink
import com.priritia.R
import com.priritia.http.CommonRequest.commonFetchJavaRequest
import com.priritia.http.CommonRequest.commonFetchRequest
import com.priritia.sonkwoandroid.common.bean.ReviewLikeBean
import com.priritia.sonkwoandroid.community.bean.TopicSquareBean
import com.priritia.sonkwoandroid.messagecenter.bean.MessageUserBeanItem
import com.priritia.sonkwoandroid.search.bean.CommunitySellWelData
import com.priritia.sonkwoandroid.search.bean.CommunitySellWellBean
import com.priritia.sonkwoandroid.search.bean.SearchResultCommunityCard
import com.priritia.sonkwoandroid.search.bean.SearchResultCommunityCardBean
import com.priritia.sonkwoandroid.search.bean.SearchResultCommunityUserBeanItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class SearchResultCommunityModel : BaseViewModule() {
    private var gson: Gson? = null
    val tagSearchData = MutableLiveData<List<TagSearchData>>()
    val groupData=MutableLiveData<List<GroupSearchData>>()
    val cardData = MutableLiveData<List<SearchResultCommunityCard>>()
    val totalAmountData = MutableLiveData<Int>()
    val postNum = MutableLiveData<Int>()
    val sellWellData = MutableLiveData<List<CommunitySellWelData>>()
    /**
     * Running sum that getData's steps add to. It is set back to 0 at the start of each getData
     * call, before the coroutine starts.
     */
    var totalAmount = 0

    val doLikeResult = MutableLiveData<Boolean>()
    val doLikeErrorMsg = MutableLiveData<String>()
    override fun start() {
        gson = Gson()
    }

     /**
      * Puts "·" in front of each recommended title, so "Foo" becomes "·Foo", then posts the list.
      * When the response has no data or no list, an empty list is posted.
      */
     fun getGuessData(page: String){
        viewModelScope.launch {
            val data = fetchCommunityGuessLike(page)
            val list = arrayListOf<CommunitySellWelData>()
            // The titles are changed in place on the response objects before they are copied into
            // the list.
            data.data?.list?.run {
                forEach { d->
                    d.title="·"+d.title
                }
                list.addAll(this)
            }
            sellWellData.postValue(list)
        }
    }

     /**
      * With isLoadMore true, only cardData and postNum are posted. Groups, tags and
      * totalAmountData are posted only when isLoadMore is false, as on a first search. Each fetch
      * suspends, so the three searches run in order: groups, then cards, then tags.
      */
     fun getData(input: String,isLoadMore:Boolean = true,page:String) {
        totalAmount=0
        viewModelScope.launch {
            val fetchGroupLiveData= fetchCommunityGroupModel(input)
            val groupList= arrayListOf<GroupSearchData>()
            fetchGroupLiveData.data?.run {
                // Non-numeric or null id and postTotalNum strings become 0, and a null name
                // becomes "".
                groupList.addAll(map { GroupSearchData(it.id?.toIntOrNull() ?: 0, it.name.orEmpty(), it.postTotalNum?.toIntOrNull() ?: 0) })
            }
            // Each group found counts as one toward totalAmount.
            totalAmount+=groupList.size
            if (!isLoadMore){
                groupData.postValue(groupList)
            }

            val dataCard = fetchCommunityCardMode(input,page)
            val listCard = arrayListOf<SearchResultCommunityCard>()
            dataCard.data?.run {
                // postNum gets the server's total_count for the whole search, not the size of this
                // page.
                postNum.postValue(this.meta.total_count)
                list?.run cards@{
                    val listId = arrayListOf<String>()
                    val idPostList = arrayListOf<String>()
                    // Collects author ids and post ids in card order for the two batch lookups
                    // that follow.
                    forEach { it.apply {listId.add(accountId.toString())
                        idPostList.add(id.toString())} }
                    try{
                        val data = fetchYelpUserModel(listId)
                        // Nested loop: each returned user is compared with every card's accountId.
                        // All cards by the same author are updated, and cards whose author is not
                        // returned keep their fields.
                        data?.run { if(isNotEmpty()){
                            forEach { b->
                                for(i in this@cards){
                                    if(b.id==i.accountId){
                                        i.name=b.nickname
                                        i.avatar=b.avatar
                                        // The level is worked out from the user's xp through
                                        // StringUtils.userLevel.
                                        i.level=StringUtils.userLevel(b.point.xp)
                                    }
                                }
                            }
                        } }
                        // Calls the list overload of like, which reads like states for all post
                        // ids at once. It does not like anything.
                        val dataLike = like(idPostList)
                        dataLike.data?.run {
                            if(dataLike.success&&this.isNotEmpty()){
                                forEach { l->
                                    list?.forEach {post-> if(post.id==l.postId)
                                    // isLiked is true only when type equals 1. Posts missing from
                                    // the response keep their current value.
                                    post.likeCount.isLiked = l.type==1

                                    }
                                }
                            }
                        }

                    } catch (_: Exception){
                        // Without user data, fall back to a placeholder author
                        forEach { e->  e.yelpUser= SearchResultCommunityUserBeanItem(
                            id = e.id, defaultAvatar = R.drawable.base_info_head_img
                        )
                        }
                    }

                    list?.run {
                        listCard.addAll(this)
                    }
                }
                // Posts add the server total rather than the page size. For example, 3 groups plus
                // a total_count of 40 plus 5 tags gives totalAmount 48.
                meta?.run { totalAmount+=this.total_count }

            }
            // Posted on every call, including load more. The list is empty when the response had
            // no data.
            cardData.postValue(listCard)

            val fetchTagLiveData= fetchCommunityTagModel(input)
            val tagList= arrayListOf<TagSearchData>()
            fetchTagLiveData.data?.run {
                tagList.addAll(this)
            }
            totalAmount+=tagList.size
            if (!isLoadMore) {
                tagSearchData.postValue(tagList)
            }
            // Posted only after all three searches, so observers see the final sum.
            if (!isLoadMore){
                 totalAmountData.postValue(totalAmount)
            }


        }

    }

    /**
     * The keyword is encoded with tryUrlEncode, and the raw input is sent when that returns null.
     */
    private suspend fun fetchCommunityGroupModel(name: String): GroupSearchBean {
        val tagSearch: HttpRequest = commonFetchJavaRequest("tag/group/search")
        tagSearch.putQuery("keyword", name.tryUrlEncode() ?: name)
        tagSearch.putHeader("url_name", "https://api.shop.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(tagSearch, GroupSearchBean::class.java, null)
        }
    }

    private suspend fun fetchCommunityTagModel(name: String): TagSearchBean {
        val tagSearch: HttpRequest = commonFetchJavaRequest("/tag/searchList")
        tagSearch.putQuery("name", name.tryUrlEncode() ?: name)
        tagSearch.putQuery("typeList", "1,2")
        tagSearch.putHeader("url_name", "https://api.shop.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(tagSearch, TagSearchBean::class.java, null)
        }
    }

    /**
     * The first argument is sent as the keyword, and the page size is fixed at 10 per request.
     */
    private suspend fun fetchCommunityCardMode(tagIds: String,page:String): SearchResultCommunityCardBean {
        val tagPostSearch: HttpRequest = commonFetchJavaRequest("post/search")
        tagPostSearch.putQuery("page", page)
        tagPostSearch.putQuery("per", "10")
        tagPostSearch.putQuery("keyword", tagIds.tryUrlEncode() ?: tagIds)
        tagPostSearch.putHeader("url_name", "https://api.shop.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(tagPostSearch, SearchResultCommunityCardBean::class.java, null)
        }
    }

     private suspend fun fetchCommunityGuessLike(page: String): CommunitySellWellBean {
        val tagGuessLike: HttpRequest = commonFetchJavaRequest("index/guessLike")
        tagGuessLike.putQuery("page", page)
        tagGuessLike.putHeader("url_name", "https://api.shop.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(tagGuessLike, CommunitySellWellBean::class.java, null)
        }
    }


    /**
     * Adds one q[id_in][] query entry per id, so ten cards give ten entries and a repeated author
     * id is sent more than once. The body is parsed as a list through a TypeToken, and the result
     * may be null.
     */
    private suspend fun fetchYelpUserModel(listId: List<String>): List<MessageUserBeanItem>? {
        val yeplUserBean: HttpRequest = commonFetchRequest("api/users.json")
        yeplUserBean.putHeader("url_name", "https://auth.shop.example/")
        listId.forEach() {
            yeplUserBean.putQuery("q[id_in][]", it)
        }

        yeplUserBean.putQuery("type","simple")
        return coroutineScope {
            CoroutineHttp.instance()
                .get<MessageUserBeanItem>(yeplUserBean, object : TypeToken<List<MessageUserBeanItem>>() {}, null)
        }
    }

    /**
     * Joins the ids with commas, so ["5","9","12"] becomes "5,9,12". An empty list gives an empty
     * ids value.
     */
    private suspend fun like(list: List<String>): ReviewLikeBean {
        val likeData: HttpRequest = commonFetchJavaRequest("post/like")
        val mutableString = StringBuilder()
        for(index in list.indices){
            if (index==0){
                mutableString.append(list[index])
            }else{
                mutableString.append(",${list[index]}")
            }
        }
        likeData.putQuery("ids",mutableString.toString())
        likeData.putHeader("url_name", "https://api.shop.example/")
        return coroutineScope {
            CoroutineHttp.instance()
                .get(likeData,ReviewLikeBean::class.java, null)
        }
    }

    /**
     * A like is sent as a POST and a cancel as a DELETE to the same path. An errorCode of "0"
     * posts the success flag to doLikeResult, and any other code posts errorMsg to doLikeErrorMsg.
     */
    fun doLike(postId: String, isLike: Boolean) {
        viewModelScope.launch {
            val data = if (isLike) like(postId) else cancelLike(postId)
            data.run {
                if(errorCode=="0"){
                    doLikeResult.postValue(success)
                }else{
                    doLikeErrorMsg.postValue(errorMsg)
                }
            }


        }
    }

    /**
     * Single-post overload: POSTs a JSON body with type 1 to the v2 post-like path built by
     * ApiLink.POST_LIKE.
     */
    private suspend fun like(postId: String): ReviewLikeBean = coroutineScope {
        val tagPostInfo: HttpRequest = commonFetchJavaRequest(ApiLink.POST_LIKE(postId), "v2")
        tagPostInfo.putParamJson("type", "" + 1)
        tagPostInfo.putHeader("url_name", "https://api.shop.example/")
        CoroutineHttp.instance().postJson(tagPostInfo, ReviewLikeBean::class.java, null)
    }

    /**
     * Sends a DELETE to the same v2 path that like posts to, with no body parameters.
     */
    suspend fun cancelLike(postId: String): ReviewLikeBean = coroutineScope {
        val request: HttpRequest = commonFetchJavaRequest(ApiLink.POST_LIKE(postId), "v2")
        request.putHeader("url_name", "https://api.shop.example/")
        return@coroutineScope CoroutineHttp.instance().delete(request, ReviewLikeBean::class.java, null)
    }



    /**
     * Looks up tag details, passing the given id as the ids query value.
     */
    private suspend fun getTag(id: String): TagDetailBean {
        val dataS: HttpRequest = commonFetchRequest("tag/info")
        dataS.putHeader("url_name", "https://api.shop.example/")
        dataS.putQuery("ids", id)
        return coroutineScope {
            CoroutineHttp.instance().get(dataS, TagDetailBean::class.java, null)
        }
    }


    /**
     * Runs through the base launch extension and hands the response to handleRequest, with a
     * predicate that accepts it only when success is true.
     */
    fun getTopic(page: String, keyWord: String) {
        launch({
            val result = fetchTopic(page, keyWord)
            handleRequest(result, { it.success == true })
        })
    }

    private suspend fun fetchTopic(page: String, keyWord: String): TopicSquareBean {
        val dataS: HttpRequest = commonFetchRequest("post/topic/search")
        dataS.putHeader("url_name", "https://api.shop.example/")
        dataS.putQuery("page", page)
        dataS.putQuery("keyword", keyWord.tryUrlEncode() ?: keyWord)
        // per is sent as an empty string, not as a page size.
        dataS.putQuery("per","")
        return coroutineScope {
            CoroutineHttp.instance().get(dataS, TopicSquareBean::class.java, null)
        }
    }

}
