/*
 * Stand-in for QuickSDK's User service (sign-in). Login signs in only the user that a test's own
 * call gave it (setLoginUser); otherwise it answers cancel, as a person who closes the login screen.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {
    private static final User instance = new User();
    private UserInfo loginUser;

    public static User getInstance() {
        return instance;
    }

    /** The user the next logins sign in; null makes them cancel. */
    public void setLoginUser(UserInfo userInfo) {
        loginUser = userInfo;
    }

    public void login(Activity activity) {
        if (loginUser != null) {
            QuickSDK.getInstance().getLoginNotifier().onSuccess(loginUser);
        } else {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        }
    }

    public void logout(Activity activity) {
        loginUser = null;
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.i(Sdk.TAG, "setGameRoleInfo " + isCreateRole + " " + roleInfo);
    }
}
