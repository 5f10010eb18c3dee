/*
 * Lets a host scroll a community page to top and query its sub-type.
 */
package com.priritia.sonkwoandroid.community

interface ICommunityPage {

    fun notifyScrollToTop()

    fun getPageType(): ICommunitySubType
}
