/*
 * What the store info screen asks of its presenter: loading and saving.
 */
package com.velberio.minishop.phone.account;

import com.velberio.minishop.dto.StoreInfoDto;

public interface StoreInfoPresenter {
    void loadStoreInfo();
    void saveStoreInfo(StoreInfoDto dto);
}
