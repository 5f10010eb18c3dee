/*
 * Loads a user's Steam games, Steam visibility and bound platform entries, and publishes each
 * result through its own LiveData for observers. Each public method starts a coroutine and awaits
 * a request built here or in MineLoginModel. It then passes the response to handleRequest, which
 * sends success to a postValue and failure to the caller's callback. The userId and page fields
 * feed request paths and queries, so set them before calling getSteamInfo or paging. The
 * platformMap extension at the end rebuilds the Steam and Epic entries from the cached UserBean.
 */
package com.priritia.sonkwoandroid.bind.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.constans.MyPlatformBean
import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.endpoints.forum.response.QueryBindSteamGameInfoResponse
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpResponse
import com.obnotro.common.constants.ApiLink
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.bind.bean.AchievementBean
import com.priritia.sonkwoandroid.mine.bean.MySteamGameInfoBean
import com.priritia.sonkwoandroid.mine.model.MineLoginModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class BindPlatformModel : BaseViewModule() {

    /**
     * getSteamInfo and getAchievements use this as the path id, while getGameList takes its own
     * string; left at 0, the path gets "0".
     */
    var userId: Int = 0
    private val platformList: MutableList<MyPlatformBean> = mutableListOf()
    var selectPlatformName = ""
    /**
     * Both game-list queries send this page number at 10 items per page; nothing here changes it,
     * so callers set it before fetching another page.
     */
    var page = 1

    val gameResult: MutableLiveData<AchievementBean> = MutableLiveData()
    private val loginModel = MineLoginModel()
    val isOpenSteamResult= MutableLiveData<Boolean>()
    val myPlatFormResult = MutableLiveData<List<MyPlatformBean>>()
    val updateSteamResult = MutableLiveData<Boolean>()


    fun getGameList(userId: String,error: (HttpResponse) -> Boolean){
        launch({
            val achievements = steamGames(userId)
            handleRequest(achievements, {
                gameResult.postValue(it)
            }, {
                // The callback's Boolean becomes the value of this error branch for handleRequest.
                return@handleRequest error.invoke(it)
            })
        })
    }



    /**
     * Runs the same query as steamGames, but reads the userId field and calls the achievement
     * endpoint.
     */
    private suspend fun getAchievements(): AchievementBean {
        val request = CommonRequest.commonFetchJavaRequest(ApiLink.STEAM_GAME_ACHIEVEMENT.invoke(userId.toString()))
        request.putQuery("sort", "playTime")
        request.putQuery("order", "desc")
        request.putQuery("page", page.toString())
        request.putQuery("per", "10")
        request.putHeader("url_name", "https://api.gamestore.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(request, AchievementBean::class.java, null)
        }
    }


    private suspend fun steamGames(userId: String): AchievementBean {
        val request = CommonRequest.commonFetchJavaRequest(ApiLink.MY_STEAM_GAME_LIST.invoke(userId))
        request.putQuery("sort", "playTime")
        request.putQuery("order", "desc")
        request.putQuery("page", page.toString())
        request.putQuery("per", "10")
        request.putHeader("url_name", "https://api.gamestore.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(request, AchievementBean::class.java, null)
        }
    }

    fun isSteamOpen(){
        viewModelScope.launch {
            val data = loginModel.isOpen()
            var isOpenSteam = false
            // Only success == true together with data == true yields true; {success: true, data:
            // false}, or a null or empty map, posts false, so observers always get a value.
            if (!data.isNullOrEmpty() && data.containsKey("success") && data["success"]==true){
                if (data.containsKey("data") && data["data"]==true){
                    isOpenSteam=true
                }
            }
            isOpenSteamResult.postValue(isOpenSteam)
        }
    }

    fun getSteamInfo(errorCallback :(HttpResponse)->Boolean){
        launch({
            val steamGameInfo = loginModel.fetchMySteamGameInfo(userId.toString())
            handleRequest(steamGameInfo,{
                val steamData = it
                val platList = mutableListOf<MyPlatformBean>()
                // When success is false nothing is posted; when data is null an empty list is
                // still posted.
                if (steamData.success){
                    val steamInfo = steamData.data
                    if (steamInfo!=null){
                        // The cached user keeps the new Steam numbers, so other readers of that
                        // user object see them too.
                        val userInfo :UserBean? = MainActivity.userInfo
                        userInfo?.steamGameInfo = QueryBindSteamGameInfoResponse(steamInfo.achievementCount,
                            steamInfo.gameCount, steamInfo.playTime, steamInfo.steamId, steamInfo.accountCost)
                        // platformMap builds new beans on every read, so it is read once here; the
                        // edits through mySteam then land in the same map that the loop below
                        // copies.
                        val platforms = userInfo?.platformMap
                        val mySteam = platforms?.get("steam")
                        mySteam?.apply {
                            this.id = steamInfo.steamId ?: ""
                            // Missing Steam values become "" here, while platformMap falls back to
                            // "0".
                            this.gameAmount = steamInfo.gameCount ?: ""
                            this.gameTime = steamInfo.playTime ?: ""
                            this.evaluate = steamInfo.accountCost ?: ""
                            // A count such as "12" becomes 12; a missing or non-numeric one
                            // becomes 0.
                            this.achievementCount = steamInfo.achievementCount?.toIntOrNull() ?: 0
                        }
                        // mapOf keeps insertion order, so the posted list holds Steam first, then
                        // Epic.
                        platforms?.forEach {
                            platList.add(it.value)
                        }
                    }
                    myPlatFormResult.postValue(platList)
                }
            },{
                return@handleRequest errorCallback.invoke(it)
            }

            )
        })
    }

    private suspend fun update(): MySteamGameInfoBean{
        val request = CommonRequest.commonFetchJavaRequest("user/steam/info/update")
        request.putHeader("url_name","https://api.gamestore.example/")
        return coroutineScope {
            CoroutineHttp.instance().post(request,MySteamGameInfoBean::class.java, null)
        }
    }

    /**
     * Only "steam" starts a request; any other name returns without posting anything or calling
     * errorCallback.
     */
    fun getMyGameInfo(platformName: String,errorCallback :(HttpResponse)->Boolean){
        when (platformName){
            "steam" -> launch {
                    val updateSteamData = update()
                handleRequest(updateSteamData,{
                    val updateSteamData = it
                    // Only the success flag is posted; the returned Steam numbers are not read
                    // here.
                    updateSteamResult.postValue(updateSteamData.success)
                },{
                    return@handleRequest errorCallback.invoke(it)
                })
                }
        }
    }

    override fun start() {

    }

}

/**
 * The user's Steam and Epic entries by platform name, as this page reads them. The older user kept
 * this map itself; this version's user holds the bound accounts (platforms, bindSteam, bindEpic,
 * steamPlatformId) and the Steam numbers (steamGameInfo, steamGameInfoOpen), so it is built from
 * those. Both entries are always there, as the mine page's platform map had them.
 */
internal val UserBean.platformMap: Map<String, MyPlatformBean>
    get() = mapOf(
        "steam" to MyPlatformBean(
            id = steamPlatformId ?: "",
            hasBind = isBindSteam,
            hasPublic = steamGameInfoOpen == true,
            platformName = "steam",
            imgPath = mutableListOf(R.drawable.check_steam_img, R.drawable.check_steam_img),
            isCheck = true
        ).apply {
            // Without steamGameInfo the Steam counts stay as the MyPlatformBean constructor set
            // them, not "0".
            steamGameInfo?.let { info ->
                gameAmount = info.gameCount ?: "0"
                gameTime = info.playTime ?: "0"
                evaluate = info.accountCost ?: "0"
                achievementCount = info.achievementCount?.toIntOrNull() ?: 0
            }
        },
        "epic" to MyPlatformBean(
            id = platforms.firstOrNull { it.kind == "epic" }?.showId ?: "",
            hasBind = isBindEpic,
            platformName = "epic",
            imgPath = mutableListOf(R.drawable.uncheck_epic_img, R.drawable.check_epic_img)
        )
    )
