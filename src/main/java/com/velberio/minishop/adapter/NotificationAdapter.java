/*
 * Binds notification records into list_item_phone_notification rows showing a type icon, title,
 * content, a read/unread toggle and a remove button. Tapping a row passes the NotiObject from its
 * tag to the optional OnNotiClickListener. The read icon flips IsRead on the in-memory object and
 * in storage through the notification DAO, restyling the texts between bold and normal. The remove
 * icon hands the adapter, the item and its position to RemoveNotiClickListener, whose dialog
 * listeners later use this adapter's activity and notifications list.
 */
package com.velberio.minishop.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import app.dao.GenericDao;
import app.dao.factory.NotiDaoFactory;
import app.util3.ViewUtils;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.NotiObject;

import java.util.ArrayList;

public class NotificationAdapter extends ArrayAdapter {
    /**
     * This is the same list reference given to the ArrayAdapter constructor, so entries removed
     * from it directly appear after notifyDataSetChanged.
     */
    ArrayList<NotiObject> notifications;
    LayoutInflater inflater;
    Activity activity;
    OnNotiClickListener notiClickListener;


    View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (notiClickListener != null) {
                notiClickListener.onNotiClick((NotiObject) v.getTag());
            }
        }
    };

    public interface OnNotiClickListener {
        void onNotiClick(NotiObject notiObject);
    }

    public NotificationAdapter(Activity context, int resource, ArrayList<NotiObject> notifications) {
        super(context, resource, notifications);
        this.notifications = notifications;
        this.inflater = context.getLayoutInflater();
        this.activity = context;
    }

    public void setOnNotiClickListener(OnNotiClickListener listener) {
        this.notiClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout wrapperLayout;
        if (convertView == null) {
            wrapperLayout = (LinearLayout) inflater.inflate(R.layout.list_item_phone_notification, null);
        } else {
            wrapperLayout = (LinearLayout) convertView;
        }

        ViewUtils.setRippleBackground(wrapperLayout);

        // Final so the read-toggle handler below can capture the item bound to this row.
        final NotiObject notification = notifications.get(position);
        wrapperLayout.setTag(notification);
        ViewUtils.setRippleBackground(wrapperLayout);
        wrapperLayout.setOnClickListener(rowClickListener);

        ImageView imgType = wrapperLayout.findViewById(R.id.img_type);
        // Type values other than 1, 2 and 3 leave the icon untouched, so a recycled row keeps the
        // previous row's icon.
        switch (notification.Type) {
            case 1:
                imgType.setImageResource(R.drawable.ic_deliver_32);
                break;
            case 2:
                imgType.setImageResource(R.drawable.ic_money_32);
                break;
            case 3:
                imgType.setImageResource(R.drawable.ic_product_32);
                break;
        }

        final TextView tvTitle = wrapperLayout.findViewById(R.id.tv_title);
        tvTitle.setText(notification.Title);

        final TextView tvContent = wrapperLayout.findViewById(R.id.tv_content);
        tvContent.setText(notification.Content);

        final ImageView imgRead = wrapperLayout.findViewById(R.id.img_read);
        // An IsRead of 0 means unread and is shown in bold; any other value is treated as read.
        if (notification.IsRead == 0) {
            imgRead.setImageResource(R.drawable.ic_unread_24);
            // setTypeface with BOLD adds bold on top of the text's current typeface.
            tvTitle.setTypeface(tvTitle.getTypeface(), Typeface.BOLD);
            tvContent.setTypeface(tvContent.getTypeface(), Typeface.BOLD);
        } else {
            imgRead.setImageResource(R.drawable.ic_read_24);
            // Typeface.create with NORMAL drops the bold style that a recycled row may still
            // carry.
            tvTitle.setTypeface(Typeface.create(tvTitle.getTypeface(), Typeface.NORMAL));
            tvContent.setTypeface(Typeface.create(tvContent.getTypeface(), Typeface.NORMAL));
        }
        imgRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle read state
                GenericDao dao = NotiDaoFactory.create(activity);
                // The toggle reads the object's current value, so repeated taps alternate without
                // a rebind; the icon and style change first, and the DAO write follows.
                if (notification.IsRead == 0) {
                    notification.IsRead = 1;
                    ((ImageView) v).setImageResource(R.drawable.ic_read_24);
                    // font face
                    TextViewCompat.setTextAppearance(tvTitle, R.style.normalText);
                    TextViewCompat.setTextAppearance(tvContent, R.style.normalText);
                    dao.updateField(notification.NotiId, "IsRead", 1);
                } else {
                    notification.IsRead = 0;
                    ((ImageView) v).setImageResource(R.drawable.ic_unread_24);
                    // font face
                    TextViewCompat.setTextAppearance(tvTitle, R.style.boldText);
                    TextViewCompat.setTextAppearance(tvContent, R.style.boldText);
                    dao.updateField(notification.NotiId, "IsRead", 0);
                }
            }
        });

        ImageView imgRemove = wrapperLayout.findViewById(R.id.img_remove);
        // The position is captured at bind time; ConfirmRemoveListener later removes the list
        // entry at that index.
        imgRemove.setOnClickListener(new RemoveNotiClickListener(this, notification, position));

        return wrapperLayout;
    }
}
