/*
 * Background request that builds one page of products as view models and attaches each product's
 * active images. With no catalog, an empty search lists active products, and otherwise the results
 * of the code, name and barcode searches are merged. With a catalog, an empty search lists that
 * catalog's products, and otherwise the serial, name and barcode searches within it are merged.
 * Merging keeps the earlier list's order and appends later rows whose ProdId is not yet present.
 * The finished list goes to notifySuccess as a ProductListResult, and DAO exceptions propagate out
 * of runRequest.
 */
package com.velberio.minishop.phone.product.list;

import android.content.Context;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.domain.dbobjects.ProdImageObject;
import com.velberio.minishop.domain.dbobjects.ProductUnitObject;
import com.velberio.minishop.domain.viewmodels.ProductViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.base.BasePresenter;
import app.dao.ProdImageDao;
import app.dao.ProductUnitDao;
import app.dao.factory.ImageDaoProvider;
import app.dao.factory.ProductUnitDaoFactory;
import app.license.RecordStatus;

public class ProductListTask extends BasePresenter<ProductListTask.ProductListParams, ProductListTask.ProductListResult> {

    /**
     * Taken from MyApp when the task is built. The catalog-filtered searches and the image lookup
     * use it.
     */
    Context context;

    public ProductListTask() {
        this.context = MyApp.getContext();
    }

    private List<ProdImageObject> findProductImages(ProdImageDao prodImageDao, ProductUnitObject productUnit) {
        // Stays an immutable empty list if the lookup throws, so each product still gets a
        // non-null image list.
        List<ProdImageObject> prodImageObjects = Collections.EMPTY_LIST;
        try {
            // The two exceptions are only printed, and the product then has no images.
            prodImageObjects = prodImageDao.findActiveObjectsByField("ProdId", productUnit.ProdId);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return prodImageObjects;
    }

    @Override
    protected void runRequest(ProductListParams param) throws Exception {

        ProductUnitDao productUnitDao = ProductUnitDaoFactory.getInstance(MyApp.getContext());
        List<ProductUnitObject> productList = Collections.emptyList();

        Long catalogId = param.getCatalogId();
        String searchText = param.getSearchText();
        // Pages start at zero and hold 100 rows, so the offset is page * 100. For example, page 2
        // asks for rows 200 to 299.
        int page = param.getPage();

        // A null catalog id and -1 both mean the whole database is searched.
        if (isCatalogMissing(param)) {
            //catalog is not specified, find entire records in whole database.
            productList = searchProducts(param, productUnitDao, searchText, page);
        } else {
            if (isSearchTextEmpty(param)) {
                productList = productUnitDao.getProductByCatalog(param.getCatalogId(), page * 100, 100);
            } else {
                ProductUnitDao p = ProductUnitDaoFactory.getInstance(context);
                List<ProductUnitObject> serialList = p.searchProductByCatalogAndSerialNumber(catalogId, searchText,
                        page * 100, 100);
                ArrayList<ProductUnitObject> nameList = p.searchProductByCatalogAndProdName(catalogId, searchText,
                        page * 100, 100);
                // The barcode search takes no offset or limit, so its matches are paged here in
                // memory like the serial and name results.
                ArrayList<ProductUnitObject> barCodeList = p.searchProductByCatalogAndBarCode(catalogId, searchText);
                if (barCodeList != null) {
                    // The start index is clamped to the list size, so a page past the end gives an
                    // empty sublist instead of throwing. With 250 matches, page 2 gives rows 200
                    // to 249 (50 rows) and page 3 gives none. The sublist is copied into a new
                    // ArrayList.
                    int from = Math.min(page * 100, barCodeList.size());
                    barCodeList = new ArrayList<>(barCodeList.subList(from, Math.min(from + 100, barCodeList.size())));
                }
                // The result keeps serial matches first, then new name matches, then new barcode
                // matches. Each source gives up to 100 rows, so the merged page can hold up to
                // 300.
                productList = mergeProducts(mergeProducts(serialList, nameList), barCodeList);

            }
        }

        ProductViewModel viewModel;
        ProdImageDao prodImageDao = ImageDaoProvider.get(context);
        List<ProductViewModel> ouput = new ArrayList<>();

        // Each product runs its own image query.
        for (ProductUnitObject object : productList) {

            viewModel = new ProductViewModel();
            viewModel.setProductUnitObject(object);
            List<ProdImageObject> prodImageObjects = findProductImages(prodImageDao, object);
            viewModel.setProdImageObjects(prodImageObjects);

            ouput.add(viewModel);
        }

        notifySuccess(new ProductListResult(ouput));
    }

    private boolean isSearchTextEmpty(ProductListParams param) {
        // Whitespace-only text counts as empty here, but non-empty text is passed to the DAO
        // untrimmed.
        return (param.getSearchText() == null || param.getSearchText().trim().isEmpty());
    }

    private List<ProductUnitObject> searchProducts(ProductListParams param, ProductUnitDao productUnitDao, String searchText, int page) throws NoSuchFieldException, IllegalAccessException {
        List<ProductUnitObject> productList;
        if (isSearchTextEmpty(param)) {
            // Only records with ACTIVE status are listed.
            productList = productUnitDao.getAllWithLimitation(RecordStatus.ACTIVE, page * 100, 100);
        } else {
            ProductUnitDao p = ProductUnitDaoFactory.getInstance(context);

            List<ProductUnitObject> codeList = p.getByCode(searchText, page * 100, 100);
            ArrayList<ProductUnitObject> nameList = p.getByName(searchText, page * 100, 100);
            ArrayList<ProductUnitObject> barCodeList = p.getByBarCode(searchText, page * 100, 100);
            productList = mergeProducts(mergeProducts(codeList, nameList), barCodeList);
        }
        return productList;
    }

    /**
     * Matches on ProdId alone, so two units that share a ProdId count as the same product.
     */
    private boolean containsProduct(ProductUnitObject productUnit, List<ProductUnitObject> productUnits) {
        for (ProductUnitObject p : productUnits) {
            if (productUnit.ProdId == p.ProdId)
                return true;
        }

        return false;
    }

    private boolean isCatalogMissing(ProductListParams param) {
        return (param.getCatalogId() == null || param.getCatalogId() == -1);
    }

    /**
     * When one input is null or empty, the other is returned as the same object, which may itself
     * be null. Only productList2 rows whose ProdId already appears in productList1 are dropped, so
     * duplicates within productList2 stay. For example, [A(1), B(2)] merged with [C(2), D(3)]
     * gives [A, B, D].
     */
    private List<ProductUnitObject> mergeProducts(List<ProductUnitObject> productList1, ArrayList<ProductUnitObject> productList2) {
        List<ProductUnitObject> mergedList;
        if (productList1 == null || productList1.isEmpty()) {
            mergedList = productList2;
        } else if (productList2 == null || productList2.isEmpty()) {
            mergedList = productList1;
        } else {
            mergedList = new ArrayList<ProductUnitObject>();
            mergedList.addAll(productList1);
            for (ProductUnitObject p : productList2) {
                if (!containsProduct(p, productList1)) {
                    mergedList.add(p);
                }
            }
        }
        return mergedList;
    }

    /**
     * Carries the built view models back from runRequest.
     */
    public static class ProductListResult implements BasePresenter.ResultData {

        List<ProductViewModel> products;

        public ProductListResult(List<ProductViewModel> models) {
            this.products = models;
        }

        public List<ProductViewModel> getProducts() {
            return products;
        }
    }

    /**
     * catalogId is set only by the constructor. searchText starts as null, which counts as empty,
     * and page starts at 0.
     */
    public static class ProductListParams implements BasePresenter.RequestParams {

        private Long catalogId;
        private String searchText;
        private int page;

        public ProductListParams(Long catalogId) {
            this.catalogId = catalogId;
        }

        public Long getCatalogId() {
            return catalogId;
        }

        public String getSearchText() {
            return searchText;
        }

        public int getPage() {
            return page;
        }

        public void setSearchText(String searchText) {
            this.searchText = searchText;
        }

        public void setPage(int page) {
            this.page = page;
        }
    }
}
