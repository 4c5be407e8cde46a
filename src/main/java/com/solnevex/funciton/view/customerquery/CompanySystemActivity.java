/*
 * Lists the administrators of one company in a paged, pull-to-refresh list and lets the user add a
 * new administrator by phone number. getSystemContacts fetches a page and passes the parsed result
 * to onDataSuccess, which replaces mList on page 1 and appends otherwise, while onRefresh,
 * onLoadMore and onDataError keep currentPage within 1 to totalPager. Adding runs as a chain of
 * requests: the "more" button opens an input dialog, an 11-character number goes to
 * getExistAccount, and depending on the reply the code either opens a second dialog through
 * addContactDialog or looks the user up with queryRegisteUser and promotes them with
 * setSetCompanyAdmin. Both paths reload the list with onRefresh once they finish.
 */
package com.solnevex.funciton.view.customerquery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.PrivateInfo;
import com.solnevex.library.bean.SystemContactList;
import com.solnevex.library.bean.SystemContacts;
import com.solnevex.library.bean.User;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.widget.FooterView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanySystemActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.more)
    TextView mMore;


    private CompanyContactAdapter mContactAdapter;
    /**
     * Shared by reference with mContactAdapter; it is cleared and refilled in place, never
     * replaced.
     */
    private List<SystemContacts> mList = new ArrayList<>();

    private int currentPage = 1;
    /**
     * Page count from the last successful response; onLoadMore stops once currentPage would pass
     * it.
     */
    private int totalPager = 1;

    private EmptyWrapper mEmptyWrapper;
    private View emptyView;

    private String mCompanyId;
    /**
     * One input dialog reused for every "add" tap; setSetCompanyAdmin dismisses it after a
     * successful promotion.
     */
    private ZLBaseDialog mZLDialog;

    @Override
    public void setRootView() {
        setContentView(R.layout.company_system_customer_layout);
    }

    @Override
    protected void initData() {
        mTitle.setText("企业管理员");
        mMore.setVisibility(View.VISIBLE);
        mMore.setText("添加");
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        // initRecyclerView must come first because initEmptyView wraps the adapter it creates.
        initRecyclerView();
        initEmptyView();

        // Read before the first request, which sends it as company_id.
        mCompanyId = getIntent().getStringExtra("company_id");
        getSystemContacts(true);

        // Created after the first request is sent, but before any click can reach limitClick,
        // which uses it.
        mZLDialog = new ZLBaseDialog(this);
    }

    private void getSystemContacts(boolean isShow) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/system_register_user/GetCompanyAdmin");
        Map<String, String> params = new HashMap<>();
        // This endpoint names its paging parameters page and page_size, with 20 rows per page and
        // an empty keyword.
        params.put("page", currentPage + "");
        params.put("page_size", "20");
        params.put("company_id", mCompanyId);
        params.put("keyword", "");
        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(final NetBean result) {
                // This local variable shadows the mList field; a null parse result is passed on,
                // and onDataSuccess ignores it.
                SystemContactList mList = JSONObject.parseObject(result.getRepData(), SystemContactList.class);
                onDataSuccess(mList);
            }

            @Override
            public void onError(NetBean result) {
                super.onError(result);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                onDataError();
            }
        }, isShow);
    }


    @OnClick({R.id.back, R.id.more})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.more) {
            // The dialog is built first; the title and edit text below are taken from it
            // afterwards.
            mZLDialog.builderEditTipDialog("请输入手机号码");

            mZLDialog.getTitle().getPaint().setFakeBoldText(true);
            final EditText editText = mZLDialog.getEditText();
            // Brings up the phone keypad for the number.
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            mZLDialog.setTitle("添加企业管理员");
            mZLDialog.setConfirm("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the length is checked, so any 11 characters go on to the lookup;
                    // anything else shows a toast and leaves the dialog open.
                    if (editText.getText().length() == 11) {
                        //先判断是否注册
                        getExistAccount(editText.getText().toString());
                    } else {
                        ToastUtils.toast("请输入正确手机号码");
                    }

                }
            });
            mZLDialog.show();
        }
    }

    private void getExistAccount(final String account) {
        // The account is added to the URL as a query string and the POST body is null.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/PmsCompanyUser/Exist_account") + "?user_account=" + account;
        NetHelper.reqPost(this, url, null, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // On success the input dialog closes and a second dialog opens for the account,
                // with no user object.
                addContactDialog(account, null);
                mZLDialog.dismiss();
            }

            @Override
            public void onError(NetBean result) {
                // Reply code 9999 sends the account on to the user lookup, leaving the input
                // dialog open until the promotion succeeds; any other error gets the default
                // handling.
                if (result.getRepCode() == 9999) {
                    queryRegisteUser(account);
                } else {
                    super.onError(result);
                }
            }
        }, true);
    }

    private void queryRegisteUser(String userAccount) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/PmsCompanyUser/Getsystem_register_userDetails");
        Map<String, String> params = new HashMap<>();
        params.put("user_account", userAccount);
        // type_id is fixed at "1" and the company id is sent as user_company_id; this call uses
        // the overload without the dialog flag.
        params.put("type_id", "1");
        params.put("user_company_id", mCompanyId);
        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                User mUser = JSONObject.parseObject(result.getRepData(), User.class);
                // The parsed user goes straight on to the promotion request.
                setSetCompanyAdmin(mUser);
            }
        });
    }

    private void setSetCompanyAdmin(final User mUser) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/system_register_user/SetCompanyAdmin");
        Map<String, String> params = new HashMap<>();
        // Promotes the looked-up user by id and name for this company.
        params.put("user_id", mUser.getUser_id());
        params.put("user_name", mUser.getUser_name());
        params.put("company_id", mCompanyId);
        NetHelper.reqPost(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // On success the server's message is shown, the input dialog closes and the list
                // reloads from page 1.
                ToastUtils.toast(result.getRepMsg());
                mZLDialog.dismiss();
                onRefresh();
            }
        }, true);
    }

    private void addContactDialog(final String mUserAccount, User mUser) {
        // A fresh local dialog that shadows the field, so dismissing it leaves the reused input
        // dialog alone.
        final ZLBaseDialog mZLDialog = new ZLBaseDialog(this);
        mZLDialog.builderCompanySystemTipDialog(mCompanyId, mUserAccount, mUser, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mZLDialog.dismiss();
                // Its confirm action reloads the list from page 1.
                onRefresh();
            }
        });
        mZLDialog.show();
    }

    /**
     * Unlike the staff list, no row click listener is set, so only the phone number reacts to
     * taps.
     */
    private void initRecyclerView() {
        mSwipeTarget.setBackgroundResource(R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mContactAdapter = new CompanyContactAdapter(this, R.layout.company_contact_item, mList);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void initEmptyView() {
        // The RecyclerView gets this wrapper, which shows emptyView while the adapter has no rows.
        mEmptyWrapper = new EmptyWrapper(mContactAdapter);
        emptyView = View.inflate(this, R.layout.no_content_view, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        emptyView.setVisibility(View.VISIBLE);
        TextView tipTv = (TextView) emptyView.findViewById(R.id.empty_tv);
        tipTv.setText("暂无相关数据");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

    /**
     * A null result is ignored, so the indicators stay as they were. An empty page leaves mList as
     * it is, and the footer is never marked as ended here.
     */
    public void onDataSuccess(SystemContactList mContactList) {
        if (mContactList != null) {
            totalPager = mContactList.getPageCount();

            List<SystemContacts> items = mContactList.getItems();
            // Page 1 replaces the rows so a refresh does not duplicate them.
            if (currentPage == 1) {
                mList.clear();
            }
            if (items != null && items.size() > 0) {
                mList.addAll(items);
            }
            mEmptyWrapper.notifyDataSetChanged();
            if (mSwipeToLoadLayout.isRefreshing()) {
                mSwipeToLoadLayout.setRefreshing(false);
            }
            if (mSwipeToLoadLayout.isLoadingMore()) {
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    public void onDataError() {
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        // The page is rolled back only when a load-more was in progress, so a failed refresh stays
        // on page 1.
        if (mSwipeToLoadLayout.isLoadingMore()) {
            // The page that failed is requested again by the next load-more.
            if (currentPage > 1) {
                currentPage--;
            }
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // The indicator is cleared at once rather than when the response arrives.
        mSwipeToLoadLayout.setRefreshing(false);
        getSystemContacts(false);
    }

    @Override
    public void onLoadMore() {
        // Increments, then checks the cap: with totalPager 2 and currentPage 2 the increment gives
        // 3, so currentPage goes back to 2 and the footer shows the end.
        currentPage += 1;
        if (currentPage <= totalPager) {
            getSystemContacts(false);
        } else {
            currentPage = totalPager;
            mSwipeToLoadLayout.setLoadingMore(false);
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    private class CompanyContactAdapter extends CommonAdapter<SystemContacts> {
        private CompanyContactAdapter(Context context, int layoutId, List<SystemContacts> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final SystemContacts item, int position) {
            // The avatar uses the company photo if there is one, then the personal photo, and
            // otherwise a text badge with the name's first character; with an empty name the badge
            // text is not set.
            String mUserName = item.getUser_name();
            holder.setText(R.id.tv_name, mUserName);
            ImageView ivHead = (ImageView) holder.getView(R.id.iv_head);
            TextView tvHead = (TextView) holder.getView(R.id.tv_head);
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
            // Every row carries the same fixed role label, since this list holds only company
            // administrators.
            holder.setText(R.id.tv_content, "企业管理员");
            holder.setText(R.id.tv_tel, StringUtils.fomatTel(item.getUser_account()));
            holder.setOnClickListener(R.id.tv_tel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The call request carries the account, the company id and the administrator
                    // label.
                    PermissionUtils.reqTel(mActivity, new PrivateInfo(item.getUser_account(),
                            mCompanyId, "企业管理员").buildTel());
                }
            });
        }
    }
}
