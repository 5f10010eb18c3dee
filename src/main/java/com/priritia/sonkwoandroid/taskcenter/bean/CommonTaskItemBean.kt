/*
 * Holds one task row; the adapter shows only mapBtnState's values, and an empty map hides the
 * button.
 */
package com.priritia.sonkwoandroid.taskcenter.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CommonTaskItemBean(
    var img: Int,
    var taskTitle: String,
    //内容
    var taskContent: String,
    //不同的按钮状态
    var mapBtnState: Map<Int, String>,
    //是否可用
    var isEnable: Boolean = true
) : Parcelable
