package unnamed

import com.obnotro.base.dal.core.IEndpointModel

/**
 * The rewards for signing in on enough days of the month. The body is a bare JSON array.
 */
open class QueryAccSignInRewardInMonthResponse : ArrayList<SignInRewardModel>(), IEndpointModel
