/*
 * Declares the two requests a product list screen raises: refresh and create.
 */
package com.velberio.minishop.phone.product.list;

public interface ProductListCallbacks {
    void onRefreshRequested();

    void onCreateRequested();
}
