package com.priritia.sonkwoandroid.scoring.bean

/**<pre>
 *     desc  : 积分领取梯子活动弹框
 * </pre>
 */
class ScoringChoiceDialogBean(
    var data: List<ScoringList>? = null
)
