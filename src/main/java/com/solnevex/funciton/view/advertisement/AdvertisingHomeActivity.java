/*
 * Hosts a two-tab pager of park advertising applications, labelled 全部 and 待审批, each backed by its
 * own AdvertisingFrament. initData sets the title, builds the shared fragmentList, attaches a
 * pager adapter and the TabPageIndicator, then opens the tab named by the "index" intent extra.
 * The inner adapter reads fragmentList for titles, count and pages, and gives each page a filter
 * Bundle chosen by its title.
 */
package com.solnevex.funciton.view.advertisement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.view.advertisement.frm.AdvertisingFrament;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.ViewFragmentBase;
import com.solnevex.library.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached through ARouter by this path; callers may pass an int "index" extra to pick the starting
 * tab.
 */
@Route(path = "/offline_advertising/home")
public class AdvertisingHomeActivity extends BaseFragmentActivity {

    @BindView(R.id.ll_card_top)
    TabPageIndicator mTabs;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;

    @BindView(R.id.line_card_name)
    ViewPager mViewpager;

    private List<ViewFragmentBase> fragmentList;
    private ManagerPagerAdapter managerPagerAdapter;

    /**
     * Starting tab position: 0 selects 全部 and 1 selects 待审批.
     */
    private int index;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.advertising_home);
    }

    @Override
    protected void initData() {
        mTitle.setText("园区广告申请");

        // Must run before initTabStrip, because the adapter created there reads fragmentList,
        // which stays null until bindViewPage fills it.
        bindViewPage();

        initTabStrip();

        // Falls back to 0 when the extra is absent; ViewPager clamps out-of-range values to the
        // available pages.
        index = getIntent().getIntExtra("index", 0);
        mViewpager.setCurrentItem(index);
    }

    @OnClick({com.solnevex.park.function.R.id.back})
    @Override
    public void limitClick(View view) {
        // Runs the base handling first, then closes the screen only for the back view.
        super.limitClick(view);

        if (view.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }

    private void initTabStrip() {
        // Replaces the adapter set by bindViewPage; both read the same fragmentList, so titles and
        // fragment instances stay the same.
        ManagerPagerAdapter adapter = new ManagerPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(adapter);
        mTabs.setViewPager(mViewpager);

        // Tab styling: idle tabs use gray text and the selected tab uses black.
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, com.solnevex.park.function.R.color.black));
    }

    private void bindViewPage() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new ViewFragmentBase("全部", new AdvertisingFrament()));
        fragmentList.add(new ViewFragmentBase("待审批", new AdvertisingFrament()));
        managerPagerAdapter = new ManagerPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(managerPagerAdapter);
        mTabs.setViewPager(mViewpager);
    }

    private class ManagerPagerAdapter extends FragmentPagerAdapter {

        private ManagerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentList.get(position).getTitle();
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            ViewPagerFragment frm = fragmentList.get(position).getBaseFragment();
            Bundle bundle = new Bundle();
            // The title decides the filter, so renaming a tab without changing these cases sends
            // an empty Bundle. For example, position 1 has the title 待审批 and gets status=1, while
            // position 0 gets audit_status=0 under a different key.
            switch (fragmentList.get(position).getTitle()) {
                case "全部":
                    bundle.putInt("audit_status", 0);
                    break;
                case "待审批":
                    bundle.putInt("status", 1);
                    break;
                default:
                    break;
            }
            frm.setArguments(bundle);
            // Each call returns the same fragment instance from fragmentList, with its arguments
            // replaced by the new Bundle.
            return frm;
        }
    }


}
