/*
 * Hosts a two-tab pager, photos and files, for uploading material about one team visit. initData
 * sets the title and wires TITLES, TagPagerAdapter, the ViewPager and the TabPageIndicator
 * together, then reads the TeamVisitorItem from the intent. The adapter hands that item to each
 * page fragment as an argument when the pager requests the page. Only the back button has
 * behaviour of its own here.
 */
package com.solnevex.funciton.view.teamvisit;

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

import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.teamvisit.TeamVisitorItem;
import com.solnevex.funciton.fragment.TeamVisitorUpFileFragment;
import com.solnevex.funciton.fragment.TeamVisitorUpImageFragment;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.widget.TabPageIndicator;

public class TeamVisitUpFileActivity extends BaseFragmentActivity {

    /**
     * Page order and count come from this array: index 0 is the photo tab, index 1 the file tab,
     * and getCount returns its length.
     */
    public final String[] TITLES = new String[]{"照片", "文件"};
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tabs)
    TabPageIndicator mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private boolean isEdit;
    private TeamVisitorItem mTeamVisitorItem;
    private TeamVisitorUpImageFragment f1;
    private TeamVisitorUpFileFragment f2;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_team_visit_up_file);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle.setText("上传访问资料");
        initTabStrip();

        // This field is read after initTabStrip, and the adapter copies it only inside getItem. It
        // must therefore be set before the pager first creates its pages.
        mTeamVisitorItem = (TeamVisitorItem) getIntent().getSerializableExtra(TeamVisitorItem.class.getSimpleName());

    }

    private void initTabStrip() {
        // 与 ViewPager 联动实现滑动切换（继承 FragmentPagerAdapter 适配器，显示对应的页面内容）
        TagPagerAdapter adapter = new TagPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // The indicator builds its tabs from the pager's adapter, so the adapter must be set on
        // the pager first.
        mTabs.setViewPager(mViewPager);
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, R.color.gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, R.color.black));
        f1 = new TeamVisitorUpImageFragment();
        f2 = new TeamVisitorUpFileFragment();
    }

    @Override
    @OnClick({R.id.back, R.id.iv_more, R.id.more})
    public void limitClick(View v) {
        super.limitClick(v);
        // iv_more and more are also routed here but have no case, so they only reach
        // super.limitClick.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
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

        /**
         * Each call builds a fresh fragment and replaces f1 or f2 with it; any position other than
         * 0 yields the file fragment. Both get the visit under the same simple-name key the
         * activity was given.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                f1 = new TeamVisitorUpImageFragment();
                Bundle b = new Bundle();
                b.putSerializable(TeamVisitorItem.class.getSimpleName(), mTeamVisitorItem);
                f1.setArguments(b);
                return f1;
            } else {
                f2 = new TeamVisitorUpFileFragment();
                Bundle b = new Bundle();
                b.putSerializable(TeamVisitorItem.class.getSimpleName(), mTeamVisitorItem);
                f2.setArguments(b);
                return f2;
            }
        }

    }
}
