/*
 * Lets the user edit one text value chosen by the "type" extra: 1 is nickname, 2 is name and 3 is
 * description, with any other value treated as 0 (unknown). initData reads the starting text and
 * the type, then sets the title, the tip, a length cap (10 or 30) and the remaining-count label.
 * The text watcher from initWidget keeps that label and the Save button's enabled state in step
 * with each edit. A Save tap goes through limitClick to updateUserInfo, which picks an endpoint
 * and a parameter key by type and puts the current text under that key.
 */
package com.solnevex.shop.person.view;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.User;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.park.person.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑昵称、姓名、简介
 */

public class EditNameActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout mLlBack;
    @BindView(R.id.back_text)
    TextView mTvBack;
    @BindView(R.id.back_iv)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_num_len)
    TextView mNumLen;
    @BindView(R.id.more)
    TextView mMore;
    @BindView(R.id.edit_name_tip)
    TextView mEditNameTip;

    /**
     * 类型 0 未知，1昵称 2姓名 3简介
     */
    private int mType;
    /**
     * Reloaded from shared preferences each time updateUserInfo runs.
     */
    private User mUser;

    /**
     * 剩余可输入长度
     */
    private int len = 0;

    @Override
    public void setRootView() {
        setContentView(R.layout.user_edit_name);
    }

    @Override
    protected void initData() {
        super.initData();
        mMore.setText(getResources().getString(R.string.save));

        // Hides the back arrow so the back area shows only the "cancel" text set on the next line.
        mIvBack.setVisibility(View.GONE);
        mTvBack.setText(getResources().getString(R.string.cancel));

        Intent intent = getIntent();
        if (intent != null) {
            String name = intent.getStringExtra("name");
            // Save is switched on at start only when a non-empty value is passed in; otherwise it
            // keeps whatever state the layout gives it until the watcher first runs.
            if (name.length() > 0) {
                mMore.setTextColor(getResources().getColorStateList(R.color.bule_text_selector));
                mMore.setEnabled(true);
            }
            // A missing extra gives 0, which matches no case below, so the title, tip and filter
            // stay as the layout sets them and len stays 0.
            mType = intent.getIntExtra("type", 0);
            mEditName.setText(name);
            switch (mType) {
                case 1:  //昵称
                    mTitle.setText(getResources().getString(R.string.nick_name));
                    // len is the remaining allowance, for example a 4-character nickname gives 10
                    // - 4 = 6.
                    len = 10 - name.length();
                    mEditNameTip.setText(getResources().getString(R.string.nick_name_tip));
                    mEditName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    break;
                case 2: //姓名
                    mTitle.setText(getResources().getString(R.string.name));
                    len = 10 - name.length();
                    mEditNameTip.setText(getResources().getString(R.string.name_tip));
                    mEditName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    break;
                case 3: //简介
                    mTitle.setText(getResources().getString(R.string.introduction));
                    // The description gets a larger allowance, for example 12 characters passed in
                    // leave 30 - 12 = 18.
                    len = 30 - name.length();
                    mEditNameTip.setText("");
                    mEditName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                    break;
            }
            // Appending "" turns the int into text, so for an unknown type the label shows "0".
            mNumLen.setText(len + "");
            // Puts the cursor after the last character so the user can keep typing at the end.
            mEditName.setSelection(mEditName.length());
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Recomputes the remaining count on every edit, using the same per-type caps that initData
        // sets.
        mEditName.addTextChangedListener(new TextWatcherListener() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables Save, while empty text greys it out with the
                // unable_blue colour and disables it.
                if (s.length() > 0) {
                    mMore.setTextColor(getResources().getColorStateList(R.color.bule_text_selector));
                    mMore.setEnabled(true);

                    switch (mType) {
                        case 1:  //昵称
                            // Each change recomputes the count from the full current text, for
                            // example 3 characters in a nickname leave 10 - 3 = 7.
                            len = 10 - s.length();
                            break;
                        case 2: //姓名
                            len = 10 - s.length();
                            break;
                        case 3: //简介
                            len = 30 - s.length();
                            break;
                    }
                } else {
                    mMore.setTextColor(getResources().getColor(R.color.unable_blue));
                    mMore.setEnabled(false);
                }
                mNumLen.setText(len + "");
            }
        });
    }

    @Override
    @OnClick({R.id.back, R.id.more})
    public void limitClick(View view) {
        super.limitClick(view);

        // Each branch checks a different view id, so at most one of the two runs for a click.
        if (view.getId() == R.id.back) {
            finish();
        }
        if (view.getId() == R.id.more) {
            updateUserInfo();
        }
    }

    /**
     * 修改个人信息
     */
    private void updateUserInfo() {
        mUser = SharedPreferencesHelper.getUserFromPreferences(this);
        // The nickname endpoint is the default, so type 0 keeps this URL and leaves paramsName as
        // "".
        String url = SolneVexConfig.getZLParkHttpUrl("/api/RegisterUser/UpdateNickName");
        String paramsName = "";
        switch (mType) {
            case 1:  //昵称
                paramsName = "nickname";
                url = SolneVexConfig.getZLParkHttpUrl("/api/RegisterUser/UpdateNickName");
                break;
            case 2: //姓名
                paramsName = "user_name";
                url = SolneVexConfig.getZLParkHttpUrl("/api/RegisterUser/UpdateUserName");
                break;
            case 3: //简介
                paramsName = "user_desc";
                url = SolneVexConfig.getZLParkHttpUrl("/api/RegisterUser/UpdateUserdesc");
                break;
            default:
                break;
        }
        ZLLogger.debug("请求url=" + url);
        Map<String, String> params = new HashMap<>();
        // The map has one entry, keyed by the field name chosen for the type and holding the text
        // as it is now.
        params.put(paramsName, mEditName.getText().toString());
    }
}
