/*
 * Shows the signed-in user's profile, fetched from the server each time the screen opens.
 * getUserInfo requests the user model, saves the parsed User to shared preferences and passes it
 * to initView, which fills the labels and loads a round avatar. Tapping the avatar opens the
 * stored user's image in PicController, so it uses the copy saved by the last fetch. The page
 * background is a watermark drawable from WaterMarkUtil.
 */
package com.solnevex.shop.person.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.OwnerOrg;
import com.solnevex.library.bean.OwnerPosition;
import com.solnevex.library.bean.OwnerRoles;
import com.solnevex.library.bean.User;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.PicController;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.park.person.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息
 */
@Route(path = "/mine_person/info")
public class PersonInfoActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_no)
    TextView userNo;
    @BindView(R.id.user_dept)
    TextView userDept;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.position_name)
    TextView positionName;
    @BindView(R.id.sys_name)
    TextView sysName;

    @Override
    public void setRootView() {
        setContentView(R.layout.user_info);
    }

    @Override
    protected void initData() {
        super.initData();
        mTvTitle.setText(getResources().getString(R.string.person_info));
        // The request is asynchronous, so the labels are filled later in the callback, after
        // initData has returned.
        getUserInfo();
        // The background container is looked up directly rather than through a bound field.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.bg);
        Drawable d = WaterMarkUtil.drawWhiteBitmap(this);
        linearLayout.setBackground(d);
    }

    @Override
    @OnClick({R.id.back, R.id.head})
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.head) {
            // The image viewer opens only when a stored user exists and has a non-empty image
            // address.
            User user = SharedPreferencesHelper.getUserFromPreferences(this);
            if (user != null && StringUtils.isNotEmpty(user.getUser_img())) {
                // The viewer gets the tapped view, a single image address, and a start position of
                // 0 before it is started.
                PicController p = new PicController(this);
                p.addView(view);
                p.addImageUrls(user.getUser_img());
                p.setPosition(0);
                p.start();
            }
        }
    }

    private void getUserInfo() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/park_user/GetUserModel");
        // The request carries no parameters.
        Map<String, String> params = new HashMap<>();

        NetHelper.reqGet(this, url, params, new HttpCallback() {

            @Override
            public void onSuccess(NetBean result) {
                // The response's repData is parsed into a User, saved so other reads of stored
                // user data see it, then shown.
                User user = JSONObject.parseObject(result.getRepData(), User.class);
                SharedPreferencesHelper.saveUserToSP(PersonInfoActivity.this, user);
                initView(user);
            }
        }, true);
    }

    private void initView(User user) {
        // A null user leaves every label as the layout set it.
        if (user != null) {
            account.setText(user.getUser_account());
            email.setText(user.getUser_email());
            // Concatenating with "" displays non-string values, and a null value appears as the
            // text "null".
            userName.setText(user.getUser_name() + "");
            userNo.setText(user.getJob_number() + "");

            OwnerOrg ownerOrg = user.getOwner_org();
            if (ownerOrg != null) {
                userDept.setText(ownerOrg.getOrg_name());
            }

            if (user.getOwner_manager() != null) {
                // The department label shows the owner manager's user name.
                department.setText(user.getOwner_manager().getUser_name());
            }

            OwnerPosition ownerPosition = user.getOwner_position();
            if (ownerPosition != null) {
                positionName.setText(ownerPosition.getPosition_name() + "");
            }
            List<OwnerRoles> ownerRoles = user.getOwner_roles();
            if (ownerRoles != null && ownerRoles.size() > 0) {
                StringBuffer sb = new StringBuffer();
                for (OwnerRoles bean : ownerRoles) {
                    // For roles A and B the buffer becomes "A、B、". The final separator is then cut
                    // off to give "A、B".
                    sb.append(bean.getRole_name()).append("、");
                }
                // This check always passes here, since each loop pass appends at least the
                // separator.
                if (!"".equals(sb.toString())) {
                    String roleNames = sb.substring(0, sb.toString().length() - 1);
                    sysName.setText(roleNames + "");
                }
            }

            // The avatar is loaded as a round icon into the head view from the user's image
            // address.
            GlideUtils.loadImageRoundIcon(this, user.getUser_img(), head);
        }
    }

}
