/*
 * Base for fragments that build their view in initView and call reShow whenever a hide/show
 * transaction makes them visible again. Each fragment shares one lazily created progress dialog,
 * and its toasts go through the hosting BasicActivity.
 */
package com.fenmetec.tiyus.UI.Basic;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BasicFragment extends Fragment implements View.OnClickListener {

    private ProgressDialog loading;

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void reShow();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            reShow();
        }
    }

    public void showLoading() {
        // The dialog is built once and reused by every later showLoading call.
        if (loading == null) {
            loading = new ProgressDialog(getActivity());
            loading.setMessage("加载中…");
        }
        loading.show();
    }

    public void dismissLoading() {
        // Needs at least one showLoading call first, because loading stays null until then.
        loading.dismiss();
    }

    public void showToast(String msg) {
        // Once the fragment is detached, for example when a reply arrives after the user has left,
        // the toast is dropped. The host must be a BasicActivity or the cast fails.
        if (isAdded()) {
            ((BasicActivity) getActivity()).showToast(msg);
        }
    }
}
