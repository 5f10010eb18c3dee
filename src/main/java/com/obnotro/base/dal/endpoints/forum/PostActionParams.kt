/*
 * Carries post-like action flags and post ids; queryAllPostIdValue joins the ids with commas, so
 * ["a","b"] gives "a,b" and a null list gives "".
 */
package com.obnotro.base.dal.endpoints.forum

class PostActionParams(
  private val queryPostHasLike : Boolean = false,
  private val postLike: Boolean = false,
  private val cancelPostLike:Boolean = false,
  private val postId :String? = null,
  private val postIdList :List<String>? = null
) {
  companion object{
    val none get() = PostActionParams()
  }

  val queryAllPostIdValue:String get() {
    return postIdList?.joinToString(","){
      "${it}"
    } ?: ""
  }
}
