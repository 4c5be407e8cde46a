/*
 * Builds a bottom sheet with two yes/no questions ("是"/"否"), each on its own tab with a
 * non-looping wheel picker, and passes both answers to ZLEnterpriseCallBack.onSuccess.
 * buildEnterpriseListDialog must run first. It inflates the layout, creates the Dialog and wires
 * the picker, tab and complete/confirm listeners, and the setters that use mDialog, mComplete or
 * mCancel dereference them without a check. The pickers, both buttons and mSwitchView share
 * several pieces of state: currentIndex/currentIndex2 (the picker index, with -1 meaning
 * unanswered), the callback counters count/count2, and the label texts, which the buttons read
 * back as answers. The day/hour/minute setters are a separate path that configures a picker chosen
 * by index.
 */
package com.solnevex.library.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevex.library.R;
import com.solnevex.library.widget.pickview.LoopListener;
import com.solnevex.library.widget.pickview.LoopView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ZLEnterpriseOneDialog {
    private TextView mTitle;
    private LoopView mLoopView;
    private LoopView mLoopView2;
    private TextView mCancel;
    private TextView mComplete;
    private Context mContext;
    private Dialog mDialog;
    ZLEnterpriseCallBack mZLEnterpriseCallBack;
    private LinearLayout mContain;
    private View mLLSelfUse;
    private View mLLAcreagee;
    private View mViewSelfUse;
    private View mViewAcreage;
    private TextView mTvSelfUse;
    private TextView mTvAcreage;
    private LinearLayout mTab1;
    private LinearLayout mTab2;
    private View mDelete;
    private View mComfirm;


    private LoopView dayView;
    private LoopView hourView;
    private LoopView minsView;

    private List<Date> selectedDates = new ArrayList<>();

    /**
     * A null context is ignored and leaves mContext null, while buildEnterpriseListDialog inflates
     * and colors views from mContext, so it needs a context set here.
     */
    public ZLEnterpriseOneDialog(Context context) {
        if (null != context) {
            mContext = context;
        }
    }

    /**
     * Index into mListItem for the first question: 0 is "是", 1 is "否" and -1 means no answer yet.
     * currentIndex2 plays the same role for mListItem2.
     */
    int currentIndex = 0;
    int currentIndex2 = 0;

    public ZLEnterpriseOneDialog buildEnterpriseListDialog(String selfUse,String acreage,boolean isAcreage) {
        // Resetting the counters, lists and indexes lets one instance be rebuilt. Without the
        // clear, each build would append two more items, and stale counters would skip the
        // first-callback handling in the picker listeners.
        count = 0;
        count2 = 0;
        mListItem.clear();
        mListItem2.clear();
        currentIndex = 0;
        currentIndex2 = 0;

        // This order fixes the index mapping used below: position 0 is "是" and position 1 is "否".
        // Each list holds exactly these two entries after a build, so 0 and 1 are the only valid
        // indexes.
        mListItem.add("是");
        mListItem.add("否");
        mListItem2.add("是");
        mListItem2.add("否");
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_enterprise_list_one_dialog, null);
        mLLSelfUse = contentView.findViewById(R.id.ll_self_use);
        mLLAcreagee = contentView.findViewById(R.id.ll_acreage);
        mViewSelfUse = contentView.findViewById(R.id.view_self_use);
        mViewAcreage = contentView.findViewById(R.id.view_acreage);
        mDelete = contentView.findViewById(R.id.delete);
        mComfirm = contentView.findViewById(R.id.comfirm);
        mTab1 = (LinearLayout) contentView.findViewById(R.id.tab1);
        mTab2 = (LinearLayout) contentView.findViewById(R.id.tab2);
        mTvSelfUse = (TextView) contentView.findViewById(R.id.tv_self_use);
        mTvAcreage = (TextView) contentView.findViewById(R.id.tv_acreage);
        mTitle = (TextView) contentView.findViewById(R.id.title);
        mLoopView = (LoopView) contentView.findViewById(R.id.loopView);
        mLoopView2 = (LoopView) contentView.findViewById(R.id.loopView2);
        mComplete = (TextView) contentView.findViewById(R.id.complete);
        mCancel = (TextView) contentView.findViewById(R.id.cancel);

        // Bottom gravity on the window, together with sizing the root layout to the screen width
        // below, makes the dialog sit as a full-width sheet along the bottom edge.
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(contentView);
        mDialog.setCancelable(true);
        Window dialogWindow = mDialog.getWindow();
        if (null != dialogWindow) {
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }

        LinearLayout layoutBg = (LinearLayout) contentView.findViewById(R.id.sex_bg);
        layoutBg.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT));

        // Maps the given answer to a picker position: "是" gives 0, "否" gives 1, and null, empty or
        // any other text gives -1 and shows the placeholder "请选择". For example, selfUse "否" sets
        // currentIndex to 1 and the label to "否".
        if (!StringUtils.isEmpty(selfUse)) {
            if (selfUse.equals("是")){
                currentIndex = 0;
                mTvSelfUse.setText("是");
            } else if (selfUse.equals("否")){
                currentIndex = 1;
                mTvSelfUse.setText("否");
            }else {
                currentIndex = -1;
                mTvSelfUse.setText("请选择");
            }
        } else {
            currentIndex = -1;
            mTvSelfUse.setText("请选择");
        }

        // Same mapping for the second question, but this label is also colored here: blue when an
        // answer is given, gray for the placeholder. The first label is colored blue further down,
        // when its tab is shown.
        if (!StringUtils.isEmpty(acreage)) {
            if (acreage.equals("是")){
                currentIndex2 = 0;
                mTvAcreage.setText("是");
                mTvAcreage.setTextColor(ContextCompat.getColor(mContext, R.color.finger_more_blue_1));
            } else if (acreage.equals("否")){
                currentIndex2 = 1;
                mTvAcreage.setText("否");
                mTvAcreage.setTextColor(ContextCompat.getColor(mContext, R.color.finger_more_blue_1));
            }else {
                mTvAcreage.setTextColor(ContextCompat.getColor(mContext, R.color.park_first_gray));
                mTvAcreage.setText("请选择");
                currentIndex2 = -1;
            }
        } else {
            mTvAcreage.setTextColor(ContextCompat.getColor(mContext, R.color.park_first_gray));
            mTvAcreage.setText("请选择");
            currentIndex2 = -1;
        }

        //设置监听
        setScollListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                ZLLogger.debug("----------------- Item currentIndex>" + item);
                // When isAcreage is false, the first callback after a build is discarded, so an unset
                // selection stays -1 and a given one is kept. Only later callbacks record the
                // scrolled item.
                if (!isAcreage) {
                    if (count == 0) {
                        if (StringUtils.isEmpty(selfUse)) {
                            currentIndex = -1;
                        }
                    } else {
                        currentIndex = item;
                        // item is used directly as a list index, so it must be 0 or 1, the only
                        // positions the picker holds.
                        String currentItem = mListItem.get(currentIndex);
                        mTvSelfUse.setText(currentItem);
                    }
                    count++;
                } else {
                    // When isAcreage is true, the first callback after a build records the item
                    // only if a choice was given, so an unset one stays -1 until the user scrolls.
                    if(currentIndex != -1 || count > 0){
                        currentIndex = item;
                        String currentItem = mListItem.get(currentIndex);
                        mTvSelfUse.setText(currentItem);
                    }
                    count++;
                }
            }
        });

        // Callbacks from the second picker take effect only while its tab is visible. Ones that
        // arrive while tab2 is GONE change nothing, not even count2, so the "first callback" is
        // the first one after switching to that tab. Trace with isAcreage false and acreage "否":
        // the first visible callback is dropped and currentIndex2 stays 1, then scrolling to 0
        // sets currentIndex2 to 0 and the label to "是".
        setScollListener2(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                ZLLogger.debug("----------------- Item currentIndex2 >" + item);
                if (mTab2.getVisibility() == View.VISIBLE) {
                    if (!isAcreage) {
                        if (count2 == 0) {
                            if (StringUtils.isEmpty(acreage)) {
                                currentIndex2 = -1;
                            }
                        } else {
                            currentIndex2 = item;
                            String currentItem = mListItem2.get(currentIndex2);
                            mTvAcreage.setText(currentItem);
                        }
                        count2++;
                    }else {
                        if(currentIndex2 != -1 || count2 > 0) {
                            currentIndex2 = item;
                            String currentItem = mListItem2.get(currentIndex2);
                            mTvAcreage.setText(currentItem);
                        }
                        count2++;
                    }
                }
            }
        });
        // Lists and positions are loaded after the listeners are attached. If positioning makes a
        // picker fire its listener, that call arrives as the first counted callback handled above.
        // An unanswered question passes -1 as the position.
        setListItem(mListItem,currentIndex);
        setListItem2(mListItem2,currentIndex2);
        // Opens on the first tab: its underline and tab are visible, the second tab is hidden, and
        // the first label is blue.
        mViewSelfUse.setVisibility(View.VISIBLE);
        mViewAcreage.setVisibility(View.INVISIBLE);
        mTab1.setVisibility(View.VISIBLE);
        mTab2.setVisibility(View.GONE);
        mTvSelfUse.setTextColor(ContextCompat.getColor(mContext,R.color.finger_more_blue_1));

        mLLSelfUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwitchView(true);
            }
        });
        mLLAcreagee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwitchView(false);
            }
        });
        //完成按钮
        mComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIndex == -1) {
                    currentIndex = 0;
                }
                String currentItem = mListItem.get(currentIndex);
                mTvSelfUse.setText(currentItem);
                String currentItem2 = mTvAcreage.getText().toString();
                if (StringUtils.isEmpty(mTvAcreage.getText().toString()) || "请选择".equals(mTvAcreage.getText().toString())) {
                    mSwitchView(false);
                } else {
                    if (mZLEnterpriseCallBack != null) {
                        mZLEnterpriseCallBack.onSuccess(currentItem, currentItem2);
                        mDialog.dismiss();
                    }
                }
            }
        });
        //确认按钮
        mComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIndex == -1) {
                    mSwitchView(true);
                } else {
                    if (currentIndex2 == -1) {
                        currentIndex2 = 0;
                        String currentItem2 = mListItem2.get(currentIndex2);
                        mTvAcreage.setText(currentItem2);
                    }

                    String currentItem = mListItem.get(currentIndex);
                    String currentItem2 = mTvAcreage.getText().toString();
                    // The index alone is not relied on, because setContent can restore the
                    // placeholder on a label without touching currentIndex. The label text is
                    // therefore checked before reporting.
                    if (StringUtils.isEmpty(mTvSelfUse.getText().toString()) || "请选择".equals(mTvSelfUse.getText().toString())) {
                        mSwitchView(true);
                    } else {
                        if (!StringUtils.isEmpty(mTvAcreage.getText().toString()) && !"请选择".equals(mTvAcreage.getText().toString())) {
                            if (mZLEnterpriseCallBack != null) {
                                mZLEnterpriseCallBack.onSuccess(currentItem, currentItem2);
                                mDialog.dismiss();
                            }
                        }
                    }
                }
            }
        });
        return this;
    }

    /**
     * true shows the first tab and false the second. The chosen header gets the enterprise_dialog
     * background, its underline and blue text. The other header turns white, and its label turns
     * gray if empty or the placeholder, blue otherwise. Showing the second tab is also what lets
     * the second picker's listener act.
     */
    public void mSwitchView(boolean flag) {
        if (flag) {
            mViewSelfUse.setVisibility(View.VISIBLE);
            mViewAcreage.setVisibility(View.INVISIBLE);
            mLLSelfUse.setBackgroundResource(R.color.enterprise_dialog);
            mLLAcreagee.setBackgroundResource(R.color.white);
            mTab1.setVisibility(View.VISIBLE);
            mTab2.setVisibility(View.GONE);
            mTvSelfUse.setTextColor(ContextCompat.getColor(mContext,R.color.finger_more_blue_1));
            if (StringUtils.isEmpty(mTvAcreage.getText().toString()) || "请选择".equals(mTvAcreage.getText().toString())) {
                mTvAcreage.setTextColor(ContextCompat.getColor(mContext, R.color.park_first_gray));
            } else {
                mTvAcreage.setTextColor(ContextCompat.getColor(mContext,R.color.finger_more_blue_1));
            }
        } else {
            mViewSelfUse.setVisibility(View.INVISIBLE);
            mViewAcreage.setVisibility(View.VISIBLE);
            mLLSelfUse.setBackgroundResource(R.color.white);
            mLLAcreagee.setBackgroundResource(R.color.enterprise_dialog);
            mTab1.setVisibility(View.GONE);
            mTab2.setVisibility(View.VISIBLE);
            mTvAcreage.setTextColor(ContextCompat.getColor(mContext,R.color.finger_more_blue_1));
            if (StringUtils.isEmpty(mTvSelfUse.getText().toString()) || "请选择".equals(mTvSelfUse.getText().toString())) {
                mTvSelfUse.setTextColor(ContextCompat.getColor(mContext, R.color.park_first_gray));
            } else {
                mTvSelfUse.setTextColor(ContextCompat.getColor(mContext,R.color.finger_more_blue_1));
            }
        }
    }

    /**
     * Changes only the label texts, not the indexes, picker positions or colors; a null or empty
     * value shows the placeholder. The null checks make a call before a build do nothing.
     */
    public void setContent(String self, String acreage) {
        if (null != mTvSelfUse) {
            if (StringUtils.isEmpty(self)) {
                mTvSelfUse.setText("请选择");
            } else {
                mTvSelfUse.setText(self);
            }
        }
        if (null != mTvAcreage) {
            if (StringUtils.isEmpty(acreage)) {
                mTvAcreage.setText("请选择");
            } else {
                mTvAcreage.setText(acreage);
            }
        }
    }

    /**
     * Number of first-picker callbacks since the last build. count2 counts only second-picker
     * callbacks that arrived while its tab was visible. Both decide whether a callback is treated
     * as the first one.
     */
    int count = 0;
    int count2 = 0;

    /**
     * self is the mListItem entry at currentIndex. acreage is the second label's text, which
     * setContent can set to any string.
     */
    public interface ZLEnterpriseCallBack {
        void onSuccess(String self, String acreage);
    }


    /**
     * 添加底部分割线
     */
    public void addBottomMsgLine() {
        View v = new View(mContext);
        v.setBackgroundResource(R.color.line_gray);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 1));
        v.setLayoutParams(params);
        mContain.addView(v);
    }


    List<String> mListItem = new ArrayList();
    List<String> mListItem2 = new ArrayList();

    /**
     * Loads a list into the first picker with looping turned off and leaves its position
     * unchanged; the two-argument overload also sets the position. The setListItem2 variants do
     * the same for the second picker.
     */
    public void setListItem(List<String> listItem) {
        mLoopView.setList(listItem);
        mLoopView.setNotLoop();
    }

    public void setListItem2(List<String> listItem) {
        mLoopView2.setList(listItem);
        mLoopView2.setNotLoop();
    }

    public void setListItem(List<String> listItem,int position) {
        mLoopView.setList(listItem);
        mLoopView.setNotLoop();
        mLoopView.setCurrentItem(position);
    }

    public void setListItem2(List<String> listItem,int position) {
        mLoopView2.setList(listItem);
        mLoopView2.setNotLoop();
        mLoopView2.setCurrentItem(position);
    }

    public void setScollListener(LoopListener scollListener) {
        mLoopView.setListener(scollListener);
    }

    public void setScollListener2(LoopListener scollListener) {
        mLoopView2.setListener(scollListener);
    }
    public void setTitle(String title) {
        if (null != mTitle) {
            mTitle.setText(title);
        }
    }

    public void setTitle(SpannableStringBuilder title) {
        if (null != mTitle) {
            mTitle.setText(title);
        }
    }

    /**
     * Replaces the complete-button listener installed by the build, so its defaulting and
     * validation no longer run. Call it after building, since mComplete is assigned there.
     */
    public void setConfirm(View.OnClickListener listener) {
        mComplete.setOnClickListener(listener);
    }


    public void setConfirm(String text, View.OnClickListener listener) {
        mComplete.setText(text);
        mComplete.setOnClickListener(listener);
    }

    public void setCancel(String str) {
        mCancel.setText(str);
    }

    public void setCancel(View.OnClickListener listener) {
        mCancel.setOnClickListener(listener);
    }

    public void setZLEnterpriseCallBack(ZLEnterpriseCallBack listener) {
        mZLEnterpriseCallBack = listener;
    }


    /**
     * Governs both back-key cancellation and tapping outside the sheet.
     */
    public void setCancelable(boolean cancle) {
        mDialog.setCancelable(cancle);
        mDialog.setCanceledOnTouchOutside(cancle);
    }

    /**
     * Does nothing before a build or while already showing; dismiss likewise acts only while
     * showing.
     */
    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Index 0, 1 and 2 select the day, hour and minute pickers; any other index does nothing.
     */
    public void setLoopViewData(int index, int totalSize, int viewSize, List<String> days, boolean loop, int position, LoopListener loopListener){
        switch (index) {
            case 0:
                setLoopView(dayView, totalSize, viewSize, days, loop, position, loopListener);
                break;
            case 1:
                setLoopView(hourView, totalSize, viewSize, days, loop, position, loopListener);
                break;
            case 2:
                setLoopView(minsView, totalSize, viewSize, days, loop, position, loopListener);
                break;
            default:
                break;
        }
    }

    /**
     * Configures one picker in this order: data, sizes, looping, start position, then listener.
     * Looping is only ever turned off here, so loop true leaves the picker's own setting.
     */
    private void setLoopView(LoopView loopView, int totalSize, int viewSize, List<String> list, boolean loop, int position, LoopListener loopListener){
        loopView.setList(list);// 设置显示的数据
        loopView.setViewSize(totalSize, viewSize);
        if(!loop){
            loopView.setNotLoop();
        }
        loopView.setCurrentItem(position);// 初始化中间的item位置
        loopView.setListener(loopListener);// 滑动变化
    }
}
