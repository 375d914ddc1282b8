package com.raltevo.psima.ad;

import android.view.ViewGroup;

import com.raltevo.psima.base.BaseActivity;

/**
 * No ad SDK ships: this plain stand-in leaves the banner containers empty.
 */
public abstract class AdActivity extends BaseActivity {

    protected void showSecondPageAd_TwoBanner(ViewGroup bannerView, ViewGroup bannerView2) {
    }
}
