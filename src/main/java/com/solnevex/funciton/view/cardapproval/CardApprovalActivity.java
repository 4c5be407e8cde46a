/*
 * Hosts two swipeable tabs for month-card work: one for approving card applications and one for
 * managing cards. initData sets the title and ties a TabPageIndicator to a ViewPager whose adapter
 * builds one fragment per tab. TITLES supplies both the tab labels and the tab count, and getItem
 * picks the fragment by position.
 */
package com.solnevex.funciton.view.cardapproval;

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
import com.solnevex.park.function.R2;
import com.solnevex.funciton.fragment.CardApprovalFragment;
import com.solnevex.funciton.fragment.CardMainFragment;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.widget.TabPageIndicator;

@Route(path = "/card_approval/home")
public class  CardApprovalActivity extends BaseFragmentActivity{

    @BindView(R.id.ll_card_top)
    TabPageIndicator mTabs;

    @BindView(R2.id.title)
    TextView mTitle;

    @BindView(R.id.line_card_name)
    ViewPager mViewPager;

    /**
     * Its length sets the number of pages, so a title added without a matching case in getItem
     * would get a CardMainFragment.
     */
    public final String[] TITLES = {"月卡申请审批", "月卡管理"};

    @Override
    public void setRootView() {
        setContentView(R.layout.card_approval_home);
    }

    @Override
    protected void initData() {
        // Runs the fragment base class's setup before the tab strip is built.
        super.initData();

        initTabStrip();
        mTitle.setText("车辆月卡");
    }

    private void initTabStrip() {
        TagPagerAdapter adapter = new TagPagerAdapter(getSupportFragmentManager());
        // The pager gets its adapter first; the indicator is then attached to it and styled with
        // gray labels and a black selected label.
        mViewPager.setAdapter(adapter);
        mTabs.setViewPager(mViewPager);
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, R.color.gray1));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, R.color.black));
    }

    @OnClick(R.id.back)
    @Override
    public void limitClick(View v) {
        // super.limitClick runs for every click; only the back id then closes the screen.
        super.limitClick(v);
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        }
    }

    private class TagPagerAdapter extends FragmentPagerAdapter {

        private TagPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {

            ViewPagerFragment f;
            // Position 0 gives the approval list and every other position gives the management
            // fragment; FragmentPagerAdapter calls this only when that page's fragment is not
            // already held by the fragment manager.
            if (position == 0) {
                f = new CardApprovalFragment();
            } else {
                f = new CardMainFragment();
            }
            return f;
        }

    }

}
