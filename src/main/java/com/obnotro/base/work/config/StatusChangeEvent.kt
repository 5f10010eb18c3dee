package com.obnotro.base.work.config

import com.obnotro.base.work.config.AppStaticConfig.StatusEnum

/*- 静态状态变化 */
class StatusChangeEvent(val currentStatus: StatusEnum)
