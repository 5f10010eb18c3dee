/*
 * Routes to the member dialog activity, passing a MemberRoutingBean in the bundle under
 * key_member_info.
 */
package com.priritia.hybrid.web

import android.content.Context

import androidx.core.os.bundleOf

import com.obnotro.base.router.bean.MemberRoutingBean
import com.obnotro.base.router.routing

import kotlinx.coroutines.CoroutineScope

internal class ReceiveJsOpenMemberDialogPageBlock(
    private val context: Context,
    private val toMemberDetailPageOnPostConfirmed: Boolean
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        context.routing(
            "/appui/vip/MemberDialogActivity",
            bundleOf("key_member_info" to MemberRoutingBean(!toMemberDetailPageOnPostConfirmed))
        )
    }

}
