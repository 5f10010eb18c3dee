/*
 * Carries one mutable flag, false by default, that asks for a refresh.
 */
package com.priritia.sonkwoandroid.settings.bean

class RefreshMineInfoBean(

        var needRefresh: Boolean = false

){

}
