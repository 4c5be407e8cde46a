/*
 * Presents enterprise operation data as three fragment tabs, one for each fixed time range, scoped
 * to a building selection. initData hides the scan button and calls getData, which loads a
 * building tree and prepends a synthetic entry with id 0 and parent "0". It then passes the
 * combined list to EnterpriseOperationModel and builds the tabs. setModelBean stores a new
 * selection and posts to mHandler, which pushes the new id and parent id to each fragment and
 * refreshes it. mList holds the fragments that the pager adapter returns, so the tabs and the
 * handler act on the same instances.
 */
package com.solnevex.funciton.view.customerquery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.ModelBean;
import com.solnevex.funciton.fragment.EnterpriseOperationFragment;
import com.solnevex.funciton.model.EnterpriseOperationModel;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.ZLDialog;
import com.solnevex.library.widget.TabPageIndicator;
import com.solnevex.park.function.R2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/enterprise_operation/home")
public class EnterpriseOperationActivity extends BaseFragmentActivity {

    @BindView(com.zhihu.matisse.R.id.title)
    TextView title;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.tabs)
    TabPageIndicator mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    List<ModelBean> mModelList = new ArrayList<>();
    /**
     * Written by setModelBean and read when the handler's message runs; volatile makes the latest
     * write visible to that read.
     */
    volatile ModelBean mModelBean;
    /**
     * Each entry gives one tab and one fragment, and its array index becomes that fragment's type
     * argument, 0 to 2.
     */
    public final String[] TITLES = {"近一周", "近一月", "近三月"};
    public volatile List<EnterpriseOperationFragment> mList = new ArrayList<>();


    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // While mList is still empty, before initTabStrip has run, a message changes nothing.
            for (EnterpriseOperationFragment f : mList) {
                if (f != null) {
                    f.onRefreshID("" + mModelBean.getId(), "" + mModelBean.getParentId(), "");
                    f.onRefresh();
                }
            }

        }
    };

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.enterprise_operation);
    }

    @Override
    protected void initData() {
        title.setText("");
        findViewById(com.solnevex.park.function.R.id.top_view).setVisibility(View.GONE);
        mIvMore.setImageResource(com.solnevex.park.function.R.mipmap.scan_1);

        // 默认隐藏扫码按钮，有数据后再显示
        mIvMore.setVisibility(View.GONE);

        getData();
    }

    public void setModelBean(ModelBean modelBean) {
        mModelBean = modelBean;
        // Posting instead of refreshing directly defers the fragment updates until the handler's
        // thread processes the message.
        mHandler.sendEmptyMessage(0);
    }


    public void getData() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_base_buildings/GetBuildingsTree");
        Map<String, String> reqParams = new HashMap<>();
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                List<ModelBean> mItems = JSONObject.parseArray(result.getRepData(), ModelBean.class);
                // Only a non-empty tree shows the scan button and builds the tabs; otherwise a tip
                // dialog reports no data and the pager never gets an adapter.
                if (mItems != null && mItems.size() > 0) {

                    // 显示扫码按钮
                    mIvMore.setVisibility(View.VISIBLE);

                    // The synthetic entry goes first in mModelList and becomes the initial
                    // selection, so every fragment starts with id 0 and parent id 0.
                    mModelBean = new ModelBean();
                    mModelBean.setClick(true);
                    mModelBean.setId(0);
                    mModelBean.setParentId("0");
                    mModelBean.setText("全部");
                    mModelList.add(mModelBean);
                    TextView mTitle = (TextView) findViewById(com.solnevex.park.function.R.id.title);
                    mTitle.setText(mModelBean.getText());
                    mModelList.addAll(mItems);
                    // The instance is not kept; it receives the layout, the initial id and the
                    // full list, with the synthetic entry first.
                    new EnterpriseOperationModel(EnterpriseOperationActivity.this, (LinearLayout) findViewById(com.solnevex.park.function.R.id.enterprise_operation_lin), mModelBean.getId(), mModelList);
                    initTabStrip();
                } else {
                    final ZLDialog zlDialog = new ZLDialog(EnterpriseOperationActivity.this);
                    zlDialog.builderTipDialog(true);
                    zlDialog.setTitle(getString(com.solnevex.park.function.R.string.no_data1));
                    zlDialog.show();
                }
            }
        }, true);
    }

    private void initTabStrip() {
        for (String s : TITLES) {
            EnterpriseOperationFragment f = new EnterpriseOperationFragment();
            // Each fragment receives the initial ids before the pager attaches it.
            f.onRefreshID("" + mModelBean.getId(), "" + mModelBean.getParentId(), "");
            mList.add(f);
        }

        // The adapter reads mList by position, so the fragments have to be added above before the
        // adapter is set on the ViewPager.
        TagPagerAdapter adapter = new TagPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabs.setViewPager(mViewPager);
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.gray_c7));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, com.solnevex.park.function.R.color.black));
    }

    @OnClick({R2.id.back, R2.id.iv_more})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        int i = view.getId();
        if (i == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (i == com.solnevex.park.function.R.id.iv_more) {
            // Opens the scan screen with empty building and project ids and request code 10000.
            Intent mIntent = new Intent(this, EnterpriseOperationScanActivity.class);
            mIntent.putExtra("buildingId", "");
            mIntent.putExtra("projectId", "");
            startActivityForResult(mIntent, 10000);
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
            // Returns the prebuilt fragment instead of a new one, with its type argument set to
            // the tab index; for example, position 1 gives type 1 and the title TITLES[1].
            EnterpriseOperationFragment f = mList.get(position);
            Bundle b = new Bundle();
            b.putInt("type", position);
            f.setArguments(b);
            return f;
        }
    }
}
