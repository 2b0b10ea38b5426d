/*
 * Lists license limit details, one row per entry, showing the item type, current count, threshold
 * and an over-limit label. Rows over the limit turn the current value and its label red and tint
 * the info icon red; other rows use the normal text color and a primary tint. Tapping the info
 * icon opens a ConfirmDialog2 whose message depends on the item type. Row views come from
 * ViewItemHolder, whose fields ButterKnife fills when the holder is built.
 */
package com.velberio.minishop.adapter;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.ConfirmDialog2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.R;
import com.velberio.minishop.dto.CheckLincenseResultDto;

import java.util.List;

public class LimitationItemAdapter extends RecyclerView.Adapter<LimitationItemAdapter.ViewItemHolder> {

    Activity activity;
    List<CheckLincenseResultDto.Detail> details;



    public LimitationItemAdapter(Activity activity, List<CheckLincenseResultDto.Detail> details) {
        this.activity = activity;
        this.details = details;
    }

    /**
     * Each known item type maps to a localized label read through the application context; any
     * other value shows the literal "UNKNOW".
     */
    private String getItemTypeName(CheckLincenseResultDto.LicenseItem licenseItem){
        switch (licenseItem){
            case DEVICE:
                return MyApp.getContext().getString(R.string.limitation_item_device).toString();
            case PRODUCT:
                return MyApp.getContext().getString(R.string.limitation_item_product).toString();
            case LINKED_ACCOUNT:
                return MyApp.getContext().getString(R.string.limitation_item_link_account).toString();
            default:
                return "UNKNOW";
        }
    }

    @Override
    public void onBindViewHolder(ViewItemHolder holder, final int position) {
        final CheckLincenseResultDto.Detail detail = details.get(position);
        String typeName = this.getItemTypeName(detail.item);

        holder.tvType.setText(typeName);
        holder.tvCurrent.setText(detail.current);
        holder.tvThresold.setText(detail.threshold);

        String overLimit = activity.getString(R.string.over_limit);
        String notOverLimit = activity.getString(R.string.not_over_limit);

        holder.tvOverLimit.setText(detail.isOverLimit? overLimit: notOverLimit);

        // Both branches set every color because holders are recycled; a red row reused for an
        // entry under the limit would otherwise stay red.
        if(detail.isOverLimit){
            holder.tvCurrent.setTextColor(ContextCompat.getColor(activity,R.color.red));
            holder.labelCurrent.setTextColor(ContextCompat.getColor(activity,R.color.red));

            int  red = ContextCompat.getColor(activity,R.color.red);
            // MULTIPLY blends the chosen color into the icon's existing pixels.
            holder.imgInfo.setColorFilter(red, android.graphics.PorterDuff.Mode.MULTIPLY);
        }else{
            holder.tvCurrent.setTextColor(ContextCompat.getColor(activity,R.color.text_color));
            holder.labelCurrent.setTextColor(ContextCompat.getColor(activity,R.color.text_color));

            int colorPrimary = ContextCompat.getColor(activity,R.color.colorPrimary);
            holder.imgInfo.setColorFilter(colorPrimary, android.graphics.PorterDuff.Mode.MULTIPLY);
        }

        holder.imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String infoMsg;
                // The switch compares the enum's string form; any unlisted type falls back to the
                // device instruction.
                switch (detail.item.toString()){
                    case "DEVICE":
                        infoMsg = activity.getString(R.string.remove_device_instruction);
                        break;
                    case "PRODUCT":
                        infoMsg = activity.getString(R.string.remove_product_instruction);
                        break;
                    case "LINKED_ACCOUNT":
                        infoMsg = activity.getString(R.string.remove_linked_account_instruction);
                        break;
                    default:
                        infoMsg = activity.getString(R.string.remove_device_instruction);
                }
                ConfirmDialog2 confirmDialog = new ConfirmDialog2(activity, 0, infoMsg);
                confirmDialog.show();
            }
        });
    }

    @Override
    public ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_limitation_detail, parent, false);
        return new ViewItemHolder(v);
    }


    @Override
    public int getItemCount() {
        // details must not be null; there is no guard here, unlike the index checks in other
        // adapters.
        return details.size();
    }

    public static class ViewItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.label_current)
        TextView labelCurrent;
        @BindView(R.id.tv_current)
        TextView tvCurrent;
        @BindView(R.id.tv_thresold)
        TextView tvThresold;
        @BindView(R.id.tv_over_limit)
        TextView tvOverLimit;
        @BindView(R.id.img_info)
        ImageView imgInfo;


        public ViewItemHolder(View itemView) {
            super(itemView);
            // bind fills the @BindView fields through the generated ViewBinding class, so the
            // fields are set only after this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
