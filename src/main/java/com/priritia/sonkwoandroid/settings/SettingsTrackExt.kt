/*
 * Extension functions on the two settings activities, each posting one tracking event through
 * Tracker.postTrackTryDirectly with an event name and a page_name map. Each call wraps the post in
 * try/catch and discards any Exception, so a tracking failure does not reach the calling screen.
 */
package com.priritia.sonkwoandroid.settings

import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.settings.activity.AccountSafeActivityV2
import com.priritia.sonkwoandroid.settings.activity.NewSettingsActivityV2

//setup
fun NewSettingsActivityV2.trackSettingPageVisible(){
    try {
        // The event name visitPage is shared with trackAccountSafeVisible, so only the page_name
        // value tells the two screens apart.
        Tracker.postTrackTryDirectly("visitPage", mapOf("page_name" to "my_setup"))
    }catch (e:Exception){}
}

//baseinfo
fun NewSettingsActivityV2.trackClickBaseInfo(){
    try {
        Tracker.postTrackTryDirectly("my_setup_info_click", mapOf("page_name" to "my_setup"))
    }catch (e:Exception){}
}
//accountsecurity
fun NewSettingsActivityV2.trackClickAccountSafe(){
    try {
        Tracker.postTrackTryDirectly("my_seas_click", mapOf("page_name" to "my_setup"))
    }catch (e:Exception){}
}

fun NewSettingsActivityV2.trackClickFeedBack(){
    try {
        Tracker.postTrackTryDirectly("suggest_feedback_click", mapOf("page_name" to "my_setup"))
    }catch (e:Exception){}
}

fun NewSettingsActivityV2.trackClickLogOut(){
    try {
        Tracker.postTrackTryDirectly("exit_button_click", mapOf("page_name" to "my_setup"))
    }catch (e:Exception){}
}

//account safe
fun AccountSafeActivityV2.trackClickAccountOff(){
    try {
        // Click events on this screen use page_name my_seas, while its page visit below reports
        // my_setupAccount.
        Tracker.postTrackTryDirectly("my_seasar_click", mapOf("page_name" to "my_seas"))
    }catch (e:Exception){}
}

fun AccountSafeActivityV2.trackAccountSafeVisible(){
    try {
        Tracker.postTrackTryDirectly("visitPage", mapOf("page_name" to "my_setupAccount"))
    }catch (e:Exception){}
}
