package com.obnotro.common.bean;

/**
 * The after-sale service text of a round (peripheral) product, shown below its introduction.
 */
public class DetailRoundAfterServeBean {

    private String str;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
