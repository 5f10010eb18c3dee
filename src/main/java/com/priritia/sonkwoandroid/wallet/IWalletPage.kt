/*
 * Contract for a wallet page that exposes only whether it is currently active.
 */
package com.priritia.sonkwoandroid.wallet

interface IWalletPage {
    val isActive: Boolean
}
