/*
 * Holds a comment's id and text as a UI bean with no parcelling.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

class CommentUIData(
    val commentId: String,
    val commentContent: String
) :
    UIBeanObject()
