package com.dalnezo.framework.ads;

/**
 * 广告接口，由游戏的Activity实现
 */
public interface YmsdkInterface {
}
