package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity, not the engine: the engine can't be had here.
 * It is a plain Activity, so the game shell runs without a renderer.
 */
public class Cocos2dxActivity extends Activity {
}
