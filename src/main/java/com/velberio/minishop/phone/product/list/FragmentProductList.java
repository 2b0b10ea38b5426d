/*
 * Shows a paged, searchable list of products for one catalog category, and takes its results back
 * from ProductListPresenter through the ProductListView callbacks. Three fields (productList,
 * pageIndex and hasMoreItems) are shared by the endless scroll listener, the search handlers and
 * showProducts, and every fresh query calls resetList first so paging restarts at page 0. Typed
 * search, the keyboard search action and a barcode scan all end in searchOnClick through
 * btnSearch.performClick. A second scroll listener asks the parent fragment to hide or show its
 * bars, and item actions open the detail or price suggestion screens through phoneActivity.
 */
package com.velberio.minishop.phone.product.list;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CatalogObject;
import com.velberio.minishop.domain.dbobjects.ProductUnitObject;
import com.velberio.minishop.domain.viewmodels.ProductViewModel;
import com.velberio.minishop.phone.commons.EndlessScrollListener;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.phone.product.FragmentProductPriceSuggestion;
import com.velberio.minishop.phone.product.detail.FragmentProductDetail;
import com.velberio.minishop.uicomponent.button.ImageButtonWithTip;

import app.barcode.BarcodeResultListener;
import app.barcode.BarcodeScannerLauncher;
import app.base.ErrorResponse;
import com.velberio.minishop.wscore.domain.Util;

import java.util.ArrayList;
import java.util.List;

public class FragmentProductList extends PhoneBaseFragment implements
        ProductListView,BarcodeResultListener,ProductListAdapter.ProductItemListener {


    @BindView(R.id.fragment_product_list_tvCategoryName)
    TextView textViewCategoryName;

    @BindView(R.id.fragment_product_list_btnQRCode)
    ImageButtonWithTip btnScanQRCode;
    @BindView(R.id.fragment_product_list_edtSearchBySerialKeyWord)
    EditText editTextSearchBySerialKeyWord;
    @BindView(R.id.fragment_product_list_btnSearchBySerial)
    ImageButtonWithTip btnSearch;

    @BindView(R.id.fragment_product_list_rcvProductList)
    RecyclerView recyclerViewProductList;
    @BindView(R.id.fragment_product_list_tvErrorMessage)
    TextView tvMessage;

    @BindView(R.id.fragment_product_list_linearLayouErrorMessage)
    LinearLayout errorMessageLinearLayout;

    /**
     * Created when the field is initialised, so the presenter exists before any view is bound.
     */
    ProductListPresenter presenter = new ProductListPresenter(this);

    /**
     * Stays null unless onCreate finds arguments or setCategory sets it, and it is passed to the
     * presenter as is.
     */
    private Long categoryId;
    /**
     * Gates onLoadMore; it turns false once an empty page arrives and true again after resetList.
     */
    private boolean hasMoreItems = true;
    /**
     * The same list instance is handed to the adapter, so changing it and calling
     * notifyDataSetChanged is what updates the rows on screen.
     */
    List<ProductViewModel> productList = new ArrayList<>();
    private int pageIndex = 0;
    // Store a member variable for the listener
    EndlessScrollListener endlessScrollListener;


    public FragmentProductList() {
    }

    /**
     * Only categoryId is stored, under the key "categoryId" that onCreate reads back, and a null
     * categoryId throws when putLong unboxes it.
     */
    public static FragmentProductList newInstance(@NonNull Long categoryId,int page) {
        FragmentProductList fragment = new FragmentProductList();

        Bundle args = new Bundle();
        args.putLong("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected String getScreenClass() {
        return "FragmentProductList";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Binding has to come first so the view fields are set, and setupRecyclerView has to come
     * before loadFirstPage so the adapter and endless listener exist when results arrive.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list_product, container, false);
        ButterKnife.bind(this, rootView);
        setupRecyclerView();
        loadFirstPage();
        setupListeners();
        return rootView;
    }

    private void setupListeners() {
        setupSearchTextWatcher();
        setupSearchEditorAction();
    }


    private void setupSearchTextWatcher() {
        editTextSearchBySerialKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires only when the field becomes empty, which reloads page 0 with no filter;
                // non-empty text waits for an explicit search.
                if (s.length() == 0) {
                    resetList();
                    presenter.loadProducts(categoryId, pageIndex, "");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setupSearchEditorAction() {
        editTextSearchBySerialKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key hides the keyboard and reuses the search button path;
                // returning false leaves the event to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Util.hideKeyboard(getContext(), editTextSearchBySerialKeyWord);
                    btnSearch.performClick();
                }
                return false;
            }
        });
    }

    /**
     * setupEndlessScroll must run before addOnScrollListener because it is what creates
     * endlessScrollListener, and the wrapper layout manager turns off predictive animations.
     */
    private void setupRecyclerView() {
        ProductListAdapter listAdapter = new ProductListAdapter(this, productList, this);
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getContext());
        recyclerViewProductList.setLayoutManager(linearLayoutManager);
        recyclerViewProductList.setAdapter(listAdapter);
        setupEndlessScroll(linearLayoutManager);
        recyclerViewProductList.addOnScrollListener(endlessScrollListener);
        setupScrollListener();
    }

    /**
     * Wired to the QR button in the binding class; the scan result comes back through
     * onBarcodesDetected.
     */
    @OnClick
    public void buttonQRcodeOnClick() {

        new BarcodeScannerLauncher(this, this).start();
    }


    @Override
    public void onBarcodesDetected(List<String> barcodes) {
        // Only the first barcode is used, so an empty list would throw here; the text is then
        // searched exactly as a typed search would be.
        editTextSearchBySerialKeyWord.setText(barcodes.get(0));
        btnSearch.performClick();
    }

    /**
     * Matches on ProdId with a linear scan of the current list.
     */
    private boolean containsProduct(ProductViewModel newProduct) {
        if (productList != null) {
            for (ProductViewModel oldProduct : productList) {
                if (oldProduct.getProductUnitObject().ProdId == newProduct.getProductUnitObject().ProdId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Skips products already shown, so pages that overlap do not repeat rows; for example, with
     * ids 1, 2 and 3 loaded, a page with 3 and 4 adds only 4. Items added earlier in the same
     * batch are checked too.
     */
    private void addNewProducts(List<ProductViewModel> newProducts) {
        if (newProducts != null) {
            for (ProductViewModel newProduct : newProducts) {
                if (!containsProduct(newProduct)) {
                    productList.add(newProduct);
                }
            }
        }
    }

    /**
     * Needs the adapter and endless listener from onCreateView, and it also resets the listener's
     * own counters so that it will fire again for the new query.
     */
    private void resetList() {
        productList.clear();
        recyclerViewProductList.getAdapter().notifyDataSetChanged();
        endlessScrollListener.resetState();
        pageIndex = 0;
        hasMoreItems = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The text is trimmed here, while the other reload paths pass the field text unchanged.
     */
    @OnClick
    public void searchOnClick(ImageButtonWithTip btnSearchHVFListMsg) {
        resetList();
        presenter.loadProducts(categoryId, pageIndex, editTextSearchBySerialKeyWord.getText().toString().trim());
        Util.hideKeyboard(getContext(), editTextSearchBySerialKeyWord);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }


    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Calls resetList, so it may only run after the view has been created; it reloads both the
     * header and page 0.
     */
    public void setCategory(Long pIDCategory) {
        categoryId = pIDCategory;
        resetList();
        presenter.loadCategoryInfo(pIDCategory);
        presenter.loadProducts(categoryId, pageIndex, editTextSearchBySerialKeyWord.getText().toString());
    }

    public void reloadList() {
        resetList();
        presenter.loadProducts(categoryId, pageIndex, editTextSearchBySerialKeyWord.getText().toString());
    }

    /**
     * An empty page only stops further paging and leaves the shown rows alone. Otherwise the list
     * panel is shown again if an error had hidden it, the first page is added whole and later
     * pages are deduplicated.
     */
    @Override
    public void showProducts(List<ProductViewModel> products) {
        if (products.isEmpty()) {
            hasMoreItems = false;
        } else {
            hasMoreItems = true;
            if (recyclerViewProductList.getVisibility() != View.VISIBLE)
                showProductList();
            if (productList.size()==0){
                productList.addAll(products);
            }else{
                addNewProducts(products);
            }

            // The recycled row views are dropped before the full refresh, so every row is bound
            // again from fresh views.
            recyclerViewProductList.getRecycledViewPool().clear();
            recyclerViewProductList.getAdapter().notifyDataSetChanged();

        }
    }

    @Override
    public void showEmptyState() {
        // The empty message replaces the list only when nothing has been loaded, so an empty later
        // page keeps the current rows on screen.
        if (productList.isEmpty()) {
            String msg = getString(R.string.fragment_product_list_msgLoadProductListEmpty);
            showError(msg);
        }
    }

    /**
     * Called after a delete succeeds; it reloads from page 0 with the current search text.
     */
    @Override
    public void showCatalog(long productId) {
        resetList();
        presenter.loadProducts(categoryId, pageIndex, editTextSearchBySerialKeyWord.getText().toString());
    }

    /**
     * The presenter's delete is called only from the OK button; cancel just closes the dialog.
     */
    private void confirmDelete(final ProductUnitObject product) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.dialog_confirm_delete_title);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                presenter.deleteProduct(product.ProdId);
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // User cancelled the dialog
            }
        });

        builder.show();
    }

    /**
     * The presenter calls this when loading the category fails, so the header falls back to the
     * "all" label.
     */
    @Override
    public void hideProgress() {
        textViewCategoryName.setText(R.string.all);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getLong("categoryId");
        }
    }

    /**
     * Hands the error to the base fragment's onResult.
     */
    @Override
    public void showError(ErrorResponse error) {
        this.onResult(error);
    }


    /**
     * The list is cleared because the fragment instance, and so productList, can outlive an
     * earlier view; page 0 is then loaded unfiltered along with the category header.
     */
    private void loadFirstPage() {
        pageIndex = 0;
        productList.clear();
        presenter.loadProducts(categoryId, pageIndex, "");
        presenter.loadCategoryInfo(categoryId);
    }

    /**
     * onLoadMore ignores the listener's own page number and advances pageIndex instead; for
     * example, after pages 0 and 1 have loaded, reaching the end requests page 2 with the current
     * search text.
     */
    private void setupEndlessScroll(final LinearLayoutManager linearLayoutManager) {
        // Retain an instance so that you can call `resetState()` for fresh searches
        endlessScrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (hasMoreItems) {
                    pageIndex++;
                    presenter.loadProducts(categoryId, pageIndex, editTextSearchBySerialKeyWord.getText().toString());
                }
            }
        };


    }

    private void setupScrollListener() {
        recyclerViewProductList.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A threshold of 5 pixels per event ignores small jitter; positive dy means the
                // list is scrolling down, and anything from -5 to 5 changes nothing.
                if (dy > 5)//check for scroll down
                {
                    hideParentBars();
                } else if (dy < -5)//check for scroll up
                {
                    showParentBars();
                }
            }
        });
    }

    /**
     * Does nothing unless the parent fragment implements ProductListCallbacks; scrolling down
     * calls its onCreateRequested.
     */
    private void hideParentBars() {
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof ProductListCallbacks) {
            ((ProductListCallbacks) parent).onCreateRequested();
        }
    }

    /**
     * Scrolling up, or showing an error, calls the parent's onRefreshRequested.
     */
    private void showParentBars() {
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof ProductListCallbacks) {
            ((ProductListCallbacks) parent).onRefreshRequested();
        }
    }

    @Override
    public void onProductClicked(ProductViewModel product) {
        openProductDetail(product.getProductUnitObject());
    }

    @Override
    public void onDeleteProduct(ProductUnitObject product) {
        confirmDelete(product);
    }

    @Override
    public void onSuggestPrice(ProductUnitObject product) {
        openPriceSuggestion(product);
    }

    private void openPriceSuggestion(ProductUnitObject product) {
        phoneActivity.openFragment(FragmentProductPriceSuggestion.newInstance(product.ProdId, product.Name));
    }

    /**
     * The product id is passed through a setter rather than through fragment arguments.
     */
    private void openProductDetail(ProductUnitObject product) {
        FragmentProductDetail fragment = new FragmentProductDetail();
        fragment.setProdId(product.ProdId);
        phoneActivity.openFragment(fragment);
    }

    @Override
    public void showCatalogDetails(CatalogObject catalog) {
        // A null catalog shows the catalog label followed by the "all" text.
        if (catalog != null) {
            textViewCategoryName.setText(getString(R.string.catalog) + ": " + catalog.Name);
        } else {
            textViewCategoryName.setText(getString(R.string.catalog) + ": " + getString(R.string.all));
        }
    }

    @Override
    public void showWarning(ErrorResponse error) {
        // The error's details are not shown; a fixed load-error message goes to the string
        // overload of showError.
        String emptyProductsMsg = getString(R.string.fragment_product_list_msgLoadProductListError);
        showError(emptyProductsMsg);
    }

    /**
     * Swaps the list for the message panel and shows the parent bars, so they are not left hidden
     * above an error.
     */
    private void showError(String message) {
        errorMessageLinearLayout.setVisibility(View.VISIBLE);
        recyclerViewProductList.setVisibility(View.GONE);
        tvMessage.setText(message);
        showParentBars();
    }

    private void showProductList() {
        errorMessageLinearLayout.setVisibility(View.GONE);
        recyclerViewProductList.setVisibility(View.VISIBLE);
        tvMessage.setText("");
    }

}
