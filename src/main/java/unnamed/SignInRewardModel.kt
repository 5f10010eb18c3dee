package unnamed

import com.obnotro.base.dal.core.IEndpointModel

/**
 * One sign-in reward: a special-date reward, a reward attached to a sign-in record or a reward for
 * signing in on enough days of the month. Every field may be missing; readers fall back themselves.
 */
class SignInRewardModel(
    val rewardId: String? = null,
    val rewardName: String? = null,
    val rewardImage: String? = null,
    /** "yyyy-MM-dd" */
    val srcDate: String? = null,
    /** "0" not received, "1" received, "2" failed */
    val receiveStatus: String? = null,
    val rewardCountValue: String? = null,
    val rewardType: String? = null,
    /** days to sign in this month to earn the reward */
    val days: String? = null,
    /** "true" when the reward asks for every day of the month */
    val allFlag: String? = null,
) : IEndpointModel
