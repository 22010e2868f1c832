/*
 * Holds the string keys and integer codes used to build data reports: top-level field names, DAU
 * and upload field names, command names and IDs, module IDs, DAU event IDs, an SDK ID and upload
 * event IDs. The class has no methods and uses none of these values itself. Every field is public
 * static and not final, so any code can reassign one at runtime, and every later reader of that
 * field sees the new value.
 */
package com.tencent.qcloud.dr;

public class TXDRDef {
    //DR top key
    public static String DR_KEY_MODULE_ID = "u32_module_id";    //eg 48
    /**
     * The names below are keys, not values; the trailing examples show what kind of value is meant
     * to sit under each key.
     */
    public static String DR_KEY_STREAMURL = "str_stream_url";
    public static String DR_KEY_PLATFORM = "platform";          //eg ios\android
    public static String DR_KEY_SDK_VER  = "sdk_version";       //eg 1-0-0.0001
    public static String DR_KEY_BIZ_ID = "biz_id";
    public static String DR_KEY_APP_ID = "app_id";
    public static String DR_KEY_DEV_TYPE    = "dev_type";       //eg ios: iphone,ipad\android samsung s6,redmi note3
    public static String DR_KEY_NET_TYPE    = "net_type";       //2-4G 3-WIFI 5-UNKNOWN
    public static String DR_KEY_DEV_ID      = "dev_id";
    public static String DR_KEY_DEV_UUID    = "dev_uuid";
    public static String DR_KEY_APP_NAME    = "app_name";
    public static String DR_KEY_APP_VER     = "app_verion";
    public static String DR_KEY_SYS_VER     = "sys_verion";
    public static String DR_BUNDLE_ID       = "bundle_id";
    public static String DR_KEY_MAC_ADDR = "mac_addr";
    public static String DR_KEY_EVT_COMM   = "evt_comm";
    public static String DR_KEY_SDK_ID = "sdk_id";
    //DAU
    public static String DR_KEY_DAU_MODULE_ID = "event_id";
    /**
     * DR_KEY_DAU_MODULE_ID above holds the string "event_id" despite its name, and err_code,
     * err_info and event_id here are identical to the upload keys below, so DAU and upload reports
     * share these three field names.
     */
    public static String DR_KEY_DAU_ERR_CODE = "err_code";
    public static String DR_KEY_DAU_ERR_INFO = "err_info";
    public static String DR_KEY_DAU_EXT = "ext";
    //UPLOAD DR KEY
    public  static  String DR_KEY_UPLAOD_EVENT_ID = "event_id";
    /**
     * Only file_size, up_usetime and up_ip are unique to upload reports; the first three upload
     * keys repeat the DAU strings exactly.
     */
    public  static  String DR_KEY_UPLAOD_ERR_CODE = "err_code";
    public  static  String DR_KEY_UPLAOD_ERR_INFO = "err_info";
    public  static  String DR_KEY_UPLOAD_FILE_SIZE = "file_size";
    public  static  String DR_KEY_UPLOAD_UP_USE_TIME = "up_usetime";
    public  static  String DR_KEY_UPLOAD_UP_ip = "up_ip";
    //DR 命令字
    public static  String COMMAND_ID_COMMENT_UGC_UPLOAD_40401 = "ugc_upload";
    /**
     * Each command string pairs with a numeric ID, and the number in its constant name is that ID:
     * ugc_upload goes with COMMAND_ID_UGC_UPLOAD = 40401, DAU with COMMAND_ID_DAU = 49999.
     */
    public static  String COMMAND_ID_COMMENT_DAU_49999 = "DAU";
    //DR 命令字ID的枚举
    //直播
    public static int COMMAND_ID_40001 = 40001;
    /**
     * Command IDs are grouped by their hundreds: 400xx, 401xx, 402xx, 403xx and 404xx each form
     * one group, with the last digits telling members of a group apart.
     */
    public static int COMMAND_ID_40000 = 40000;
    public static int COMMAND_ID_40002 = 40002;
    public static int COMMAND_ID_40003 = 40003;
    //直播推流
    public static int COMMAND_ID_40101 = 40101;
    public static int COMMAND_ID_40100 = 40100;
    public static int COMMAND_ID_40102 = 40102;
    //直播播放
    public static int COMMAND_ID_40201 = 40201;
    public static int COMMAND_ID_40200 = 40200;
    public static int COMMAND_ID_40202 = 40202;
    //点播
    public static int COMMAND_ID_VOD_ACTION_DR = 40301;
    //音视频上传
    public static int COMMAND_ID_UGC_UPLOAD = 40401;
    //DAU
    public static int COMMAND_ID_DAU = 49999;
    //module_id
    public static int MODULE_PPSERVER = 1000;  //直播导播台
    /**
     * Module IDs run from 1000 to 1011 with no gaps, one per module.
     */
    public static int MODULE_UPLOAD = 1001;    //直播上麦
    public static int MODULE_STREAM_PROCESS = 1002; //直播流处理
    public static int MODULE_CONTROLLER = 1003;  //直播app
    public static int MODULE_PUSH_SDK = 1004;   //推流 SDK
    public static int MODULE_PLAYER_SDK = 1005; //播放 SDK
    public static int MODULE_TEG_UPLOAD = 1006; //上传
    public static int MODULE_LIVE_CODEC = 1007; //编码器
    public static int MODULE_DC = 1008;        //数据中心
    public static int MODULE_CDN = 1009;         //CDN
    public static int MODULE_VOD_PLAYER_SDK = 1010;    //点播播放器
    public static int MODULE_VOD_ACTION_PLAYER_SDK = 1011; //点播qq多媒体播放器

    //DAU 上报事件ID 以1000开始
    public static int DR_DAU_EVENT_ID_LINK_MIC= 1001; //连麦
    /**
     * DAU event IDs overlap the module IDs numerically, e.g. 1001 is both MODULE_UPLOAD and
     * DR_DAU_EVENT_ID_LINK_MIC, so a bare number only has meaning alongside the key it was sent
     * under.
     */
    public static int DR_DAU_EVENT_ID_UGC_PUSH_RECORD= 1002; //短视频录制
    public static int DR_DAU_EVENT_ID_UGC_PLAY_RECORD = 1003; //短视频编辑播放
    public static int DR_DAU_EVENT_ID_UGC_CUT = 1004; //短视频剪切符
    public static int DR_DAU_EVENT_ID_UGC_JOIN = 1005; //短视频拼接
    public static int DR_DAU_EVENT_ID_UGC_PUBLISH = 1006; //短视频发布
    public static int DR_DAU_EVENT_ID_REVERB = 1007; //混响
    /**
     * The sequence skips 1008 and the last three IDs jump to 1997–1999, so these IDs cannot be
     * treated as one contiguous range.
     */
    public static int DR_DAU_EVENT_ID_EYE_SCALE = 1009; //大眼
    public static int DR_DAU_EVENT_ID_FACE_SCALE = 1010; //瘦脸
    public static int DR_DAU_EVENT_ID_FILTER = 1011; //滤镜
    public static int DR_DAU_EVENT_ID_GREEN_SCREEN = 1012; //绿屏
    public static int DR_DAU_EVENT_ID_MOTION_TMPL = 1013; //动效
    public static int DR_DAU_EVENT_ID_SCREEN_CAPTURE = 1014; //屏幕采集
    public static int DR_DAU_EVENT_ID_VOD_PLAY = 1997; //点播
    public static int DR_DAU_EVENT_ID_LIVE_PLAY = 1998; //直播播放
    public static int DR_DAU_EVENT_ID_LIVE_PUSH = 1999; //直播推流

    //平台定义常量
    public static int DR_SDK_ID_RTMPSDK = 1;

    //上传事件ID
    public static int UPLOAD_EVENT_ID_REQUEST_UPLOAD = 1;
    /**
     * These values 1 to 3 also overlap DR_SDK_ID_RTMPSDK's value of 1; they are told apart only by
     * the key they are reported under.
     */
    public static int UPLOAD_EVENT_ID_UPLOAD = 2;
    public static int UPLOAD_EVENT_ID_UPLOAD_RESULT = 3;
}
