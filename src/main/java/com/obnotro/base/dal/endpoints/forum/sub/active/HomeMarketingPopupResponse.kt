/*
 * Takes the response body as a list of home popups with no wrapper object.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.core.IEndpointModel

class HomeMarketingPopupResponse : ArrayList<HomeMarketingPopupAppVO>()
    , IEndpointModel
