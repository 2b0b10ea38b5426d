/*
 * Signs a user in against the local user table and routes to the phone main screen, and also
 * drives the password-reset prompt, the exit prompt and a startup check. onResume runs on each
 * return: in trial mode it blocks with an update dialog, otherwise it restores the user from
 * AppSettings.currentUserId and skips the form when one is found. btnSubmitOnclick hashes the
 * typed password, compares it with the stored hash and, on success, sets the session user, clears
 * the session cache entry and opens the main screen. User 1 still holding a fixed stored hash must
 * first choose a new password and email in InitCredentialsDialog.
 */
package com.velberio.minishop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.dao.localdb.UserDAO;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.main.Main;
import com.velberio.minishop.phone.commons.PhoneMain;

import app.dialog2.InitCredentialsDialog;

import crash.CrashHandler;

import java.util.ArrayList;

import app.license.RecordStatus;

import app.net2.NetworkUtils;

import app.dao.factory.SettingsDaoFactory;
import app.dao.factory.CacheDaoFactory;
import app.dao.factory.UserDaoFactory;

import app.dao.GenericDao;
import app.dao.QueryDao;

import app.util3.AppSettings;
import app.util3.AppLog;
import app.util3.SessionManager;
import app.util3.StringUtils;

import app.resources2.BooleanFlags;

/**
 * Login page of Minishop
 */
public class Login extends Activity {

    /**
     * Held in a field so the positive-button listener later stores the same six-digit code that
     * the message showed.
     */
    String resetCode;

    public void ForgotPassOnClick(View v) {
        // The reset prompt appears only with a network connection; offline, a close-only dialog
        // says the server can't be reached.
        if (NetworkUtils.isConnected(this)) {
            AlertDialog.Builder promptUser = new AlertDialog.Builder(this);
            promptUser.setTitle(R.string.confirm_reset_password);
            resetCode = StringUtils.randomString(6, StringUtils.CharSet.NUMBER);
            // The code is inserted through String.format, so the message resource must hold one
            // format placeholder for it.
            promptUser.setMessage(String.format(getText(R.string.guide_to_reset_password).toString(), resetCode));
            promptUser.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            promptUser.setPositiveButton(R.string.change_password, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The code is saved under the RESET_PASSWORD_KEY setting only when the user
                    // confirms; cancelling leaves that setting unchanged.
                    SettingsDaoFactory.getInstance(getApplicationContext()).UpdateValue("RESET_PASSWORD_KEY", resetCode);
                    // Each confirmation puts a new six-character value of lower-case letters and
                    // digits into tempPassword.
                    tempPassword = StringUtils.randomString(6, StringUtils.CharSet.LETTER_NUMBER_LOWER_CASE);
                    try {
                        QueryDao userDao = UserDaoFactory.create(getApplicationContext());
                        UserObject sa = (UserObject) userDao.getById(1L);
                        ((TextView) findViewById(R.id.err_login)).setText(R.string.please_wait);
                    } catch (Exception e) {
                        AppLog.error(e);
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
            promptUser.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.no_internet_connection).setMessage(R.string.unable_connect_with_server)
                    .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            builder.show();
        }
    }

    public void HelpOnClick(View v) {
        Intent intent = new Intent(this, WebAccessActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    String tempPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //==================== this statement will override default exception handler==============
        if (BooleanFlags.falseValue) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        setContentView(R.layout.activity_login);

        // Switching the input type between the visible and hidden password variations shows or
        // masks the typed text without clearing it.
        CheckBox ckbShow = findViewById(R.id.check_showpass);
        ckbShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ((EditText) Login.this.findViewById(R.id.pass_login)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    ((EditText) Login.this.findViewById(R.id.pass_login)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.login, menu);
        // Returning true lets the inflated login menu be shown.
        return true;
    }

    /**
     * Signs in from the form: finds rows by user name, keeps active or locked ones, and checks the
     * hashed password against the first remaining row.
     */
    public void btnSubmitOnclick(View v) {
        //check for username
        EditText u = findViewById(R.id.user_login);
        EditText p = findViewById(R.id.pass_login);
        QueryDao userDao = UserDaoFactory.create(this);
        try {
            // The user name is trimmed before the lookup so surrounding spaces don't block a
            // match; the password is not trimmed.
            ArrayList<UserObject> userList = userDao.findByField("UserName", u.getText().toString().trim());
            // the active user of that name, or a locked one (told so below); other rows can't sign in
            userList.removeIf(user -> user.status != RecordStatus.ACTIVE && user.status != RecordStatus.LOCKED);

            // Stored passwords must be in the form encryptPassword produces, because the check
            // below is a plain string comparison of the two.
            String passwordText = UserDAO.encryptPassword(p.getText().toString());
            // An unknown name gets the same message as a wrong password.
            if (userList.size() == 0) {
                ((TextView) findViewById(R.id.err_login)).setText(R.string.invalid_credentials);
            } else {
                // Only the first remaining row is checked, so if several rows share the name the
                // DAO's order decides which one counts.
                UserObject user = userList.get(0);
                if (user.status == RecordStatus.LOCKED) {
                    ((TextView) findViewById(R.id.err_login)).setText(R.string.this_user_is_locked);
                    return;
                }
                if (user.Password.equals(passwordText)) {
                    // account 1 with this password hash must set a new password first
                    if (user.UserId.longValue() == 1L && user.Password.equals("66a1d5f974b0215a6208622bdc3e7b1835fb6723")) {
                        // The dialog receives the current stored hash; the session starts only
                        // after its listener has saved the new values.
                        InitCredentialsDialog dialog = new InitCredentialsDialog(this, user.Password);
                        dialog.setListener(new InitCredentialsDialog.OnPasswordChangedListener() {
                            @Override
                            public void onPasswordChanged(String newPassword, String email) {
                                GenericDao gdao = UserDaoFactory.create(Login.this);
                                //update this to db
                                String pWord = UserDAO.encryptPassword(newPassword);
                                // The new password is hashed the same way as at login so the next
                                // sign-in comparison matches; both fields are written to row 1
                                // directly.
                                gdao.updateField(1L, "Password", pWord);
                                gdao.updateField(1L, "Email", email);
                                QueryDao userDao = UserDaoFactory.create(Login.this);
                                try {
                                    // User 1 is reloaded so the session holds the row with the
                                    // updated password and email.
                                    UserObject user2 = (UserObject) userDao.getById(1L);
                                    SessionManager.setCurrentUser(Login.this, user2);
                                    // The cached entry under PhoneMain.SESSION_KEY is cleared
                                    // before the main screen opens, in both login branches, so no
                                    // value cached under that key by an earlier session remains.
                                    CacheDaoFactory.getInstance().clear(com.velberio.minishop.phone.commons.PhoneMain.SESSION_KEY);
                                    Main.openPhoneMain(Login.this);
                                } catch (Exception e) {
                                    AppLog.error(e);
                                }
                            }
                        });
                        dialog.show();
                    } else {
                        SessionManager.setCurrentUser(Login.this, user);
                        CacheDaoFactory.getInstance().clear(com.velberio.minishop.phone.commons.PhoneMain.SESSION_KEY);
                        Main.openPhoneMain(this);
                    }
                } else {
                    ((TextView) findViewById(R.id.err_login)).setText(R.string.invalid_credentials);
                }
            }
        } catch (IllegalArgumentException | NoSuchFieldException | IllegalAccessException e) {
            // Only the three listed exception types are caught and logged; any other one raised by
            // the lookup or hashing propagates out of the click handler.
            AppLog.error(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens an exit confirmation and returns true so the default back action is skipped;
        // every other key goes to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage(getText(R.string.exit_app_confirm));
                dialog.setPositiveButton(getText(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Main.initialized is set before Main starts; after a 200 ms pause on the
                        // UI thread, CLEAR_TOP brings an existing Main forward and closes the
                        // activities above it.
                        Main.initialized = true;
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            AppLog.error(e);
                        }
                        Intent intent = new Intent(Login.this.getApplicationContext(), Main.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });

                dialog.setNegativeButton(getText(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            // Cancelling only dismisses the dialog and leaves the login screen
                            // open.
                            dialog.cancel();
                        }
                    }
                });
                dialog.show();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In trial mode a non-cancelable dialog blocks sign-in; OK opens the app's page in the
        // store app and, if no activity handles the market scheme, the web store page instead.
        if (AppSettings.trialMode) {
            AlertDialog.Builder builder = new AlertDialog.Builder(Login.this);
            builder.setCancelable(false);
            builder.setMessage(getText(R.string.there_are_some_critical_update).toString());
            builder.setTitle(R.string.critical_update);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.velberio.minishop")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.velberio.minishop")));
                    }
                }
            });
            builder.show();
        } else {
            QueryDao userDao = UserDaoFactory.create(this);
            try {
                // A failed lookup sets the session user to null, so the form stays on screen.
                UserObject sessionUser = (UserObject) userDao.getById(AppSettings.currentUserId);
                SessionManager.setCurrentUser(this, sessionUser);
            } catch (Exception e) {
                SessionManager.setCurrentUser(this, null);
                AppLog.error(e);
            }
            if (SessionManager.getCurrentUser() != null) {
                // A user restored from settings goes straight to the main screen without the form.
                Main.openPhoneMain(this);
            } else {
                try {
                    UserObject sa = (UserObject) userDao.getById(1L);
                    // A null result is fetched once more; if it is still null, reading Password
                    // throws, the catch only logs it, and the link keeps its current visibility.
                    sa = (sa == null) ? (UserObject) userDao.getById(1L) : sa;
                    // The forgot-password link is hidden while user 1 still holds the same fixed
                    // hash that triggers the first-login dialog, and shown once it has changed.
                    if (sa.Password.equals("66a1d5f974b0215a6208622bdc3e7b1835fb6723")) {
                        findViewById(R.id.login_forgot_pass).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.login_forgot_pass).setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    AppLog.error(e);
                }
            }
        }

    }

}
