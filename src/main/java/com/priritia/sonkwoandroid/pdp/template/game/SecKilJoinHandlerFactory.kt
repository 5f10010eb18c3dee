/*
 * Returns whatever SecKilProcessHandlerV2.createByGameSkuDetail builds, once per invocation.
 */
package com.priritia.sonkwoandroid.pdp.template.game

import com.priritia.sonkwoandroid.mall.seckil.v2.SecKilProcessHandlerV2

/** 秒杀处理器延迟初始化 */
internal object SecKilJoinHandlerFactory : () -> SecKilProcessHandlerV2 {
    override fun invoke(): SecKilProcessHandlerV2 = SecKilProcessHandlerV2.createByGameSkuDetail()
}
