/*
 * Holds the data behind a product detail page and derives display and tracking values from it.
 * getInfoList builds a label-to-text map from the activation text and the nested
 * IntroduceInnerBean, while isPresale and isNewProduct compare the publish date, stored in
 * seconds, with the current clock. parseSkuTrackTagValue combines the price status with those two
 * checks into one tracking code. The other members are plain accessors, with two nested beans
 * holding publisher banner data and introduction details.
 */
package com.obnotro.common.bean;

import com.obnotro.base.utils.StringUtils;
import com.obnotro.base.utils.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailProviderBean {
    /**
     * Compared against "lowest" and "new_lowest" in parseSkuTrackTagValue; null matches neither.
     */
    private String price_status;

    /**
     * Publish time in seconds; isPresale and isNewProduct multiply it by 1000 to compare with the
     * millisecond clock.
     */
    private long pubDate;
    /**
     * Defaults to 1 until set.
     */
    private int position = 1;
    //是否 demo 版本
    private boolean isDemo;
    //是否 支持现金支付
    private boolean supportCash;
    //是否 支持点券支付
    private boolean supportPoint;

    private double orgPrice;
    //当前 RMB 价格
    private double curPrice;

    private long origPoint;
    //当前 点券 价格
    private long currentPoint;

    private String skuId;
    private String userSkuState;

    private String headline;
    private String chName;
    private String enName;
    private List<Sku> dlcVersionList;
    private List<SkuX> otherVersionList;
    private List<RelationProductsSkus> relationProductsSkusList;
    private List<BannerBean> bannerBean;
    private List<GiftPack> quanBean;
    private SkuHistoryPriceWrapper listHistory;
    private List<DetailGameInfoBean> gameInfoBeanList;
    private List<TagTerm> tagList;
    private List<String> gameFeatureList;
    private String status;
    private CommunityYelpData steamEvaluate;
    private String noumenonSkuId;
    private boolean isNoumenon;
    private IntroduceInnerBean innerBean;
    private long started_at_timestamp;
    private long ended_at_timestamp;
    private String activation;
    private String mRealName;
    private PublisherCustomBean publisherCustomBean;
    private SecKill secKill;
    private PlayerInfoData playerInfoData;

    /**
     * Fields are public and also have accessors; setShowBanner writes isShowBanner and setTagId
     * writes TagId.
     */
    public static class PublisherCustomBean {
        public boolean isShowBanner;
        public int TagId;
        public String img;
        public String link;

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }

        public int getTagId() {
            return TagId;
        }

        public boolean isShowBanner() {
            return isShowBanner;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setShowBanner(boolean showBanner) {
            isShowBanner = showBanner;
        }

        public void setTagId(int tagId) {
            TagId = tagId;
        }
    }

    /**
     * Introduction details read by getInfoList; type decides whether fxTime is shown as-is or
     * parsed as a timestamp.
     */
    public static class IntroduceInnerBean {
        /**
         * Either preformatted text when type is 0, or a numeric string that getInfoList parses as
         * a long for any other type.
         */
        private String fxTime;
        private String downType;
        private String gameLang;
        /**
         * getInfoList joins the values of publish and kfs and ignores their keys.
         */
        private Map<String, String> publish;
        private Map<String, String> kfs;
        private String sistanceSys;
        private int type = 0;

        public String getDownType() {
            return downType;
        }

        public String getFxTime() {
            return fxTime;
        }

        public String getGameLang() {
            return gameLang;
        }

        public Map<String, String> getKfs() {
            return kfs;
        }

        public Map<String, String> getPublish() {
            return publish;
        }

        public String getSistanceSys() {
            return sistanceSys;
        }

        public int getType() {
            return type;
        }

        public void setDownType(String downType) {
            this.downType = downType;
        }

        public void setFxTime(String fxTime) {
            this.fxTime = fxTime;
        }

        public void setGameLang(String gameLang) {
            this.gameLang = gameLang;
        }

        public void setKfs(Map<String, String> kfs) {
            this.kfs = kfs;
        }

        public void setPublish(Map<String, String> publish) {
            this.publish = publish;
        }

        public void setSistanceSys(String sistanceSys) {
            this.sistanceSys = sistanceSys;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Defaults to false until set.
     */
    private boolean hadPurchaseNoumenon = false; //是否购买了关联本体

    /**
     * Requires activation, innerBean and its kfs and publish maps to be non-null before the call.
     * Keys are display labels, and because a HashMap keeps no insertion order a caller needing a
     * fixed row order must impose one.
     */
    public Map<String,String> getInfoList() {
        Map<String, String> temp = new HashMap<>();
        // Activation is added only when non-empty, after HTML is converted to plain text.
        if (!getActivation().isEmpty()) {
            temp.put("激活平台：", StringUtils.htmlToString(getActivation()));
        }
        // fxTime is skipped when null, empty or "0". Type 0 copies it verbatim; any other type
        // parses it as a long and joins year, month and day with their suffixes, so non-numeric
        // text throws NumberFormatException.
        if (innerBean.getFxTime()!=null && !innerBean.getFxTime().isEmpty() && !innerBean.getFxTime().equals("0")) {
            if(innerBean.getType() == 0){
                temp.put("发布时间：", innerBean.fxTime);
            }else {
                temp.put("发布时间：",TimeUtils.conversionYear(Long.parseLong(innerBean.getFxTime())) + "年" +
                        TimeUtils.conversionMonth(Long.parseLong(innerBean.getFxTime())) + "月" +
                        TimeUtils.conversionDay(Long.parseLong(innerBean.getFxTime())) + "日");
            }

        }
        StringBuilder kfsTemp = new StringBuilder();
        // Every value is followed by a space, so values A and B give "A B " with a trailing space,
        // and an empty map gives an empty string.
        for (Map.Entry<String, String> entry : innerBean.getKfs().entrySet()) {
            kfsTemp.append(entry.getValue()).append(" ");
        }
        StringBuilder publish = new StringBuilder();
        for (Map.Entry<String, String> entry : innerBean.getPublish().entrySet()) {
            publish.append(entry.getValue()).append(" ");
        }
        // These four labels are always put, even when their values are empty or null.
        temp.put("开 发 商 ：",kfsTemp.toString());
        temp.put("发 行 商 ：",publish.toString());
        temp.put("支持系统：",innerBean.getSistanceSys());
        temp.put("游戏语言：",innerBean.getGameLang());
        return temp;
    }

    public boolean isPresale(){
        // Presale means the publish time is still in the future; a pubDate of 0 is never presale.
        long now = System.currentTimeMillis();
        long startTime = pubDate * 1000;
        return startTime > now;
    }

    public boolean isNewProduct(){
        long now = System.currentTimeMillis();
        long startTime = pubDate * 1000;
        // The window is 24*60*60*1000*30 = 2,592,000,000 ms, which is 30 days and exceeds the int
        // range, so the 24L keeps the product in long. A product published 10 days ago is new; one
        // published 31 days ago or not yet published is not, and pubDate 0 is excluded by
        // startTime > 0.
        return startTime > 0 && startTime < now && now - startTime < 24L * 60 * 60 * 1000 * 30;
    }

    /**
     * 解析跟踪上报用的标签值
     * @return 1 史低价，2 新史低价，3 预售，4 新品，0 其他
     */
    public int parseSkuTrackTagValue() {
        // Only products payable by cash or points get a nonzero code. Checks run in order, so a
        // lowest-price product that is also presale returns 1 and presale outranks new; for
        // example points support, a null price_status and a pubDate 5 days back returns 4.
        if (isSupportCash() || isSupportPoint()) {
            if ("lowest".equals(getPrice_status())){
                return 1;
            } else if ("new_lowest".equals(getPrice_status())) {
                return 2;
            }else if(isPresale()){
                return 3;
            }else if(isNewProduct()){
                return 4;
            }
            return 0;
        }
        return 0;
    }

    public String getActivation() {
        return activation;
    }

    public List<BannerBean> getBannerBean() {
        return bannerBean;
    }

    public String getChName() {
        return chName;
    }

    public double getCurPrice() {
        return curPrice;
    }

    public long getCurrentPoint() {
        return currentPoint;
    }

    public List<Sku> getDlcVersionList() {
        return dlcVersionList;
    }

    public String getEnName() {
        return enName;
    }

    public long getEnded_at_timestamp() {
        return ended_at_timestamp;
    }

    public List<String> getGameFeatureList() {
        return gameFeatureList;
    }

    public List<DetailGameInfoBean> getGameInfoBeanList() {
        return gameInfoBeanList;
    }

    public String getHeadline() {
        return headline;
    }

    public IntroduceInnerBean getInnerBean() {
        return innerBean;
    }

    public SkuHistoryPriceWrapper getListHistory() {
        return listHistory;
    }

    public String getNoumenonSkuId() {
        return noumenonSkuId;
    }

    public double getOrgPrice() {
        return orgPrice;
    }

    public long getOrigPoint() {
        return origPoint;
    }

    public List<SkuX> getOtherVersionList() {
        return otherVersionList;
    }

    public PlayerInfoData getPlayerInfoData() {
        return playerInfoData;
    }

    public int getPosition() {
        return position;
    }

    public String getPrice_status() {
        return price_status;
    }

    public long getPubDate() {
        return pubDate;
    }

    public PublisherCustomBean getPublisherCustomBean() {
        return publisherCustomBean;
    }

    public List<GiftPack> getQuanBean() {
        return quanBean;
    }

    public List<RelationProductsSkus> getRelationProductsSkusList() {
        return relationProductsSkusList;
    }

    public SecKill getSecKill() {
        return secKill;
    }

    public String getSkuId() {
        return skuId;
    }

    public long getStarted_at_timestamp() {
        return started_at_timestamp;
    }

    public String getStatus() {
        return status;
    }

    public CommunityYelpData getSteamEvaluate() {
        return steamEvaluate;
    }

    public List<TagTerm> getTagList() {
        return tagList;
    }

    public String getUserSkuState() {
        return userSkuState;
    }

    public String getmRealName() {
        return mRealName;
    }

    public boolean isDemo() {
        return isDemo;
    }

    public boolean isHadPurchaseNoumenon() {
        return hadPurchaseNoumenon;
    }

    public boolean isNoumenon() {
        return isNoumenon;
    }

    public boolean isSupportCash() {
        return supportCash;
    }

    public boolean isSupportPoint() {
        return supportPoint;
    }

    public void setActivation(String activation) {
        this.activation = activation;
    }

    public void setBannerBean(List<BannerBean> bannerBean) {
        this.bannerBean = bannerBean;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public void setCurPrice(double curPrice) {
        this.curPrice = curPrice;
    }

    public void setCurrentPoint(long currentPoint) {
        this.currentPoint = currentPoint;
    }

    public void setDemo(boolean demo) {
        isDemo = demo;
    }

    public void setDlcVersionList(List<Sku> dlcVersionList) {
        this.dlcVersionList = dlcVersionList;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setEnded_at_timestamp(long ended_at_timestamp) {
        this.ended_at_timestamp = ended_at_timestamp;
    }

    public void setGameFeatureList(List<String> gameFeatureList) {
        this.gameFeatureList = gameFeatureList;
    }

    public void setGameInfoBeanList(List<DetailGameInfoBean> gameInfoBeanList) {
        this.gameInfoBeanList = gameInfoBeanList;
    }

    public void setHadPurchaseNoumenon(boolean hadPurchaseNoumenon) {
        this.hadPurchaseNoumenon = hadPurchaseNoumenon;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setInnerBean(IntroduceInnerBean innerBean) {
        this.innerBean = innerBean;
    }

    public void setListHistory(SkuHistoryPriceWrapper listHistory) {
        this.listHistory = listHistory;
    }

    public void setNoumenon(boolean noumenon) {
        isNoumenon = noumenon;
    }

    public void setNoumenonSkuId(String noumenonSkuId) {
        this.noumenonSkuId = noumenonSkuId;
    }

    public void setOrgPrice(double orgPrice) {
        this.orgPrice = orgPrice;
    }

    public void setOrigPoint(long origPoint) {
        this.origPoint = origPoint;
    }

    public void setOtherVersionList(List<SkuX> otherVersionList) {
        this.otherVersionList = otherVersionList;
    }

    public void setPlayerInfoData(PlayerInfoData playerInfoData) {
        this.playerInfoData = playerInfoData;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrice_status(String price_status) {
        this.price_status = price_status;
    }

    /**
     * Expects seconds; a value of 1,000 becomes 1,000,000 ms in the date checks.
     */
    public void setPubDate(long pubDate) {
        this.pubDate = pubDate;
    }

    public void setPublisherCustomBean(PublisherCustomBean publisherCustomBean) {
        this.publisherCustomBean = publisherCustomBean;
    }

    public void setQuanBean(List<GiftPack> quanBean) {
        this.quanBean = quanBean;
    }

    public void setRelationProductsSkusList(List<RelationProductsSkus> relationProductsSkusList) {
        this.relationProductsSkusList = relationProductsSkusList;
    }

    public void setSecKill(SecKill secKill) {
        this.secKill = secKill;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setStarted_at_timestamp(long started_at_timestamp) {
        this.started_at_timestamp = started_at_timestamp;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSteamEvaluate(CommunityYelpData steamEvaluate) {
        this.steamEvaluate = steamEvaluate;
    }

    /**
     * Cash or point support must be set for parseSkuTrackTagValue to return anything but 0.
     */
    public void setSupportCash(boolean supportCash) {
        this.supportCash = supportCash;
    }

    public void setSupportPoint(boolean supportPoint) {
        this.supportPoint = supportPoint;
    }

    public void setTagList(List<TagTerm> tagList) {
        this.tagList = tagList;
    }

    public void setUserSkuState(String userSkuState) {
        this.userSkuState = userSkuState;
    }

    public void setmRealName(String mRealName) {
        this.mRealName = mRealName;
    }
}
