/*
 * Groups scoring entries under a title with its item position.
 */
package com.priritia.sonkwoandroid.scoring.bean

class ScoringList(var titleItemPos:Int,var title:String,var listData: List<ScoringData>? = null)
