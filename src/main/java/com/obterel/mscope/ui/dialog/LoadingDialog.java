/*
 * A dialog fragment shows the spinning drawable and, if one was set, a message. The setters must
 * run before the view is built, because initAllMembersData reads the timeout and message once. The
 * timeout is posted on the progress view and, if it fires, closes the dialog and notifies the
 * listener. dismissWithSuccess and dismissWithFailure need the view to exist. They stop the
 * spinner, cancel the timeout, show a result icon and close the dialog two seconds later.
 */
package com.obterel.mscope.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obterel.mscope.base.BaseDialogFragment;
import com.obterel.mscope.databinding.LayoutLoadingBinding;

/**
 * <pre>
 *     desc   : 自定义视图loading
 * </pre>
 */
public class LoadingDialog extends BaseDialogFragment<LayoutLoadingBinding> {

    /**
     * Passing this to setTimeoutMillisecond means no timeout is posted at all.
     */
    public static final int TIMEOUT_INFINITE = -1;

    private LoadingAnimationDrawable animationDrawable;

    private OnTimeoutListener timeoutListener;
    private int loadingResId = 0;
    /**
     * The default timeout closes the dialog after 10 seconds.
     */
    private int timeoutMillisecond = 10000;

    private final Runnable timeoutAction = new Runnable() {
        @Override
        public void run() {
            dismissAllowingStateLoss();
            if (timeoutListener != null) {
                timeoutListener.timeout();
            }
        }
    };

    private final Runnable dismissAction = new Runnable() {
        @Override
        public void run() {
            dismissAllowingStateLoss();
        }
    };

    /**
     * Touches outside and the back key cannot close it, so it closes only through a timeout or a
     * dismiss call.
     */
    public LoadingDialog() {
        setCanceledOnTouchOutside(false);
        setCanceledOnBack(false);
    }

    @Override
    protected LayoutLoadingBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return LayoutLoadingBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void initAllMembersData(View view, Bundle savedInstanceState) {
        animationDrawable = new LoadingAnimationDrawable(getContext());
        bindView.ivProgress.setImageDrawable(animationDrawable);
        animationDrawable.start();
        if (timeoutMillisecond != TIMEOUT_INFINITE) {
            // Posted on ivProgress, so it can be cancelled only with removeCallbacks on that same
            // view.
            bindView.ivProgress.postDelayed(timeoutAction, timeoutMillisecond);
        }
        // Resource id 0 means no message was set.
        if (loadingResId != 0) {
            bindView.tvContent.setVisibility(View.VISIBLE);
            bindView.tvContent.setText(loadingResId);
        }
    }

    public void setTimeoutListener(OnTimeoutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
    }

    public void setTimeoutMillisecond(int timeoutMillisecond) {
        this.timeoutMillisecond = timeoutMillisecond;
    }

    public void setLoadingMessage(int loadingResId) {
        this.loadingResId = loadingResId;
    }

    /**
     * The no-argument call runs first because it hides tvContent. The text is then set and shown
     * again.
     */
    public void dismissWithSuccess(int successResId) {
        dismissWithSuccess();
        if (successResId != 0) {
            bindView.tvContent.setText(successResId);
            bindView.tvContent.setVisibility(View.VISIBLE);
        }
    }

    public void dismissWithSuccess() {
        delayDismiss();
        bindView.ivSuccess.setVisibility(View.VISIBLE);
        bindView.tvContent.setVisibility(View.GONE);
    }

    public void dismissWithFailure(int failureResId) {
        dismissWithFailure();
        if (failureResId != 0) {
            bindView.tvContent.setText(failureResId);
            bindView.tvContent.setVisibility(View.VISIBLE);
        }
    }

    public void dismissWithFailure() {
        delayDismiss();
        bindView.ivFailure.setVisibility(View.VISIBLE);
        bindView.tvContent.setVisibility(View.GONE);
    }

    /**
     * Removing the pending timeout stops a result from being followed by a timeout callback. The
     * result stays visible for 2000 ms before the dialog closes.
     */
    private void delayDismiss() {
        animationDrawable.stop();
        bindView.ivProgress.setVisibility(View.GONE);
        bindView.ivProgress.removeCallbacks(timeoutAction);
        bindView.ivProgress.postDelayed(dismissAction, 2000);
    }

    /**
     * Both runnables are removed from the view, so neither runs after the fragment is destroyed.
     * Clearing the listener stops the fragment from holding on to the caller.
     */
    @Override
    public void onDestroy() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        bindView.ivProgress.removeCallbacks(timeoutAction);
        bindView.ivProgress.removeCallbacks(dismissAction);
        timeoutListener = null;
        super.onDestroy();
    }

}
