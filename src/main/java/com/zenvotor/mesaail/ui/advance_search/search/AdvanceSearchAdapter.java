/*
 * Feeds a ViewPager2 from a fixed list of fragment instances the caller builds and owns.
 */
package com.zenvotor.mesaail.ui.advance_search.search;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages over the given fragments, in their order.
 */
public class AdvanceSearchAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public AdvanceSearchAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the caller's existing instance for that position; the list's size sets the page
        // count.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
