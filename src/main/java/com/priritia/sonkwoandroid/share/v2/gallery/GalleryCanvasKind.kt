/*
 * Declares four canvas kinds as an internal enum: NONE, RN, WEB and CUSTOM.
 */
package com.priritia.sonkwoandroid.share.v2.gallery

internal enum class GalleryCanvasKind {
    NONE,
    RN,
    WEB,
    CUSTOM,
}
