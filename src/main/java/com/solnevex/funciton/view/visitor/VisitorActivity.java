/*
 * Hosts two swipeable tabs, an application page and a visitor list page, titled from TITLES. A
 * filter dialog offers three visitor kinds, and its choice reaches the list page through
 * mVisitorListFragment, which the pager adapter captures when it creates or reattaches that page.
 * The tv_confirm layout is hidden on the first tab and shown on the second.
 */
package com.solnevex.funciton.view.visitor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevex.funciton.bean.ModelBean;
import com.solnevex.funciton.fragment.VisitorListFragment;
import com.solnevex.funciton.fragment.VisitorMainFragment;
import com.solnevex.funciton.model.VisitorListDialog;
import com.solnevex.funciton.widget.DialogSelectOrderVisitor;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.widget.TabPageIndicator;
import com.solnevex.park.msg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客申请
 */
@Route(path = "/visitor_main/home")
public class VisitorActivity extends BaseFragmentActivity {
    @BindView(com.solnevex.apex.park.R.id.ll_card_top)
    TabPageIndicator mTabs;
    @BindView(com.solnevex.apex.park.R.id.line_card_name)
    ViewPager mViewPager;
    @BindView(R.id.tv_confirm)
    LinearLayout mLLMore;

    /**
     * The order sets the pages: index 0 is the application page and every other index is the list
     * page, and the array length sets the tab count.
     */
    public final String[] TITLES = {"访客申请", "访客列表"};
    /**
     * This is set when the pager creates or reattaches the list page; until then it is null
     * and filter choices are ignored.
     */
    private VisitorListFragment mVisitorListFragment;
    /**
     * The "all" choice; its id is what the dialog receives as the starting selection.
     */
    private ModelBean mModelBean;
    /**
     * A choice's position in this list is the index the dialog reports back in onSuccess.
     */
    List<ModelBean> mModelList = new ArrayList<>();

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.activity_visitor_home);
    }

    @Override
    protected void initData() {
        super.initData();
        // The pager opens on page 0 and onPageSelected is not called for that first page, so the
        // starting hidden state has to be set here.
        mLLMore.setVisibility(View.INVISIBLE);
        // 设置Tab标题
        initTabStrip();
        //弹出框初始化
        initDialog();
    }

    private void initDialog() {
        mModelBean = new ModelBean("0", 0, "全部", true);
        mModelList.add(mModelBean);
        mModelList.add(new ModelBean("1", 1, "长期访客", false));
        mModelList.add(new ModelBean("2", 2, "临时访客", false));

        // The dialog is built once and not stored; it only reports back through this callback.
        new VisitorListDialog(VisitorActivity.this, (LinearLayout) findViewById(com.solnevex.park.function.R.id.enterprise_operation_lin), mModelBean.getId(), mModelList, new DialogSelectOrderVisitor.SelectCallBack() {
            @Override
            public void onClose() {
            }

            @Override
            public void onSuccess(int mModelListItem) {
                ZLLogger.debug("mModelListItemName -- >" + mModelList.get(mModelListItem).getText());
                if (mVisitorListFragment != null) {
                    // Maps the list position to the type argument: 0 (all) sends -1, 1 (long-term)
                    // sends 1 and 2 (temporary) sends 0; any other position does nothing.
                    switch (mModelListItem) {
                        case 0:
                            mVisitorListFragment.getAll(true, -1);//0:临时；1:长期
                            break;
                        case 1:
                            mVisitorListFragment.getAll(true, 1);//0:临时；1:长期
                            break;
                        case 2:
                            mVisitorListFragment.getAll(true, 0);//0:临时；1:长期
                            break;
                    }
                }
            }
        });
    }

    private void initTabStrip() {
        // The adapter must be on the pager before setViewPager so the indicator can read the
        // titles and the count.
        TagPagerAdapter adapter = new TagPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabs.setViewPager(mViewPager);
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.gray));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, com.solnevex.park.function.R.color.black));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the list page shows the extra layout.
                if (position == 0) {
                    mLLMore.setVisibility(View.INVISIBLE);
                } else {
                    mLLMore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    @OnClick({com.solnevex.park.function.R.id.back})
    public void limitClick(View view) {
        super.limitClick(view);
        int id = view.getId();
        if (id == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }

    private class TagPagerAdapter extends FragmentPagerAdapter {
        private TagPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (TITLES[position]);
        }

        @Override
        public int getCount() {
            return (TITLES.length);
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for the position.
         */
        @Override
        public Fragment getItem(int position) {
            ViewPagerFragment baseFragment;
            if (position == 0) {
                baseFragment = new VisitorMainFragment();
            } else {
                // The reference is captured here when the pager creates the fragment, and in
                // instantiateItem when a saved list page is reattached.
                mVisitorListFragment = new VisitorListFragment();
                baseFragment = mVisitorListFragment;
            }
            return baseFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Checking the object that super returns keeps mVisitorListFragment pointing at the
            // list fragment actually attached, whether it was restored or newly made.
            Object item = super.instantiateItem(container, position);
            if (item instanceof VisitorListFragment) {
                mVisitorListFragment = (VisitorListFragment) item;
            }
            return item;
        }
    }
}
