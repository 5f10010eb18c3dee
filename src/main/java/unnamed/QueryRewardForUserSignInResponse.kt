package unnamed

import com.obnotro.base.dal.core.IEndpointModel

/**
 * The special-date rewards of the month. The body is a bare JSON array.
 */
open class QueryRewardForUserSignInResponse : ArrayList<SignInRewardModel>(), IEndpointModel
