/*
 * Holds the React Native base URLs for debug, test and release.
 */
package com.obnotro.base.constans

object ConstantRnBaseUrl {
    const val RN_DEBUG = "https://s1.storefront.example/staging/hangzhou/district"
    const val RN_TEST = "https://s1.storefront.example/staging/beijing/district"
    const val RN_RELEASE = "https://s1.storefront.example/production/district"
}
