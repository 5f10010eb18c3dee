package unnamed

import com.obnotro.base.dal.core.IEndpointModel

/**
 * The month's sign-in records. The body is a bare JSON array.
 */
open class QueryUserSignInRecordListResponse : ArrayList<SignInRecordModel>(), IEndpointModel
