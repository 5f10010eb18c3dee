/*
 * Declares an empty response payload whose parcelling is generated by @Parcelize.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
class CreateMessageData : HttpResponse() {
}
