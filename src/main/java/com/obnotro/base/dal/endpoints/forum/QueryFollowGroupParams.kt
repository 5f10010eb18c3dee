/*
 * Holds group ids and a follow value as strings; none has no ids and follow "true".
 */
package com.obnotro.base.dal.endpoints.forum

class QueryFollowGroupParams(
    val groupIds: String,
    val follow: String
) {
  companion object {
    val none
      get() = QueryFollowGroupParams("", "true")
  }
}
