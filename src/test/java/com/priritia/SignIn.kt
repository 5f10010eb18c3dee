package com.priritia

import com.obnotro.base.constans.UserBean
import com.obnotro.base.provider.BaseContentProvider
import com.obnotro.base.work.UserManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Signed in as the app keeps it after a login (LoginInterceptCoroutinesManager.onPostLogin): the
 * token and the user in MainActivity's KV store, which hands both to UserManager, so every reader
 * sees them whichever page reads first. Each test starts signed out (NewProcessPerTest).
 */
fun signIn(token: String = "tok-7", user: UserBean = UserBean().apply { id = 7; nickname = "seven"; access_token = token }) {
    // The provider must be up before the setters write to the store.
    kvStore()
    MainActivity.setToken(token)
    MainActivity.setUserInfo(user)
}

/** Signed out on this device only (no request): token and user gone from the store and both copies. */
fun signOut() {
    kvStore()
    MainActivity.setToken("")
    MainActivity.setUserInfo(null)
    // UserManager's token copy is cleared as well, so no reader keeps the old token.
    UserManager.setUserToken(null)
}

/** The manifest's provider, which the KV store reads, as the framework creates it at start (StartRunner does it for its tests). */
private fun kvStore() {
    val app = RuntimeEnvironment.getApplication()
    // Identity check: set up only when there is no provider or one from another application;
    // runCatching turns a failed get into null.
    if (runCatching { BaseContentProvider.get().applicationContext }.getOrNull() !== app) {
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
    }
}
