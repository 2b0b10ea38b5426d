/*
 * Lets the user pick one of the device's Google accounts and hands the chosen account name to a
 * listener. show() builds an AlertDialog around an inflated list and fills it with the names of
 * accounts of type "com.google" from AccountManager. A row click passes that row's text to the
 * listener set with setListener and then closes the dialog. The listener should be set before the
 * user clicks, because a click with no listener does nothing.
 */
package app.dialog2;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velberio.minishop.R;

import java.util.ArrayList;

public class AccountPickerDialog {
    Activity activity;
    View view;
    AlertDialog dialog;

    AccountListener listener;

    public AccountPickerDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        LayoutInflater inflater = activity.getLayoutInflater();
        // The inflated root is later cast straight to ListView, so this layout's root view has to
        // be a ListView.
        view = inflater.inflate(R.layout.dialog_select_google_account, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setTitle(R.string.select_google_account);
        AccountManager accountManager = AccountManager.get(activity);
        Account[] accounts = accountManager
                .getAccountsByType("com.google");

        String emailId;

        ArrayList<String> emailList = new ArrayList<>();
        if (accounts != null) {
            for (Account account : accounts) {
                emailId = account.name;
                String emailType = account.type;
                // Accounts were already requested by this type, so this check only guards against
                // other types slipping into the array.
                if (emailType.equals("com.google")) {
                    emailList.add(emailId);

                }
            }
        }
        // With no matching accounts, no adapter or click handler is attached, and the dialog shows
        // only its title and the Close button.
        if (emailList.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                    R.layout.simple_textview, emailList);
            ((ListView) view)
                    .setAdapter(adapter);
            ((ListView) view)
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1,
                                                int arg2, long arg3) {
                            // Each row is inflated from simple_textview, so the clicked view is a
                            // TextView whose text is the account name added to emailList.
                            String selectedEmail = ((TextView) arg1)
                                    .getText()
                                    .toString();
                            // If no listener is set, the click is ignored and the dialog stays
                            // open.
                            if (null != listener) {
                                listener.onAccountSelected(selectedEmail);
                                // The dialog field is assigned before dialog.show() runs, so it is
                                // already set by the time any row can be clicked.
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                        }
                    });

        }
        // The handler is empty because an AlertDialog button press already dismisses the dialog.
        builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        dialog = builder.create();
        dialog.show();

    }

    public void setListener( AccountListener listener) {
        this.listener = listener;
    }
    public interface AccountListener {

        void onAccountSelected(String account);
    }

}
