/*
 * Declares the ContentSize marker annotation, which can be read through reflection at runtime.
 */
package com.obnotro.common.widget.dsl

@Retention(AnnotationRetention.RUNTIME)
annotation class ContentSize
