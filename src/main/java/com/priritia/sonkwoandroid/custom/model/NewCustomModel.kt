/*
 * Builds request paths for the store's "custom cube" content endpoints, sends them as v3 fetch
 * requests, and returns each reply as a typed bean, or as a raw map for the generic lookup. Most
 * methods share one pattern: clear the shared url builder, append a path with one or more
 * comma-joined kind names or ids, create the request from that string, set a url_name header to
 * one of two hosts, then await CoroutineHttp.instance().get inside coroutineScope. Only getCustom,
 * getGameBackground and getLayoutFromId choose the host from isNative; the rest always send the cn
 * host.
 */
package com.priritia.sonkwoandroid.custom.model

import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpResponse
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.community.bean.CommunityBannerBean
import com.priritia.sonkwoandroid.custom.bean.AdWalletBean
import com.priritia.sonkwoandroid.custom.bean.CubDeputyBean
import com.priritia.sonkwoandroid.custom.bean.GameBacBean
import com.priritia.sonkwoandroid.custom.bean.MyBannerBean
import com.priritia.sonkwoandroid.custom.bean.PointBannerBean
import com.priritia.sonkwoandroid.custom.bean.PointDrawBean
import com.priritia.sonkwoandroid.custom.bean.RecommendShowBean
import com.priritia.sonkwoandroid.home.bean.HomeAppSaleBean
import com.priritia.sonkwoandroid.home.bean.HomeLayoutBean
import com.priritia.sonkwoandroid.main.bean.LaunchAdBean
import com.priritia.sonkwoandroid.search.bean.SearchHotKeyBean
import com.priritia.sonkwoandroid.search.bean.SearchHotSkuBean
import kotlinx.coroutines.coroutineScope

/**
 * 自定义页面数据处理
 */
class NewCustomModel:BaseViewModule() {

    /**
     * One mutable path buffer shared by every method that builds a path from it; each such method
     * clears it first, so its content reflects only the most recent call.
     */
    val url = StringBuilder()

    /**
     * Empty override of the base class hook, so creating this model does no work until a fetch
     * method is called.
     */
    override fun start() {

    }

    // 获取自定义的页面信息（加 ‘cube’ 的url）,根据不同地区
    suspend fun getCustom(ids: List<String>? = null, kind: List<String>? = null,isNative:Boolean): Map<String, Any> {
        // Clearing is needed because the builder is a field and still holds the previous call's
        // path.
        url.clear()
        // Ids are joined with commas and no trailing comma, since the last index skips the
        // separator; ["12","34"] becomes "store/custom/cube/12,34", and an empty list leaves just
        // "store/custom/cube/".
        ids?.let {
            url.append("store/custom/cube/")
            for (i in it.indices){
                if (i == it.size -1){
                    url.append(it[i])
                }else{
                    url.append("${it[i]},")
                }
            }
        }
        // Same joining rule for kind names under the kind/ prefix; ["A","B"] becomes
        // "store/custom/cube/kind/A,B".
        kind?.let {
            url.append("store/custom/cube/kind/")
            for (i in it.indices){
                if (i == it.size -1){
                    url.append(it[i])
                }else{
                    url.append("${it[i]},")
                }
            }
        }
        // The path is converted to a String here, so later changes to the shared builder don't
        // alter this request.
        val fetchRequest = CommonRequest.commonFetchRequest(url.toString(), "v3")
        // isNative true sends the cn host in the url_name header, false sends the hk host.
        if (isNative){
            fetchRequest.putHeader("url_name","https://api.store-cn.example/")
        }else{
            fetchRequest.putHeader("url_name","https://api.store-hk.example/")
        }
        // The reply is requested as Any and cast to Map<String, Any>, so callers receive the
        // parsed structure without a dedicated bean.
        return coroutineScope {
            CoroutineHttp.instance().get(fetchRequest,Any::class.java,null) as Map<String, Any>
        }
    }



    // 获取首页副banner
    suspend fun fetchCubBean(): CubDeputyBean {
        url.clear()
        // Fixed single kind; the appended result is
        // "store/custom/cube/kind/Home_DeputyBanner_App".
        url.append("store/custom/cube/kind/").append("Home_DeputyBanner_App")
        val fetchRequest = CommonRequest.commonFetchRequest(url.toString(), "v3")
        fetchRequest.putHeader("url_name","https://api.store-cn.example/")
        return coroutineScope {
            // This variant passes a lambda that calls hideLoading with its argument, while the
            // null-passing variants below supply no such callback.
            CoroutineHttp.instance().get(fetchRequest,CubDeputyBean::class.java) {
                hideLoading(it)
            }
        }

    }


    // config 获取banner
    suspend fun fetchBanner(): MyBannerBean {
        url.clear()
        // Same request shape as fetchCubBean, with only the kind name and result bean differing.
        url.append("store/custom/cube/kind/").append("My_Banner_App")
        val fetchRequest = CommonRequest.commonFetchRequest(url.toString(), "v3")
        fetchRequest.putHeader("url_name","https://api.store-cn.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(fetchRequest,MyBannerBean::class.java) {
                hideLoading(it)
            }
        }

    }



    // config 获取点点banner
    suspend fun getPointBanner(): PointBannerBean {
        url.clear()
        url.append("store/custom/cube/kind/").append("MyPoint_Banner_App")
        val fetchRequest = CommonRequest.commonFetchRequest(url.toString(), "v3")
        fetchRequest.putHeader("url_name","https://api.store-cn.example/")
        return coroutineScope {
            // Null third argument, so no hideLoading callback is attached to this request.
            CoroutineHttp.instance().get(fetchRequest,PointBannerBean::class.java,null)
        }

    }


    // config 获取点点抽奖模块
    suspend fun getDraw(): PointDrawBean {
        url.clear()
        // Single kind Home_Points_Draw, parsed into PointDrawBean.
        url.append("store/custom/cube/kind/").append("Home_Points_Draw")
        val fetchRequest = CommonRequest.commonFetchRequest(url.toString(), "v3")
        fetchRequest.putHeader("url_name","https://api.store-cn.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(fetchRequest,PointDrawBean::class.java,null)
        }

    }

    // 获取推荐布局（购物车提示、大数据推荐）
    suspend fun fetchRecommend(): RecommendShowBean {
        url.clear()
        // Two kinds in one request, giving "store/custom/cube/kind/Cart_Hint,Game_BigData"; both
        // land in one RecommendShowBean.
        url.append("store/custom/cube/kind/").append("Cart_Hint").append(",").append("Game_BigData")
        val fetchRequest = CommonRequest.commonFetchRequest(url.toString(), "v3")
        fetchRequest.putHeader("url_name","https://api.store-cn.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(fetchRequest,RecommendShowBean::class.java,null)
        }
    }



    // 获取购物车提示
    suspend fun fetchCartHint(): RecommendShowBean {
        url.clear()
        // Requests only the Cart_Hint kind but parses into the same RecommendShowBean used by
        // fetchRecommend.
        url.append("store/custom/cube/kind/").append("Cart_Hint")
        val fetchRequest = CommonRequest.commonFetchRequest(url.toString(), "v3")
        fetchRequest.putHeader("url_name","https://api.store-cn.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(fetchRequest,RecommendShowBean::class.java,null)
        }
    }



    // 获取热搜词
    @Deprecated("v6.31.0版本废弃旧版热搜")
    suspend fun fetchHotKey(): SearchHotKeyBean {
        url.clear()
        // Single kind Search_Word, parsed into SearchHotKeyBean.
        url.append("store/custom/cube/kind/").append("Search_Word")
        val fetchRequest = CommonRequest.commonFetchRequest(url.toString(), "v3")
        fetchRequest.putHeader("url_name","https://api.store-cn.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(fetchRequest,SearchHotKeyBean::class.java,null)
        }
    }




    // 搜索热搜卡片
    suspend fun fetchHotSku(): SearchHotSkuBean {
        url.clear()
        // Single kind Search_game_sku, with the hideLoading lambda attached.
        url.append("store/custom/cube/kind/").append("Search_game_sku")
        val fetchRequest = CommonRequest.commonFetchRequest(url.toString(), "v3")
        fetchRequest.putHeader("url_name","https://api.store-cn.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(fetchRequest,SearchHotSkuBean::class.java){
                hideLoading(it)
            }
        }

    }





    // 根据传入的类型获取banner
    suspend fun fetchBanner(bannerState: String): AdWalletBean {
        url.clear()
        // The caller's string is appended as-is, so it must already be a kind name or a
        // comma-joined list of them; "A,B" yields "store/custom/cube/kind/A,B".
        url.append("store/custom/cube/kind/").append(bannerState)
        val fetchRequest = CommonRequest.commonFetchRequest(url.toString(), "v3")
        fetchRequest.putHeader("url_name","https://api.store-cn.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(fetchRequest,AdWalletBean::class.java){
                hideLoading(it)
            }
        }

    }




    // app 弹窗
    suspend fun getAdInter(): LaunchAdBean {
        url.clear()
        // Requests both launch-ad kinds together, joined as
        // "AppLaunchAd_Text,AppLaunchAd_Text_Random".
        url.append("store/custom/cube/kind/").append("AppLaunchAd_Text").append(",").append("AppLaunchAd_Text_Random")
        val fetchRequest = CommonRequest.commonFetchRequest(url.toString(), "v3")
        fetchRequest.putHeader("url_name","https://api.store-cn.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(fetchRequest,LaunchAdBean::class.java){
                hideLoading(it)
            }
        }

    }



    // 获取布局 kind =2 布局ID
    suspend fun getCustomLayout(): HomeLayoutBean {
        // Builds its path as a literal and passes kind as a query parameter, so it neither reads
        // nor clears the shared builder.
        val fetchRequest = CommonRequest.commonFetchRequest("store/custom/cube/layout", "v3")
            fetchRequest.putQuery("kind","2")
        fetchRequest.putHeader("url_name","https://api.store-cn.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(fetchRequest,HomeLayoutBean::class.java,null)
        }

    }


    // 获取促销布局 kind =7 布局ID
    suspend fun getAppSaleLayout(): HomeAppSaleBean {
        // Same layout endpoint as getCustomLayout; only the kind query value 7 and the result bean
        // differ.
        val fetchRequest = CommonRequest.commonFetchRequest("store/custom/cube/layout", "v3")
            fetchRequest.putQuery("kind","7")
        fetchRequest.putHeader("url_name","https://api.store-cn.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(fetchRequest,HomeAppSaleBean::class.java,null)
        }

    }


    // 获取游戏社区大厅banner
    suspend fun getHallBanner(): CommunityBannerBean {
        url.clear()
        // The path has no "store/" prefix, and the three kinds go in one comma-joined kind query
        // rather than in the path.
        url.append("custom/cube")
        val fetchRequest = CommonRequest.commonFetchRequest(url.toString(), "v3")
        fetchRequest.putQuery("kind","Community_Banner,Community_Event,community_themehot")
        fetchRequest.putHeader("url_name","https://api.store-cn.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(fetchRequest,CommunityBannerBean::class.java,null)
        }

    }



    // 获取游戏背景墙
    suspend fun getGameBackground(isNative:Boolean): GameBacBean {
        url.clear()
        // Single kind Game_Background; the host below follows isNative as in getCustom.
        url.append("store/custom/cube/kind/").append("Game_Background")
        val fetchRequest = CommonRequest.commonFetchRequest(url.toString(), "v3")
        if (isNative){
            fetchRequest.putHeader("url_name","https://api.store-cn.example/")
        }else{
            fetchRequest.putHeader("url_name","https://api.store-hk.example/")
        }
        return coroutineScope {
            CoroutineHttp.instance().get(fetchRequest,GameBacBean::class.java,null)
        }
    }



    // 根据布局ID获取布局信息
    private suspend fun getLayoutFromId(ids:ArrayList<Int>,isNative:Boolean):HttpResponse{
        url.clear()
        url.append("store/custom/cube/layout/")
        // Each id is written followed by a comma, including the last one.
        ids.forEach {
            url.append("${it},")
        }
        val fetchRequest = CommonRequest.commonFetchRequest(url.toString(), "v3")
        // Host choice follows isNative, matching getCustom and getGameBackground.
        if (isNative){
            fetchRequest.putHeader("url_name","https://api.store-cn.example/")
        }else{
            fetchRequest.putHeader("url_name","https://api.store-hk.example/")
        }
        return coroutineScope {
            // The reply is returned as an HttpResponse object rather than a parsed bean.
            CoroutineHttp.instance().get(fetchRequest,HttpResponse::class.java,null)
        }
    }



}
