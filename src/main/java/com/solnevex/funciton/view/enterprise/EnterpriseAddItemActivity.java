/*
 * Hosts one scrolling form for adding or editing an enterprise visit record. The form is split
 * into seven section views stacked in one LinearLayout and mirrored by a tab strip. Every section
 * view is built around the same reqParams map. On save, each section's reqPost must pass before
 * that map is posted to either the add or the update endpoint, chosen by whether an EnterpriseItem
 * arrived in the intent. Tab taps scroll to a section, finger scrolling moves the tab selection,
 * and the isScroll flag tells the two apart; results from other screens are routed into fixed
 * sections by request code.
 */
package com.solnevex.funciton.view.enterprise;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.companyquery.CompanyBean;
import com.solnevex.funciton.bean.companyquery.CompanyIndustryLabelReq;
import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.funciton.widget.tablayout.MaterialTabLayout;
import com.solnevex.funciton.widget.view.enterprise.BaseEnterpriseView;
import com.solnevex.funciton.widget.view.enterprise.EnterpriseItemBusinessView;
import com.solnevex.funciton.widget.view.enterprise.EnterpriseItemExpectView;
import com.solnevex.funciton.widget.view.enterprise.EnterpriseItemFinanceView;
import com.solnevex.funciton.widget.view.enterprise.EnterpriseItemInfoView;
import com.solnevex.funciton.widget.view.enterprise.EnterpriseItemProductsListView;
import com.solnevex.funciton.widget.view.enterprise.EnterpriseItemToDoListView;
import com.solnevex.funciton.widget.view.enterprise.EnterpriseItemTransferListView;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.bean.PushImage;
import com.solnevex.library.bean.User;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.callback.UploadImageCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.net.connection.UploadHelper;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.widget.CustomScrollView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseAddItemActivity extends BaseFragmentActivity {

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.more)
    TextView mMore;

    /**
     * Tab labels, one per section; the index here decides which section class the switch in
     * initData builds, and onActivityResult relies on the fixed positions 0, 1, 2, 4 and 5, so
     * order changes must be made in all three places.
     */
    private String[] tabTxt = new String[]{"企业基本信息", "法人或管理者信息", "企业经营信息", "企业运营服务", "待办事项", "企业产品", "搬离备注"};

    /**
     * Shared request body: handed to every section view's constructor and sent as JSON on save;
     * reqUpdateVisitRecord also puts an "id" key into it.
     */
    Map<String, Object> reqParams = new HashMap<>();

    private List<BaseEnterpriseView> mViewList = new ArrayList<>();

    @BindView(R.id.scrollView)
    CustomScrollView scrollView;

    @BindView(R.id.tablayout)
    MaterialTabLayout realTabLayout;

    /**
     * Last tab index chosen by scrolling, so setScrollPos only moves the tab strip when the
     * section under the scroll position actually changes.
     */
    private int lastPos = 0;

    /**
     * True once a finger touches the scroll view and false after a tab tap; only while true does
     * scrolling change the tab, so the smooth scroll started by a tab tap does not pull the
     * indicator to the sections it passes.
     */
    private boolean isScroll;

    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;

    public String mCompanyId = "";

    private String mCompanyName;

    private String mUserName;

    private String mUserTel;

    private String mCompanyAddr;

    private EnterpriseItem mEnterpriseItem;

    /**
     * Read from the intent; when an existing item is passed, true keeps the new-visit title and
     * fills the user name instead of showing the edit title.
     */
    private boolean isNotVisited;

    private ViewTreeObserver.OnGlobalLayoutListener listener;

    @Override
    public void setRootView() {
        setContentView(R.layout.enterprise_add);
    }


    @Override
    protected void initData() {
        super.initData();
        mCompanyId = getIntent().getStringExtra("company_id");
        mCompanyName = getIntent().getStringExtra("company_name");
        mUserName = getIntent().getStringExtra("user_name");
        mUserTel = getIntent().getStringExtra("user_tel");
        mCompanyAddr = getIntent().getStringExtra("company_addr");
        mMore.setText("保存");
        // A non-null item means an existing record: it later replaces the company id and name from
        // the extras, prefills every section, and makes save call the update endpoint.
        mEnterpriseItem = (EnterpriseItem) getIntent().getSerializableExtra(EnterpriseItem.class.getSimpleName());
        isNotVisited = getIntent().getBooleanExtra("isNotVisited", false);
        //构建tab和对应的view
        for (int i = 0; i < tabTxt.length; i++) {
            BaseEnterpriseView mView = null;
            switch (i) {
                case 0:
                    mView = new EnterpriseItemInfoView(this, reqParams);
                    break;
                case 1:
                    mView = new EnterpriseItemBusinessView(this, reqParams);
                    break;
                case 2:
                    mView = new EnterpriseItemFinanceView(this, reqParams);
                    break;
                case 3:
                    mView = new EnterpriseItemExpectView(this, reqParams);
                    break;
                case 4:
                    mView = new EnterpriseItemToDoListView(this, reqParams);
                    break;
                case 5:
                    mView = new EnterpriseItemProductsListView(this, reqParams);
                    break;
                case 6:
                    mView = new EnterpriseItemTransferListView(this, reqParams);
                    break;
            }

            //添加到集合中以便后续按位置滚动
            mViewList.add(mView);
            // Sections are appended in tab order, so each view's getTop inside viewWaterMark is
            // the scroll offset used for its tab.
            viewWaterMark.addView(mView);
            Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
            viewWaterMark.setBackground(drawable);
        }
        //构建tablayout
        for (int i = 0; i < tabTxt.length; i++) {
            realTabLayout.addTab(realTabLayout.newTab().setText(tabTxt[i]));

        }
        //最后一个view至少撑满一屏，使其能滚动到顶部
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int screenH = getScreenHeight();
                int statusHeight = getStatusBarHeight(EnterpriseAddItemActivity.this);
                int tabHeight = realTabLayout.getHeight();
                int padding = 48;
                // Space the last section must fill so it can be scrolled to the top, e.g. screen
                // 1920, status bar 72, tabs 120, padding 48 gives 1920 - 72 - 120 - 48 = 1680 px.
                int lastH = screenH - statusHeight - tabHeight - padding;
                BaseEnterpriseView lastView = mViewList.get(mViewList.size() - 1);
                if (lastView.getHeight() < lastH) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.height = lastH;
                    lastView.setLayoutParams(params);
                }
                // Removed after the first pass so the height change above, which triggers a new
                // layout, does not run this again.
                viewWaterMark.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };
        viewWaterMark.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        //tab点击滑动
        realTabLayout.addOnTabSelectedListener(new MaterialTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(MaterialTabLayout.Tab tab) {
                // Clears the touch flag so the following smooth scroll does not reselect tabs
                // through onScrollChanged.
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
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isScroll = true;
                }
                // Returning false lets the scroll view still handle the touch itself.
                return false;
            }
        });
        //scrollview滑动tab变更，监听器得处理多次调用
        scrollView.setCallbacks(new CustomScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                if (isScroll) {
                    // Walks from the last section back and picks the first whose top, less 100 px,
                    // lies above y; e.g. tops 0, 800, 1600 and y 750: 750 > 1500 fails, 750 > 700
                    // holds, so tab 1 is chosen.
                    for (int i = tabTxt.length - 1; i >= 0; i--) {
                        if (y > mViewList.get(i).getTop() - 100) {
                            setScrollPos(i);
                            return;
                        }
                    }
                }

            }
        });
        //设置tab指示器宽度和边距
        realTabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the tab children have been laid out and their text widths are known;
                // each tab gets 10 dp on both sides.
                setIndicator(realTabLayout, 10, 10);
            }
        });
        //设定初始位置
        realTabLayout.getTabAt(0).select();
        // Index 0 is always built as EnterpriseItemInfoView by the switch above, so this cast
        // holds.
        EnterpriseItemInfoView mInfoView = (EnterpriseItemInfoView) mViewList.get(0);
        if (mEnterpriseItem != null) {
            mCompanyId = mEnterpriseItem.getCompanyId();
            mCompanyName = mEnterpriseItem.getCompanyName();
            for (BaseEnterpriseView view : mViewList) {
                // Every section is prefilled from the same item, with true as the second argument,
                // unlike the false used when a company is picked in onActivityResult.
                view.upData(mEnterpriseItem, true);
            }
            if (isNotVisited) {
                mTitle.setText("新增企业走访");
                mInfoView.setUserName();
            } else {
                mTitle.setText("编辑");
            }
        } else {
            // 新增
            mTitle.setText("新增企业走访");
        }
        // With a company id, the info section receives a bean holding the id and name; otherwise
        // it is given null.
        if (StringUtils.isNotEmpty(mCompanyId)) {
            CompanyBean mCompanyBean = new CompanyBean();
            mCompanyBean.setCompany_id(mCompanyId);
            mCompanyBean.setCompany_name(mCompanyName);
            mInfoView.setEdCompanyName(mCompanyBean);

        } else {
            mInfoView.setEdCompanyName(null);
        }
        mInfoView.setEdCompanyAddress(mCompanyAddr);

    }

    private void setScrollPos(int newPos) {
        if (lastPos != newPos) {
            realTabLayout.setScrollPosition(newPos, 0, true);
        }
        lastPos = newPos;
    }

    private int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status bar dimension; if it is absent the id is 0 and the height
        // stays 0.
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Shrinks each tab to the width of its text and spaces tabs by the given dp margins, so the
     * indicator, which follows the tab width, matches the text. It reads each tab's private
     * mTextView field by reflection.
     */
    public void setIndicator(MaterialTabLayout tabs, int leftDip, int rightDip) {

        try {
            LinearLayout ll_tab = (LinearLayout) tabs.getChildAt(0);

            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                Field mTextViewField = child.getClass().getDeclaredField("mTextView");
                mTextViewField.setAccessible(true);

                TextView mTextView = (TextView) mTextViewField.get(child);

                // Padding is cleared so the tab width set below equals the text width alone.
                child.setPadding(0, 0, 0, 0);

                int width = mTextView.getWidth();
                if (width == 0) {
                    // A 0 spec is MeasureSpec.UNSPECIFIED with size 0, so this measures the text's
                    // natural width when it has not been laid out yet.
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
            // 反射失败时保持默认样式
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 returns a picked company, which refills the info, business and finance
        // sections; 2 returns industry labels for the finance section; 3 returns a user for the
        // to-do section.
        if (data != null && requestCode == 1 && resultCode == RESULT_OK) {
            EnterpriseItem company = (EnterpriseItem) data.getSerializableExtra(EnterpriseItem.class.getSimpleName());
            if (company != null) {
                EnterpriseItemInfoView mInfoView = (EnterpriseItemInfoView) mViewList.get(0);
                EnterpriseItemBusinessView mBusinessView = (EnterpriseItemBusinessView) mViewList.get(1);
                EnterpriseItemFinanceView mFinanceView = (EnterpriseItemFinanceView) mViewList.get(2);
                mInfoView.setEdCompanyItem(company);
                mBusinessView.setEnterpriseItem(company);
                mFinanceView.upData(company, false);
            }
        } else if (data != null && requestCode == 2 && resultCode == RESULT_OK) {
            List<CompanyIndustryLabelReq> companys = (List<CompanyIndustryLabelReq>) data.getSerializableExtra(CompanyIndustryLabelReq.class.getSimpleName());
            if (companys != null) {
                EnterpriseItemFinanceView mFinanceView = (EnterpriseItemFinanceView) mViewList.get(2);
                mFinanceView.setCompanyIndustryLabelReq(companys);
            }
        } else if (data != null && requestCode == 3 && resultCode == RESULT_OK) {
            User mUser = (User) data.getSerializableExtra(User.class.getSimpleName());
            if (mUser != null) {
                EnterpriseItemToDoListView doListView = (EnterpriseItemToDoListView) mViewList.get(4);
                doListView.setUser(mUser);
            }
        } else if (data != null && requestCode == 6) {
            List<String> imagePathList = PermissionUtils.getImagePathList(data, EnterpriseAddItemActivity.this);
            UploadHelper.reqUploadImage(imagePathList, new UploadImageCallback() {
                @Override
                public void onSuccess(List<PushImage> result) {
                    if (result.size() > 0) {
                        EnterpriseItemProductsListView listView = (EnterpriseItemProductsListView) mViewList.get(5);
                        listView.setImagePath(result.get(0).getUrl());
                    }
                }
            });
        }
    }

    @OnClick({R.id.back, R.id.more})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.more:
                // An item from the intent means edit, so save updates that record; otherwise a new
                // one is added.
                if (mEnterpriseItem != null) {
                    reqUpdateVisitRecord();
                } else {
                    reqAppendVisitRecord();
                }
                break;
        }
    }

    public void reqAppendVisitRecord() {
        // Stops at the first section whose reqPost returns false, so nothing is sent unless every
        // section passes.
        for (BaseEnterpriseView m : mViewList) {
            boolean isPost = m.reqPost();
            if (!isPost) {
                return;
            }
        }

        String url = SolneVexConfig.getGatewayParkUrl(this, "/solnevex-system/api/companyVisitRecord/addVisitRecord");
        NetHelper2.reqPostJson(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ToastUtils.toast("保存成功");
                // Result 10000 is returned to the caller before closing after a successful add.
                setResult(10000);
                finish();
            }
        }, true, 0);
    }

    public void reqUpdateVisitRecord() {
        for (BaseEnterpriseView m : mViewList) {
            boolean isPost = m.reqPost();
            if (!isPost) {
                return;
            }
        }

        String url = SolneVexConfig.getGatewayParkUrl(this, "/solnevex-system/api/companyVisitRecord/updateVisitRecord");
        // The existing record's id tells the update endpoint which record to change.
        reqParams.put("id", mEnterpriseItem.getId());
        NetHelper2.reqPostJson(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ZLBaseDialog zlDialog = new ZLBaseDialog(EnterpriseAddItemActivity.this).builderSelectEdTipDialog();
                zlDialog.show();
                // "Continue editing" sets result 10000 and only dismisses, leaving the form open
                // for further saves.
                zlDialog.setConfirm("继续编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(10000);
                        zlDialog.dismiss();

                    }
                });
                zlDialog.setCancel("完成", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        zlDialog.dismiss();
                        // "Done" sets result 10003 and closes the screen.
                        setResult(10003);
                        finish();
                    }
                });
            }
        }, true, 0);
    }

}
