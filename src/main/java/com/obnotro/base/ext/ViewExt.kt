/*
 * Extension helpers for Android views, grouped by job: Glide image loading with placeholders,
 * rounded corners or circle crops; empty-state and network-error views inflated against a
 * RecyclerView's parent; dp, sp and px conversions using the system display metrics; and a loading
 * dialog shown and hidden from Activities and Fragments. All show and hide helpers share the one
 * file-level mLoadingDialog, so each show replaces the previous dialog and any hide dismisses
 * whichever one is current. displayImage_25, _50 and _70 only fix the placeholder logo and hand
 * everything else to displayImage, which picks the image source and builds the Glide request step
 * by step.
 */
package com.obnotro.base.ext

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.facebook.react.bridge.UiThreadUtil
import com.obnotro.base.dialog.LoadingDialog
import com.obnotro.base.utils.GlideRoundTransform
import com.obnotro.base.utils.dp2px
import com.obnotro.library_base.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * With showPlaceholder true, stagger_error_img is both the placeholder and the error image; with
 * false, neither is set and only the 500 ms cross-fade stays.
 */
fun ImageView.load(url: String, showPlaceholder: Boolean = true) {
    if (showPlaceholder) {
        Glide.with(context)
            .load(url).error(R.drawable.stagger_error_img)
            .placeholder(R.drawable.stagger_error_img)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(this)
    } else {
        Glide.with(context)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(this)
    }
}
/**
 * The round radius is in dp and is converted by dp2px before it reaches GlideRoundTransform, with
 * all four corners rounded; asBitmap means no cross-fade transition is applied.
 */
fun ImageView.loadRadius(url: String, round:Float = 2F,placeholder:Int  = R.drawable.stagger_error_img,errorImg:Int = R.drawable.stagger_error_img) {
    val roundedTransform = GlideRoundTransform(context, dp2px(round))
    roundedTransform.setNeedCorner(true, true, true, true)

    val  options = RequestOptions()
        .placeholder(placeholder)
        .transform(roundedTransform)

    Glide.with(context)
        .asBitmap()
        .error(errorImg)
        .load(url)
        .apply(options)
        .into(this)
}

/**
 * Unlike loadRadius, the view's scaleType at call time is passed to the transform, so set
 * scaleType before calling.
 */
fun ImageView.loadRadiusTryFitXY(url: String, round:Float = 2F,placeholder:Int  = R.drawable.stagger_error_img,errorImg:Int = R.drawable.stagger_error_img) {
    val roundedTransform = GlideRoundTransform(context, dp2px(round),scaleType)
    roundedTransform.setNeedCorner(true, true, true, true)

    val  options = RequestOptions()
        .placeholder(placeholder)
        .transform(roundedTransform)

    Glide.with(context)
        .asBitmap()
        .error(errorImg)
        .load(url)
        .apply(options)
        .into(this)
}
/**
 * Resource IDs always get stagger_error_img as placeholder and error, with no transition.
 */
fun ImageView.load(resourceId: Int, showPlaceholder: Boolean = false) {
    Glide.with(context)
        .load(resourceId).error(R.drawable.stagger_error_img)
        .placeholder(R.drawable.stagger_error_img)
        .into(this)
}

fun ImageView.loadCircle(url: String) {
    Glide.with(context)
        .load(url)
        .error(R.drawable.stagger_error_img)
        .placeholder(R.drawable.stagger_error_img)
        .apply(RequestOptions.bitmapTransform(CircleCrop()))
        .transition(DrawableTransitionOptions.withCrossFade(500))
        .into(this)
}

fun ImageView.loadCircle(resourceId: Int) {
    Glide.with(context)
        .load(resourceId).error(R.drawable.stagger_error_img)
        .placeholder(R.drawable.stagger_error_img)
        .apply(RequestOptions.bitmapTransform(CircleCrop()))
        .transition(DrawableTransitionOptions.withCrossFade(500))
        .into(this)
}

/**
 * The RecyclerView's parent is the inflate root only for layout params (attachToRoot false); the
 * cast throws if the parent is null or not a ViewGroup.
 */
fun RecyclerView.getEmptyView(
    message:String = "暂无数据",
    leftP:Int = 0,
    topP:Int = 0,
    rightP:Int = 0,
    bottomP:Int = 0,
    needImg:Boolean = true
): View {
    val  view = LayoutInflater.from(this.context).inflate(
        R.layout.layout_empty,
        this.parent as ViewGroup,
        false
    )


    // Padding goes on the TextView itself, not on the inflated root.
    view.findViewById<TextView>(R.id.tv_empty).apply {
        this.text = message
        setPadding(leftP,topP,rightP,bottomP)
        if(!needImg){
            // Passing nulls removes any compound drawable set in the layout, which is how the
            // image is hidden.
            setCompoundDrawables(null,null,null,null)
        }
    }

    return view

}

/**
 * Behaves like getEmptyView(message, needImg = false) with the padding left untouched.
 */
fun RecyclerView.getEmptyWithNoImage(
    message:String = "暂无数据"
): View {
    val  view = LayoutInflater.from(this.context).inflate(
        R.layout.layout_empty,
        this.parent as ViewGroup,
        false
    )

    view.findViewById<TextView>(R.id.tv_empty).apply {
        this.text = message
        setCompoundDrawables(null,null,null,null)
    }

    return view

}

/**
 * Uses the layout_empty_top layout and keeps its compound drawables.
 */
fun RecyclerView.getEmptyViewTop(
    message:String = "暂无数据"
): View {
    val  view = LayoutInflater.from(this.context).inflate(
        R.layout.layout_empty_top,
        this.parent as ViewGroup,
        false
    )
    view.findViewById<TextView>(R.id.tv_empty).text = message
    return view

}

fun RecyclerView.getNetErrorView(message:String = "网络异常，请稍后重试",listener:View.OnClickListener): View {
    val  view = LayoutInflater.from(this.context).inflate(
        R.layout.net_view_error,
        this.parent as ViewGroup,
        false
    )
    view.findViewById<TextView>(R.id.tv_content).text = message
    // The clicked refresh button is forwarded as the view argument of the caller's listener.
    view.findViewById<Button>(R.id.refresh_btn).setOnClickListener {
        listener.onClick(it)
    }
    return view

}

/**
 * Same as getNetErrorView but inflates net_view_error_top.
 */
fun RecyclerView.getNetErrorViewTop(message:String = "网络异常，请稍后重试",listener:View.OnClickListener): View {
    val  view = LayoutInflater.from(this.context).inflate(
        R.layout.net_view_error_top,
        this.parent as ViewGroup,
        false
    )
    view.findViewById<TextView>(R.id.tv_content).text = message
    view.findViewById<Button>(R.id.refresh_btn).setOnClickListener {
        listener.onClick(it)
    }
    return view

}

// DP转换成PX
val Float.dp: Float get() {
    // System resources give the device display density and ignore the app's configuration
    // overrides; at density 2.0, 8f.dp is 16f.
    val scale = Resources.getSystem().displayMetrics
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this,
        scale
    )
}

// SP转换成PX
fun Float.getSp(): Float {
    // The SP unit also applies the user's font scale, so the result can differ from dp.
    val scale = Resources.getSystem().displayMetrics

    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, this,
        scale
    )

}

// DP转换成PX
val Int.dp: Float get() {
    return this.toFloat().dp
}

// SP转换成PX
fun Int.getSp(): Float {
    return this.toFloat().getSp()
}

// PX转换成DP
fun Int.getPxToDp(): Int {
    // Adding 0.5 before toInt rounds to the nearest dp: 45 px at density 2.0 is 23.0 → 23, and at
    // density 3.0 is 15.5 → 15. A zero density returns the px value unchanged.
    val scale =  Resources.getSystem().displayMetrics.density
    return (if(scale  != 0f)  (this / scale + 0.5f) else this).toInt()
}

/**
 * TextView.setTextSize(Float) takes sp; this forces the value to be read as raw pixels.
 */
fun TextView.setTextSizePx(px:Float){
    setTextSize(TypedValue.COMPLEX_UNIT_PX,px)
}

/**
 * One dialog for the whole process: a hide from any caller dismisses the dialog shown by any
 * other.
 */
private var mLoadingDialog : LoadingDialog? = null

/**
 * Only a positive num dismisses; zero or negative values leave the dialog showing.
 */
fun hideLoading(num:Double){
    if(num > 0 ){
        UiThreadUtil.runOnUiThread {
            mLoadingDialog?.dismiss()
            // Clearing the reference makes later hides no-ops and stops a later show from
            // dismissing it again.
            mLoadingDialog = null
        }
    }
}

fun Activity.hideLoading(num:Double){
    if(num > 0 ){
        // Activity.runOnUiThread runs at once when already on the UI thread and posts otherwise.
        runOnUiThread {
            mLoadingDialog?.dismiss()
            mLoadingDialog = null
        }
    }
}

fun Fragment.hideLoading(num:Double) {
    if(num > 0 ){
        UiThreadUtil.runOnUiThread {
            mLoadingDialog?.dismiss()
            mLoadingDialog = null
        }
    }
}

/**
 * Nothing is shown for a finishing Activity; otherwise the current dialog is dismissed before a
 * new one is built, so only one is visible.
 */
fun Activity.showLoadingDialog(content:String?,cancelAble:Boolean = true){
    if(isFinishing){
        return
    }
    runOnUiThread {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        mLoadingDialog = LoadingDialog.build(this).setContent(content).setCancelable(cancelAble)
        mLoadingDialog?.show()
    }
}

fun Activity.showLoadingDialog(cancelAble:Boolean = true){
    if(isFinishing){
        return
    }
    runOnUiThread {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        mLoadingDialog = LoadingDialog.build(this).setCancelable(cancelAble)
        mLoadingDialog?.show()
    }
}

fun Fragment.showLoadingDialog(content:String?,cancelAble:Boolean = true){
    // If the Fragment has no Activity when the block runs, the old dialog is still dismissed but
    // no new one is shown.
    if(isRemoving){
        return
    }
    UiThreadUtil.runOnUiThread {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        activity?.run {
            mLoadingDialog =
                LoadingDialog.build(this).setContent(content).setCancelable(cancelAble)
        }
        mLoadingDialog?.show()
    }
}

fun Fragment.showLoadingDialog(cancelAble:Boolean = true){
    if(isRemoving){
        return
    }
    UiThreadUtil.runOnUiThread {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        activity?.run {
            mLoadingDialog =
                LoadingDialog.build(this).setCancelable(cancelAble)
        }
        mLoadingDialog?.show()
    }
}


/**
 * The score is halved, cut to two decimals with RoundingMode.DOWN, then rounded down to a half
 * star: 7.3 → 3.65 → remainder 0.65 → 3.5; 8.9 → 4.45 → 4.0. Null or negative scores give 0.
 * Building the BigDecimal from toString keeps the decimal digits as written.
 */
fun RatingBar.ratingBarSetObnotroScore(obnotroScore: Double?){
    val currentScore =(
            obnotroScore?.takeIf { it>=0 }?.let {
                BigDecimal(it.toString()).divide(BigDecimal("2"),2,RoundingMode.DOWN)
            }
    )?.let {
        if(it.remainder(BigDecimal("1")).toDouble() >=0.5){
            (it.toInt()+0.5).toFloat()
        }else{
            (it.toInt()).toFloat()
        }
    }?:0f
    rating  = currentScore
}

/**
 * withGlideEvenEmpty is false, so without url or resId the logo is set straight on the view
 * instead of through Glide.
 */
fun ImageView.displayImage_25(
    url: String? =null,
    resId: Int? =null,
    cornersRadiusPx: Int =0,
    listener:RequestListener<Drawable>? =null,
    loadTarget:DrawableImageViewTarget? =null
){
    displayImage(url,
        resId, cornersRadiusPx, R.drawable.ic_placeholder_logo_25,
        null, R.drawable.ic_placeholder_logo_25, null,
        false, listener, loadTarget)
}
fun ImageView.displayImage_50(
    url: String? =null,
    resId: Int? =null,
    cornersRadiusPx: Int =0,
    listener:RequestListener<Drawable>? =null,
    loadTarget:DrawableImageViewTarget? =null
){
    displayImage(url,
        resId, cornersRadiusPx, R.drawable.ic_placeholder_logo_50,
        null, R.drawable.ic_placeholder_logo_50, null,
        false, listener, loadTarget)
}

fun ImageView.displayImage_70(
    url: String? =null,
    resId: Int? =null,
    cornersRadiusPx: Int =0,
    listener:RequestListener<Drawable>? =null,
    loadTarget:DrawableImageViewTarget? =null
){
    displayImage(url,
        resId, cornersRadiusPx, R.drawable.ic_placeholder_logo_70,
        null, R.drawable.ic_placeholder_logo_70, null,
        false, listener, loadTarget)
}
/**
 * The source is chosen in order: a non-blank url, then resId, then the onFailed resource. If all
 * three are missing it returns without touching the view, so the old image stays.
 */
fun ImageView.displayImage(
    url: String? =null,
    resId: Int? =null,
    cornersRadiusPx: Int =0,
    onLoading: Int?= R.drawable.stagger_error_img,
    onLoadingDrawable: Drawable? =null,
    onFailed: Int?= R.drawable.stagger_error_img,
    onFailedDrawable: Drawable? =null,
    withGlideEvenEmpty: Boolean= true,
    listener:RequestListener<Drawable>? =null,
    loadTarget:DrawableImageViewTarget? =null
){

    val context = this.context?:return
    // 避免一些报错
    if(context is Activity && !context.getCheckActivityStatus()) return
    val requestManager = Glide.with(context)
    // 请求构建
    val requestBuilder = when {
        !url.isNullOrBlank() -> requestManager.load(url)
        resId != null -> requestManager.load(resId)
        onFailed != null -> {
            if (withGlideEvenEmpty) {
                requestManager.load(onFailed) ?: return
            } else {
                try {
                    // Any exception, such as a missing resource, is swallowed and the view keeps
                    // its current image.
                    setImageDrawable(this.resources.getDrawable(onFailed))
                } catch (e: Exception) {

                }
                return
            }
        }
        else -> return
    }

    // loading placeholder
    val rBuilder = if(onLoading!=null){ requestBuilder.placeholder(onLoading) }else{
         onLoadingDrawable?.let { requestBuilder.placeholder(it) }?: requestBuilder
    }

    // failed placeholder
    val rBuilderFinal = if(onFailed!=null){ rBuilder.error(onFailed) }else{
        onFailedDrawable?.let { rBuilder.error(it) }?: rBuilder
    }

    val rBuilderFinal1 = if (cornersRadiusPx > 0) {
        val radius = cornersRadiusPx.toInt()
        when (this.scaleType) {
            // An explicit transform replaces the crop Glide would derive from the ImageView's
            // scaleType, so CENTER_CROP needs CenterCrop added before RoundedCorners or the
            // corners round an uncropped image.
            ImageView.ScaleType.CENTER_CROP -> rBuilderFinal.transform(CenterCrop(), RoundedCorners(radius))
            else -> rBuilderFinal.transform(RoundedCorners(radius))
        }
    } else {
        rBuilderFinal
    }

    // listener
    val rBuilderFinal2 = listener?.run {
        rBuilderFinal1.listener(this)
    }?: rBuilderFinal1

    // into target(imageView) / target(others), and show image
   loadTarget?.run { rBuilderFinal2.into(this) }?: rBuilderFinal2.into(this)

}

fun Activity.getCheckActivityStatus() = !isFinishing

fun Activity.getPageContext(): Context? = if(getCheckActivityStatus()){this} else null

/**
 * Gives the host Activity only when it is attached and not finishing, otherwise null.
 */
fun Fragment.getPageContext(): Context? = if(activity?.getCheckActivityStatus() == true){activity} else null

/**
 * The JvmName avoids a JVM signature clash between this getter and the getPageContext function
 * with the same receiver.
 */
val Activity.pageContext: Context? @JvmName("pageContextOf") get() = getPageContext()

val Fragment.pageContext: Context? @JvmName("pageContextOf") get() = getPageContext()

/**
 * Returns the receiver only when it has children, so it can be chained with ?. before
 * getFirstChild.
 */
fun ViewGroup.getTakeNotEmpty():ViewGroup? {
    return if(childCount>0){ this }else{ null }
}

/**
 * Expects at least one child; getTakeNotEmpty can check that first.
 */
fun ViewGroup.getFirstChild():View { return getChildAt(0) }

fun View.toggleSelected(){ isSelected= !isSelected }

/**
 * Color.parseColor accepts forms like #RRGGBB and #AARRGGBB and throws on anything else, which
 * becomes null here.
 */
fun String.getTryToColorInt() : Int?{

    return try{
        Color.parseColor(this)
    }catch (e:Exception){
        null
    }
}
