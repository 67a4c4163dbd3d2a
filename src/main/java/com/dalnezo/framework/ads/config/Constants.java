/*
 * Holds the app's fixed settings in nested interfaces: stored-preference keys, default values, ad
 * placement IDs, pay goods and one control flag. Interface fields are implicitly public static
 * final. The strings and primitives are compile-time constants that are copied into each class
 * that uses them, so callers must be recompiled when one changes. SplashActivity reads
 * ConfigureKey.IS_SHOW_AD and AdsCsjParam.SPLASH_POS_ID from here.
 */
package com.dalnezo.framework.ads.config;

public final class Constants {
    public interface AdsParam {
        String APK_CHANNEL = "cq10000268";
    }

    /**
     * These are lookup keys, not values: each names an entry in stored settings, and
     * SplashActivity reads IS_SHOW_AD through SettingSp to decide whether to request a splash ad
     * at all.
     */
    public interface ConfigureKey {
        String APP_ID = "vivo_app_id";
        String APP_TITLE = "app_title";
        String APP_DESC = "app_desc";
        String MEDIA_ID = "vivo_media_id";
        String SERVER_URL = "server_url";
        String BANNER_POSITION_ID = "bposition";
        String SPLASH_POSITION_ID = "sposition";
        String INTERSTITIAL_POSITION_ID = "ipositions";
        String VIDEO_POSITION_ID = "vpositions";
        String NATIVE_POSITION_ID = "native_position_id";
        String BANNER_AD_TIME = "banner_ad_time";
        String SPLASH_AD_TIME = "splash_ad_time";
        String SPLASH_ORIENTATION = "splash_orientation";
        /** 多个开屏时轮流显示开屏的次数*/
        String SWITCH_SPLASH_COUNT = "switch_splash_count";
        String IS_SHOW_AD = "is_show_ad";
    }

    public interface ControlParam{
        /**
         * A compile-time true, so any branch that tests it is fixed when the code is built.
         */
        boolean IS_ANTI_ADDICTION = true;//是否开启防沉迷
    }

    /**
     * Default values sit beside the ConfigureKey entries, but the names do not all match one to
     * one, e.g. INTERSTITIAL_POSITION_ID_1 and _2 against a single INTERSTITIAL_POSITION_ID key.
     */
    public interface DefaultConfigValue {
        String APK_CHANNEL = "";
        String APP_TITLE = "";
        String APP_DESC = "";
        String MEDIA_ID = "";
        String BANNER_POSITION_ID = "";
        String SPLASH_POSITION_ID = "";
        String INTERSTITIAL_POSITION_ID_1 = "";
        String INTERSTITIAL_POSITION_ID_2 = "";
        String VIDEO_POSITION_ID_1 = "";
        String VIDEO_POSITION_ID_2 = "";
        String NATIVE_POSITION_ID = "";
        String SERVER_URL = "";

        int BANNER_WIDTH = 266;
        int BANNER_HEIGHT = 67;
        /**
         * 30 * 1000 gives 30000, a millisecond value, while BANNER_AD_TIME and SPLASH_AD_TIME
         * below are plain numbers (15 and 3) whose unit the code here does not show.
         */
        int BANNER_CAROUSEL_TIME = 30 * 1000;
        int BANNER_AD_TIME = 15;
        int SPLASH_AD_TIME = 3;
    }

    /** 广点通广告ID*/
    public interface AdsGdtParam{
        //广告设置中会用到的参数，请按需声明
        String PLAY_MUTE = "mute";
        String MAX_VIDEO_DURATION = "maxVideoDuration";
        String MIN_VIDEO_DURATION = "minVideoDuration";
        String DETAIL_PAGE_MUTED = "detail_page_muted";
        String NONE_OPTION = "none_option";
        String ENABLE_USER_CONTROL = "enable_user_control";
        String ENABLE_DETAIL_PAGE = "enable_detail_page";
        String NEED_COVER = "need_cover";
        String NEED_PROGRESS = "need_progress";

        int VIDEO_DURATION_SETTING_MAX = 10;
        int VIDEO_DURATION_SETTING_MIN = 5;
        String PLAY_NETWORK = "network";

        String APPID = "YOUR_GDT_APP_ID";
        String SPLASH_POS_ID = "1071713998736577";
        String BANNER_POS_ID = "1071314928238643";
        String INTERTERISTAL_POS_ID = "4031118938039656";
        String FULLSCREEN_VIDEO_POS_ID = "7011316988731667";
        String REWARD_VIDEO_POS_ID = "5041519918435670";
        String SPLASH_VIDEO_POS_ID = "";
    }

    /**
     * GOODS_INFO and GOODS_PRICE are parallel arrays matched by index: the first item pairs with
     * price 1 and the sixth with 100. Both hold six entries and must keep the same length and
     * order. An array field in an interface is a final reference, but its elements can still be
     * changed at runtime.
     */
    public interface PayConfigValue {
        //默认配置虚拟商品
        String[] GOODS_INFO = new String[] {"充值100钻石", "充值500钻石","充值1000钻石","充值3000钻石","充值5000钻石","充值10000钻石"};

        //默认配置计费点，顺序必须和虚拟商品一致
        int[] GOODS_PRICE = new int[]  {1,5,10,30,50,100};

        String CP_ID  = "";

        String APP_ID  = "";

        String APP_KEY  = "";

    }

    /** 穿山甲广告ID*/
    public interface AdsCsjParam{
        /** 穿山甲开屏广告id*/
        String SPLASH_POS_ID = "887344262";
        /** 穿山甲banner广告代码位id*/
        String BANNER_POS_ID = "945298605";
        /** 穿山甲全屏广告id*/
        String FULLSCREEN_VIDEO_1 = "945298612";
        /** 穿山甲插屏广告id*/
        String INTERSTITIAL_1 = "945298610";
        /** 穿山甲激励视频广告id*/
        String REWARD_VIDEO_1 = "945298614";
        /** 广告MEDIA_ID*/
        String MEDIA_ID = "YOUR_CSJ_MEDIA_ID";

        /**
         * Float sizes for the banner express view, 600 by 55, kept apart from the int BANNER_WIDTH
         * and BANNER_HEIGHT defaults of 266 by 67.
         */
        float BANNER_EXPRESS_VIEW_WIDTH = 600;
        float BANNER_EXPRESS_VIEW_HEIGHT = 55;
    }

     /** 华为联运参数*/
    public interface HuaweiUnionParam{
         //商户ID
        String CP_ID  = "";
        //应用ID
        String APP_ID  = "";
        //应用私钥
        String GAME_PRIVATE_KEY  = "";
        //应用公钥
        String GAME_PUBLIC_KEY  = "";
    }
}
