/*
 * RecyclerView holder for one chat row that looks up the message container, text, timestamp and
 * photo views once so the adapter can fill them on each bind.
 */
package com.velberio.minishop.firebase.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velberio.minishop.R;

public class MessageViewHolder extends RecyclerView.ViewHolder
{
    public TextView messageTextView;
    public TextView timestampTextView;
    public ImageView imgPhoto;
    public LinearLayout linearMessage;

    /**
     * Each findViewById call returns null if the inflated layout lacks that id, and the matching
     * field is then left null.
     */
    public MessageViewHolder(View v)
    {
        super(v);
        linearMessage = itemView.findViewById(R.id.message);
        messageTextView = itemView.findViewById(R.id.messageTextView);
        timestampTextView =  itemView.findViewById(R.id.timestampTextView);
        imgPhoto =  itemView.findViewById(R.id.img_message_photo);
    }
}
