/*
 * Pairs a section title with its task items, parcelable for passing between components.
 */
package com.priritia.sonkwoandroid.taskcenter.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CommonTaskBean(
    val title: String, val itemList: List<CommonTaskItemBean>
) : Parcelable
