/*
 * Base for the app's activities. onCreate sets the layout from getContentViewId and stores itself
 * in mActivity. It chooses dark status bar text when isStatusTextBlack is true, which is the
 * default, and light text otherwise. It calls init last, so init can look up the layout's views.
 */
package com.raltevo.psima.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public abstract class BaseActivity extends AppCompatActivity {
    protected BaseActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        mActivity = this;
        if (isStatusTextBlack())
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        else
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        init();
    }

    protected abstract int getContentViewId();

    protected abstract void init();

    protected boolean isStatusTextBlack() {
        return true;
    }
}
