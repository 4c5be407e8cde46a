/*
 * Hosts five list pages in a ViewPager under a tab strip, one TeamVisitorMainFragment per entry of
 * TITLES, and opens TeamVisitCalendarActivity from the header icon. mList holds the fragment for
 * each tab. TagPagerAdapter hands those instances to the pager and swaps in whichever instance the
 * FragmentManager actually attaches. An EventBus MessageEvent with code 10000 tells every fragment
 * in mList to reload from page 1, with registration made in initData and undone in onDestroy.
 */
package com.solnevex.funciton.view.teamvisit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.fragment.TeamVisitorMainFragment;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/team_visit/home")
public class TeamVisitActivity extends BaseFragmentActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.tabs)
    TabPageIndicator mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Tab labels; the array length fixes the page count and must equal the number of fragments
     * added to mList.
     */
    public final String[] TITLES = {"全部", "待确认", "已确认", "未通过", "已完成"};

    /**
     * Indexed by tab position and read by getItem, instantiateItem and onMoonEvent.
     */
    public final List<TeamVisitorMainFragment> mList = new ArrayList<>();

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_team_visit);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle.setText("团队来访");
        mIvMore.setImageResource(R.mipmap.icon_calendar);
        mIvMore.setVisibility(View.VISIBLE);
        initTabStrip();
        // The check keeps a repeated initData from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initTabStrip() {
        // mList is filled after setAdapter; it must hold all five fragments before the pager first
        // asks getItem for a page.
        TagPagerAdapter adapter = new TagPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabs.setViewPager(mViewPager);
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, R.color.gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, R.color.black));
        mList.add(new TeamVisitorMainFragment());
        mList.add(new TeamVisitorMainFragment());
        mList.add(new TeamVisitorMainFragment());
        mList.add(new TeamVisitorMainFragment());
        mList.add(new TeamVisitorMainFragment());
    }

    @OnClick({R.id.back, R.id.iv_more})
    @Override
    public void limitClick(View view) {
        // super.limitClick runs for every click before the switch on the view id.
        super.limitClick(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_more:
                Intent mIntent = new Intent(this, TeamVisitCalendarActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // Events with any other code are ignored.
        if (messageEvent.getCode() == 10000) {
            ZLLogger.debug("正常");
            for (TeamVisitorMainFragment m : mList) {
                // Resetting currentPage to 1 before getAll makes each fragment reload from the
                // first page. A non-empty message string is passed through; otherwise an empty
                // string is used.
                m.currentPage = 1;
                if (StringUtils.isNotEmpty(messageEvent.getMsgString())) {
                    m.getAll(false, messageEvent.getMsgString());
                } else {
                    m.getAll(false, "");
                }
            }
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
        public Object instantiateItem(ViewGroup container, int position) {
            // When a fragment already exists in the FragmentManager, such as after the activity is
            // recreated, super returns that instance without calling getItem. Storing it keeps
            // mList pointing at the fragments on screen, so onMoonEvent reaches them.
            Object item = super.instantiateItem(container, position);
            mList.set(position, (TeamVisitorMainFragment) item);
            return item;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for this tab and gives it its index under the
            // "position" argument key.
            TeamVisitorMainFragment fragment = mList.get(position);
            Bundle args = new Bundle();
            args.putInt("position", position);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
