/*
 * Wallet history entry. The fields title, amount and increase map by property name, and createdAt
 * is read into createdAtMs. All values are strings.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class WalletDetailItemModel(
    val title: String? = null,
    val amount: String? = null,
    val increase: String? = null,
    @SerializedName("createdAt")
    val createdAtMs: String? = null,
) : IEndpointModel
