package com.priritia.sonkwoandroid.CallBack;

/**
 * Process-wide holder of the "user info needs updating" flag that the cart, payment and wallet
 * screens set after an order is paid.
 */
public class SubChange {
    private static final SubChange INSTANCE = new SubChange();

    private boolean updateUserInfoMsg;

    public static SubChange get() {
        return INSTANCE;
    }

    public boolean getUpdateUserInfoMsg() {
        return updateUserInfoMsg;
    }

    public void setUpdateUserInfoMsg(boolean updateUserInfoMsg) {
        this.updateUserInfoMsg = updateUserInfoMsg;
    }
}
