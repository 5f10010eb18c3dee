package com.priritia.sonkwoandroid.cart.model

import androidx.fragment.app.Fragment
import com.obnotro.base.BaseViewModule
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.cart.bean.LoadingBean
import org.greenrobot.eventbus.EventBus

/**
 * All Game Model
 */
class AllGameViewModel: BaseViewModule() {
    /**
     * Starting this model does no work; the override body is empty.
     */
    override fun start() {
    }

    /** Tells the cart's manage button and lists whether manage mode is on, as the older cart models do. */
    fun eventPost(manage: Boolean) {
        EventBus.getDefault().post(LoadingBean(manage))
    }

    /** Records a visit of the cart tab [name] ([type] is game or physical) on the container fragment. */
    fun tracker(name: String, type: String, fragment: Fragment) {
        Tracker.setTrackNode(fragment, TrackNode("page_name" to name, "type" to type))
        Tracker.postTrack(fragment, "visitPage")
    }
}
