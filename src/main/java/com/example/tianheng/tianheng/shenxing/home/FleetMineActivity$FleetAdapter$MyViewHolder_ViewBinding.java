/*
 * Binds and releases the one text view of a fleet row's view holder. The constructor finds that
 * view by id in the row layout and stores it in the holder's fleetName field, and unbind clears
 * that field and the stored holder.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;

public class FleetMineActivity$FleetAdapter$MyViewHolder_ViewBinding<T extends FleetMineActivity.FleetAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FleetMineActivity$FleetAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.fleetName = Utils.findRequiredViewAsType(source, R.id.tv_fleet_name, "field 'fleetName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fleetName = null;

    this.target = null;
  }
}
