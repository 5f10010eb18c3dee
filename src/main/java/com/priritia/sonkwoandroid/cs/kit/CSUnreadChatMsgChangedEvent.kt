package com.priritia.sonkwoandroid.cs.kit

/**
 * Carries only whether any unread chat message exists, not how many.
 */
class CSUnreadChatMsgChangedEvent(val hasUnreadChatMsg: Boolean)
