package unnamed

import com.obnotro.base.dal.core.IEndpointModel

/**
 * The push switches of the user; clockIn is "true" when the sign-in reminder is on.
 */
class QuerySignInReminderSwitchResponse(
    val clockIn: String? = null,
) : IEndpointModel
