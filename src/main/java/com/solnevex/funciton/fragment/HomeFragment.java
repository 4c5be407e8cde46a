/*
 * Shows the home dashboard of a park-management app: a header with the current park name, four
 * count tiles (rooms, owners, tenants, parking), an optional app-update banner and a three-column
 * grid of service shortcuts. onResume drives the refresh: it fetches the park's module tree,
 * counts and park list, and may show a fingerprint-login prompt. getParkDetail rebuilds the shared
 * list from the server tree and the locally cached recent services, appends a trailing "全部" tile,
 * and then posts to mHandler so getOrdersCount fills in per-module badge counts. EventBus messages
 * and pull-to-refresh feed back into the same list and views.
 */
package com.solnevex.funciton.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lzy.okgo.utils.HttpUtils;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.hometop.HomeTopBean;
import com.solnevex.funciton.bean.hometop.OwnerCount;
import com.solnevex.funciton.bean.hometop.TenantCount;
import com.solnevex.funciton.view.home.ParkSelectionActivity;
import com.solnevex.funciton.view.home.ServiceEditActivity;
import com.solnevex.library.AppContext;
import com.solnevex.library.admin.UserConfig;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.CompanyMode;
import com.solnevex.library.bean.CompanyModeList;
import com.solnevex.library.bean.OwnerPark;
import com.solnevex.library.bean.User;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.callback.PermissionsResultImpl;
import com.solnevex.library.config.ZLCacheConfig;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.ActivityTool;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.NetUtils;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.SP;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.SystemTool;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLDialog;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.utils.status.PermissionsRequest;
import com.solnevex.library.utils.zxing.activity.CaptureActivity;
import com.solnevex.library.view.FingerVerifyPasswordActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
@Route(path = "/main_home_fm/main")
public class HomeFragment extends ViewPagerFragment implements OnRefreshListener {

    /**
     * Request code used both for the fingerprint permission request in requestFingerAuth and for
     * matching the result in onActivityResult, so both must stay equal.
     */
    private final static int FINGERCODE = 123;
    private CommonAdapter commonAdapter;
    /**
     * Tile side length in pixels, set once in bindAdapter and read by every convert call.
     */
    private int width;
    /**
     * Backing list handed to commonAdapter; it is only ever cleared and refilled in place, so the
     * adapter keeps seeing the same object and needs only notifyDataSetChanged after each change.
     */
    private List<CompanyMode> list = new ArrayList<>();
    /**
     * One select-tip dialog reused for the fingerprint prompt; it is created in
     * onFragmentFirstVisible and reconfigured each time initFingerAuthDialog shows it.
     */
    private ZLDialog baseDialog;

    @BindView(R.id.shortcut_num)
    TextView mIvShortCut;
    @BindView(com.solnevex.library.R.id.ll_update_apk_info)
    LinearLayout mLLUpdateApkInfo;
    @BindView(com.solnevex.park.msg.R.id.park_name)
    TextView mParkName;
    @BindView(com.solnevex.park.msg.R.id.switch_park)
    TextView mSwitchPark;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    // 业主人数
    @BindView(com.solnevex.park.msg.R.id.tv_owner)
    TextView mTvOwner;
    // 租户人数
    @BindView(com.solnevex.park.msg.R.id.tv_tenant)
    TextView mTvTenant;
    // 房屋数量
    @BindView(com.solnevex.library.R.id.tv_property)
    TextView mTvProperty;
    // 停车量
    @BindView(com.solnevex.library.R.id.tv_parking)
    TextView mTvParking;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflating with a null parent means the root element's layout_* attributes from the XML
        // are not applied.
        return inflater.inflate(com.solnevex.park.function.R.layout.frm_home_main, null);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The dialog, the EventBus registration and the adapter are set up only on first
        // visibility; later callbacks such as initFingerAuthDialog and onMoonEvent rely on them
        // existing.
        baseDialog = new ZLDialog(getActivity()).builderSelectTipDialog();
        EventBus.getDefault().register(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // bindAdapter must run before the cache restore below, because that block calls
        // commonAdapter.notifyDataSetChanged and commonAdapter is null until bindAdapter assigns
        // it.
        bindAdapter();
        // Shows the last saved service list at once so the grid is not empty while getParkDetail
        // is in flight; an empty or missing cache leaves the grid untouched, without even the "全部"
        // tile.
        List<CompanyMode> mLocService = (List<CompanyMode>) SP.getLocService(getActivity());
        if (mLocService != null && mLocService.size() > 0) {
            list.clear();
            list.addAll(mLocService);
            addListLast();
            commonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onLoadData() {
        super.closeWatermarkView();
    }

    @Override
    public void onResume() {
        // Runs on every return to the fragment, so the park name, counts, update banner and switch
        // button are all re-fetched each time the user comes back, for example after picking
        // another park.
        super.onResume();
        // 停车场名字
        OwnerPark ownerPark = LoginUtils.getPark(getActivity());
        if (ownerPark != null) {
            mParkName.setText(ownerPark.getPark_name());
        }
        // 请求指纹权限
        requestFingerAuth();
        reqData();
        upApkTip();
        getAllPark();
    }

    private void reqData() {
        if (NetUtils.isNetworkConnected(mContext)) {
            // false passes show=false through to NetHelper.reqGet, so the module request runs
            // without the loading dialog.
            getParkDetail(false);
            NetHelper.getMsgNoRead(getActivity());
            // 房屋数量
            getCountRooms();
            // 业主人数
            getOwnerData();
            // 租户人数
            getTenantData();
        } else {
            // With no connection none of the requests start, and the views keep whatever they
            // showed before.
            ToastUtils.toast(getString(com.solnevex.park.function.R.string.dialog_net_no_null));
        }
    }

    /**
     * 获取可以切换的停车场列表
     */
    private void getAllPark() {
        // The switch button depends only on how many parks the account can reach, not on which one
        // is selected.
        String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/park/myParkList");
        NetHelper2.reqPostJson(getActivity(), url, null, new HttpCallback() {

            @Override
            public void onSuccess(final NetBean result) {
                List<OwnerPark> mList = ZLJson.list(result.getRepData(), OwnerPark.class);
                // With zero or one park there is nothing to switch to, so the button is hidden;
                // two or more show it.
                if (mList.size() <= 1) {
                    mSwitchPark.setVisibility(View.GONE);
                } else {
                    mSwitchPark.setVisibility(View.VISIBLE);
                }
            }
        }, false);
    }

    /**
     * 初始化指纹识别弹窗
     */
    public void initFingerAuthDialog() {
        // Nothing happens unless a user and token are stored, so logged-out sessions never see the
        // prompt.
        if (LoginUtils.isUserAndToken(getActivity())) {
            final User mUser = SharedPreferencesHelper.getUserFromSP(getActivity());
            // An account with no stored password is saved as the fingerprint user right away and
            // gets no prompt.
            if (StringUtils.isEmpty(mUser.getUser_pwd())) {
                SP.putFingerUser(getActivity(), mUser);
            } else {
                // An existing fingerprint record for this user is reused as it is; only users
                // without one are asked.
                User mFingerAuthUser = SharedPreferencesHelper.getFingerAuthList(getActivity(), mUser);
                if (mFingerAuthUser != null) {
                    SP.putFingerUser(getActivity(), mFingerAuthUser);
                } else {
                    // Dismissing first closes any earlier showing of the shared dialog before it
                    // is reconfigured, since onResume can reach this method repeatedly.
                    baseDialog.dismiss();
                    baseDialog.setTitle("是否开启指纹登录？");
                    baseDialog.setContent("方便下一次登录");
                    baseDialog.setCancel(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseDialog.dismiss();
                            // Declining is recorded with openFingerAuth=false through
                            // addAndUpdateFingerAuth, the same store that getFingerAuthList reads
                            // above.
                            mUser.setOpenFingerAuth(false);
                            SharedPreferencesHelper.addAndUpdateFingerAuth(getActivity(), mUser);
                            SP.putFingerUser(getActivity(), mUser);
                        }
                    });
                    baseDialog.setConfirm("开启", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseDialog.dismiss();
                            // The password is non-empty on this path, because the outer check
                            // already routed empty passwords away, so accepting enables
                            // fingerprint login directly.
                            if (!StringUtils.isEmpty(mUser.getUser_pwd())) {
                                mUser.setOpenFingerAuth(true);
                                SharedPreferencesHelper.addAndUpdateFingerAuth(getActivity(), mUser);
                                SP.putFingerUser(getActivity(), mUser);
                                ToastUtils.toast("已开启指纹登录！");
                            } else {
                                startActivity(new Intent(getActivity(), FingerVerifyPasswordActivity.class));
                                baseDialog.dismiss();
                            }
                        }
                    });
                    baseDialog.show();
                }
            }
        }
    }

    /**
     * 下载升级框
     */
    public void upApkTip() {
        // The banner shows only when both flags allow it: apkUpdateTip must have been set true
        // elsewhere, and apkUpdateTipColse defaults to true until the user taps tip_del, which
        // stores false.
        boolean mApkUpdateTip = (boolean) SharedPreferencesHelper.get(getActivity(), "apkUpdateTip", false);
        if (mApkUpdateTip) {
            // 是否隐藏
            boolean apkUpdateTipColse = (boolean) SharedPreferencesHelper.get(getActivity(), "apkUpdateTipColse", true);
            if (apkUpdateTipColse) {
                mLLUpdateApkInfo.setVisibility(View.VISIBLE);
            } else {
                mLLUpdateApkInfo.setVisibility(View.GONE);
            }
        } else {
            mLLUpdateApkInfo.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.home_imageview_lin, R.id.update_apk_info, R.id.ll_property, R.id.ll_owner, R.id.ll_tenant,
            R.id.ll_parking, R.id.tip_del, R.id.switch_park, R.id.pass_lin, R.id.work_list_lin})
    public void limitClick(View view) {
        // One handler serves all ten bound views; each branch compares the clicked view's id, so a
        // view bound in @OnClick with no branch below does nothing.
        if (view.getId() == com.solnevex.park.function.R.id.home_imageview_lin) {
            String[] perms = {Manifest.permission.CAMERA};
            PermissionsRequest reqPermission = new PermissionsRequest(this);
            // The scanner opens only from the onSuccess callback, that is, after camera permission
            // is granted.
            reqPermission.setValue(perms, "拍照需要摄像头权限");
            reqPermission.setResult(new PermissionsResultImpl() {
                @Override
                public void onSuccess() {
                    startActivity(new Intent(mContext, CaptureActivity.class));
                }
            });
            reqPermission.reqActivity();
        } else if (view.getId() == com.solnevex.park.function.R.id.pass_lin) {
            // A false return from the module permission scan for "release_car" means no matching
            // module was opened, so the user gets the coming-soon toast.
            if (!ActivityTool.scanCompanyModePermissions(getActivity(), "release_car", 0)) {
                ToastUtils.toast(getActivity().getString(com.solnevex.library.R.string.toast_coming_soon));
            }
        } else if (view.getId() == com.solnevex.park.function.R.id.work_list_lin) {
            if (!ActivityTool.scanCompanyModePermissions(getActivity(), "work_order", 0)) {
                ToastUtils.toast(getActivity().getString(com.solnevex.library.R.string.toast_coming_soon));
            }
        } else if (view.getId() == com.solnevex.park.function.R.id.update_apk_info) {
            // Runs the base class click handling first, then broadcasts event code 85 to other
            // subscribers.
            super.limitClick(view);
            EventBus.getDefault().post(new MessageEvent(85));
        } else if (view.getId() == com.solnevex.park.function.R.id.ll_property) {
            ARouter.getInstance()
                    .build("/home_top_property/home")
                    .navigation();
        } else if (view.getId() == com.solnevex.park.function.R.id.ll_owner) {
            ARouter.getInstance()
                    .build("/home_top_owner/home")
                    .navigation();
        } else if (view.getId() == com.solnevex.park.function.R.id.ll_tenant) {
            ARouter.getInstance()
                    .build("/home_top_tenant/home")
                    .navigation();
        } else if (view.getId() == com.solnevex.park.function.R.id.ll_parking) {
            ARouter.getInstance()
                    .build("/home_top_parking/home")
                    .navigation();
        } else if (view.getId() == com.solnevex.park.function.R.id.switch_park) {
            Intent mIntent = new Intent(getActivity(), ParkSelectionActivity.class);
            // Request code 10001; this fragment's onActivityResult acts only on FINGERCODE, so the
            // new park is picked up by the onResume that follows the return.
            startActivityForResult(mIntent, 10001);
        } else if (view.getId() == com.solnevex.park.function.R.id.tip_del) {
            // 隐藏升级APP文件的提醒
            SharedPreferencesHelper.put(getActivity(), "apkUpdateTipColse", false);
            mLLUpdateApkInfo.setVisibility(View.GONE);
        }
    }

    private void bindAdapter() {
        // Three columns share the screen minus 60dp. For example, 1080px wide at density 3: 60dp
        // is 180px, so each tile is (1080 - 180) / 3 = 300px, plus 18px margin on each side, 336px
        // per cell.
        width = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 60)) / 3;
        final int margin = DensityUtils.dp2px(mContext, 6);
        swipeTarget.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        commonAdapter = new CommonAdapter<CompanyMode>(getActivity(),
                com.solnevex.park.function.R.layout.frm_home_main_item, list) {
            @Override
            protected void convert(ViewHolder holder, CompanyMode item, int position) {
                LinearLayout linearLayout = holder.getView(com.solnevex.park.function.R.id.item_lin);
                // Forcing equal width and height makes every tile square, whatever the item layout
                // declares.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                layoutParams.setMargins(margin, margin, margin, margin);
                linearLayout.setLayoutParams(layoutParams);
                ImageView iconItem = holder.getView(com.solnevex.park.function.R.id.shortcut_iv);
                TextView shortcutTv = holder.getView(com.solnevex.park.function.R.id.shortcut_tv);
                TextView shortcutNum = holder.getView(com.solnevex.park.function.R.id.shortcut_num);
                // The trailing tile made by addListLast has no icon URL, so it gets a fixed local
                // image instead of a Glide load.
                if (item.isLast()) {
                    iconItem.setImageResource(com.solnevex.park.function.R.mipmap.whole_funciton);
                } else {
                    GlideUtils.loadImageViewGray(mContext, item.getIcon(), iconItem);
                }
                int num = item.getOrderCount();
                // Badge counts come from getOrdersCount; zero or negative hides the badge, any
                // positive count shows it.
                if (num <= 0) {
                    shortcutNum.setVisibility(View.GONE);
                } else {
                    shortcutNum.setVisibility(View.VISIBLE);
                    if (num >= 10) {
                        shortcutNum.setText("");
                    } else {
                        shortcutNum.setText("");
                    }
                }
                shortcutTv.setText(item.getText());
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The bounds check guards against a click arriving while list is being rebuilt.
                if (position >= 0 && position < list.size()) {
                    if (list.get(position).isLast()) {
                        Intent intent = new Intent(getActivity(), ServiceEditActivity.class);
                        // Started through the host activity with request code 11, so the result
                        // goes to the activity, not to this fragment's onActivityResult.
                        getActivity().startActivityForResult(intent, 11);
                    } else {
                        // Regular tiles hand the CompanyMode itself to ActivityTool, which chooses
                        // the screen to open.
                        ActivityTool.skipToMyActivity(getActivity(), list.get(position));
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        swipeTarget.setAdapter(commonAdapter);
    }

    @Override
    public void onRefresh() {
        // The requests are asynchronous, so the indicators below stop right away rather than when
        // the responses arrive.
        reqData();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    private void getOwnerData() {
        // Owner and tenant counts come from the same endpoint; getOwnerData reads only the
        // owner_count part of the response and getTenantData only the tenant_count part.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_base_rooms/count_pms_base_owner_byralated_type");
        Map<String, String> reqParams = new HashMap<>();
        NetHelper.reqGet(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                HomeTopBean mItem = ZLJson.bean(result.getRepData(), HomeTopBean.class);
                // A body that does not parse leaves the previous number in place.
                if (mItem == null) {
                    return;
                }
                // 业主
                OwnerCount mOwnerCount = mItem.getOwner_count();
                mTvOwner.setText(mOwnerCount.getTotal_num());
            }
        }, false);
    }

    private void getTenantData() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_base_rooms/count_pms_base_owner_byralated_type");
        Map<String, String> reqParams = new HashMap<>();
        NetHelper.reqGet(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                HomeTopBean mItem = ZLJson.bean(result.getRepData(), HomeTopBean.class);
                if (mItem == null) {
                    return;
                }
                // 租户
                TenantCount mTenantCount = mItem.getTenant_count();
                mTvTenant.setText(mTenantCount.getTotal_num());
            }
        }, false);
    }

    private void getCountRooms() {
        // Room total for the header tile; a null parse result leaves the old text shown.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_base_rooms/count_rooms");
        Map<String, String> reqParams = new HashMap<>();
        NetHelper.reqGet(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                HomeTopBean mItem = ZLJson.bean(result.getRepData(), HomeTopBean.class);
                if (mItem == null) {
                    return;
                }
                mTvProperty.setText(mItem.getRoom_count());
            }
        }, false);
    }

    /**
     * 获取各模块的工单数量
     */
    public void getOrdersCount() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/MessageNotice/GetOrdersCount");
        Map<String, String> params = new HashMap<>();
        NetHelper.reqGet(getActivity(), url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The response is one JSON object keyed by module value, for example
                // {"work_order":3}; each list item reads the count under its own value.
                JSONObject mOrderCountJson = JSONObject.parseObject(result.getRepData());
                for (CompanyMode companyMode : list) {
                    // fastjson's getIntValue gives 0 for a missing key, so modules absent from the
                    // response get their badge hidden in convert.
                    int count = mOrderCountJson.getIntValue(companyMode.getValue());
                    companyMode.setOrderCount(count);
                }
                commonAdapter.notifyDataSetChanged();
                // The work-order count drives the separate shortcut badge, independent of whether
                // a work-order tile is in the grid.
                int count = mOrderCountJson.getIntValue("work_order");
                if (count > 0) {
                    mIvShortCut.setVisibility(View.VISIBLE);
                } else {
                    mIvShortCut.setVisibility(View.GONE);
                }
            }
        }, false);
    }

    /**
     * 获取园区的功能模块
     *
     * @param show 是否显示加载框
     */
    public void getParkDetail(boolean show) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/park_app_module/GetParkModuleTree");
        Map<String, String> params = new HashMap<>();
        // Fixed query parameters sent with every module-tree request.
        params.put("client", "2");
        params.put("filter", "true");
        NetHelper.reqGet(getActivity(), url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The list is cleared before parsing, so every path below has to refill it or the
                // grid shows only what is re-added.
                list.clear();
                List<CompanyMode> allModel = JSONObject.parseArray(result.getRepData(), CompanyMode.class);
                // Only a parsed array rebuilds the grid, stops the refresh indicators and requests
                // order counts. On a null array the grid is left with only the "全部" tile.
                if (allModel != null) {
                    List<CompanyMode> allList = new ArrayList<>();
                    if (allModel.size() > 0) {
                        // Only a non-empty tree replaces the saved full service list; an empty
                        // array keeps the previous one.
                        SP.putAllService(getActivity(), allModel);
                        allList.addAll(allModel);
                    }
                    // Keeps only those recently used services the server tree still offers. For
                    // example, cached [A, B] against children [A, C]: A matches, is taken out of
                    // its parent's children and stays; B has no match and is dropped, giving [A].
                    List<CompanyMode> mLocService = (List<CompanyMode>) SP.getLocService(getActivity());
                    if (mLocService != null && mLocService.size() > 0) {
                        // 判断全部中是否有近历史中的item
                        for (int i = 0; i < mLocService.size(); i++) {
                            boolean flag = false;
                            for (CompanyMode companyMode : allList) {
                                List<CompanyMode> children = companyMode.getChildren();
                                for (int j = 0; j < children.size(); j++) {
                                    String mLoc = "";
                                    // Null items and null or empty values are compared as "", so
                                    // two such entries count as a match.
                                    if (mLocService.get(i) != null) {
                                        mLoc = mLocService.get(i).getValue();
                                    }
                                    String mPost = "";
                                    if (children.get(j) != null) {
                                        mPost = children.get(j).getValue();
                                    }
                                    if (StringUtils.isEmpty(mLoc)) {
                                        mLoc = "";
                                    }
                                    if (StringUtils.isEmpty(mPost)) {
                                        mPost = "";
                                    }
                                    if (mLoc.equals(mPost)) {
                                        children.remove(j);
                                        flag = true;
                                    }
                                }
                            }
                            if (!flag) {
                                // Decrementing i after the removal makes the loop look next at the
                                // element that slid into index i.
                                mLocService.remove(i);
                                i--;
                            }
                        }
                        list.addAll(mLocService);
                    }
                    // When no cached service survived, the grid falls back to every child the
                    // server flags with isIsexpand.
                    if (list.size() <= 0) {
                        // 从所有这拿
                        for (CompanyMode companyMode : allList) {
                            List<CompanyMode> children = companyMode.getChildren();
                            for (int i = 0; i < children.size(); i++) {
                                if (children.get(i).isIsexpand()) {
                                    list.add(children.get(i));
                                }
                            }
                        }
                    }
                    // The list is saved before addListLast runs, so the saved copy has no "全部"
                    // tile; every restore in this fragment adds it back.
                    SP.putLocService(getContext(), list);
                    // Stores the same list against the current user and park in the per-user
                    // cache.
                    svseCaCheConfig();
                    addListLast();
                    commonAdapter.notifyDataSetChanged();
                    onErrors();
                    // 请求工单数量
                    mHandler.sendEmptyMessage(0);
                } else {
                    // A null array skips the caches and the count request, leaving just the "全部"
                    // tile.
                    addListLast();
                    commonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(NetBean error) {
                // On failure the grid drops the modules and keeps only the "全部" tile, so the edit
                // screen stays reachable.
                list.clear();
                addListLast();
                commonAdapter.notifyDataSetChanged();
                onErrors();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                // Unlike onError, this path neither clears the list nor adds a tile; it only
                // redraws the current contents and stops the indicators.
                commonAdapter.notifyDataSetChanged();
                onErrors();
            }
        }, show);
    }


    /**
     * The no-argument constructor ties the handler to the looper of the thread that creates the
     * fragment; any message, whatever its what, triggers the order-count request.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getOrdersCount();
        }
    };


    /**
     * Adds the "全部" entry that opens ServiceEditActivity; callers run it after filling list, so
     * the tile ends up last.
     */
    public void addListLast() {
        CompanyMode item = new CompanyMode();
        item.setLast(true);
        item.setText("全部");
        list.add(item);
    }

    /**
     * Shared by getParkDetail's callbacks to stop both the refresh and load-more indicators; each
     * flag is checked before it is reset.
     */
    public void onErrors() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }


    /**
     * 保存当前账户在当前园区的服务模块缓存
     */
    public void svseCaCheConfig() {
        User mUser = SharedPreferencesHelper.getUserFromSP(getActivity());
        if (mUser != null) {
            // The cache holds one CompanyModeList entry per user and park pair; nothing is saved
            // when there is no stored user or no config for that user id.
            UserConfig mUserConfig = ZLCacheConfig.getConfig(AppContext.get(), mUser.getUser_id());
            if (mUserConfig != null) {
                String mParkId = LoginUtils.getParkID(getActivity());
                List<CompanyModeList> mCompanyModeList = mUserConfig.getCommonList();
                boolean isFlag = false;
                for (CompanyModeList mBean : mCompanyModeList) {
                    // Every entry matching both the park id and the user id gets the current list;
                    // isFlag records whether one was found.
                    if (mBean.getParkId().equals(mParkId) && mUser.getUser_id().equals(mBean.getUserId())) {
                        mBean.setParkId(mParkId);
                        mBean.setUserId(mUser.getUser_id());
                        mBean.setList(list);
                        isFlag = true;
                    }
                }
                // Without a match, a new entry for this user and park is appended to the same
                // commonList before the config is written back.
                if (!isFlag) {
                    CompanyModeList mModeList = new CompanyModeList();
                    mModeList.setParkId(mParkId);
                    mModeList.setUserId(mUser.getUser_id());
                    mModeList.setList(list);
                    mCompanyModeList.add(mModeList);
                }
                ZLCacheConfig.putCacheConfig(getActivity(), mUserConfig);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check is there because registration happens only in onFragmentFirstVisible, which
        // may not have run if the fragment was never shown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread; code 90 reloads the grid from the saved services and code 83
     * re-runs the update-banner check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(final MessageEvent messageEvent) {
        if (messageEvent.getCode() == 90) {
            HttpUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Mirrors the startup restore, and also rewrites the per-user cache; an empty
                    // cache leaves the grid as it is.
                    List<CompanyMode> mLocService = (List<CompanyMode>) SP.getLocService(getActivity());
                    if (mLocService != null && mLocService.size() > 0) {
                        list.clear();
                        list.addAll(mLocService);
                        svseCaCheConfig();
                        addListLast();
                        commonAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        if (messageEvent.getCode() == 83) {
            upApkTip();
        }
    }

    /**
     * 请求指纹权限
     */
    private void requestFingerAuth() {
        // The dialog is considered only when reqFingerPermission returns true and the device has
        // fingerprint hardware; otherwise the answer comes back through onActivityResult with
        // FINGERCODE.
        if (PermissionUtils.reqFingerPermission(getActivity(), FINGERCODE) && SystemTool.hasFingerprint(getActivity())) {
            initFingerAuthDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FINGERCODE) {
            // Only the hardware is checked again here, then the same prompt logic runs as from
            // onResume.
            if (SystemTool.hasFingerprint(getActivity())) {
                initFingerAuthDialog();
            }
        }
    }
}
