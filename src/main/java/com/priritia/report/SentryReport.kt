/*
 * Sets up Sentry crash reporting and keeps the reported user in step with login state. initSentry
 * fixes the DSN, environment, sampling and tags. bindLoginUser replaces the Sentry user, and
 * clearLoginUser removes it. Each Sentry call sits in a try block whose exceptions are swallowed,
 * so reporting failures never reach the caller.
 */
package com.priritia.report

import android.content.Context

import com.obnotro.base.http.BackendInterceptor
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.User
import okhttp3.HttpUrl.Companion.toHttpUrl

object SentryReport {

    private const val USER_ID_PREFIX = "Obnotro_"

    @JvmStatic
    fun initSentry(
        context: Context,
        dsn: String,
        environment: String,
        apkChannel: String
    ) {
        // The application context avoids holding an Activity. Only scheme, host and port of dsn
        // are swapped for the backend's, keeping its key and path; with no backend set, dsn is
        // used as given.
        SentryAndroid.init(context.applicationContext) { options ->
            try {
                // The backend setting (priritia.backend) points crash reports at that host too.
                options.dsn = BackendInterceptor.backendUrl()?.let { backend ->
                    dsn.toHttpUrl().newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build().toString()
                } ?: dsn
                options.isSendClientReports = false
                options.environment = environment
                // A rate of 1.0 sends every error event rather than a sample.
                options.sampleRate = 1.0
                options.isEnableUserInteractionTracing = true
                options.isAttachScreenshot = false
                options.addContextTag("PririTia_Android")
                options.setTag("ProductType", "App")
                options.setTag("ProductName", "PririTia_Android")
                options.setTag("ApkChannel", apkChannel)
                // Both hooks return their input unchanged, so no event or breadcrumb is dropped or
                // altered.
                options.setBeforeSend { event, _  ->
                    event
                }
                options.setBeforeBreadcrumb { breadcrumb, _ ->
                    breadcrumb
                }
            } catch (e: Exception) {
            }
        }
    }

    @JvmStatic
    fun bindLoginUser(sentryUser: SentryUser?) {
        // A missing user or blank id clears any earlier user, so later reports are not tied to a
        // previous login.
        if (sentryUser == null || sentryUser.userId.isNullOrBlank()) {
            clearLoginUser()
            return
        }
        try {
            Sentry.setUser(
                User().apply {
                    // For example, a userId of "42" becomes "Obnotro_42".
                    id =
                        USER_ID_PREFIX + sentryUser.userId
                    username =  sentryUser.nickname
                }
            )
        } catch (e: Exception) {
            // If setUser throws, clearing keeps an older user from staying attached.
            clearLoginUser()
        }
    }

    @JvmStatic
    fun clearLoginUser() {
        try {
            Sentry.setUser(null)
        } catch (e: Exception) {
        }
    }
}
