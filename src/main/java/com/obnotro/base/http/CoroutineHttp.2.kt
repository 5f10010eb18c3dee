package com.obnotro.base.http

import android.content.ContextWrapper
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/**
 * Every wrapper delegates to the one shared CoroutineHttp.instance(), so base URL and client set
 * below affect all calls made afterwards.
 */
suspend inline fun <reified T : HttpResponse> CoroutineScope.get(
    request: HttpRequest,
    noinline progress: ((Double) -> Unit)? = null
): T {
    return CoroutineHttp.instance().get(request, T::class.java, progress)
}

/**
 * The element type is carried by an anonymous TypeToken subclass so the list's generic argument
 * survives erasure; T::class.java alone would lose it.
 */
suspend inline fun <reified T : HttpResponse> CoroutineScope.getArray(
    request: HttpRequest,
    noinline progress: ((Double) -> Unit)? = null
): List<T> {
    return CoroutineHttp.instance().get(request, object : TypeToken<List<T>>() {}, progress)
}

/**
 * The RN variants are plain functions reporting through the listener instead of suspending and
 * returning a value.
 */
fun getRN(
    url: String,
    headerMap: Map<String, Any>,
    listener: CoroutineHttp.RnHttpCallBack
) {
    CoroutineHttp.instance().getRN(url, headerMap, listener)
}


fun postRN(
    url: String,
    headerMap: Map<String, Any>,
    params: Map<String, Any>,
    listener: CoroutineHttp.RnHttpCallBack
) {
    CoroutineHttp.instance().postRN(url, headerMap, params, listener)
}

fun formRN(
    url: String,
    headerMap: Map<String, Any>,
    params: Map<String, Any>,
    listener: CoroutineHttp.RnHttpCallBack
) {
    CoroutineHttp.instance().formRN(url, headerMap, params, listener)
}

fun deleteRN(
    url: String,
    headerMap: Map<String, Any>,
    params: Map<String, Any>,
    listener: CoroutineHttp.RnHttpCallBack
) {
    CoroutineHttp.instance().deleteRN(url, headerMap, params, listener)
}

fun putRN(
    url: String,
    headerMap: Map<String, Any>,
    params: Map<String, Any>,
    listener: CoroutineHttp.RnHttpCallBack
) {
    CoroutineHttp.instance().putRN(url, headerMap, params, listener)
}

fun patchRN(
    url: String,
    headerMap: Map<String, Any>,
    params: Map<String, Any>,
    listener: CoroutineHttp.RnHttpCallBack
) {
    CoroutineHttp.instance().patchRN(url, headerMap, params, listener)
}

/**
 * Unlike get and form, these calls allow a null result and do not require T to extend
 * HttpResponse.
 */
suspend inline fun <reified T> CoroutineScope.post(
    request: HttpRequest,
    noinline progress: ((Double) -> Unit)? = null
): T? {
    return CoroutineHttp.instance().post(request, T::class.java, progress)
}

suspend inline fun <reified T> CoroutineScope.postJson(
    request: HttpRequest,
    noinline progress: ((Double) -> Unit)? = null
): T? {
    return CoroutineHttp.instance().postJson(request, T::class.java, progress)
}

suspend inline fun <reified T> CoroutineScope.patchJson(
    request: HttpRequest,
    noinline progress: ((Double) -> Unit)? = null
): T? {
    return CoroutineHttp.instance().patchJson(request, T::class.java, progress)
}

suspend inline fun <reified T> CoroutineScope.put(
    request: HttpRequest,
    noinline progress: ((Double) -> Unit)? = null
): T? {
    return CoroutineHttp.instance().put(request, T::class.java, progress)
}

suspend inline fun <reified T> CoroutineScope.patch(
    request: HttpRequest,
    noinline progress: ((Double) -> Unit)? = null
): T? {
    return CoroutineHttp.instance().patch(request, T::class.java, progress)
}

suspend inline fun <reified T> CoroutineScope.delete(
    request: HttpRequest,
    noinline progress: ((Double) -> Unit)? = null
): T? {
    return CoroutineHttp.instance().delete(request, T::class.java, progress)
}

suspend inline fun <reified T : HttpResponse> CoroutineScope.form(
    request: HttpRequest,
    noinline progress: ((Double) -> Unit)? = null
): T {
    return CoroutineHttp.instance().form(request, T::class.java, progress)
}

suspend inline fun <reified T : HttpResponse> CoroutineScope.formSameKey(
    request: HttpRequest,
    noinline progress: ((Double) -> Unit)? = null
): T {
    return CoroutineHttp.instance().formSameKey(request, T::class.java, progress)
}

/**
 * Writes the body to filePathName and returns a plain HttpResponse rather than a parsed type.
 */
suspend inline fun CoroutineScope.download(
    request: HttpRequest,
    filePathName: String,
    noinline progress: ((Double) -> Unit)? = null
): HttpResponse {
    return CoroutineHttp.instance().download(request, filePathName, progress)
}

/**
 * Changes global state on the shared instance; the ContextWrapper receiver is not used in the
 * body.
 */
fun ContextWrapper.setBaseUrl(baseUrl: String) {
    CoroutineHttp.instance().setBaseUrl(baseUrl)
}

/**
 * Replaces the shared client for all later requests made through these helpers.
 */
fun ContextWrapper.setHttpClient(client: OkHttpClient) {
    CoroutineHttp.instance().setHttpClient(client)
}
