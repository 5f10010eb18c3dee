/*
 * Constructs a new SignInRepository on every call, and no instance is cached here.
 */
package com.priritia.sonkwoandroid.sign

fun createSignInRepository(): SignInRepository {
    return SignInRepository()
}
