/*
 * Keeps a registry of activity classes keyed by path string, and a list of activities in the order
 * they were added. The last one added counts as the top.
 */
package com.obnotro.base.utils

import android.app.Activity
import java.util.LinkedList
import kotlin.system.exitProcess

object ActivityManager {
    var activityMap:MutableMap<String, Class<*>> = mutableMapOf()
    var activities: LinkedList<Activity> = LinkedList()

    fun setActivityMap(path: String , actName :Class<*>){
        activityMap[path] = actName
    }

    fun addActivity(activity: Activity?) {
        // Null is ignored. Adding the same activity twice stores it twice.
        activity?.let {
            activities.add(activity)
        }
    }

    fun removeActivity(activity: Activity?) {
        activities.remove(activity)
    }

    fun getTopActivity(): Activity {
        // Throws NoSuchElementException when the list is empty.
        return activities.last
    }

    fun finishAll() {
        for (activity in activities) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        exitProcess(1)
    }
}
