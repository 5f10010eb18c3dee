/*
 * Turns a redeem-code error code from a string into a Chinese message for the user.
 */
package com.obnotro.common.utils

class ErrorExchangeCode {
    companion object {
        fun getExchangeErrorCode(errorCode: String): String {
            // Matching is on exact strings, so "01", " 1" or any unlisted code, including 10 to
            // 19, gets the contact-support text. No code throws, and the result is never empty.
            return when(errorCode){
                "1" -> {
                    "兑换码并非在线状态"
                }
                "2" -> {
                    "不在兑换码有效期内"
                }
                "3" -> {
                    "兑换码已被本账号使用"
                }
                "4" -> {
                    "兑换码已被其他账号使用"
                }
                "5" -> {
                    "物品地区与用户账号地区不匹配"
                }
                "6" -> {
                    "兑换游戏数量超过最大可兑换数量"
                }
                "7" -> {
                    "游戏已拥有"
                }
                "8" -> {
                    "已经达到同一批次最大兑换数量"
                }
                "9" -> {
                    "触发优惠券唯一限制"
                }
                "20" -> {
                    "果豆不足"
                }
                "21" -> {
                    "消耗积分失败"
                }
                "-1" -> {
                    "数据库中无匹配兑换码"
                }
                else -> "请联系客服"
            }
        }
    }
}
