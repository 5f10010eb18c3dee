/*
 * Lists the values CustomPicturesAndLink.pageType can hold; their names are what gets parceled.
 */
package com.priritia.sonkwoandroid.main.bean

enum class HomeCenterHybridPageType {
   APP_SALE,TAB_ACTIVITY
}
