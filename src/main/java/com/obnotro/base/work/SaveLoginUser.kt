/*
 * Stores the user JSON string in KVDatabase under the key "user".
 */
package com.obnotro.base.work

import com.obnotro.base.db.KVDatabase

fun saveLoginUser(userJsonStr: String) {
    KVDatabase.setNow("user", userJsonStr)
}
