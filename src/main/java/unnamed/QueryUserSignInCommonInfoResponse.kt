package unnamed

import com.obnotro.base.dal.core.IEndpointModel

/**
 * The user's sign-in summary; numbers come as strings.
 */
class QueryUserSignInCommonInfoResponse(
    val accContinuousDays: String? = null,
    val points: String? = null,
    val historyPoints: String? = null,
) : IEndpointModel
