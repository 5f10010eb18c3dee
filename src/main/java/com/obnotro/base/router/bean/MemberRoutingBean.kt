/*
 * Member routing flags: the first can be changed later, newlyConfirmed cannot.
 */
package com.obnotro.base.router.bean

data class MemberRoutingBean(
    var disableMemberDetailPageOnPostMemberConfirmed: Boolean = false,
    val newlyConfirmed: Boolean = false
) : IRoutingBean
