/*
 * Chat list with several row types. getItemType maps each message's role to a view type, and the
 * three registered providers, whose itemViewType defaults are 0, 1 and 2, bind those rows.
 */
package com.priritia.sonkwoandroid.messagecenter.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.priritia.sonkwoandroid.messagecenter.bean.ChatMultiItemBean

class MessageChatAdapter : BaseProviderMultiAdapter<ChatMultiItemBean>() {
    /**
     * The lazy holder keeps one ChatMeProvider instance, which is both registered in init and
     * reached later by destroyMeProvider.
     */
    private val chatMeProvider by lazy {
        ChatMeProvider()
    }

    init {
        addItemProvider(chatMeProvider)
        addItemProvider(ChatHimProvider())
        addItemProvider(ChatOtherProvider())
    }

    /**
     * Role 0 maps to 0 and role 1 maps to 1. Any other role, such as 5 or -1, falls to 2, the
     * ChatOtherProvider type.
     */
    override fun getItemType(data: List<ChatMultiItemBean>, position: Int): Int {
        return when (data[position].chatContent.role) {
            0 -> {
                0
            }
            1 -> {
                1
            }
            else -> {
                2
            }
        }
    }

    fun destroyMeProvider() {
        chatMeProvider.destroyMeAdapter()
    }
}
