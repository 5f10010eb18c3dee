package unnamed

import com.obnotro.base.dal.core.IEndpointModel

/**
 * One day the user signed in on: type "1" normal, "2" made up later; rewards holds the extra
 * reward of that day, if any.
 */
class SignInRecordModel(
    val recordId: String? = null,
    val type: String? = null,
    /** "yyyy-MM-dd" */
    val srcDate: String? = null,
    val rewards: List<SignInRewardModel>? = null,
) : IEndpointModel
