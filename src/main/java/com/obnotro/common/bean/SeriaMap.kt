/*
 * Wraps a string-keyed map so it can be passed as a Serializable; map must be assigned before it
 * is read.
 */
package com.obnotro.common.bean

import java.io.Serializable

class SeriaMap : Serializable {
    lateinit var map: Map<String, Any>
}
