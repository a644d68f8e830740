package com.jalveren.fyplatform;

import com.selletia.sdk.impl.YouYiQuickApplication;

/**
 * Application base between GlobalApp and the channel's application.
 */
public class BaseApp extends YouYiQuickApplication {
}
