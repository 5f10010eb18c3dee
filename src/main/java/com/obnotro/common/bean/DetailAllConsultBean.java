/*
 * Wraps a single ConsultData value together with a position number, both open to reading and
 * replacing.
 */
package com.obnotro.common.bean;

public class DetailAllConsultBean {

    public DetailAllConsultBean() {
    }

    /**
     * Starts at 5. dataList stays null until set.
     */
    private int position=5;
    private ConsultData dataList;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ConsultData getDataList() {
        return dataList;
    }

    public void setDataList(ConsultData dataList) {
        this.dataList = dataList;
    }
}
