package com.obnotro.common.core

/**
 * ViewModel高级接口
 */
interface IViewModel {
}
