/*
 * Serializable endpoint model with a nullable benefit type code and a nullable hasBenefit string;
 * the companion holds the type code for the VIP customer-service benefit.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.core.IEndpointModel
import java.io.Serializable

class AccountVipBenefitClientVO(val benefitType: String? = null, val hasBenefit: String? = null) :
    IEndpointModel, Serializable {
        companion object {

            /**
             * Vip客服权益
             */
            const val BENEFIT_TYPE_VIP_CUSTOMER_SERVICE = "10"
        }
}
