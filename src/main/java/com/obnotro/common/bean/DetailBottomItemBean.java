package com.obnotro.common.bean;

public class DetailBottomItemBean {
    /**
     * A default slot of 6, unlike the 1 that DetailProviderBean uses, so each bean type has its
     * own position.
     */
    private int position = 6;
    private ShareInfoBean shareInfo;
    private String rcode = "";
    private double cpsMoney = 0;
    private boolean createCpsSuccess = false;
    private boolean hasCpsPermission = false;
    private String copyRight;

    public String getCopyRight() {
        return copyRight;
    }

    public double getCpsMoney() {
        return cpsMoney;
    }

    public int getPosition() {
        return position;
    }

    public String getRcode() {
        return rcode;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public boolean isCreateCpsSuccess() {
        return createCpsSuccess;
    }

    public boolean isHasCpsPermission() {
        return hasCpsPermission;
    }

    public void setCopyRight(String copyRight) {
        this.copyRight = copyRight;
    }

    public void setCpsMoney(double cpsMoney) {
        this.cpsMoney = cpsMoney;
    }

    public void setCreateCpsSuccess(boolean createCpsSuccess) {
        this.createCpsSuccess = createCpsSuccess;
    }

    public void setHasCpsPermission(boolean hasCpsPermission) {
        this.hasCpsPermission = hasCpsPermission;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRcode(String rcode) {
        this.rcode = rcode;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }
}
