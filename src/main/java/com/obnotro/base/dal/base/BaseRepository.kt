package com.obnotro.base.dal.base

import com.obnotro.base.dal.core.IApiRepository

/**
 * 提供类型标记的基础Repository 实现类
 */
open class BaseRepository : IApiRepository
