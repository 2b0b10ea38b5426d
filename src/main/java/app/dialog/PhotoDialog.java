/*
 * Shows a chat message's photo in an AlertDialog with OK and Cancel buttons. show() inflates the
 * layout and builds the dialog, turns off dimming behind it, shows it and stretches its window to
 * full screen. It then calls loadPhoto(), which uses Glide to put the image at the message's
 * photoUrl into the layout's image view.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velberio.minishop.R;
import com.velberio.minishop.firebase.model.ChatMessage;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;

import com.bumptech.glide.Glide;

public class PhotoDialog {
    private Activity activity;
    private AlertDialog dialog;
    private View view;
    private ChatMessage message;

    public PhotoDialog(Activity activity, ChatMessage message) {
        this.activity = activity;
        this.message = message;

    }

    private void loadPhoto() {
        // Without a message the image view stays empty. view must already be inflated by show(),
        // since it is read here.
        if (message == null) return;
        ImageView imgPhoto = view.findViewById(R.id.img_photo);
        Glide.with(activity).load(message.photoUrl).into(imgPhoto);
    }

    public void show() {
        AnalyticsTracker.logScreen(getClass().getName());

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialog);
        LayoutInflater inflater = activity.getLayoutInflater();
        view = inflater.inflate(R.layout.dialog_chat_photo, null);
        builder.setView(view);

        // OK has no listener; the AlertDialog closes by itself when it is tapped.
        builder.setPositiveButton(R.string.ok, null);

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog = builder.create();

        // Sets the enter and exit animation style on the dialog's window before it is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        Rect displayRectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed.
        lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.gravity = Gravity.CENTER;

        dialog.show();
        // MATCH_PARENT in both directions makes the dialog fill the screen.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The photo is requested after the dialog is shown; Glide loads it asynchronously and
        // fills the view once it arrives.
        loadPhoto();
    }
}
