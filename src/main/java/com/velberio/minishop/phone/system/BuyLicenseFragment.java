// Temporary forward skeleton: waits for its file, com/velberio/minishop/phone/system/BuyLicenseFragment.java (part G16).
package com.velberio.minishop.phone.system;

import androidx.fragment.app.Fragment;

public class BuyLicenseFragment extends Fragment {
}
