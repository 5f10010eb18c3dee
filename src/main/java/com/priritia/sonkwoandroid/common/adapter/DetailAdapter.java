/*
 * Feeds a product detail page's RecyclerView from a list of mixed beans, picking a row type from
 * each item's class and building the matching provider view holder. The owner registers its
 * listeners through the setters. The holders created in OnCreateViewHolder get small bridge
 * listeners that read the adapter's fields when they fire, so a listener set after the holders
 * exist still takes effect. The latest detail, introduce and bottom holders are kept in fields so
 * that onConfigurationChanged, refreshQuanDialog and onDestroy can reach them; onDestroy releases
 * them and drops some listeners when the page goes away.
 */
package com.priritia.sonkwoandroid.common.adapter;

import android.content.res.Configuration;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obnotro.common.bean.CommunityYelpData;
import com.obnotro.common.bean.DetailBottomItemBean;
import com.obnotro.common.bean.DetailProviderBean;
import com.obnotro.common.bean.IntroduceProviderBean;
import com.priritia.sonkwoandroid.CallBack.DetailPageQuanSelecterListener;
import com.priritia.sonkwoandroid.CallBack.DetailPageQuanShowListener;
import com.priritia.sonkwoandroid.CallBack.RefreshDetailPagerListener;
import com.priritia.sonkwoandroid.common.adapter.provider.CommunityItemProviderV2;
import com.priritia.sonkwoandroid.common.adapter.provider.ConsultItemProviderV2;
import com.priritia.sonkwoandroid.common.adapter.provider.DetailBottomItemProvider;
import com.priritia.sonkwoandroid.common.adapter.provider.DetailItemProvider;
import com.priritia.sonkwoandroid.common.adapter.provider.IntroduceItemProvider;
import com.priritia.sonkwoandroid.common.adapter.provider.YelpItemProvider;
import com.priritia.sonkwoandroid.common.bean.CommunityBean;
import com.priritia.sonkwoandroid.common.bean.DetailAllConsultBean;
import com.priritia.sonkwoandroid.common.fragment.SkuDetailFragment2;
import com.priritia.sonkwoandroid.dialog.QuanDialog;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

public class DetailAdapter extends RecyclerArrayAdapter<Object> {
    /**
     * View-type ids returned by getViewType and switched on in OnCreateViewHolder; the two methods
     * must stay in step.
     */
    public static final int DETAIL_TAB = 0;
    public static final int YELP_TAB = 1;
    public static final int COMMUNITY_TAB = 2;
    public static final int INTRODUCE_TAB = 3;
    public static final int CONSULT_TAB = 4;
    public static final int BOTTOM_ITEM = 5;

    private final FragmentActivity context;
    private final FragmentManager fragmentManager;
    private final SkuDetailFragment2 fragment2;

    private String realName;
    /**
     * The most recently created detail holder; earlier ones are reachable only through
     * detailItemProviderList.
     */
    private DetailItemProvider detailItemProvider;
    /**
     * All detail holders created since the last onDestroy, so cleanup can cancel each one's timer
     * even if several were inflated.
     */
    private List<DetailItemProvider> detailItemProviderList;
    private IntroduceItemProvider introduceItemProvider;
    private DetailBottomItemProvider bottomItemProvider;
    private RefreshDetailPagerListener refreshListener;
    private DetailPageQuanSelecterListener quanSelectListener;
    private DetailPageQuanShowListener showQuanListener;
    private IntroduceItemProvider.Callback introduceCallback;
    private FinishLoadingListener listener;
    private TrackedCopyrightListener copyrightListener;
    private TrackedSlideListener slideListener;


    /**
     * Stores the callback for introduce holders created later and, if one already exists, also
     * applies it to the latest one.
     */
    public void setIntroduceCallback(IntroduceItemProvider.Callback callback) {
        this.introduceCallback = callback;
        if(this.introduceItemProvider != null)
            this.introduceItemProvider.setCallback(callback);
    }

    public interface FinishLoadingListener{
        void finish();
    }

    public interface TrackedCopyrightListener{
        void isTracked();
    }

    public interface TrackedSlideListener{
        void isTracked();
    }

    public DetailAdapter(FragmentActivity context, FragmentManager manager, String realName, SkuDetailFragment2 fragment2) {
        super(context);
        this.context = context;
        this.realName = realName;
        this.fragmentManager = manager;
        this.fragment2 = fragment2;
        detailItemProviderList = new ArrayList<>();
    }

    @Override
    public int getViewType(int position) {
        // Types are checked in this order against the item's class, and an item matching none of
        // them throws, so the list may hold only these six bean kinds.
        if (getItem(position) instanceof DetailProviderBean)
            return DETAIL_TAB;
        if (getItem(position) instanceof CommunityYelpData)
            return YELP_TAB;
        if (getItem(position) instanceof CommunityBean)
            return COMMUNITY_TAB;
        if (getItem(position) instanceof IntroduceProviderBean)
            return INTRODUCE_TAB;
        if (getItem(position) instanceof DetailAllConsultBean)
            return CONSULT_TAB;
        if (getItem(position) instanceof DetailBottomItemBean)
            return BOTTOM_ITEM;
        else throw new IllegalArgumentException();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
         switch (viewType){
             case DETAIL_TAB:
                 // A new detail holder replaces the field reference, while the list keeps older
                 // holders for cleanup.
                 detailItemProvider = new DetailItemProvider(parent, context,fragmentManager,realName, fragment2);

                 detailItemProviderList.add(detailItemProvider);

                 // These bridge listeners read the adapter's fields at the moment they fire, so
                 // setting the page listeners later still works, and a null field makes the event
                 // be skipped.
                 detailItemProvider.setQuanSelectListener(new DetailItemProvider.QuanSelectListener() {
                     @Override
                     public void selectPosId(int quanId) {
                         if(quanSelectListener != null)
                            quanSelectListener.selectId(quanId);
                     }
                 });
                 detailItemProvider.setQuanDialogShowListener(new QuanDialog.QuanDialogShowListener() {
                     @Override
                     public void quanShow() {
                         if(showQuanListener != null)
                            showQuanListener.showListener();
                     }
                 });
                 detailItemProvider.setFinishDataListener(new DetailItemProvider.FinishDataListener() {
                     @Override
                     public void finish() {
                         // Unlike the quan listeners, this one calls the finish-loading listener
                         // without a null check, so setFinishLoadingListener must be called before
                         // detail data finishes loading.
                         listener.finish();
                     }
                 });
                 // The slide-tracking listener is also called without a null check, so
                 // setTrackedSlideListener must be called before the detail row reports tracking.
                 detailItemProvider.setTrackedSlideListener(() -> slideListener.isTracked());
                 return detailItemProvider;
             case YELP_TAB:
                 return new YelpItemProvider(parent,context);
             case CONSULT_TAB:
                 return new ConsultItemProviderV2(parent);
             case COMMUNITY_TAB:
                 return new CommunityItemProviderV2(parent);
             case INTRODUCE_TAB:
                // The stored introduceCallback is applied at creation, which covers a callback
                // that was set before this holder existed.
                introduceItemProvider = new IntroduceItemProvider(parent, context);
                introduceItemProvider.setCallback(introduceCallback);
                 return introduceItemProvider;

             case BOTTOM_ITEM:
                 bottomItemProvider = new DetailBottomItemProvider(parent,context,fragment2);
                 // Refresh requests from the bottom row are forwarded only while a refresh
                 // listener is set; after onDestroy clears it, they are dropped.
                 bottomItemProvider.setListener(() -> {
                     if(this.refreshListener != null){
                         refreshListener.refresh();
                     }
                 });
                 bottomItemProvider.setTrackedCopyrightListener(() -> copyrightListener.isTracked());
                 return bottomItemProvider;
             default:
                 // An unknown view type throws InvalidParameterException, whereas an unknown item
                 // class in getViewType throws IllegalArgumentException.
                 throw new InvalidParameterException();
         }
    }

    public void onDestroy() {
        // Only the latest detail holder gets onDestroy, while every listed holder gets cancelTime;
        // the list is then emptied so the next cleanup starts fresh.
        if(detailItemProvider != null)
            detailItemProvider.onDestroy();

        for(DetailItemProvider item : detailItemProviderList){
            if(item != null)
                item.cancelTime();
        }
        detailItemProviderList.clear();

        if(introduceItemProvider != null)
            introduceItemProvider.onDestroySystemFragment();

        // Only these three listeners are cleared here; the quan-show, finish-loading and tracking
        // listeners stay set.
        if(introduceCallback != null){
            introduceCallback = null;
        }
        if(refreshListener != null){
            refreshListener = null;
        }
        if(quanSelectListener != null){
            quanSelectListener = null;
        }

    }

    /**
     * 把横竖屏等配置变化转交给详情item
     */
    public void onConfigurationChanged(Configuration newConfig, boolean isInMultiWindowMode){
        // Only the latest detail holder receives the change; older holders in the list do not.
        if(detailItemProvider != null)
            detailItemProvider.onConfigurationChanged(newConfig, isInMultiWindowMode);
    }

    public void refreshQuanDialog() {
        // Requires that a detail row has already been created, since detailItemProvider is used
        // without a null check.
        detailItemProvider.notifyQuanDialog();
    }

    public void setFinishLoadingListener(FinishLoadingListener listener) {
        this.listener = listener;
    }

    public void setListener(RefreshDetailPagerListener listener) {
        this.refreshListener = listener;
    }

    public void setQuanSelectListener(DetailPageQuanSelecterListener listener) {
        this.quanSelectListener = listener;
    }

    public void setQuanShowListener(DetailPageQuanShowListener listener) {
        this.showQuanListener = listener;
    }

    public void setTrackedCopyrightListener(TrackedCopyrightListener listener) {
        this.copyrightListener = listener;
    }
    public void setTrackedSlideListener(TrackedSlideListener listener) {
        this.slideListener = listener;
    }


    @Deprecated
    public void shrinkLine(){

    }


}
