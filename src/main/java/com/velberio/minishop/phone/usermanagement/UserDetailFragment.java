/*
 * Shows and edits one shop user at a time on a phone screen, with a side panel that lists all
 * users. A UserPresenter loads the list and deletes users, and reports back through the UserView
 * callbacks; saves and password changes call a UserDao directly. Users chosen elsewhere arrive as
 * UserHolder events on the main thread. The field user holds the record on screen and
 * selectedRoleId holds the role last picked in the spinner, and saveUser reads both. onCreateView
 * must run before any handler, because the handlers find views through rootView and hideOptions
 * uses overlayView from bindOverlay.
 */
package com.velberio.minishop.phone.usermanagement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.velberio.minishop.R;
import com.velberio.minishop.adapter.ModelListAdapter;
import com.velberio.minishop.adapter.ModelSpinnerAdapter;
import com.velberio.minishop.dao.localdb.UserDAO;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.phone.commons.PhoneMain;

import app.dao.QueryDao;
import app.dao.UserDao;
import app.dao.factory.RoleDaoFactory;
import app.dao.factory.UserDaoFactory;
import app.dialog2.AlertMessageDialog;
import app.dialog2.ChangePasswordDialog;
import app.license.RecordStatus;
import app.result.UserHolder;
import app.util3.AppLog;
import app.util3.SessionManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import presenter.UserPresenter;
import presenter.UserView;

import org.greenrobot.eventbus.ThreadMode;

public class UserDetailFragment extends PhoneBaseFragment implements UserView {

    /**
     * Consumes the key only while the user list panel is open, so the first back press closes the
     * panel and a second one reaches the default handling.
     */
    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        View options = rootView.findViewById(R.id.fragment_user_options);
        if (options.getVisibility() == View.VISIBLE) {
            hideOptions();
            return true;
        } else {
            return false;
        }
    }

    private UserObject user;
    UserPresenter presenter = new UserPresenter(this);

    /**
     * Registering here pairs with unregistering in onDetach, so onUserChange only receives events
     * while the fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    protected String getScreenClass() {
        return "FragmentUserDetail";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_user_detail, null);
        roleSpinner = rootView.findViewById(R.id.fragment_user_spnRole);
        bindButtons();
        bindContentClick();
        // Asks the presenter for users; the first user in the result fills the form through
        // onUsersLoaded and showUserList.
        loadUserList();
        setupPasswordChange();
        initRoleSpinner();
        bindOverlay();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setHasOptionsMenu(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Menu items are added only while the navigation drawer is closed, which leaves the action
        // bar to the drawer while it is open.
        if (!phoneActivity.getDrawerFragment().isDrawerOpen()) {
            inflater.inflate(R.menu.menu_phone_user, menu);
            phoneActivity.setupActionBar();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_phone_user_list:
                // Reloads the list each time so the panel shows current data, then opens or closes
                // the panel.
                requestUserList();
                toggleOptions();
                break;

            case R.id.menu_phone_user_add:
                Toast.makeText(phoneActivity, R.string.please_purchase_module, Toast.LENGTH_LONG).show();
                // Returns false without calling super, so the tap is not reported as handled.
                return false;

            case R.id.menu_phone_user_save:
                saveUser();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on the main thread because showUser changes views; whatever posts a UserHolder on the
     * default EventBus switches the form to that user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChange(UserHolder arg) {
        showUser(arg.getUser());
    }

    @Override
    public void onUsersLoaded(ArrayList<UserObject> users) {
        showUserList(users);
    }

    @Override
    public void onDeleteFailed(Throwable t, String json) {
        hideLoading();
        // Every failure is logged and reported. The Throwable is also logged when present.
        AppLog.error("Delete user failed:" + json);
        if (t != null) {
            AppLog.error(t);
        }
        Toast.makeText(phoneActivity, R.string.delete_failed_msg, Toast.LENGTH_LONG).show();
    }

    /**
     * The dialog shows only the title resource, with an empty message.
     */
    @Override
    public void onUserListFailed(String json) {
        new AlertMessageDialog(getContext(), R.string.cannot_get_user_list, "").show();
    }

    @Override
    public void navigateToAddUser() {
        FragmentUser fragment = new FragmentUser();
        // The cast requires the host activity to be a PhoneMain.
        PhoneMain activity = (PhoneMain) getActivity();
        activity.showFragment(fragment);
        hideLoading();
    }


    private void showUser(UserObject user) {
        this.user = user;

        // Ids 0 and 1 keep a fixed name and cannot be removed, so the name field is locked and the
        // remove button is hidden.
        if (user.UserId.longValue() == 0L || user.UserId.longValue() == 1L) {
            EditText userNameView = rootView.findViewById(R.id.fragment_user_edtUserName);
            userNameView.setEnabled(false);
            userNameView.setText(user.UserName);
            rootView.findViewById(R.id.btn_remove_user).setVisibility(View.GONE);
        } else {
            EditText userNameView = rootView.findViewById(R.id.fragment_user_edtUserName);
            userNameView.setEnabled(true);
            userNameView.setText(user.UserName);
            // The remove button is also hidden for the logged-in user, so nobody can delete their
            // own account from this screen.
            if (this.user.UserId.equals(SessionManager.getCurrentUser().UserId)) {
                rootView.findViewById(R.id.btn_remove_user).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.btn_remove_user).setVisibility(View.VISIBLE);
            }
        }
        // Optional fields are always written, so an empty value clears the field's current
        // text.
        ((EditText) rootView.findViewById(R.id.fragment_user_edtAddress)).setText(user.Address);
        ((EditText) rootView.findViewById(R.id.fragment_user_edtEmail)).setText(user.Email);
        ((EditText) rootView.findViewById(R.id.fragment_user_edtFullName)).setText(user.FullName);
        ((EditText) rootView.findViewById(R.id.fragment_user_edtPhone)).setText(user.Phone);
        // Rebuilds the spinner for this user before deciding whether the role can be edited.
        bindRoleSpinner(user);
        updateRoleSpinnerEnabled(user);
    }

    /**
     * -1 means no role has been picked yet; saveUser then keeps the stored RoleId.
     */
    private long selectedRoleId = -1;

    /**
     * Blank checks run first. For ids 0 and 1 the name is set to "Admin" only so that it passes
     * the check, because the locked field is never written back for them.
     */
    private void saveUser() {
        String userName = "Admin";
        if (user == null || user.UserId.longValue() == 1 || user.UserId.longValue() == 0) {
            userName = "Admin";
        } else {
            userName = ((EditText) rootView.findViewById(R.id.fragment_user_edtUserName)).getText().toString().trim();
        }
        if (userName.equals("")) {
            Toast.makeText(phoneActivity, R.string.username_cannot_be_blank, Toast.LENGTH_LONG).show();
            return;
        }
        String fullName = ((EditText) rootView.findViewById(R.id.fragment_user_edtFullName)).getText().toString().trim();
        if (fullName.equals("")) {
            Toast.makeText(phoneActivity, R.string.fullname_cannot_be_blank, Toast.LENGTH_LONG).show();
            return;
        }

        final UserDao userDao = UserDaoFactory.create(phoneActivity);
        try {
            // Reloads the stored record and copies only the form fields onto it, so fields this
            // screen does not show keep their stored values.
            user = userDao.getById(user.UserId);
            user.Address = ((EditText) rootView.findViewById(R.id.fragment_user_edtAddress)).getText().toString().trim();
            user.Email = ((EditText) rootView.findViewById(R.id.fragment_user_edtEmail)).getText().toString().trim();
            user.FullName = ((EditText) rootView.findViewById(R.id.fragment_user_edtFullName)).getText().toString().trim();
            user.Phone = ((EditText) rootView.findViewById(R.id.fragment_user_edtPhone)).getText().toString().trim();
            // Role 1 is never changed. For example, with stored RoleId 2 and selectedRoleId 3 the
            // record is saved with RoleId 3, while with stored RoleId 1 it stays 1 whatever the
            // spinner shows.
            if (user.RoleId.longValue() != 1 && selectedRoleId != -1) {
                user.RoleId = selectedRoleId;
            }

            user.status = RecordStatus.MODIFIED;
            //usere update SuperUser ko update Name dc
            if (user != null && user.UserId.longValue() != 1) {
                // The user name is written for every id except 1.
                user.UserName = userName;
            }
            if (this.selectedRoleId != -1 && user.RoleId.longValue() != 1) {
                user.RoleId = this.selectedRoleId;
            }
            userDao.updateAll(user.UserId, user);
            Toast.makeText(phoneActivity, R.string.save_success, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            AppLog.error(e);
            Toast.makeText(phoneActivity, R.string.save_error_title, Toast.LENGTH_LONG).show();
        }
    }

    private void requestUserList() {
        presenter.loadUserList();
    }

    private void loadUserList() {
        presenter.loadUserList();
    }

    /**
     * Expects at least one user, because the first entry is shown in the form straight away.
     */
    private void showUserList(@NonNull ArrayList<UserObject> arg0) {
        ListView listView = rootView.findViewById(R.id.fragment_user_listUser);

        showUser(arg0.get(0));
        ModelListAdapter<UserObject> adapter = new ModelListAdapter(phoneActivity, R.layout.simple_textview, arg0);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ModelListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // Each row's tag holds its UserObject; tapping a row shows that user and closes
                // the panel.
                UserObject item = (UserObject) v.getTag();
                showUser(item);
                toggleOptions();
            }
        });
    }

    private void showOptions() {
        rootView.findViewById(R.id.fragment_user_options).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.phone_user_overlay).setVisibility(View.VISIBLE);
    }

    private void hideOptions() {
        rootView.findViewById(R.id.fragment_user_options).setVisibility(View.GONE);
        overlayView.setVisibility(View.GONE);
    }

    private void deleteUser() {
        // Result handling is left to the presenter callbacks, such as onDeleteFailed on failure.
        showContent();
        presenter.deleteUser(user.UserId);
    }

    private void toggleOptions() {
        // The overlay's visibility serves as the open or closed state of the panel.
        if (overlayView.getVisibility() == View.GONE) {
            showOptions();
        } else {
            hideOptions();
        }
    }

    private void setupPasswordChange() {
        rootView.findViewById(R.id.fragment_user_tvPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is created on each tap, so it gets the id and password of whichever
                // user is on screen at that moment.
                ChangePasswordDialog dialog = new ChangePasswordDialog(phoneActivity, user.UserId, user.Password);
                dialog.setListener(new ChangePasswordDialog.PasswordChangeListener() {
                    @Override
                    public void onPasswordChanged(long id, String newPassword) {
                        UserDao userDao = UserDaoFactory.create(phoneActivity);
                        // Only the Password column is updated, and the new password is stored in
                        // encrypted form.
                        userDao.updateField(id, "Password", UserDAO.encryptPassword(newPassword));

                        Toast.makeText(phoneActivity, R.string.save_success, Toast.LENGTH_LONG).show();
                    }
                });
                dialog.show();
            }
        });
    }

    private LinearLayout overlayView;

    private void bindContentClick() {
        rootView.findViewById(R.id.fragment_user_mainContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides only the options panel and leaves the overlay as it is.
                if (rootView.findViewById(R.id.fragment_user_options).getVisibility() == View.VISIBLE) {
                    rootView.findViewById(R.id.fragment_user_options).setVisibility(View.GONE);
                }
            }
        });
    }

    private void bindOverlay() {
        overlayView = rootView.findViewById(R.id.phone_user_overlay);
        // Tapping the dimmed overlay closes the panel the same way the back key does.
        overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOptions();
            }
        });
    }

    private void bindButtons() {
        rootView.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUser();
            }
        });

        rootView.findViewById(R.id.btn_remove_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteUser();
            }
        });
    }

    Spinner roleSpinner;
    ModelSpinnerAdapter roleAdapter;

    /**
     * Sets up the spinner once when the view is created; bindRoleSpinner replaces the adapter and
     * listener each time a user is shown.
     */
    private void initRoleSpinner() {
        QueryDao roleDao = RoleDaoFactory.getInstance(this.getActivity());
        try {
            // Reflection errors from loading the roles are printed, and the spinner is then left
            // without roles.
            ArrayList<RoleObject> roleObjects = roleDao.getAll(true);
            roleAdapter = new ModelSpinnerAdapter(this.getActivity(), roleObjects, false);
            roleSpinner.setAdapter(roleAdapter);
            roleAdapter.notifyDataSetChanged();
            roleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    RoleObject role = (RoleObject) roleAdapter.getItem(position);
                    // Spinner also reports selections made in code, so this records the role set
                    // by bindRoleSpinner as well as roles the user taps.
                    selectedRoleId = role.RoleId;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void bindRoleSpinner(UserObject u) {
        QueryDao roleDao = RoleDaoFactory.getInstance(this.getActivity());
        try {
            ArrayList<RoleObject> roleObjects = roleDao.getAll(true);
            roleAdapter = new ModelSpinnerAdapter(this.getActivity(), roleObjects, false);
            roleSpinner.setAdapter(roleAdapter);
            roleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    RoleObject role = (RoleObject) roleAdapter.getItem(position);
                    selectedRoleId = role.RoleId;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            int position = -1;
            for (RoleObject roleObject1 : roleObjects) {
                if (u.RoleId.longValue() == roleObject1.getId()) {
                    position = roleObjects.indexOf(roleObject1);
                    break;
                }
            }

            //trường hợp role owner xem chính cấu hình của mình thì chỉ đc xem
            if (SessionManager.isAdmin() && u.UserId.longValue() == SessionManager.getCurrentUserId()) {
                roleSpinner.setSelection(0);
            } else {
                // The position follows from the role id alone: 1 selects position 0, 2 selects
                // position 1, and any other id selects position 2, so the roles must come back in
                // that order.
                if (u.RoleId.longValue() == 1) {
                    roleSpinner.setSelection(0);
                } else {
                    if (u.RoleId.longValue() == 2) {
                        roleSpinner.setSelection(1);
                    } else {
                        roleSpinner.setSelection(2);
                    }
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void updateRoleSpinnerEnabled(UserObject userObject) {
        // Only admins may change roles, and not their own, so an admin cannot lower their own
        // rights.
        if (SessionManager.isAdmin()) {
            if (userObject.UserId.equals(SessionManager.getCurrentUser().UserId)) {
                roleSpinner.setEnabled(false);
            } else {
                roleSpinner.setEnabled(true);
            }
        } else {
            roleSpinner.setEnabled(false);
        }
    }
}
