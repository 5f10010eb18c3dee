/*
 * Maps each item of the home staggered feed to a view type and builds the matching holder for it.
 * getViewType classifies an item by its runtime class, and for ArticlesBean items also by the
 * image width-to-height ratio, choosing one of five article layouts. OnCreateViewHolder turns that
 * type into a holder and passes along the Context and Fragment given at construction. The two
 * methods must stay in step: every value getViewType returns needs a case in the switch, or
 * creation throws InvalidParameterException. Banner and queue listeners are stored through their
 * setters.
 */
package com.priritia.sonkwoandroid.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.priritia.R;
import com.priritia.sonkwoandroid.home.bean.ArticlesBean;
import com.priritia.sonkwoandroid.home.bean.SKUBigImgBean;
import com.priritia.sonkwoandroid.home.bean.SKUSmallImgBean;
import com.priritia.sonkwoandroid.home.bean.StaggerArticleBean;
import com.priritia.sonkwoandroid.home.bean.StaggerTitleBean;
import com.priritia.sonkwoandroid.home.provider.HomeStaggerArticlesHolder;
import com.priritia.sonkwoandroid.home.provider.HomeStaggerBannerHolder;
import com.priritia.sonkwoandroid.home.provider.HomeStaggerBigImgHolder;
import com.priritia.sonkwoandroid.home.provider.HomeStaggerManuallyHolder;
import com.priritia.sonkwoandroid.home.provider.HomeStaggerQueuePagerHolder;
import com.priritia.sonkwoandroid.home.provider.HomeStaggerSmallImgHolder;
import com.priritia.sonkwoandroid.home.provider.StaggerTitleHolder;

import java.security.InvalidParameterException;
import java.util.ArrayList;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

public class HomeStaggerAdapter extends RecyclerArrayAdapter<Object> {

    private final Context context;

    /**
     * View type constants are matched by value in the switch, so each distinct layout needs a
     * distinct number.
     */
    public static final int BANNER_TYPE = 0;

    public static final int ARTICLES_7_to_9 = 1;//宽比高小

    public static final int ARTICLES_8_to_9 = 11;//宽比高略小

    public static final int ARTICLES_9_to_9 = 111;//宽高相同

    public static final int ARTICLES_11_to_9 = 1111;//宽有点大

    public static final int ARTICLES_16_to_9 = 11111;//宽特别大

    /**
     * Has the same value as ARTICLES_16_to_9, so an article whose image size is not valid is built
     * with the style_5 layout used for the widest images.
     */
    public static final int ARTICLES_DEF = 11111;

    public static final int SKU_BIG_IMG = 2;

    public static final int SKU_SMALL_IMG = 3;

    public static final int QUEUE_PAGER = 4;

    public static final int STAGGER_TITLE = 5;

    public static final int STAGGER_MANUALLY = 6;

    private final Fragment fragment;

    private StaggerAdapterBannerListener bannerListener;
    private StaggerAdapterQueueListener queueListener;

    public HomeStaggerAdapter(Context context, Fragment fragment) {
        super(context);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public int getViewType(int position) {
        // Items are checked in this order and the first match wins; a raw ArrayList is treated as
        // banner data.
        if (getItem(position) instanceof ArrayList) {
            return BANNER_TYPE;
        } else if (getItem(position) instanceof ArticlesBean) {
            // The ratio is only read once the size is known to be valid.
            if (!((ArticlesBean) getItem(position)).isImgSizeValid()) return ARTICLES_DEF;
            float imgRatio = ((ArticlesBean) getItem(position)).getImageWidHeiRatio();
            // The bands are half-open and contiguous. For example, a ratio of 1.0 is at least
            // 0.92821 and below 1.10946, so it gives ARTICLES_9_to_9; a ratio of 1.5 reaches the
            // final else and gives ARTICLES_16_to_9.
            if (imgRatio < 0.81521F) {
                return ARTICLES_7_to_9;
            } else if (0.81521F <= imgRatio && imgRatio < 0.92821F) {
                return ARTICLES_8_to_9;
            } else if (0.92821F <= imgRatio && imgRatio < 1.10946F) {
                return ARTICLES_9_to_9;
            } else if (1.10946F <= imgRatio && imgRatio < 1.46484F) {
                return ARTICLES_11_to_9;
            } else {
                return ARTICLES_16_to_9;
            }
        } else if (getItem(position) instanceof SKUBigImgBean) {
            return SKU_BIG_IMG;
        } else if (getItem(position) instanceof SKUSmallImgBean) {
            return SKU_SMALL_IMG;
        } else if (getItem(position) instanceof StaggerTitleBean) {
            return STAGGER_TITLE;
        } else if (getItem(position) instanceof StaggerArticleBean) {
            return STAGGER_MANUALLY;
        } else {
            // Any other class falls through to the queue pager type, and so does a null item
            // because instanceof is false for null.
            return QUEUE_PAGER;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each article holder gets both its own constant and a layout resource, from style_1 for
        // the narrowest band up to style_5 for the widest.
        switch (viewType) {
            case ARTICLES_7_to_9:
                return new HomeStaggerArticlesHolder(context, fragment, parent, ARTICLES_7_to_9, R.layout.articles_layout_style_1);
            case ARTICLES_8_to_9:
                return new HomeStaggerArticlesHolder(context, fragment, parent, ARTICLES_8_to_9, R.layout.articles_layout_style_2);
            case ARTICLES_9_to_9:
                return new HomeStaggerArticlesHolder(context, fragment, parent, ARTICLES_9_to_9, R.layout.articles_layout_style_3);
            case ARTICLES_11_to_9:
                return new HomeStaggerArticlesHolder(context, fragment, parent, ARTICLES_11_to_9, R.layout.articles_layout_style_4);
            case ARTICLES_16_to_9:
                return new HomeStaggerArticlesHolder(context, fragment, parent, ARTICLES_16_to_9, R.layout.articles_layout_style_5);
            case BANNER_TYPE:
                // The banner holder here gets a radius argument of 2.0f; the header adapter builds
                // its banner with 4.0f.
                return new HomeStaggerBannerHolder(context, fragment, parent, 2.0f);
            case SKU_BIG_IMG:
                return new HomeStaggerBigImgHolder(context, fragment, parent);
            case SKU_SMALL_IMG:
                return new HomeStaggerSmallImgHolder(context, fragment, parent);
            case QUEUE_PAGER:
                return new HomeStaggerQueuePagerHolder(context, parent);
            case STAGGER_TITLE:
                return new StaggerTitleHolder(parent, R.layout.stagger_title_layout);
            case STAGGER_MANUALLY:
                return new HomeStaggerManuallyHolder(context, fragment, parent);
            // Only reached for a viewType that getViewType never produces.
            default:
                throw new InvalidParameterException();
        }
    }

    /**
     * Both listener interfaces declare the same click and long-click callbacks, keyed by adapter
     * position.
     */
    public interface StaggerAdapterQueueListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    public interface StaggerAdapterBannerListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    public void setBannerListener(StaggerAdapterBannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void setQueueListener(StaggerAdapterQueueListener listener) {
        this.queueListener = listener;
    }
}
