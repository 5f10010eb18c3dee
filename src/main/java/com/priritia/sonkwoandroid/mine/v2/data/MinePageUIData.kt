/*
 * Holds the mutable state of the mine page and lets callers patch one section at a time. Each
 * update method finds its section, edits it in place and returns that section, or null when it is
 * absent, so the caller can refresh just that part. Null sections are never created by updates.
 * The logged-out factory leaves the user data section null, so updateUserData does nothing on it.
 */
package com.priritia.sonkwoandroid.mine.v2.data

import com.obnotro.base.work.data.ObnotroUserData

/**
 * 我的页面UI数据结构
 */
class MinePageUIData (
    /**
     * 是否为登陆状态 true为已登录 false为未登录
     */
    var isLoginState : Boolean = false,

    /**
     * 顶部背景插槽图 题目的背景图
     */
    var topBackgroundSlotImage : String? = null,

    /**
     * 用户信息数据
     */
    var userInfoData : MineUserInfoUIData? = null,

    /**
     * 用户实体数据
     */
    var userDataUIData : MineUserDataUIData? = null,

    /**
     * 常用功能数据
     */
    var commonFeatureData : MineCommonFeatureUIData? = null
){
    /**
     * If userInfoData is null, the user is dropped and null is returned.
     */
    fun updateUserInfo(user : ObnotroUserData) : MineUserInfoUIData?{
        userInfoData?.userData = user
        return userInfoData
    }

    fun updateUserData(
        featureKind : MineUserDataUIData.DataKindEnum,
        featureValue : String? = null,
        featureDesc : String? = null) : MineUserDataUIData?{
        // Only the first item of a matching kind changes; with no match, nothing changes but the
        // section is still returned.
        userDataUIData?.let {
            // 获取目标对象
            it.dataItemList.firstOrNull { dItem->
                dItem.kind == featureKind
            }?.apply {
                // Both fields are always overwritten, so passing null clears them.
                this.dataValue = featureValue
                this.cornerLabelValue = featureDesc
            }
        }
        return userDataUIData
    }

    fun updateCommonFeatureLabel(
        targetFeatureKind : MineCommonFeatureUIData.FeatureKindEnum,
        withDotLabel : Boolean = false,
        dotLabelValue : String? = null,
        withNumLabel  : Boolean = false,
        numLabelValue : String? = null,
        withTextLabel : Boolean = false,
        textLabelValue : String? = null) : MineCommonFeatureUIData?{
        commonFeatureData?.let {
            it.featureItemList.firstOrNull { item ->
                item.kind ==  targetFeatureKind
            }?.apply {
                // A label changes only when its flag is true: a true flag with a null value clears
                // it, and a false flag keeps the old label.
                if (withDotLabel) dotLabel = dotLabelValue
                if (withNumLabel) numLabel = numLabelValue
                if (withTextLabel) textLabel = textLabelValue
            }
        }
        return commonFeatureData
    }

    companion object{
        /**
         * 获取未登录状态的默认页面数据
         */
        fun createdByUnLoginState(): MinePageUIData{
            return MinePageUIData(
                isLoginState = false,
                topBackgroundSlotImage = null,
                userInfoData = MineUserInfoUIData.createdByUnLoginState(),
                userDataUIData = null,
                commonFeatureData = MineCommonFeatureUIData.createdBySimpleFeatures()
            )
        }
    }
}
