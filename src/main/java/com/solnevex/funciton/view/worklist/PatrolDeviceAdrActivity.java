/*
 * Form for adding a patrol location: a name, a remark limited to MAX_NUM characters with a live
 * remaining count, and a parent location. The parent id arrives as the "parent_id" extra, and its
 * label is filled in once the location list loads. The user can change the parent through
 * PatrolAddressActivity, opened with request code 10000, whose result replaces both the id and the
 * label. The add button checks the lengths of name and remark before appendLocation posts the form
 * with the user's park id. On success the activity finishes with result code 10000.
 */
package com.solnevex.funciton.view.worklist;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.bean.CompanyMode;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.KeyBoardUtils;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.CleanEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrolDeviceAdrActivity extends BaseFragmentActivity {

    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;

    /**
     * 地点名称
     */
    @BindView(R.id.ed_addr_content)
    EditText mEtName;

    /**
     * 备注
     */
    @BindView(R.id.ed_remarks)
    CleanEditText mEtRemark;

    @BindView(R.id.tv_tip)
    TextView mTvTip;

    /**
     * 父值
     */
    @BindView(R.id.tv_node_content)
    TextView mTvParent;

    Intent intent;
    /**
     * Sent as parent_id. It becomes "" when the picker returns with nothing chosen.
     */
    private String mParentId;
    private int mTabIndex;
    /**
     * Limit used by the remaining-count display and the trim in afterTextChanged; it starts equal
     * to MAX_NUM, so both use 100.
     */
    private int num = 100;
    /**
     * Remark length cap, applied by the input filter in initData and again when the user submits.
     */
    private int MAX_NUM = 100;


    /**
     * Holds the last fetched location list, refilled in place on each load.
     */
    private volatile List<CompanyMode> mShowList = new ArrayList<>();

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.patrol_device_adr);
    }


    @OnClick({R.id.back, R.id.more, R.id.ll_next, R.id.add_adr})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (view.getId() == com.solnevex.park.function.R.id.ll_next) {
            Intent intent = new Intent(this, PatrolAddressActivity.class);
            // The current parent id is passed so the picker marks it; onActivityResult matches the
            // same request code.
            intent.putExtra("id", mParentId);
            startActivityForResult(intent, 10000);
        } else if (view.getId() == com.solnevex.park.function.R.id.add_adr) {
            // Only an empty name is rejected; a name of spaces passes, since length counts them.
            if (mEtName.length() <= 0) {
                ToastUtils.toast("您还没输入地点名称哦！");
            } else {
                String content = mEtName.getText().toString();
                // Example: a 51-character name shows this toast and sends no request.
                if (content.length() > 50) {
                    ToastUtils.toast("地点名称输入不能超过50字！");
                } else {
                    String mRemarks = mEtRemark.getText().toString();
                    // Repeats the input filter's limit when the user submits.
                    if (mRemarks.length() > MAX_NUM) {
                        ToastUtils.toast("备注内容输入不能超过" + MAX_NUM + "字！");
                    } else {
                        appendLocation();
                    }
                }
            }
        }
    }


    @Override
    protected void initData() {
        mTitle.setText("新增地点");

        Drawable drawable = WaterMarkUtil.drawBackgroundBitmap(this);
        viewWaterMark.setBackground(drawable);

        // Stops input at the keyboard once the remark reaches 100 characters.
        mEtRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_NUM)});
        // The counter shows the full allowance before any typing.
        mTvTip.setText(num + "");
        mEtRemark.setNeedBomLine(false);

        // May be absent; then the parent label stays blank until the user picks one.
        mParentId = getIntent().getStringExtra("parent_id");

        getLocationTree();
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mEtRemark.addTextChangedListener(new TextWatcherListener() {

            private CharSequence temp;//变化后的文本
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with 30 characters typed, the counter shows 70.
                int number = num - s.length();
                mTvTip.setText(number + "");
                selectionStart = mEtRemark.getSelectionStart();
                selectionEnd = mEtRemark.getSelectionEnd();
                // temp holds the text from onTextChanged. Only when it exceeds num is the
                // character before the cursor deleted and the cursor put back at its old end.
                if (temp.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    mEtRemark.setText(s);
                    mEtRemark.setSelection(tempSelection);
                }
            }
        });
    }


    /**
     * 获取位置树
     */
    private void getLocationTree() {
        Map<String, String> params = new HashMap<>();
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_patrol/GetLocationTree");
        params.put("with_device", "false");
        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                List<CompanyMode> companyModes = JSONObject.parseArray(result.getRepData(),
                        CompanyMode.class);

                // A null parse result returns early, leaving the parent label untouched.
                if (companyModes != null) {
                    mShowList.clear();
                    mShowList.addAll(companyModes);
                } else return;

                // 赋值
                if (StringUtils.isNotEmpty(mParentId)) {
                    // Only the top-level entries of the returned list are searched for the parent
                    // id; the first match sets the label.
                    for (CompanyMode companyMode : companyModes) {
                        if (companyMode == null) continue;
                        if (mParentId.equals(companyMode.getId())) {
                            mTvParent.setText(companyMode.getText());
                            break;
                        }
                    }
                }
            }
        });
    }


    /**
     * 新增地点
     */
    private void appendLocation() {
        Map<String, String> params = new HashMap<>();
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_patrol/AppendLocation");
        // Sent as held, which may be null or "" when no parent was chosen.
        params.put("parent_id", mParentId);
        params.put("location_name", mEtName.getText().toString());
        params.put("remark", mEtRemark.getText().toString());
        // The park id comes from the login state and is sent with the new location.
        String park_id = LoginUtils.getParkID(this);
        params.put("park_id", park_id);
        NetHelper.reqPost(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                KeyBoardUtils.closeKeybord(mEtRemark, PatrolDeviceAdrActivity.this);

                ToastUtils.toast("新增地点成功！");
                // The result code is 10000, not RESULT_OK, so callers must compare against 10000.
                setResult(10000);
                finish();
            }
        }, true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker sets RESULT_OK with an empty id and name when nothing was chosen, so this
        // branch also clears the parent id and label.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            mParentId = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            mTvParent.setText(name);
        }
    }
}
