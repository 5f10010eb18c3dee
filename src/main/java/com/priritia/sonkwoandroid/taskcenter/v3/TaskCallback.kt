/*
 * Joins the callback interfaces of the task center views, header and dialogs into one type, so
 * that a single implementer can receive events from all of them and be handed to each of these
 * components.
 */
package com.priritia.sonkwoandroid.taskcenter.v3

import com.priritia.sonkwoandroid.taskcenter.active.NewUserLoginDailyRewardFinalSelectionDialog
import com.priritia.sonkwoandroid.taskcenter.active.NewUserLoginDailyRewardReceiveSuccessDialog
import com.priritia.sonkwoandroid.taskcenter.active.NewUserLoginDailyRewardSectionView
import com.priritia.sonkwoandroid.taskcenter.active.NewUserLoginDailySupConfirmDialog
import com.priritia.sonkwoandroid.taskcenter.v3.ui.NoviceTaskDialog
import com.priritia.sonkwoandroid.taskcenter.v3.ui.NoviceTaskHeader
import com.priritia.sonkwoandroid.taskcenter.v3.ui.TaskCenterTopView
import com.priritia.sonkwoandroid.taskcenter.v3.ui.TaskItemView
import com.priritia.sonkwoandroid.taskcenter.v3.ui.TaskJoinLimitationDialog

/**
 * Declares no members of its own; an implementer must supply every member that the nine inherited
 * Callback interfaces leave abstract.
 */
interface TaskCallback : TaskCenterTopView.Callback, TaskItemView.Callback,
    NoviceTaskDialog.Callback, TaskJoinLimitationDialog.Callback,
    NewUserLoginDailyRewardSectionView.Callback, NewUserLoginDailyRewardReceiveSuccessDialog.Callback,
    NewUserLoginDailySupConfirmDialog.Callback, NewUserLoginDailyRewardFinalSelectionDialog.Callback,
    NoviceTaskHeader.Callback
