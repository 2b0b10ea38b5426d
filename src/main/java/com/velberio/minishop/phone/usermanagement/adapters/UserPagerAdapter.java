package com.velberio.minishop.phone.usermanagement.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velberio.minishop.phone.usermanagement.FragmentUserDevices;
import com.velberio.minishop.phone.usermanagement.UserDetailFragment;

/**
 * The tabs of the user screen (FragmentUser): the user's details, then the user's devices.
 * Written from FragmentUser, its caller (missing from the first commit).
 */
public class UserPagerAdapter extends FragmentStatePagerAdapter {
    private final int tabCount;

    public UserPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new UserDetailFragment() : new FragmentUserDevices();
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
