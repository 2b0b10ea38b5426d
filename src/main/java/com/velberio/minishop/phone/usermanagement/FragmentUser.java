/*
 * Runs the user-management screen: a title showing the selected user's name, a pop-up user list
 * with a dimming overlay, and a pager with detail and devices tabs. onCreateView binds the views,
 * wires the buttons, loads users from the DAO and selects the first one before building the tabs.
 * Selecting a user, from the list or on any tab change, stores it in selectedUser, sets the title
 * and posts a UserHolder on the default EventBus for subscribers such as FragmentUserDevices. The
 * list and overlay are shown and hidden together, and a key press passed to handleKeyDown closes
 * them first when they are open.
 */
package com.velberio.minishop.phone.usermanagement;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velberio.minishop.R;
import com.velberio.minishop.adapter.ModelListAdapter;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.phone.usermanagement.adapters.UserPagerAdapter;
import com.velberio.minishop.sync.service.AuthService;
import com.google.android.material.tabs.TabLayout;

import app.dao.UserDao;
import app.dao.factory.UserDaoFactory;
import app.dialog.QrCodeDialog;
import app.license.RecordStatus;
import app.util3.AppLog;
import app.util3.AppUtils;
import app.util3.SessionManager;

import org.greenrobot.eventbus.EventBus;

import app.result.UserHolder;

import java.util.ArrayList;

public class FragmentUser extends PhoneBaseFragment{

    @BindView(R.id.fragment_user_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.fragment_user_ViewPager)
    ViewPager viewPager;
    @BindView(R.id.fragment_user_btnMenu)
    Button buttonMainMenu;
    @BindView(R.id.fragment_user_btnAdd)
    Button buttonAdd;
    @BindView(R.id.fragment_user_showListUsers)
    Button showListUser;
    @BindView(R.id.fragment_user_overlay)
    LinearLayout overlay;
    @BindView(R.id.fragment_user_options)
    View listUserOptionMenuView;
    @BindView(R.id.fragment_user_listUsers)
    ListView listViewUsers;
    /**
     * Latest users read from the DAO: loadUsers reads every record, while refreshUsers reads only
     * those with ACTIVE status.
     */
    ArrayList<UserObject> users;

    @BindView(R.id.fragment_user_title)
    TextView title;
    /**
     * User whose data the tabs show; it is posted again on each tab selection so the page being
     * shown receives it.
     */
    UserObject selectedUser;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user, container, false);
        ButterKnife.bind(this, rootView);
        // setupShowListButton also attaches the overlay's click handler, so tapping outside the
        // list closes it.
        setupListeners();

        // loadUsers must run before any refresh, because it creates the list adapter that
        // refreshUsers later casts and reuses; if the DAO throws, users stays null and no user is
        // selected here.
        loadUsers();
        if(users != null && users.size() > 0) {
            selectUser(users.get(0));
        }
        // Tabs are built after the first selection; the tab listener below re-posts the selection
        // whenever a tab is chosen.
        setupTabs();
        AppLog.info("SessionMgr isStoreOwner:"+ SessionManager.isAdmin());
        return rootView;
    }

    private void hideOptionMenu(){
        listUserOptionMenuView.setVisibility(View.GONE);
        overlay.setVisibility(View.GONE);
    }

    private void setupAddButton(){
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A true result from the free-feature limit check ends the click before any token
                // is requested.
                if(AppUtils.checkFreeFeatureLimit(getActivity())){
                    return;
                }

                // Disabled while the token request runs so repeated taps do not start parallel
                // requests; both callbacks enable it again.
                buttonAdd.setEnabled(false);
                AuthService.generateLinkToken(getContext(), null, new AuthService.TokenCallback() {
                    @Override
                    public void onSuccess(String token) {
                        try{
                            buttonAdd.setEnabled(true);
                            // The token is handed to QrCodeDialog; a failure while building or
                            // showing the dialog is logged, not rethrown.
                            QrCodeDialog dialog = new QrCodeDialog(getContext(), token);
                            dialog.show();
                        }catch (Exception e){
                            AppLog.warn(e);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        buttonAdd.setEnabled(true);
                        // Only this error code gets its own message; any other error just
                        // re-enables the button.
                        if(error.equals("EXCEEDED_MAXIMUM_USERS_ERR")){
                            AppUtils.showMaxUsersError(getActivity());
                        }
                    }
                });

            }
        });
    }

    private void setupMainMenuButton(){
        buttonMainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshMainScreen();
            }
        });
    }

    private void setupShowListButton(){
        setupOverlay();
        showListUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is re-read each time before it opens, so the pop-up reflects the
                // current ACTIVE users.
                refreshUsers();
                toggleOptionMenu();
            }
        });
    }

    private void setupTabs(){
        tabLayout.addTab(tabLayout.newTab().setText(R.string.detail));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.devices));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The adapter receives the tab count (two here) so its page count matches the tabs.
        final UserPagerAdapter adapter = new UserPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Re-posting the current user on every tab change gives the newly shown page the
                // current selection.
                selectUser(selectedUser);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setupListeners() {
        setupMainMenuButton();
        setupAddButton();
        setupShowListButton();
    }

    private void loadUsers(){
        UserDao userDao = UserDaoFactory.create(phoneActivity);
        try {
            users = userDao.getAll();
            ModelListAdapter adapter = new ModelListAdapter<UserObject>(phoneActivity, R.layout.simple_textview, users);
            listViewUsers.setAdapter(adapter);
            // Defaults the selection to the first row; onCreateView then calls selectUser with the
            // same user, which also posts it.
            if(users.size() > 0) {
                selectedUser = users.get(0);
            }
            adapter.setOnItemClickListener(new ModelListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view) {
                    // The clicked row's tag is cast to the UserObject it shows.
                    UserObject user = (UserObject) view.getTag();
                    selectUser(user);
                }
            });
        } catch (NoSuchFieldException e) {
            AppLog.error(e);
        } catch (IllegalAccessException e) {
            AppLog.error(e);
        } catch (IllegalArgumentException e) {
            AppLog.error(e);
        }
    }

    private void refreshUsers(){
        // Reuses the adapter created by loadUsers; clear then addAll keeps the same instance bound
        // to the ListView.
        ModelListAdapter<UserObject> adapter = (ModelListAdapter<UserObject>) listViewUsers.getAdapter();
        adapter.clear();
        UserDao userDao = UserDaoFactory.create(phoneActivity);
        try {
            users = userDao.getAll(RecordStatus.ACTIVE);
            adapter.addAll(users);
            adapter.notifyDataSetChanged();
        } catch (NoSuchFieldException e) {
            AppLog.error(e);
        } catch (IllegalAccessException e) {
            AppLog.error(e);
        } catch (IllegalArgumentException e) {
            AppLog.error(e);
        }
    }

    /**
     * Central selection step: user must be non-null, because its FullName is read directly for the
     * title.
     */
    private void selectUser(UserObject user){
        selectedUser = user;
        title.setText(user.FullName);
        // Every subscriber registered on the default bus for UserHolder receives the new
        // selection.
        EventBus.getDefault().post(new UserHolder(selectedUser));
        // Closes the pop-up after a pick from the list; when it is already hidden this only sets
        // GONE again.
        hideOptionMenu();
    }

    private void setupOverlay(){
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideOptionMenu();
            }
        });
    }

    private void showOptionMenu(){
        listUserOptionMenuView.setVisibility(View.VISIBLE);
        overlay.setVisibility(View.VISIBLE);
    }

    private void toggleOptionMenu(){
        // Overlay visibility decides whether the menu counts as open, since both views are always
        // changed together.
        if(overlay.getVisibility() == View.GONE){
            showOptionMenu();
        }else{
            hideOptionMenu();
        }
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if(overlay.getVisibility() == View.VISIBLE){
            hideOptionMenu();
            return true;
        }
        return false;
    }

    @Override
    protected String getScreenClass() {
        return "FragmentUser";
    }
}
