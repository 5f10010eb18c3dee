package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewServerData(
    val list: List<NewServerContent>? = null,
    val meta: NewServerMeta
) : HttpResponse(), Parcelable {

    // Sorts the list in place by creation time; a missing or read-only list yields an empty one.
    fun getSortList(): List<NewServerContent> {
        // The cast succeeds only when the list is already mutable; otherwise the result is empty
        // instead of a sorted copy.
        val list = list as? MutableList<NewServerContent>
        if (list != null) {
            if (list.size > 1) {
                // sortBy is stable and puts null createdAt first, ascending by time.
                list.sortBy { it.createdAt }
            }
            return list
        }
        return ArrayList()
    }
}
