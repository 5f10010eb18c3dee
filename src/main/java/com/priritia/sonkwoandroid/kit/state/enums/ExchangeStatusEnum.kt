/*
 * Lists three exchange outcomes as plain constants with no attached key or parser.
 */
package com.priritia.sonkwoandroid.kit.state.enums

enum class ExchangeStatusEnum {
    EXCHANGING,
    SUCCESS,
    FAILED
}
