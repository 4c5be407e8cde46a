/*
 * Shows a search box above three tabs for one week, one month and three months. Each tab is an
 * EnterpriseOperationScanFragment in a ViewPager, filtered by building id, project id and the
 * typed text. initData reads the ids from the intent, hides the tab row and debounces edits by 200
 * ms. The handler then shows the row. On its first message it builds the tabs, and on later
 * messages it passes the new text to every fragment and refreshes it. The back control finishes
 * the activity.
 */
package com.solnevex.funciton.view.customerquery;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.apex.park.R;
import com.solnevex.funciton.fragment.EnterpriseOperationScanFragment;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseOperationScanActivity extends BaseFragmentActivity {
    @BindView(R.id.ed_search)
    EditText mEdSearch;
    @BindView(R.id.tabs)
    TabPageIndicator mTabs;
    @BindView(R.id.ll_tabs)
    LinearLayout mLLTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * The order sets both the tab order and the "type" argument each fragment gets: 0, 1 or 2.
     */
    public final String[] TITLES = {"近一周", "近一月", "近三月"};
    /**
     * The index matches TITLES. It is filled by initTabStrip, which the handler calls only while
     * load is false.
     */
    public final List<EnterpriseOperationScanFragment> mList = new ArrayList<>();

    private String buildingId;
    private String projectId;
    /**
     * Holds the latest search text. The handler reads it when the delayed message arrives, not
     * when the key is pressed.
     */
    private volatile String mEditString = "";

    /**
     * Picks between building the tabs and refreshing the fragments that already exist.
     */
    private boolean load = false;
    /**
     * Turns the delayed run into a handler message, so the build or refresh runs in handleMessage.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mLLTabs.setVisibility(View.VISIBLE);
            // On the first message the fragments are created with the current text, so they need
            // no separate refresh.
            if (!load) {
                initTabStrip();
                load = true;
            } else {
                for (EnterpriseOperationScanFragment s : mList) {
                    s.onRefreshID(buildingId, projectId, mEditString);
                    s.onRefresh();
                }
            }
        }
    };

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.enterprise_operation_scan);
    }

    @Override
    protected void initData() {
        buildingId = getIntent().getStringExtra("buildingId");
        projectId = getIntent().getStringExtra("projectId");
        // INVISIBLE, unlike GONE, keeps the row's space, so the layout does not shift when the
        // handler shows it.
        mLLTabs.setVisibility(View.INVISIBLE);
        mEdSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing the pending run before posting again means only a 200 ms pause triggers
                // a search. For example, three keys typed 100 ms apart give one message, 200 ms
                // after the third key.
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                mEditString = s.toString();
                handler.postDelayed(delayRun, 200);
            }
        });

        mEdSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of the compound drawables is the right-hand icon, since the order is
                // left, top, right, bottom.
                Drawable drawable = mEdSearch.getCompoundDrawables()[2];
                // Counts a release inside the icon's area as a hit. With width 600, right padding
                // 20 and a 40-pixel icon, any x above 540 clears the box.
                if (event.getAction() == MotionEvent.ACTION_UP && (event.getX() > mEdSearch.getWidth()
                        - mEdSearch.getPaddingRight() - drawable.getIntrinsicWidth())) {
                    // Clearing the text fires afterTextChanged, which schedules a refresh with the
                    // empty text.
                    mEdSearch.setText("");
                }
                // Returning false lets the EditText handle the touch as usual, so the cursor and
                // keyboard still respond.
                return false;
            }
        });
    }


    @Override
    @OnClick({com.solnevex.park.function.R.id.back})
    public void limitClick(View view) {
        super.limitClick(view);
        int i = view.getId();
        if (i == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }

    /**
     * The ids and the text go to each fragment before the adapter is attached, so the pager never
     * shows a fragment without them.
     */
    private void initTabStrip() {
        for (String s : TITLES) {
            EnterpriseOperationScanFragment f = new EnterpriseOperationScanFragment();
            f.onRefreshID(buildingId, projectId, mEditString);
            mList.add(f);
        }
        TagPagerAdapter adapter = new TagPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabs.setViewPager(mViewPager);
        mTabs.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabs.setTextColor(ContextCompat.getColor(this, com.solnevex.park.function.R.color.gray_c7));
        mTabs.setTextColorSelected(ContextCompat.getColor(this, com.solnevex.park.function.R.color.black));
    }

    /**
     * Hands out the fragments prebuilt in mList instead of creating new ones.
     */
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
            EnterpriseOperationScanFragment f = mList.get(position);
            Bundle b = new Bundle();
            // The tab index becomes the fragment's "type" argument. For example, the one-month tab
            // at position 1 gets type 1.
            b.putInt("type", position);
            f.setArguments(b);
            return f;
        }
    }


}
