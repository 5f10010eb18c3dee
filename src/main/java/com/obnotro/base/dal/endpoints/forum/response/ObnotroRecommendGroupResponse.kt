/*
 * A response whose JSON body is a bare array: the class is itself a mutable list of
 * RecommendGroupData, starts empty, and is also marked as an endpoint model.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class ObnotroRecommendGroupResponse:ArrayList<RecommendGroupData>(),IEndpointModel{
    /**
     * Each override here only forwards to ArrayList, so lookups and removals behave exactly as in
     * ArrayList, with matching done through RecommendGroupData.equals.
     */
    override fun contains(element: RecommendGroupData): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: RecommendGroupData): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: RecommendGroupData): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: RecommendGroupData):Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): RecommendGroupData {
        return super.removeAt(index)
    }
}
