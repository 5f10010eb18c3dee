/*
 * Binds one product item on a detail page into its views. It covers an image gallery in a
 * ViewPager2 with a page counter, a price line drawn by a CombinedPriceView in points or cash, a
 * quantity stepper, a spec picker, the product name, the delivery method and an HTML introduction
 * in a WebView built in code. The constructor finds the views and sets up the WebView and the
 * gallery adapter once, while setData fills them on each bind and calls the finish listener last.
 * The stepper and the spec picker report back through the number and select-complete listeners,
 * which the owner sets on this holder.
 */
package com.priritia.sonkwoandroid.common.adapter.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.obnotro.base.utils.MetricsUtilsKt;
import com.obnotro.common.adapter.GalleryAdapter2;
import com.obnotro.common.bean.BannerBean;
import com.obnotro.common.bean.DetailRoundIntroProviderBean;
import com.obnotro.common.bean.RoundProductSku;
import com.obnotro.common.bean.sku.Spec;
import com.obnotro.common.bean.skumodel.SpecInfo;
import com.priritia.R;
import com.priritia.sonkwoandroid.common.adapter.RoundProductAdapter;
import com.priritia.sonkwoandroid.kit.CombinedPriceView;
import com.priritia.sonkwoandroid.kit.state.enums.PriceType;
import com.priritia.sonkwoandroid.kit.state.enums.SkuState;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

public class RoundIntroduceProvider extends BaseViewHolder<DetailRoundIntroProviderBean> {
    private final ViewPager2 bannerPager;
    private final LinearLayoutCompat pagerAmountIndicator;
    private final TextView nowPageTv;
    private final TextView totalPageTv;
    private final ViewGroup combinedPriceViewContainer;
    private final CombinedPriceView combinedPriceView;
    private final TextView titleOne;
    private final TextView titleTwo;
    private final TextView sendAway;
    private final TextView skuName;
    private final Button minusBtn;
    private final Button addBtn;
    private final TextView inputEt;
    private final FrameLayout webContainer;
    private final LinearLayout llSpecsContainer;
    /**
     * Activity used to build the WebView and the gallery adapter, kept for the life of the holder.
     */
    private final Activity host;
    /**
     * Builds spec rows into llSpecsContainer; it is created once per holder, so its reset flag
     * decides whether later binds rebuild those rows.
     */
    private final RoundProductAdapter roundProductAdapter;
    private GalleryAdapter2 galleryAdapter;
    private WebView webView;

    /**
     * Called at the end of every setData, after all views are filled.
     */
    @Nullable
    private FinishDataListener finishListener;
    @Nullable
    private onSelectCompleteListener listener;

    @Nullable
    private onSelectNumListener numListener;

    public RoundIntroduceProvider(@NonNull ViewGroup parent, Activity activity) {
        super(parent, R.layout.detail_sku_introduce_item);
        host = activity;
        bannerPager = getView(R.id.banner_item_layout);
        pagerAmountIndicator = getView(R.id.pager_amount_layout);
        nowPageTv = getView(R.id.now_page);
        totalPageTv = getView(R.id.total_page);
        combinedPriceViewContainer = getView(R.id.price_layout);
        // Reuses a price view already placed in the container; otherwise it creates one for the
        // normal game detail scene, at full width and content height.
        if(combinedPriceViewContainer.getChildCount()>0){
            combinedPriceView=(CombinedPriceView) combinedPriceViewContainer.getChildAt(0);
        }else{
            combinedPriceView=new CombinedPriceView(combinedPriceViewContainer.getContext(),CombinedPriceView.Scenes.SCENES_IN_PDP_GAME_NORMAL);
            combinedPriceViewContainer.addView(combinedPriceView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        titleOne = getView(R.id.introduce_title_one);
        titleTwo = getView(R.id.introduce_title_two);
        sendAway = getView(R.id.send_method_tv);
        skuName = getView(R.id.goods_name);
        minusBtn = getView(R.id.minus_btn);
        addBtn = getView(R.id.add_btn);
        inputEt = getView(R.id.input_amount);
        webContainer = getView(R.id.introduce_webview);
        llSpecsContainer = getView(R.id.ll_specs_container);
        roundProductAdapter = new RoundProductAdapter();
        initWebview();
        initRcv();
    }

    private void initWebview() {
        // The WebView is built from the activity rather than inflated, then added to its frame at
        // full width and content height.
        webView = new WebView(host);
        webContainer.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    /**
     * Enables minus only when the shown number is above 1, then wires both buttons to step the
     * count against skuAmount. Integer.parseInt throws NumberFormatException if the field holds
     * text that is not a whole number.
     */
    private void initBtnEt(int skuAmount) {
        if (!inputEt.getText().toString().isEmpty()) {
            int num = Integer.parseInt(inputEt.getText().toString());
            minusBtn.setEnabled(num > 1);
        }

        minusBtn.setOnClickListener(v -> operateEtTxt(false, skuAmount));

        addBtn.setOnClickListener(v -> operateEtTxt(true, skuAmount));
    }

    /**
     * Steps the shown count by one and sets the buttons by where it lands. Between 1 and skuAmount
     * both are on, at 1 only plus is on, and at skuAmount only minus is on. For example, with
     * skuAmount 5 and 4 shown, plus gives 5 and disables plus. A count matching none of these
     * cases keeps the old enabled states, and an empty field disables both without changing the
     * count.
     */
    private void operateEtTxt(boolean isAdd, int skuAmount) {
        if (!inputEt.getText().toString().isEmpty()) {
            int num = Integer.parseInt(inputEt.getText().toString());
            //是否为加法
            if (isAdd) {
                num++;
            } else {
                num--;
            }
            if (num < skuAmount && num > 1) {
                minusBtn.setEnabled(true);
                addBtn.setEnabled(true);
            } else if (num == 1) {
                minusBtn.setEnabled(false);
                addBtn.setEnabled(true);
            } else if (num == skuAmount) {
                minusBtn.setEnabled(true);
                addBtn.setEnabled(false);
            }
            // The field is updated before the listener hears the number, so a listener reading the
            // field sees the same value.
            inputEt.setText(String.valueOf(num));
            if(numListener!=null){
                numListener.setNum(num);
            }
        } else {
            minusBtn.setEnabled(false);
            addBtn.setEnabled(false);
        }
    }

    private void initRcv() {
        galleryAdapter = new GalleryAdapter2(host);
        bannerPager.setAdapter(galleryAdapter);
    }

    @Override
    public void setData(DetailRoundIntroProviderBean data) {
        super.setData(data);
        // A stock of 0 or 1 shows that stock as the count and disables both buttons, without
        // wiring their click handlers.
        if (data.getSkuAmount() <= 1) {
            inputEt.setText(String.valueOf(data.getSkuAmount()));
            minusBtn.setEnabled(false);
            addBtn.setEnabled(false);
        } else {
            // Otherwise the current amount is shown and the buttons are set by the same rule as
            // operateEtTxt; with stock 3 and amount 1, minus is off and plus is on.
            inputEt.setText(String.valueOf(data.getNowAmount()));
            int num = Integer.parseInt(inputEt.getText().toString());
            if (num < data.getSkuAmount() && num > 1) {
                minusBtn.setEnabled(true);
                addBtn.setEnabled(true);
            } else if (num == 1) {
                minusBtn.setEnabled(false);
                addBtn.setEnabled(true);
            } else if (num == data.getSkuAmount()) {
                minusBtn.setEnabled(true);
                addBtn.setEnabled(false);
            }
            initBtnEt(data.getSkuAmount());
        }

        //初始化规格表
        if (data.getListSkuModel() != null && data.getListSkuModel().size() > 0) {
            // Spec rows are rebuilt only when the adapter asks for a reset, but the selection
            // listener is replaced on every bind so it reads this bind's check map.
            if(roundProductAdapter.getNeedReset()){
                roundProductAdapter.setSkuData(data.getCheckMap(), llSpecsContainer, data.getListSkuModel());
            }
            roundProductAdapter.setOnSelectSkuListener(selectedData -> {
                // A selection counts as complete when its size equals the check map's size, one
                // pick per key; each Spec is cast to SpecInfo, so the adapter must hand back
                // SpecInfo objects.
                if(selectedData.size()==data.getCheckMap().size()){
                    List<SpecInfo> list=new ArrayList<>();
                    for(Spec item:selectedData){
                        list.add((SpecInfo) item);
                    }
                    if (listener != null) {
                        listener.completeSelect(list);
                    }
                }
            });
        }

        // Point items show point values with the POINT type and other items show cash prices with
        // CASH. Both branches pass a null price as an empty string, with an empty middle text, no
        // strike flag and an empty tag list, always in the in-sale state.
        if(data.isPoint()){
            String price = data.getNowPoint();
            String originPrice = data.getOrgPoint();
            combinedPriceView.display(
                    SkuState.IN_SALE,
                    price == null ? "" : price,
                    "",
                    originPrice == null ? "" : originPrice,
                    false,
                    PriceType.POINT,
                    new ArrayList<>()
            );
        }else{
            String price = data.getNowPrice();
            String originPrice = data.getOrgPrice();
            combinedPriceView.display(
                    SkuState.IN_SALE,
                    price == null ? "" : price,
                    "",
                    originPrice == null ? "" : originPrice,
                    false,
                    PriceType.CASH,
                    new ArrayList<>()
            );
        }

        // The introduction is wrapped twice, first in its own html and body tags and then inside a
        // page carrying a style block, so the WebView parses nested documents. Body text is 15px
        // with word wrap, and images span the width less 10px with 5px margins on each side.
        if (data.getProIntroduceStr() != null && !data.getProIntroduceStr().isEmpty()) {
            //设置webView
            float paddingLeftRightDp = 12/* 左右的 padding */;
            MetricsUtilsKt.dp2px(paddingLeftRightDp);
            String rawHtml = "<html><body>" + data.getProIntroduceStr() + "</body></html>";

            // 添加基本样式
            String htmlWithStyle = "<html><head><style>"
                    + " body {"
                    + "font-family: Arial, sans-serif;"
                    + "font-size:15px;"
                    + "color:#101012;"
                    + "padding:5px;"
                    + "word-wrap: break-word;"
                    + "}"
                    + "img {"
                    + "width: calc(100% - " + (10) + "px);"
                    + "height: auto;"
                    + "display: block;"
                    + "margin-left: 5px;"
                    + "margin-right: 5px;"
                    + "margin-top: 5px;"
                    + "margin-bottom: 5px;"
                    + "}"
                    + "</style></head><body>" + rawHtml + "</body></html>";
            // A null base URL means relative links and images in the HTML have no page address to
            // resolve against.
            webView.loadDataWithBaseURL(null, htmlWithStyle, "text/html","utf-8",null);
        }


        RoundProductSku roundProductSku=data.getRoundProductSku();
        if(roundProductSku!=null){
            if (roundProductSku.getSku_snapshots() != null) {
                // Chinese snapshot URLs are used when present, otherwise the default list.
                List<String> chs = roundProductSku.getSku_snapshots().getChs() != null ?
                        roundProductSku.getSku_snapshots().getChs() : roundProductSku.getSku_snapshots().getDefault();
                List<BannerBean> list = new ArrayList<>();
                for (String item : chs) {
                    BannerBean bannerBean = new BannerBean();
                    bannerBean.setUrl(item);
                    list.add(bannerBean);
                }
                // With one image the page indicator is hidden, and with more it shows the total
                // count.
                if (list.size() > 0) {
                    if (list.size() == 1) {
                        pagerAmountIndicator.setVisibility(View.GONE);
                    } else {
                        pagerAmountIndicator.setVisibility(View.VISIBLE);
                    }
                    totalPageTv.setText(String.valueOf(list.size()));
                    galleryAdapter.clear();
                    galleryAdapter.addAll(list);
                    // The callback shows position plus one as the current page and calls playState
                    // on the gallery for any page but the first.
                    bannerPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            if (position != 0) {
                                galleryAdapter.playState();
                            }
                            nowPageTv.setText(String.valueOf(position + 1));
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            super.onPageScrollStateChanged(state);
                        }
                    });
                } else {
                    // An empty URL list still gives the gallery one page, a banner flagged as an
                    // error image with an empty URL.
                    pagerAmountIndicator.setVisibility(View.GONE);
                    List<BannerBean> errorList = new ArrayList<>();
                    BannerBean bannerBean = new BannerBean();
                    bannerBean.setErrorImg(true);
                    bannerBean.setUrl("");
                    errorList.add(bannerBean);
                    galleryAdapter.clear();
                    galleryAdapter.addAll(errorList);
                }
            } else {
                //图片错误
                pagerAmountIndicator.setVisibility(View.GONE);
                List<BannerBean> errorList = new ArrayList<>();
                BannerBean bannerBean = new BannerBean();
                bannerBean.setErrorImg(true);
                bannerBean.setUrl("");
                errorList.add(bannerBean);
                galleryAdapter.clear();
                galleryAdapter.addAll(errorList);
            }
            // The name prefers Chinese, then the default; if neither is set, the view keeps its
            // previous text.
            if (roundProductSku.getSku_names() != null && roundProductSku.getSku_names().getChs() != null) {
                skuName.setText(roundProductSku.getSku_names().getChs());
            } else if (roundProductSku.getSku_names() != null && roundProductSku.getSku_names().getDefault() != null) {
                skuName.setText(roundProductSku.getSku_names().getDefault());
            }
        }
        // The delivery line is set only for non-empty text, so an empty value leaves the earlier
        // text in place.
        if (data.getSendMethod() != null && !data.getSendMethod().isEmpty()) {
            sendAway.setText(String.format("配送方式：%s", data.getSendMethod()));
        }
        // The two title lines are set only when an introduction title exists; the first line is
        // always the fixed label.
        if (data.getProductIntroduceTitle() != null && !data.getProductIntroduceTitle().isEmpty()) {
            titleOne.setText("商品介绍");
            titleTwo.setText(data.getProductIntroduceTitle());
        }

        // Fires last so the owner reacts to a fully bound item.
        if (finishListener != null) {
            finishListener.finish();
        }
    }

    public void setFinishDataListener(@Nullable FinishDataListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setListener(@Nullable onSelectCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * The number listener is read on each stepper click, so setting it after binding still takes
     * effect.
     */
    public void setOnSelectNumListener(@Nullable onSelectNumListener listener){
        numListener=listener;
    }

    /**
     * Called once per setData, after every view has been filled.
     */
    public interface FinishDataListener {
        void finish();
    }
    /**
     * Receives one SpecInfo per spec key once every key has a pick.
     */
    public interface onSelectCompleteListener{
        void completeSelect(List<SpecInfo> list);
    }

    /**
     * Receives each new quantity after a minus or plus tap.
     */
    public interface onSelectNumListener{
        void setNum(int num);
    }
}
