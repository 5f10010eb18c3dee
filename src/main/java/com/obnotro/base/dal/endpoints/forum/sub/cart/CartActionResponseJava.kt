/*
 * A cart action response with the same shape as QueryCartListResponseJava.
 */
package com.obnotro.base.dal.endpoints.forum.sub.cart

class CartActionResponseJava: QueryCartListResponseJava() {
}
