/*
 * Supplies the two tabs of a catalog's product screen: position 0 is the product list and position
 * 1 the catalog attribute page, both built for the same catalog id. FragmentStatePagerAdapter may
 * either create a page or restore a saved one. instantiateItem therefore records whichever
 * instance the pager actually uses in a weak reference. The two getters return those instances, or
 * null if a page has not been instantiated yet or its fragment has been collected.
 */
package com.velberio.minishop.phone.product;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.R;
import com.velberio.minishop.phone.product.list.FragmentProductList;

import java.lang.ref.WeakReference;

public class ProductPagerAdapter extends FragmentStatePagerAdapter {

    private Long catalogId;
    /**
     * Weak, so the adapter does not keep alive a fragment the manager has removed.
     */
    private WeakReference<FragmentCatalogAttribute> attributeRef;
    private WeakReference<FragmentProductList> productListRef;

    ProductPagerAdapter(FragmentManager fragmentManager, Long catalogId){
        super(fragmentManager);
        this.catalogId = catalogId;

    }

    public FragmentCatalogAttribute getAttributeFragment(){
        if(attributeRef!=null)
            return attributeRef.get();
        return null;
    }

    public FragmentProductList getProductListFragment(){
        if(productListRef!=null)
            return productListRef.get();
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

    }

    /**
     * Called only when the manager has no saved fragment for the position. getCount limits
     * positions to 0 and 1; any other position would get null.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return FragmentProductList.newInstance(catalogId, 0);
            case 1:
                return FragmentCatalogAttribute.newInstance(catalogId);
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position){
            case 0: return MyApp.getContext().getString(R.string.fragment_product_title_listProduct);
            case 1: return MyApp.getContext().getString(R.string.fragment_product_title_attributes);
        }
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a restored fragment instead of one from getItem, which is why
        // the references are recorded here rather than in getItem.
        Object f= super.instantiateItem(container, position);
        if(f instanceof  FragmentProductList){
            productListRef = new WeakReference<>((FragmentProductList) f);
        }
        else if(f instanceof FragmentCatalogAttribute){
            attributeRef = new WeakReference<>((FragmentCatalogAttribute)f);
        }
        return f;
    }
}
