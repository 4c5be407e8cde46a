/*
 * Shows the contacts of one company, grouped by contact type, in a pull-to-refresh list. The
 * company id comes from the launching intent. getContacts loads the groups into mList, which the
 * outer adapter shares. Each group row builds a nested CompanyContactAdapter for its users. The
 * add button asks for a phone number, then chains getExistAccount, getEnum and addContact, and a
 * confirmed contact dialog triggers a refresh of the list.
 */
package com.solnevex.funciton.view.customerquery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.GropContacts;
import com.solnevex.library.bean.MyContacts;
import com.solnevex.library.bean.PrivateInfo;
import com.solnevex.library.bean.User;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLJson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  联系人
 */

public class CompanyContactActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private View emptyView;
    private CommonAdapter<GropContacts> mCommonAdapter;
    /**
     * Wraps mCommonAdapter and is the adapter actually set on the RecyclerView, so data changes
     * must be announced through it for the empty view to switch on and off.
     */
    private EmptyWrapper mEmptyWrapper;
    private String mCompanyId;

    /**
     * Shared by reference with mCommonAdapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<GropContacts> mList = new ArrayList<>();
    private int currentPage = 1;


    @Override
    public void setRootView() {
        setContentView(R.layout.company_customer_layout);

    }

    @Override
    protected void initData() {
        mTitle.setText("联系人");

        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        // initRecyclerView must run first because initEmptyView wraps the mCommonAdapter it
        // creates; reversed, the wrapper would hold null.
        initRecyclerView();
        initEmptyView();

        // Read before the first request because getContacts sends it as the company filter.
        mCompanyId = getIntent().getStringExtra("company_id");
        getContacts(true);
    }

    /**
     * Posts a JSON query for the company's contact groups. The show flag is passed straight to the
     * request helper: initData passes true and onRefresh passes false.
     */
    private void getContacts(boolean show){
        String url  =SolneVexConfig.getGatewayUrl("/solnevex-system/api/userCompanyContacts/getUsersByContactsType");

        Map<String,Object> reqParams = new HashMap<>();
        reqParams.put("eq_userCompanyId",mCompanyId);
        // The type filter is fixed to "1" for every request.
        reqParams.put("eq_typeId","1");

        NetHelper2.reqPostJson(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                List<GropContacts> gropContacts = ZLJson.list(result.getRepData(),GropContacts.class);
                // Cleared before adding, so a reply with no groups empties the list and lets the
                // wrapper show the "no contacts" view.
                mList.clear();
                if (gropContacts.size()>0){
                    mList.addAll(gropContacts);
                }

                mEmptyWrapper.notifyDataSetChanged();
                // Called on success as well as on both failure paths, so the refresh indicator
                // stops whatever the outcome.
                onDataError();
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                onDataError();
            }
        },show);
    }

    @Override
    @OnClick({R.id.back,R.id.ll_add})
    public void limitClick(View view) {
        super.limitClick(view);

        if (view.getId() == R.id.back){
            finish();

        } else if (view.getId() == R.id.ll_add){

            /**
             * 创建dialog
             */
            ZLBaseDialog mZLDialog = new ZLBaseDialog(this);
            mZLDialog.builderEditTipDialog("请输入手机号码");
            mZLDialog.getTitle().getPaint().setFakeBoldText(true);
            EditText editText = mZLDialog.getEditText();
            // Brings up a phone keypad only; the confirm handler does the length check.
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            mZLDialog.setTitle("添加联系人");
            // Accepts exactly 11 characters of any kind; a 10-character entry shows the toast and
            // leaves the dialog open.
            mZLDialog.setConfirm("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 是否输入了正确格式的手机号
                     */
                    if (editText.getText().length() == 11){
                        mZLDialog.dismiss();
                        getExistAccount(editText.getText().toString());

                    } else {
                        ToastUtils.toast("请输入正确手机号码");
                    }
                }
            });

            mZLDialog.show();
        }
    }

    /**
     * 确认是否注册
     */
    private void getExistAccount(final String account){

        // The account is appended as a query parameter and no body is sent.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/PmsCompanyUser/Exist_account")+
                "?user_account="+account;
        NetHelper.reqPost(this, url, null, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // A success reply goes straight to the type choice with no prefilled contact.
                getEnum(account,null);
            }

            @Override
            public void onError(NetBean error) {
                // Only repCode 9999 triggers the details lookup; any other error falls through to
                // the default error handling.
                if (error.getRepCode() == 9999){
                    String url = SolneVexConfig.getZLParkHttpUrl("/api/PmsCompanyUser/Getsystem_register_userDetails");
                    Map<String,String> reqParams = new HashMap<>();
                    reqParams.put("user_account",account);
                    reqParams.put("type_id","1");
                    reqParams.put("user_company_id",mCompanyId);


                    //获取联系人信息
                    NetHelper.reqGet(CompanyContactActivity.this, url, reqParams, new HttpCallback() {
                        @Override
                        public void onSuccess(NetBean result) {

                            // Scans every group for an existing entry with the same account, so
                            // editing reuses it; if several match, the last one found wins.
                            MyContacts mBean = null;
                            for (GropContacts gropItem : mList) {
                                for (MyContacts mItem:gropItem.getUserList()) {
                                    if (mItem.getUserAccount().equals(account)){
                                        mBean = mItem;
                                    }
                                }
                            }
                            if (mBean == null){
                                mBean = new MyContacts();
                            }
                            // The account, sex and name are taken from the details reply and
                            // override whatever the reused entry held.
                            User mUser = JSONObject.parseObject(result.getRepData(), User.class);
                            mBean.setUserAccount(mUser.getUser_account());
                            mBean.setSex(mUser.getSex());
                            mBean.setUserName(mUser.getUser_name());
                            getEnum(account,mBean);
                        }
                    });
                }else {
                    super.onError(error);
                }
            }
        },true);
    }


    /**
     * 获取联系人类型列表
     */
    private void getEnum(final String account, final MyContacts mBean){
        // Fetches the contact-type enumeration and parses it into MyContacts items, which are
        // handed on as the choices for the contact dialog.
        String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/enum/getEnum");

        Map<String,Object> reqParams = new HashMap<>();
        reqParams.put("type","CompanyContactsTypeEnum");

        NetHelper2.reqPostJson(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {

                List<MyContacts> mItem = ZLJson.list(result.getRepData(),MyContacts.class);
                addContact(mItem,account,mBean);
            }
        },true);
    }


    /**
     * The dialog gets the type list, company id, account and optional prefilled contact. mBean is
     * null when the account check succeeded directly.
     */
    private void addContact(final List<MyContacts> mItem,final String account,final MyContacts mBean){
        final ZLBaseDialog mZLDialog = new ZLBaseDialog(this);
        mZLDialog.builderContactDialog(mItem, mCompanyId,account,mBean,"确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZLDialog.dismiss();

                /**
                 * 刷新当前lsit
                 */
                ToastUtils.toast("操作成功");
                // Reloads the list so the added or changed contact appears.
                onRefresh();
            }
        });

        mZLDialog.show();
    }

    /**
     * Each outer row binds a group title plus a nested vertical list. Every bind creates a fresh
     * layout manager and CompanyContactAdapter for that group's users.
     */
    private void initRecyclerView() {
        mSwipeTarget.setBackgroundResource(R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mCommonAdapter = new CommonAdapter<GropContacts>(this, R.layout.company_contact_grop_item, mList) {
            @Override
            protected void convert(ViewHolder holder, final GropContacts item, int i) {

                holder.setText(R.id.title,item.getContactsTypeName());
                RecyclerView mRvItem = holder.getView(R.id.rv_item);

                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                mRvItem.setLayoutManager(manager);
                CompanyContactAdapter mContactAdapter =
                        new CompanyContactAdapter(mContext, R.layout.company_contact_item,item.getUserList(),item.getContactsTypeCode(),item.getContactsTypeName());
                mRvItem.setAdapter(mContactAdapter);

                mContactAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        Intent m = new Intent(mActivity,UserQueryDetailActivity.class);
                        // Indexes the group's user list with the inner position, so the detail
                        // screen receives that user's id as a string extra.
                        m.putExtra("id",""+item.getUserList().get(position).getUserId());
                        startActivity(m);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        };
        // Pull-to-refresh calls onRefresh on this activity.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    /**
     * Builds a full-size "no related contacts" view and sets the wrapper as the RecyclerView
     * adapter.
     */
    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper(mCommonAdapter);
        emptyView = View.inflate(this, R.layout.no_content_view, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(lp);
        emptyView.setVisibility(View.VISIBLE);
        TextView mEmptyTv = emptyView.findViewById(R.id.empty_tv);
        mEmptyTv.setText("没有相关联系人");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Stops the pull indicator at once; the reload itself runs without the show flag.
        mSwipeToLoadLayout.setRefreshing(false);
        getContacts(false);
    }

    /**
     * Resets each of the refreshing and loading-more states only if it is active.
     */
    public void onDataError() {
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }


    /**
     * Binds one contact row. All rows in one adapter share the type code and type name of their
     * group.
     */
    private class CompanyContactAdapter extends CommonAdapter<MyContacts> {

        private String contactsTypeCode;
        private String contactsTypeName;

        private CompanyContactAdapter(Context context, int layoutId, List<MyContacts> list,String contactsTypeCode,String contactsTypeName) {
            super(context, layoutId, list);
            this.contactsTypeCode = contactsTypeCode;
            this.contactsTypeName = contactsTypeName;
        }

        @Override
        protected void convert(ViewHolder holder, final MyContacts item, int position) {


            String mUserName = item.getUserName();
            holder.setText(R.id.tv_name, mUserName);


            ImageView ivHead = holder.getView(R.id.iv_head);
            TextView tvHead = holder.getView(R.id.tv_head);
            // Avatar priority is company photo, then personal photo, then a text avatar showing
            // the first character of the user name.
            if (!StringUtils.isEmpty(item.getCompanyPhoto())) {
                GlideUtils.loadImageRoundIcon(mContext, item.getCompanyPhoto(), ivHead);
                tvHead.setVisibility(View.GONE);
                ivHead.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isEmpty(item.getPhoto())) {
                GlideUtils.loadImageRoundIcon(mContext, item.getPhoto(), ivHead);
                tvHead.setVisibility(View.GONE);
                ivHead.setVisibility(View.VISIBLE);
            } else {
                if (!StringUtils.isEmpty(mUserName)) {
                    String name = mUserName.substring(0, 1);
                    tvHead.setText(name);
                }
                tvHead.setVisibility(View.VISIBLE);
                ivHead.setVisibility(View.GONE);
            }

            // Codes "1" to "5" each get their own colour; any other code leaves the text colour
            // unchanged.
            switch (contactsTypeCode){
                case "1":
                    holder.setTextColor(R.id.tv_content,Color.parseColor("#e6a23c"));
                    break;

                case "2":
                    holder.setTextColor(R.id.tv_content,Color.parseColor("#67c23a"));
                    break;

                case "3":
                    holder.setTextColor(R.id.tv_content,Color.parseColor("#606266"));
                    break;

                case "4":
                    holder.setTextColor(R.id.tv_content,Color.parseColor("#f56c6c"));
                    break;

                case "5":
                    holder.setTextColor(R.id.tv_content,Color.parseColor("#409eff"));
                    break;
            }

            // A type name longer than one character is shortened to its first character, so a
            // three-character name shows only its first one in brackets. A one-character name is
            // shown as is.
            if (StringUtils.isNotEmpty(contactsTypeName) && contactsTypeName.length() > 1){
                String mContactsName = contactsTypeName.substring(0,1);
                holder.setText(R.id.tv_content,"【 "+mContactsName+" 】");
            } else {
                holder.setText(R.id.tv_content,"【 "+contactsTypeName+" 】");
            }

            holder.setText(R.id.tv_tel, StringUtils.fomatTel(item.getUserAccount()));

            holder.setOnClickListener(R.id.tv_tel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the number requests a call through PermissionUtils, passing a
                    // PrivateInfo built from the account, the company id and a contact label.
                    PermissionUtils.reqTel(mActivity,new PrivateInfo(item.getUserAccount(),mCompanyId,"联系人").buildTel());
                }
            });

        }

    }

}
