/*
 * Holds a page of consult list items, a total count and a position value, all set and read through
 * plain accessors.
 */
package com.priritia.sonkwoandroid.common.bean;

import com.priritia.sonkwoandroid.community.kit.CommunityListItemData;

import java.util.List;

public class DetailAllConsultBean {
    private int position;
    private List<CommunityListItemData> dataList;
    private int totalCount;

    public DetailAllConsultBean(){
        // Preset to 5; it stays 5 unless setPosition changes it.
        position=5;
    }

    public List<CommunityListItemData> getDataList() {
        return dataList;
    }

    public int getPosition() {
        return position;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setDataList(List<CommunityListItemData> dataList) {
        this.dataList = dataList;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * This is the only setter for totalCount, under this spelling.
     */
    public void setTotalCont(int totalCount) {
        this.totalCount = totalCount;
    }
}
