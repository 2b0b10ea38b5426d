/*
 * Wraps a Dialog that uses a fullscreen Holo theme and the dialog_base_full_screen layout. The
 * constructor inflates the layout once and caches its buttons, progress views and content
 * container. Because of this, setters only change cached views. Each button setter makes its
 * button visible, sets its text and wraps a DialogInterface listener in a View click listener that
 * receives the wrapped Dialog. Dismissing is left to those listeners or to dismiss(). Callers add
 * content views to the container and can show or hide a progress group with a message.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velberio.minishop.R;

import app.util3.AppLog;

/**
 * Full-screen dialog with a title, a content area, buttons and a progress indicator.
 */
public class FullScreenDialog {
    private Context context;

    private Dialog dialog;
    private View rootView;

    private Button positiveButton;
    private Button negativeButton;
    private View neutralButtonBar;
    private Button neutralLeftButton;
    private Button neutralRightButton;
    private View progressGroup;
    private TextView progressMessage;

    private LinearLayout contentContainer;

    public FullScreenDialog(Context context) {
        this.context = context;

        // The theme gives a fullscreen window without an action bar.
        dialog = new Dialog(context, android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);

        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_base_full_screen, null);

        positiveButton = rootView.findViewById(R.id.dialog_base_full_screen_possitiveButton);
        negativeButton = rootView.findViewById(R.id.dialog_base_full_screen_negativeButton);
        neutralButtonBar = rootView.findViewById(R.id.dialog_base_full_screen_neutralButtonBar);
        neutralLeftButton = rootView.findViewById(R.id.dialog_base_full_screen_neutralButtonLeft);
        neutralRightButton = rootView.findViewById(R.id.dialog_base_full_screen_neutralButtonRight);

        progressGroup = rootView.findViewById(R.id.dialog_base_full_screen_progressBarGroup);
        progressMessage = rootView.findViewById(R.id.dialog_base_full_screen_progressMessage);

        contentContainer = rootView.findViewById(R.id.dialog_base_full_screen_content);

        // The inflated layout becomes the dialog's whole content, so every lookup below reaches
        // into rootView.
        dialog.setContentView(rootView);
    }

    public Dialog getDialog() {
        return this.dialog;
    }

    public void dismiss() {
        try {
            // Dismisses only when showing, and any exception thrown while dismissing is logged
            // instead of reaching the caller.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    public void hideProgress() {
        progressGroup.setVisibility(View.GONE);
    }

    public Button getNegativeButton() {
        return negativeButton;
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    public void setNegativeButton(int buttonText, @Nullable final DialogInterface.OnClickListener listener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(buttonText);

        // A null listener only shows the button and sets its text, and any click listener set
        // earlier stays in place.
        if (listener != null) {
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every setter passes 1 as which, so a listener shared between buttons cannot
                    // tell them apart by that argument.
                    listener.onClick(dialog, 1);
                }
            });
        }
    }

    public void setNegativeButton(String buttonText, @Nullable final DialogInterface.OnClickListener listener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(buttonText);

        if (listener != null) {
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(dialog, 1);
                }
            });
        }
    }

    public void setNeutralLeftButton(int buttonText, @Nullable final DialogInterface.OnClickListener listener) {
        // The neutral bar is made visible as well, since both neutral buttons sit inside it.
        neutralButtonBar.setVisibility(View.VISIBLE);
        neutralLeftButton.setVisibility(View.VISIBLE);
        neutralLeftButton.setText(buttonText);

        if (listener != null) {
            neutralLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, 1);
                    }
                }
            });
        }
    }

    public void setNeutralLeftButton(String buttonText, @Nullable final DialogInterface.OnClickListener listener) {
        neutralButtonBar.setVisibility(View.VISIBLE);
        neutralLeftButton.setVisibility(View.VISIBLE);
        neutralLeftButton.setText(buttonText);

        if (listener != null) {
            neutralLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(dialog, 1);
                }
            });
        }
    }

    public void setNeutralRightButton(int buttonText, @Nullable final DialogInterface.OnClickListener listener) {
        neutralButtonBar.setVisibility(View.VISIBLE);
        neutralRightButton.setVisibility(View.VISIBLE);
        neutralRightButton.setText(buttonText);

        if (listener != null) {
            neutralRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, 1);
                    }
                }
            });
        }
    }

    public void setPositiveButton(int buttonText, @Nullable final DialogInterface.OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);

        positiveButton.setText(buttonText);

        if (listener != null) {
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(dialog, 1);
                }
            });
        }
    }

    /**
     * Unlike the int overload, this one always attaches a click listener, so the listener must not
     * be null.
     */
    public void setPositiveButton(String buttonText, @NonNull final DialogInterface.OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);

        positiveButton.setText(buttonText);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(dialog, 1);
            }
        });
    }

    public void setPositiveVisible(boolean visible) {
        if (visible) {
            positiveButton.setVisibility(View.VISIBLE);
        } else {
            positiveButton.setVisibility(View.GONE);
        }
    }

    public void setTitle(int titleId) {
        // The title view is looked up on each call, not cached like the buttons.
        TextView title = rootView.findViewById(R.id.dialog_base_full_screen_title);

        title.setText(titleId);
    }

    public void setTitle(String titleText) {
        TextView title = rootView.findViewById(R.id.dialog_base_full_screen_title);

        title.setText(titleText);
    }

    public void addContent(View child) {
        // Both -1 values are MATCH_PARENT, so each child fills the container's width and height
        // and is appended after earlier children.
        contentContainer.addView(child, -1, -1);
    }

    public void show() {
        dialog.show();
    }

    public void showProgress(String message) {
        progressGroup.setVisibility(View.VISIBLE);

        // A null or empty message clears the text, so an earlier message does not remain on
        // screen.
        if (TextUtils.isEmpty(message)) {
            progressMessage.setText("");
        } else {
            progressMessage.setText(message);
        }
    }
}
