/*
 * Holds the data for one community block: a name, counts and lists for themes and groups, and a
 * position value. It is filled through its setters and read through its getters, with no logic
 * between them.
 */
package com.priritia.sonkwoandroid.common.bean;

import com.obnotro.common.bean.CommunityGroupData;
import com.obnotro.common.bean.Consult;
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData;

import java.util.List;

public class CommunityBean {
    /**
     * Preset to 3 by the constructor; it keeps that value unless setPosition replaces it.
     */
    private int position;
    private String name;

    private int themeAmount;
    private int groupAmount;

    /**
     * The list setters store the reference they are given, so the getters return that same list
     * object, or null if it was never set.
     */
    private List<Consult> themeData;
    private List<CommunityListItemData> themePostData;
    private List<CommunityGroupData> groupData;

    public CommunityBean(){
        position=3;
    }

    public int getGroupAmount() {
        return groupAmount;
    }

    public List<CommunityGroupData> getGroupData() {
        return groupData;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public int getThemeAmount() {
        return themeAmount;
    }

    public List<Consult> getThemeData() {
        return themeData;
    }

    public List<CommunityListItemData> getThemePostData() {
        return themePostData;
    }

    public void setGroupAmount(int groupAmount) {
        this.groupAmount = groupAmount;
    }

    public void setGroupData(List<CommunityGroupData> groupData) {
        this.groupData = groupData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setThemeAmount(int themeAmount) {
        this.themeAmount = themeAmount;
    }

    public void setThemeData(List<Consult> themeData) {
        this.themeData = themeData;
    }

    public void setThemePostData(List<CommunityListItemData> themePostData) {
        this.themePostData = themePostData;
    }
}
