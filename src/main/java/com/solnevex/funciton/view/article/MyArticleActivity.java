/*
 * Shows a four-tab pager of item-release records. initData reads a Decoration from the launching
 * intent, then bindViewPage builds one MyArticleFrament per status tab and connects the pager to
 * the tab indicator, and initTabStrip sets the indicator's mode and colours. The inner adapter
 * reads the shared fragmentList. When it hands out a page, it gives that fragment the same
 * Decoration plus an integer state chosen from the tab title. bindViewPage must run before the
 * adapter is used, because getCount, getPageTitle and getItem all read fragmentList.
 */
package com.solnevex.funciton.view.article;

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
import com.solnevex.funciton.bean.Decoration;
import com.solnevex.funciton.fragment.MyArticleFrament;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.ViewFragmentBase;
import com.solnevex.library.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/my_article/home")
public class MyArticleActivity extends BaseFragmentActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line_card_name)
    ViewPager mViewpager;
    @BindView(R.id.ll_card_top)
    TabPageIndicator mTabs;
    /**
     * Title and fragment pairs in display order; every adapter callback indexes into it, so its
     * order sets both the tab labels and the page positions.
     */
    private List<ViewFragmentBase> fragmentList;
    private ManagerPagerAdapter managerPagerAdapter;
    private Decoration decoration;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_my_decoration);
    }

    @Override
    protected void initData() {
        title.setText("物品放行列表");
        // Assigned before bindViewPage installs the adapter, so getItem has this value when it
        // builds page arguments; it is null if the intent lacks the extra.
        decoration = (Decoration) getIntent().getSerializableExtra(Decoration.class.getSimpleName());
        bindViewPage();
        initTabStrip();
    }

    @Override
    @OnClick({R.id.back})
    public void limitClick(View view) {
        super.limitClick(view);
        // Only the back id is registered in @OnClick; any other id reaching here does nothing
        // beyond the base handler.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void initTabStrip() {
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, R.color.park_first_gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, R.color.light_black));
    }

    private void bindViewPage() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new ViewFragmentBase("待放行", new MyArticleFrament()));
        fragmentList.add(new ViewFragmentBase("已放行", new MyArticleFrament()));
        fragmentList.add(new ViewFragmentBase("已禁行", new MyArticleFrament()));
        fragmentList.add(new ViewFragmentBase("已过期", new MyArticleFrament()));
        // The four fragments above are created up front, and the adapter returns these same
        // instances rather than new ones.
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
            // Each call builds fresh arguments: the shared Decoration plus a state code matched by
            // exact title text. For example, position 2 (已禁行) fails the first two tests and gets
            // state 5. The codes run 1, 3, 5, 4 in tab order, and a title matching no branch
            // leaves state out of the bundle.
            Bundle bundle = new Bundle();
            bundle.putSerializable(Decoration.class.getSimpleName(), decoration);
            //按页签标题区分放行状态
            if (fragmentList.get(position).getTitle().equals("待放行")) {
                bundle.putInt("state", 1);
            } else if (fragmentList.get(position).getTitle().equals("已放行")) {
                bundle.putInt("state", 3);
            } else if (fragmentList.get(position).getTitle().equals("已禁行")) {
                bundle.putInt("state", 5);
            } else if (fragmentList.get(position).getTitle().equals("已过期")) {
                bundle.putInt("state", 4);
            }
            frm.setArguments(bundle);
            return frm;
        }
    }
}
