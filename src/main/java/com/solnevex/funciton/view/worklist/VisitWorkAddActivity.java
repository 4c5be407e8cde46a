/*
 * Shows a form that creates a visit work order, or edits one when an existing order arrives in the
 * intent, and posts it to the gateway. initData reads the optional order and calls upData, which
 * fills the form and switches to edit mode when an order is present. The handler and company
 * pickers report back through onActivityResult, which fills the userId and companyId fields that
 * reqPost later reads. Saving goes through limitClick, which picks the add or the update request
 * by whether mItem is null. Both requests call reqPost to validate the form and fill reqParams,
 * and on success they set result 10000 so the caller can refresh.
 */
package com.solnevex.funciton.view.worklist;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.funciton.bean.enterprise.CompanyVisitWorkOrderResp;
import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.funciton.view.enterprise.SearchCompanyActivity;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.bean.User;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.KeyBoardUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.CleanEditText;
import com.solnevex.library.widget.date.dialog.TimeDialog;
import com.solnevex.library.widget.date.dialog.TimeEnum;
import com.solnevex.park.function.R;

import java.util.HashMap;

/**
 * 走访工单新增
 */
public class VisitWorkAddActivity extends BaseFragmentActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.more)
    TextView mMore;
    @BindView(R.id.ed_company_name)
    EditText mEdCompanyName;
    @BindView(R.id.tv_visiting_time)
    TextView mTvVisitingTime;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_type)
    EditText mEtType;
    @BindView(R.id.tv_deadline_start_time)
    TextView mTvDeadlineStartTime;
    @BindView(R.id.ed_follow_up)
    CleanEditText mEdFollowUp;
    @BindView(R.id.tv_follow_up_num)
    TextView mTvFollowUpNum;
    /**
     * 新建记录时可选择 编辑记录不可选择
     */
    @BindView(R.id.iv_contacts)
    ImageView mIvIconContacts;
    @BindView(R.id.iv_visiting)
    ImageView mIvVisiting;
    @BindView(R.id.iv_user_name)
    ImageView mIvUserName;
    @BindView(R.id.iv_deadline_start_time)
    ImageView mIvDeadlineStartTime;
    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;
    /**
     * Order passed in by the caller. Null means create mode and non-null means edit mode; this
     * decides the title, whether company picking works, which endpoint is called and whether an id
     * is sent.
     */
    private CompanyVisitWorkOrderResp mItem;
    private User mUser;
    private EnterpriseItem mCompanyItem;
    /**
     * Request body shared by both save paths. It is created once in initData, gets the id from
     * upData in edit mode and the form values from reqPost, so entries from an earlier failed save
     * attempt stay in the map.
     */
    private HashMap<String, Object> reqParams;
    private int len = 0;
    /**
     * Upper bound on the follow-up text, used both by the length filter and by the counter label.
     */
    private int MAX = 600;
    private String userId = "";
    private String userName = "";
    private String userTel = "";
    /**
     * Starts as "0" and changes only when a company is picked on the search screen, so a company
     * name typed by hand in create mode is sent with this initial id.
     */
    private String companyId = "0";
    private String companyName = "";

    @Override
    public void setRootView() {
        setContentView(R.layout.visit_work_add);
    }

    @Override
    protected void initData() {
        mTitle.setText("新增走访工单");
        mMore.setText("保存");
        reqParams = new HashMap<>();
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(drawable);
        // The key is the simple class name, the same key VisitWorkDetailActivity uses when it
        // opens this screen for editing.
        mItem = (CompanyVisitWorkOrderResp) getIntent().getSerializableExtra(CompanyVisitWorkOrderResp.class.getSimpleName());
        upData();
    }

    @Override
    @OnClick({R.id.back, R.id.more, R.id.ll_visiting_time, R.id.ll_deadline_start_time, R.id.ll_user_name, R.id.iv_contacts})
    public void limitClick(View view) {
        super.limitClick(view);
        int i = view.getId();
        if (i == R.id.back) {
            finish();

        } else if (i == R.id.more) {
            // No order passed in means create; otherwise the shown order is updated.
            if (mItem == null) {
                reqAddVisitRecord();
            } else {
                reqUpdateVisitRecord();
            }

        } else if (i == R.id.ll_visiting_time) {
            // The dialog is given the text view it targets; reqPost later reads the visit time
            // back from that view's text.
            TimeDialog timeDialog = new TimeDialog(this, TimeEnum.TIME_ENUM_YMD).init(mTvVisitingTime);
            timeDialog.show();

        } else if (i == R.id.ll_deadline_start_time) {
            TimeDialog timeDialog = new TimeDialog(this, TimeEnum.TIME_ENUM_YMD).init(mTvDeadlineStartTime);
            timeDialog.show();

        } else if (i == R.id.ll_user_name) {
            Intent intent = new Intent(this, VisitWorkPickUpPeopleActivity.class);
            // Request code 1 is matched in onActivityResult to take the chosen handler.
            startActivityForResult(intent, 1);

        } else if (i == R.id.iv_contacts) {
            // Company picking is only possible in create mode; in edit mode upData also hides this
            // icon.
            if (null == mItem) {
                //选择单位
                Intent intent = new Intent(this, SearchCompanyActivity.class);
                startActivityForResult(intent, 2);
            }
        }
    }

    /**
     * Keeps the counter label in step with the follow-up field: each change sets len to the
     * current length, so 25 characters shows 25/600.
     */
    public void addTextChangedListener() {
        mEdFollowUp.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                len = s.length();
                mTvFollowUpNum.setText("跟进事项（" + len + "/" + MAX + ")");
            }
        });
    }

    /**
     * Registers the length watcher before any setText, fills the follow-up text and counter, caps
     * input at MAX, and in edit mode loads every field from mItem.
     */
    public void upData() {
        String edFollowUp = "";
        if (null != mItem) {
            edFollowUp = mItem.getFollowUpMatter();
        }
        addTextChangedListener();
        if (StringUtils.isNotEmpty(edFollowUp)) {
            // Here len is MAX minus the stored length, e.g. 600 - 120 = 480. The setText two lines
            // down fires the watcher registered above, which replaces the label with the text's
            // length, 120.
            len = MAX - edFollowUp.length();
            mTvFollowUpNum.setText("跟进事项（" + len + "/" + MAX + ")");
            mEdFollowUp.setText(edFollowUp);
            mEdFollowUp.setSelection(edFollowUp.length());
        } else {
            mTvFollowUpNum.setText("跟进事项（" + len + "/" + MAX + ")");
        }
        // The filter is added after the first setText, so that text is not cut; later text,
        // including the setText in the edit block below, is limited to MAX characters.
        mEdFollowUp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX)});

        if (null != mItem) {
            mTitle.setText("编辑走访工单");
            mEdCompanyName.setHint("-");
            mTvUserName.setHint("-");
            KeyBoardUtils.clearFocus(mEdCompanyName);
            mIvIconContacts.setVisibility(View.GONE);
            mIvUserName.setVisibility(View.VISIBLE);
            // Handler fields are seeded from the order so that an unchanged handler is sent again
            // as-is by reqPost.
            userId = mItem.getHandleUserId();
            userName = mItem.getHandleUserName();
            userTel = mItem.getHandleUserTel();

            // The id is what points the update request at this order; it is put only here, in edit
            // mode.
            reqParams.put("id", mItem.getId());
            mEtType.setText(mItem.getServiceName());
            // Same "name  account" format, with two spaces, as the label gets after picking a
            // handler.
            mTvUserName.setText(userName + "  " + userTel);
            mEdCompanyName.setText(mItem.getCompanyName());
            // Dates are formatted with the same year-month-day pattern the date dialogs use, so
            // reqPost sends both kinds of value in one shape.
            mTvVisitingTime.setText(DateUtil.format(mItem.getVisitTime(), TimeEnum.TIME_ENUM_YMD.getValue()));
            mTvDeadlineStartTime.setText(DateUtil.format(mItem.getDeadlineTime(), TimeEnum.TIME_ENUM_YMD.getValue()));
            mEdFollowUp.setText(mItem.getFollowUpMatter());
        }
    }

    /**
     * 校验输入并填充请求参数，校验通过返回 true
     */
    public boolean reqPost() {
        boolean valid = false;
        // Fields are checked in screen order and only the first empty one is reported; nothing
        // goes into reqParams unless all six have text.
        if (StringUtils.isEmpty(mEdCompanyName.getText().toString())) {
            ToastUtils.toast("请输入或选择企业名称");
        } else if (StringUtils.isEmpty(mTvVisitingTime.getText().toString())) {
            ToastUtils.toast("请选择走访时间");
        } else if (StringUtils.isEmpty(mEtType.getText().toString())) {
            ToastUtils.toast("请输入事项类别");
        } else if (StringUtils.isEmpty(mTvUserName.getText().toString())) {
            ToastUtils.toast("请选择处理人");
        } else if (StringUtils.isEmpty(mTvDeadlineStartTime.getText().toString())) {
            ToastUtils.toast("请选择截止时间");
        } else if (StringUtils.isEmpty(mEdFollowUp.getText().toString())) {
            ToastUtils.toast("请输入跟进事项");
        } else {
            companyName = mEdCompanyName.getText().toString();
            // Company id and name are sent only on create; an edit keeps the order's company.
            if (null == mItem) {
                reqParams.put("companyId", companyId);
                reqParams.put("companyName", companyName);
            }
            // The handler id comes from the userId field, set by the picker or by upData, not from
            // the label text checked above.
            reqParams.put("handleUserId", userId);
            reqParams.put("serviceName", mEtType.getText().toString());
            // Dates are sent exactly as shown in the views.
            reqParams.put("visitTime", mTvVisitingTime.getText().toString());
            reqParams.put("deadlineTime", mTvDeadlineStartTime.getText().toString());
            reqParams.put("followUpMatter", mEdFollowUp.getText().toString());
            valid = true;
        }
        return valid;
    }


    /**
     * 选择处理人、企业后的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent, as when a picker closes without returning data, leaves the form
        // unchanged.
        if (data != null) {
            if (requestCode == 1 && resultCode == RESULT_OK) {
                mUser = (User) data.getSerializableExtra(User.class.getSimpleName());
                if (null != mUser) {
                    mTvUserName.setText(mUser.getUser_name() + "  " + mUser.getUser_account());
                    userId = mUser.getUser_id();
                    userName = mUser.getUser_name();
                    userTel = mUser.getUser_account();
                }
            }
            // 返回选择的企业
            if (requestCode == 2 && resultCode == RESULT_OK) {
                mCompanyItem = (EnterpriseItem) data.getSerializableExtra(EnterpriseItem.class.getSimpleName());
                if (null != mCompanyItem) {
                    mEdCompanyName.setText(mCompanyItem.getCompanyName());
                    companyId = mCompanyItem.getCompanyId();
                    companyName = mCompanyItem.getCompanyName();
                }
            } else if (requestCode == 10000 && resultCode == 10000) {
                setResult(10000);
                finish();
            }
        }
    }


    /**
     * 新增走访工单
     */
    public void reqAddVisitRecord() {
        String url = SolneVexConfig.getGatewayParkUrl(this, "/solnevex-system/api/visitWorkOrder/addOrder");
        // Validation runs before any request; when it fails, a toast has already named the missing
        // field and nothing is sent.
        boolean isPost = reqPost();
        if (isPost) {
            NetHelper2.reqPostJson(this, url, reqParams, new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {
                    ToastUtils.toast("保存成功");
                    //刷新上页
                    setResult(10000);
                    finish();
                }
            }, true);
        }
    }

    /**
     * 编辑走访工单
     */
    public void reqUpdateVisitRecord() {
        // Same flow as reqAddVisitRecord but against the update endpoint, with the order id that
        // upData put into reqParams.
        String url = SolneVexConfig.getGatewayParkUrl(this, "/solnevex-system/api/visitWorkOrder/updateOrder");
        boolean isPost = reqPost();
        if (isPost) {
            NetHelper2.reqPostJson(this, url, reqParams, new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {
                    ToastUtils.toast("修改成功");
                    setResult(10000);
                    finish();
                }
            }, true);
        }
    }
}
