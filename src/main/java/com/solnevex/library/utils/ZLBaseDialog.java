/*
 * Builds and drives many kinds of Android dialogs from one reusable holder object. Each builder
 * method inflates a layout, stores the views it finds in shared fields (title, content, confirm,
 * cancel, edit box, scroll wheels, row containers), puts a new Dialog in mDialog, sets its gravity
 * and size, and usually returns this. The setters and show()/dismiss() then act on whatever views
 * the most recent builder stored, so a builder must run before the setters that touch its views. A
 * later builder replaces mDialog and the fields it assigns, but fields it does not assign keep
 * views from an earlier build. A few builders also send network requests or post an EventBus event
 * when their action button is pressed.
 */
package com.solnevex.library.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.dd.CircularProgressButton;
import com.solnevex.library.R;
import com.solnevex.library.bean.MyContacts;
import com.solnevex.library.bean.User;
import com.solnevex.library.bean.ownercard.OwnerCardQueryBean;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.status.ZLStatusBarUtil;
import com.solnevex.library.widget.AnimatorUtil;
import com.solnevex.library.widget.HorizontalProgressBar;
import com.solnevex.library.widget.pickview.LoopListener;
import com.solnevex.library.widget.pickview.LoopView;
import com.solnevex.library.widget.timessquare.CalendarPickerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holder for one dialog at a time. Calling a second builder on the same instance discards the
 * previous Dialog reference, so keep separate instances for dialogs that must coexist.
 */
public class ZLBaseDialog {

    /**
     * Stays null when the constructor receives null. Every builder inflates through it and sizes
     * the dialog from its screen metrics.
     */
    private Context mContext;
    /**
     * Replaced by each builder. show(), dismiss() and setCancelable() all act on whichever Dialog
     * was built last.
     */
    private Dialog mDialog;
    /**
     * The single-column wheel picker. Only buildSexDialog and buildListDialog assign it, and
     * setListItem and setScollListener need one of those builders to have run first.
     */
    private LoopView mLoopView; //上下滑动View

    /**
     * Confirm view assigned by most builders. setConfirm uses it without a null check, so it needs
     * a builder that binds it.
     */
    private TextView mComplete;//确定
    /**
     * Cancel view assigned by some builders. The setCancel overloads dereference it directly.
     */
    private TextView mCancel;//取消
    private TextView mTitle, mSubTitle;//题目
    /**
     * Body text view. Only builderTipDialog, buildFingerprintAuthDialog and builderApkDialog
     * assign this field, and the content setters skip their work while it is null.
     */
    private TextView mContent;//内容
    private EditText mEditText;
    /**
     * Row container filled by addBottomMsg and addBottomMsgLine. Only the two builderSelectPhoto
     * overloads assign it.
     */
    private LinearLayout mContain;
    private CircularProgressButton mProgressButton;


    /**
     * The three wheels below are assigned only by the buildDateDialog overloads. They are reused
     * for any three-column pick, including the province, city and area setters.
     */
    private LoopView dayView;//选择器时间左轴
    private LoopView hourView;//选择器时间中轴
    private LoopView minsView;//选择器时间右轴


    /**
     * Refilled by the calendar listener in buildCalendarDialog. getSelectedDates returns this same
     * list object, so a caller holding it sees later selections.
     */
    private List<Date> selectedDates = new ArrayList<>();

    public CircularProgressButton getProgressButton() {
        return mProgressButton;
    }

    public List<Date> getSelectedDates() {
        return selectedDates;
    }

    /**
     * No builder here assigns these views. setNum therefore only edits its buffer and returns
     * early while mTvAcreage is null.
     */
    private TextView mTvAcreage, mTvSelfUse;

    /**
     * Progress bar, update image and close image are assigned by builderApkDialog. setShowProgress
     * and setUpdateGrade need that builder first.
     */
    private HorizontalProgressBar mHpBar;
    private ImageView mIvUpdate, mClose;

    /**
     * Row container of the top-right popup. Assigned by buildTopTitleDialog, and both
     * addTitleMessage overloads append to it.
     */
    private LinearLayout ttExtraContent;

    public HorizontalProgressBar getHpBar() {
        return mHpBar;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public TextView getTitle() {
        return mTitle;
    }

    /**
     * Like setContentText, but also runs AnimatorUtil's shake animation on the text. Does nothing
     * when the current layout has no content view bound.
     */
    public void setJumpContentText(String contentText) {
        if (mContent != null) {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(contentText);
            AnimatorUtil.startShakeAnim(mContent, false);
        }
    }

    /**
     * Only stores the context. No view or Dialog exists until a builder method is called.
     */
    public ZLBaseDialog(Context context) {
        if (context != null) {
            mContext = context;
        }
    }

    /**
     * Centered, non-cancelable notice with a title, a body and one confirm button that closes it.
     */
    public ZLBaseDialog builderTipDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_tip, null);
        view.setMinimumWidth(DensityUtils.getScreenWidth(mContext));
        mTitle = (TextView) view.findViewById(R.id.tip_title);
        mContent = (TextView) view.findViewById(R.id.tip_content);
        mComplete = (TextView) view.findViewById(R.id.comfirm);
        // This dismiss handler lasts only until setConfirm is called. A View holds one click
        // listener, so setConfirm replaces it, and the new listener must dismiss the dialog itself
        // if it should close.
        view.findViewById(R.id.comfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        // Back key and outside touches are both disabled, so in this builder the confirm button
        // (or a call to dismiss()) is the way out.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        // Width is 75% of the screen, truncated to int. On a 1080 px wide screen the card is 810
        // px wide, and its height wraps the content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (DensityUtils.getScreenWidth(mContext) * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return this;
    }


    /**
     * Bottom sheet with one wheel and a confirm view. It binds no title or cancel view, so
     * setTitle does nothing and setCancel uses whatever an earlier build left in mCancel.
     */
    public ZLBaseDialog buildSexDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_list_dialog, null);

        mComplete = (TextView) view.findViewById(R.id.complete);
        mComplete = (TextView) view.findViewById(R.id.complete);
        mLoopView = (LoopView) view.findViewById(R.id.loopView);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
        // The sheet's root background is stretched to the full screen width. Together with the
        // bottom gravity, this makes the sheet span the bottom edge.
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.sex_bg);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                DensityUtils.getScreenWidth(mContext), FrameLayout.LayoutParams.WRAP_CONTENT);
        lLayout_bg.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Bottom sheet picker with a caller-labelled cancel button and title. Confirm gets no listener
     * here: attach one with setConfirm, fill the wheel with setListItem, then show().
     */
    public ZLBaseDialog buildListDialog(String cancel, String title) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_list_dialog, null);

        mComplete = (TextView) view.findViewById(R.id.complete);
        mCancel = (TextView) view.findViewById(R.id.cancel);
        mTitle = (TextView) view.findViewById(R.id.title);
        mLoopView = (LoopView) view.findViewById(R.id.loopView);

        mCancel.setText(cancel);
        mTitle.setText(title);


        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);


        // Cancel calls mDialog.dismiss() directly rather than dismiss(), skipping the isShowing
        // check.
        mCancel.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                mDialog.dismiss();

            }

        });

        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }


        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.sex_bg);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                DensityUtils.getScreenWidth(mContext), FrameLayout.LayoutParams.WRAP_CONTENT);
        lLayout_bg.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Normalises a typed number held in the caller's buffer and, when an area text view exists,
     * shows it with a square-metre unit. The buffer is edited in place, so the caller sees the
     * trimmed value afterwards.
     */
    public void setNum(StringBuffer mNumString) {
        // Counts the dots. A second dot means the character just typed is rejected by deleting the
        // last character, e.g. "1.2." becomes "1.2".
        int count = getKeyTime(mNumString.toString(), ".");
        if (count >= 2) {
            mNumString.delete(mNumString.length() - 1, mNumString.length());
        } else {

            // A lone dot is rewritten as "0.", so the value always has an integer part before the
            // decimal point.
            if (mNumString.toString().equals(".")) {
                mNumString.delete(0, mNumString.length());
                mNumString.append("0.");
            }

            // Two leading zeros are cleared entirely, leaving an empty buffer.
            if (mNumString.toString().equals("00")) {
                mNumString.delete(mNumString.length() - 2, mNumString.length());
            }


            // list holds the pieces around the decimal point, as StringUtils.splitByComma returns
            // them for this pattern. Its size decides whether only the integer part or also a
            // fraction is checked.
            List<String> list = StringUtils.splitByComma(mNumString.toString(), "\\.");
            if (list.size() == 1) {
                if (!StringUtils.isEmpty(list.get(0))) {

                    int index = getKeyTime(mNumString.toString(), ".");
                    // No dot present, so the whole buffer is the integer part.
                    if (index == 0) {


                        // Leading-zero input is trimmed from the end. A zero in the second
                        // position removes the newest character, and zeros in both the second and
                        // third positions remove the last two.
                        if (mNumString.substring(0, 1).equals("0")) {

                            if (mNumString.length() >= 2 && mNumString.substring(1,2).equals("0")) {
                                mNumString.delete(mNumString.length() - 1, mNumString.length());
                            }
                            if (mNumString.length() >= 3) {
                                String num2 = mNumString.substring(1,2);
                                String num3 = mNumString.substring(2,3);
                                if (num2.equals("0") && num3.equals("0")) {
                                    mNumString.delete(mNumString.length() - 2, mNumString.length());
                                }
                            }

                        }

                        // The integer part is capped at 6 digits. For example, "1234567" is cut to
                        // "123456".
                        if (list.get(0).length() > 6) {
                            mNumString.delete(6, mNumString.length());
                        }
                    } else {
                        // A dot is present but only one piece came back. That piece is limited by
                        // cutting the buffer back to its first 7 characters.
                        if (list.get(0).length() > 7) {
                            mNumString.delete(7, mNumString.length());
                        }
                    }

                }
            } else if (list.size() >= 2) {
                // Fraction limited to two digits: the cut starts at integer length + 1 (dot) + 2.
                // For example, "12.345" splits into "12" and "345", the buffer is deleted from
                // index 5, and it becomes "12.34".
                if (!StringUtils.isEmpty(list.get(1))) {
                    if (list.get(1).length() > 2) {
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

        // Without a bound area view, only the buffer edits above take effect.
        if (mTvAcreage == null) {
            return;
        }
        // An empty buffer shows the input prompt text instead of a number.
        if (StringUtils.isEmpty(mNumString)) {
            mTvAcreage.setText("请输入");
        } else {
            mTvAcreage.setText(mNumString + " m²");
        }

    }


    /**
     * Counts non-overlapping occurrences of key in str. Each match moves the search start past the
     * match, so "1.2.3" with "." gives 2, and "aaa" with "aa" gives 1. The key must be non-empty,
     * because the key's length is what moves the search forward.
     */
    public static int getKeyTime(String str, String key) {
        int index = 0;
        int count = 0;
        while ((index = str.indexOf(key, index)) != -1) {
            index = index + key.length();
            count++;
        }

        return count;
    }

    /**
     * Centered two-button confirmation with an optional subtitle. Cancel closes it, and confirm
     * needs setConfirm. This is the only builder that binds mSubTitle for setSubTitle.
     */
    public ZLBaseDialog builderSelectTipDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_dialog_tip, null);
        mTitle = (TextView) view.findViewById(R.id.tip_title);
        mSubTitle = (TextView) view.findViewById(R.id.sub_title);
        mCancel = (TextView) view.findViewById(R.id.cancel);
        mComplete = (TextView) view.findViewById(R.id.confirm);
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (DensityUtils.getScreenWidth(mContext) * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    /**
     * An empty or null subtitle hides the view completely (GONE), so it takes no space. Any other
     * value shows it.
     */
    public void setSubTitle(String subTitle) {
        if (mSubTitle != null) {
            if (StringUtils.isEmpty(subTitle)) {
                mSubTitle.setVisibility(View.GONE);
            } else {
                mSubTitle.setVisibility(View.VISIBLE);
                mSubTitle.setText(subTitle);

            }

        }


    }

    /**
     * Centered two-button layout with no click listeners at all. It binds no edit field, so
     * getEditText still returns whatever an earlier builder stored.
     */
    public ZLBaseDialog builderSelectEdTipDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_dialog_ed_tip, null);
        mTitle = (TextView) view.findViewById(R.id.tip_title);
        mCancel = (TextView) view.findViewById(R.id.cancel);
        mComplete = (TextView) view.findViewById(R.id.confirm);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (DensityUtils.getScreenWidth(mContext) * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        return this;
    }

    /**
     * Same confirmation as builderSelectTipDialog() but with a custom cancel label, and without
     * binding the subtitle.
     */
    public ZLBaseDialog builderSelectTipDialog(String str) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_dialog_tip, null);
        mTitle = (TextView) view.findViewById(R.id.tip_title);
        mCancel = (TextView) view.findViewById(R.id.cancel);
        mComplete = (TextView) view.findViewById(R.id.confirm);
        mCancel.setText(str);
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (DensityUtils.getScreenWidth(mContext) * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    /**
     * Confirmation whose extra select_ok button closes the dialog and then forwards the click. A
     * null listener just closes it. Cancel and confirm are bound but get no listener here.
     */
    public ZLBaseDialog builderSelectOKTipDialog(String msg, String bomMsg, View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_ok_tip, null);
        mTitle = (TextView) view.findViewById(R.id.tip_title);
        mCancel = (TextView) view.findViewById(R.id.cancel);
        mComplete = (TextView) view.findViewById(R.id.confirm);
        TextView selectOk = (TextView) view.findViewById(R.id.select_ok);

        mTitle.setText(msg);
        selectOk.setText(bomMsg);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (DensityUtils.getScreenWidth(mContext) * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);


        // Dismiss runs before the callback, so a callback that opens another dialog is not covered
        // by this one.
        selectOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });

        return this;
    }


    /**
     * Confirmation built from string resource ids. The prominent bottom_title shows the message,
     * while tip_title is hidden. The cancel code selects the dismissal mode.
     */
    public ZLBaseDialog builderSelectTipDialog(int resLeftStringId, int resRightStringId, int tipTitleResId, int cancel) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_tip, null);
        TextView bTitle = (TextView) view.findViewById(R.id.bottom_title);
        bTitle.setVisibility(View.VISIBLE);
        bTitle.setTextSize(17);
        mTitle = (TextView) view.findViewById(R.id.tip_title);
        mTitle.setTextSize(13);
        mTitle.setVisibility(View.GONE);
        mCancel = (TextView) view.findViewById(R.id.cancel);
        mComplete = (TextView) view.findViewById(R.id.confirm);
        mCancel.setText(resLeftStringId);
        mComplete.setText(resRightStringId);
        bTitle.setText(tipTitleResId);
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);

        // Cancel codes: 0 allows both back key and outside touch. 1 turns the back key off but
        // leaves outside touch on. 2 turns the back key on but outside touch off. 9 turns both
        // off. Any other code keeps the Dialog defaults.
        switch (cancel) {
            case 0:
                mDialog.setCancelable(true);
                mDialog.setCanceledOnTouchOutside(true);
                break;
            case 1:
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(true);
                break;
            case 2:
                mDialog.setCancelable(true);
                mDialog.setCanceledOnTouchOutside(false);
                break;
            case 9:
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                break;
            default:
                break;
        }

        mDialog.getWindow().setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (DensityUtils.getScreenWidth(mContext) * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }


    /**
     * Two-line confirmation from resource ids: a 17sp bottom title and a 13sp tip title, both
     * visible. It is non-cancelable except through the cancel button.
     */
    public ZLBaseDialog builderSelectTipDialog(int bottomTitle, int tipTitleResId) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_tip, null);
        TextView bTitle = (TextView) view.findViewById(R.id.bottom_title);
        bTitle.setText(mContext.getResources().getString(bottomTitle));
        bTitle.setVisibility(View.VISIBLE);
        bTitle.setTextSize(17);
        mTitle = (TextView) view.findViewById(R.id.tip_title);
        mTitle.setText(tipTitleResId);
        mTitle.setTextSize(13);
        mCancel = (TextView) view.findViewById(R.id.cancel);
        mComplete = (TextView) view.findViewById(R.id.confirm);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        int width = (int) (DensityUtils.getScreenWidth(mContext) * 0.75);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                width, FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    /**
     * Same behaviour as builderSelectOKTipDialog, but inflated from the select_ok_dialog_tip
     * layout.
     */
    public ZLBaseDialog builderSelectTipDialog(String msg, String bomMsg, View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_ok_dialog_tip, null);
        mTitle = (TextView) view.findViewById(R.id.tip_title);
        mCancel = (TextView) view.findViewById(R.id.cancel);
        mComplete = (TextView) view.findViewById(R.id.confirm);
        TextView selectOk = (TextView) view.findViewById(R.id.select_ok);

        mTitle.setText(msg);
        selectOk.setText(bomMsg);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (DensityUtils.getScreenWidth(mContext) * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);


        selectOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        return this;
    }

    /**
     * String-based version of the resource-id confirmation. The 17sp bottom title and the 13sp tip
     * title both stay visible, and it takes the same cancel codes.
     */
    public ZLBaseDialog builderSelectSubTipDialog(String tipTitle, String subTipTitle, int cancel) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_tip, null);
        TextView bTitle = (TextView) view.findViewById(R.id.bottom_title);
        bTitle.setVisibility(View.VISIBLE);
        bTitle.setTextSize(17);
        mTitle = (TextView) view.findViewById(R.id.tip_title);
        mTitle.setTextSize(13);
        mCancel = (TextView) view.findViewById(R.id.cancel);
        mComplete = (TextView) view.findViewById(R.id.confirm);

        bTitle.setText(tipTitle);
        mTitle.setText(subTipTitle);
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        switch (cancel) {
            case 0:
                mDialog.setCancelable(true);
                mDialog.setCanceledOnTouchOutside(true);
                break;
            case 1:
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(true);
                break;
            case 2:
                mDialog.setCancelable(true);
                mDialog.setCanceledOnTouchOutside(false);
                break;
            case 9:
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                break;
            default:
                break;
        }

        mDialog.getWindow().setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (DensityUtils.getScreenWidth(mContext) * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }


    /**
     * Returns the inflated view rather than this, so callers can reach its children. The Dialog is
     * still stored, so show() on this instance displays it.
     */
    public View builderQrCodeDialog(String qrPath) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.qr_code_dialog, null);
        LinearLayout mLlQrCode = (LinearLayout) view.findViewById(R.id.ll_qr_code);
        ImageView mQrCode = (ImageView) view.findViewById(R.id.qr_code);
        GlideUtils.loadQRImageView(mContext, qrPath, mQrCode);
        ImageView mClose = (ImageView) view.findViewById(R.id.close);
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setGravity(Gravity.CENTER);

        // The QR frame is a square of 75% of the screen width. On a 1080 px screen that is 810 ×
        // 810 px.
        int width = (int) (DensityUtils.getScreenWidth(mContext) * 0.75);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                width, width);
        mLlQrCode.setLayoutParams(linearParams);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Bottom sheet with three wheels (day, hour and minute columns). Fill them with setDateItem,
     * setHourItem and setMinsItem, or setLoopViewData. Both buttons close the sheet until
     * setConfirm replaces the confirm handler.
     */
    public ZLBaseDialog buildDateDialog(String title) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_date_dialog, null);

        mCancel = (TextView) view.findViewById(R.id.cancel);
        mComplete = (TextView) view.findViewById(R.id.complete);
        mTitle = (TextView) view.findViewById(R.id.title);
        dayView = (LoopView) view.findViewById(R.id.day);
        hourView = (LoopView) view.findViewById(R.id.hour);
        minsView = (LoopView) view.findViewById(R.id.mins);

        mTitle.setText(title);


        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);


        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.date_bg);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                DensityUtils.getScreenWidth(mContext), FrameLayout.LayoutParams.WRAP_CONTENT);
        lLayout_bg.setLayoutParams(layoutParams);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    /**
     * Same as buildDateDialog(String), except that type = true centers the wheel row.
     */
    public ZLBaseDialog buildDateDialog(String title, boolean type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_date_dialog, null);
        mCancel = (TextView) view.findViewById(R.id.cancel);
        mComplete = (TextView) view.findViewById(R.id.complete);
        mTitle = (TextView) view.findViewById(R.id.title);
        //日月年垂直居中对齐
        if (type) {
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linerLayout);
            linearLayout.setGravity(Gravity.CENTER);
        }

        dayView = (LoopView) view.findViewById(R.id.day);
        hourView = (LoopView) view.findViewById(R.id.hour);
        minsView = (LoopView) view.findViewById(R.id.mins);
        mTitle.setText(title);
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.date_bg);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                DensityUtils.getScreenWidth(mContext), FrameLayout.LayoutParams.WRAP_CONTENT);
        lLayout_bg.setLayoutParams(layoutParams);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    /**
     * Confirmation titled from a string resource. The cancel button closes it and confirm needs
     * setConfirm.
     */
    public ZLBaseDialog builderSelectOrderTipDialog(int titleResId) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_tip, null);
        mTitle = (TextView) view.findViewById(R.id.tip_title);
        mCancel = (TextView) view.findViewById(R.id.cancel);
        mComplete = (TextView) view.findViewById(R.id.confirm);

        mTitle.setText(mContext.getResources().getString(titleResId));
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        int width = (int) (DensityUtils.getScreenWidth(mContext) * 0.75);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                width, FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Bottom action sheet. Rows are added afterwards with addBottomMsgHead, addBottomMsg,
     * addBottomMsgLine and addBottomMsgFoot into the contain layout.
     */
    public ZLBaseDialog builderSelectPhoto() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_photo, null);
        view.setMinimumWidth(DensityUtils.getScreenWidth(mContext));
        mTitle = (TextView) view.findViewById(R.id.txt_title);
        mContain = (LinearLayout) view.findViewById(R.id.contain);
        TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Zero offsets keep the sheet flush against the bottom edge that the gravity chose.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;

        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Action-sheet variant in which the cancel row runs the caller's listener instead of closing.
     * The listener must dismiss if needed. bgClick controls whether an outside touch closes the
     * sheet.
     */
    public ZLBaseDialog builderSelectPhoto(View.OnClickListener clickListener, boolean bgClick) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_photo, null);
        view.setMinimumWidth(DensityUtils.getScreenWidth(mContext));
        mTitle = (TextView) view.findViewById(R.id.txt_title);
        mContain = (LinearLayout) view.findViewById(R.id.contain);
        TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(clickListener);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(bgClick);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;

        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Calendar sheet for picking a date range from today onward. Each selection copies the
     * picker's dates into selectedDates. dateState shows or hides the state legend, using
     * INVISIBLE so its space stays reserved.
     */
    public ZLBaseDialog buildCalendarDialog(List<Calendar> unChekcCals, boolean dateState) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.calendar_day, null);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.date_state_lin);

        if (dateState) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.INVISIBLE);
        }
        final CalendarPickerView mCalendar = (CalendarPickerView) view.findViewById(R.id.calendar_view);
        final LinearLayout llHead = (LinearLayout) view.findViewById(R.id.ll_head);

        mComplete = (TextView) view.findViewById(R.id.complete);

        Date today = new Date();

        final Calendar nextYear = Calendar.getInstance();
        // The end bound lies 90 days after the current moment.
        nextYear.add(Calendar.DAY_OF_YEAR, 90);
        // The caller's calendars go to the picker's setCheckDate before init.
        mCalendar.setCheckDate(unChekcCals);
        mCalendar.init(today, nextYear.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE);
        mCalendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {

                // Clearing and then copying keeps selectedDates equal to the picker's current
                // range rather than accumulating.
                selectedDates.clear();
                selectedDates.addAll(mCalendar.getSelectedDates());
                ZLLogger.debug("array -- >" + selectedDates.toString());
                // Only the first selection made while confirm is GONE reveals the confirm view and
                // anchors the header above it. Later selections skip this block.
                if (selectedDates.size() > 0 && mComplete.getVisibility() == View.GONE) {

                    mComplete.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llHead.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ABOVE, mComplete.getId());

                }
            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        RelativeLayout lLayout_bg = (RelativeLayout) view.findViewById(R.id.calendar_day_bg);
        // The sheet fills the width and 4/5 of the screen height. A 1920 px tall screen gives 1536
        // px, using integer division.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                DensityUtils.getScreenWidth(mContext), DensityUtils.getScreenHeight(mContext) * 4 / 5);
        lLayout_bg.setLayoutParams(layoutParams);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return this;
    }

    /**
     * Centered input dialog. It stores the edit box for getEditText, so a confirm listener set
     * with setConfirm can read the typed text.
     */
    public ZLBaseDialog builderEditTipDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.edit_dialog_tip, null);
        mTitle = (TextView) view.findViewById(R.id.tip_title);
        mEditText = (EditText) view.findViewById(R.id.edit);
        mCancel = (TextView) view.findViewById(R.id.cancel);
        mComplete = (TextView) view.findViewById(R.id.confirm);
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (DensityUtils.getScreenWidth(mContext) * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    /**
     * Same input dialog with placeholder hint text.
     */
    public ZLBaseDialog builderEditTipDialog(String hintStr) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.edit_dialog_tip, null);
        mTitle = (TextView) view.findViewById(R.id.tip_title);
        mEditText = (EditText) view.findViewById(R.id.edit);
        mCancel = (TextView) view.findViewById(R.id.cancel);
        mComplete = (TextView) view.findViewById(R.id.confirm);

        mEditText.setHint(hintStr);
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (DensityUtils.getScreenWidth(mContext) * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);


        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }


    /**
     * Small popup menu pinned to the top-right corner. Rows are appended with addTitleMessage
     * after building.
     */
    public ZLBaseDialog buildTopTitleDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.msg_title_dialog, null);
        ttExtraContent = (LinearLayout) view.findViewById(R.id.title_dialog_content);

        mDialog = new Dialog(mContext, R.style.TopDialogStyle);
        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With right gravity, x is the offset from the right edge. The popup sits 13dp in from the
        // right and 36dp down from the top.
        lp.x = DensityUtils.dp2px(mContext, 13);
        lp.y = DensityUtils.dp2px(mContext, 36);
        dialogWindow.setAttributes(lp);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        return this;
    }


    /**
     * Appends one 46dp row to the top popup, so buildTopTitleDialog must run first. isTop and
     * isLast pick the rounded background. resId -1 hides the icon and centers the text.
     */
    public void addTitleMessage(int resId, String text, boolean isTop, boolean isLast, View.OnClickListener listener) {
        View tempItemView = LayoutInflater.from(mContext).inflate(R.layout.top_dialog_item, null);
        // isLast takes precedence over isTop and also hides the divider line under the last row.
        if (isLast) {
            tempItemView.findViewById(R.id.line).setVisibility(View.GONE);
            tempItemView.setBackgroundResource(R.drawable.bom_shape_selector);
        } else if (isTop) {
            tempItemView.setBackgroundResource(R.drawable.top_shape_selector);
        } else {
            tempItemView.setBackgroundResource(R.drawable.list_item_selector);
        }

        // A row that is both first and last is the only row, so it gets corners rounded on all
        // sides and no divider.
        if (isTop && isLast) {
            tempItemView.findViewById(R.id.line).setVisibility(View.GONE);
            tempItemView.setBackgroundResource(R.drawable.radius_shape_selector);
        }


        ImageView ivIcon = (ImageView) tempItemView.findViewById(R.id.icon);
        TextView tvContent = (TextView) tempItemView.findViewById(R.id.content);
        tvContent.setText(text);
        if (resId != -1) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(resId);
        } else {
            ivIcon.setVisibility(View.GONE);
            tvContent.setGravity(Gravity.CENTER);
        }

        int dimension = DensityUtils.dp2px(mContext, 46);

        // -1 is MATCH_PARENT, so the row spans the popup width.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, dimension);


        ttExtraContent.addView(tempItemView, params);
        tempItemView.setOnClickListener(listener);

    }


    /**
     * Text-only row for the top popup: the icon is always hidden and the text centered. Background
     * choice is the same as the icon variant, except that a single row (isTop and isLast both
     * true) gets the bottom-rounded shape.
     */
    public void addTitleMessage(String text, boolean isTop, boolean isLast, View.OnClickListener listener) {
        View tempItemView = LayoutInflater.from(mContext).inflate(R.layout.top_dialog_item, null);
        if (isLast) {
            tempItemView.findViewById(R.id.line).setVisibility(View.GONE);
            tempItemView.setBackgroundResource(R.drawable.bom_shape_selector);
        } else if (isTop) {
            tempItemView.setBackgroundResource(R.drawable.top_shape_selector);
        } else {
            tempItemView.setBackgroundResource(R.drawable.list_item_selector);
        }

        tempItemView.findViewById(R.id.icon).setVisibility(View.GONE);

        TextView tvContent = (TextView) tempItemView.findViewById(R.id.content);
        tvContent.setText(text);
        tvContent.setGravity(Gravity.CENTER);

        int dimension = DensityUtils.dp2px(mContext, 46);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, dimension);


        ttExtraContent.addView(tempItemView, params);
        tempItemView.setOnClickListener(listener);
    }

    /**
     * Appends a 58dp, full-width, centered 19sp blue text row to the action sheet. resId supplies
     * the background shape. A builderSelectPhoto overload must run first, and rows stack in call
     * order.
     */
    public void addBottomMsg(String msg, int resId, View.OnClickListener listener) {
        TextView textView = new TextView(mContext);
        textView.setText(msg);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);

        textView.setTextColor(mContext.getResources().getColor(R.color.blue));

        textView.setBackgroundResource(resId);

        int height = DensityUtils.dp2px(mContext, 58);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height);

        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener(listener);

        textView.setGravity(Gravity.CENTER);

        mContain.addView(textView);
    }

    /**
     * First row of a sheet: a top-rounded background followed by a divider, so the next row starts
     * below a line.
     */
    public void addBottomMsgHead(String msg, View.OnClickListener listener) {
        addBottomMsg(msg, R.drawable.top_shape_selector, listener);
        addBottomMsgLine();
    }


    /**
     * Last row of a sheet: a bottom-rounded background and no divider after it.
     */
    public void addBottomMsgFoot(String msg, View.OnClickListener listener) {
        addBottomMsg(msg, R.drawable.bom_shape_selector, listener);
    }

    /**
     * 1dp full-width gray divider between sheet rows.
     */
    public void addBottomMsgLine() {
        View textView = new View(mContext);

        textView.setBackgroundResource(R.color.line_gray);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 1));

        textView.setLayoutParams(layoutParams);

        mContain.addView(textView);
    }

    /**
     * Fills the left wheel as a non-looping list showing 4 items and starts at position.
     * loopListener receives scroll results.
     */
    public void setDateItem(List<String> days, int position, LoopListener loopListener) {
        dayView.setList(days);
        dayView.setViewSize(4);
        dayView.setNotLoop();
        dayView.setCurrentItem(position);
        dayView.setListener(loopListener);

    }

    /**
     * Fills the middle wheel with a view size of 1. Unlike setDateItem, it leaves the wheel's loop
     * setting as it is.
     */
    public void setHourItem(List<String> hours, int position, LoopListener loopListener) {
        hourView.setList(hours);
        hourView.setViewSize(1);

        hourView.setCurrentItem(position);
        hourView.setListener(loopListener);
    }

    public void setMinsItem(List<String> mins, int position, LoopListener loopListener) {
        minsView.setList(mins);
        minsView.setViewSize(1);

        minsView.setCurrentItem(position);
        minsView.setListener(loopListener);
    }

    /**
     * Fills the single wheel of buildSexDialog or buildListDialog as a non-looping list starting
     * at position.
     */
    public void setListItem(List<String> listItem, int position) {
        mLoopView.setList(listItem);
        mLoopView.setNotLoop();
        mLoopView.setCurrentItem(position);
    }

    public void setScollListener(LoopListener scollListener) {
        mLoopView.setListener(scollListener);
    }

    public void setTitle(String title) {

        if (mTitle != null) {
            mTitle.setText(title);
        }

    }

    /**
     * Shows the content view as well as setting its text, since a layout may start with it hidden.
     */
    public void setContentText(String contentText) {
        if (mContent != null) {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(contentText);
        }
    }

    public void setTitle(SpannableStringBuilder title) {

        if (mTitle != null) {
            mTitle.setText(title);
        }

    }

    /**
     * Sets both texts but leaves the content view's visibility as it is, unlike setContentText.
     */
    public void setTitleAndContent(String title, String content) {

        if (mTitle != null) {
            mTitle.setText(title);
        }

        if (mContent != null) {
            mContent.setText(content);
        }
    }

    /**
     * Replaces the confirm view's click listener, including any dismiss handler the builder
     * attached. Needs a builder that bound mComplete.
     */
    public void setConfirm(View.OnClickListener listener) {

        mComplete.setOnClickListener(listener);
    }

    public void setConfirm(String text, View.OnClickListener listener) {
        mComplete.setText(text);
        mComplete.setOnClickListener(listener);
    }

    public void setTitleGravity(int gravity) {
        if (mTitle != null) {
            mTitle.setGravity(gravity);
        }
    }

    /**
     * Relabels the cancel view. Needs a builder that bound mCancel.
     */
    public void setCancel(String str) {

        mCancel.setText(str);

    }

    /**
     * Replaces the cancel listener, so the builder's default dismiss no longer runs unless the new
     * listener dismisses.
     */
    public void setCancel(View.OnClickListener listener) {
        mCancel.setOnClickListener(listener);
    }


    public void setCancel(String str, View.OnClickListener listener) {
        mCancel.setText(str);
        mCancel.setOnClickListener(listener);
    }

    /**
     * Applies the same flag to the back key and to outside touches.
     */
    public void setCancelable(boolean cancle) {
        mDialog.setCancelable(cancle);
        mDialog.setCanceledOnTouchOutside(cancle);
    }

    /**
     * Does nothing before any builder has run or while the dialog is already showing, so repeated
     * calls do not stack windows.
     */
    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Does nothing when no dialog exists or it is not showing.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    /**
     * Routes a wheel setup by column: 0 is the left wheel, 1 the middle and 2 the right. Any other
     * index changes nothing.
     */
    public void setLoopViewData(int index, int totalSize, int viewSize, List<String> days, boolean loop, int position, LoopListener loopListener) {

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
        }
    }

    /**
     * Shared setup for one wheel. A true loop leaves the wheel's loop setting as it is, since only
     * false calls setNotLoop.
     */
    private void setLoopView(LoopView loopView, int totalSize, int viewSize, List<String> list, boolean loop, int position, LoopListener loopListener) {
        loopView.setList(list);
        loopView.setViewSize(totalSize, viewSize);

        if (!loop) {
            loopView.setNotLoop();
        }

        loopView.setCurrentItem(position);
        loopView.setListener(loopListener);
    }

    /**
     * 重设置中轴数据
     *
     * @param hours
     */
    public void resetMidData(List<String> hours) {
        // Starting back at index 0 keeps the selection inside the new list, whatever its length.
        hourView.setList(hours);
        hourView.setCurrentItem(0);
    }

    /**
     * 重设置右轴数据
     *
     * @param mins
     */
    public void resetRightData(List<String> mins) {
        // The right wheel gets the same reset, so a dependent column starts at its first entry
        // after the list changes.
        minsView.setList(mins);
        minsView.setCurrentItem(0);
    }


    /**
     * Left-column setup for region picking: a view size of 2, 17sp text, non-looping, with zoom
     * enabled. setCityItem and setAreaItem apply the same settings to the middle and right wheels.
     */
    public void setProvinceItem(List<String> days, int position, LoopListener loopListener) {
        dayView.setViewSize(2);
        dayView.setTextSize(17);
        dayView.setList(days);
        dayView.setNotLoop();
        dayView.setCurrentItem(position);
        dayView.setListener(loopListener);
        dayView.setZoom(true);
    }

    public void setCityItem(List<String> hours, int position, LoopListener loopListener) {
        hourView.setViewSize(2);
        hourView.setTextSize(17);
        hourView.setList(hours);
        hourView.setNotLoop();
        hourView.setCurrentItem(position);
        hourView.setListener(loopListener);
        hourView.setZoom(true);
    }

    public void setAreaItem(List<String> mins, int position, LoopListener loopListener) {
        minsView.setViewSize(2);
        minsView.setTextSize(17);
        minsView.setList(mins);
        minsView.setNotLoop();
        minsView.setCurrentItem(position);
        minsView.setListener(loopListener);
        minsView.setZoom(true);
    }

    /**
     * Shows a prompt for real-name verification. The left button closes it and logs. The right
     * button closes it and navigates through ARouter to the route registered as
     * "/modify/real_name". The title is left-aligned because it is a longer resource string.
     */
    public static void showUnAuthDialog(Context context) {
        final ZLBaseDialog zlDialog = new ZLBaseDialog(context).builderSelectTipDialog();
        zlDialog.setTitle(context.getResources().getString(R.string.real_name_tip));
        zlDialog.setTitleGravity(Gravity.LEFT);
        zlDialog.setCancel("暂不实名", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zlDialog.dismiss();
                ZLLogger.debug("暂不实名");
            }
        });
        zlDialog.setConfirm("开始实名认证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zlDialog.dismiss();
                ARouter.getInstance().build("/modify/real_name").navigation();
            }
        });
        zlDialog.show();
    }

    /**
     * Confirmation with its own heading (titleStr) above the message. The select_ok button closes
     * it and then forwards the click, or only closes it when the listener is null.
     */
    public ZLBaseDialog builderSelectSlideTipDialog(String titleStr, String msg, String bomMsg, View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_ok_slide_dialog_tip, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(titleStr);
        mTitle = (TextView) view.findViewById(R.id.tip_title);
        mCancel = (TextView) view.findViewById(R.id.cancel);
        mComplete = (TextView) view.findViewById(R.id.confirm);
        TextView selectOk = (TextView) view.findViewById(R.id.select_ok);

        mTitle.setText(msg);
        selectOk.setText(bomMsg);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (DensityUtils.getScreenWidth(mContext) * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);


        selectOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        return this;
    }


    /**
     * Bottom action sheet with a title, a confirm view and a cancel view that closes it. Attach
     * the confirm action with setConfirm.
     */
    public ZLBaseDialog builderExitLogin() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_exit_login, null);
        view.setMinimumWidth(DensityUtils.getScreenWidth(mContext));
        mTitle = (TextView) view.findViewById(R.id.txt_title);
        mComplete = (TextView) view.findViewById(R.id.txt_confirm);
        TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;

        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Bottom sheet holding the caller's adapter in a horizontal list. The context argument is used
     * only for the layout manager, while inflation uses mContext.
     */
    public ZLBaseDialog builderShopper(Context context, CommonAdapter adapter) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_shopper, null);
        view.setMinimumWidth(DensityUtils.getScreenWidth(mContext));
        mTitle = (TextView) view.findViewById(R.id.txt_title);
        mComplete = (TextView) view.findViewById(R.id.txt_confirm);
        TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        RecyclerView swipe_target = (RecyclerView) view.findViewById(R.id.swipe_target);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        swipe_target.setLayoutManager(linearLayoutManager);
        swipe_target.setAdapter(adapter);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }


    /**
     * Centered, non-cancelable prompt whose cancel button closes it. Update the message during the
     * flow with setContentText or setJumpContentText.
     */
    public ZLBaseDialog buildFingerprintAuthDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_fingerprint_auth, null);
        mContent = (TextView) view.findViewById(R.id.tip_content);
        mCancel = (TextView) view.findViewById(R.id.cancel);
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (DensityUtils.getScreenWidth(mContext) * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    /**
     * App-update prompt. upgradeType 1 shows the close button, 2 hides it so the prompt cannot be
     * closed, and any other value keeps the layout default. Progress is shown with
     * setShowProgress, and the update image is wired with setUpdateGrade.
     */
    public ZLBaseDialog builderApkDialog(final int mActivityType, int upgradeType, final String apkUpdate) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.apk_tip, null);
        mTitle = (TextView) view.findViewById(R.id.tip_title);
        mContent = (TextView) view.findViewById(R.id.tip_content);
        mIvUpdate = (ImageView) view.findViewById(R.id.iv_update);
        mHpBar = (HorizontalProgressBar) view.findViewById(R.id.hp_bar);
        mClose = (ImageView) view.findViewById(R.id.close);

        if (upgradeType == 1) {
            mClose.setVisibility(View.VISIBLE);
        } else if (upgradeType == 2) {
            mClose.setVisibility(View.GONE);
        }


        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (DensityUtils.getScreenWidth(mContext) * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);


        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                // An empty apkUpdate closes the dialog without saving anything or posting an
                // event.
                if (StringUtils.isNotEmpty(apkUpdate)) {
                    SharedPreferencesHelper.put(mContext, "apkUpdate", apkUpdate);

                    // Only when mActivityType is 0 is the "apkUpdateTip" flag set, and it is
                    // written only while still false.
                    if (mActivityType == 0) {
                        boolean apkUpdateTip = (boolean) SharedPreferencesHelper.get(mContext, "apkUpdateTip", false);

                        if (!apkUpdateTip) {
                            SharedPreferencesHelper.put(mContext, "apkUpdateTip", true);

                        }

                    }

                    // Subscribers on the default EventBus learn that the prompt was closed with a
                    // non-empty apkUpdate.
                    EventBus.getDefault().post(new MessageEvent(83));
                }
            }
        });
        return this;
    }


    /**
     * Bottom sheet, 75% of the screen height, listing the beans over a watermark background.
     * Tapping a row marks it as the single selected one and forwards the tap. The listener is
     * called without a null check, so it must be non-null.
     */
    public ZLBaseDialog builderSellerDialog(List<OwnerCardQueryBean> mItem, final MultiItemTypeAdapter.OnItemClickListener listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.seller_dialog, null);
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(mContext);
        view.findViewById(R.id.view_water_mark).setBackground(drawable);
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = mDialog.getWindow();

        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                DensityUtils.getScreenWidth(mContext),
                (int) (DensityUtils.getScreenHeight(mContext) * 0.75));
        view.setLayoutParams(layoutParams);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        final SellerAdapter adapter = new SellerAdapter(mContext, R.layout.seller_dialog_item, mItem);
        recyclerView.setAdapter(adapter);


        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {

                // Every bean is cleared before the check, so the tapped bean is always found
                // unselected and becomes selected. At most one row stays marked, and tapping the
                // marked row keeps it marked.
                for (OwnerCardQueryBean mBean : mItem) {
                    mBean.setClick(false);
                }
                OwnerCardQueryBean mBean = mItem.get(i);
                if (mBean.isClick()) {
                    mBean.setClick(false);
                } else {
                    mBean.setClick(true);
                }

                // A full refresh redraws every row's color, because the previous selection may be
                // anywhere in the list.
                adapter.notifyDataSetChanged();

                listener.onItemClick(view, viewHolder, i);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                listener.onItemLongClick(view, viewHolder, i);
                // Returning false reports the long press as not consumed, whatever the caller's
                // listener returns.
                return false;
            }
        });

        return this;
    }


    /**
     * Draws each row as "name(amount)". The selected bean gets a blue text color and the others
     * the default color.
     */
    private class SellerAdapter extends CommonAdapter<OwnerCardQueryBean> {

        private SellerAdapter(Context context, int layoutId, List<OwnerCardQueryBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, OwnerCardQueryBean item, int position) {
            holder.setText(R.id.user_name, item.getUser_name() + "(" + item.getAmount() + ")");
            if (item.isClick()) {
                holder.setTextColor(R.id.user_name, ContextCompat.getColor(mContext, R.color.finger_more_blue_1));
            } else {
                holder.setTextColor(R.id.user_name, ContextCompat.getColor(mContext, R.color.violet_fm_1));
            }
        }
    }

    /**
     * Swaps the update image for the progress bar. Needs builderApkDialog to have run first.
     */
    public void setShowProgress() {
        mIvUpdate.setVisibility(View.GONE);
        mHpBar.setVisibility(View.VISIBLE);
    }

    /**
     * Wires the update image. The listener typically starts the download and then calls
     * setShowProgress.
     */
    public void setUpdateGrade(View.OnClickListener listener) {
        mIvUpdate.setOnClickListener(listener);
    }


    /**
     * Full-screen grid picker with 3 columns using the caller's adapter, scrolled to currentItem.
     * It returns nothing, so call show() separately. mContext must be an Activity for the
     * status-bar cast.
     */
    public void builderTypeDialog(CommonAdapter commonAdapter, int currentItem) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_type_full, null);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);

        mDialog.setCanceledOnTouchOutside(false);
        // The status-bar adjustment needs the Dialog and the host Activity together.
        ZLStatusBarUtil.applyCompatStatusBar(mDialog, (Activity) mContext);

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(commonAdapter);

        recyclerView.scrollToPosition(currentItem);
    }


    /**
     * Form for adding a contact: multi-select contact types, a name and a sex choice, submitted by
     * the select_ok button. mBean pre-fills the form. The copied list shares the caller's bean
     * objects, so selection flags set here also change mItems' beans.
     */
    public ZLBaseDialog builderContactDialog(List<MyContacts> mItems, final String userCompanyId, final String userAccount, MyContacts mBean, String bomMsg, final View.OnClickListener onClickListener) {
        final List<MyContacts> mContactsList = new ArrayList<>();

        if (mItems != null && mItems.size() > 0) {

            mContactsList.addAll(mItems);
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_contact_tip, null);

        RecyclerView mRlContactType = (RecyclerView) view.findViewById(R.id.rl_contact_type);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mRlContactType.setLayoutManager(manager);

        CommonAdapter commonAdapter = new CommonAdapter<MyContacts>(mContext, R.layout.rv_contact_type_item, mContactsList) {
            @Override
            protected void convert(ViewHolder viewHolder, MyContacts mItem, int i) {
                if (!mItem.isClick()) {
                    viewHolder.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.light_black));
                    viewHolder.setBackgroundRes(R.id.tv_content, R.drawable.gray_big_radius_frame);
                } else {
                    viewHolder.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.white));
                    viewHolder.setBackgroundRes(R.id.tv_content, R.drawable.blue_tick_shape);
                }
                viewHolder.setText(R.id.tv_content, mItem.getText());
            }
        };

        // Each tap toggles only that bean, so several types can be selected at once, unlike the
        // seller list.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {

                MyContacts mBean = mContactsList.get(i);

                if (mBean.isClick()) {
                    mBean.setClick(false);
                } else {
                    mBean.setClick(true);
                }
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
        mRlContactType.setAdapter(commonAdapter);


        final EditText mEdName = (EditText) view.findViewById(R.id.ed_name);
        LinearLayout mLLMale = (LinearLayout) view.findViewById(R.id.ll_male);
        LinearLayout mLLfemale = (LinearLayout) view.findViewById(R.id.ll_female);
        final ImageView mIvMale = (ImageView) view.findViewById(R.id.iv_male);
        final ImageView mIvFemale = (ImageView) view.findViewById(R.id.iv_female);

        if (mBean != null) {

            // mBean's contactsType is split on commas, and each id marks the matching type as
            // selected. Duplicate ids just mark the same bean again.
            List<String> strIds = StringUtils.splitByComma(mBean.getContactsType());

            for (String strId : strIds) {
                for (MyContacts mItem : mContactsList) {
                    if (strId.equals(mItem.getId())) {
                        mItem.setClick(true);
                    }
                }
            }

            if (!StringUtils.isEmpty(mBean.getUserName())) {
                mEdName.setText(mBean.getUserName());
            }

            // Sex 0 checks the male radio. Any other value checks female.
            sex = mBean.getSex();

            if (sex == 0) {
                mIvMale.setImageResource(R.mipmap.private_comments_check);
                mIvFemale.setImageResource(R.mipmap.order_radio_not);
            } else {
                mIvMale.setImageResource(R.mipmap.order_radio_not);
                mIvFemale.setImageResource(R.mipmap.private_comments_check);
            }

        } else {
            // Without an existing contact the form defaults to male.
            sex = 0;
            mIvMale.setImageResource(R.mipmap.private_comments_check);
            mIvFemale.setImageResource(R.mipmap.order_radio_not);
        }

        mLLMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvMale.setImageResource(R.mipmap.private_comments_check);
                mIvFemale.setImageResource(R.mipmap.order_radio_not);
                sex = 0;
            }
        });

        mLLfemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvMale.setImageResource(R.mipmap.order_radio_not);
                mIvFemale.setImageResource(R.mipmap.private_comments_check);
                sex = 1;
            }
        });

        mComplete = (TextView) view.findViewById(R.id.confirm);
        TextView selectOk = (TextView) view.findViewById(R.id.select_ok);

        selectOk.setText(bomMsg);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.getWindow().setGravity(Gravity.CENTER);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (DensityUtils.getScreenWidth(mContext) * 0.9), (int) (DensityUtils.getScreenHeight(mContext) * 0.8));
        view.setLayoutParams(layoutParams);


        selectOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a comma-joined id list. For example, selected ids "1" and "3" produce
                // "1,3,", and the trailing comma is cut below to give "1,3".
                int countClick = 0;
                String contactsTypeString = "";

                for (MyContacts mBean : mContactsList) {
                    if (mBean.isClick()) {
                        countClick += 1;
                        contactsTypeString += mBean.getId() + ",";
                    }

                }

                // Validation order: at least one type first, then a non-empty name. Either failure
                // shows a toast and sends nothing.
                if (countClick == 0) {
                    ToastUtils.toast("请选择至少一个联系人类型");
                } else if (StringUtils.isEmpty(mEdName.getText().toString())) {
                    ToastUtils.toast("请输入联系人姓名");
                } else {

                    String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/userCompanyContacts/addUserCompanyContacts");

                    Map<String, Object> reqParams = new HashMap<>();
                    // Safe to cut one character here because this branch runs only when countClick
                    // > 0, so the string ends with a comma.
                    reqParams.put("contactsType", contactsTypeString.substring(0, contactsTypeString.length() - 1));
                    reqParams.put("userName", mEdName.getText().toString());
                    reqParams.put("sex", sex);
                    reqParams.put("userEmail", "");
                    reqParams.put("certificatesType", "");
                    reqParams.put("idCardNo", "");
                    reqParams.put("idCardImg", "");
                    reqParams.put("Certificates_type", "");
                    reqParams.put("userCompanyId", userCompanyId);
                    reqParams.put("userAccount", userAccount);
                    reqParams.put("typeId", "1");

                    // Posts the contact as JSON. The caller's listener runs only on success, and
                    // the dialog is not closed here.
                    NetHelper2.reqPostJson(mContext, url, reqParams, new HttpCallback() {
                        @Override
                        public void onSuccess(NetBean result) {
                            if (onClickListener != null) {
                                onClickListener.onClick(v);
                            }
                        }
                    }, true);


                }


            }
        });

        return this;
    }

    /**
     * Sex choice of the contact form: 0 for male, 1 for female. It is an instance field, so it
     * keeps its last value across builds on the same instance.
     */
    int sex = 0;

    /**
     * Registers an account under the typed name and then makes it company admin, in two chained
     * requests. mUser null shows a prompt naming the account. Otherwise the prompt is hidden and
     * the name pre-filled.
     */
    public ZLBaseDialog builderCompanySystemTipDialog( final String mCompanyId, final String mUserAccount, User mUser, final View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.edit_company_system_dialog_tip, null);
        // This local view hides the mContent field, so setContentText and setJumpContentText do
        // not reach this prompt.
        TextView mContent = (TextView) view.findViewById(R.id.tip_content);
        mEditText = (EditText) view.findViewById(R.id.edit);
        mCancel = (TextView) view.findViewById(R.id.cancel);
        mComplete = (TextView) view.findViewById(R.id.confirm);
        TextView selectOk = (TextView) view.findViewById(R.id.select_ok);

        if (mUser != null) {
            mContent.setVisibility(View.GONE);
            mEditText.setText(mUser.getUser_name());
        } else {
            mContent.setText(mUserAccount + " 为非注册用户，\n请输入姓名完成注册。");
        }


        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (DensityUtils.getScreenWidth(mContext) * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);


        selectOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The registration request runs first. The admin request is sent only from its
                // success callback, because it needs the new user_id.
                String url = SolneVexConfig.getZLParkHttpUrl("/api/system_register_user/Register");

                Map<String, String> reqParams = new HashMap<>();
                reqParams.put("user_account", mUserAccount);
                reqParams.put("user_name", mEditText.getText().toString());

                NetHelper.reqPost(mContext, url, reqParams, new HttpCallback() {
                    @Override
                    public void onSuccess(NetBean result) {

                        // The new user's id comes from the parsed repData of the first response.
                        User mUser = JSONObject.parseObject(result.getRepData(), User.class);


                        String url = SolneVexConfig.getZLParkHttpUrl("/api/system_register_user/SetCompanyAdmin");

                        Map<String, String> reqParams = new HashMap<>();
                        reqParams.put("user_id", mUser.getUser_id());
                        // The name is read from the edit box again at this point, so it is the
                        // current text when the second request starts.
                        reqParams.put("user_name", mEditText.getText().toString());
                        reqParams.put("company_id", mCompanyId);

                        NetHelper.reqPost(mContext, url, reqParams, new HttpCallback() {
                            @Override
                            public void onSuccess(NetBean result) {
                                // Shows the server's message and then notifies the caller with the
                                // originally clicked view. The dialog is left open.
                                ToastUtils.toast(result.getRepMsg());

                                if (onClickListener != null) {
                                    onClickListener.onClick(v);
                                }
                            }
                        }, true);
                    }
                }, true);
            }
        });

        return this;
    }

    /**
     * Same form as builderCompanySystemTipDialog, but it sends no requests. The typed name is
     * handed to the caller through the clicked view's tag.
     */
    public ZLBaseDialog builderBusinessTipDialog(String mCompanyId, String mUserAccount, User mUser, final View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.edit_company_system_dialog_tip, null);
        TextView mContent = (TextView) view.findViewById(R.id.tip_content);
        mEditText = (EditText) view.findViewById(R.id.edit);
        mCancel = (TextView) view.findViewById(R.id.cancel);
        mComplete = (TextView) view.findViewById(R.id.confirm);
        TextView selectOk = (TextView) view.findViewById(R.id.select_ok);

        if (mUser != null) {
            mContent.setVisibility(View.GONE);
            mEditText.setText(mUser.getUser_name());
        } else {
            mContent.setText(mUserAccount + " 为非注册用户，\n请输入姓名完成注册。");
        }


        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (DensityUtils.getScreenWidth(mContext) * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);


        selectOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener reads the name with v.getTag(), which holds the text as it was at
                // the moment of the click.
                v.setTag(mEditText.getText().toString());

                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }

            }
        });

        return this;
    }


}
