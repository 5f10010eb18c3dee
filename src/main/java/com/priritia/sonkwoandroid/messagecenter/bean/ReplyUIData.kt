/*
 * Holds a reply's id, its text and the target user's name as read-only values.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

class ReplyUIData(
    val replyId: String,
    val replyContent: String,
    val targetUserName: String
) : UIBeanObject()
