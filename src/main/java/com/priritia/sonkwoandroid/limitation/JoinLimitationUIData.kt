/*
 * Holds one join limitation for display: its kind, its text, an optional check value and a mutable
 * completed flag. fromEndpointModel builds it from an endpoint model through the
 * unsupported-fallback lookup, so only a null or blank type drops the entry.
 */
package com.priritia.sonkwoandroid.limitation

import com.obnotro.base.dal.endpoints.forum.response.EventJoinLimitationModel

class JoinLimitationUIData(
    val limitationKind: JoinLimitationEnum,
    val desc: String = limitationKind.desc,
    val checkValue: String? = null,
    var isCompleted: Boolean = false) {

    /**
     * Keeps desc at the kind's desc and checkValue at null, setting only the completed flag.
     */
    constructor(kind: JoinLimitationEnum, checkResult: Boolean) : this(limitationKind = kind, isCompleted = checkResult)

    fun getCompletable(): Boolean{
        return limitationKind.completable
    }
    
    fun isUnsupported(): Boolean {
        return limitationKind == JoinLimitationEnum.OTHER_UNSUPPORTED
    }

    companion object {
        fun fromEndpointModel(model: EventJoinLimitationModel): JoinLimitationUIData? {
            val jle = JoinLimitationEnum.parseKeyOrUnsupported(model.type) ?: return null
            return JoinLimitationUIData(
                limitationKind = jle,
                checkValue = model.value
            )
        }
    }
}
