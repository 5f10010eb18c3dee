package com.priritia.sonkwoandroid.cart.fragment

import com.obnotro.base.http.HttpResponse

/** 对任何响应都返回 false */
private val judgeChecking: (HttpResponse) -> Boolean = {
    false
}
