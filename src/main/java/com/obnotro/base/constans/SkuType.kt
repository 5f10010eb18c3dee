/*
 * Type tags that tell a base product apart from a DLC product.
 */
package com.obnotro.base.constans

object SkuType {
    const val base="Products::Base" // 本体
    const val dlc="Products::DLC" // dlc
}
