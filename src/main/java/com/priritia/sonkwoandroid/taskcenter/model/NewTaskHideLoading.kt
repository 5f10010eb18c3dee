/*
 * A named (Double) -> Unit object that forwards its delay to hideLoading for NewTaskFetcher
 * requests.
 */
package com.priritia.sonkwoandroid.taskcenter.model

import com.obnotro.base.ext.hideLoading

// 独立对象：加载新任务请求结束后隐藏加载框
internal object NewTaskHideLoading : (Double) -> Unit {
    override fun invoke(delay: Double) {
        hideLoading(delay)
    }
}
