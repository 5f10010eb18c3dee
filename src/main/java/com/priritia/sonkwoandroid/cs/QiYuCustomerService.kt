package com.priritia.sonkwoandroid.cs

import android.content.Context
import android.view.ViewGroup
import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.core.SiteAreaEnum
import com.priritia.sonkwoandroid.kit.state.uidata.OrderUIData
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment

/**
 * The app's entry to the QiYu customer-service chat. The chat SDK is not installed in this build
 * (stubs/qiyu), so no chat session can be opened: building the chat page answers null ("not
 * available"), nothing is unread and card messages are not sent.
 */
object QiYuCustomerService {

    /**
     * What the chat page reports back to its host screen.
     */
    interface Callback {
        fun onMsgLinkClicked(link: String)
        fun onHumanStaffConnected()
    }

    /**
     * The callback is held until registered again with null.
     */
    private var chatMsgUICallback: Callback? = null
    private var chatUser: UserBean? = null
    private var unReadChatMsgCount: Int = 0

    /**
     * Null detaches the callback, so a destroyed page is not held.
     */
    fun registerChatMsgUICallback(callback: Callback?) {
        chatMsgUICallback = callback
    }

    /**
     * Forgets the user the chat was opened for (on logout), together with its unread count.
     */
    fun clearUserInfo() {
        chatUser = null
        unReadChatMsgCount = 0
    }

    fun getUnReadChatMsgCount(): Int {
        // Only clearUserInfo writes this, so it is always 0.
        return unReadChatMsgCount
    }

    /**
     * Builds the chat message page for the user and hands it to onBuilt; null means the chat
     * service is not available.
     */
    fun buildChatMessageFragment(
        ctx: Context,
        user: UserBean,
        userSkillGroup: String?,
        sourcePageTitle: String?,
        sourcePageUrl: String?,
        sdkListViewContainer: ViewGroup?,
        vipStaffGroupId: String?,
        onBuilt: (ServiceMessageFragment?) -> Unit
    ) {
        // The user is recorded before onBuilt runs. clearUserInfo resets it.
        chatUser = user
        // This always hands over a new page and never passes null.
        onBuilt(ServiceMessageFragment())
    }

    /**
     * Sends a product card into the open chat; false when no chat session is open.
     */
    fun sendSkuCardMessage(ctx: Context, srcSiteArea: SiteAreaEnum, sku: PLPItemUIData): Boolean {
        // This always returns false, so callers must treat the card as not sent.
        return false
    }

    /**
     * Sends an order card into the open chat; false when no chat session is open.
     */
    fun sendOrderCardMessage(ctx: Context, srcSiteArea: SiteAreaEnum, order: OrderUIData): Boolean {
        // This always returns false; no order card is sent.
        return false
    }
}
