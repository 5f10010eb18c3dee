/*
 * Opens the PictureSelector library to take a photo with the camera or pick images from the
 * gallery, loading images through GlideEngine. Every request has cropping turned on, a circular
 * dimmed layer, and no crop frame or grid. Each of the four companion functions builds its own
 * request chain. The Activity and Fragment variants differ only in the host passed to
 * PictureSelector.create, and that host receives the result. Camera requests return under
 * PictureConfig.REQUEST_CAMERA and gallery requests under PictureConfig.CHOOSE_REQUEST, so the
 * host must check for those request codes.
 */
package com.obnotro.common.imagepicker

import android.app.Activity
import androidx.fragment.app.Fragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureCropParameterStyle

/**
 * Description : 打开相机拍照或从相册选择图片
 *
 */
open class OpenCameraPhoto {

    companion object {

        /**
         * Captures one camera photo. The crop box has a fixed shape because freeStyleCropEnabled
         * is false.
         */
        fun takeCameraActivity(context: Activity, style: PictureCropParameterStyle? = null) {
            PictureSelector.create(context)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureCropStyle(style)
                .isEnableCrop(true)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .forResult(PictureConfig.REQUEST_CAMERA)
        }

        /**
         * Builds the same chain as takeCameraActivity, but the Fragment hosts the request and gets
         * the result.
         */
        fun takeCameraFragment(context: Fragment, style: PictureCropParameterStyle? = null) {
            PictureSelector.create(context)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureCropStyle(style)
                .isEnableCrop(true)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .forResult(PictureConfig.REQUEST_CAMERA)
        }

        /**
         * Picks up to selectNum images, one by default, from the gallery. The camera entry is
         * hidden, and the crop box can be resized freely.
         */
        fun takePhotoActivity(context: Activity, style: PictureCropParameterStyle? = null, selectNum: Int = 1) {
            PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureCropStyle(style)
                .isEnableCrop(true)
                .maxSelectNum(selectNum)
                .isSingleDirectReturn(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .isCamera(false)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }


        /**
         * Fragment version of takePhotoActivity, with the same options and request code.
         */
        fun takePhotoFragment(context: Fragment, style: PictureCropParameterStyle? = null, selectNum: Int = 1) {
            PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureCropStyle(style)
                .isEnableCrop(true)
                .maxSelectNum(selectNum)
                .isSingleDirectReturn(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .isCamera(false)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }
}
