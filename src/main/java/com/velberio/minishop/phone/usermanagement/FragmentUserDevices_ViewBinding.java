/*
 * Binds FragmentUserDevices' progress bar and device list to views found by id in the inflated
 * layout, and sets both fields back to null on unbind. ButterKnife.bind locates this class by the
 * target's name; the required lookups fail if a view is missing or of the wrong type.
 */
package com.velberio.minishop.phone.usermanagement;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velberio.minishop.R;

import butterknife.internal.Utils;

public class FragmentUserDevices_ViewBinding implements Unbinder {
  private FragmentUserDevices target;

  @UiThread
  public FragmentUserDevices_ViewBinding(FragmentUserDevices target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.fragment_userdevices_progressBar, "field 'progressBar'", ProgressBar.class);
    target.deviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.userDevice_deviceList, "field 'deviceRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentUserDevices target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.deviceRecyclerView = null;
  }
}
