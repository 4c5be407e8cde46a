/*
 * Runs the enterprise-visit home screen: a three-page pager of fragments ("我添加的", "已走访", "未走访")
 * with a row of tabs, each tab showing an underline. Tab clicks and setRefreshTabView keep the
 * visible underline and the pager page in step. The visited and not-visited count badges are
 * filled from a server request that runs in initData and again on every onResume. The query and
 * add buttons open other screens with request code 10000, and when either returns,
 * onActivityResult refreshes whichever of the three cached fragments the adapter has created so
 * far.
 */
package com.solnevex.funciton.view.enterprise;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.solnevex.funciton.fragment.EnterpriseHaveVisitedFragment;
import com.solnevex.funciton.fragment.EnterpriseMyAddFragment;
import com.solnevex.funciton.fragment.EnterpriseNotVisitedFragment;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.NoScrollViewPager;
import com.solnevex.park.function.R;
import com.solnevex.park.function.R2;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业走访主页
 */
@Route(path = "/enterprise/home")
public class EnterpriseHomeActivity extends BaseFragmentActivity {


    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.more)
    TextView mMore;

    @BindView(R2.id.viewpager)
    NoScrollViewPager mViewPager;


    /**
     * Filled when the pager's getItem runs or instantiateItem reattaches a saved page.
     * onActivityResult refreshes only the fragments that are non-null here.
     */
    private EnterpriseMyAddFragment mEnterpriseMyAddFragment;
    private EnterpriseHaveVisitedFragment mEnterpriseHaveVisitedFragment;
    private EnterpriseNotVisitedFragment mEnterpriseNotVisitedFragment;
    @BindView(R2.id.tv_have_visited_count)
    TextView mTvHaveVisitedCount;
    @BindView(R2.id.tv_not_visited_count)
    TextView mTvNotVisitedCount;
    /**
     * Only setRefreshTabCount reads these two strings, and a badge shows only when its string
     * differs from "0"; the server result in getVisitCompanyAmount sets the badge views directly
     * instead of these fields.
     */
    private String mHaveVisitedCount = "0";
    private String mNotVisitedCount = "0";
    @BindView(R2.id.line_my_add)
    View mLineMyAdd;
    @BindView(R2.id.line_have_visited)
    View mLineHaveVisited;
    @BindView(R2.id.line_not_visited)
    View mLineNotVisited;

    @Override
    public void setRootView() {
        setContentView(R.layout.enterprise_home);
    }


    @Override
    protected void initData() {
        super.initData();
        mTitle.setText("企业走访");
        mMore.setText("查询");
        // The adapter must be set before setRefreshTabView(0), because that call ends with
        // setCurrentItem and needs pages to select.
        TagPagerAdapter adapter = new TagPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        setRefreshTabCount();
        setRefreshTabView(0);
        mTvHaveVisitedCount.setVisibility(View.GONE);
        mTvNotVisitedCount.setVisibility(View.GONE);
        //走访企业数量查询
        getVisitCompanyAmount();
    }


    /**
     * Both the query button and the add button use request code 10000, so returning from either
     * screen triggers the list refresh in onActivityResult.
     */
    @OnClick({R2.id.back, R2.id.more, R2.id.ll_add, R2.id.rl_my_add, R2.id.rl_have_visited, R2.id.rl_not_visited})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        int i = v.getId();
        if (i == R.id.back) {
            finish();

        } else if (i == R.id.more) {
            Intent mIntent = new Intent(EnterpriseHomeActivity.this, EnterpriseScanActivity.class);
            startActivityForResult(mIntent, 10000);

        } else if (i == R.id.ll_add) {
            Intent mIntent = new Intent(EnterpriseHomeActivity.this, EnterpriseAddItemActivity.class);
            startActivityForResult(mIntent, 10000);

        } else if (i == R.id.rl_my_add) {
            setRefreshTabView(0);

        } else if (i == R.id.rl_have_visited) {
            setRefreshTabView(1);

        } else if (i == R.id.rl_not_visited) {
            setRefreshTabView(2);

        }
    }

    /**
     * All three underlines are hidden first, so exactly one is visible for index 0, 1 or 2; any
     * other index leaves all hidden but is still passed to setCurrentItem.
     */
    private void setRefreshTabView(int index) {
        mLineMyAdd.setVisibility(View.INVISIBLE);
        mLineHaveVisited.setVisibility(View.INVISIBLE);
        mLineNotVisited.setVisibility(View.INVISIBLE);
        switch (index) {
            case 0:
                mLineMyAdd.setVisibility(View.VISIBLE);
                break;
            case 1:
                mLineHaveVisited.setVisibility(View.VISIBLE);
                break;
            case 2:
                mLineNotVisited.setVisibility(View.VISIBLE);
                break;
        }
        //设置当前滚动的位置
        mViewPager.setCurrentItem(index);
    }

    /**
     * The three titles set the page count to 3, and page order matches setRefreshTabView: 0 is
     * my-added, 1 is visited, 2 is not visited.
     */
    private class TagPagerAdapter extends FragmentPagerAdapter {


        private final String[] TITLES = {"我添加的", "已走访", "未走访"};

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
         * Each fragment is created once and kept in the activity's field, so a later call for the
         * same position returns the same instance. Any position other than 0 or 1 falls through to
         * the not-visited fragment.
         */
        @Override
        public Fragment getItem(int position) {
            ViewPagerFragment fragment;
            if (position == 0) {
                if (mEnterpriseMyAddFragment == null)
                    mEnterpriseMyAddFragment = new EnterpriseMyAddFragment();
                fragment = mEnterpriseMyAddFragment;
            } else if (position == 1) {
                if (mEnterpriseHaveVisitedFragment == null)
                    mEnterpriseHaveVisitedFragment = new EnterpriseHaveVisitedFragment();
                fragment = mEnterpriseHaveVisitedFragment;
            } else {
                if (mEnterpriseNotVisitedFragment == null)
                    mEnterpriseNotVisitedFragment = new EnterpriseNotVisitedFragment();
                fragment = mEnterpriseNotVisitedFragment;
            }

            return fragment;
        }

        /**
         * FragmentPagerAdapter can hand back a fragment the FragmentManager already holds, for
         * example after the activity is recreated, without calling getItem. Capturing the returned
         * item here keeps the fields pointing at the attached fragment rather than at null or a
         * detached copy.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof EnterpriseMyAddFragment) {
                mEnterpriseMyAddFragment = (EnterpriseMyAddFragment) item;
            } else if (item instanceof EnterpriseHaveVisitedFragment) {
                mEnterpriseHaveVisitedFragment = (EnterpriseHaveVisitedFragment) item;
            } else if (item instanceof EnterpriseNotVisitedFragment) {
                mEnterpriseNotVisitedFragment = (EnterpriseNotVisitedFragment) item;
            }
            return item;
        }

    }


    /**
     * Counts are compared as strings: "0" hides the badge, while any other value such as "5" shows
     * it with that text.
     */
    private void setRefreshTabCount() {
        if (mHaveVisitedCount.equals("0")) {
            mTvHaveVisitedCount.setVisibility(View.GONE);
            mTvHaveVisitedCount.setText(mHaveVisitedCount);
        } else {
            mTvHaveVisitedCount.setVisibility(View.VISIBLE);
            mTvHaveVisitedCount.setText(mHaveVisitedCount);
        }
        if (mNotVisitedCount.equals("0")) {
            mTvNotVisitedCount.setVisibility(View.GONE);
            mTvNotVisitedCount.setText(mNotVisitedCount);
        } else {
            mTvNotVisitedCount.setVisibility(View.VISIBLE);
            mTvNotVisitedCount.setText(mNotVisitedCount);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code and data are not checked, so the lists refresh even when the launched
        // screen was cancelled. A fragment the pager has not created yet is still null and is
        // skipped; it loads fresh when first shown.
        if (requestCode == 10000) {
            if (mEnterpriseMyAddFragment != null) {
                mEnterpriseMyAddFragment.onRefresh();
            }

            if (mEnterpriseHaveVisitedFragment != null) {
                mEnterpriseHaveVisitedFragment.onRefresh();
            }


            if (mEnterpriseNotVisitedFragment != null) {
                mEnterpriseNotVisitedFragment.onRefresh();
            }
        }

    }

    @Override
    protected void onResume() {
        // The badge counts are refetched on every resume, so they update after returning from any
        // screen, not only from the ones launched with code 10000.
        super.onResume();
        //走访企业数量查询
        getVisitCompanyAmount();
    }

    /**
     * 走访企业数量查询
     */
    private void getVisitCompanyAmount() {

        // The endpoint path is appended to the park gateway address that SolneVexConfig derives
        // from this context, and the request body is an empty JSON map.
        final String url = SolneVexConfig.getGatewayParkUrl(this,
                "/solnevex-system/api/companyVisitRecord/getVisitCompanyAmount");
        Map<String, Object> reqParams = new HashMap<>();
        NetHelper2.reqPostJson(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // If the response data does not parse into a JSON object, both badges are hidden
                // in the else branch.
                JSONObject mJson = ZLJson.bean(result.getRepData());
                if (mJson != null) {
                    //已走访
                    int visitCount = mJson.getInteger("visitCount");
                    //未走访
                    int unVisitCount = mJson.getInteger("unVisitCount");
                    // A count is shown only when positive, e.g. visitCount 3 sets the badge text
                    // to "3", while 0 hides the badge and clears its text.
                    if (visitCount > 0) {
                        mTvHaveVisitedCount.setVisibility(View.VISIBLE);
                        mTvHaveVisitedCount.setText(visitCount + "");
                    } else {
                        mTvHaveVisitedCount.setVisibility(View.GONE);
                        mTvHaveVisitedCount.setText("");
                    }
                    if (unVisitCount > 0) {
                        mTvNotVisitedCount.setVisibility(View.VISIBLE);
                        mTvNotVisitedCount.setText(unVisitCount + "");
                    } else {
                        mTvNotVisitedCount.setVisibility(View.GONE);
                        mTvNotVisitedCount.setText("");
                    }
                } else {
                    mTvHaveVisitedCount.setVisibility(View.GONE);
                    mTvNotVisitedCount.setVisibility(View.GONE);
                }
            }
        }, false);
    }
}
