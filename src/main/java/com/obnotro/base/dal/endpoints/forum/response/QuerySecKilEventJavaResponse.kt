/*
 * The reply is a JSON array, so the model itself extends ArrayList.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel
import java.util.ArrayList

class QuerySecKilEventJavaResponse : ArrayList<SecKilEventModelJava>(), IEndpointModel
