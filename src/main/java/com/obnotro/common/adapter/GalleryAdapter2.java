/*
 * Feeds a RecyclerView gallery of BannerBean items, inflating a video row for items whose type is
 * 0 and an image row for every other type. Video rows share one player setup whose callbacks
 * record the current and item player and the playing and fullscreen flags, and switch the
 * immersion bar between its fullscreen and normal styles. The hosting screen is expected to
 * forward pause, resume, configuration, back and destroy events through playState, playWithLast,
 * onConfigurationChanged, onBackPressed and onDestroy. Orientation handling is present but gated
 * by getListNeedAutoLand, which returns false here.
 */
package com.obnotro.common.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.obnotro.base.utils.GlideImageLoad;
import com.obnotro.base.utils.ObnotroLogUtil;
import com.obnotro.common.bean.BannerBean;
import com.obnotro.common.view.SampleCoverVideo;
import com.obnotro.library_common.R;
import com.obnotro.tracklib.Tracker;

import java.util.HashMap;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

/**
 * 画廊适配器
 * 支持视频和图片播放
 */

public class GalleryAdapter2 extends RecyclerArrayAdapter<BannerBean> {


    /**
     * View-type codes returned by getViewType and checked in OnCreateViewHolder; any value other
     * than TYPE_VIDEO_ITEM yields an image row.
     */
    private static final int TYPE_VIDEO_ITEM = 0; // 视频
    private static final int TYPE_IMG_ITEM = 1; // 图片

    private Activity activity;
    /**
     * Player passed as objects[1] to the latest onPrepared callback; cleared on completion and
     * released in onDestroy.
     */
    private StandardGSYVideoPlayer curPlayer;
    /**
     * Row player whose callback last reported onPrepared; onConfigurationChanged forwards to it.
     */
    private StandardGSYVideoPlayer itemPlayer;
    /**
     * Position saved by playState and used by playWithLast; it stays 0 until a save, so calling
     * playWithLast first seeks to the start.
     */
    private Long playPosition = 0L;
    protected boolean isPlay;
    protected boolean isFull;
    /**
     * Created only in initOrientationUtils, which runs only when getListNeedAutoLand is true, so
     * with the current return value it stays null and every orientation branch is skipped.
     */
    protected OrientationUtils orientationUtils;

    public GalleryAdapter2(Activity ac) {
        super(ac);
        activity = ac;
    }

    @Override
    public int getViewType(int position) {
        // A bean type of 0 maps to a video row; types 1 or 2, for example, both map to image rows.
        return getItem(position).getType() == 0 ? TYPE_VIDEO_ITEM : TYPE_IMG_ITEM;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        //创建ViewHodler 创建ITEM
        if (viewType == TYPE_VIDEO_ITEM) {
            // Inflated with attachToRoot false because the RecyclerView adds the item view itself.
            View view = LayoutInflater.from(activity).inflate(R.layout.video_item, parent, false);
            return new VideoViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.detail_banner_item, parent, false);
            return new ImageViewHolder(view);
        }
    }

    /**
     * Non-static so setData can call the adapter's setVideoPlayer, whose callbacks write adapter
     * state.
     */
    class VideoViewHolder extends BaseViewHolder<BannerBean> {

        private final SampleCoverVideo mVideoPlayer;

        public VideoViewHolder(View itemView) {
            super(itemView);
            mVideoPlayer = itemView.findViewById(R.id.detail_player);
        }

        @Override
        public void setData(BannerBean data) {
            super.setData(data);
            //赋值
            String url = data.getUrl();
            SampleCoverVideo gsyVideoPlayer = mVideoPlayer;
            // The cover image shows before playback, with stagger_error_img as its fallback
            // resource.
            gsyVideoPlayer.loadCoverImage(data.getImagePath(), R.drawable.stagger_error_img);
            // Lazy setup stores the URL without preparing the player, so binding a row does not
            // start loading video.
            gsyVideoPlayer.setUpLazy(url, true, null, null, "");
            //配置播放器
            setVideoPlayer(gsyVideoPlayer);
        }
    }

    /**
     * Static because it needs no adapter state.
     */
    static class ImageViewHolder extends BaseViewHolder<BannerBean> {

        private final ImageView banner;

        public ImageViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.detail_banner);
        }

        @Override
        public void setData(BannerBean data) {
            super.setData(data);
            // When the bean flags an error image, detail_empty_img is passed to the loader;
            // otherwise the plain loader is used.
            if (data.getErrorImg()) {
                GlideImageLoad.Companion.myLoadImg(banner, data.getUrl(), R.drawable.detail_empty_img);
            } else {
                GlideImageLoad.Companion.load(banner, data.getUrl());
            }
        }
    }

    /**
     * 正在播放时记录进度并释放所有视频
     */
    public void playState(){
        // Saves and releases only while something is playing, so a paused player leaves the
        // earlier saved position in place.
        if (GSYVideoManager.instance().isPlaying()){
            playPosition = GSYVideoManager.instance().getCurrentPosition();
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * Intended to follow playState; it only seeks the global manager to the saved position.
     */
    public void playWithLast(){
        GSYVideoManager.instance().seekTo(playPosition);
    }

    /**
     * 配置播放器
     */
    private void setVideoPlayer(SampleCoverVideo gsyVideoPlayer) {
        //隐藏title
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        //设置全屏按键功能
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this row's player, so each row's button acts on its
                    // own player.
                    resolveFullBtn(gsyVideoPlayer);
                }
            }
        );
        // Fixes fullscreen to landscape, keeps playback when audio focus is lost, ignores system
        // rotation, turns off size-based auto fullscreen and disables touch gestures in the normal
        // view.
        gsyVideoPlayer.setLockLand(true);
        gsyVideoPlayer.setReleaseWhenLossAudio(false);
        gsyVideoPlayer.setRotateWithSystem(false);
        gsyVideoPlayer.setAutoFullWithSize(false);
        // Because getListNeedAutoLand returns false, the fullscreen animation is shown.
        gsyVideoPlayer.setShowFullAnimation(!getListNeedAutoLand());
        gsyVideoPlayer.setIsTouchWiget(false);

        gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack(){
            @Override
            public void onClickStartIcon(String url, Object... objects) {
                // Posts a tracking event carrying the page name before passing the click on to the
                // default handler.
                Tracker.postTrackTryDirectly("sku_videoPlay_click", new HashMap<String,String>(){{
                    put("page_name", "skudetail");
                }});
                super.onClickStartIcon(url, objects);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                ObnotroLogUtil.INSTANCE.d("onPrepared");
                // Fullscreen state is read once here so the same value can seed the orientation
                // helper below.
                boolean ifCurrentIsFullscreen = gsyVideoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen();
                // Outside fullscreen sound is turned on; in fullscreen this player is registered
                // as the manager's last listener instead.
                if (!gsyVideoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen())
                    GSYVideoManager.instance().setNeedMute(false);
                if (gsyVideoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen())
                    GSYVideoManager.instance().setLastListener(gsyVideoPlayer);
                // Relies on the callback's objects array holding the active player at index 1; any
                // other type there fails the cast.
                curPlayer = (StandardGSYVideoPlayer) objects[1];
                itemPlayer = gsyVideoPlayer;
                isPlay = true;
                // Skipped with the current getListNeedAutoLand, so no orientation helper is
                // created or enabled.
                if (getListNeedAutoLand()) {
                    initOrientationUtils(gsyVideoPlayer, ifCurrentIsFullscreen);
                    GalleryAdapter2.this.onPrepared();
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // Restores the normal style: white navigation bar, layout fitted to system
                // windows, dark status bar text.
                ImmersionBar.with(activity)
                    .navigationBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .init();
                isFull = false;
                GSYVideoManager.instance().setNeedMute(false);
                //列表返回的样式判断
                if (getListNeedAutoLand()) {
                    GalleryAdapter2.this.onQuitFullscreen();
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);

                // Differs from the normal style only in not fitting system windows.
                ImmersionBar.with(activity)
                    .navigationBarColor(R.color.white)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(true)
                    .init();
                GSYVideoManager.instance().setNeedMute(false);
                isFull = true;
                // Uses objects[0] as the fullscreen title, so it must be a String.
                gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Clearing the players and flags makes onDestroy and onConfigurationChanged do
                // nothing for a finished video.
                curPlayer = null;
                itemPlayer = null;
                isPlay = false;
                isFull = false;
                //列表返回的样式判断
                if (getListNeedAutoLand()) {
                    GalleryAdapter2.this.onAutoComplete();
                }
            }
        });
    }

    /**
     * 全屏幕按键处理
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        //直接横屏
        if (getListNeedAutoLand()) {
            // Runs only when auto-land is on and a helper exists; the window fullscreen call below
            // runs in every case.
            if (orientationUtils != null) {
                resolveFull();
            }
        }
        //直接全屏
        boolean backFromFull = false;
        standardGSYVideoPlayer.startWindowFullscreen(activity, backFromFull, true);
    }

    /**
     * 初始化横竖屏切换的工具类
     *
     * @param standardGSYVideoPlayer 播放器
     * @param isFull                 是否全屏
     */
    private void initOrientationUtils(StandardGSYVideoPlayer standardGSYVideoPlayer, boolean isFull) {
        // Rotation starts disabled and onPrepared enables it; setIsLand is given 1 when the player
        // was already fullscreen, else 0.
        orientationUtils = new OrientationUtils(activity, standardGSYVideoPlayer);
        //设置旋转
        orientationUtils.setEnable(false);
        orientationUtils.setIsLand(isFull ? 1 : 0);
    }

    /**
     * 横屏全屏幕下的操作
     */
    private void resolveFull() {
        if (getListNeedAutoLand()) {
            if (orientationUtils != null) {
                orientationUtils.resolveByClick();
            }
        }

    }

    /**
     * 横屏返回的操作
     */
    private void onQuitFullscreen() {
        if (orientationUtils != null) {
            // Returns the helper to portrait when fullscreen is left.
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * 横屏后播放完成的操作
     */
    public void onAutoComplete() {
        // Disables the helper and releases its listener before dropping it, so no rotation events
        // arrive after completion.
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
        isPlay = false;
    }

    /**
     * 横屏播放完准备完成后的操作
     */
    public void onPrepared() {
        if (orientationUtils == null) {
            return;
        }
        orientationUtils.setEnable(true);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        // Forwards only while a video is prepared, the row player is known and a helper exists.
        if (isPlay && itemPlayer != null && orientationUtils != null) {
            itemPlayer.onConfigurationChanged(activity, newConfig, orientationUtils, false, true);
        }
    }

    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }


    /**
     * 销毁播放
     */
    public void onDestroy() {
        // Drops the activity reference first; the current player is released only if a playback
        // was prepared and has not completed, then the helper's listener is released.
        activity = null;
        if (isPlay && curPlayer != null) {
            curPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
    }

    /**
     * Fixed to false, which turns off every auto-landscape branch; being public, a subclass can
     * override it.
     */
    public boolean getListNeedAutoLand() {
        // 不启用横屏模式
        return false;
    }

    /**
     * Returns null whenever no helper has been created, which is always the case while auto-land
     * is off.
     */
    public OrientationUtils getOrientationUtils() {
        return orientationUtils;
    }
}
