/*
 * Shows the user's decoration inspection records as four swipeable tabs and opens
 * AddDecorationActivity from the header's more button. initData sets the header texts to the
 * records title and an add label. bindViewPage then builds the tab list and adapter and hooks the
 * TabPageIndicator to the pager, and only after that does initTabStrip style the indicator. The
 * adapter reads the activity's fragmentList for its count, titles and fragments, so that list must
 * exist before the adapter is set on the pager.
 */
package com.solnevex.funciton.view.decoration;

import android.content.Intent;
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
import com.solnevex.funciton.fragment.MyDecorationFrament;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.ViewFragmentBase;
import com.solnevex.library.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/my_decoration/home")
public class MyDecorationActivity extends BaseFragmentActivity {

    @BindView(R.id.ll_card_top)
    TabPageIndicator mTabs;
    @BindView(R.id.line_card_name)
    ViewPager mViewpager;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more)
    TextView more;

    /**
     * Ordered tab entries; an entry's index is the position the adapter receives for that tab.
     */
    private List<ViewFragmentBase> fragmentList;
    private ManagerPagerAdapter managerPagerAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_my_decoration);
    }

    @Override
    protected void initData() {
        title.setText("我的装修巡检记录");
        more.setText("新增");
        bindViewPage();
        initTabStrip();
    }

    /**
     * Handles both header buttons; the base class's limitClick runs first for every click.
     */
    @OnClick({R.id.back, R.id.more})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.more) {
            startActivity(new Intent(this, AddDecorationActivity.class));
        }
    }

    private void initTabStrip() {
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, R.color.park_first_gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, R.color.light_black));
    }

    private void bindViewPage() {
        fragmentList = new ArrayList<>();
        // All four tabs use the MyDecorationFrament class and differ only in the arguments getItem
        // gives each one.
        fragmentList.add(new ViewFragmentBase("全部", new MyDecorationFrament()));
        fragmentList.add(new ViewFragmentBase("正常", new MyDecorationFrament()));
        fragmentList.add(new ViewFragmentBase("待处理", new MyDecorationFrament()));
        fragmentList.add(new ViewFragmentBase("已处理", new MyDecorationFrament()));
        managerPagerAdapter = new ManagerPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(managerPagerAdapter);
        // The indicator is attached after the adapter is set, so the pager it receives already has
        // its pages and titles.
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
            // Returns the fragment held in the list rather than a new one, after giving it a
            // Bundle with a status filter and the tab title.
            ViewPagerFragment frm = fragmentList.get(position).getBaseFragment();
            Bundle bundle = new Bundle();
            // The status text is chosen by position, not copied from the title. For example,
            // position 2 shows the tab 待处理 but sends status 异常待处理, while position 0 sends 全部 for
            // both. A position past 3 gets no status key, only a title.
            switch (position) {
                case 0:
                    bundle.putString("status", "全部");
                    break;
                case 1:
                    bundle.putString("status", "正常");
                    break;
                case 2:
                    bundle.putString("status", "异常待处理");
                    break;
                case 3:
                    bundle.putString("status", "异常已处理");
                    break;
                default:
                    break;
            }
            bundle.putString("title", fragmentList.get(position).getTitle());
            frm.setArguments(bundle);
            return frm;
        }
    }
}
