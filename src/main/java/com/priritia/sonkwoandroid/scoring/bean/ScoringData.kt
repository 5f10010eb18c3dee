package com.priritia.sonkwoandroid.scoring.bean

/**<pre>
 *     desc  : 筛选数据处理
 * </pre>
 */
class ScoringData(
    var name: String,
    var isCheck: Boolean = false
)
