/*
 * Interprets a platform event that arrives as raw ints plus an optional map of string payloads.
 * platformKind and actionType are recomputed on every access by looking up the matching enum
 * entry. An unknown int yields null, so every predicate returns false for it. The payload id
 * getters return null for a missing map, a missing key or a blank value. The predicates combine
 * the action, the platform and, for bind success, a non-empty id.
 */
package com.priritia.sonkwoandroid.bind.event

class GamePlatformRNEvent(
    val platformKindInt: Int,
    val actionTypeInt: Int,
    val payloads: Map<String, String>?,
) {

    companion object {
        private const val KEY_STEAM_ID = "steamId"
        private const val KEY_EPIC_ID = "epicId"
    }

    /**
     * 逻辑无关字段，和rn统一
     */
    enum class PlatformEnum(val kindValue: Int) {
        STEAM(1),
        EPIC(2);

        companion object {
            fun parseKind(kindValue: Int): PlatformEnum? {
                // Linear scan of the entries. For example, parseKind(2) gives EPIC and
                // parseKind(3) gives null.
                return values().firstOrNull { it.kindValue == kindValue }
            }
        }
    }

    /**
     * 逻辑无关字段，和rn统一
     */
    enum class ActionEnum(val typeValue: Int) {

        /**
         * 绑定成功
         */
        POST_BIND(1),

        /**
         * 解绑成功
         */
        POST_UNBIND(2),

        /**
         * 刷新列表
         */
        REFRESH_DATA(3);

        companion object {

            fun parseType(typeValue: Int): ActionEnum? {
                // For example, parseType(3) gives REFRESH_DATA and parseType(0) gives null.
                return values().firstOrNull { it.typeValue == typeValue }
            }

        }

    }


    val platformKind: PlatformEnum?
        get() {
            return PlatformEnum.parseKind(platformKindInt)
        }

    val actionType: ActionEnum?
        get() {
            return ActionEnum.parseType(actionTypeInt)
        }

    val paramSteamPlatformID: String?
        get() {
            // For example, a payload of "steamId" to " " gives null, and so does a null payloads
            // map.
            return payloads?.get(KEY_STEAM_ID)?.let {
                if (it.isBlank()) {
                    null
                } else {
                    it
                }
            }
        }

    val paramEpicPlatformID: String?
        get() {
            return payloads?.get(KEY_EPIC_ID)?.let {
                if (it.isBlank()) {
                    null
                } else {
                    it
                }
            }
        }

    /**
     * steam平台是否需要获取平台信息：包括是否有公开的游戏，以及steamID和是否判断
     */
    fun isSteamInfoHasPublicEvent(): Boolean {
        // Checks only platform and action; payloads are not consulted.
        return platformKind == PlatformEnum.STEAM && actionType == ActionEnum.REFRESH_DATA
    }

    /**
     * 是否为刷新数据
     */
    fun isRefreshDataEvent(): Boolean {
        return actionType == ActionEnum.REFRESH_DATA
    }

    /**
     * 是否为解绑事件
     */
    fun isPoistGamePlatformUnbindEvent(): Boolean {
        return actionType == ActionEnum.POST_UNBIND
    }

    /**
     * 是否为上个界面已经绑定过的平台的绑定事件
     */
    fun isBindGamePlatformResultEvent(targetPlatforms: List<PlatformEnum>): Boolean {
        // An unknown platform returns false even when the action is POST_BIND. For example, kind 1
        // and type 1 with [STEAM, EPIC] gives true, while type 2 gives false.
        val targetPlatform = platformKind ?: return false
        return when (actionType) {
            ActionEnum.POST_BIND -> {
                targetPlatforms.contains(targetPlatform)
            }

            else -> false
        }
    }

    fun isBindSuccessSteamEvent(): Boolean {
        // The getter already turns blank ids into null, so this condition in effect requires the
        // "steamId" key to be present.
        return actionType == ActionEnum.POST_BIND
                && platformKind == PlatformEnum.STEAM
                && !paramSteamPlatformID.isNullOrBlank()
    }

    fun isBindSuccessEpicEvent(): Boolean {
        return actionType == ActionEnum.POST_BIND
                && platformKind == PlatformEnum.EPIC
                && !paramEpicPlatformID.isNullOrBlank()
    }

    fun isUnBindSuccessSteamEvent(): Boolean {
        // Unbinding needs no id in the payloads.
        return actionType == ActionEnum.POST_UNBIND && platformKind == PlatformEnum.STEAM
    }

    fun isUnBindSuccessEpicEvent(): Boolean {
        return actionType == ActionEnum.POST_UNBIND && platformKind == PlatformEnum.EPIC
    }

}
