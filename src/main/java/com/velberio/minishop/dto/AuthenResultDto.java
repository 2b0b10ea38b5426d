package com.velberio.minishop.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The backend's answer to a device authentication: a code ("newly", "only_join", "own_and_join",
 * "own_not_join") and the stores the account can join. Passed to the sync screen in a Bundle.
 */
public class AuthenResultDto implements Serializable {
    public String code;
    public ExData exData;

    /**
     * The extra data of the answer.
     */
    public static class ExData implements Serializable {
        public ArrayList<StoreInfoDto> storeInfoList;
    }
}
