/*
 * Shows one enterprise visit record as a column of section views inside a scroll view, with a tab
 * bar that both drives the scroll and follows it. initData reads the record and the isMyUser flag
 * from the launching Intent, then calls reqAppendVisitRecord. When that succeeds, initTabLayout
 * builds the seven sections and their tabs, and each section receives the parsed record through
 * upData. Tapping a tab scrolls to that section's top, while a scroll the user starts by touch
 * moves the tab highlight through setScrollPos. Edit and delete controls appear only when isMyUser
 * is set, and results from the editor come back through onActivityResult.
 */
package com.solnevex.funciton.view.enterprise;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.funciton.bean.companyquery.CompanyIndustryLabelReq;
import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.funciton.widget.tablayout.MaterialTabLayout;
import com.solnevex.funciton.widget.view.enterprise.BaseEnterpriseView;
import com.solnevex.funciton.widget.view.enterprise.EnterpriseBusinessView;
import com.solnevex.funciton.widget.view.enterprise.EnterpriseExpectView;
import com.solnevex.funciton.widget.view.enterprise.EnterpriseFinanceView;
import com.solnevex.funciton.widget.view.enterprise.EnterpriseInfoView;
import com.solnevex.funciton.widget.view.enterprise.EnterpriseItemBusinessView;
import com.solnevex.funciton.widget.view.enterprise.EnterpriseItemFinanceView;
import com.solnevex.funciton.widget.view.enterprise.EnterpriseItemInfoView;
import com.solnevex.funciton.widget.view.enterprise.EnterpriseProductListView;
import com.solnevex.funciton.widget.view.enterprise.EnterpriseToDoListView;
import com.solnevex.funciton.widget.view.enterprise.EnterpriseTransferListView;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.bean.User;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLDialog;
import com.solnevex.library.widget.CustomScrollView;
import com.solnevex.park.function.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EnterpriseDetaiActivity extends BaseFragmentActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.more)
    TextView mMore;

    @BindView(R.id.ll_delete)
    LinearLayout mLLDelete;

    @BindView(R.id.tablayout)
    MaterialTabLayout realTabLayout;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;
    /**
     * isScroll becomes true on any touch-down on the scroll view and false when a tab is tapped,
     * so the smooth scroll a tab starts does not move the highlight back; isMyUser controls
     * whether edit and delete are shown.
     */
    private boolean isScroll, isMyUser;
    /**
     * One label per section, in the same order as the switch cases in initTabLayout and as
     * mViewList, so a new label needs a matching case.
     */
    private String[] tabTxt = {"企业基本信息", "法人或管理者信息", "企业经营信息", "企业运营服务", "待办事项", "企业产品", "搬离备注"};
    /**
     * Passed to every section view's constructor and never filled here; the local map with the
     * same name in reqAppendVisitRecord is a separate object.
     */
    Map<String, Object> reqParams = new HashMap<>();
    private User mUser;
    /**
     * Sections in tab order: index i here, tab position i and tabTxt[i] all refer to the same
     * section.
     */
    private List<BaseEnterpriseView> mViewList = new ArrayList<>();
    /**
     * Starts as the Intent's record, which only supplies the id for the detail request, and is
     * then replaced by the server's full record, which the edit and relaunch paths pass on.
     */
    private EnterpriseItem mEnterpriseItem;
    /**
     * Tab index last applied by setScrollPos; it starts at 0 to match the first tab being
     * selected.
     */
    private int lastPos = 0;


    @Override
    public void setRootView() {
        setContentView(R.layout.enterprise_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle.setText("走访记录详情");
        mMore.setText("编辑");
        // Edit stays hidden until the record has loaded and isMyUser has been checked.
        mMore.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        // The record is stored under its class's simple name, the same key used when this screen
        // opens the editor or relaunches itself.
        mEnterpriseItem = (EnterpriseItem) getIntent().getSerializableExtra(EnterpriseItem.class.getSimpleName());
        mUser = SharedPreferencesHelper.getUserFromSP(this);
        isMyUser = getIntent().getBooleanExtra("isMyUser", false);
        // Must run after mEnterpriseItem is read, because the request sends its id at once; the
        // Intent therefore has to carry the record.
        reqAppendVisitRecord();


    }

    /**
     * Builds the sections and tabs and wires the two-way sync between scroll and tabs; tab
     * positions index into mViewList, so the list must start empty.
     */
    private void initTabLayout() {

        for (int i = 0; i < tabTxt.length; i++) {
            BaseEnterpriseView mView = null;
            switch (i) {
                case 0:
                    mView = new EnterpriseInfoView(this, reqParams);
                    break;
                case 1:
                    mView = new EnterpriseBusinessView(this, reqParams);
                    break;
                case 2:
                    mView = new EnterpriseFinanceView(this, reqParams);
                    break;
                case 3:
                    mView = new EnterpriseExpectView(this, reqParams);
                    break;
                case 4:
                    mView = new EnterpriseToDoListView(this, reqParams);
                    break;
                case 5:
                    mView = new EnterpriseProductListView(this, reqParams);
                    break;
                case 6:
                    mView = new EnterpriseTransferListView(this, reqParams);
                    break;
                default:
                    break;
            }
            mViewList.add(mView);
            viewWaterMark.addView(mView);
            // The watermark background is rebuilt and set again for every section added, and only
            // the last assignment stays.
            Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
            viewWaterMark.setBackground(drawable);
        }

        // Tabs are added after the views so that tab position and list index match.
        for (int i = 0; i < tabTxt.length; i++) {
            realTabLayout.addTab(realTabLayout.newTab().setText(tabTxt[i]));

        }
        // After the first layout pass, the last section is stretched to fill the visible scroll
        // area so its tab can bring it to the top. For example, with a 1920 px screen, a 60 px
        // status bar and a 120 px tab bar, 1920-60-120-48 gives 1692, so a 900 px last section is
        // set to 1692 px. The listener then removes itself so it runs only once.
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {

                int screenH = getScreenHeight();//屏幕高度
                int statusBarH = getStatusBarHeight(EnterpriseDetaiActivity.this);//状态栏高度
                int tabH = realTabLayout.getHeight();//tab高度
                int scrollerH = screenH - statusBarH - tabH-48;
                BaseEnterpriseView lastView = mViewList.get(mViewList.size() - 1);
                if (lastView.getHeight() < scrollerH) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.height = scrollerH;
                    lastView.setLayoutParams(params);
                }
                viewWaterMark.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            }
        };
        viewWaterMark.getViewTreeObserver().addOnGlobalLayoutListener(listener);


        realTabLayout.addOnTabSelectedListener(new MaterialTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(MaterialTabLayout.Tab tab) {
                // Marks the coming smooth scroll as not started by the user, so onScrollChanged
                // leaves the tabs alone while it runs.
                isScroll = false;
                int pos = tab.getPosition();
                int top = mViewList.get(pos).getTop();
                scrollView.smoothScrollTo(0, top);

            }

            @Override
            public void onTabUnselected(MaterialTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(MaterialTabLayout.Tab tab) {

            }
        });
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch-down turns on user-scroll mode; returning false lets the scroll view
                // handle the gesture as usual.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isScroll = true;
                }
                return false;
            }
        });
        scrollView.setCallbacks(new CustomScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                if (isScroll) {
                    // Scans from the last section upward and picks the first one whose top, minus
                    // 100 px, lies above y. For example, with tops at 0, 800 and 1500 and y=750,
                    // section 2 fails (750 > 1400 is false) and section 1 matches (750 > 700), so
                    // tab 1 is chosen.
                    for (int i = tabTxt.length - 1; i >= 0; i--) {
                        if (y > mViewList.get(i).getTop() - 100) {
                            setScrollPos(i);
                            return;
                        }

                    }
                }
            }
        });
        // 调整每个tab的宽度和左右间距
        realTabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after the tab strip is laid out and the tab text views have
                // widths.
                setIndicator(realTabLayout, 10, 10);
            }
        });

        // Starts the highlight on the first section, which matches lastPos = 0.
        realTabLayout.getTabAt(0).select();
    }

    /**
     * Moves the tab indicator only when the position has changed, then records the new position.
     */
    private void setScrollPos(int newPos) {
        if (lastPos != newPos) {
            realTabLayout.setScrollPosition(newPos, 0, true);
        }

        lastPos = newPos;
    }

    private int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 if that resource
     * is not found.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private ViewTreeObserver.OnGlobalLayoutListener listener;


    /**
     * Shrinks each tab to the width of its text and adds dp margins on both sides. It assumes
     * child 0 of the tab layout is the strip of tab views and reads each tab's private mTextView
     * field by reflection. Any exception ends the loop and is swallowed, so tabs handled before
     * the failure keep their new sizes.
     */
    public void setIndicator(MaterialTabLayout tabs, int leftDip, int rightDip) {
        try {
            tabs.getClass();
            LinearLayout ll_tab = (LinearLayout) tabs.getChildAt(0);

            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                Field mTextViewField = child.getClass().getDeclaredField("mTextView");
                mTextViewField.setAccessible(true);
                TextView mTextView = (TextView) mTextViewField.get(child);
                child.setPadding(0, 0, 0, 0);
                int width = mTextView.getWidth();
                // If the text has not been laid out yet, it is measured without constraints (a
                // spec of 0 means UNSPECIFIED) to get its natural width.
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                params.width = width;

                params.leftMargin = DensityUtils.dp2px(this, leftDip);
                params.rightMargin = DensityUtils.dp2px(this, rightDip);
                child.setLayoutParams(params);
                child.invalidate();
            }

        } catch (Exception e) {
        }

    }

    /**
     * Handles the three bound clicks after calling super. Edit opens the editor with request code
     * 10000, and its result codes are handled in onActivityResult. Delete asks for confirmation
     * first and calls deleteVisitRecord only when the user confirms.
     */
    @OnClick({R.id.back, R.id.more, R.id.ll_delete})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.more:
                Intent mIntent = new Intent(this, EnterpriseAddItemActivity.class);
                mIntent.putExtra(EnterpriseItem.class.getSimpleName(), mEnterpriseItem);
                startActivityForResult(mIntent, 10000);
                break;
            case R.id.ll_delete:
                final ZLDialog mZLDialog = new ZLDialog(this);
                mZLDialog.builderSelectTipDialog();
                mZLDialog.setTitle("删除提示");
                mZLDialog.setContent("是否确定删除这条企业走访记录？");
                mZLDialog.setConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mZLDialog.dismiss();
                        deleteVisitRecord();
                    }
                });
                mZLDialog.show();
                break;
        }

    }

    /**
     * Posts the record id. On success it broadcasts MessageEvent(10000) so other screens can
     * react, sets result 10000 for the caller and closes this screen.
     */
    public void deleteVisitRecord() {
        Map<String, String> params = new HashMap<>();
        String url = SolneVexConfig.getGatewayParkUrl(this, "/solnevex-system/api/companyVisitRecord/deleteVisitRecord");
        params.put("id", mEnterpriseItem.getId());
        NetHelper.reqPost(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ToastUtils.toast("删除成功");
                EventBus.getDefault().post(new MessageEvent(10000));
                setResult(10000);
                finish();

            }
        }, true);
    }


    /**
     * 查询企业走访记录详情
     */
    public void reqAppendVisitRecord() {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/companyVisitRecord/getVisitRecordModel");
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("id", mEnterpriseItem.getId());
        // On success the sections are built first, then the response replaces mEnterpriseItem and
        // is pushed into every section with upData(..., false); edit and delete are shown only
        // when isMyUser is set.
        NetHelper2.reqPostJson(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                scrollView.setVisibility(View.VISIBLE);
                initTabLayout();
                mEnterpriseItem = JSONObject.parseObject(result.getRepData(), EnterpriseItem.class);
                for (BaseEnterpriseView view : mViewList) {
                    view.upData(mEnterpriseItem, false);
                }
                if (isMyUser) {
                    mMore.setVisibility(View.VISIBLE);
                    mLLDelete.setVisibility(View.VISIBLE);
                } else {
                    mMore.setVisibility(View.GONE);
                    mLLDelete.setVisibility(View.GONE);
                }

            }

        }, true);
    }

    /**
     * Request codes 1 and 2 pass an edited company or its industry labels into sections 0–2. For
     * code 10000, from the editor, result 10003 reopens this screen with the current record and
     * isMyUser set to true, then closes this one; result 10000 passes 10000 back to the caller and
     * closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                EnterpriseItem company = (EnterpriseItem) data.getSerializableExtra(EnterpriseItem.class.getSimpleName());
                if (company != null) {
                    EnterpriseItemInfoView mInfoView = (EnterpriseItemInfoView) mViewList.get(0);
                    EnterpriseItemBusinessView mBusinessView = (EnterpriseItemBusinessView) mViewList.get(1);
                    EnterpriseItemFinanceView mFinanceView = (EnterpriseItemFinanceView) mViewList.get(2);

                    mInfoView.setEdCompanyItem(company);
                    mBusinessView.setEnterpriseItem(company);

                    List<CompanyIndustryLabelReq> companyIndustryLabelReqs = company.getIndustryLabelDatas();
                    mFinanceView.setCompanyIndustryLabelReq(companyIndustryLabelReqs);
                }
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null) {
                List<CompanyIndustryLabelReq> companys = (List<CompanyIndustryLabelReq>) data.getSerializableExtra(CompanyIndustryLabelReq.class.getSimpleName());
                if (companys != null) {
                    EnterpriseItemFinanceView mFinanceView = (EnterpriseItemFinanceView) mViewList.get(2);
                    mFinanceView.setCompanyIndustryLabelReq(companys);
                }
            }
        } else if (requestCode == 10000 && resultCode == 10003) {
            setResult(10000);
            Intent mIntent = new Intent(EnterpriseDetaiActivity.this, EnterpriseDetaiActivity.class);
            mIntent.putExtra(EnterpriseItem.class.getSimpleName(), mEnterpriseItem);
            mIntent.putExtra("isMyUser", true);
            startActivityForResult(mIntent, 10000);
            finish();
        } else if (requestCode == 10000 && resultCode == 10000) {
            setResult(10000);
            finish();
        }
    }
}
