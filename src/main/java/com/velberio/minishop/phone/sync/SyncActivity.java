// Temporary forward skeleton: waits for its file, com/velberio/minishop/phone/sync/SyncActivity.java (part G16).
package com.velberio.minishop.phone.sync;

import androidx.appcompat.app.AppCompatActivity;

public class SyncActivity extends AppCompatActivity {
}
