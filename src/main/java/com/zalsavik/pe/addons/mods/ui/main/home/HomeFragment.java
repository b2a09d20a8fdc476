/*
 * Shows a home screen whose ViewPager pages are picked by a radio group. initView gives the pager
 * a lazily built adapter. The radio listener turns each checked button into a page index and
 * passes it to setViewPagerSelected.
 */
package com.zalsavik.pe.addons.mods.ui.main.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.zalsavik.addons.mods.pe.R;
import com.zalsavik.pe.addons.mods.binding.FragmentHomeBinding;
import com.zalsavik.pe.addons.mods.activity.result.BaseFragment;
import com.zalsavik.pe.addons.mods.ui.main.adapter.HomeViewPagerAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    private final Lazy<HomeViewPagerAdapter> homePagerAdapter;
    
    public HomeFragment() {
        super();
        // The lambda waits until initView first asks for the adapter before it fetches the child
        // fragment manager and builds the adapter.
        homePagerAdapter = LazyKt.lazy(() -> new HomeViewPagerAdapter(getChildFragmentManager()));
    }
    
    private final HomeViewPagerAdapter getHomePagerAdapter() {
        return homePagerAdapter.getValue();
    }
    
    @Override
    protected void initView() {
        ViewPager viewPager = getBinding().viewPager;
        // Keeps up to three pages on each side of the current one alive instead of rebuilding
        // them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(getHomePagerAdapter());
    }
    
    @Override
    protected void initListener() {
        getBinding().radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int position;
            // Index order differs from button order: rbMcWorld picks page 1 and rbMcPack picks
            // page 2. Any other id returns and leaves the pager unchanged.
            switch (checkedId) {
                case R.id.rbAll:
                    position = 0;
                    break;
                case R.id.rbMcPack:
                    position = 2;
                    break;
                case R.id.rbMcWorld:
                    position = 1;
                    break;
                default:
                    return;
            }
            setViewPagerSelected(position);
        });
    }
    
    @Override
    protected void initData() {
    }
    
    private final void setViewPagerSelected(int position) {
        // false moves straight to the page with no scroll animation.
        getBinding().viewPager.setCurrentItem(position, false);
    }
    
    @Override
    protected FragmentHomeBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHomeBinding.inflate(inflater);
    }
}
