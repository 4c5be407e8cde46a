/*
 * Hosts three tabs of AssetsWorkListFragment, titled to-do, done and started by me, in a ViewPager
 * with a TabPageIndicator. Each fragment learns its tab index from a "position" argument. Between
 * initTabStrip and onDestroy the activity is on the default EventBus, and a MessageEvent with code
 * 10000 refreshes all three tabs. The toolbar opens AssetsWorkListAddActivity for result, or asks
 * for the camera permission and then opens CaptureActivity tagged "assets_work_list".
 */
package com.solnevex.funciton.view.assets;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.fragment.AssetsWorkListFragment;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.callback.PermissionsResultImpl;
import com.solnevex.library.utils.status.PermissionsRequest;
import com.solnevex.library.utils.zxing.activity.CaptureActivity;
import com.solnevex.library.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类的介绍：入口
 */
@Route(path = "/assets_work_list/home")
public class AssetsWorkListActivity extends BaseFragmentActivity {

    @BindView(R.id.tabs)
    TabPageIndicator mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;


    @Override
    public void setRootView() {
            setContentView(com.solnevex.park.function.R.layout.assets_work_list_home);
    }

    /**
     * Index i holds the fragment for tab i. instantiateItem overwrites entries with the instances
     * the pager actually attached.
     */
    List<AssetsWorkListFragment> mFragments = new ArrayList<>();


    @Override
    protected void initData() {
        super.initData();
        initTabStrip();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initTabStrip() {
        // EventBus throws if a subscriber registers twice, so the check keeps a repeated call from
        // failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Exactly three entries, one per TITLES entry, because getItem and instantiateItem index
        // this list by page position.
        mFragments.add(new AssetsWorkListFragment());
        mFragments.add(new AssetsWorkListFragment());
        mFragments.add(new AssetsWorkListFragment());

        final TagPagerAdapter adapter = new TagPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);

        mTabs.setViewPager(mViewPager);
        // The tab colours are set after setViewPager, so they apply to tabs built from the
        // adapter's titles.
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, com.solnevex.park.function.R.color.black));


    }

    @OnClick({R.id.back, R.id.ll_add, R.id.ll_scan})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        int id = v.getId();
        if (id == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (id == com.solnevex.park.function.R.id.ll_add) {
            Intent intent = new Intent(this, AssetsWorkListAddActivity.class);
            startActivityForResult(intent, 10000);
        } else if (id == com.solnevex.park.function.R.id.ll_scan) {
            // CaptureActivity starts only from onSuccess, after the camera permission is granted.
            String[] perms = {"android.permission.CAMERA"};
            PermissionsRequest reqPermission = new PermissionsRequest(this);
            reqPermission.setValue(perms, "拍照需要摄像头权限");
            reqPermission.setResult(new PermissionsResultImpl() {
                @Override
                public void onSuccess() {
                    Intent mIntent = new Intent(mActivity, CaptureActivity.class);
                    mIntent.putExtra("model_name", "assets_work_list");
                    startActivity(mIntent);
                }
            });
            reqPermission.reqActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // Code 10000 refreshes every tab, so the to-do, done and started lists all reload
        // together.
        if (messageEvent.getCode() == 10000) {
            for (AssetsWorkListFragment fragment : mFragments) {
                fragment.onRefresh();
            }
        }
    }

    private class TagPagerAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = { "待办", "已办", "我发起的" };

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
         * FragmentPagerAdapter can return a fragment the FragmentManager restored, without calling
         * getItem. Storing it keeps onMoonEvent's onRefresh calls reaching the fragments on
         * screen.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AssetsWorkListFragment fragment = (AssetsWorkListFragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }

        /**
         * Called only when no fragment is attached for this position. It hands back the prebuilt
         * instance with its tab index in the arguments.
         */
        @Override
        public Fragment getItem(int position) {
            AssetsWorkListFragment fragment = mFragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
