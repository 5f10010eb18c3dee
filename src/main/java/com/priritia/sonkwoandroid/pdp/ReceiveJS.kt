package com.priritia.sonkwoandroid.pdp

/**
 * Marks a value the page receives back from the JS (React Native) side, e.g. an order event code.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class ReceiveJS
