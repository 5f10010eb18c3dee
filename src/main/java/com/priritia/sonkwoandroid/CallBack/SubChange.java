package com.priritia.sonkwoandroid.CallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide notice board for changes the mine page shows: a new points balance (scoringMsg) and "user data
 * changed" (updateUserInfoMsg). Setting a value passes it to every attached listener.
 */
public class SubChange {

    private static final SubChange INSTANCE = new SubChange();

    private final List<ScoreListener> scoreListeners = new ArrayList<>();
    private final List<UpdateUserInfoListener> updateUserInfoListeners = new ArrayList<>();
    private Object scoringMsg;
    private boolean updateUserInfoMsg;

    public static SubChange get() {
        return INSTANCE;
    }

    public void attachScoring(ScoreListener listener) {
        if (!scoreListeners.contains(listener)) scoreListeners.add(listener);
    }

    public void attachUpdateUserInfo(UpdateUserInfoListener listener) {
        if (!updateUserInfoListeners.contains(listener)) updateUserInfoListeners.add(listener);
    }

    public Object getScoringMsg() {
        return scoringMsg;
    }

    public void setScoringMsg(Object scoringMsg) {
        this.scoringMsg = scoringMsg;
        for (ScoreListener l : new ArrayList<>(scoreListeners)) l.updateScore(scoringMsg);
    }

    public boolean getUpdateUserInfoMsg() {
        return updateUserInfoMsg;
    }

    public void setUpdateUserInfoMsg(boolean updateUserInfoMsg) {
        this.updateUserInfoMsg = updateUserInfoMsg;
        for (UpdateUserInfoListener l : new ArrayList<>(updateUserInfoListeners)) l.update(updateUserInfoMsg);
    }
}
