/*
 * Shows the real-name form, which has two text inputs, a submit button that is enabled only while
 * both inputs hold text, and a link that opens an agreement page in a web view. Both inputs report
 * to this activity as their single TextWatcher, so each edit in either one re-runs
 * confirmToSubmit. Clicks from the three bound views all arrive in limitClick, which branches on
 * the view id. A Handler receives messages: those with what 342 carry a file path that uploadImage
 * sends through UploadHelper along with the same Handler, and those with what 102 carry a string
 * that is passed to updatephoto.
 */
package com.solnevex.login.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.base.WebViewActivity;
import com.solnevex.library.bean.User;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.connection.UploadHelper;
import com.solnevex.library.utils.AppManager;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.widget.CleanEditText;
import com.solnevex.park.login.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：修改实名认证信息
 */
@Route(path = "/modify/real_name")
public class ModifyRealNameActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.back)
    LinearLayout mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.name)
    CleanEditText mName;
    @BindView(R.id.id_num)
    CleanEditText mIDNum;
    @BindView(R.id.submit_authentication)
    TextView mSubmitAuthentication;

    private User mUser;

    @Override
    public void setRootView() {
        setContentView(R.layout.modify_realname);
    }

    @Override
    protected void initData() {
        mTitle.setText(getResources().getString(R.string.real_name_auth));
        // Because one watcher serves both fields, onTextChanged cannot tell which field changed,
        // so confirmToSubmit re-reads both lengths every time.
        mName.addTextChangedListener(this);
        mIDNum.addTextChangedListener(this);
        mUser = SharedPreferencesHelper.getUserFromPreferences(this);


    }

    @Override
    @OnClick({R.id.back, R.id.submit_authentication, R.id.look_for})
    public void limitClick(View view) {
        // Runs the base class click handling before branching on the clicked view's id.
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            // Closes the screen through AppManager by class rather than calling finish() directly.
            AppManager.finishActivity(ModifyRealNameActivity.class);
        } else if (view.getId() == R.id.submit_authentication) {
            creditAntifraudVerify();
        } else if (view.getId() == R.id.look_for) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "详情");
            String url = SolneVexConfig.getAgreementUrl("real_name_authentication");
            // The park id is joined with '&', so the agreement URL must already contain a query
            // part; for example, a base of ...?a=1 with park id 7 becomes ...?a=1&pid=7.
            url = url + "&pid=" + LoginUtils.getParkID(this);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * Created without a Looper argument, so the Handler is bound to the thread that builds the
     * activity, which is the main thread, and its messages run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 102:
                    try {
                        // If obj is not a String, the cast throws ClassCastException, and the
                        // catch below logs it instead of crashing the activity.
                        String headUrl = (String) msg.obj;
                        updatephoto(headUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 342:
                    String filePath = (String) msg.obj;
                    uploadImage(filePath);
                    break;
                default:
                    break;
            }
        }
    };

    private void updatephoto(String headUrl) {
    }

    /**
     * UploadHelper takes a list, so the single path is wrapped in a one-element list; the
     * activity's handler is passed along with it.
     */
    private void uploadImage(String pirPath) {
        List<String> imgList = new ArrayList<>();
        imgList.add(pirPath);
        UploadHelper.reqUploadFileList(this, imgList, handler);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every character change in either field, including clearing, so the button state
        // always follows the current contents.
        confirmToSubmit();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Enabled state and background are always set together. For example, name "Li" with an empty
     * id number disables the button and shows blue_unable_shape. length() counts every character,
     * so a single space in each field is enough to enable the button.
     */
    private void confirmToSubmit() {
        if (mName.length() > 0 && mIDNum.length() > 0) {
            mSubmitAuthentication.setEnabled(true);
            mSubmitAuthentication.setBackgroundResource(R.drawable.blue_shape_selector);
        } else {
            mSubmitAuthentication.setEnabled(false);
            mSubmitAuthentication.setBackgroundResource(R.drawable.blue_unable_shape);
        }
    }
    private void creditAntifraudVerify() {
    }


}
