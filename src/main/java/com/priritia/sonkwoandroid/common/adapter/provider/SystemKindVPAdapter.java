/*
 * Feeds fragments to a ViewPager2 through FragmentStateAdapter, tied to the given activity's
 * fragment manager and lifecycle.
 */
package com.priritia.sonkwoandroid.common.adapter.provider;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class SystemKindVPAdapter extends FragmentStateAdapter {
    public SystemKindVPAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return null;
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
