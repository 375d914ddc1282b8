/*
 * Binds HomeFrament's view fields to views in a layout and releases them. The constructor looks up
 * each id in source and assigns it to the matching target field, failing if a view is missing or
 * of another type. unbind sets those fields back to null and may run only once.
 */
package com.raltevo.psima.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltevo.psima.R;
import com.raltevo.psima.view.RecyclerCoverFlow;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HomeFrament_ViewBinding implements Unbinder {
  private HomeFrament target;

  public HomeFrament_ViewBinding(HomeFrament target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", ConstraintLayout.class);
    target.rcfView = Utils.findRequiredViewAsType(source, R.id.rcfView, "field 'rcfView'", RecyclerCoverFlow.class);
    target.btn_permission = Utils.findRequiredViewAsType(source, R.id.btn_permission, "field 'btn_permission'", QMUIAlphaTextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeFrament target = this.target;
    // target is cleared on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.list = null;
    target.empty = null;
    target.rcfView = null;
    target.btn_permission = null;
    target.fl = null;
  }
}
