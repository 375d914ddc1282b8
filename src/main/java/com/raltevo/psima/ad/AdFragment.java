/*
 * Base for fragments. onCreateView inflates getLayoutId(), binds the ButterKnife views, keeps the
 * context and host activity in the fields, and calls init last, so init sees the bound views and
 * both fields. onDestroyView releases the binding. showFeedAd leaves its container as it is, and
 * showVideoAd goes straight to fragmentAdClose, which a subclass can override to carry on.
 */
package com.raltevo.psima.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * No ad SDK ships: this plain stand-in leaves the feed container empty, and a video ad counts as
 * shown and closed at once.
 */
public abstract class AdFragment extends Fragment {
    protected Context mContext;
    protected FragmentActivity mActivity;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = requireContext();
        mActivity = requireActivity();
        // init runs again whenever the view is recreated.
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    protected void showFeedAd(FrameLayout container) {
    }

    protected void showVideoAd() {
        fragmentAdClose();
    }

    protected void fragmentAdClose() {
    }
}
