/*
 * Subclassing TypeToken keeps the List<MessageUserBeanItem> element type available to Gson at
 * runtime.
 */
package com.priritia.sonkwoandroid.common.model

import com.google.gson.reflect.TypeToken
import com.priritia.sonkwoandroid.messagecenter.bean.MessageUserBeanItem

class UserListTypeToken : TypeToken<List<MessageUserBeanItem>>() {
}
