package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.priritia.R;

/**
 * Binding of layout steam_rank_common_item: one field per view with an id, as the code uses them.
 */
public abstract class SteamRankCommonItemBinding extends ViewDataBinding {
  /**
   * Fields are final, declared in alphabetical order, and each is assigned once in the constructor
   * below.
   */
  @NonNull
  public final android.widget.TextView amountTv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout evaluateLayout;

  @NonNull
  public final android.widget.ImageView gameImg;

  @NonNull
  public final android.widget.TextView gameNameTv;

  @NonNull
  public final android.widget.TextView goodEvaluateDetail;

  @NonNull
  public final android.widget.TextView goodEvaluatePercent;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat itemLayout;

  @NonNull
  public final android.widget.TextView obnotroCurrentPriceTxt;

  @NonNull
  public final android.widget.TextView obnotroDropTv;

  @NonNull
  public final android.widget.TextView obnotroOrigPriceTxt;

  @NonNull
  public final android.widget.TextView otherCurrentPriceTxt;

  @NonNull
  public final android.widget.TextView otherOrigPriceTxt;

  @NonNull
  public final android.widget.ImageView rankImg;

  @NonNull
  public final android.widget.TextView rankTv;

  /**
   * Fourteen views are passed by position in the same alphabetical order as the fields. Ten of
   * them are TextViews and two are ImageViews, so swapping two of the same type still compiles but
   * wires the wrong view to a field. Callers must keep this exact order.
   */
  protected SteamRankCommonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView amountTv,
      androidx.constraintlayout.widget.ConstraintLayout evaluateLayout,
      android.widget.ImageView gameImg,
      android.widget.TextView gameNameTv,
      android.widget.TextView goodEvaluateDetail,
      android.widget.TextView goodEvaluatePercent,
      androidx.appcompat.widget.LinearLayoutCompat itemLayout,
      android.widget.TextView obnotroCurrentPriceTxt,
      android.widget.TextView obnotroDropTv,
      android.widget.TextView obnotroOrigPriceTxt,
      android.widget.TextView otherCurrentPriceTxt,
      android.widget.TextView otherOrigPriceTxt,
      android.widget.ImageView rankImg,
      android.widget.TextView rankTv) {
    // The superclass gets the root and local field count before any view field is assigned; the
    // view fields are not read during that call.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTv = amountTv;
    this.evaluateLayout = evaluateLayout;
    this.gameImg = gameImg;
    this.gameNameTv = gameNameTv;
    this.goodEvaluateDetail = goodEvaluateDetail;
    this.goodEvaluatePercent = goodEvaluatePercent;
    // itemLayout is a LinearLayoutCompat, not a plain LinearLayout; the cast that supplies it must
    // use the same type.
    this.itemLayout = itemLayout;
    this.obnotroCurrentPriceTxt = obnotroCurrentPriceTxt;
    this.obnotroDropTv = obnotroDropTv;
    this.obnotroOrigPriceTxt = obnotroOrigPriceTxt;
    this.otherCurrentPriceTxt = otherCurrentPriceTxt;
    this.otherOrigPriceTxt = otherOrigPriceTxt;
    this.rankImg = rankImg;
    this.rankTv = rankTv;
  }

  @NonNull
  public static SteamRankCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component; the deprecated overload takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SteamRankCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If root is null, attachToRoot has no effect and the item's root layout params are not
    // resolved against a parent. A list adapter should pass the parent with false so the row keeps
    // its size.
    return ViewDataBinding.<SteamRankCommonItemBinding>inflateInternal(inflater, R.layout.steam_rank_common_item, root, attachToRoot, component);
  }

  @NonNull
  public static SteamRankCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params on the item's root are not applied from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SteamRankCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always uses a null parent and false, so the returned root is never attached.
    return ViewDataBinding.<SteamRankCommonItemBinding>inflateInternal(inflater, R.layout.steam_rank_common_item, null, false, component);
  }

  public static SteamRankCommonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SteamRankCommonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a steam_rank_common_item layout; the result is cast to this
    // type.
    return (SteamRankCommonItemBinding)bind(component, view, R.layout.steam_rank_common_item);
  }
}
