/* Stand-in for QuickSDK's logout notifier (a sign-in service's callback). */
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
