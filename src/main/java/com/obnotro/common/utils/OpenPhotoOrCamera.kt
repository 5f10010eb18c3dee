/*
 * Launches the PictureSelector image picker, for images only, from an Activity or a Fragment,
 * opening either the gallery or the camera directly. Each function builds one option chain with
 * Glide image loading, optional crop and compression at quality 80, and a free-style crop frame
 * with grid. The chain ends in forResult, so nothing is returned here. The picked media arrives
 * later in the host's result callback under PictureConfig.CHOOSE_REQUEST for the gallery or
 * PictureConfig.REQUEST_CAMERA for the camera, and the host must handle those codes.
 */
package com.obnotro.common.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.obnotro.common.imagepicker.GlideEngine

class OpenPhotoOrCamera {

    companion object {
        /**
         * 从相册获取图片
         * @param context Activity
         * @param isSingle 是否是单选
         * @param needCamera 是否包含相机
         * @param needCompress 是否选中图片之后需要压缩
         * @param needCrop 是否需要裁剪
         * @param maxCount 最大选择数
         */
        fun takePhotoActivity(
            context : Activity,
            isSingle : Boolean = true,
            needCamera : Boolean = false,
            needCompress : Boolean = false,
            needCrop : Boolean = true,
            maxCount : Int = 1
        ) {
            // Only this variant enables image preview and uses a minimum compress size of 500,
            // where the others use 100. maxCount caps the selection. Its parameter order differs
            // from takePhotoFragment, so named arguments avoid passing flags to the wrong options.
            PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(if (isSingle) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
                .isEnableCrop(needCrop)
                .isCompress(needCompress)
                .isCamera(needCamera)
                .minimumCompressSize(500)
                .compressQuality(80)
                .maxSelectNum(maxCount)
                .isPreviewImage(true)
                .isSingleDirectReturn(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }

        /**
         * 打开相机
         * @param context Activity
         * @param isSingle 是否是单选
         * @param needCrop 是否需要裁剪
         * @param needCompress 是否选中图片之后需要压缩
         * @param containCamera 是否包含相机
         */
        fun takeCameraActivity(
            context : Activity,
            isSingle : Boolean = true,
            needCrop : Boolean = true,
            needCompress : Boolean = false,
            containCamera : Boolean = false
        ) {
            // No maxSelectNum is set here. containCamera feeds isCamera, the same option that
            // takePhotoActivity names needCamera.
            PictureSelector.create(context)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(if (isSingle) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
                .isEnableCrop(needCrop)
                .isCamera(containCamera)
                .isCompress(needCompress)
                .compressQuality(80)
                .minimumCompressSize(100)
                .isSingleDirectReturn(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .forResult(PictureConfig.REQUEST_CAMERA)
        }

        /**
         * 从相册获取图片
         * @param context Fragment
         * @param isSingle 是否是单选
         * @param selectNum 图片选择数量
         * @param containCamera 是否包含相机
         * @param needCompress 是否选中图片之后需要压缩
         * @param needCrop 是否需要裁剪
         */
        fun takePhotoFragment(
            context : Fragment,
            isSingle : Boolean = true,
            needCrop : Boolean = true,
            selectNum : Int = 1,
            containCamera: Boolean = false,
            needCompress: Boolean = false
        ) {
            // Same gallery flow as takePhotoActivity, but started from a Fragment so the result
            // returns to that Fragment. selectNum plays the role of maxCount, and preview is not
            // enabled.
            PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(if (isSingle) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
                .isEnableCrop(needCrop)
                .maxSelectNum(selectNum)
                .isCamera(containCamera)
                .isCompress(needCompress)
                .compressQuality(80)
                .isSingleDirectReturn(true)
                .freeStyleCropEnabled(true)
                .minimumCompressSize(100)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }

        /**
         * 打开相机
         * @param context Fragment
         * @param isSingle 是否是单选
         * @param needCrop 是否需要裁剪
         * @param needCompress 是否选中图片之后需要压缩
         */
        fun takeCameraFragment(
            context : Fragment,
            isSingle : Boolean = true,
            needCrop : Boolean = true,
            needCompress : Boolean = false
        ){
            // Camera flow started from a Fragment. Unlike takeCameraActivity, it has no parameter
            // for the isCamera option.
            PictureSelector.create(context)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(if (isSingle) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
                .isEnableCrop(needCrop)// 是否裁剪
                .isSingleDirectReturn(true)
                .selectionMode(PictureConfig.SINGLE)
                .isCompress(needCompress)
                .compressQuality(80)
                .circleDimmedLayer(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.REQUEST_CAMERA)
        }
    }
}
