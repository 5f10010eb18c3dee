/*
 * Holds a ticket and a rendStr string, both nullable, with no behavior.
 */
package com.obnotro.base.dal.endpoints.forum

class ChuanglanActionCheckData(val ticket: String?, val rendStr : String?) {
}
