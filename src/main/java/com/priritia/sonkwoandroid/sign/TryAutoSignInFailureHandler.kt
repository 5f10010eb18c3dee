package com.priritia.sonkwoandroid.sign

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.UrlInfo

// Failures of the automatic sign-in are ignored.
internal val TryAutoSignInFailureHandler : (ResponseError, UrlInfo) -> Unit =
    {
        err, _ ->

    }
