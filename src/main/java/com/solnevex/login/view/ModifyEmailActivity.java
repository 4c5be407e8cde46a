/*
 * Lets the user enter an email address to bind and hands it to the next step. A text watcher
 * recolours the send button as the field goes from empty to non-empty. A click on the back area
 * closes the screen, and a click on send checks the address before starting BindingEmailActivity
 * with it.
 */
package com.solnevex.login.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.utils.SystemTool;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.widget.CleanEditText;
import com.solnevex.park.login.R;

public class ModifyEmailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.back)
    LinearLayout mBack;
    @BindView(R.id.modify_email_et)
    CleanEditText mModifyEmailEt;
    @BindView(R.id.send_code)
    TextView mSendCode;

    @Override
    public void setRootView() {
        setContentView(R.layout.modify_email);
    }

    @Override
    protected void initData() {
        // The back arrow is hidden, so the back area shows only the cancel text.
        mBackIv.setVisibility(View.GONE);
        mBackText.setText(getResources().getString(R.string.cancel));
        mTitle.setText(getResources().getString(R.string.bind_email));

    }

    @Override
    protected void initWidget() {
        mModifyEmailEt.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the background changes here, not whether the button is enabled, so send
                // stays clickable on an empty field and limitClick must still reject that input.
                if (s.length() > 0) {
                    mSendCode.setBackground(ModifyEmailActivity.this.getResources().getDrawable(R.drawable.blue_shape_selector));
                } else {
                    mSendCode.setBackground(ModifyEmailActivity.this.getResources().getDrawable(R.drawable.blue_unable_shape));
                }
            }
        });
    }

    @Override
    @OnClick({R.id.back, R.id.send_code})
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            // Cancelling closes this screen without starting the binding step or passing any
            // address.
            finish();
        } else if (view.getId() == R.id.send_code) {
            // As on EditEmailActivity, only a valid address goes on, under the "email" extra.
            String email = mModifyEmailEt.getText().toString();
            if (SystemTool.isEmail(email)) {
                startActivity(new Intent(this, BindingEmailActivity.class).putExtra("email", email));
            } else {
                // An empty or malformed address shows a toast and keeps the user on this screen to
                // correct it.
                ToastUtils.toast(getString(R.string.un_right_email));
            }
        }
    }
}
