/*
 * Supplies the header modules shown above the home recommendation feed and picks a holder for each
 * item from its class. getViewType maps item classes to the constants below, and
 * OnCreateViewHolder builds the holder and wires in the callbacks given at construction.
 * Give-away, flash-sale and sec-kill holders are recorded in lists as they are created. This lets
 * onDestroyHeaderAdapter, and onResetTimer which calls it, reach every flash-sale and sec-kill
 * holder this adapter has made.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obnotro.common.bean.BannerListBean;
import com.priritia.sonkwoandroid.home.HomeRecomUICallback;
import com.priritia.sonkwoandroid.home.bean.CustomRankBean;
import com.priritia.sonkwoandroid.home.bean.GiveAwayCustomUIData;
import com.priritia.sonkwoandroid.home.bean.NaviAppListBean;
import com.priritia.sonkwoandroid.home.bean.NoticeListBean;
import com.priritia.sonkwoandroid.home.bean.SecKillListBean;
import com.priritia.sonkwoandroid.home.bean.VirtualCustomBean;
import com.priritia.sonkwoandroid.home.view.GiveAwayItemView;
import com.priritia.sonkwoandroid.slot.AdTitleSlotUIData;
import com.priritia.sonkwoandroid.slot.FlashSaleRecomSlotUIData;
import com.priritia.sonkwoandroid.slot.GameThemeRandomSlotUIData;
import com.priritia.sonkwoandroid.slot.GameThemeRandomSlotView;
import com.priritia.sonkwoandroid.slot.HotGamesRecomSlotUIData;
import com.priritia.sonkwoandroid.slot.PublisherSlotUIData;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

class StaggerHeaderAdapter extends RecyclerArrayAdapter<Object> {

    public static final int NOTICE = 0;
    public static final int BANNER = 1;
    public static final int NAVI = 2;
    public static final int GIVE_AWAY = 3;
    public static final int SEC_KILL = 4;
    public static final int FLASH_SALE = 5;
    public static final int RANK = 6;
    public static final int VIRTUAL = 7;
    public static final int GAME_THEME = 8;
    public static final int HOT_GAME = 9;
    public static final int PUBLISHER_APP = 10;
    public static final int AD_TITLE_RANDOM = 11;
    public static final int BIG_DATA_APP = 12;

    /**
     * Each of these fields holds only the most recently created holder of its kind; the lists
     * below hold all of them.
     */
    private StaggerGiveAwayNewHolder giveAwayHolder;
    private StaggerFlashSaleHolder2 flashSaleHolder;
    private StaggerSecKillHolder secKillHolder;

    private final Fragment fragment;
    private final Context context;

    private final List<StaggerGiveAwayNewHolder> giveAwayHolderList;

    private final List<StaggerFlashSaleHolder2> flashSaleHolderList;

    /**
     * The three lists are never cleared in this class, so they grow with every holder created
     * during the adapter's lifetime.
     */
    private List<StaggerSecKillHolder> secKillHolderList;

    private HomeRecomUICallback homeRecomUICallback;
    private GiveAwayItemView.ItemClickCallback giveAwayCallback;
    private GameThemeRandomSlotView.Callback gameThemeCallback;


    public StaggerHeaderAdapter(Context context, Fragment fragment, HomeRecomUICallback homeRecomUICallback, GiveAwayItemView.ItemClickCallback giveAwayCallback, GameThemeRandomSlotView.Callback gameThemeCallback) {
        super(context);
        this.context = context;
        this.fragment = fragment;
        giveAwayHolderList = new ArrayList<>();
        flashSaleHolderList = new ArrayList<>();
        secKillHolderList = new ArrayList<>();
        this.homeRecomUICallback = homeRecomUICallback;
        this.giveAwayCallback = giveAwayCallback;
        this.gameThemeCallback = gameThemeCallback;
    }

    @Override
    public int getViewType(int position) {
        // Checks run in this order and the first match wins.
        if (getItem(position) instanceof NoticeListBean) {
            return NOTICE;
        } else if (getItem(position) instanceof BannerListBean) {
            return BANNER;
        } else if (getItem(position) instanceof NaviAppListBean) {
            return NAVI;
        } else if (getItem(position) instanceof GiveAwayCustomUIData) {
            return GIVE_AWAY;
        } else if (getItem(position) instanceof SecKillListBean) {
            return SEC_KILL;
        } else if (getItem(position) instanceof CustomRankBean) {
            return RANK;
        } else if (getItem(position) instanceof VirtualCustomBean) {
            return VIRTUAL;
        } else if (getItem(position) instanceof GameThemeRandomSlotUIData) {
            return GAME_THEME;
        } else if (getItem(position) instanceof HotGamesRecomSlotUIData) {
            return HOT_GAME;
        } else if (getItem(position) instanceof PublisherSlotUIData) {
            return PUBLISHER_APP;
        } else if (getItem(position) instanceof AdTitleSlotUIData) {
            return AD_TITLE_RANDOM;
        } else if (getItem(position) instanceof FlashSaleRecomSlotUIData) {
            // FlashSaleRecomSlotUIData maps to BIG_DATA_APP, not FLASH_SALE.
            return BIG_DATA_APP;
        } else {
            // Any unmatched class, including a null item, becomes FLASH_SALE and gets a
            // StaggerFlashSaleHolder2.
            return FLASH_SALE;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case NOTICE:
                return new StaggerNoticeHolder(context, fragment, parent);
            case BANNER:
                // Radius is 4.0f here, against 2.0f for the banner in HomeStaggerAdapter.
                return new StaggerBannerHolder(context, parent, 4.0f);
            case NAVI:
                // homeRecomUICallback is passed where the navi holder expects a
                // HomeNaviSlotContainer.Callback.
                return new StaggerNaviHolderV2(context ,parent, homeRecomUICallback);
            case GIVE_AWAY:
                giveAwayHolder = new StaggerGiveAwayNewHolder(parent, giveAwayCallback);
                giveAwayHolderList.add(giveAwayHolder);
                return giveAwayHolder;
            case FLASH_SALE:
                // Recording the holder before returning it lets onDestroyHeaderAdapter reach it
                // after RecyclerView has taken it over.
                flashSaleHolder = new StaggerFlashSaleHolder2(parent, homeRecomUICallback);
                flashSaleHolderList.add(flashSaleHolder);
                return flashSaleHolder;
            case SEC_KILL:
                secKillHolder = new StaggerSecKillHolder(context, parent);
                secKillHolderList.add(secKillHolder);
                return secKillHolder;
            case RANK:
                return new StaggerRankingHolder(parent, homeRecomUICallback);
            case VIRTUAL:
                return new StaggerVirtualHolder(parent, homeRecomUICallback);
            case GAME_THEME:
                return new StaggerGameThemeRandomHolder(parent, gameThemeCallback);
            case HOT_GAME:
                return new StaggerHotSkuSlotHolder(parent, homeRecomUICallback);
            case PUBLISHER_APP:
                return new StaggerPublisherAppHolder(parent, homeRecomUICallback);
            case AD_TITLE_RANDOM:
                return new StaggerAdTitleRandomHolder(parent, homeRecomUICallback);
            case BIG_DATA_APP:
                return new StaggerBigDataHolder(parent);
            default:
                // Only reached for a viewType outside the constants getViewType returns.
                throw new InvalidParameterException();
        }
    }

    /**
     * Walks the flash-sale and sec-kill lists and stops each holder's timers; null entries are
     * skipped.
     */
    public void onDestroyHeaderAdapter() {
        for (StaggerFlashSaleHolder2 flashSaleHolder : flashSaleHolderList) {
            if (flashSaleHolder != null) flashSaleHolder.cancelAllTimers();
        }
        for (StaggerSecKillHolder secKillHolder : secKillHolderList) {
            if (secKillHolder != null) secKillHolder.onDestroyAdapter();
        }
    }

    /**
     * Does exactly the teardown of onDestroyHeaderAdapter; nothing is restarted here.
     */
    public void onResetTimer() {
        onDestroyHeaderAdapter();
    }
}
