package com.obnotro.base.dal.endpoints.forum

class QueryGamePlatformParams(
    val queryObnotroPlatform:Boolean = false,
    val querySteamPlatform:Boolean = false,
    val queryEpicPlatform:Boolean = false,
    val targetUserId:String? = null,
    val withMe:Boolean = false
) {
    companion object{
        val none get() = QueryGamePlatformParams()
    }

    /**
     * Epic returns the user id only when withMe is false; Obnotro and Steam always return it, which
     * may itself be null.
     */
    val queryUserId:String? get() {
        return if (queryObnotroPlatform){
            targetUserId
        }else if (querySteamPlatform){
            targetUserId
        }else if(queryEpicPlatform && !withMe){
            targetUserId
        }else{
            null
        }
    }
}
