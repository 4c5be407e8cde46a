/*
 * Shows the real-name authentication result screen. initData sets only the title, and the other
 * bound views keep what the layout defines. The back view and the re-authenticate view both close
 * the screen.
 */
package com.solnevex.login.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.park.login.R;

@Route(path = "/real_name/result")
public class RealNameAuthResultActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout mBack;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.icon)
    ImageView mIcon;

    @BindView(R.id.re_authentication)
    TextView mReAuthentication; //重新认证

    @BindView(R.id.real_name)
    TextView mRealName;

    @BindView(R.id.id_num)
    TextView mIdNum;   //认证结果id号

    @BindView(R.id.auth_state)
    TextView mAuthState;

    @BindView(R.id.auth_state_tip)
    TextView mAuthStateTip;

    @BindView(R.id.auth_result_ll)
    LinearLayout mAuthResultLl;

    @Override
    public void setRootView() {
        setContentView(R.layout.real_name_auth_result);
    }

    @Override
    protected void initData() {
        mTitle.setText(getResources().getString(R.string.real_name_auth));

    }

    @Override
    @OnClick({R.id.back, R.id.re_authentication})
    public void limitClick(View view) {
        super.limitClick(view);
        // Both branches call finish(), so re-authentication simply returns to the screen beneath
        // this one in the activity stack.
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.re_authentication) {
            finish();
        }
    }

}
