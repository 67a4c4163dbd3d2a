package org.cocos2dx.javascript;

import com.dalnezo.framework.ads.activity.AbstractActivity;

/**
 * 游戏主Activity
 */
public class AppActivity extends AbstractActivity {
}
