package com.obnotro.common.bean

/**
 * One district of the address tree (district.json): parent_id 1 marks a province, otherwise the
 * id of the province or city it belongs to.
 */
data class Addresse(
    val id: Int,
    val name: String,
    val parent_id: Int,
)
