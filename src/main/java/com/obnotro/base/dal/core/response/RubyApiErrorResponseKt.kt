/*
 * Infix test that a list has exactly one element, equal to ele.
 */
@file:JvmName("RubyApiErrorResponseKt")

package com.obnotro.base.dal.core.response

internal infix fun <T> List<T>.onlyContains(ele : T) = takeIf { it.size == 1 && contains(ele) } != null
