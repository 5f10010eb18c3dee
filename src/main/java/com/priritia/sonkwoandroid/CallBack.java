package com.priritia.sonkwoandroid;

/**
 * Callback interfaces shared by the screens, and {@link SubChange}, which hands points and
 * user-info changes to the "mine" page that attached itself.
 */
public class CallBack {

    public interface ShowDialogListener {
        void hasShowDialog();

        void hasNotShowDialog();
    }

    public interface FinishActivityListener {
        void toFinish();
    }

    public interface DetailPageQuanSelecterListener {
        void selectId(int id);
    }

    public interface DetailPageQuanShowListener {
        void showListener();
    }

    public interface RefreshDetailPagerListener {
        void refresh();
    }

    public interface PostLikeListener {
        void toPostLike(Object item, int id, boolean like);
    }

    /**
     * T is chosen at each call; setScoringMsg passes its value as an Object.
     */
    public interface ScoreListener {
        <T> void updateScore(T score);
    }

    public interface UpdateUserInfoListener {
        void update(boolean needUpdateSteamInfo);
    }

    public static class SubChange {
        /**
         * One instance for the whole process, made when the class loads.
         */
        private static final SubChange INSTANCE = new SubChange();

        public static SubChange get() {
            return INSTANCE;
        }

        /**
         * One listener of each kind: attaching replaces the one before, and null detaches it.
         */
        private ScoreListener scoreListener;
        private UpdateUserInfoListener updateUserInfoListener;
        /**
         * The last value stays readable through the getters; attaching a listener does not replay
         * it.
         */
        private Object scoringMsg;
        private boolean updateUserInfoMsg;

        private SubChange() {
        }

        public void attachScoring(ScoreListener listener) {
            scoreListener = listener;
        }

        public void attachUpdateUserInfo(UpdateUserInfoListener listener) {
            updateUserInfoListener = listener;
        }

        public Object getScoringMsg() {
            return scoringMsg;
        }

        /** Stores the points value and passes it to the attached page. */
        public void setScoringMsg(Object scoringMsg) {
            this.scoringMsg = scoringMsg;
            // The value is stored even with no page attached.
            if (scoreListener != null) {
                scoreListener.updateScore(scoringMsg);
            }
        }

        public boolean getUpdateUserInfoMsg() {
            return updateUserInfoMsg;
        }

        /** Asks the attached page to reload the user's data; the flag says whether Steam data is reloaded too. */
        public void setUpdateUserInfoMsg(boolean updateUserInfoMsg) {
            this.updateUserInfoMsg = updateUserInfoMsg;
            if (updateUserInfoListener != null) {
                updateUserInfoListener.update(updateUserInfoMsg);
            }
        }
    }
}
