/*
 * The claim response, deserialized directly from a JSON array of receive-result models.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.core.IEndpointModel

class ReceiveNewUserLoginDailyRewardResponse() : ArrayList<NewUserLoginDailyRewardReceiveResultModel>(),IEndpointModel
