/*
 * Binds the six views of a LimitationItemAdapter.ViewItemHolder row by id onto the holder's
 * fields; findRequiredViewAsType fails with an error naming the field when a view is missing or
 * has the wrong type. unbind clears the same fields again.
 */
package com.velberio.minishop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velberio.minishop.R;

public class LimitationItemAdapter$ViewItemHolder_ViewBinding implements Unbinder {
  private LimitationItemAdapter.ViewItemHolder target;

  @UiThread
  public LimitationItemAdapter$ViewItemHolder_ViewBinding(LimitationItemAdapter.ViewItemHolder target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.labelCurrent = Utils.findRequiredViewAsType(source, R.id.label_current, "field 'labelCurrent'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvThresold = Utils.findRequiredViewAsType(source, R.id.tv_thresold, "field 'tvThresold'", TextView.class);
    target.tvOverLimit = Utils.findRequiredViewAsType(source, R.id.tv_over_limit, "field 'tvOverLimit'", TextView.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'imgInfo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitationItemAdapter.ViewItemHolder target = this.target;
    // Clearing target before the fields makes a second unbind call throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.labelCurrent = null;
    target.tvCurrent = null;
    target.tvThresold = null;
    target.tvOverLimit = null;
    target.imgInfo = null;
  }
}
