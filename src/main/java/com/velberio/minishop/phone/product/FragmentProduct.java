/*
 * Runs the product screen: a tabbed ViewPager of child pages from ProductPagerAdapter, floating
 * buttons for products, attributes and catalogs, and an overlay list of catalogs. Picking a
 * catalog in the overlay calls selectCatalog, which passes its id to the product-list and
 * attribute children. The product-creation paths send that id to CreateNewProductActivity under
 * request code 1, and an OK result reloads the product list. The current catalog id is kept in
 * CacheDao under a fixed key, written by saveCurrentCatalog and read when the pager is built; -1
 * means All.
 */
package com.velberio.minishop.phone.product;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velberio.minishop.R;
import com.velberio.minishop.adapter.AdapterMarker;
import com.velberio.minishop.adapter.CatalogAdapter;
import com.velberio.minishop.adapter.EndlessScrollListener;
import com.velberio.minishop.domain.dbobjects.CatalogObject;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.phone.commons.PhoneMain;
import com.velberio.minishop.phone.product.create.CreateNewProductActivity;
import com.velberio.minishop.phone.product.list.FragmentProductList;
import com.velberio.minishop.phone.product.list.ProductListCallbacks;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.dao.CacheDao;
import app.dao.CatalogDao;
import app.dao.QueryDao;
import app.dao.factory.CatalogManager;
import app.dao.factory.CacheDaoFactory;
import app.dialog2.AddAttributeDialog;
import app.dialog2.AddCatalogDialog;
import app.dialog2.AlertMessageDialog;
import app.dialog2.CatalogEditDialog;
import app.dialog2.DeleteCatalogDialog;
import app.license.RecordStatus;
import app.net2.NetworkUtils;
import app.util3.AppLog;
import app.util3.AppUtils;
import app.util3.TreeUtils;

import java.util.ArrayList;

public class FragmentProduct extends PhoneBaseFragment
        implements ProductListCallbacks{

    private SharedPreferences preferences;

    EndlessScrollListener catalogAdapter = new EndlessScrollListener();
    /**
     * Null only until the first pick in the overlay; picking the All row stores that row, whose
     * CatId is -1. Product creation sends 0 while this is null, and saveCurrentCatalog stores -1.
     */
    CatalogObject selectedCatalog;
    int selectedPage = 0;

    AdapterMarker defaultAdapter = new AdapterMarker() {};

    @BindView(R.id.fragment_phone_product_tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.fragment_phone_product_viewPager)
    ViewPager viewPager;

    @BindView(R.id.fragment_product_fabAddProduct)
    FloatingActionButton fabAddProduct;

    @BindView(R.id.fragment_product_fabAddAttribute)
    FloatingActionButton fabAddAttribute;


    private ProductPagerAdapter pagerAdapter;

    /**
     * Saves the selection first so the cached id matches it, and sends catalog id 0 when nothing
     * is selected. Request code 1 ties the result to the reload in onActivityResult.
     */
    private void openNewProduct() {
        saveCurrentCatalog();

        long catalogId = 0;

        if (selectedCatalog != null) {
            catalogId = selectedCatalog.CatId;
        }

        Intent intent = new Intent(phoneActivity, CreateNewProductActivity.class);
        intent.putExtra("com.velberio.minishop.phone.product.create.CreateNewProductActivity.REQUEST_CATALOG_ID", catalogId);
        startActivityForResult(intent, 1);
        phoneActivity.overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.stay);
    }

    /**
     * Page 1 shows only the add-attribute button; page 0 and every other page show only the
     * add-product button.
     */
    private void updateFabs(int position) {

        switch (position) {
            case 0:
                fabAddProduct.show();
                fabAddAttribute.hide();
                break;
            case 1:
                fabAddProduct.hide();
                fabAddAttribute.show();
                break;
            default:
                fabAddProduct.show();
                fabAddAttribute.hide();
                break;
        }
    }

    /**
     * Ids of zero or less, including the All row's -1, are refused with a toast. Children are
     * checked before products, so a catalog with both gets the has-children message. With neither,
     * a plain confirm deactivates the catalog. With products but no children, DeleteCatalogDialog
     * takes over. Any exception from the DAO or the dialogs is logged and swallowed.
     */
    private void confirmDeleteCatalog(final long catalogId) {
        try {
            if (catalogId <= 0) {
                Toast.makeText(phoneActivity, R.string.cannot_delete_system_catalog,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            CatalogDao catalogDao = CatalogManager.create(phoneActivity);

            ArrayList<CatalogObject> childList = catalogDao
                    .getCatalogByParentId(catalogId);

            boolean isContainProduct = catalogDao.hasProduct(catalogId);
            if (!isContainProduct && childList.size() <= 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(phoneActivity);
                builder.setMessage(R.string.dialog_confirm_delete_title);

                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            CatalogManager.create(phoneActivity).deactivateById(
                                    catalogId);
                            phoneActivity.findViewById(R.id.phone_product_CatList)
                                    .setVisibility(View.VISIBLE);

                            // loadCatalogs fetches only ACTIVE records, so the deactivated catalog
                            // drops out of the reloaded overlay.
                            loadCatalogs();
                        } catch (Exception ex) {
                            AppLog.error(ex);
                        }
                    }
                });

                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            } else if (childList.size() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(phoneActivity);
                builder.setMessage(R.string.catalog_has_children_cannot_delete);

                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                builder.show();
            } else if (isContainProduct) {
                // The dialog gets only the id; its onDeleted callback reshows and reloads the
                // overlay the same way the plain confirm path does.
                DeleteCatalogDialog deleteCatalogDialog = new DeleteCatalogDialog(phoneActivity,
                        catalogId);
                deleteCatalogDialog.setListener(new DeleteCatalogDialog.DeleteListener() {
                    @Override
                    public void onDeleted() {
                        phoneActivity.findViewById(R.id.phone_product_CatList)
                                .setVisibility(View.VISIBLE);
                        loadCatalogs();
                    }
                });
                deleteCatalogDialog.show();
            }
        } catch (Exception ex) {
            AppLog.error(ex);
        }
    }

    private void hideCatalogList() {
        rootView.findViewById(R.id.phone_product_CatList).setVisibility(View.GONE);
    }

    /**
     * Builds a new CatalogAdapter on every call; its listener routes a remove request to
     * confirmDeleteCatalog and a pick to selectCatalog.
     */
    private void showCatalogList(ArrayList<CatalogObject> catalogList) {
        ListView catalogListView = this.phoneActivity.findViewById(
                R.id.phone_product_catListView);

        CatalogAdapter adapter = new CatalogAdapter(this.phoneActivity,
                R.layout.list_item_catalog, catalogList);
        adapter.setListener(new CatalogAdapter.CatalogListener() {
            @Override
            public void onRemoveRequested(long catalogId) {
                confirmDeleteCatalog(catalogId);
            }

            @Override
            public void onCatalogSelected(CatalogObject catalog) {
                selectCatalog(catalog);
            }
        });

        catalogListView.setAdapter(adapter);
    }

    private void setupViewPager(){
        CacheDao cache = CacheDaoFactory.getInstance();
        // The key must stay identical to the one written in saveCurrentCatalog; a missing entry
        // falls back to -1, the All id.
        Long catalogId = cache.getLong("com.velberio.minishop.phone.product.FragmentProduct.CURRENT_CATALOG_ID");

        if(catalogId == null)
            catalogId = -1L;

        pagerAdapter = new ProductPagerAdapter(
                getChildFragmentManager(),
                catalogId);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // The page listener only swaps the floating buttons through updateFabs.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                updateFabs(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }



    /**
     * Flattens the active catalog tree, then inserts a synthetic All entry (CatId -1, LevelNumber
     * 0) at index 0, so All is the first row. On an error the exception is logged and the list
     * view is left unchanged.
     */
    private void loadCatalogs() {
        QueryDao catalogDao = CatalogManager.create(phoneActivity);

        try {
            ArrayList<CatalogObject> catalogList = catalogDao.getAll(RecordStatus.ACTIVE);
            CatalogObject allCatalogObj = new CatalogObject();
            allCatalogObj.CatId = -1;
            allCatalogObj.LevelNumber = 0;
            allCatalogObj.Name = getText(R.string.all).toString();

            ArrayList<CatalogObject> sortedList = TreeUtils.flattenTree(catalogList);

            sortedList.add(0, allCatalogObj);
            showCatalogList(sortedList);
        } catch (Exception ex) {
            AppLog.error(ex);
        }
    }

    /**
     * A null selection is stored as -1, so the next setupViewPager starts on All.
     */
    private void saveCurrentCatalog() {
        CacheDao sessionCache = CacheDaoFactory.getInstance();
        if (selectedCatalog != null) {
            sessionCache.insertLong("com.velberio.minishop.phone.product.FragmentProduct.CURRENT_CATALOG_ID",
                    selectedCatalog.CatId);
        } else {
            sessionCache.insertLong("com.velberio.minishop.phone.product.FragmentProduct.CURRENT_CATALOG_ID", (long) -1);
        }
    }

    /**
     * catalog must be non-null because its CatId is read. When getProductListFragment or
     * getAttributeFragment returns null, that child is skipped and keeps its old category.
     */
    private void selectCatalog(CatalogObject catalog) {
        selectedCatalog = catalog;

        hideCatalogList();

        ProductPagerAdapter adapter = (ProductPagerAdapter) viewPager.getAdapter();
        FragmentProductList fragment = adapter.getProductListFragment();

        if(fragment != null)
            fragment.setCategory(catalog.CatId);

        FragmentCatalogAttribute attributeFragment = ((ProductPagerAdapter) viewPager.getAdapter()).getAttributeFragment();

        if(attributeFragment != null)
            attributeFragment.setCategory(catalog.CatId);
    }

    /**
     * The overlay is reloaded only if it is on screen; a hidden list gets rebuilt when it is next
     * opened.
     */
    private void showAddCatalog() {
        AddCatalogDialog addCatalogDialog = new AddCatalogDialog(phoneActivity);
        addCatalogDialog.setListener(new AddCatalogDialog.CatalogAddListener() {
            @Override
            public void onCatalogAdded(CatalogObject catalog) {
                if (phoneActivity.findViewById(R.id.phone_product_CatList)
                        .getVisibility() == View.VISIBLE) {
                    loadCatalogs();
                }
            }
        });
        addCatalogDialog.showDialog();
    }

    private void openCatalogList() {
        rootView.findViewById(R.id.phone_product_CatList).setVisibility(View.VISIBLE);
        loadCatalogs();
    }

    /**
     * A null selection gets a toast instead of a dialog; after a change the overlay is refreshed
     * only while it is visible.
     */
    private void editCatalog() {
        if (selectedCatalog != null) {
            CatalogEditDialog catalogEditDialog = new CatalogEditDialog(
                    phoneActivity, selectedCatalog.CatId);

            catalogEditDialog.setListener(new CatalogEditDialog.CatalogChangeListener() {
                @Override
                public void onCatalogChanged() {
                    if (phoneActivity
                            .findViewById(R.id.phone_product_CatList)
                            .getVisibility() == View.VISIBLE) {
                        loadCatalogs();
                    }
                }
            });
            catalogEditDialog.show();
        } else {
            Toast.makeText(getContext(),
                    R.string.cannot_edit_system_catalog,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reached through ProductListCallbacks; it brings back the add-product button that
     * onCreateRequested hides.
     */
    @Override
    public void onRefreshRequested() {
        fabAddProduct.show();
    }

    /**
     * Called by FragmentCatalogAttribute for the All or null category, paired with
     * showAddAttributeButton for real catalogs.
     */
    public void hideAddAttributeButton(){
        fabAddAttribute.hide();
    }

    @Override
    public void onCreateRequested() {
        fabAddProduct.hide();
    }

    @OnClick(R.id.fragment_product_fabAddCatalog)
    public void addCatalogButtonOnClick() {
        showAddCatalog();
    }

    /**
     * Unlike openNewProduct, this checks the network and the licence first, does not save the
     * current catalog and plays no transition. When offline, it calls the base class's
     * registerEvents and stops.
     */
    @OnClick(R.id.fragment_product_fabAddProduct)
    public void addNewProductOnClick() {

        if(!NetworkUtils.isConnected(getContext())){
            super.registerEvents();
            return;
        }

        if(AppUtils.checkLicenseExpired(getActivity()))
            return;

        long catalogId = 0;

        if (selectedCatalog != null) {
            catalogId = selectedCatalog.CatId;
        }

        Intent intent = new Intent(phoneActivity, CreateNewProductActivity.class);
        intent.putExtra("com.velberio.minishop.phone.product.create.CreateNewProductActivity.REQUEST_CATALOG_ID",
                catalogId);

        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.bntCloseCatalogList)
    public void bntCloseCatalogListOnClick() {
        hideCatalogList();
    }

    /**
     * Needs a selected catalog, otherwise it shows a toast. When the dialog is done, the attribute
     * page reloads through the pager adapter if that child exists.
     */
    @OnClick(R.id.fragment_product_fabAddAttribute)
    public void btnAddAttribute(){
        CatalogObject catalog = selectedCatalog;

        if(catalog != null) {
            AddAttributeDialog attributeDialog = new AddAttributeDialog(phoneActivity,
                    5, catalog.CatId);
            attributeDialog.setDoneListener(new AddAttributeDialog.DoneListener() {
                @Override
                public void onDone() {
                    FragmentCatalogAttribute attributeFragment = pagerAdapter.getAttributeFragment();

                    if(attributeFragment != null)
                        attributeFragment.reloadAttributes();
                }
            });
            attributeDialog.show();
        }
        else{
            Toast.makeText(getContext(), R.string.cannot_add_attribute_for_system_category, Toast.LENGTH_LONG).show();
        }
    }

    public void showAddAttributeButton(){
        fabAddAttribute.show();
    }

    @OnClick(R.id.phone_product_btnEditCatatalog)
    public void editCatalogOnClick() {
        editCatalog();
    }

    @OnClick(R.id.menu_button)
    public void menuButtonOnClick() {
        refreshMainScreen();
    }

    @OnClick(R.id.btnCatalog)
    public void menuCatalogOnClick() {
        loadCatalogs();
        openCatalogList();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With this off, the fragment does not add items to the action bar menu.
        setHasOptionsMenu(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results are handled
        if(resultCode != Activity.RESULT_OK)
            return;

        // Code 1 is used by both product-creation paths; an OK result reloads the product list if
        // the pager has created it.
        if(requestCode == 1){
            ProductPagerAdapter adapter = (ProductPagerAdapter) viewPager.getAdapter();

            FragmentProductList listFragment = adapter.getProductListFragment();

            if(listFragment != null)
                listFragment.reloadList();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a PhoneMain or this cast throws ClassCastException; phoneActivity is
        // then used for views, dialogs and DAOs throughout.
        phoneActivity = (PhoneMain) activity;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The product menu is added only while the navigation drawer is closed.
        if(!phoneActivity.getDrawerFragment().isDrawerOpen()){
            inflater.inflate(R.menu.menu_phone_product, menu);
            phoneActivity.setupActionBar();
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_phone_product, container, false);
        preferences = phoneActivity.getSharedPreferences("com.velberio.minishop", Context.MODE_PRIVATE);

        // Views are bound before setupViewPager because it uses viewPager and tabLayout;
        // pagerAdapter is created there, and onResume depends on it.
        ButterKnife.bind(this, rootView);

        setupViewPager();

        return  rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The catalog item toggles the overlay and loads the list only when opening it. The edit
        // item does nothing without a selection, unlike editCatalog, which shows a toast.
        if (item.getItemId() == R.id.menu_phone_product_catalog) {

            if (phoneActivity.findViewById(R.id.phone_product_CatList)
                    .getVisibility() == View.GONE) {
                phoneActivity.findViewById(R.id.phone_product_CatList)
                        .setVisibility(View.VISIBLE);
                loadCatalogs();
            } else {
                phoneActivity.findViewById(R.id.phone_product_CatList)
                        .setVisibility(View.GONE);
            }
        } else if (item.getItemId() == R.id.menu_phone_product_add) {
            openNewProduct();
        } else if (item.getItemId() == R.id.menu_phone_product_addCat) {
            AddCatalogDialog addCatalogDialog = new AddCatalogDialog(phoneActivity);

            addCatalogDialog.setListener(new AddCatalogDialog.CatalogAddListener() {
                @Override
                public void onCatalogAdded(CatalogObject catalog) {
                    if (phoneActivity.findViewById(R.id.phone_product_CatList)
                            .getVisibility() == View.VISIBLE) {
                        loadCatalogs();
                    }
                }
            });

            addCatalogDialog.showDialog();
        } else if (item.getItemId() == R.id.menu_phone_product_btnEditCatatalog) {
            if (selectedCatalog != null) {
                CatalogEditDialog catalogEditDialog = new CatalogEditDialog(
                        phoneActivity, selectedCatalog.CatId);

                catalogEditDialog.setListener(new CatalogEditDialog.CatalogChangeListener() {
                    @Override
                    public void onCatalogChanged() {
                        if (phoneActivity
                                .findViewById(R.id.phone_product_CatList)
                                .getVisibility() == View.VISIBLE) {
                            loadCatalogs();
                        }
                    }
                });
                catalogEditDialog.show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 100 is handled; other codes are ignored.
        switch (requestCode) {
            case 100:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] ==  PackageManager.PERMISSION_GRANTED) {
                    new AlertMessageDialog(getActivity(), R.string.granted_permission_dialog_title, R.string.granted_permission_dialog_message).show();
                }
                else {
                    new AlertMessageDialog(getActivity(), R.string.denied_permission_dialog_title, R.string.denied_permission_dialog_message).show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // pagerAdapter is set by the time this runs, because onCreateView runs before onResume.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected String getScreenClass() {
        return "FragmentProduct";
    }
}
