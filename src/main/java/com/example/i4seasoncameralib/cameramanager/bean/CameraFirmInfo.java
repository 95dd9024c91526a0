/*
 * A mutable bean with version and sn strings, both null until their setters run and never
 * validated.
 */
package com.example.i4seasoncameralib.cameramanager.bean;

/**
 * 设备固件信息
 */
public class CameraFirmInfo {
    private String version;
    private String sn;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
