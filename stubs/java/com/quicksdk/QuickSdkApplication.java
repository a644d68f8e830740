/* Stand-in for QuickSDK's application base class; it adds nothing to Application here. */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
