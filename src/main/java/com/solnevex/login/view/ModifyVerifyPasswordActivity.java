/*
 * Asks the user to re-enter the login password before changing the phone number or email. The
 * "type" extra given at launch ("phone" or "email") sets the title in initData and is read again
 * after the check to choose the next screen. The Next button starts disabled, and a watcher on the
 * input turns it on or off as text appears or empties. Pressing Next posts the typed password to
 * the CheckUserPwd endpoint, passing 7 and the handler to NetHelper. The Handler acts only on
 * messages whose what is 7, opening either the step-two phone screen or the email editor.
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
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.widget.CleanEditText;
import com.solnevex.park.login.R;

import java.util.HashMap;
import java.util.Map;

public class ModifyVerifyPasswordActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;     // 头部标题

    @BindView(R.id.back_iv)
    ImageView mBackIv;      // 头部返回箭头

    @BindView(R.id.back_text)
    TextView mBackText;    // 头部取消

    @BindView(R.id.back)
    LinearLayout mBack;

    @BindView(R.id.more)
    TextView mMore;      // 下一步

    @BindView(R.id.modify_phone_et)
    CleanEditText mModifyPhoneEt; // 输入框

    @BindView(R.id.forget_password)
    LinearLayout mForgetPassword;  // 忘记密码

    /**
     * Stays null when the intent has no "type" extra. In that case no title is set, and a
     * successful check opens no next screen.
     */
    private String mType;

    @Override
    public void setRootView() {
        setContentView(R.layout.modify_verify_password);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            mType = intent.getStringExtra("type");
            if ("phone".equals(mType)) {
                mTitle.setText(getResources().getString(R.string.modify_phone_num_1));
            } else if ("email".equals(mType)) {
                mTitle.setText(getResources().getString(R.string.modify_email));
            }
        }
        // The header shows the cancel text instead of the back arrow.
        mBackIv.setVisibility(View.GONE);
        mBackText.setText(getResources().getString(R.string.cancel));
        mMore.setText(getResources().getString(R.string.next_step));
        // Starts in the disabled state because the watcher only reacts to later edits, so an empty
        // field at launch would otherwise leave Next enabled.
        mMore.setEnabled(false);
        mMore.setTextColor(getResources().getColor(R.color.unable_blue));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mModifyPhoneEt.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character counts, so a single space enables Next.
                if (s.length() > 0) {
                    mMore.setEnabled(true);
                    // Enabled uses a color state list so the text color can follow pressed state,
                    // while disabled uses a single fixed color.
                    mMore.setTextColor(getResources().getColorStateList(R.color.bule_text_selector));
                } else {
                    mMore.setEnabled(false);
                    mMore.setTextColor(getResources().getColor(R.color.unable_blue));
                }
            }
        });
    }


    @Override
    @OnClick({R.id.back, R.id.more, R.id.forget_password})
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.more) {
            //下一步
            checkUserPwd();
        } else if (view.getId() == R.id.forget_password) {
            //忘记登录密码
            startActivity(new Intent(this, ResetPasswordActivity.class));
        }
    }

    private void checkUserPwd() {
        String url = SolneVexConfig.getZLUserHttpUrl("/api/RegisterUser/CheckUserPwd");
        Map<String, String> params = new HashMap<>();
        // The raw field text is sent without trimming. An empty value cannot be sent from the
        // button, because Next is disabled while the field is empty.
        params.put("user_pwd", mModifyPhoneEt.getText().toString());
        // The 7 passed here matches the case 7 branch in the handler below.
        NetHelper.reqPost(this, url, params, handler, 7, false);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 7://验证密码正确，核对成功

                    // Any mType other than "phone" or "email" falls through both checks, and the
                    // user stays on this screen.
                    if ("phone".equals(mType)) {
                        startActivity(new Intent(ModifyVerifyPasswordActivity.this, ModifyPhoneStepTwoActivity.class));
                    } else if ("email".equals(mType)) {
                        startActivity(new Intent(ModifyVerifyPasswordActivity.this, EditEmailActivity.class));
                    }
                    break;

                default:
                    break;
            }
        }
    };


}
