package com.obnotro.common.bean

import com.obnotro.base.http.HttpResponse

/**
 * The whole district list (district.json), provinces, cities and zones in one flat list.
 */
class AddressBean(
    val addresses: List<Addresse> = emptyList(),
) : HttpResponse()
