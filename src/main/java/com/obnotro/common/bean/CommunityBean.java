/*
 * Holds one community record as plain mutable state: a name, two counts, and lists of theme and
 * group items. Each is read and written through a matching getter and setter, with no checks
 * between them.
 */
package com.obnotro.common.bean;

import java.util.List;

public class CommunityBean {
    /**
     * Starts at 3 for every new instance, unlike the other ints, which start at zero.
     */
    private int position=3;
    private int groupAmount;
    private int themeAmount;
    /**
     * Both lists stay null until set, and the getters return the stored list itself, so changes
     * made through it show in this object.
     */
    private List<CommunityThemeListData> themeData;
    private List<CommunityGroupData> groupData;
    private String name;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getGroupAmount() {
        return groupAmount;
    }

    public void setGroupAmount(int groupAmount) {
        this.groupAmount = groupAmount;
    }

    public int getThemeAmount() {
        return themeAmount;
    }

    public void setThemeAmount(int themeAmount) {
        this.themeAmount = themeAmount;
    }

    public List<CommunityThemeListData> getThemeData() {
        return themeData;
    }

    public void setThemeData(List<CommunityThemeListData> themeData) {
        this.themeData = themeData;
    }

    public List<CommunityGroupData> getGroupData() {
        return groupData;
    }

    public void setGroupData(List<CommunityGroupData> groupData) {
        this.groupData = groupData;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
