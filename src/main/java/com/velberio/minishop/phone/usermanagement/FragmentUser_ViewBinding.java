/*
 * Fills each of FragmentUser's nine view fields from the inflated layout by id and clears them all
 * on unbind. ButterKnife.bind finds this class by the fragment's name, so the field names must
 * match it. Each lookup is a required one, failing if its view is missing or, for typed lookups,
 * of another type.
 */
package com.velberio.minishop.phone.usermanagement;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.velberio.minishop.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class FragmentUser_ViewBinding implements Unbinder {
  private FragmentUser target;

  @UiThread
  public FragmentUser_ViewBinding(FragmentUser target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_user_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_user_ViewPager, "field 'viewPager'", ViewPager.class);
    target.buttonMainMenu = Utils.findRequiredViewAsType(source, R.id.fragment_user_btnMenu, "field 'buttonMainMenu'", Button.class);
    target.buttonAdd = Utils.findRequiredViewAsType(source, R.id.fragment_user_btnAdd, "field 'buttonAdd'", Button.class);
    target.showListUser = Utils.findRequiredViewAsType(source, R.id.fragment_user_showListUsers, "field 'showListUser'", Button.class);
    target.overlay = Utils.findRequiredViewAsType(source, R.id.fragment_user_overlay, "field 'overlay'", LinearLayout.class);
    // Uses the untyped lookup because the field is declared as a plain View, so any view type with
    // this id is accepted.
    target.listUserOptionMenuView = Utils.findRequiredView(source, R.id.fragment_user_options, "field 'listUserOptionMenuView'");
    target.listViewUsers = Utils.findRequiredViewAsType(source, R.id.fragment_user_listUsers, "field 'listViewUsers'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.fragment_user_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentUser target = this.target;
    // Unbinding twice throws, since the first call sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.buttonMainMenu = null;
    target.buttonAdd = null;
    target.showListUser = null;
    target.overlay = null;
    target.listUserOptionMenuView = null;
    target.listViewUsers = null;
    target.title = null;
  }
}
