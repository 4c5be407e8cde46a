/*
 * Lets the user type a new or first email address and sends it to the send-code endpoint. The
 * title depends on whether the stored user already has an email, any non-empty text enables the
 * complete button, and the format is checked only on tap. A 30 reply to the handler opens
 * BindingEmailActivity with the typed address, where the code is entered.
 */
package com.solnevex.login.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.User;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.SystemTool;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.widget.CleanEditText;
import com.solnevex.park.login.R;
import com.solnevex.park.login.R2;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：
 * 更新邮箱页面(edit_email.xml布局文件)
 */

public class EditEmailActivity extends BaseActivity {

    @BindView(R2.id.back_iv)
    ImageView mBackIv;
    @BindView(R2.id.back_text)
    TextView mBackText;
    @BindView(R2.id.back)
    LinearLayout mBack;
    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.edit_email)
    CleanEditText mEditEmail;
    @BindView(R2.id.edit_email_complete)
    TextView mTvComplete;

    @Override
    public void setRootView() {
        setContentView(R.layout.edit_email);
    }

    @Override
    protected void initData() {
        mBackIv.setVisibility(View.GONE);
        mBackText.setText(getResources().getString(R.string.cancel));
        //根据邮箱是否存在初始化页面提示
        
        User user = SharedPreferencesHelper.getUserFromPreferences(this);
        // A missing user counts as having no email, so the bind title is shown.
        if (user != null && StringUtils.isNotEmpty(user.getUser_email())) {
            mTitle.setText(getResources().getString(R.string.modify_email));
        } else {
            mTitle.setText(getResources().getString(R.string.bind_email));
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mEditEmail.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A single character enables the button; an empty field, for example after
                // clearing it, disables it again.
                if (s.length() > 0) {
                    mTvComplete.setBackgroundResource(R.drawable.blue_shape_selector);
                    mTvComplete.setEnabled(true);
                } else {
                    mTvComplete.setBackgroundResource(R.drawable.blue_unable_shape);
                    mTvComplete.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R2.id.back, R2.id.edit_email_complete})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            this.finish();
        } else if (view.getId() == R.id.edit_email_complete) {
            // SystemTool.isEmail decides here; text that fails it gets a toast and no request.
            boolean isEmail = SystemTool.isEmail(mEditEmail.getText().toString());
            if (isEmail){
                updateEmail();
            }else {
                ToastUtils.toast(getString(R.string.un_right_email));
            }

        }

    }

    /**
     * 发送邮箱修改
     * 发送验证码/api/RegisterUser/UpdateEmail
     * 参数 user_id, user_email(用户输入)
     */
    private void updateEmail() {
        String url = SolneVexConfig.getZLUserHttpUrl("/api/RegisterUser/UpdateEmail");
        Map<String, String> params = new HashMap<String, String>();
        // Sends the field's text as it is at the tap.
        params.put("user_email", mEditEmail.getText().toString());
        User user = SharedPreferencesHelper.getUserFromPreferences(this);
        // Without a stored user the request carries only the email.
        if (user != null) {
            params.put("user_id", user.getUser_id());
        }
        NetHelper.reqPost(this, url, params, mHandler, 30, false);
    }

    //设置handler
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 30:
                    Intent intent = new Intent(EditEmailActivity.this, BindingEmailActivity.class);
                    // The extra is read from the field when the reply arrives, so it carries the
                    // sent address only while the field stays unchanged in between.
                    intent.putExtra("email", mEditEmail.getText().toString());
                    startActivity(intent);
                    break;
            }
        }
    };
}
