/*
 * Binds the four views of one device list row onto a DeviceRecyclerAdapter.ViewItemHolder, and
 * clears them again. The constructor finds each view by id in the row's root view and casts it to
 * the field's type. Construction fails if any id is missing or has the wrong widget type. unbind
 * nulls the same fields and may run only once per binding.
 */
package com.velberio.minishop.phone.usermanagement.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.minishop.R;

import butterknife.internal.Utils;

public class DeviceRecyclerAdapter$ViewItemHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its "already cleared" marker.
   */
  private DeviceRecyclerAdapter.ViewItemHolder target;

  @UiThread
  public DeviceRecyclerAdapter$ViewItemHolder_ViewBinding(DeviceRecyclerAdapter.ViewItemHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent from the row
    // layout.
    target.deviceNameTextView = Utils.findRequiredViewAsType(source, R.id.view_item_device_DeviceNameTextView, "field 'deviceNameTextView'", TextView.class);
    target.osVersionTextView = Utils.findRequiredViewAsType(source, R.id.view_item_device_OSVersionTextView, "field 'osVersionTextView'", TextView.class);
    target.currentDeviceTextView = Utils.findRequiredViewAsType(source, R.id.view_item_device_currentDevice, "field 'currentDeviceTextView'", TextView.class);
    target.removeDeviceImage = Utils.findRequiredViewAsType(source, R.id.view_item_device_deleteButton, "field 'removeDeviceImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceRecyclerAdapter.ViewItemHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceNameTextView = null;
    target.osVersionTextView = null;
    target.currentDeviceTextView = null;
    target.removeDeviceImage = null;
  }
}
