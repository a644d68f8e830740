/* Stand-in for QuickSDK's WeChat callback activity; with no WeChat here it closes at once. */
package com.quickgamesdk.activity;

import android.app.Activity;
import android.os.Bundle;

public class QGWXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
