/*
 * Keeps a per-weight count of popups shown against each weight's cap, persisted as a JSON string
 * through Gson. tryFromJson rebuilds an instance and drops all counts when
 * DateUtil.getDaySpan(updateTime) is non-zero. updateMsgWeightSettings then replaces the caps from
 * settings while carrying over counts. isEjectLimitedByDay is checked before showing a popup and
 * recordingOnPostMsgEjected after it, and toJson writes the state back. These methods share
 * recordDetail and updateTime and are synchronized on the instance.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obnotro.common.utils.DateUtil

// 实现原则：
// 1.存储的时候，存储类型为MutableMap,key为weight字段，value为Pair，Pair.first表示最大弹出上限，Pair.second表示当前记录弹出数；
// 2.存储的时候，weight为key，映射起来的。
@Keep
class AppInsetMsgDayEjectRecording(
    var updateTime: Long = 0,           // 记录最近一次更新的时间戳
    val recordDetail: MutableMap<String, Pair<Int, Int>> =
        mutableMapOf()    // Map<weightStr, Pair<ejectMaxCount,ejectmCount>>
) {
    @Keep
    companion object Companion {
        /**
         * Null, blank or unparsable input yields an empty record, so callers never receive null.
         */
        fun tryFromJson(jsonStr: String?): AppInsetMsgDayEjectRecording {
            var item: AppInsetMsgDayEjectRecording? = null
            jsonStr?.takeIf { it.isNotBlank() }?.let {
                try {
                    item = Gson().fromJson<AppInsetMsgDayEjectRecording?>(
                        it,
                        object :
                            TypeToken<AppInsetMsgDayEjectRecording?>() {}.type
                    )
                    // Stale counts are dropped here at load time, not when a popup is counted.
                    item?.run { clearIfNotToday() }
                } catch (e: Exception) {
                    item = AppInsetMsgDayEjectRecording()
                }
            }
            return item ?: AppInsetMsgDayEjectRecording()
        }
    }

    fun toJson(): String {
        return try {
            Gson().toJson(this)
        } catch (t: Throwable) {
            ""
        }
    }

    // void
    @Synchronized
    fun updateMsgWeightSettings(
        msgWeightSettingsList: List<MsgWeightSettings>?
    ) {
        // A copy is needed because recordDetail is cleared next. For example, old {"5"=(3,2)} with
        // a setting of weight "5" and cap 4 gives (4,2), while weights missing from the new list
        // lose their counts.
        val originRecordDetail = mutableMapOf<String, Pair<Int, Int>>()
        originRecordDetail.putAll(recordDetail)

        recordDetail.clear()
        msgWeightSettingsList?.forEach {
            it.weight?.takeIf { it.isNotBlank() }?.let { weight ->
                recordDetail[weight] =
                    Pair(it.ejectMaxCount, originRecordDetail[weight]?.second ?: 0)
            }
        }
    }

    // 未配置该权重或权重为空时，视为已达上限
    @Synchronized
    fun isEjectLimitedByDay(msgWeight: String?): Boolean {
        // A weight is limited once its count reaches its cap: (3,2) allows one more popup, while
        // (3,3) is limited.
        return msgWeight?.takeIf {
            it.isNotBlank()
        }?.let { weight ->
            recordDetail[weight]?.let { pairValues ->
                pairValues.first <= pairValues.second
            }
        } ?: true
    }

    // boolean
    @Synchronized
    fun recordingOnPostMsgEjected(msgWeight: String?): Boolean {
        return msgWeight?.takeIf {
            it.isNotBlank()
        }?.let { weight ->
            recordDetail[weight]?.let { pairValues ->
                recordDetail[weight] = Pair(pairValues.first, pairValues.second + 1)
                // Only a counted popup refreshes updateTime.
                updateTime = System.currentTimeMillis()
                true
            }
        } ?: false
    }

    @Synchronized
    private fun clearIfNotToday() {
        if (DateUtil.getDaySpan(updateTime) != 0L) {
            recordDetail.clear()
        }
    }
}
