// Temporary forward skeleton: waits for its file, com/velberio/minishop/sync/service/SMSyncService.java (part G15).
package com.velberio.minishop.sync.service;

public class SMSyncService {
    public static void cancelSync() {
    }
}
