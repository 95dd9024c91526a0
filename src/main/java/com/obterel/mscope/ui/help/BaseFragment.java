/*
 * Common base for the help pages: it inflates the subclass's view binding, lets the subclass wire
 * its views, and acts as click listener for them. Visibility from creation, hide and show
 * transactions and the user-visible hint all feed isShow and the onShowFragment hook.
 */
package com.obterel.mscope.ui.help;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.obterel.mscope.base.BaseActivity;
import com.obterel.mscope.toast.AppToast;

public abstract class BaseFragment<T extends ViewBinding>extends Fragment implements View.OnClickListener{
    protected Context mContext;
    protected T bindView;
    protected BaseActivity mBaseActivity;
    protected boolean isShow = false;
    protected boolean mDestroy;

    public BaseFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other context makes this cast throw
        // ClassCastException.
        mContext = mBaseActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindView must exist before initAllMembersData runs, since subclasses read their views
        // from it there; only then is the page reported shown.
        bindView = getViewBinding(inflater, container);
        initAllMembersData(savedInstanceState);
        isShow = true;
        onShowFragment(true);
        return bindView.getRoot();
    }

    protected abstract T getViewBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires when a transaction hides or shows this fragment, so isShow is the inverse of
        // hidden.
        isShow = !hidden;
        onShowFragment(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
        onShowFragment(isVisibleToUser);
    }

    public void showToast(String msg){
        AppToast.INSTANCE.showShortToast(mContext, msg);
    }

    public void showToast(int msgId) {
        // msgId is resolved through mContext, so this needs the fragment already attached.
        AppToast.INSTANCE.showShortToast(mContext, mContext.getString(msgId));
    }

    protected abstract void initAllMembersData(Bundle savedInstanceState);

    protected void onShowFragment(boolean showStatus){}

    @Override
    public void onDestroy() {
        // Set before calling super so the flag already reads true during the platform's teardown.
        mDestroy = true;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }
}
