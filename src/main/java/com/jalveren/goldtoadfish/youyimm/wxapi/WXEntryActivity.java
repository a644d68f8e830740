package com.jalveren.goldtoadfish.youyimm.wxapi;

import com.quickgamesdk.activity.QGWXEntryActivity;

/**
 * <p>本类为微信回调接收类</p>
 * <p>ps：不能修改路径及类名</p>
 */
public class WXEntryActivity extends QGWXEntryActivity {
}
