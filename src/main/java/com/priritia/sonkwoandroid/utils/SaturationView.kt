/*
 * Tints a view by drawing it on a hardware layer whose Paint carries a ColorMatrixColorFilter set
 * to a saturation, where 0 gives grayscale and 1 keeps the original colors. A single lazily
 * created instance holds one Paint and one ColorMatrix, so each call replaces the filter left by
 * the previous call.
 */
package com.priritia.sonkwoandroid.utils

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

class SaturationView private constructor() {
    private val paint: Paint = Paint()
    private val cm: ColorMatrix = ColorMatrix()

    /**
     * 设置饱和度
     *
     * @param saturation 0是灰色，1是原色
     */
    fun saturationView(view: View, saturation: Float) {
        cm.setSaturation(saturation)
        paint.setColorFilter(ColorMatrixColorFilter(cm))
        // Passing the paint to setLayerType makes the filter apply to everything the view draws.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    /**
     * 是否打开灰色模式
     */
    fun whetherGreyMode(view: View, isGreyMode: Boolean) {
        try {
            var saturation = 1f
            if (isGreyMode) {
                saturation = 0f //减少饱和度就直接变成灰色系了
            }
            cm.setSaturation(saturation)
            paint.setColorFilter(ColorMatrixColorFilter(cm))
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        } catch (e: Throwable) {
        }
    }

    companion object {
        var instance: SaturationView? = null
            @JvmName("instance") get() {
                // Locking on the class ensures that concurrent first accesses create only one
                // instance.
                synchronized(SaturationView::class.java) {
                    if (null == field) {
                        field = SaturationView()
                    }
                    return field
                }
            }

        fun getInstance(): SaturationView {
            return instance!!
        }
    }
}
