/*
 * Presents a bottom-sheet dialog for choosing a patrol location from a two-level tree fetched from
 * the server. The first tab lists top-level locations and the second lists the children of the one
 * picked. getLocationTree fills mParentList, and picking a parent copies its children into
 * mChildList. mShowList is the single list the adapter draws, so every tab switch clears and
 * refills it and then notifies the adapter. mTabIndex, set through setLineView, decides whether a
 * row tap descends a level or finishes the choice by handing the child's id and text to the
 * CloseCallBack, and a 10000 result from the add-device screen reloads the tree.
 */
package com.solnevex.funciton.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.view.worklist.PatrolDeviceAdrActivity;
import com.solnevex.library.base.BaseDialogFragment;
import com.solnevex.library.bean.CompanyMode;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡更 地址树 关联设备
 */


public class PatrolAdrDialogFragment extends BaseDialogFragment {


    @BindView(R.id.tv_province)
    TextView mTvProvince;
    @BindView(R.id.line_tv_province)
    View mLineTvProvince;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.line_tv_city)
    View mLineTvCity;
    @BindView(R.id.ll_city)
    RelativeLayout mLlCity;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.add_device_addr)
    LinearLayout mLlAdd;
    /**
     * Created in initRv and bound to mShowList, so it must exist before initWidget or any network
     * response uses it.
     */
    private AddressAdapter mAdapter;

    /**
     * mParentList holds the fetched top-level nodes, mChildList holds the children of the chosen
     * parent, and mShowList holds the rows currently drawn; the adapter keeps mShowList itself, so
     * all three are refilled in place rather than replaced.
     */
    private volatile List<CompanyMode> mParentList = new ArrayList<>();
    private volatile List<CompanyMode> mChildList = new ArrayList<>();
    private volatile List<CompanyMode> mShowList = new ArrayList<>();
    /**
     * Id of the chosen top-level node, sent as parent_id when adding a device; reopening the first
     * tab resets it to an empty string.
     */
    private String mParentId;
    /**
     * Row positions last chosen on each tab, used to scroll back to them when that tab is
     * reopened.
     */
    private int mParentIndex;
    private int mChildIndex;
    /**
     * 0 while top-level nodes are shown, 1 while children are shown; it may be preset from the
     * bundle.
     */
    private int mTabIndex = 0;
    /**
     * Id of the currently selected child; empty or "0" means none, and the adapter highlights the
     * row whose id matches it.
     */
    private String mId;

    public static PatrolAdrDialogFragment getInstance() {
        return new PatrolAdrDialogFragment();
    }


    public PatrolAdrDialogFragment() {

    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Both keys are optional: a missing tabIndex reads as 0 and a missing id as null.
        if (bundle != null) {
            mTabIndex = bundle.getInt("tabIndex");
            mId = bundle.getString("id");
        }
    }


    @Override
    protected Dialog setDialogView(Bundle bundle) {
        Dialog menuDialog = null;
        // Without an attached activity no dialog is built and null is returned.
        if (mActivity != null) {
            LinearLayout menuView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.frm_select_address, null);
            menuDialog = new Dialog(mActivity, R.style.ActionSheetDialogStyle);
            menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            menuDialog.setContentView(menuView);
            menuDialog.setCanceledOnTouchOutside(false);
            Window dialogWindow = menuDialog.getWindow();
            dialogWindow.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            int screenHeight = mActivity.getWindowManager().getDefaultDisplay().getHeight();
            // The sheet takes three quarters of the screen height; for example, 1920 px gives 1920
            // - 480 = 1440 px.
            lp.height = screenHeight - screenHeight / 4;
            dialogWindow.setAttributes(lp);
        }

        return menuDialog;
    }


    @OnClick({R.id.close, R.id.ll_city, R.id.ll_province, R.id.add_device_addr})
    @Override
    public void limitClick(View view) {
        switch (view.getId()) {
            // The close button runs the base click handling before dismissing.
            case R.id.close:
                super.limitClick(view);
                dismiss();
                break;
            // Returning to the first tab shows the stored parents again and clears mParentId, so
            // the add-device screen gets no parent until one is picked again.
            case R.id.ll_province:
                setLineView(0);
                mShowList.clear();
                mShowList.addAll(mParentList);
                mSwipeTarget.scrollToPosition(mParentIndex);
                mAdapter.notifyDataSetChanged();
                mParentId = "";
                break;
            // Reopens the child tab from mChildList, which still holds the children of the last
            // parent chosen.
            case R.id.ll_city:
                setLineView(1);
                mShowList.clear();
                mShowList.addAll(mChildList);
                mSwipeTarget.scrollToPosition(mChildIndex);
                mAdapter.notifyDataSetChanged();
                break;
            // Request code 10000 is matched in onActivityResult to decide whether to reload.
            case R.id.add_device_addr:
                Intent intent = new Intent(mContext, PatrolDeviceAdrActivity.class);
                intent.putExtra("parent_id", mParentId);
                startActivityForResult(intent, 10000);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // initRv must run before the request, because the response handler notifies mAdapter.
        initRv();
        getLocationTree();
    }

    @Override
    protected void initWidget() {
        // On the first tab a tap descends one level. On the second tab a tap picks the child,
        // unless its value is non-empty, which marks it as already bound to a device and only
        // shows a toast.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CompanyMode companyMode = mShowList.get(position);
                if (mTabIndex == 0) {
                    mParentId = companyMode.getId();
                    mParentIndex = position;
                    mTvProvince.setText(companyMode.getText());
                    notifyData(companyMode);
                } else if (mTabIndex == 1) {
                    if (StringUtils.isNotEmpty(companyMode.getValue())) {
                        ToastUtils.toast("该地点已绑定设备");
                    } else {
                        mChildIndex = position;
                        mTvCity.setText(companyMode.getText());
                        // The dialog is dismissed before the callback receives the child's id, its
                        // text and the tab index, which is 1 on this branch.
                        dismiss();
                        if (mCloseCallBack != null) {
                            mCloseCallBack.onSuccess(companyMode.getId(), companyMode.getText(), mTabIndex);
                        }
                    }


                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Only a node with a non-null children list moves the dialog on: mTabIndex is incremented, so
     * 0 becomes 1. With null children the tap still sets the parent label and id but stays on the
     * first tab.
     */
    private void notifyData(CompanyMode companyMode) {
        if (companyMode != null) {
            List<CompanyMode> companyModes = companyMode.getChildren();
            if (companyModes != null) {
                mLlCity.setVisibility(View.VISIBLE);
                mTabIndex += 1;
                setLineView(mTabIndex);
                mTvCity.setText("请选择");
                mChildList.clear();
                mShowList.clear();
                mChildList.addAll(companyModes);
                mShowList.addAll(companyModes);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initRv() {
        // Each tab label may take a third of the screen width less 30 dp; for example, 1080 px
        // minus 90 px (30 dp at 3x density) gives 990 / 3 = 330 px.
        int width = DensityUtils.getScreenWidth(mActivity) - DensityUtils.dp2px(mActivity, 30);
        mTvProvince.setMaxWidth(width / 3);
        mTvCity.setMaxWidth(width / 3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mSwipeTarget.setLayoutManager(layoutManager);
        mAdapter = new AddressAdapter(mActivity, R.layout.address_select_item, mShowList);
        mSwipeTarget.setAdapter(mAdapter);

    }

    /**
     * Stores index as the current tab and underlines only that tab; any index other than 0 or 1
     * hides both underlines.
     */
    public void setLineView(int index) {
        mTabIndex = index;
        mLineTvProvince.setVisibility(View.INVISIBLE);
        mLineTvCity.setVisibility(View.INVISIBLE);

        switch (index) {

            case 0:
                mLineTvProvince.setVisibility(View.VISIBLE);
                break;
            case 1:
                mLineTvCity.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Requests the location tree with device data and rebuilds the lists from the response's
     * repData; if parsing yields null, every list stays as it was.
     */
    private void getLocationTree() {
        Map<String, String> map = new HashMap<>();
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_patrol/GetLocationTree");
        map.put("with_device", "true");
        NetHelper.reqGet(mContext, url, map, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                List<CompanyMode> list = JSONObject.parseArray(result.getRepData(), CompanyMode.class);
                if (list != null) {
                    mParentList.clear();
                    mParentList.addAll(list);
                    // With no preselected id, the first tab shows all parents.
                    if (StringUtils.isEmpty(mId)
                            || "0".equals(mId)) {
                        setLineView(0);
                        mShowList.clear();
                        mShowList.addAll(list);
                        mAdapter.notifyDataSetChanged();

                    } else {
                        // Otherwise the tree is searched for the child whose id equals mId. Its
                        // parent's children fill the second tab and both labels are set, and the
                        // labelled break stops at the first match. If nothing matches, the second
                        // tab is underlined but the shown list keeps its earlier rows.
                        setLineView(1);
                        a:
                        for (CompanyMode companyMode : list) {
                            for (CompanyMode companyMode1 : companyMode.getChildren()) {

                                if (mId.equals(companyMode1.getId())) {
                                    mShowList.clear();
                                    mChildList.clear();
                                    mChildList.addAll(companyMode.getChildren());
                                    mShowList.addAll(companyMode.getChildren());
                                    mAdapter.notifyDataSetChanged();
                                    mParentId = companyMode.getId();
                                    mTvProvince.setText(companyMode.getText());
                                    mTvCity.setText(companyMode1.getText());
                                    mLlCity.setVisibility(View.VISIBLE);
                                    setLineView(1);
                                    break a;
                                }

                            }
                        }
                    }
                }


            }
        });
    }

    /**
     * Hides the add-device row so the dialog offers selection only.
     */
    public void setHideAdd() {
        mLlAdd.setVisibility(View.GONE);
    }

    /**
     * Each row is first reset to the unselected look because recycled holders keep earlier state.
     * The row whose id equals mId is then marked, and a row with a non-empty value gets a bound
     * suffix.
     */
    private class AddressAdapter extends CommonAdapter<CompanyMode> {
        private AddressAdapter(Context context, int layoutId, List<CompanyMode> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, CompanyMode companyMode, int position) {
            holder.setVisible(R.id.iv_select, false);
            holder.setTextColorRes(R.id.text, R.color.violet_fm_1);

            if (StringUtils.isNotEmpty(mId)) {
                if (mId.equals(companyMode.getId())) {
                    holder.setVisible(R.id.iv_select, true);
                    holder.setTextColorRes(R.id.text, R.color.red_3);
                }
            }

            if (StringUtils.isNotEmpty(companyMode.getValue())) {
                holder.setText(R.id.text, companyMode.getText() + "(已绑定)");
            } else {
                holder.setText(R.id.text, companyMode.getText());
            }

        }

    }

    /**
     * Receives the chosen child; when it is null, a choice only dismisses the dialog.
     */
    private CloseCallBack mCloseCallBack;

    public void setCloseCallBack(CloseCallBack closeCallBack) {
        mCloseCallBack = closeCallBack;
    }

    /**
     * Reloads the tree only when request 10000 comes back with result code 10000; other results
     * leave the lists as they are.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000) {
            if (resultCode == 10000) {
                getLocationTree();
            }
        }
    }

    /**
     * id and name are the chosen node's id and text; tabIndex is the tab it was picked on.
     */
    public interface CloseCallBack {
        void onSuccess(String id, String name, int tabIndex);

    }

}
