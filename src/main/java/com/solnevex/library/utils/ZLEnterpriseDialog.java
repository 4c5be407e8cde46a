/*
 * Builds a bottom-anchored dialog with two tabs: a wheel picker for a 是/否 choice and a custom
 * keypad for an area, and reports both values through ZLEnterpriseCallBack.
 * buildEnterpriseListDialog must run first, because it inflates the layout, binds the views and
 * installs the listeners; the setters, show, dismiss and setCancelable use those views afterwards.
 * The picker listener, the keypad and the two bottom buttons share currentIndex, the acreage
 * StringBuffer and the text of the two summary labels. mSwitchView switches the visible tab, and
 * every keypad press goes through setNum, which normalises and limits the number before redrawing
 * the area label.
 */
package com.solnevex.library.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class ZLEnterpriseDialog {

    private Context mContext;
    private Dialog mDialog;
    private LinearLayout mContain;
    private TextView mTitle;
    private LoopView mLoopView;
    private TextView mComplete;
    private TextView mCancel;
    private TextView mTvSelfUse;
    private TextView mTvAcreage;
    private View mViewSelfUse;
    private View mViewAcreage;
    private View mLLSelfUse;
    private View mLLAcreagee;
    private View mComfirm;
    private View mDelete;
    private View mTab1;
    private View mTab2;
    private LoopView dayView;
    private LoopView hourView;
    private LoopView minsView;
    private List<Date> selectedDates = new ArrayList<>();
    /**
     * Index into mListItem of the chosen answer (0 for 是, 1 for 否), or -1 while nothing has been
     * chosen; the Complete and Confirm buttons both branch on -1.
     */
    int currentIndex = 0;

    /**
     * Counts picker selection events when the build flag is false, so that the first event can be
     * told apart from later ones; it is reset on each build.
     */
    int count = 0;

    List<String> mListItem = new ArrayList<>();

    ZLEnterpriseCallBack mZLEnterpriseCallBack;

    /**
     * A null context leaves mContext null, and building the dialog then fails at the layout
     * inflation.
     */
    public ZLEnterpriseDialog(Context context) {
        if (context != null) {
            this.mContext = context;
        }
    }

    /**
     * Resets the shared state so the same instance can be built again. flag true makes every
     * picker event update the label, while false ignores the first one. selfUseType preselects the
     * picker when it is exactly 是 or 否. acreage is a previous area that ends in a two-character
     * unit suffix.
     */
    public ZLEnterpriseDialog buildEnterpriseListDialog(String selfUseType, String acreage, boolean flag) {
        mListItem.clear();
        count = 0;
        currentIndex = 0;
        mListItem.add("是");
        mListItem.add("否");
        //获取布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_enterprise_list_dialog, null);
        mLLSelfUse = view.findViewById(R.id.ll_self_use);
        mLLAcreagee = view.findViewById(R.id.ll_acreage);
        mViewSelfUse = view.findViewById(R.id.view_self_use);
        mViewAcreage = view.findViewById(R.id.view_acreage);
        mDelete = view.findViewById(R.id.delete);
        mComfirm = view.findViewById(R.id.comfirm);
        mTab1 = view.findViewById(R.id.tab1);
        mTab2 = view.findViewById(R.id.tab2);
        mTvSelfUse = view.findViewById(R.id.tv_self_use);
        mTvAcreage = view.findViewById(R.id.tv_acreage);
        TextView mNum1 = view.findViewById(R.id.num1);
        TextView mNum2 = view.findViewById(R.id.num2);
        TextView mNum3 = view.findViewById(R.id.num3);
        TextView mNum4 = view.findViewById(R.id.num4);
        TextView mNum5 = view.findViewById(R.id.num5);
        TextView mNum6 = view.findViewById(R.id.num6);
        TextView mNum7 = view.findViewById(R.id.num7);
        TextView mNum8 = view.findViewById(R.id.num8);
        TextView mNum9 = view.findViewById(R.id.num9);
        TextView mNum10 = view.findViewById(R.id.num10);
        TextView mNum11 = view.findViewById(R.id.num11);
        TextView mNum12 = view.findViewById(R.id.num12);
        mCancel = view.findViewById(R.id.cancel);
        mTitle = view.findViewById(R.id.title);
        mLoopView = view.findViewById(R.id.loopView);
        mComplete = view.findViewById(R.id.complete);
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.sex_bg);
        // Stretches the content to the full screen width so the bottom-anchored sheet spans the
        // display.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.getScreenWidth(mContext), FrameLayout.LayoutParams.WRAP_CONTENT));

        // The listener is registered before setListItem sets the starting item, so it is already
        // in place for the picker's initial selection.
        setScollListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                if (!flag) {

                    // the first selection event comes from initialisation and is ignored
                    if (count == 0) {
                        if (StringUtils.isEmpty(selfUseType)) {
                            // With no preset answer the ignored first event keeps the "nothing
                            // chosen" state instead of taking the picker's default row.
                            currentIndex = -1;
                        }
                    } else {
                        currentIndex = item;
                        String s1 = mListItem.get(currentIndex);
                        mTvSelfUse.setText(s1);
                    }
                    count++;
                } else {
                    currentIndex = item;
                    String s1 = mListItem.get(currentIndex);
                    mTvSelfUse.setText(s1);
                }

            }
        });
        // A non-empty value other than 是 or 否 leaves currentIndex at 0 and the label unchanged.
        if (!StringUtils.isEmpty(selfUseType)) {
            if (selfUseType.equals("是")) {
                currentIndex = 0;
                mTvSelfUse.setText("是");
            } else if (selfUseType.equals("否")) {
                currentIndex = 1;
                mTvSelfUse.setText("否");
            }
        } else {
            currentIndex = -1;
            mTvSelfUse.setText("请选择");
        }
        setListItem(mListItem, currentIndex);
        // Holds the digits typed so far. It is captured by the keypad listener and survives for
        // the life of this built dialog.
        StringBuffer mNumString = new StringBuffer();
        if (!StringUtils.isEmpty(acreage)) {
            // Drops the last two characters, so "120m²" becomes "120". That lets further keypad
            // input continue the old number, and the suffix is added back when the label is shown.
            mNumString.append(acreage.substring(0, acreage.length() - 2));
            mTvAcreage.setText(mNumString.toString() + "m\u00B2");
            mTvAcreage.setTextColor(ContextCompat.getColor(mContext, R.color.finger_more_blue_1));
        } else {
            mTvAcreage.setTextColor(ContextCompat.getColor(mContext, R.color.park_first_gray));
        }
        // The dialog always opens on the answer tab, with the keypad tab hidden.
        mViewSelfUse.setVisibility(View.VISIBLE);
        mViewAcreage.setVisibility(View.INVISIBLE);
        mTab1.setVisibility(View.VISIBLE);
        mTab2.setVisibility(View.GONE);
        mTvSelfUse.setTextColor(ContextCompat.getColor(mContext, R.color.finger_more_blue_1));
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

        // One listener serves all twelve keys and the delete key. num10 adds a dot, num11 adds 0
        // and num12 adds 00, and every press, deletes included, is normalised by setNum before
        // display.
        View.OnClickListener onNumClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.num1) {
                    mNumString.append("1");
                } else if (v.getId() == R.id.num2) {
                    mNumString.append("2");
                } else if (v.getId() == R.id.num3) {
                    mNumString.append("3");
                } else if (v.getId() == R.id.num4) {
                    mNumString.append("4");
                } else if (v.getId() == R.id.num5) {
                    mNumString.append("5");
                } else if (v.getId() == R.id.num6) {
                    mNumString.append("6");
                } else if (v.getId() == R.id.num7) {
                    mNumString.append("7");
                } else if (v.getId() == R.id.num8) {
                    mNumString.append("8");
                } else if (v.getId() == R.id.num9) {
                    mNumString.append("9");
                } else if (v.getId() == R.id.num10) {
                    mNumString.append(".");
                } else if (v.getId() == R.id.num11) {
                    mNumString.append("0");
                } else if (v.getId() == R.id.num12) {
                    mNumString.append("00");
                } else if (v.getId() == R.id.delete) {
                    // Deleting from an empty buffer does nothing, so repeated delete presses are
                    // harmless.
                    if (mNumString.length() > 0) {
                        mNumString.delete(mNumString.length() - 1, mNumString.length());
                    }
                }
                setNum(mNumString);
            }
        };


        mNum1.setOnClickListener(onNumClick);
        mNum2.setOnClickListener(onNumClick);
        mNum3.setOnClickListener(onNumClick);
        mNum4.setOnClickListener(onNumClick);
        mNum5.setOnClickListener(onNumClick);
        mNum6.setOnClickListener(onNumClick);
        mNum7.setOnClickListener(onNumClick);
        mNum8.setOnClickListener(onNumClick);
        mNum9.setOnClickListener(onNumClick);
        mNum10.setOnClickListener(onNumClick);
        mNum11.setOnClickListener(onNumClick);
        mNum12.setOnClickListener(onNumClick);
        mDelete.setOnClickListener(onNumClick);

        mComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the user never touched the picker, Complete takes the first item, 是.
                if (currentIndex == -1) {
                    currentIndex = 0;
                }
                String s1 = mListItem.get(currentIndex);
                mTvSelfUse.setText(s1);
                String s2 = mTvAcreage.getText().toString();
                // The area is still the placeholder, so Complete moves the user to the keypad tab
                // instead of finishing; the callback fires only when an area was entered.
                if (StringUtils.isEmpty(mTvAcreage.getText().toString()) || "请输入".equals(mTvAcreage.getText().toString())) {
                    mSwitchView(false);
                } else {
                    // Without a registered callback neither Complete nor Confirm closes the
                    // dialog.
                    if (mZLEnterpriseCallBack != null) {
                        mZLEnterpriseCallBack.onSuccess(s1, s2);
                        mDialog.dismiss();
                    }
                }

            }
        });
        mComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike Complete, Confirm does not default the answer: with nothing chosen it
                // sends the user back to the picker tab.
                if (currentIndex == -1) {
                    mSwitchView(true);
                } else {
                    String s1 = mListItem.get(currentIndex);
                    String s2 = mTvAcreage.getText().toString();

                    if (StringUtils.isEmpty(mTvSelfUse.getText().toString()) || "请选择".equals(mTvSelfUse.getText().toString())) {
                        mSwitchView(true);
                    } else {
                        // A missing area is reported as "0m²" rather than blocking, so Confirm
                        // always finishes once an answer is chosen and a callback is set.
                        if (StringUtils.isEmpty(mTvAcreage.getText().toString()) || "请输入".equals(mTvAcreage.getText().toString())) {
                            if (mZLEnterpriseCallBack != null) {
                                mZLEnterpriseCallBack.onSuccess(s1, "0m\u00B2");
                                mDialog.dismiss();
                            }
                        } else {
                            if (mZLEnterpriseCallBack != null) {
                                mZLEnterpriseCallBack.onSuccess(s1, s2);
                                mDialog.dismiss();
                            }
                        }
                    }

                }

            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        return this;
    }

    /**
     * true shows the answer tab and false shows the keypad tab. The active tab's label turns blue,
     * and the other label is blue only when it holds a real value; while it shows its placeholder
     * it is gray.
     */
    public void mSwitchView(boolean flag) {
        if (flag) {
            mViewSelfUse.setVisibility(View.VISIBLE);
            mViewAcreage.setVisibility(View.INVISIBLE);
            mLLSelfUse.setBackgroundResource(R.color.enterprise_dialog);
            mLLAcreagee.setBackgroundResource(R.color.white);
            mTab1.setVisibility(View.VISIBLE);
            mTab2.setVisibility(View.GONE);

            mTvSelfUse.setTextColor(ContextCompat.getColor(mContext, R.color.finger_more_blue_1));
            if (!StringUtils.isEmpty(mTvAcreage.getText().toString()) && !"请输入".equals(mTvAcreage.getText().toString())) {
                mTvAcreage.setTextColor(ContextCompat.getColor(mContext, R.color.finger_more_blue_1));
            } else {
                mTvAcreage.setTextColor(ContextCompat.getColor(mContext, R.color.park_first_gray));
            }


        } else {
            mViewSelfUse.setVisibility(View.INVISIBLE);
            mViewAcreage.setVisibility(View.VISIBLE);
            mLLSelfUse.setBackgroundResource(R.color.white);
            mLLAcreagee.setBackgroundResource(R.color.enterprise_dialog);
            mTab1.setVisibility(View.GONE);
            mTab2.setVisibility(View.VISIBLE);
            mTvAcreage.setTextColor(ContextCompat.getColor(mContext, R.color.finger_more_blue_1));
            if (!StringUtils.isEmpty(mTvSelfUse.getText().toString()) && !"请选择".equals(mTvSelfUse.getText().toString())) {
                mTvSelfUse.setTextColor(ContextCompat.getColor(mContext, R.color.finger_more_blue_1));
            } else {
                mTvSelfUse.setTextColor(ContextCompat.getColor(mContext, R.color.park_first_gray));
            }
        }
    }

    /**
     * Edits the buffer in place after each key, then writes it to the area label. At most one dot
     * is kept, a bare dot becomes "0.", a leading zero before another digit is dropped, the whole
     * part is limited to six digits and the decimals to two.
     */
    public void setNum(StringBuffer mNumString) {
        // A local count that shadows the field; it is the number of dots now in the buffer.
        int count = getKeyTime(mNumString.toString(), ".");
        if (count >= 2) {
            // A second dot can only come from the key just pressed, so removing the last character
            // undoes it: "1.5." becomes "1.5".
            mNumString.delete(mNumString.length() - 1, mNumString.length());
        } else {
            if (mNumString.toString().equals(".")) {
                mNumString.delete(0, mNumString.length());
                mNumString.append("0.");
            }

            // Pressing 00 on an empty buffer gives "00", which is cleared so the number never
            // starts with a run of zeros.
            if (mNumString.toString().equals("00")) {
                mNumString.delete(mNumString.length() - 2, mNumString.length());
            }
            // The rest of the method treats list.get(0) as the whole part and list.get(1) as the
            // decimal part.
            List<String> list = StringUtils.splitByComma(mNumString.toString(), "\\.");
            if (list.size() == 1) {

                if (!StringUtils.isEmpty(list.get(0))) {

                    int index = getKeyTime(mNumString.toString(), ".");
                    if (index == 0) {
                        // Leading zero with a following digit: "05" becomes "5". When the second
                        // character is also 0, the extra zero is removed instead.
                        if (mNumString.substring(0, 1).equals("0")) {
                            if (mNumString.length() >= 2) {
                                String num2 = mNumString.substring(1, 2);
                                if (num2.equals("0")) {
                                    mNumString.delete(mNumString.length() - 1, mNumString.length());
                                } else {
                                    mNumString.delete(0, mNumString.length());
                                    mNumString.append(num2);
                                }
                            } else if (mNumString.length() >= 3) {
                                String num2 = mNumString.substring(1, 2);
                                String num3 = mNumString.substring(2, 3);
                                if (num2.equals("0") && num3.equals("0")) {
                                    mNumString.delete(1, mNumString.length());
                                }
                            }

                        }
                        // Without a dot the number is cut to six characters, so "1234567" becomes
                        // "123456". The length is measured before the zero edits above.
                        if (list.get(0).length() > 6) {
                            mNumString.delete(6, mNumString.length());
                        }
                    } else {
                        // A dot is present but only one part came back, so the buffer ends with
                        // the dot; seven characters allow six digits plus that dot.
                        if (list.get(0).length() > 7) {
                            mNumString.delete(7, mNumString.length());
                        }
                    }

                }
            } else if (list.size() >= 2) {
                if (!StringUtils.isEmpty(list.get(1))) {
                    if (list.get(1).length() > 2) {
                        // Keeps the whole part, the dot and two decimals: for "12.345" the cut is
                        // at 2 + 3 = 5, giving "12.34".
                        mNumString.delete(list.get(0).length() + 3, mNumString.length());
                    }
                }
            } else {
                if (mNumString.toString().equals("0")) {
                    mNumString.delete(mNumString.length() - 2, mNumString.length());
                }
            }

            ZLLogger.debug(list.size() + " ->>>>>>");
        }
        // An emptied buffer shows the 请输入 placeholder, which the buttons and mSwitchView treat as
        // "no area".
        if (StringUtils.isEmpty(mNumString)) {
            mTvAcreage.setText("请输入");
        } else {
            mTvAcreage.setText(mNumString + "m\u00B2");
        }

    }

    /**
     * Counts non-overlapping occurrences by resuming the search just past each match. For example,
     * "1.2." with "." gives 2, and a string without the key gives 0.
     */
    public static int getKeyTime(String s, String key) {
        long count = 0;
        int index = 0;
        while ((index = s.indexOf(key, index)) != -1) {
            index = index + key.length();
            count++;
        }
        return (int) count;
    }

    /**
     * Appends a one-dp full-width divider view to mContain.
     */
    public void addBottomMsgLine() {
        View textView = new View(mContext);
        textView.setBackgroundResource(R.color.line_gray);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 1));
        textView.setLayoutParams(layoutParams);
        mContain.addView(textView);
    }

    /**
     * 设置日期
     */
    public void setDateItem(List<String> date, int startPosition, LoopListener dayListener) {
        dayView.setList(date);
        dayView.setViewSize(4);
        dayView.setNotLoop();
        dayView.setCurrentItem(startPosition);
        dayView.setListener(dayListener);
    }

    /**
     * 设置小时
     */
    public void setHourItem(List<String> hour, int startPosition, LoopListener hourListener) {
        hourView.setList(hour);
        hourView.setViewSize(1);
        hourView.setCurrentItem(startPosition);
        hourView.setListener(hourListener);
    }

    /**
     * 设置分钟
     */
    public void setMinsItem(List<String> mins, int startPosition, LoopListener minsListener) {
        minsView.setList(mins);
        minsView.setViewSize(1);
        minsView.setCurrentItem(startPosition);
        minsView.setListener(minsListener);
    }

    /**
     * 设置其他时用该方法
     */
    public void setListItem(List<String> list, int startPosition) {
        mLoopView.setList(list);
        mLoopView.setNotLoop();
        mLoopView.setCurrentItem(startPosition);
    }

    /**
     * 设置滑动监听
     */
    public void setScollListener(LoopListener loopListener) {
        mLoopView.setListener(loopListener);
    }

    /**
     * mTitle is only bound by the build method, so before that the title change is ignored.
     */
    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    public void setTitle(SpannableStringBuilder title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    /**
     * Replaces the Complete handler installed by the build method, so its validation and callback
     * no longer run.
     */
    public void setConfirm(View.OnClickListener listener) {
        mComplete.setOnClickListener(listener);
    }

    public void setConfirm(String title, View.OnClickListener listener) {
        mComplete.setText(title);
        mComplete.setOnClickListener(listener);
    }

    public void setTitleGravity(int gravity) {
        if (mTitle != null) {
            mTitle.setGravity(gravity);
        }
    }

    public void setCancel(String title) {
        mCancel.setText(title);
    }

    /**
     * Replaces the default handler, which only dismisses the dialog.
     */
    public void setCancel(View.OnClickListener listener) {
        mCancel.setOnClickListener(listener);
    }

    public void setCancel(String title, View.OnClickListener listener) {
        mCancel.setText(title);
        mCancel.setOnClickListener(listener);
    }

    public void setZLEnterpriseCallBack(ZLEnterpriseCallBack listener) {
        this.mZLEnterpriseCallBack = listener;
    }

    /**
     * Applies to both the back key and outside touches. It needs a built dialog, because mDialog
     * is created only in the build method.
     */
    public void setCancelable(boolean cancle) {
        mDialog.setCancelable(cancle);
        mDialog.setCanceledOnTouchOutside(cancle);
    }

    /**
     * Safe to call before building or while already visible; both cases do nothing.
     */
    public void show() {
        if (mDialog != null) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * @param loopType      类型
     * @param totalSize     个数
     * @param viewSize      可见个数
     * @param list          数据
     * @param isLoop        是否循环
     * @param startPosition 起始位置
     * @param mScollListener   滑动监听
     */
    public void setLoopViewData(int loopType, int totalSize, int viewSize, List<String> list, boolean isLoop, int startPosition, LoopListener mScollListener) {
        switch (loopType) {
            case 0:
                setLoopView(dayView, totalSize, viewSize, list, isLoop, startPosition, mScollListener);
                break;

            case 1:
                setLoopView(hourView, totalSize, viewSize, list, isLoop, startPosition, mScollListener);
                break;

            case 2:
                setLoopView(minsView, totalSize, viewSize, list, isLoop, startPosition, mScollListener);
                break;

            default:
                break;
        }
    }

    private void setLoopView(LoopView mView, int totalSize, int viewSize, List<String> list, boolean isLoop, int startPosition, LoopListener mScollListener) {
        mView.setList(list);
        mView.setViewSize(totalSize, viewSize);
        // Wheels loop unless told otherwise, so setNotLoop is applied only when isLoop is false.
        if (!isLoop) {
            mView.setNotLoop();
        }
        mView.setCurrentItem(startPosition);
        mView.setListener(mScollListener);
    }

    /**
     * type is the chosen answer text. area is the area label text including the m² suffix, or
     * "0m²" when Confirm finishes without an area.
     */
    public interface ZLEnterpriseCallBack {
        void onSuccess(String type, String area);
    }
}
