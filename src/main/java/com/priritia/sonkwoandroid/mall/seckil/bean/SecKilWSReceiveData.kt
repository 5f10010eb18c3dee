/*
 * Turns a WebSocket message into a status and a response and classifies it as waiting or
 * ticket-ready. tryFromWSMsg takes element four of a five-element JSON array, re-serializes it,
 * parses it into this class, and returns null on any exception.
 */
package com.priritia.sonkwoandroid.mall.seckil.bean

import com.google.gson.GsonBuilder

class SecKilWSReceiveData(
    val response: SecKilResponseBean? = null,
    val status: String? = null,
) {

    /**
     * 抢购排队中时的消息
     */
    fun isWaitMsg(): Boolean {
        // Waiting needs both status "error" and reason "wait"; an "error" with any other reason is
        // neither waiting nor ok.
        return "error" == status
                && "wait" == response?.reason
    }

    /**
     * 抢购排队成功后可以开始抢购的消息
     */
    fun isOkMsg(): Boolean {
        return "ok" == status
    }

    companion object {

        private val ticketGsonIns by lazy {
            GsonBuilder().setObjectToNumberStrategy { reader ->
                return@setObjectToNumberStrategy try {
                    // Example: 3.0 becomes Int 3, 3000000000.0 becomes a Long, 2.5 stays a Double;
                    // a read failure yields -1.
                    val value = reader.nextDouble()
                    // 提前判断是否是整数
                    val obj: Number = if (value % 1 == 0.0) {
                        // 再判断是否是大数
                        if (value in Int.MIN_VALUE.toDouble()..Int.MAX_VALUE.toDouble()) {
                            // int 类型
                            value.toInt()
                        } else {
                            // long 类型
                            value.toLong()
                        }
                    } else {
                        // double 类型
                        value
                    }
                    obj
                } catch (ex: java.lang.Exception) {
                    -1
                }
            }.create()
        }

        /**
         * 通过WebSocket的消息来尝试构建数据
         */
        fun tryFromWSMsg(msgStr: String): SecKilWSReceiveData? {
            return try {
                val list = ticketGsonIns?.fromJson(msgStr, Array<Any>::class.java)
                // An array whose size is not exactly five leaves first null, which Gson writes as
                // "null" and parses back to null, so the method returns null.
                val first = list?.takeIf { it.size == 5 }?.let { it[4] }
                ticketGsonIns?.fromJson(
                    ticketGsonIns?.toJson(first),
                    SecKilWSReceiveData::class.java
                )
            } catch (e: Exception) {
                null
            }
        }

    }

}
