/*
 * View contract for the store info screen: it receives loaded store info and save confirmations.
 */
package com.velberio.minishop.phone.account;

import com.velberio.minishop.dto.StoreInfoDto;

import app.base.BaseView;

public interface StoreInfoView extends BaseView {
    void showStoreInfo(StoreInfoDto dto);
    void onStoreInfoUpdated(StoreInfoDto dto);
}
