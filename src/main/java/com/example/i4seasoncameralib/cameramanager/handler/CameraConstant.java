package com.example.i4seasoncameralib.cameramanager.handler;

/**
 * Shared codes and settings. Fields without final are process-wide state, so a change made by any
 * caller is seen by every reader.
 */
public class CameraConstant {

    /**
     * Mutable shared value that starts at 1.0f. Any class can overwrite it.
     */
    public static float zooRratios = 1.0f;

    //证书家目录名称
    public static String LOCAL_LIC = "LOCAL_LIC";

    //生产随机id 的家目录 名称
    public static String RAMDOM_UUID = "RAMDOM_UUID";

    //开启陀螺仪开关
    public static boolean GYROSCOPE_SWITCH = true;

    //开启 自定义 视频帧帧率
    public static  boolean RECODER_FRAMERATE_SELF = false ;
    /**
     * Paired with RECODER_FRAMERATE_SELF above, which defaults to false.
     */
    public static int RECODER_FRAMERATE = 16 ;

    //安全 校验码
    public static final boolean CHECK = true;

    /**
     * 授权码验证错误
     */
    public static final int LICENSE_CHECK_ERROR = 0;
    /**
     * 设备非法
     */
    public static final int DEVICE_ILLEGAL = 1;
    /**
     * 授权码设备匹配错误
     */
    public static final int DEVICE_MATCH_ERROR = 2;
    /**
     * 设备验证错误
     */
    public static final int DEVICE_ONLINE_ERROR = 3;
    /**
     * 设备未连接
     */
    public static final int DEVICE_NOT_CONNECT = 4 ;

    /**
     * 设备离线
     */
    public static final int DEVICE_OFFLINE =31 ;

    /**
     * 设备已连接
     */
    public static final int DEVICE_CONNECT = 32 ;

    /**
     * 设备已上线
     */
    public static final int DEVICE_ONLINE = 33 ;


    /**
     * Event codes must stay distinct from one another. Taken values are 1–9, 11–13, 16 and 17. Key
     * types use 20–26 and I4SEASON_RTSP uses 10.
     */
    public static final int EVENT_BITMAP = 2;

    //事件
    public static final int EVENT_FW_INFO = 1;
    //陀螺仪
    public static final int EVENT_GYROCOPE = 4;
    //录像
    public static final int EVENT_KEY_PHOTO_RECORDER = 5;
    //zoom
    public static final int EVENT_KEY_ZOOM = 6 ;

    //RESOLUTION
    public static final int EVENT_RESOLUTION = 7 ;

    //THRESHOLD
    public static final int EVENT_THRESHOLD = 8 ;

    //EVENT_BATTERY_CHARGING
    public static final int EVENT_BATTERY_CHARGING = 9 ;

    public static final int EVENT_LONG_TIMEPROMPT = 11;

    //设备信息发生变化
    public static final int  EVENT_DEVICE_INFO_CHANGE =13 ;

    //拍照
    public static final int EVENT_TAKE_PHOTO_RECORDERO =3 ;

    //设备在线离线 状态
    public static final int  EVENT_ONLINE_OFFLINE_CHANGE =12 ;
    //设备的增加 焦距 控制
    public static final int EVENT_DEVICE_FOCUS = 16 ;
    //六轴陀螺仪
    public static final int EVENT_GPROSCOPE_6AXIS =17 ;


    //关于key process

    //拍照
    public static final int KEY_TYPE_TAKEPHOTO = 20 ;
    //开始录像
    public static final int KEY_TYPE_RECODE_BEGIN = 21 ;
    //结束录像
    public static final int KEY_TYPE_RECODER_END = 22 ;
    //zoom 放大
    public static final int KEY_TYPE_ZOOM_MAGNIFY = 23 ;
    //zoom 缩小
    public static final int KEY_TYPE_ZOOM_SMALL = 24 ;
    //显示文件
    public static final int KEY_TYPE_SHOW_FILE = 25 ;
    //显示菜单
    public static final int KEY_TYPE_SHOW_MENU = 26 ;


    /**
     * Off by default. Any class can switch it.
     */
    public static boolean DATA_OFFSET = false;//是否开启数据位移
    //物理设备的物理分辨率
    public static int BITMAP_HEIGHT = 480;
    /**
     * The default 640 x 480 gives 307,200 pixels, a 4:3 ratio. Both fields are mutable, so readers
     * should not assume these values.
     */
    public static int BITMAP_WIDTH = 640;


    //自定义配置文件
    public static String CUSTOMIZE_PATH = "";
    public static String CUSTOMIZE_FILE_NAME = "";


    //自定义录像 和 拍照 存储路径 ，默认系统路径
    public static boolean SAVE_PATH_CUSTOMIZE = false;

    //自定义保存的 图片， 视频名称， 和 存储路径 ，默认系统路径
    public static String app_album_name = "";
    //自定义 图片后缀格式
    public static String SAVE_PHOTO_SUFFIX = ".PNG";

    //自定义  视频后缀格式
    public static String SAVE_VIDEO_SUFFIX = ".mp4";

    public static boolean SAVE_SELF = true;

    public static final int I4SEASON_PROGRAMME_NEW = 1;//新方案
    /**
     * 0 means no scheme, so a new scheme needs a nonzero value.
     */
    public static final int NONE_PROGRAMME = 0;//没有该方案

    //视频 文件 圈圈保存
    public static boolean SAVE_CIRCLE = true;




    //I4seaon SDK RTP SETTING
    public static final int I4SEASON_RTSP = 10;

    public  static final String camera_photo ="Pic" ;

    public  static final String camera_video ="Mov" ;

}
