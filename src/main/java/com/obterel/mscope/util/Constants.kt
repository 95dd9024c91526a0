package com.obterel.mscope.util

/**
 * The keys here are compared by their string or int values, so two keys with equal values cannot
 * be told apart.
 */
object Constants {

    /**
     * "DDL-M2" is also a prefix of WIFI_NAME__M2 and WIFI_NAME__M2A. Any prefix match against it
     * must be tried after those two.
     */
    const val WIFI_NAME_M2: String = "DDL-M2"

    const val WIFI_NAME__M2_LY: String = "FISANG"

    const val WIFI_NAME__M2: String = "DDL-M2-B2"

    const val WIFI_NAME__M2A: String = "DDL-M2-A2"

    const val WIFI_NAME_XWJ: String = "DDL-M1"

    /**
     * "DDL-TW" is a prefix of WIFI_NAME_WYJ_ZH, so any prefix match must test WIFI_NAME_WYJ_ZH
     * first.
     */
    const val WIFI_NAME_WYJ: String = "DDL-TW"

    /**
     * "DDLM1" is a prefix of WIFI_NAME_XWJ_LEXIN, so any prefix match must test
     * WIFI_NAME_XWJ_LEXIN first.
     */
    const val WIFI_NAME_XWJ_NEW = "DDLM1"

    const val WIFI_NAME_XWJ_MTTS = "MTTS"

    const val WIFI_NAME_WYJ_UNIVERSAL = "AT1"

    const val WIFI_NAME_XWJ_WTM = "WTM"

    /**
     * "MT" is a prefix of WIFI_NAME_XWJ_MTTS, so any prefix match on "MT" also accepts "MTTS"
     * names.
     */
    const val WIFI_NAME_XWJ_MT = "MT"

    const val WIFI_NAME_XWJ_LEXIN = "DDLM1X-"

    //M2 首页本地界面
    const val M2_DEVICE_Local = "m2_device_local"
    //M2 列表
    const val M2_DEVICE = "m2_device"

    //调摄录用 调摄录固定截取five字眼
    const val WIFI_NAME_WYJ_ZH = "DDL-TW1B"

    const val WIFI_NAME_XHT_DZ = "DZ-S1"

    //调生显微镜用
    const val TIAO_SHENG = "DDL-GB01"

    //遥控车定义常量
    const val CAR_NAME_1 = "遥控车1"
    const val CAR_NAME_2 = "DDL-Telecar"

    /**
     * This value is a prefix of Five_MILLION2 through Five_MILLION6. Use equality, not startsWith,
     * to tell them apart.
     */
    const val Five_MILLION = "Five_MILLION"
    const val Five_MILLION2 = "Five_MILLION2"
    const val Five_MILLION3 = "Five_MILLION3"
    const val Five_MILLION4 = "Five_MILLION4"
    const val Five_MILLION5 = "Five_MILLION5"
    const val Five_MILLION6 = "Five_MILLION6"

    const val TWO_MILLION = "TWO_MILLION"


    const val M2_PIC_DELETE2 = "m2_pic_delete2"

    const val M2_PIC_DELETE2_Local = "m2_pic_delete2_local"

    const val M2_VIDEO_DELETE2 = "m2_video_delete2"

    const val M2_VIDEO_DELETE2_Local = "m2_video_delete2_local"

    const val TOUCH = "TOUCH"


    //与uniyt沟通通用code
    const val UNITY_CODE = 100

    const val MODE = "MODE"

    const val BATTERY = "battery"

    const val VIDEO_TOUCH = "VIDEO_TOUCH"

    /**
     * This is a plain val, unlike its neighbours. It cannot be used where a compile-time constant
     * is required, such as an annotation argument.
     */
    val TAKE_MODE = "TAKE_MODE"

    const val TAKE_PIC = "TAKE_PIC"

    val SP_IS_GUIDE = "SP_IS_GUIDE"

    val CZ_IS_GUIDE = "CZ_IS_GUIDE"

    val CZ_IS_GUIDE_WYJ = "CZ_IS_GUIDE_WYJ"

    //微距M2 ActivityBitmap
    const val ACTIVITY_BITMAP = "ACTIVITY_BITMAP"

    //微距M2 ActivityBitmap结束手动点击本页面finish
    const val ACTIVITY_FINISH = "ACTIVITY_FINISH"

    const val TAKE_SINGLE = "TAKE_SINGLE"

    const val TAKE_TEN = "TAKE_TEN"

    const val RECORDING = "RECORDING"

    const val RECORDING_START = "RECORDING_START"

    const val RECORDING_SAVE = "RECORDING_SAVE"


    const val TIME_CLICK = "TIME_CLICK"

    const val TIME_ONE = "TIME_ONE"

    const val TIME_TWO = "TIME_TWO"

    const val TIME_THREE = "TIME_THREE"

    const val TIME_FOUR = "TIME_FOUR"

    const val END_FRAGMENT = "end_fragment"

    const val FRIST_FRAGMENT = "frist_fragment"


    const val MEDIA = "MEDIA"
    const val MEDIA_JZ = "MEDIA_JZ"

    //微距M2 M2_DEVICE_PIC_SIZE列表组装
    const val M2_DEVICE_PIC_SIZE = "M2_DEVICEPIC_SIZE"

    //微距M2 M2_DEVICE_VIDEO_SIZE列表组装
    const val M2_DEVICE_VIDEO_SIZE = "M2_DEVICE_VIDEO_SIZE"

    /**
     * "DOWMLOAD" keys and "DOWNLOAD" keys have different values, so each sender and receiver must
     * use the same constant.
     */
    const val DOWMLOAD = "DOWMLOAD"

    //微距m2 去m2下载列表页面
    const val M2_VIDEO_DOWNLOAD = "M2_VIDEO_DOWNLOAD"

    //微距m2 去m2下载列表页面
    const val M2_VIDEO_DOWNLOAD_LIST = "M2_VIDEO_DOWNLOAD_LIST"

    //微距m2 下载完成
    const val DOWNLOADING_FILE_SUC = "DOWNLOADING_FILE_SUC"
//微距m2 下载失败
const val DOWNLOADING_FILE_FAIL = "DOWNLOADING_FILE_FAIL"

    //微距m2 下载成功多个
    const val DOWMLOAD_SUC = "DOWMLOAD_SUC"
    //微距m2 下载成功所有
    const val DOWMLOAD_SUC_ALL = "DOWMLOAD_SUC_ALL"

    //微距m2 下载开启多个
    const val DOWMLOAD_FILE = "DOWMLOAD_FILE"

    //微距m2 下载开启
    const val DOWNLOAD_FILE = "DOWNLOAD_FILE"

    /**
     * FINISH is a prefix of FINISH_THIS. Only an exact comparison separates them.
     */
    const val FINISH = "FINISH"

    //微距m2 外层已关闭页面 通知里面的解绑
    const val FINISH_THIS = "FINISH_THIS"

    //微距m2 设置模块 版本更新显示
    const val UPDATE = "update"


    //微距M2 ActivityBitmap签名
    const val BITMAP = "BITMAP"


    //本地-微距M2界面 相机页面 ModelPicDetailActivity 删除后回调 ContinueEvent
    const val EVENT_MEDIA_DELETE = "EVENT_MEDIA_DELETE"

    const val EVENT_VIDEO_DELETE = "EVENT_VIDEO_DELETE"

    //LocalImageSelectorFragment 选中的照片回调后需要刷新的页面
    const val EVENT_SELECT_PICTURE = "EVENT_SELECT_PICTURE"

    //复制到粘贴ModelPhotoActivity BaseCopyEvent 空事件
    const val EVENT_EMPTY = "EVENT_EMPTY"

    //复制到粘贴ModelPhotoActivity BaseCopyEvent 关闭页面事件
    const val EVENT_FINISH_EMPTY_ACTIVITY = "EVENT_FINISH_EMPTY_ACTIVITY"

    //复制到粘贴ModelPhotoActivity BaseCopyEvent 触发粘贴后 重置并赋值
    const val EVENT_COPY_MEDIA = " "

    //复制到粘贴ModelPhotoActivity BaseCopyEvent 触发移动后 重置并赋值
    const val EVENT_MOVE_MEDIA = "EVENT_MOVE_MEDIA"

    //无笔记默认创建
    const val NOTE_ORDER_CREATE = 1

    //跳进来编辑笔记
    const val NOTE_ORDER_EDIT = 2

    //本地-微距M2界面 相机页面刷新使用的code 照片排序方式
    const val ALBUM = "Album"

    //本地-微距M2界面 相机页面刷新使用的code 照片排序方式 //默认为按时间创建
    const val ALBUM_DEFAULT = 1

    //本地-微距M2界面 相机页面刷新使用的code 照片排序方式 //1 手动排序
    const val ALBUM_CUSTOM = 2

    //M2滤镜模式
    const val LED_TEXT = "led_text"

    //M2滤镜模式添加字符
    const val LED_TEXT_ADD = "led_text_add"

    //M2滤镜模式修改字符
    const val LED_TEXT_EDIT = "led_text_edit"

    //本地-微距M2界面 相机页面刷新使用的code 照片类型
    const val MEDIA_PICTURE = 1

    //本地-微距M2界面 相机页面刷新使用的code 照片类型 //视频
    const val MEDIA_VIDEO = 2

    //本地-微距M2界面 相机页面刷新使用的code 照片 删除
    const val M2_PIC_DELETE = "m2_pic_delete"
    //本地-微距M2界面 相机页面刷新使用的code 照片 删除
    const val M2_PIC_DELETE_Local = "m2_pic_delete_local"


    //本地-微距M2界面 相机页面刷新使用的code 视频 删除
    const val M2_VIDEO_DELETE = "m2_video_delete"
    //本地-微距M2界面 相机页面刷新使用的code 视频 删除
    const val M2_VIDEO_DELETE_Local = "m2_video_delete_local"

    //设置界面的监听
    const val MUSIC = "MUSIC"
    //设置界面的监听
    const val MUSIC_PLAY = "MUSIC_PLAY"
    //设置界面的监听
    const val MUSIC_PAUSE = "MUSIC_PAUSE"
    //设置界面的监听
    const val MUSIC_STOP = "MUSIC_STOP"
    //设置界面的监听
    const val MUSIC_RUN = "MUSIC_RUN"

    /**
     * The local lists differ from M2_DEVICE_PICLIST and M2_DEVICE_VIDEOLIST only by the "_local"
     * suffix.
     */
    const val M2_DEVICE_VIDEOLIST_Local = "m2_device_videolist_local"

    const val M2_DEVICE_PICLIST_Local = "m2_device_piclist_local"

    //照片
    const val Photo = "Photo"
    //视频
    const val Video = "Video"

    //M2倍数设置 快门
    const val RESOLUTION = "resolution_ratio"

    //M2倍数设置
    const val RESOLUTION_RATIO = "resolution_ratio"

    //M2全景设置
    const val RESOLUTION_VIEW = "resolution_view"

    //M2曝光 快门
    const val EXPOSURE = "exposure"

    //M2曝光设置
    const val EXPOSURE_AUTO = "exposure_auto"

    //M2曝光设置
    const val EXPOSURE_ABSOLUTE = "exposure_absolute"


    //微距M2 首页列表 图片列表
    const val M2_DEVICE_PICLIST = "m2_device_piclist"

    //微距M2 首页列表 视频列表
    const val M2_DEVICE_VIDEOLIST = "m2_device_videolist"
}
