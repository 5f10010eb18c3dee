/*
 * Loads the signed-in user's profile from "api/me.json" and copies its fields into the shared
 * MainActivity.userInfo. It then builds a fixed three-section task list whose button labels and
 * enabled flags come from that same userInfo, and posts the list to itemAllListResult. Control
 * runs start → getTask → fetchMeService, then through handleRequest's success block into the field
 * copy and finally fetchInitData. fetchInitData reads MainActivity.userInfo rather than the
 * response, so it has to run after the copy to reflect fresh data.
 */
package com.priritia.sonkwoandroid.taskcenter.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.StringUtils
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.main.model.MainViewModel
import com.priritia.sonkwoandroid.mine.bean.LoginMineBean
import com.priritia.sonkwoandroid.taskcenter.bean.CommonTaskBean
import com.priritia.sonkwoandroid.taskcenter.bean.CommonTaskItemBean
import kotlinx.coroutines.coroutineScope

@Deprecated(message = "Deprecated with TaskCenterActivity")
class TaskCenterModel: BaseViewModule() {
    /**
     * Constructed directly here and used only to hand the refreshed userInfo to updateUserBean.
     */
    private val mainViewModel = MainViewModel()
    /**
     * Filled by fetchInitData with postValue, so observers receive the finished three-section list
     * as one value.
     */
    val itemAllListResult = MutableLiveData<List<CommonTaskBean>>()
    val taskResult = MutableLiveData<LoginMineBean>()

    /**
     * Uses an error handler that returns false for every failure response; what that false means
     * is decided by handleRequest.
     */
    override fun start() {
        getTask {
            false
        }
    }

    /**
     * The task list is built only on the success path; on failure only the caller's error lambda
     * runs, with the HttpResponse, and its Boolean goes back to handleRequest.
     */
    fun getTask(error: ((code: HttpResponse) -> Boolean)){
        launch({
            val loginMineBean = fetchMeService()
            // If MainActivity.userInfo is null, no fields are copied and updateUserBean is
            // skipped, but fetchInitData still runs, so the list is built from whatever userInfo
            // holds.
            handleRequest(loginMineBean, successBlock = {
                it.let { its ->
                    MainActivity.userInfo?.let { userInfoRet ->
                        userInfoRet.let { userInfo ->
                            userInfo.id = its.id
                            // Null asterisked values become empty strings; fetchInitData relies on
                            // this, treating phoneNum == "" as "phone not bound".
                            userInfo.phoneNum = its.phone_number_asterisks ?: ""
                            userInfo.emailNum = its.email_asterisks ?: ""
                            userInfo.identityNum = its.credential_num_asterisks ?: ""
                            userInfo.identityName = its.real_name_asterisks ?: ""
                            userInfo.hadPsw = its.set_password
                            userInfo.identityState = its.safrv ?: ""
                            userInfo.created_at_timestamp = its.created_at_timestamp.toString()
                            userInfo.gender = its.gender
                            userInfo.identified = its.identified ?: false
                            userInfo.userExp = its.point.xp
                            userInfo.score = its.point.score
                            userInfo.history_score = its.point.history_score
                            // A userExp of 0 means no level was sent, so the level is derived from
                            // xp; otherwise userExp is used directly.
                            userInfo.userLevel = if (its.userExp == 0) StringUtils.userLevel(its.point.xp) else its.userExp
                            // Defaults to "0" when any link in point.tasks.create_subject is null,
                            // so fetchInitData's toInt sees a number rather than null.
                            userInfo.task_post = its.point?.tasks?.create_subject?: "0"
                            userInfo.task_share = its.point?.tasks?.share?: "0"
                            userInfo.birthday = its.birthday?: ""
                            mainViewModel.updateUserBean(userInfo)
                        }
                    }
                    // Runs after the copy above so the task states read the just-updated userInfo.
                    fetchInitData()
                }
            }, errorBlock = {
                error.invoke(it)
            })
        })
    }

    fun fetchInitData() {
        val listAll: ArrayList<CommonTaskBean> = arrayListOf()

        val listItem1: ArrayList<CommonTaskItemBean> = arrayListOf()
        var map = mutableMapOf<Int, String>().apply {
            put(0, "已签到")
        }
        // The sign-in entry is fixed: key 0 labelled "已签到" and disabled whatever the user's state.
        var commonTaskItemBean: CommonTaskItemBean = CommonTaskItemBean(
            img = R.drawable.task_sign_in_img,
            taskTitle = "签到 1/1",
            taskContent = "+1 积分/次，+1 经验/次",
            mapBtnState = map
        ).apply {
            isEnable = false
        }
        listItem1.add(commonTaskItemBean)

        map = mutableMapOf<Int, String>().apply {
            put(1, "去完成")
        }
        commonTaskItemBean = CommonTaskItemBean(
            img = R.drawable.task_obnotro_card_img,
            taskTitle = "发果贴 ${MainActivity.userInfo?.task_post}/2",
            taskContent = "+2 积分/次，+5 经验/次",
            mapBtnState = map
        )
        // Example: task_post "1" gives 1 < 2, so key 1 stays and the item is enabled; "2" adds key
        // 2, so the map holds keys 1 and 2 and the item is disabled. With no userInfo or
        // task_post, isEnable keeps whatever CommonTaskItemBean sets.
        commonTaskItemBean.let {
            MainActivity.userInfo?.task_post?.let { posted ->
                if (posted.isNotEmpty()) {
                    if (posted.toInt() < 2) {
                        map.put(1, "去完成")
                        it.isEnable = true
                    } else {
                        map.put(2, "已完成")
                        it.isEnable = false
                    }
                } else {
                    it.isEnable = true
                    map.put(1, "去完成")
                }
            }
        }
        listItem1.add(commonTaskItemBean)

        map = mutableMapOf<Int, String>().apply {
            put(1, "去完成")
        }
        listItem1.add(
            CommonTaskItemBean(
                img = R.drawable.task_img3,
                taskTitle = "评游戏",
                taskContent = "至多 +10 积分/次，+10 经验/次",
                mapBtnState = map
            )
        )

        // An empty map gives the "被点赞" entry no button label.
        map = mutableMapOf<Int, String>()
        listItem1.add(
            CommonTaskItemBean(
                img = R.drawable.task_img4,
                taskTitle = "被点赞",
                taskContent = "可获得相应积分和经验",
                mapBtnState = map
            )
        )
        listAll.add(
            CommonTaskBean(
                title = "每日任务",
                itemList = listItem1
            )
        )

        val listItem2: ArrayList<CommonTaskItemBean> = arrayListOf()
        map = mutableMapOf<Int, String>()
        commonTaskItemBean = CommonTaskItemBean(
            img = R.drawable.task_img6,
            taskTitle = "我的手机",
            taskContent = "首次绑定获得 10 果豆",
            mapBtnState = map
        )
        // An empty phoneNum yields key 1 and enabled; any other value yields key 2 and disabled. A
        // null userInfo leaves the map empty.
        commonTaskItemBean.let {
            MainActivity.userInfo?.let { userInfo ->
                if (userInfo.phoneNum == "") {
                    map.put(1, "去完成")
                    it.isEnable = true
                } else {
                    map.put(2, "已完成")
                    it.isEnable = false
                }
            }
        }
        listItem2.add(commonTaskItemBean)

        map = mutableMapOf<Int, String>()
        commonTaskItemBean = CommonTaskItemBean(
            img = R.drawable.task_img7,
            taskTitle = "完善个人信息",
            taskContent = "完善信息获得 10 果豆",
            mapBtnState = map
        )
        // auto-assigned nickname: non-blank, starts with "sk_" and is 20 characters long
        var isDefaultName = MainActivity.userInfo?.nickname?.isBlank() == false && (MainActivity.userInfo?.nickname?.startsWith("sk_") == true && MainActivity.userInfo?.nickname?.length == 20)
        // Key 3 (enabled) applies when the avatar is null, contains "default", or the name is a
        // default one. Otherwise the item is complete only with a non-empty birthday. Example:
        // custom avatar, nickname "alice", birthday "" gives key 3. A null userInfo also falls to
        // key 3 through the run block.
        commonTaskItemBean.let {
            MainActivity.userInfo?.let { userInfo ->
                if (userInfo.avatar == null || userInfo.avatar!!.contains("default") || isDefaultName) {
                    map.put(3, "去完善")
                    it.isEnable = true
                } else {
                    if (MainActivity.userInfo?.birthday!= ""){
                        map.put(2, "已完成")
                        it.isEnable = false
                    }else{
                        map.put(3, "去完善")
                        it.isEnable = true
                    }
                }
            } ?: kotlin.run {
                map.put(3, "去完善")
                it.isEnable = true
            }
        }
        listItem2.add(commonTaskItemBean)

        map = mutableMapOf<Int, String>()
        commonTaskItemBean = CommonTaskItemBean(
            img = R.drawable.task_img8,
            taskTitle = "账号关联",
            taskContent = "关联Steam账号获得 10 果豆",
            mapBtnState = map
        )
        // A platform of kind "steam" gives key 4 and disabled; other platforms give key 2 and
        // enabled. Null or empty platforms enable the item but add no map entry. A null userInfo
        // leaves both untouched.
        commonTaskItemBean.let {
            MainActivity.userInfo?.let { userInfo ->
                userInfo.platforms?.let { platforms ->
                    if (platforms.isNotEmpty()) {
                        userInfo.platforms?.let { platforms ->
                            if (platforms.any { platform -> platform.kind == "steam" }) {
                                map.put(4, "已完成")
                                it.isEnable = false
                            } else {
                                map.put(2, "去关联")
                                it.isEnable = true
                            }
                        }
                    } else {
                        it.isEnable = true
                    }
                } ?: kotlin.run {
                    it.isEnable = true
                }
            }
        }
        listItem2.add(commonTaskItemBean)

        listAll.add(
            CommonTaskBean(
                title = "账号安全",
                itemList = listItem2
            )
        )

        // Store-reward entries are static: two share key 5 "去商城" and one uses key 6 "领任务", all
        // with default isEnable.
        val listItem3: ArrayList<CommonTaskItemBean> = arrayListOf()
        map = mutableMapOf<Int, String>().apply {
            put(5, "去商城")
        }
        listItem3.add(
            CommonTaskItemBean(
                img = R.drawable.task_img9,
                taskTitle = "购买游戏可获得海量果豆",
                taskContent = "",
                mapBtnState = map
            )
        )

        map = mutableMapOf<Int, String>().apply {
            put(5, "去商城")
        }
        listItem3.add(
            CommonTaskItemBean(
                img = R.drawable.task_img10,
                taskTitle = "购买周边和果币可获得海量果豆",
                taskContent = "",
                mapBtnState = map
            )
        )

        map = mutableMapOf<Int, String>().apply {
            put(6, "领任务")
        }
        listItem3.add(
            CommonTaskItemBean(
                img = R.drawable.task_img11,
                taskTitle = "完成任务可获得海量奖励",
                taskContent = "",
                mapBtnState = map
            )
        )
        listAll.add(
            CommonTaskBean(
                title = "商城奖励",
                itemList = listItem3
            )
        )

        // postValue hands the list to the main thread, so this works from whatever thread the
        // launch coroutine runs on.
        itemAllListResult.postValue(listAll)
    }

    /**
     * Builds a GET for "api/me.json" with one "1"-valued q[...] query per profile field to
     * include, plus a url_name header carrying the host. It returns the body parsed as
     * LoginMineBean; the third get argument is passed as null.
     */
    private suspend fun fetchMeService(): LoginMineBean {
        val request = CommonRequest.commonFetchRequest("api/me.json")
        request.putQuery("q[gender]", "1")
        request.putQuery("q[birthday]", "1")
        request.putQuery("q[email_asterisks]", "1")
        request.putQuery("q[phone_number_asterisks]", "1")
        request.putQuery("q[credential_num_asterisks]", "1")
        request.putQuery("q[real_name_asterisks]", "1")
        request.putQuery("q[show_steam_review]", "1")
        request.putQuery("q[unmute_at_timestamp]", "1")
        request.putQuery("q[safrv]", "1")
        request.putQuery("q[created_at_timestamp]", "1")
        request.putQuery("q[identified]", "1")
        request.putQuery("q[set_password]", "1")
        request.putQuery("q[platforms][show_id]", "1")
        request.putQuery("q[platforms][kind]", "1")
        request.putQuery("q[point][score]", "1")
        request.putQuery("q[point][xp]", "1")
        request.putQuery("q[point][tasks]", "1")
        request.putQuery("q[point][history_score]", "1")
        request.putQuery("q[wallet][balance]", "1")
        request.putQuery("q[wallet][status]", "1")
        request.putQuery("q[region]", "1")
        request.putQuery("q[following_account_ids]", "1")
        request.putQuery("q[follower_count]", "1")
        request.putQuery("q[configs[][id]]", "1")
        request.putQuery("q[configs[][kind]]", "1")
        request.putQuery("q[configs[][key]]", "1")
        request.putQuery("q[configs[][value]]:", "1")
        request.putHeader("url_name", "https://auth.store.example/")
        // coroutineScope suspends until the get finishes and rethrows its failure to the caller,
        // where launch/handleRequest deal with it.
        val loginMineBean = coroutineScope {
            CoroutineHttp.instance().get(request, LoginMineBean::class.java, null)
        }
        return loginMineBean
    }

}
