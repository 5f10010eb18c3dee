/*
 * Task represents a task-center task and extends HttpResponse; it is also Parcelable, so it can be
 * passed between Android components. writeToParcel writes every field in one fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order. Each nullable Int and the
 * nullable topic list are preceded by an int presence flag. Lists are preceded by their size. The
 * isCompleted and achieveCount getters derive status from isAchieve and taskAttribute, so both
 * parcel methods must be edited together whenever a field changes.
 */
package com.priritia.sonkwoandroid.taskcenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

//necessaryBindType 必做和限制任务的关联ID的类型 1分组 2评测 3标签 4游戏 5任务分类
//limitBindType 或的关联ID
//limitSkuType 限制游戏类型 0所有 1游戏 2DLC 3捆绑包
//taskType 1分组 2评测 3话题攻略 4游戏 5等级 6签到 7收藏 8老头环灾厄降临
//taskAttribute 任务属性 1一次性任务 2每日任务
data class Task(
        val dayLimit: Int? = null,  //	number	每日最多领取次数限制，未设置则不限制
        val description: String,  //	string	描述
        val endTime: Long,  //    number	结束时间，时间戳
        val generalTaskId: Int,  //	number	常规任务ID
        val id: Int,  //	number	ID
        val isAchieve: Int,  //	number	是否完成任务 1是 2否
        val limitBindType: String,  //	string	必做或限制任务的关联ID类型
        val limitGroupIds: List<LimitGroupId>,  //	array	限做的组ID
        val limitPostIds: List<LimitPostId>,  //	array	限做的评测ID
        val limitPostTags: List<LimitPostTag>,  //	array	限做的评测标签
        val limitSkuIds: List<LimitSkuId>,  //	array	限做的商品Id
        val limitPostTopicIds: List<LimitPostTopicId>? = null,  //	array	限做的话题ID
        val limitSkuType: Int,  //	number	限做的商品类型
        val limitPostRateLevels: List<String>? = null,
        val maximumAccountLevel: Int,  //	number	注册账户最大的社区等级
        val minimumAccountLevel: Int,  //	number	注册账户最小的社区等级
        val name: String,  //	string	任务名称
        val necessaryBindType: String,  //	string	必做的关联ID类型
        val registerEndTime: Long,  //	number	注册结束时间，时间戳
        val registerStartTime: Long,  //	number	注册开始时间，时间戳
        val startTime: Long,  //	number	起始时间，时间戳
        val taskAttribute: Int,  //	number	任务属性
        val taskParameter: String? = null,  //    string	任务参数
        val taskType: Int,  //	number	1分组 2评测 3话题攻略 4游戏 5等级 6签到 7收藏 8老头环灾厄降临
        val allAchieveCount: Int? = null,  //	number	一次性任务达成数,注意此字段仅在 taskAttribute 为 1 时生效
        val todayAchieveCount: Int? = null,  //    number	每日任务达成数
        val limitStayPage: String? = null // 首页:home
) : HttpResponse(), Parcelable {
    //一次性任务是否完成
    val isCompleted: Boolean
        get() = isAchieve == 1

    //达成次数
    val achieveCount: Int
        get() {
            // A taskAttribute of 1 reads allAchieveCount, and any other value reads
            // todayAchieveCount, with null counting as 0. For example, taskAttribute 2 with
            // todayAchieveCount null yields 0, even if allAchieveCount is 5.
            return if (taskAttribute == 1) allAchieveCount ?: 0 else todayAchieveCount ?: 0
        }

    // Write order must mirror the read order in createFromParcel field for field. Adding, removing
    // or reordering one write shifts every later read and corrupts the rebuilt Task.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null dayLimit writes only a 0 flag. A value writes 1 followed by the value, so
        // dayLimit 3 becomes 1, 3, and a limit of 0 stays distinct from no limit.
        if (dayLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dayLimit)
        }
        parcel.writeString(description)
        parcel.writeLong(endTime)
        parcel.writeInt(generalTaskId)
        parcel.writeInt(id)
        parcel.writeInt(isAchieve)
        parcel.writeString(limitBindType)
        // Each list is written as its size followed by each element's own writeToParcel. The
        // reader uses the size to know how many elements to consume, and an empty list writes just
        // 0.
        parcel.writeInt(limitGroupIds.size)
        limitGroupIds.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(limitPostIds.size)
        limitPostIds.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(limitPostTags.size)
        limitPostTags.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(limitSkuIds.size)
        limitSkuIds.forEach {
            it.writeToParcel(parcel, flags)
        }
        // The flag keeps null distinct from empty. Null writes 0, while an empty list writes 1, 0.
        if (limitPostTopicIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(limitPostTopicIds.size)
            limitPostTopicIds.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(limitSkuType)
        // writeStringList accepts a null list, and the paired createStringArrayList returns null
        // in that case, so no separate flag is needed here.
        parcel.writeStringList(limitPostRateLevels)
        parcel.writeInt(maximumAccountLevel)
        parcel.writeInt(minimumAccountLevel)
        parcel.writeString(name)
        parcel.writeString(necessaryBindType)
        parcel.writeLong(registerEndTime)
        parcel.writeLong(registerStartTime)
        parcel.writeLong(startTime)
        parcel.writeInt(taskAttribute)
        // taskParameter may be null; writeString stores the null and readString returns it.
        parcel.writeString(taskParameter)
        parcel.writeInt(taskType)
        // Both achieve counts use the same 0/1 presence flag as dayLimit.
        if (allAchieveCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(allAchieveCount)
        }
        if (todayAchieveCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(todayAchieveCount)
        }
        parcel.writeString(limitStayPage)
    }

    companion object CREATOR : Parcelable.Creator<Task> {
        override fun createFromParcel(parcel: Parcel): Task {
            // The flag is read first, and the value is read only when the flag is non-zero,
            // matching the write side.
            val dayLimit = if (parcel.readInt() == 0) null else parcel.readInt()
            // The value written here came from a non-null field, so a parcel produced by
            // writeToParcel never yields null. Any other parcel makes !! throw.
            val description = parcel.readString()!!
            val endTime = parcel.readLong()
            val generalTaskId = parcel.readInt()
            val id = parcel.readInt()
            val isAchieve = parcel.readInt()
            val limitBindType = parcel.readString()!!

            val limitGroupIds = mutableListOf<LimitGroupId>()
            // The single size variable is reused for each of the following lists. Each loop
            // creates elements through that element type's CREATOR, which must consume exactly
            // what its writeToParcel produced.
            var size = parcel.readInt()
            for (index in 0 until size) {
                limitGroupIds.add(LimitGroupId.CREATOR.createFromParcel(parcel))
            }

            val limitPostIds = mutableListOf<LimitPostId>()
            size = parcel.readInt()
            for (index in 0 until size) {
                limitPostIds.add(LimitPostId.CREATOR.createFromParcel(parcel))
            }

            val limitPostTags = mutableListOf<LimitPostTag>()
            size = parcel.readInt()
            for (index in 0 until size) {
                limitPostTags.add(LimitPostTag.CREATOR.createFromParcel(parcel))
            }

            val limitSkuIds = mutableListOf<LimitSkuId>()
            size = parcel.readInt()
            for (index in 0 until size) {
                limitSkuIds.add(LimitSkuId.CREATOR.createFromParcel(parcel))
            }

            var limitPostTopicIds: MutableList<LimitPostTopicId>? = null
            // The writer only emits 0 or 1 here, and a present list is followed by its size and
            // elements.
            if (parcel.readInt() != 0) {
                limitPostTopicIds = mutableListOf()
                size = parcel.readInt()
                for (index in 0 until size) {
                    limitPostTopicIds.add(LimitPostTopicId.CREATOR.createFromParcel(parcel))
                }
            }

            val limitSkuType = parcel.readInt()
            val limitPostRateLevels = parcel.createStringArrayList()
            val maximumAccountLevel = parcel.readInt()
            val minimumAccountLevel = parcel.readInt()
            val name = parcel.readString()!!
            val necessaryBindType = parcel.readString()!!
            val registerEndTime = parcel.readLong()
            val registerStartTime = parcel.readLong()
            val startTime = parcel.readLong()
            val taskAttribute = parcel.readInt()
            val taskParameter = parcel.readString()
            val taskType = parcel.readInt()
            val allAchieveCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val todayAchieveCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val limitStayPage = parcel.readString()
            // The arguments are positional, so they must follow the constructor's declaration
            // order. In particular, limitPostTopicIds sits between limitSkuIds and limitSkuType,
            // even though it is written after the four required lists.
            return Task(dayLimit, description, endTime, generalTaskId, id, isAchieve, limitBindType, limitGroupIds, limitPostIds, limitPostTags, limitSkuIds, limitPostTopicIds, limitSkuType,
                    limitPostRateLevels, maximumAccountLevel, minimumAccountLevel, name, necessaryBindType, registerEndTime, registerStartTime, startTime, taskAttribute, taskParameter, taskType,
                    allAchieveCount, todayAchieveCount, limitStayPage)
        }

        /**
         * Required by Parcelable.Creator for typed arrays. The slots start as null.
         */
        override fun newArray(size: Int): Array<Task?> {
            return arrayOfNulls(size)
        }
    }

    // Returning 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }
}
