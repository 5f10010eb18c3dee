/*
 * Adds nothing to CouponReceivedResponse, so it parses exactly like a received-coupon response.
 */
package com.obnotro.base.dal.endpoints.forum.response

class TakeCouponBenefitResponse : CouponReceivedResponse()
