/* Stand-in for QuickSDK's init notifier (a sign-in service's callback). */
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
