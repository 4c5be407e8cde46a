/*
 * Shows one asset repair work order and lets the user move it through its states. initData reads
 * the order id and instType from the Intent, sets up the image grid and the asset list, then
 * getData fetches the order; its callback fills the shared fields item, mUrls and assetsIds, and
 * init() decides which controls are visible for the current state. Child screens return the chosen
 * handler or the edited asset list through onActivityResult. Submit and refuse both end in
 * update(), which posts the new state, broadcasts a MessageEvent and closes the screen.
 */
package com.solnevex.funciton.view.assets;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.assets.AssetsRecordResp;
import com.solnevex.funciton.bean.assets.ParkWorkOrderResp;
import com.solnevex.funciton.callback.OnItemClickCallBack;
import com.solnevex.library.adapter.PushImageAdapter;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.PushImage;
import com.solnevex.library.bean.User;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.PicController;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLDialog;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.date.dialog.TimeDialog;
import com.solnevex.library.widget.date.dialog.TimeEnum;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/assets_work_list_detail/main")
public class AssetsWorkListDetailActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_pic_user)
    ImageView ivPicUser;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_work_state)
    ImageView ivWorkState;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.tv_repair_result)
    TextView tvRepairResult;
    @BindView(R.id.tv_repair_date)
    TextView tvRepairDate;
    @BindView(R.id.tv_repair_user)
    TextView tvRepairUser;
    @BindView(R.id.tv_pic_user)
    TextView tvPicUser;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.ll_repair_result)
    LinearLayout llRepairResult;
    @BindView(R.id.title)
    TextView mTitle;

    /**
     * Work order parsed from the server response; it stays null until getData's callback runs, and
     * the click handlers and update() read it after that.
     */
    private ParkWorkOrderResp item;
    /**
     * Order id taken from the "id" Intent extra; it is sent as "id" by both getData and update.
     */
    private String orderId;
    /**
     * Handler chosen for the order, either rebuilt from the order's picUserId in init() or
     * returned by the picker; update() reads it when moving to state 2.
     */
    private User picUser;
    /**
     * Read from the "instType" extra with default 0; values 1 and 2 make init() hide the submit
     * and refuse actions, and value 2 also makes the repair result row open the view-only detail
     * screen.
     */
    private int instType;
    private TimeDialog timeDialog;
    private PushImageAdapter pushImageAdapter;
    private CommonAdapter<AssetsRecordResp> commonAdapter;
    /**
     * Backing list shared with pushImageAdapter, so init() changes it in place and then notifies
     * the adapter.
     */
    private List<PushImage> mUrls = new ArrayList<>();
    /**
     * Backing list shared with commonAdapter; it is replaced by init() and by results from the
     * repair screens, and its ids are sent by update().
     */
    private List<AssetsRecordResp> assetsIds = new ArrayList<>();
    /**
     * Copy of item.getState() made in init(); the submit check uses it, and showSubmitDialog sends
     * state+1, so a value of 1 becomes 2.
     */
    private int state;
    @Override
    public void setRootView() {
        setContentView(R.layout.assets_work_list_detail);
    }

    @Override
    protected void initData() {
        mTitle.setText("工单详情");
        // The watermark stays INVISIBLE until init() makes it visible, so it only appears once
        // order data has loaded.
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(drawable);
        viewWaterMark.setVisibility(View.INVISIBLE);
        orderId = getIntent().getStringExtra("id");
        instType = getIntent().getIntExtra("instType",0);
        // Both adapters must exist before getData starts, because the response callback fills
        // their lists and notifies them.
        initAddPics();
        iniAdapter();
        getData();
    }

    @Override
    @OnClick({R.id.back, R.id.ll_work_process, R.id.ll_refuse, R.id.ll_submit, R.id.ll_repair_result, 2131755498})
    public void limitClick(View view) {
        // Every branch after back reads views or the item loaded by getData.
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.ll_work_process) {
            Intent intent = new Intent(AssetsWorkListDetailActivity.this, AssetsWorkProcessActivity.class);
            intent.putExtra("id", item.getWorkId());
            startActivity(intent);

        } else if (view.getId() == R.id.ll_refuse) {
            showRefuseDialog();

        } else if (view.getId() == R.id.ll_submit) {
            // State 1 needs a chosen handler and state 2 needs some repair result text. That text
            // is only non-empty when setTvRepairResultData found at least one asset with a nonzero
            // repairState.
            if (state==1&&StringUtils.isEmpty(tvPicUser.getText().toString())){
                ToastUtils.toast("请选择处理人");
                return;
            }
            if (state==2&&StringUtils.isEmpty(tvRepairResult.getText().toString())){
                ToastUtils.toast("请选择维修结果");
                return;
            }

            showSubmitDialog();

        } else if (view.getId() == R.id.ll_repair_result) {
            // Accepted or completed orders (states 3 and 10), and instType 2, open the view-only
            // detail screen. Other cases open the editable result screen, which also gets the
            // whole order. Both use request code 10000, which onActivityResult handles when the
            // result code is 3.
            if (item.getState() == 3 || item.getState() == 10 ||instType==2) {
                Intent mIntent = new Intent(this, AssetsWorkRepairDetailActivity.class);
                mIntent.putExtra("list", (Serializable) assetsIds);
                startActivityForResult(mIntent,10000);
            } else {
                Intent mIntent = new Intent(this, AssetsWorkRepairResultActivity.class);
                mIntent.putExtra("list", (Serializable) assetsIds);
                mIntent.putExtra("item", item);
                startActivityForResult(mIntent,10000);
            }
        }
    }

    /**
     * 初始化图片列表
     */
    private void initAddPics() {
        // Sets up the three-column picture grid over mUrls.
        new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setMargins(0, 20, 0, 0);
        rvImg.setLayoutManager(new GridLayoutManager(this, 3));
        rvImg.setItemAnimator(new DefaultItemAnimator());
        pushImageAdapter = new PushImageAdapter(this, R.layout.item_push_img, mUrls, true);
        // The value 6 is stored in the adapter, and the add-tile click later reads it back through
        // getSelectCount for the image request.
        pushImageAdapter.selectCount(6);
        pushImageAdapter.setOnItemClickListener(new OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

                final PushImage p = mUrls.get(position);
                // A tile of the adapter's add type asks for image permission or selection. Any
                // other tile opens the picture viewer on every image in the adapter, starting at
                // the tapped position.
                if (pushImageAdapter.isAdd(p.getType())) {
                    PermissionUtils.requestImage(mActivity, pushImageAdapter.getSelectCount());
                } else {
                    PicController pic = new PicController(mActivity);
                    /**
                     * 填入数据
                     */
                    pic.addViewAndPushImageImageUrls(rvImg, pushImageAdapter.getDataAll());
                    pic.setPosition(position);
                    pic.start();
                }
            }
        });
        rvImg.setAdapter(pushImageAdapter);
    }

    private void iniAdapter() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
        // Each row shows one asset. The expanded state is kept on the AssetsRecordResp itself
        // through isClick, so it survives rebinding and list refreshes that keep the same objects.
        commonAdapter = new CommonAdapter<AssetsRecordResp>(this, R.layout.assets_work_list_detail_item, assetsIds) {
            @Override
            protected void convert(ViewHolder holder, AssetsRecordResp item, int i) {
                holder.setText(R.id._tv_title, item.getAssetsName());
                holder.setText(R.id.tv_number, item.getAssetsNumber());
                // The type name is only set when the asset has a type object, which avoids
                // dereferencing null.
                if (item.getAssetsType() != null) {
                    holder.setText(R.id.tv_class_name, item.getAssetsType().getTypeName());
                }
                holder.setText(R.id.tv_unit, item.getPropertyUnitName());
                holder.setText(R.id.tv_start_time, DateUtil.format(item.getEnableTime(), DateUtil.PATTERN_Y));
                holder.setText(R.id.tv_pic_user, item.getPicUserName());
                ImageView ivNext = holder.getView(R.id.iv_next);
                LinearLayout llContent = holder.getView(R.id.ll_content);
                // An expanded row shows the detail block and the top_next arrow; a collapsed row
                // hides the block with GONE so it takes no space.
                if (item.isClick()) {
                    ivNext.setImageResource(R.mipmap.top_next);
                    llContent.setVisibility(View.VISIBLE);
                } else {
                    ivNext.setImageResource(R.mipmap.next);
                    llContent.setVisibility(View.GONE);
                }
            }
        };
        commonAdapter.setOnItemClickListener(new OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Tapping a row flips its isClick flag and rebinds the whole list, so only that
                // row changes between expanded and collapsed.
                AssetsRecordResp item = assetsIds.get(position);
                if (item.isClick()) {
                    item.setClick(false);
                } else {
                    item.setClick(true);
                }
                commonAdapter.notifyDataSetChanged();
            }
        });
        swipeTarget.setAdapter(commonAdapter);
    }

    private void initDialog() {
        // The date picker is bound to tvRepairDate and its end time is set to now, so no future
        // repair date can be picked. init() calls this, so a new picker is made each time the
        // order loads.
        timeDialog = new TimeDialog(this, TimeEnum.TIME_ENUM_YMD).init(tvRepairDate);
        timeDialog.setEndTime(new Date());
    }

    public void showRefuseDialog() {
        final ZLBaseDialog zlDialog = new ZLBaseDialog(this).builderEditTipDialog("请输入原因");
        zlDialog.setTitle("退回原因");
        zlDialog.setConfirm("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason must be non-empty and at most 50 characters. Only then is the dialog
                // dismissed and state 11 posted with the reason as refuseRemarks. Otherwise a
                // toast is shown and the dialog stays open.
                String reason = zlDialog.getEditText().getText().toString();
                if (reason != null && !"".equals(reason)) {
                    if (reason.length() > 50) {
                        ToastUtils.toast("原因不能超过 50 个字");
                        return;
                    }
                    zlDialog.dismiss();
                    update(11,reason);
                } else {
                    ToastUtils.toast("内容不能为空");

                }
            }
        });
        zlDialog.show();

    }

    /**
     * 提交dialog
     */
    public void showSubmitDialog() {
        final ZLDialog zlDialog = new ZLDialog(this);
        zlDialog.builderSelectTipDialog();
        zlDialog.setTitle("确定提交？");
        zlDialog.setConfirm("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zlDialog.dismiss();
                // The button text stands for state 3, because init() only sets "验收通过" there, so
                // acceptance jumps straight to state 10. Otherwise the next state is state+1, for
                // example 1 to 2 or 2 to 3.
                if (tvSubmit.getText().toString().equals("验收通过")) {
                    update(10, "");
                } else {
                    update(state+1, "");
                }
            }
        });
        zlDialog.show();

    }

    private void getData() {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkWorkOrder/getParkWorkOrderModel");
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        // The final argument is passed as true, the same as in update(). On success the repData
        // payload is parsed into item and the whole screen is rebuilt from it.
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                item = ZLJson.bean(result.getRepData(), ParkWorkOrderResp.class);
                init();

            }
        }, true);
    }

    private void init() {
        if (item != null) {
            // Rebuilds picUser from the order only when a handler id exists, so an order without a
            // handler keeps any earlier value.
            if (StringUtils.isNotEmpty(item.getPicUserId())) {
                picUser = new User();
                picUser.setUser_id(item.getPicUserId());
                picUser.setUser_name(item.getPicUserName());
            }
            viewWaterMark.setVisibility(View.VISIBLE);
            // Both lists are cleared before refilling, so loading again does not duplicate images
            // or assets. Each comma-separated document becomes a PushImage of type 1.
            mUrls.clear();
            assetsIds.clear();
            List<String> strings = StringUtils.splitByComma(item.getWorkOrderDoc());
            for (String s : strings) {
                mUrls.add(new PushImage(1, s));
            }
            pushImageAdapter.notifyDataSetChanged();
            // The repair summary is built after assetsIds is refilled, because it is derived from
            // that list.
            if (item.getAssetsWorkResps().size() > 0) {
                assetsIds.addAll(item.getAssetsWorkResps());
            }
            setTvRepairResultData();
            initDialog();
            state = item.getState();
            commonAdapter.notifyDataSetChanged();
            tvNumber.setText("维修单号: " + item.getName());
            tvContent.setText(item.getContent());
            tvRepairDate.setText(DateUtil.format(item.getRepairTime(), DateUtil.PATTERN_Y));
            tvPrice.setText(item.getRepairPrice());
            tvRepairUser.setText(item.getRepairUserName());
            tvPicUser.setText(item.getPicUserName());
            // The defaults set here are what a state missing from the switch below keeps: submit
            // labelled "提交", result row and handler arrow hidden, process and submit shown, refuse
            // hidden.
            tvSubmit.setText("提交");
            llRepairResult.setVisibility(View.GONE);
            ivPicUser.setVisibility(View.GONE);
            findViewById(R.id.ll_work_process).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_submit).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_refuse).setVisibility(View.GONE);



            switch (item.getState()) {
                // State 1 lets the user pick a handler only when instType is neither 1 nor 2. The
                // picker uses request code 2, which onActivityResult matches.
                case 1:
                    ivWorkState.setImageResource(R.mipmap.assets_work_report_for_repair);
                    tvSubmit.setText("提交");
                    ivPicUser.setVisibility(View.VISIBLE);
                    if (instType ==1 || instType ==2){
                        ivPicUser.setVisibility(View.GONE);
                    }else {
                        findViewById(R.id.ll_pic_user).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //选择处理人
                                Intent intent = new Intent(mActivity,AssetsWorkPickUpPeopleActivity.class);
                                startActivityForResult(intent,2);
                            }
                        });
                    }
                    break;
                // State 2 shows the repair result row, where the asset repair results are entered
                // before submitting.
                case 2:
                    ivWorkState.setImageResource(R.mipmap.assets_work_under_repair);
                    ivPicUser.setVisibility(View.GONE);
                    tvSubmit.setText("提交");
                    llRepairResult.setVisibility(View.VISIBLE);
                    break;
                // State 3 is acceptance: refuse becomes visible and the submit label changes to
                // "验收通过", which showSubmitDialog checks to send state 10.
                case 3:
                    ivWorkState.setImageResource(R.mipmap.assets_work_under_acceptance);
                    tvRepairResult.setHint("查看");
                    findViewById(R.id.ll_refuse).setVisibility(View.VISIBLE);
                    tvSubmit.setText("验收通过");
                    ivPicUser.setVisibility(View.GONE);
                    llRepairResult.setVisibility(View.VISIBLE);
                    break;
                // State 10 is completed, so submit is hidden and only the results can be viewed.
                case 10:
                    ivWorkState.setImageResource(R.mipmap.assets_work_completed);
                    tvRepairResult.setHint("查看");
                    findViewById(R.id.ll_submit).setVisibility(View.GONE);
                    ivPicUser.setVisibility(View.GONE);
                    llRepairResult.setVisibility(View.VISIBLE);
                    break;
            }

            // This block runs after the state switch so that, for instType 1 or 2, it overrides
            // that switch and leaves a read-only screen. The result row is shown only from state 3
            // on.
            if (instType==1||instType==2){
                ivPicUser.setVisibility(View.GONE);
                findViewById(R.id.ll_submit).setVisibility(View.GONE);
                findViewById(R.id.ll_refuse).setVisibility(View.GONE);
                if (StringUtils.isEmpty(tvRepairResult.getText().toString())){
                    tvRepairResult.setHint("查看");
                }
                switch (item.getState()) {
                    case 1:

                        llRepairResult.setVisibility(View.GONE);
                        break;
                    case 2:

                        llRepairResult.setVisibility(View.GONE);
                        break;
                    default:
                        llRepairResult.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 from either repair screen replaces the asset list with the returned one.
        // An empty or missing list leaves it empty, and the summary text is then rebuilt.
        if (requestCode==10000&&resultCode==3){//选择明细返回
            List<AssetsRecordResp> pList = (List<AssetsRecordResp>) data.getSerializableExtra("list");
            assetsIds.clear();
            if (pList!=null&&pList.size()>0){
                assetsIds.addAll(pList);
            }
            commonAdapter.notifyDataSetChanged();
            setTvRepairResultData();

        }

        // The picker returns the User under its simple class name. A null result keeps the
        // displayed name unchanged but still clears picUser.
        if (requestCode ==2  && resultCode == RESULT_OK) {
            //选择人员返回
            picUser = (User)data.getSerializableExtra(User.class.getSimpleName());
            if (picUser != null){
                tvPicUser.setText(picUser.getUserName());
            }
        }
    }

    /**
     * Builds a summary of all assets that have a nonzero repairState, numbered by their 1-based
     * position in the list. For example, with remarks "Y" the entry is "#02" + desc + "(Y);", and
     * without remarks it is "#02" + desc + ";". Assets with state 0 are skipped but still use up
     * their number.
     */
    public  void setTvRepairResultData() {
        StringBuffer contentBuffer = new StringBuffer();
        for (int i = 0; i < assetsIds.size(); i++) {
            AssetsRecordResp x = assetsIds.get(i);
            if (x.getRepairState() != 0) {
                if (StringUtils.isNotEmpty(x.getRepairRemarks())) {
                    contentBuffer.append("#" + String.format("%02d", i + 1) + x.getRepairStateDesc() + "(" + x.getRepairRemarks() + ");");
                } else {
                    contentBuffer.append("#" + String.format("%02d", i + 1) + x.getRepairStateDesc() + ";");
                }
            }
        }
        tvRepairResult.setText(contentBuffer);


    }

    /**
     * The state parameter hides the field of the same name. Moving to 2 sends the chosen handler,
     * and every other state sends the id of each asset as an "assetsId" entry. refuseRemarks is
     * always sent and is empty except on refuse.
     */
    public void update(int state, String refuseRemarks) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkWorkOrder/updateParkWorkOrder");
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        params.put("workId", item.getWorkId());
        params.put("parkId", LoginUtils.getParkID(mActivity));
        params.put("state", state);
        if (state==2){
            params.put("picUserId", picUser.getUserId());
            params.put("picUserName", picUser.getUserName());
        }else if (state==3){
            List<Map> repairStates = new ArrayList<>();
            for (AssetsRecordResp s : assetsIds) {
                Map<String,Object> repairMap = new HashMap<>();
                repairMap.put("assetsId",s.getId());
                repairStates.add(repairMap);
            }
            params.put("assetsIds", repairStates);
        }else {
            List<Map> assetsList = new ArrayList<>();
            for (AssetsRecordResp s : assetsIds) {
                Map<String,Object> repairMap = new HashMap<>();
                repairMap.put("assetsId",s.getId());
                assetsList.add(repairMap);
            }
            params.put("assetsIds", assetsList);

        }
        params.put("refuseRemarks",refuseRemarks);

        NetHelper2.reqPostJson(mActivity, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ToastUtils.toast("操作成功");
                EventBus.getDefault().post(new MessageEvent(10000));
                mActivity.finish();
            }
        }, true);
    }
}
