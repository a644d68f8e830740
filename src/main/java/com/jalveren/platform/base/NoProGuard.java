package com.jalveren.platform.base;

/**
 * 标记接口：实现类不参与混淆
 */
public interface NoProGuard {
}
