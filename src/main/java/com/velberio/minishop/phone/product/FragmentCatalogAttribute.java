/*
 * Lists the custom attributes of one product category, shows an empty-state panel when there are
 * none, and deletes an attribute once the user confirms. The category id comes from the fragment
 * arguments or from setCategory called by the host. It is handed to CatalogAttributePresenter,
 * which answers through showAttributes, showCatalog, showAttributesError and onAttributeDeleted.
 * The attributes list is shared: showAttributes refills it and the inner AttributeAdapter reads it
 * for row count and content. When hosted in FragmentProduct, it also shows or hides that screen's
 * add-attribute button according to the category.
 */
package com.velberio.minishop.phone.product;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CatalogObject;
import com.velberio.minishop.domain.dbobjects.CustomAttributeObject;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.uicomponent.button.AnimationImageButton;

import java.util.ArrayList;
import java.util.List;

import app.base.ErrorResponse;

public class FragmentCatalogAttribute extends PhoneBaseFragment implements CatalogAttributeView {

    /**
     * Null or negative means the All pseudo-category (FragmentProduct uses -1 for it), which
     * showEmptyState handles separately from real catalogs.
     */
    private Long categoryId;

    CatalogAttributePresenter presenter = new CatalogAttributePresenter(this);
    /**
     * Refilled in place by showAttributes rather than replaced, because the adapter reads this
     * field directly for its data.
     */
    List<CustomAttributeObject> attributes = new ArrayList<>();

    @BindView(R.id.fragment_catalog_attribute_rcvAttributes)
    RecyclerView attributesRecyclerView;

    @BindView(R.id.fragment_catalog_attribute_emptyAttributeLayout)
    LinearLayout emptyAttributeLayout;

    @BindView(R.id.fragment_catalog_attribute_tvTitle)
    TextView tvTitle;

    @BindView(R.id.fragment_catalog_attribute_tvEmptyAttributeMessage)
    TextView emptyAttributeMessage;

    @BindView(R.id.fragment_catalog_attribute_tvTitleLayout)
    LinearLayout titleLayout;

    AttributeAdapter adapter;

    /**
     * Only the OK button reaches the presenter; Cancel does nothing. The message is the
     * confirmation string formatted with the attribute's name, and the outcome returns through
     * onAttributeDeleted.
     */
    private void confirmDeleteAttribute(final CustomAttributeObject item){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(String.format(phoneActivity.getText(R.string.catalog_del_attribute_confirmation).toString(), item.AttrName));
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.deleteAttribute(item);
            }
        });
        builder.show();
    }

    private void showAttributes(){
        emptyAttributeLayout.setVisibility(View.GONE);
        attributesRecyclerView.setVisibility(View.VISIBLE);

        Fragment parent = getParentFragment();

        if(parent != null && parent instanceof FragmentProduct)
            ((FragmentProduct)parent).showAddAttributeButton();
    }

    private void setupRecyclerView(){
        adapter = new AttributeAdapter();

        attributesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        attributesRecyclerView.setAdapter(adapter);
    }

    /**
     * putLong unboxes the id, so a null categoryId throws NullPointerException here; onCreate
     * reads the value back under the same key.
     */
    public static FragmentCatalogAttribute newInstance(Long categoryId){
        FragmentCatalogAttribute fragment = new FragmentCatalogAttribute();
        Bundle bundle = new Bundle();
        bundle.putLong("category_id", categoryId);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * For a real id such as 7, the user gets the empty-catalog message, the title panel and the
     * host's add-attribute button. For -1 or null, the user gets the system-catalog message, with
     * the title panel and the add button hidden.
     */
    private void showEmptyState(){
        emptyAttributeLayout.setVisibility(View.VISIBLE);
        attributesRecyclerView.setVisibility(View.GONE);


        if (categoryId != null && categoryId >= 0) {
            emptyAttributeMessage.setText(R.string.msg_empty_catalog_attribute);

            titleLayout.setVisibility(View.VISIBLE);

            Fragment parent = getParentFragment();
            if (parent != null && parent instanceof FragmentProduct)
                ((FragmentProduct) parent).showAddAttributeButton();
        } else {
            emptyAttributeMessage.setText(R.string.system_catalogs_have_not_attributes);

            titleLayout.setVisibility(View.GONE);

            Fragment parent = getParentFragment();
            if (parent != null && parent instanceof FragmentProduct)
                ((FragmentProduct) parent).hideAddAttributeButton();
        }
    }

    /**
     * Sends the current id to the presenter again, the same single call that reloadAttributes
     * makes.
     */
    @Override
    public void onAttributeDeleted() {
        presenter.setCategoryId(categoryId);
    }

    /**
     * This stores the id, passes it to the presenter and fetches at once. The title is set here
     * only for "All"; real catalog names arrive through showCatalog.
     */
    public void setCategory(Long id){
        categoryId = id;
        presenter.setCategoryId(id);

        if(id == null || id < 0)
            updateTitle(getString(R.string.all));

        presenter.loadAttributes(id);
    }

    public void reloadAttributes(){
        presenter.setCategoryId(categoryId);
    }

    /**
     * name fills the placeholder of the attribute_for_all_product_to_category string, either a
     * catalog name or the All label.
     */
    void updateTitle(String name){
        tvTitle.setText(String.format(getString(R.string.attribute_for_all_product_to_category), name));
    }

    @Override
    public void showAttributesError(ErrorResponse response) {
        onResult(response);
    }

    /**
     * Copies the presenter's list into the shared field before notifying the adapter, then picks
     * the view: zero items go to showEmptyState, one or more to showAttributes(). The adapter is
     * created in onCreateView, so this needs the view to exist already.
     */
    @Override
    public void showAttributes(List<CustomAttributeObject> attributes) {
        this.attributes.clear();
        this.attributes.addAll(attributes);
        this.adapter.notifyDataSetChanged();

        if(this.attributes.size() == 0)
            showEmptyState();
        else
            showAttributes();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments categoryId stays null, which later code treats like the All
        // pseudo-category.
        if(getArguments() != null)
            categoryId = getArguments().getLong("category_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_catalog_attribute, container, false);
        ButterKnife.bind(this, rootView);
        setupRecyclerView();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Fetches again each time the page becomes visible in the host's pager, using whatever
        // categoryId is current at that moment.
        if(isVisibleToUser) {
            presenter.setCategoryId(categoryId);
            presenter.loadAttributes(categoryId);
        }
    }

    @Override
    protected String getScreenClass() {
        return "FragmentCatalogAttribute";
    }

    @Override
    public void showDeleteError(ErrorResponse response) {

    }

    @Override
    public void showCatalog(CatalogObject catalog) {
        if(catalog != null)
            updateTitle(catalog.Name);
        else
            updateTitle(getString(R.string.all));
    }

    /**
     * Row holder whose three views are filled in by the AttributeViewHolder view-binding class
     * when ButterKnife.bind runs in the constructor.
     */
    class AttributeViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.catalog_attribute_recycler_view_item_tvAttributeName)
        TextView tvAttributeName;

        @BindView(R.id.catalog_attribute_recycler_view_item_tvAttributeDataType)
        TextView tvAttributeDataType;

        @BindView(R.id.catalog_attribute_recycler_view_item_btnDelete)
        AnimationImageButton btnDelete;

        public AttributeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class AttributeAdapter extends RecyclerView.Adapter<AttributeViewHolder>{

        @Override
        public void onBindViewHolder(@NonNull AttributeViewHolder viewHolder, int position) {
            final CustomAttributeObject attribute = attributes.get(position);

            String type = getString(R.string.input_type) + ": ";

            // DataType is matched ignoring case: "TEXT" gives the input-type prefix plus the text
            // label, and "lookup" gives the prefix plus the lookup label. Any other value, null
            // included because equalsIgnoreCase(null) is false, replaces the whole string, prefix
            // too, with the empty_string resource.
            if("text".equalsIgnoreCase(attribute.DataType))
                type += getString(R.string.data_type_text);
            else if("lookup".equalsIgnoreCase(attribute.DataType))
                type += getString(R.string.data_type_lookup);
            else
                type = getString(R.string.empty_string);

            viewHolder.tvAttributeName.setText(attribute.AttrName);
            viewHolder.tvAttributeDataType.setText(type);

            // Set anew on every bind and capturing this row's attribute, so a recycled holder
            // deletes the item it now shows, not the one it held before.
            viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDeleteAttribute(attribute);
                }
            });
        }

        @NonNull
        @Override
        public AttributeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_attribute_recycler_view_item, parent, false);
            return new AttributeViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return attributes.size();
        }
    }
}
