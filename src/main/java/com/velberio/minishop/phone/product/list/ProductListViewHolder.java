/*
 * Holds the views of one product row for the list adapter, bound by id in the constructor, so
 * every field is set once the holder exists. It also underlines the suggest-price label.
 */
package com.velberio.minishop.phone.product.list;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velberio.minishop.R;
import com.velberio.minishop.uicomponent.button.AnimationImageButton;

public class ProductListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.fragment_product_list_item_view_photo)
    ImageView photo;
    @BindView(R.id.fragment_product_list_item_view_tvProductName)
    TextView productName;
    @BindView(R.id.fragment_product_list_item_view_tvSerial)
    TextView serialNumber;
    @BindView(R.id.fragment_product_list_item_view_tvBarCode)
    TextView barCode;
    @BindView(R.id.fragment_product_list_item_view_tvQuantity)
    TextView quantity;
    @BindView(R.id.fragment_product_list_item_view_tvUnit)
    TextView unit;
    @BindView(R.id.fragment_product_list_item_view_tvSalePrice)
    TextView salePrice;
    @BindView(R.id.fragment_product_list_item_view_btnDelete)
    AnimationImageButton btnDelete;

    @BindView(R.id.fragment_product_list_product_item_tvSuggestPrice)
    TextView suggestPrice;

    public ProductListViewHolder(View itemView) {
        super(itemView);
        // Binding must come before the next line, because suggestPrice is null until it runs.
        ButterKnife.bind(this, itemView);

        // OR-ing the flag adds the underline while keeping every paint flag already set on the
        // text view.
        suggestPrice.setPaintFlags(suggestPrice.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    }
}
