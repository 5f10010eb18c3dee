/*
 * Builds the text frames sent over the seckill WebSocket. Factory methods stamp each frame with an
 * action and two counters kept in the companion, and buildSendDataStr renders the frame as a
 * five-element JSON array. The counters are shared by every instance, so the order of factory
 * calls decides the numbers each frame carries.
 */
package com.priritia.sonkwoandroid.mall.seckil.bean

import com.priritia.sonkwoandroid.mall.seckil.SecKilUIData
import com.priritia.sonkwoandroid.mine.login.SlideDataBean

class SecKilWSSendData private constructor(
    val action: WSActionEnum,
    val numA: Int,
    val numB: Int,
    val secKilInfo: SecKilUIData,
    val slideCheckerResult: SlideDataBean? = null
) {

    companion object {
        /**
         * Join pre-increments this value, so the first join sends 4, and later fetch or leave
         * frames reuse that value until the next join.
         */
        private var countPerChannel = 3
        /**
         * Every factory call post-increments this value, so join, fetch and leave from a fresh
         * start carry the numA/numB pairs 4/1, 4/2 and 4/3.
         */
        private var countPerMsg = 1


        fun createByLeaveChannel(secKilInfo: SecKilUIData): SecKilWSSendData {
            return SecKilWSSendData(
                WSActionEnum.ACTION_SEND_LEAVE, countPerChannel, countPerMsg++, secKilInfo
            )
        }

        fun createByFetchTicket(secKilInfo: SecKilUIData): SecKilWSSendData {
            return SecKilWSSendData(
                WSActionEnum.ACTION_SEND_FETCH, countPerChannel, countPerMsg++, secKilInfo
            )
        }

        fun createByJoinChannel(
            secKilInfo: SecKilUIData,
            slideCheckerResult: SlideDataBean
        ): SecKilWSSendData {
            return SecKilWSSendData(
                WSActionEnum.ACTION_SEND_JOIN,
                ++countPerChannel,
                countPerMsg++,
                secKilInfo,
                slideCheckerResult = slideCheckerResult
            )
        }

        private val SlideDataBean.toSecKilResult: SecKilSlideCheckerResult
            get() = with(this) {
                SecKilSlideCheckerResult(
                    code,
                    scene,
                    sig,
                    token,
                    value,
                    session_id
                )
            }

    }

    /**
     * WebSocket 秒杀业务固定数据格式构建，形如：
     *
     * ["1","2","sec_kill:{ticket}","phx_join",{...}]
     * @return String
     */
    val buildSendDataStr: String get() {
        val ticket = secKilInfo.keyFromTicket
        val topicName = "sec_kill:${ticket}"
        // Only join frames carry a slide result. Otherwise, or when serializing returns null, the
        // payload is an empty object.
        val slideResJsonString = when (val result = slideCheckerResult) {
            null -> "{}"
            else -> {
                SecKilBuyQueueParamsBean(
                    secKilInfo.endpointTicket,
                    result.toSecKilResult
                ).toParamsJsonStr ?: "{}"
            }
        }
        return "[\"${numA}\",\"${numB}\",\"${topicName}\",\"${action.actionKey}\",${slideResJsonString}]"
    }

}
