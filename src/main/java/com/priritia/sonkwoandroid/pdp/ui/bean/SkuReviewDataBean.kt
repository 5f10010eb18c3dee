/*
 * Holds review figures: whether the review tab shows, the platform's post, info and review counts
 * with its score, and Steam's rating, count, trend and percent.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

class SkuReviewDataBean (
    val canShowReviewBtn:Boolean, //true:展示游戏评测tab
    val obnotroRelationPostNum:Int, //游戏关联的帖子数
    val obnotroRelationInfoNum: Int, //游戏关联信息数
    val obnotroReviewNum: Int, //游戏评测数
    val obnotroScore:Double, //平台评分
    val steamReviewLevel: String, //Steam好评等级
    val steamReviewNum: Int,
    val steamReviewTrend: String,
    val steamPositivePercent: String //steam好评率
)
