/*
 * Entry screen of the customer section. On start it fetches the user's info, records which of
 * three sales roles the user holds, and picks what to show or open from the highest role found.
 * onResume refreshes the count of unassigned customers in mNum. limitClick opens the customer
 * lists and passes the role as an extra. The role fields are empty until getInfo succeeds, so
 * before that ll_all_client opens nothing.
 */
package com.solnevex.funciton.view.marketing;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.MsgToBean;
import com.solnevex.library.bean.OwnerRoles;
import com.solnevex.library.bean.User;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.model.LoginModel;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.ZLDialog;
import com.solnevex.park.function.R;
import com.solnevex.park.function.R2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/universal_marketing/home")
public class UniversalMarketingActivity extends BaseActivity {
    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.ll_bom)
    LinearLayout mLLbom;
    @BindView(R2.id.num)
    TextView mNum;
    //菜单权限
    String string1 = "";
    String string2 = "";
    String string3 = "";

    @Override
    public void setRootView() {
        setContentView(R.layout.function_universal_marketing);
    }

    @Override
    protected void initData() {
        mTitle.setText("我的客户");
        // mNum stays hidden until the role check shows the user is a chief.
        mNum.setVisibility(View.INVISIBLE);
        getUserInfo();
    }

    public void getUserInfo() {
        new LoginModel(this).getInfo(new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                mLLbom.setVisibility(View.VISIBLE);
                User mUser = JSONObject.parseObject(result.getRepData(), User.class);
                // An optional MsgToBean extra names a screen to jump to once the role is known.
                MsgToBean msgToBean = (MsgToBean) getIntent().getSerializableExtra(MsgToBean.class.getSimpleName());
                List<OwnerRoles> ownerRoles = mUser.getOwner_roles();
                // A user may hold several roles. The loop records all of them and the checks below
                // pick the highest; e.g. charge plus staff takes the charge branch.
                if (ownerRoles != null && ownerRoles.size() > 0) {
                    for (OwnerRoles mBean : ownerRoles) {
                        if ("sale_chief".equals(mBean.getRole_code())) {
                            //sale_chief 销售总监  显示全部客户
                            string1 = "sale_chief";
                        } else if ("sale_charge".equals(mBean.getRole_code())) {
                            //sale_charge 销售经理
                            string2 = "sale_charge";
                        } else if ("sale_staff".equals(mBean.getRole_code())) {
                            //salse 普通销售
                            string3 = "sale_staff";
                        }
                    }
                }
                mLLbom.setVisibility(View.VISIBLE);
                // Chief and charge users stay on this screen, only opening the screen named by the
                // message if there is one. Only chiefs see the unassigned count.
                if ("sale_chief".equals(string1)) {
                    mNum.setVisibility(View.VISIBLE);
                    startIntent(msgToBean);
                }else if ("sale_charge".equals(string2)) {
                    mNum.setVisibility(View.INVISIBLE);
                    startIntent(msgToBean);
                }else if ("sale_staff".equals(string3)) {
                    mNum.setVisibility(View.INVISIBLE);
                    // A staff-only user without a message target goes straight to
                    // MyCustomerActivity, and this screen closes.
                    if(msgToBean == null){
                        startActivity(new Intent(UniversalMarketingActivity.this, MyCustomerActivity.class));
                        finish();
                    }else {
                        startIntent(msgToBean);
                    }
                }else {
                    //都没有权限的
                    mLLbom.setVisibility(View.INVISIBLE);
                    ZLDialog zlDialog = new ZLDialog(UniversalMarketingActivity.this);
                    zlDialog.builderTipDialog(false).setTitle("温馨提示").setContent("您不是销售人员，请联系管理员配置角色后才能使用！").setConfirm(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    zlDialog.show();
                }
            }

            @Override
            public void onError(NetBean error){
                super.onError(error);
                mLLbom.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onError(error);
                // A connection failure hides the bar the same way onError does.
                mLLbom.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Opens HighSeasCustomerActivity or MyCustomerActivity depending on app_view. A null message
     * or any other app_view opens nothing.
     */
    public void startIntent(MsgToBean msgToBean) {
        //高级权限让进入对应页面
        if (msgToBean != null) {
            //跳转到对应的页面
            if ("national_markting_details".equals(msgToBean.getApp_view())) {
                startActivity(new Intent(UniversalMarketingActivity.this, HighSeasCustomerActivity.class));
            } else if ("national_markting_assign".equals(msgToBean.getApp_view())) {
                startActivity(new Intent(UniversalMarketingActivity.this, MyCustomerActivity.class));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the count reflects assignments made in the
        // screens it opened.
        reqGetUnassign();
    }

    @Override
    @OnClick({R2.id.back, R2.id.ll_all_client, R2.id.ll_my_client})
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.ll_all_client) {
            Intent mIntent = new Intent(this, HighSeasCustomerActivity.class);
            // The extra's key and value are both the role code. sale_chief takes precedence over
            // sale_charge, and staff-only users get no navigation here.
            if ("sale_chief".equals(string1)) {
                mIntent.putExtra("sale_chief", "sale_chief");
                startActivity(mIntent);
            } else if ("sale_charge".equals(string2)) {
                mIntent.putExtra("sale_charge", "sale_charge");
                startActivity(mIntent);
            }
        } else if (view.getId() == R.id.ll_my_client) {
            // My clients opens for any user, whatever role was found.
            startActivity(new Intent(this, MyCustomerActivity.class));
        }
    }

    public void reqGetUnassign() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/national_markting/GetUnassign");
        Map<String, String> params = new HashMap<>();
        // No parameters and no blocking dialog. The response data is shown as the count, e.g. "5"
        // becomes "5个客户待分配".
        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                //设置待分配客户
                mNum.setText(result.getRepData() + "个客户待分配");
            }
        }, false);
    }
}
