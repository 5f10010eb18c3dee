/*
 * Attaches tracking nodes to views, activities and fragments through view tags and turns them into
 * one flat parameter map when an event is posted. postTrack walks from a view up through its
 * parents and fills a TrackParams from the outermost node inward. It then adds thread nodes from
 * the nearest ancestor that holds a thread-node set, keeping only the requested classes.
 * Application.init must run first, because postTrack does nothing while the handler is null.
 * Referrer parameters and thread-node class names can be copied into an Intent or Bundle for the
 * next page.
 */
@file:JvmName("TrackerKt")

package com.obnotro.tracklib

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.io.Serializable

const val KEY_TRACK_PARAMS = "track_params"
const val KEY_TRACK_THREAD_NODES = "track_thread_nodes"

private lateinit var application: Application
private var trackHandler: TrackHandler? = null

/**
 * Entries are keyed by class name, so a second node of the same class replaces the first, and
 * destroying either activity removes the shared entry.
 */
val allThreadNodes: MutableMap<String, TrackNode> by lazy {
    mutableMapOf()
}

var Activity.trackNode: TrackNode?
    get() = window.decorView.trackNode
    set(value) {
        window.decorView.trackNode = value
    }

var Fragment.trackNode: TrackNode?
    get() = view?.trackNode
    set(value) {
        view?.trackNode = value
    }

var View.trackNode: TrackNode?
    get() = getTag(R.id.tag_track_node) as? TrackNode
    set(value) {
        setTag(R.id.tag_track_node, value)
    }

fun Intent.putReferrerTrackNode(activity: Activity): Intent {
    return putReferrerTrackNode(activity.window.decorView)
}

fun Intent.putReferrerTrackNode(fragment: Fragment): Intent {
    return putReferrerTrackNode(fragment.view)
}

fun Intent.putReferrerTrackNode(view: View?): Intent {
    // An empty bundle is added so that extras is non-null and the let block below always runs.
    if (extras == null) {
        putExtras(Bundle())
    }
    // getExtras() returns a copy, so the filled bundle has to be put back
    extras?.let {
        it.putReferrerTrackNode(view)
        putExtras(it)
    }
    return this
}


fun Bundle.putReferrerTrackNode(view: View?) {
    // With a null view, both keys are stored as null; a map that is not Serializable is also
    // stored as null.
    val params = view?.collectTrack()
    putSerializable(KEY_TRACK_PARAMS, params as? Serializable)

    val nodes = view?.findThreadNodeSet()?.map {
        it.javaClass.name
    }?.toTypedArray()
    putStringArray(KEY_TRACK_THREAD_NODES, nodes)
}

fun Activity.setPageTrackNode(trackNode: TrackNode) {
    setPageTrackNode(mapOf(), trackNode)
}

@JvmOverloads
fun Activity.setPageTrackNode(
    referrerKeyMap: Map<String, String> = mapOf(),
    trackNode: TrackNode = TrackNode { }
) {
    // Wrapping the node in PageNode is what makes postTrack keep it after an event instead of
    // clearing it.
    this.trackNode = PageNode(PageTrackNode(
        referrerKeyMap = referrerKeyMap,
        trackNode = trackNode
    ))
}

/** Marks the node set by setPageTrackNode, so postTrack keeps it for the page's later events. */
private class PageNode(node: TrackNode) : TrackNode by node

fun Activity.postTrack(
    eventName: String,
    vararg classes: Class<*>
) = window.decorView.postTrack(eventName, *classes)

fun Fragment.postTrack(
    eventName: String,
    vararg classes: Class<*>
) = view?.postTrack(eventName, *classes)

fun View.postTrack(
    eventId: String,
    vararg classes: Class<*>
) = trackHandler?.run {
    val app = application
    val params = collectTrack(*classes)
    // The view's own node is cleared after its params are collected, so each node feeds exactly
    // one event; a page node stays for later events of the page.
    if (trackNode !is PageNode) trackNode = null
    onEvent(app, eventId, params)
}

fun postTrackTryDirectly(
    eventName: String,
    params: Map<String, Any?>
) {
    // Returns silently before init, because reading the uninitialised application would throw.
    if (!::application.isInitialized) return
    trackHandler?.onEvent(application, eventName, params)
}

fun View.collectTrack(vararg classes: Class<*>): Map<String, String> {

    val df = TrackParams()

    @Suppress("LocalVariableName")
    val _nodes = mutableListOf<TrackNode>()
    var current: View? = this
    // Nodes are gathered from the view up to the root, for example button, then container, then
    // decor view.
    while (current != null) {
        current.trackNode?.apply {
            _nodes.add(this)
        }
        current = current.parent as? View
    }
    // Reversing the list makes the root node fill first and the view's own node fill last.
    _nodes.reversed().forEach {
        it.fillTackParams(df)
    }
    val threadNodes = findThreadNodeSet() ?: return df.toMap()
    // Only thread nodes whose exact class name matches one of the given classes are applied, so
    // passing no classes adds none.
    threadNodes.filter { node ->
        classes.any { keep -> node::class.java.name == keep.name }
    }.forEach {
        it.fillTackParams(df)
    }
    return df.toMap()
}

fun ComponentActivity.putThreadTrackNode(trackNode: TrackNode) {
    // The set already on the decor view is reused, and adding the same node again leaves it
    // unchanged.
    val nodes = (window.decorView.getTag(R.id.tag_thread_nodes) as? MutableSet<TrackNode>)
        ?: mutableSetOf()
    nodes.add(trackNode)
    window.decorView.setTag(R.id.tag_thread_nodes, nodes)
    allThreadNodes[trackNode::class.java.name] = trackNode
    // On destroy only the global map entry is removed; the node stays in the decor view's tag set.
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            allThreadNodes.remove(trackNode::class.java.name)
        }
    })
}

inline fun <reified T : TrackNode> Activity.updateThreadTrackNode(
    callback: Callback<T>
): Callback<T>? {
    return updateThreadTrackNode(T::class.java, callback)
}

fun <T : TrackNode> Activity.updateThreadTrackNode(
    clazz: Class<T>,
    callback: Callback<T>
): Callback<T>? {
    return window.decorView.updateThreadTrackNode(clazz, callback)
}

inline fun <reified T : TrackNode> Fragment.updateThreadTrackNode(
    callback: Callback<T>
): Callback<T>? {
    return updateThreadTrackNode(T::class.java, callback)
}

fun <T : TrackNode> Fragment.updateThreadTrackNode(
    clazz: Class<T>,
    callback: Callback<T>
): Callback<T>? {
    return view?.updateThreadTrackNode(clazz, callback)
}

inline fun <reified T : TrackNode> View.updateThreadTrackNode(
    callback: Callback<T>
): Callback<T>? {
    return updateThreadTrackNode(T::class.java, callback)
}

/**
 * 通过 view 更新最接近的父 view 上的跟踪节点
 */
fun <T : TrackNode> View.updateThreadTrackNode(
    clazz: Class<T>,
    callback: Callback<T>
): Callback<T>? {
    // Searches only the nearest set, and a subclass does not match clazz because names are
    // compared exactly.
    val node = findThreadNodeSet()?.firstOrNull {
        it.javaClass.name == clazz.name
    }
    // The callback is returned whenever a node with that class name is found, and null otherwise.
    if (node != null) {
        @Suppress("UNCHECKED_CAST")
        (node as? T)?.let { with(callback) { it.onUpdate() } }
        return callback
    }
    return null
}

private fun View.findThreadNodeSet(): Set<TrackNode>? {
    // With no tag here, the lookup climbs the parents and returns null at the top of the view
    // tree.
    val nodes = getTag(R.id.tag_thread_nodes) as? Set<TrackNode>
    if (nodes == null) {
        return (parent as? View)?.findThreadNodeSet()
    }
    return nodes
}

fun Application.init(
    handler: TrackHandler
) {
    // Both values must be set before postTrack, which reads the application only when a handler
    // exists.
    application = this
    trackHandler = handler
}
