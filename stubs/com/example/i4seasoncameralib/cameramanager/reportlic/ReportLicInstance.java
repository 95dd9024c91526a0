/*
 * Stand-in for the camera licence server's client (a server that can't be had): it always refuses.
 * licProcessBegin returns false and reports the refusal to its delegate.
 */
package com.example.i4seasoncameralib.cameramanager.reportlic;

import android.content.Context;

public class ReportLicInstance {
    private static final ReportLicInstance INSTANCE = new ReportLicInstance();

    public static ReportLicInstance getInstance() {
        return INSTANCE;
    }

    public boolean licProcessBegin(Context context, String lic, String sn, String ssid, String programme,
                                   String sdk, String version, IReportDelegate delegate) {
        if (delegate != null) {
            delegate.reportReult(false);
        }
        return false;
    }

    public void cameraCheckOnlineBack(int code, String sn, String mac) {
    }
}
