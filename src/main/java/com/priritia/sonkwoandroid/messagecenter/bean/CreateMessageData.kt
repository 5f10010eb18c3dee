package com.priritia.sonkwoandroid.messagecenter.bean

import com.obnotro.base.http.HttpResponse

/**
 * Empty response body; only HttpResponse's inherited fields apply.
 */
class CreateMessageData : HttpResponse() {
}
