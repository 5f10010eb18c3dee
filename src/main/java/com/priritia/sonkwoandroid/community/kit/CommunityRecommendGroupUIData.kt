package com.priritia.sonkwoandroid.community.kit

/**
 * 圈子的 UI 数据模型
 */

class CommunityRecommendGroupUIData(val groupId: String, val groupLogoImgUrl: String, val groupName: String) {

}
