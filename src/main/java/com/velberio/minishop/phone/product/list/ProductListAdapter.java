/*
 * Binds a list of product view models to RecyclerView rows. Each row shows a thumbnail of the
 * first image, loaded through Glide, plus the name, barcode, unit, formatted sale price, serial
 * number and quantity. Row taps, the delete button and the suggest-price button are passed to the
 * ProductItemListener when one was supplied. The adapter keeps the caller's list by reference, so
 * the item count and binding use whatever that list holds when RecyclerView asks.
 */
package com.velberio.minishop.phone.product.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.ProdImageObject;
import com.velberio.minishop.domain.dbobjects.ProductUnitObject;
import com.velberio.minishop.domain.viewmodels.ProductViewModel;

import java.io.File;
import java.util.List;

import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.NumberFormatUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListViewHolder> {

    /**
     * Passed to Glide.with so that image loads follow this fragment's lifecycle rather than the
     * activity's.
     */
    private FragmentProductList fragment;
    private List<ProductViewModel> items;
    private ProductItemListener listener;

    public ProductListAdapter(FragmentProductList fragment, List<ProductViewModel> items, ProductItemListener listener) {
        this.fragment = fragment;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Hands the listener only the ProductUnitObject. Taps are silently ignored when no listener
     * was given.
     */
    private void onDeleteClicked(ProductViewModel item, View view) {
        if (listener != null)
            listener.onDeleteProduct(item.getProductUnitObject());
    }

    /**
     * Loads photo from local storage.
     **/
    private void loadPhoto(ImageView imageView, List<ProdImageObject> prodImageObjects) {
        try {
            // Only the first image is shown. Its file is looked up as
            // <productImagesDir>/<Id>_64.jpg, so image Id 12 gives ".../12_64.jpg". The no-image
            // drawable is shown while the file loads.
            if (prodImageObjects != null && prodImageObjects.size() > 0) {
                ProdImageObject prodImageObject = prodImageObjects.get(0);
                String path = AppSettings.productImagesDir + "/" + prodImageObject.Id + "_64" + ".jpg";


                Glide.with(fragment).load(new File(path)).apply(new RequestOptions().placeholder(R.drawable.ic_no_image_64)).into(imageView);


            } else {
                // A recycled row may still have a Glide load pending for an earlier product.
                // Clearing it first stops that load from replacing the placeholder set below.
                Glide.with(fragment).clear(imageView);
                imageView.setImageResource(R.drawable.ic_no_image_64);
            }
        } catch (Exception e) {
            // A failed load is logged and swallowed, so the row's text fields are still bound.
            AppLog.info(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ProductListViewHolder holder, int position) {
        final ProductViewModel item = items.get(position);

        loadPhoto(holder.photo, item.getProdImageObjects());
        holder.productName.setText(item.getProductUnitObject().Name);
        // A null barcode is written as empty text so that a recycled row shows nothing in that
        // field.
        if (item.getProductUnitObject().BarCode == null) {
            holder.barCode.setText("");
        } else {
            holder.barCode.setText(item.getProductUnitObject().BarCode);
        }

        holder.unit.setText(item.getProductUnitObject().UnitName);
        holder.salePrice.setText(NumberFormatUtils.formatNumber(item.getProductUnitObject().SalePrice));
        holder.serialNumber.setText(item.getProductUnitObject().SerialNum);
        holder.quantity.setText(NumberFormatUtils.formatNumber(item.getProductUnitObject().Quantity));
        // Click handlers are set again on every bind, so a recycled row reports the item now at
        // its position. The listener is checked for null when the tap happens, not when the row is
        // bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onProductClicked(item);
                }
            }
        });
        holder.btnDelete.setOnClickListener(view -> onDeleteClicked(item, view));


        holder.suggestPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSuggestPrice(item.getProductUnitObject());
                }
            }
        });


    }

    @NonNull
    @Override
    public ProductListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_product_list_product_item_view, parent, false);
        return new ProductListViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Callbacks for row actions. A row tap passes the whole view model, while delete and
     * suggest-price pass only the product unit.
     */
    public interface ProductItemListener {
        void onProductClicked(ProductViewModel item);

        void onDeleteProduct(ProductUnitObject item);

        void onSuggestPrice(ProductUnitObject item);
    }
}
