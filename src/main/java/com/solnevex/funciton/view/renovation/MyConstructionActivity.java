/*
 * Shows a list split into five swipeable tabs, one per audit state, under a header whose more
 * button opens AddConstructionActivity and whose back button closes the screen. initData sets the
 * header text, builds the tab list and pager adapter, then styles the tab strip. The adapter reads
 * fragmentList for its count, titles and pages, so bindViewPage must run before the pager asks for
 * pages. Each tab's fragment receives a Bundle with a fixed type flag and an audit_status code
 * chosen from its title.
 */
package com.solnevex.funciton.view.renovation;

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
import com.solnevex.funciton.bean.Decoration;
import com.solnevex.funciton.fragment.MyItemRenovationFrament;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.ViewFragmentBase;
import com.solnevex.library.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/my_construction/home")
public class MyConstructionActivity extends BaseFragmentActivity {
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.tabs)
    TabPageIndicator mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Title and fragment pairs in tab order; it stays null until bindViewPage runs.
     */
    private List<ViewFragmentBase> fragmentList;
    private ManagerPagerAdapter managerPagerAdapter;
    private Decoration decoration;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.activity_my_renovation);
    }

    @Override
    protected void initData() {
        // Both header views must already be bound here, because initData dereferences them
        // directly.
        more.setText("新增");
        mTitle.setText("施工出入证");
        bindViewPage();
        initTabStrip();
    }

    @Override
    @OnClick({R.id.back, R.id.more})
    public void limitClick(View view) {
        // The base handling runs first, then the id picks the action; a click from any other view
        // does nothing more.
        super.limitClick(view);
        if (view.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (view.getId() == com.solnevex.park.function.R.id.more) {
            startActivity(new Intent(MyConstructionActivity.this, AddConstructionActivity.class));
        }
    }

    //自定义TabStrip
    private void initTabStrip() {
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.park_first_gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, com.solnevex.park.function.R.color.light_black));
    }

    //View页面选择
    private void bindViewPage() {
        // Each tab gets its own MyItemRenovationFrament instance, and only the arguments that
        // getItem attaches decide which records it shows.
        fragmentList = new ArrayList<>();
        fragmentList.add(new ViewFragmentBase("待审核", new MyItemRenovationFrament()));
        fragmentList.add(new ViewFragmentBase("已审核", new MyItemRenovationFrament()));
        fragmentList.add(new ViewFragmentBase("已发放", new MyItemRenovationFrament()));
        fragmentList.add(new ViewFragmentBase("未通过", new MyItemRenovationFrament()));
        fragmentList.add(new ViewFragmentBase("已回收", new MyItemRenovationFrament()));
        // The adapter is attached to the pager before the tab strip is linked, so the strip can
        // read titles and the count through the pager.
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
            // Hands back the instance made in bindViewPage rather than a new one, replacing its
            // arguments each time getItem runs for that position.
            ViewPagerFragment frm = fragmentList.get(position).getBaseFragment();
            Bundle bundle = new Bundle();
            // Every tab gets the value 1 under this key; MyRenovationActivity writes 0 under the
            // same key.
            bundle.putInt("audit_stconstruction_typeatus", 1);
            // The status code follows the title, not the tab order: positions 0 to 4 give 0, 1, 3,
            // 2, 4, so the third tab, 已发放, sends 3. A title matching no case leaves audit_status
            // out of the bundle.
            switch (fragmentList.get(position).getTitle()) {
                case "待审核":
                    bundle.putInt("audit_status", 0);
                    break;
                case "已审核":
                    bundle.putInt("audit_status", 1);
                    break;
                case "已发放":
                    bundle.putInt("audit_status", 3);
                    break;
                case "未通过":
                    bundle.putInt("audit_status", 2);
                    break;
                case "已回收":
                    bundle.putInt("audit_status", 4);
                    break;
            }
            frm.setArguments(bundle);
            return frm;
        }
    }
}
