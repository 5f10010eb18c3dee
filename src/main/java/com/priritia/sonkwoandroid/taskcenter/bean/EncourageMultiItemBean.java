/*
 * Holds one reward task row for a multi-type list adapter, which calls getItemType to choose its
 * layout. The item type is fixed at construction. Every other field is a mutable property with a
 * getter and setter and no validation. Implementing Serializable means the element types of the
 * three lists must also be serializable for Java serialization to succeed.
 */
package com.priritia.sonkwoandroid.taskcenter.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 悬赏task
 */
public class EncourageMultiItemBean implements MultiItemEntity, Serializable {
    /** 可以完成或领取， 并且可显示领取按钮 */
    public static final int state1 = 1;
    /** 悬赏ID */
    private int encourageId = -1;
    /** 悬赏名称*/
    private String encourageTitle = "";
    /** 悬赏条件*/
    private String encourageCondition = "";
    /** 悬赏开始时间*/
    private String encourageStartTime = "";
    /** 悬赏结束时间*/
    private String encourageEndTime = "";
    /** 悬赏领取次数 0-无限次*/
    private int encourageTimes = 0;
    /** 0-活动完成领取，1-实时领取，2-活动结束后一次性领取*/
    private int completeType = 0;
    /** 0-任务未开始，1-可以完成或领取，并且可显示领取按钮，2-不可领取，已完成 */
    private int encourageBtnState = 0;
    /** 子任务单数组 */
    private List<ChildTaskBean> childTask = new ArrayList<>();
    /** 子任务领取记录 */
    private List<RewardRecord> encourageRecords;
    /** 可领取的奖励ids */
    private List<Integer> couldGetRewardIds;
    /**
     * Set only in the constructor and returned by getItemType; because it is final, an item cannot
     * switch layouts after it is created.
     */
    private final int itemType;

    public EncourageMultiItemBean(int itemType) {
        this.itemType = itemType;
    }
    /**
     * The adapter reads this value to pick which registered layout renders the row.
     */
    @Override
    public int getItemType() {
        return this.itemType;
    }

    public int getEncourageId() {
        return encourageId;
    }

    public String getEncourageTitle() {
        return encourageTitle;
    }

    public String getEncourageCondition() {
        return encourageCondition;
    }

    public String getEncourageStartTime() {
        return encourageStartTime;
    }

    public String getEncourageEndTime() {
        return encourageEndTime;
    }

    /**
     * Per the field comment, 0 means unlimited claims, so a check such as "claimed < times" must
     * treat 0 as a special case.
     */
    public int getEncourageTimes() {
        return encourageTimes;
    }

    public int getCompleteType() {
        return completeType;
    }

    public int getEncourageBtnState() {
        return encourageBtnState;
    }

    public List<ChildTaskBean> getChildTask() {
        return childTask;
    }

    /**
     * Unlike childTask, which starts as an empty list, encourageRecords has no initial value, so
     * this returns null until it is set.
     */
    public List<RewardRecord> getEncourageRecords() {
        return encourageRecords;
    }

    /**
     * Like encourageRecords, this returns null until setCouldGetRewardIds is called.
     */
    public List<Integer> getCouldGetRewardIds() {
        return couldGetRewardIds;
    }

    public void setEncourageId(int encourageId) {
        this.encourageId = encourageId;
    }

    public void setEncourageTitle(String encourageTitle) {
        this.encourageTitle = encourageTitle;
    }

    public void setEncourageCondition(String encourageCondition) {
        this.encourageCondition = encourageCondition;
    }

    public void setEncourageStartTime(String encourageStartTime) {
        this.encourageStartTime = encourageStartTime;
    }

    public void setEncourageEndTime(String encourageEndTime) {
        this.encourageEndTime = encourageEndTime;
    }

    public void setEncourageTimes(int encourageTimes) {
        this.encourageTimes = encourageTimes;
    }

    public void setCompleteType(int completeType) {
        this.completeType = completeType;
    }

    /**
     * Accepts any int. The field comment documents only 0, 1 and 2, and state1 names the value 1.
     */
    public void setEncourageBtnState(int encourageBtnState) {
        this.encourageBtnState = encourageBtnState;
    }

    /**
     * Stores the reference as given, so passing null replaces the empty default list with null.
     */
    public void setChildTask(List<ChildTaskBean> childTask) {
        this.childTask = childTask;
    }

    public void setEncourageRecords(List<RewardRecord> encourageRecords) {
        this.encourageRecords = encourageRecords;
    }

    public void setCouldGetRewardIds(List<Integer> couldGetRewardIds) {
        this.couldGetRewardIds = couldGetRewardIds;
    }
}
