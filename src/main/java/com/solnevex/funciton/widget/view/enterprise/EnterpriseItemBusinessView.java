/*
 * Edits the legal-person block and the list of contact rows of an enterprise record. init inflates
 * the layout, reads mCompanyId from the hosting EnterpriseAddItemActivity, wires the clicks and
 * seeds one blank contact row. A legal person comes either from an existing item through upData or
 * setEnterpriseItem, or from a phone lookup. In the lookup, addDialog takes an 11-character number
 * and getExistAccount checks it. That leads either to a register dialog and then reqRegister, or
 * to queryRegisteUser, and both end in setUserData. reqPost copies the edited fields back into
 * mBean, validates the contacts and writes both into the shared reqParams map.
 */
package com.solnevex.funciton.widget.view.enterprise;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.funciton.adapter.ContactInfosAdapter;
import com.solnevex.funciton.bean.enterprise.CompanyLegalPersonInfo;
import com.solnevex.funciton.bean.enterprise.ContactInfos;
import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.funciton.view.enterprise.EnterpriseAddItemActivity;
import com.solnevex.library.bean.User;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.widget.date.dialog.TimeDialog;
import com.solnevex.library.widget.date.dialog.TimeEnum;
import com.solnevex.park.function.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseItemBusinessView extends BaseEnterpriseView {

    /**
     * Stays null until a person is loaded. reqPost serializes it as legalPersonObj, and sends an
     * empty string instead while it is null.
     */
    private CompanyLegalPersonInfo mBean;//法定责任人

    private Context mContext;
    private LinearLayout llAdd, llContent, llUserName, llBirthday, llMale, llFemale;
    private TextView tvUserName, tvTel, tvBirthday, tvUpInfo, tvAddUpstreamSupply;
    private ImageView ivMale, ivFemale, ivBirthday;
    private EditText edPosition, edNativePlace, edHobby, edRelations;
    private TimeDialog mTimeDialog;
    private RecyclerView rvContactInfo;
    private List<ContactInfos> contactInfos;
    private ContactInfosAdapter mContactInfosAdapter;
    private ZLBaseDialog mZLContactDialog;
    /**
     * Shared request map passed in by the caller. reqPost writes the legalPersonObj and
     * contactInfos keys into it.
     */
    private final Map<String, Object> reqParams;
    /**
     * Holds the radio state of the ll_male/ll_female pair: -1 means nothing is chosen, 0 is set
     * after an ll_female click and 1 after an ll_male click.
     */
    int isPlayGolf = -1;
    String mCompanyId;
    User mUser;

    public EnterpriseItemBusinessView(Context context, Map<String, Object> reqParams) {
        super(context);
        this.reqParams = reqParams;
    }

    @Override
    void init(Context context) {
        mContext = context;
        // The context must be an EnterpriseAddItemActivity, because any other context makes this
        // cast throw a ClassCastException.
        mCompanyId = ((EnterpriseAddItemActivity) mContext).mCompanyId;
        View view = LayoutInflater.from(context).inflate(R.layout.view_enterprise_item_business, this, true);
        llAdd = (LinearLayout) view.findViewById(R.id.ll_add);//添加业务人员
        llContent = (LinearLayout) view.findViewById(R.id.ll_content);//详情
        llUserName = (LinearLayout) view.findViewById(R.id.ll_user_name);
        tvUpInfo = (TextView) view.findViewById(R.id.tv_up_info);
        tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
        edPosition = (EditText) view.findViewById(R.id.ed_position);
        tvTel = (TextView) view.findViewById(R.id.tv_tel);
        tvBirthday = (TextView) view.findViewById(R.id.tv_birthday);
        ivBirthday = (ImageView) view.findViewById(R.id.iv_birthday);
        llBirthday = (LinearLayout) view.findViewById(R.id.ll_birthday);
        edNativePlace = (EditText) view.findViewById(R.id.ed_native_place);
        edHobby = (EditText) view.findViewById(R.id.ed_hobby);
        ivMale = (ImageView) view.findViewById(R.id.iv_male);
        llMale = (LinearLayout) view.findViewById(R.id.ll_male);
        ivFemale = (ImageView) view.findViewById(R.id.iv_female);
        llFemale = (LinearLayout) view.findViewById(R.id.ll_female);
        edRelations = (EditText) view.findViewById(R.id.ed_relations);
        rvContactInfo = (RecyclerView) view.findViewById(R.id.rl_upstream_supply);
        tvAddUpstreamSupply = (TextView) view.findViewById(R.id.tv_add_upstream_supply);
        // Year-month-day picker bound to tvBirthday. reqPost later reads the birthday back from
        // that TextView, not from the dialog.
        mTimeDialog = new TimeDialog(mContext, TimeEnum.TIME_ENUM_YMD).init(tvBirthday);
        // isPlayGolf starts at -1, so both radio icons start unchecked.
        setIsPlayGolf(isPlayGolf);

        // One listener handles every clickable row by switching on the view id. Both ll_add and
        // tv_up_info open the phone dialog, so a person already shown can be replaced by a new
        // lookup.
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int mId = v.getId();
                if (mId == R.id.ll_add) {
                    addDialog();
                } else if (mId == R.id.tv_up_info) {
                    addDialog();
                } else if (mId == R.id.ll_birthday) {
                    mTimeDialog.show();
                } else if (mId == R.id.ll_male) {
                    isPlayGolf = 1;
                    setIsPlayGolf(isPlayGolf);
                } else if (mId == R.id.ll_female) {
                    isPlayGolf = 0;
                    setIsPlayGolf(isPlayGolf);
                }

            }
        };
        llBirthday.setOnClickListener(mOnClickListener);
        llMale.setOnClickListener(mOnClickListener);
        llFemale.setOnClickListener(mOnClickListener);
        llAdd.setOnClickListener(mOnClickListener);
        tvUpInfo.setOnClickListener(mOnClickListener);

        bindAdapter();
    }

    /**
     * Starts with one blank ContactInfos so the list shows an input row from the start. The add
     * link appends another blank row and then refreshes the whole adapter.
     */
    public void bindAdapter() {
        contactInfos = new ArrayList<>();
        contactInfos.add(new ContactInfos());
        mContactInfosAdapter = new ContactInfosAdapter(mContext, R.layout.enterprise_business_rv_item, contactInfos);
        LinearLayoutManager mContactInfoManager = new LinearLayoutManager(mContext);
        mContactInfoManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContactInfo.setLayoutManager(mContactInfoManager);
        rvContactInfo.setAdapter(mContactInfosAdapter);
        tvAddUpstreamSupply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactInfos.add(new ContactInfos());
                mContactInfosAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds a new mBean from the returned User, replacing any earlier one, and mirrors the same
     * values into the form. It then hides the add button and shows tv_up_info and the detail
     * panel.
     */
    public void setUserData(User mUser) {
        // 设置法定人信息
        mBean = new CompanyLegalPersonInfo();
        mBean.setUserId(mUser.getUser_id());
        mBean.setUserName(mUser.getUser_name());
        mBean.setIsPlayGolf(mUser.getIs_play_golf());
        mBean.setUserAccount(mUser.getUser_account());
        mBean.setPosition(mUser.getPosition());
        mBean.setHobby(mUser.getHobby());
        mBean.setUserNative(mUser.getNative());
        mBean.setBirthday(mUser.getBirthday());
        mBean.setSocialRelations(mUser.getSocial_relations());


        setIsPlayGolf(mUser.getIs_play_golf());
        tvUserName.setText(mUser.getUser_name());
        tvTel.setText(mUser.getUser_account());
        edPosition.setText(mUser.getPosition());
        edHobby.setText(mUser.getHobby());
        edNativePlace.setText(mUser.getNative());
        tvBirthday.setText(mUser.getBirthday());
        edRelations.setText(mUser.getSocial_relations());
        llAdd.setVisibility(View.GONE);
        tvUpInfo.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.VISIBLE);
    }

    /**
     * 设置性别
     */
    public void setIsPlayGolf(Integer i) {
        // Both null and -1 clear the choice and store -1, and 0 checks the second icon. Any other
        // value, such as 1 or 2, checks the first icon and is stored unchanged.
        if (i == null || i == -1) {
            isPlayGolf = -1;
            ivMale.setImageResource(R.mipmap.order_radio_not);
            ivFemale.setImageResource(R.mipmap.order_radio_not);
        } else if (i == 0) {
            isPlayGolf = i;
            ivMale.setImageResource(R.mipmap.order_radio_not);
            ivFemale.setImageResource(R.mipmap.private_comments_check);
        } else {
            isPlayGolf = i;
            ivMale.setImageResource(R.mipmap.private_comments_check);
            ivFemale.setImageResource(R.mipmap.order_radio_not);
        }
    }

    /**
     * Asks for a phone number using a phone keypad. The dialog closes and the lookup starts only
     * when exactly 11 characters were typed; 10 characters, for example, shows a toast and keeps
     * the dialog open.
     */
    private void addDialog() {
        final ZLBaseDialog mZLDialog = new ZLBaseDialog(mContext);
        mZLDialog.builderEditTipDialog("请输入手机号码");
        mZLDialog.getTitle().getPaint().setFakeBoldText(true);
        final EditText editText = mZLDialog.getEditText();
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        mZLDialog.setTitle("添加联系人");
        mZLDialog.setConfirm("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText().length() == 11) {
                    mZLDialog.dismiss();//释放掉
                    getExistAccount(editText.getText().toString());
                } else {
                    ToastUtils.toast("请输入正确手机号码");
                }
            }
        });
        mZLDialog.show();
    }

    /**
     * 根据手机号码查找联系人
     */
    private void getExistAccount(final String account) {
        // The account is appended to the URL as a query parameter, and the POST carries no
        // parameter map.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/PmsCompanyUser/Exist_account") + "?user_account=" + account;
        NetHelper.reqPost(mContext, url, null, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // A successful check opens the contact dialog with no User attached.
                addContactDialog(mCompanyId, account, null);
            }

            @Override
            public void onError(NetBean error) {
                // Error code 9999 goes straight to queryRegisteUser instead of the dialog. Any
                // other error falls back to HttpCallback's default handling.
                if (error.getRepCode() == 9999) {//未注册，添加联系人-注册-设置法定人
                    queryRegisteUser(account);
                } else {
                    super.onError(error);
                }
            }
        }, true);
    }

    /**
     * 根据手机号码查询用户，设置用详情
     */
    private void queryRegisteUser(String userAccount) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/PmsCompanyUser/Getsystem_register_userDetails");
        // This local map shadows the reqParams field, so this request leaves the shared submission
        // parameters alone.
        Map<String, String> reqParams = new HashMap<String, String>();
        reqParams.put("user_account", userAccount);//用户账号
        reqParams.put("type_id", "1");//注册用户id默认为1
        // When there is no company id, the request sends "0" for user_company_id.
        if (StringUtils.isNotEmpty(mCompanyId)) {
            reqParams.put("user_company_id", mCompanyId);//企业信息id
        } else {
            reqParams.put("user_company_id", "0");//企业信息id
        }
        NetHelper.reqGet(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // There is no onError override here, so failures get the default handling and the
                // form stays as it was.
                User mUser = JSONObject.parseObject(result.getRepData(), User.class);
                setUserData(mUser);//设置法定人信息
            }
        });
    }

    // 添加联系人弹框
    private void addContactDialog(final String mCompanyId, final String mUserAccount, User mUser) {
        // Kept in a field so that reqRegister can dismiss it after a successful registration.
        mZLContactDialog = new ZLBaseDialog(mContext);
        mZLContactDialog.builderBusinessTipDialog(mCompanyId, mUserAccount, mUser, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog passes the entered name as the clicked view's tag, and the tag is
                // cast to String.
                String mName = (String) v.getTag();
                reqRegister(mUserAccount, mName);
            }
        });
        mZLContactDialog.show();
    }

    /**
     * 注册信息
     */
    public void reqRegister(String mUserAccount, String userName) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/system_register_user/Register");
        Map<String, String> reqParams = new HashMap<String, String>();
        reqParams.put("user_account", mUserAccount);//用户账户，电话号码
        reqParams.put("user_name", userName);//用户姓名
        NetHelper.reqPost(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                User mUser = JSONObject.parseObject(result.getRepData(), User.class);
                setUserData(mUser);
                // mZLContactDialog is set only by addContactDialog, so this path expects that
                // dialog to have been opened first.
                mZLContactDialog.dismiss();
            }
        }, true);
    }

    @Override
    public boolean reqPost() {
        // 设置法定责任人信息以及相关联系人信息数据
        if (mBean == null) {
            // With no legal person, the legalPersonObj key is still written, as an empty string.
            reqParams.put("legalPersonObj", "");
        } else {
            // Edited form values overwrite mBean, while the user id and name keep the values from
            // when the person was loaded. The account is read from tvTel rather than from the
            // number typed in the lookup.
            mBean.setPosition(edPosition.getText().toString());
            mBean.setBirthday(tvBirthday.getText().toString());
            mBean.setUserAccount(tvTel.getText().toString());
            mBean.setUserNative(edNativePlace.getText().toString());
            mBean.setHobby(edHobby.getText().toString());
            mBean.setSocialRelations(edRelations.getText().toString());

            // A value of -1 means nothing was chosen, and it is sent as null rather than -1.
            if (isPlayGolf != -1) {
                mBean.setIsPlayGolf(isPlayGolf);
            } else {
                mBean.setIsPlayGolf(null);//性别
            }
            reqParams.put("legalPersonObj", JSONObject.toJSON(mBean));
        }
        // Null rows are skipped. The first row missing a name, or else a phone, stops the loop
        // with a toast and returns false. By that point legalPersonObj is already in reqParams,
        // but contactInfos is not.
        for (ContactInfos c : contactInfos) {
            if (c == null) continue;
            if (StringUtils.isEmpty(c.getContactMan())) {
                ToastUtils.toast("您还有联系人姓名未填写");
                return false;
            }
            if (StringUtils.isEmpty(c.getContactPhone())) {
                ToastUtils.toast("您还有联系人电话未填写");
                return false;
            }
        }
        // The full list, including any rows added through the add link, is serialized only after
        // every row has passed the checks.
        reqParams.put("contactInfos", JSONObject.toJSON(contactInfos));
        return true;
    }

    @Override
    public void upData(EnterpriseItem mItem, boolean flag) {
        // Takes the item's legal person as is, possibly null. A null value hides the detail panel
        // and tv_up_info further down.
        mBean = mItem.getLegalPersonObj();
        // The list is cleared and refilled in place, keeping the instance that bindAdapter passed
        // to the adapter. An item with no contacts still gets one blank row.
        contactInfos.clear();
        List<ContactInfos> contactInfoItems = mItem.getContactInfos();
        if (contactInfoItems != null && contactInfoItems.size() > 0) {
            contactInfos.addAll(contactInfoItems);
        } else {
            contactInfos.add(new ContactInfos());
        }
        mContactInfosAdapter.notifyDataSetChanged();
        // 业务人员页面底部视图以及数据
        if (mBean != null) {
            tvUpInfo.setVisibility(View.VISIBLE);
            llAdd.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            setIsPlayGolf(mBean.getIsPlayGolf());
            tvUserName.setText(mBean.getUserName());
            edPosition.setText(mBean.getPosition());
            tvTel.setText(mBean.getUserAccount());
            tvBirthday.setText(mBean.getBirthday());
            edNativePlace.setText(mBean.getUserNative());
            edHobby.setText(mBean.getHobby());
            edRelations.setText(mBean.getSocialRelations());
        } else {
            tvUpInfo.setVisibility(View.GONE);
            llAdd.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
        }
    }

    // 业务人员页面底部视图以及数据
    public void setEnterpriseItem(EnterpriseItem mItem) {
        // Uses the same panel logic as upData but leaves the contact rows untouched. When the
        // person is null, it also leaves tvUpInfo's visibility unchanged.
        mBean = mItem.getLegalPersonObj();
        if (mBean == null) {
            llContent.setVisibility(View.GONE);
            llAdd.setVisibility(View.VISIBLE);
        } else {
            tvUpInfo.setVisibility(View.VISIBLE);
            llAdd.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            setIsPlayGolf(mBean.getIsPlayGolf());
            tvUserName.setText(mBean.getUserName());
            edPosition.setText(mBean.getPosition());
            tvTel.setText(mBean.getUserAccount());
            tvBirthday.setText(mBean.getBirthday());
            edNativePlace.setText(mBean.getUserNative());
            edHobby.setText(mBean.getHobby());
            edRelations.setText(mBean.getSocialRelations());
        }
    }
}
