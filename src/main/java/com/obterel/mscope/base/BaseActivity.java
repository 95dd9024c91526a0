/*
 * Base activity for screens built on view binding. onCreate asks the subclass for its binding,
 * makes the binding root the content view, runs the subclass's initAllMembersData and only then
 * builds the shared loading dialog, so loadingShow called from initAllMembersData does nothing.
 * The title bar helper is created on first use by the title bar or status bar methods and released
 * in onDestroy. A press landing within 300 ms of the previous accepted press is dropped for every
 * view in the window.
 */
package com.obterel.mscope.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.R;
import com.obterel.mscope.titlebarutil.TitleBarSelect;
import com.obterel.mscope.titlebarutil.TitleBarUtil;
import com.obterel.mscope.toast.AppToast;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity implements View.OnClickListener {

    /**
     * 存储上次点击事件时间
     */
    private long lastClickTime = 0;

    private TitleBarUtil titleBarUtil;

    /**
     * Set in onCreate before initAllMembersData runs, so subclasses can already use it there.
     */
    protected T bindView;

    /**
     * 加载动画
     */
    protected ProgressDialog progressLoading;

    /**
     * Becomes true at the start of onDestroy, before super.onDestroy runs, so subclasses can check
     * it to skip work once destruction has begun.
     */
    protected boolean isDestroy = false;

    protected abstract T getViewBinding();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindView = getViewBinding();
        setContentView(bindView.getRoot());
        initAllMembersData(savedInstanceState);
        init();
    }

    protected abstract void initAllMembersData(@Nullable Bundle savedInstanceState);

    public TitleBarSelect getTitleBar() {
        Log.d("TAG", "getTitleBar: aaaaaaaaaa"+(titleBarUtil==null));
        if (titleBarUtil == null) {
            Log.d("TAG", "getTitleBar: bbbbbbbb");
            // Created lazily by whichever title bar method runs first; the status bar methods
            // create it through here too, so the left text listener is always attached.
            titleBarUtil = new TitleBarUtil(this, false);
            // Left text clicks go to onClick, which is empty here, so a subclass must override
            // onClick to react to them.
            titleBarUtil.getTitleBar().getLeftText().setOnClickListener(this);
        }
        return titleBarUtil.getTitleBar();
    }

    public void setTransparentStatusBar() {
        if (titleBarUtil == null) {
            getTitleBar();
        }
        titleBarUtil.setTransparentStatusBar();
    }

    public void setLightStatusBar(Boolean enable) {
        if (titleBarUtil == null) {
            getTitleBar();
        }
        titleBarUtil.setLightStatusBar(enable);
    }

    @Override
    public void onClick(View v) {
    }

    public void showToast(String message){
        AppToast.INSTANCE.showShortToast(this,message);
    }

    public void showToast(int msgId){
        AppToast.INSTANCE.showShortToast(this,getString(msgId));
    }

    /**
     * 防止多次点击
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is filtered; returning true consumes it so no view sees the press,
        // while later events of the same gesture still pass through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 判断是否是快速点击
     */
    private boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        // The gap is measured from the last accepted press, since a rejected press leaves
        // lastClickTime unchanged: accepted at 1000, a down at 1250 gives 250 and is rejected, a
        // down at 1400 gives 400, is accepted and moves lastClickTime to 1400; a negative gap is
        // accepted.
        long timeD = currentTime - lastClickTime;
        if (timeD >= 0 && timeD <= 300) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    @Override
    protected void onDestroy() {
        isDestroy = true;
        // Null when no title bar or status bar method was ever called.
        if (titleBarUtil != null) {
            titleBarUtil.onDestroy();
        }
        super.onDestroy();
    }


    public String getWifiSSID() {
        return ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID();
    }

    public String getWifiInfo() {
        return ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().toString();
    }

    private void init() {
        progressLoading = new ProgressDialog(this, R.style.ProgressLoadingTheme);
        // Not cancelable, so touching outside leaves it up; the back key is handled by the key
        // listener below instead, which dismisses and consumes it.
        progressLoading.setCancelable(false);
        // 设置进度条样式
        progressLoading.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        progressLoading.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    loadingDissmiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 展示加载loading
     */
    public void loadingShow() {
        if (progressLoading != null) {
            progressLoading.show();
        }
    }

    /**
     * 删除loading
     */
    public void loadingDissmiss() {
        // Exceptions from dismiss are printed and not rethrown, so callers need no guard of their
        // own.
        try {
            if (progressLoading != null) {
                progressLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
