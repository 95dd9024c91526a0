package com.example.i4seasoncameralib.cameramanager.reportlic;

/**
 * What the licence server's client asks of the camera scheme while it checks a licence.
 */
public interface IReportDelegate {
    /**
     * 授权结果
     */
    void reportReult(boolean isReportRetLicSucc);

    /**
     * 查询设备是否在线
     */
    void cameraCheckOnline();

    /**
     * 给相机写入license数据
     */
    void brunLicBegin(String licBinStr);
}
