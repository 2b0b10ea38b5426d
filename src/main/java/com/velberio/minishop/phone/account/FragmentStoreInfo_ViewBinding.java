/*
 * Looks up each required view in the store info layout and assigns ten of them to the fragment's
 * fields. It wires six click targets to the fragment's handlers through debouncing listeners.
 * ButterKnife.bind in FragmentStoreInfo.onCreateView creates this binding, and unbind, called from
 * onDestroyView, reverses it by nulling those fields and detaching every listener.
 */
package com.velberio.minishop.phone.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velberio.minishop.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Connects layout views to the fragment's fields and click methods. unbind() undoes this and may be
 * called only once per binding.
 */
public class FragmentStoreInfo_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FragmentStoreInfo target;

  /**
   * The clickable views are kept so that unbind() can detach their listeners.
   */
  private View companyImageView;

  private View updateCompanyView;

  private View avatarView;

  private View logoutView;

  private View backView;

  private View updateAccountView;

  /**
   * Each findRequiredView throws if its id is absent from the layout, and the description string
   * names the affected field or method in that error.
   */
  @UiThread
  public FragmentStoreInfo_ViewBinding(final FragmentStoreInfo target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_company, "field 'companyCircleImageView' and method 'companyImageOnClick'");
    // castView also fails if the found view is not of the declared type.
    target.companyCircleImageView = Utils.castView(view, R.id.img_company, "field 'companyCircleImageView'", CircleImageView.class);
    companyImageView = view;
    // Each listener forwards to the fragment; DebouncingOnClickListener ignores repeated clicks
    // that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.companyImageOnClick(v);
      }
    });
    target.companyNameEditText = Utils.findRequiredViewAsType(source, R.id.phone_setting_companyInfo_edtName, "field 'companyNameEditText'", EditText.class);
    target.companyPhoneEditText = Utils.findRequiredViewAsType(source, R.id.phone_setting_companyInfo_edtPhone, "field 'companyPhoneEditText'", EditText.class);
    target.companyAddressEditText = Utils.findRequiredViewAsType(source, R.id.phone_setting_companyInfo_edtAddress, "field 'companyAddressEditText'", EditText.class);
    target.companyWebUrlEditText = Utils.findRequiredViewAsType(source, R.id.phone_setting_companyInfo_edtWebUrl, "field 'companyWebUrlEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_store_info_btnUpdateStore, "field 'updateCompanyInfoButton' and method 'updateCompany'");
    target.updateCompanyInfoButton = Utils.castView(view, R.id.fragment_store_info_btnUpdateStore, "field 'updateCompanyInfoButton'", Button.class);
    updateCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'avatarImg' and method 'avatarOnClick'");
    target.avatarImg = Utils.castView(view, R.id.img_avatar, "field 'avatarImg'", CircleImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.avatarOnClick(v);
      }
    });
    target.accountNameEditText = Utils.findRequiredViewAsType(source, R.id.edt_account_name, "field 'accountNameEditText'", EditText.class);
    target.accountPhoneEditText = Utils.findRequiredViewAsType(source, R.id.edt_account_phone, "field 'accountPhoneEditText'", EditText.class);
    target.accountEmailEditText = Utils.findRequiredViewAsType(source, R.id.edt_account_email, "field 'accountEmailEditText'", EditText.class);
    // Logout, back and account update have only a click target and no field.
    view = Utils.findRequiredView(source, R.id.fragment_account_btnLogout, "method 'btnLogOutOnClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnLogOutOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'backOnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'updateAccount'");
    updateAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentStoreInfo target = this.target;
    // A second call throws instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets its later asynchronous callbacks detect a destroyed view
    // by checking for null.
    target.companyCircleImageView = null;
    target.companyNameEditText = null;
    target.companyPhoneEditText = null;
    target.companyAddressEditText = null;
    target.companyWebUrlEditText = null;
    target.updateCompanyInfoButton = null;
    target.avatarImg = null;
    target.accountNameEditText = null;
    target.accountPhoneEditText = null;
    target.accountEmailEditText = null;

    // Removing the listeners drops their references to the fragment.
    companyImageView.setOnClickListener(null);
    companyImageView = null;
    updateCompanyView.setOnClickListener(null);
    updateCompanyView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    updateAccountView.setOnClickListener(null);
    updateAccountView = null;
  }
}
