/*
 * Carries the data for a product detail section: current and original price and points, the chosen
 * SKU and its amount, the SKU list, a check map, the delivery method, intro text and title, and a
 * RoundProductSku. It only stores values, and no getter or setter converts, validates or derives
 * anything, so callers must fill the fields before reading them.
 */
package com.obnotro.common.bean;

import com.obnotro.common.bean.skumodel.SKUInfo;

import java.util.List;
import java.util.Map;

public class DetailRoundIntroProviderBean {

    private Map<Integer, String> checkMap;
    private List<SKUInfo> listSkuModel;
    /**
     * Both nowAmount and skuAmount are plain ints, so an unset amount reads as 0 and cannot be
     * told apart from a real zero.
     */
    private int nowAmount;
    /**
     * Prices and points are kept as Strings exactly as set. Nothing here parses them, so
     * formatting and numeric checks belong to the caller.
     */
    private String nowPoint;
    private String nowPrice;
    private String orgPoint;
    private String orgPrice;
    private String proIntroduceStr;
    private String sendMethod;
    private int skuAmount;
    private String skuId;
    /**
     * The getter is isPoint() and the setter is setPoint(), so bean-style tools see this as a
     * property named point, not isPoint. An unset value is false.
     */
    private boolean isPoint;
    private RoundProductSku roundProductSku;

    private String productIntroduceTitle;

    public Map<Integer, String> getCheckMap() {
        return checkMap;
    }

    public List<SKUInfo> getListSkuModel() {
        return listSkuModel;
    }

    public int getNowAmount() {
        return nowAmount;
    }

    public String getNowPoint() {
        return nowPoint;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public String getOrgPoint() {
        return orgPoint;
    }

    public String getOrgPrice() {
        return orgPrice;
    }

    public String getProIntroduceStr() {
        return proIntroduceStr;
    }

    public String getProductIntroduceTitle() {
        return productIntroduceTitle;
    }

    public RoundProductSku getRoundProductSku() {
        return roundProductSku;
    }

    public String getSendMethod() {
        return sendMethod;
    }

    public int getSkuAmount() {
        return skuAmount;
    }

    public String getSkuId() {
        return skuId;
    }

    public boolean isPoint() {
        return isPoint;
    }

    public void setCheckMap(Map<Integer, String> checkMap) {
        this.checkMap = checkMap;
    }

    public void setListSkuModel(List<SKUInfo> listSkuModel) {
        this.listSkuModel = listSkuModel;
    }

    public void setNowAmount(int nowAmount) {
        this.nowAmount = nowAmount;
    }

    public void setNowPoint(String nowPoint) {
        this.nowPoint = nowPoint;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public void setOrgPoint(String orgPoint) {
        this.orgPoint = orgPoint;
    }

    public void setOrgPrice(String orgPrice) {
        this.orgPrice = orgPrice;
    }

    public void setPoint(boolean point) {
        isPoint = point;
    }

    public void setProductIntroduceTitle(String productIntroduceTitle) {
        this.productIntroduceTitle = productIntroduceTitle;
    }

    public void setProIntroduceStr(String proIntroduceStr) {
        this.proIntroduceStr = proIntroduceStr;
    }

    public void setRoundProductSku(RoundProductSku roundProductSku) {
        this.roundProductSku = roundProductSku;
    }

    public void setSendMethod(String sendMethod) {
        this.sendMethod = sendMethod;
    }

    public void setSkuAmount(int skuAmount) {
        this.skuAmount = skuAmount;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
