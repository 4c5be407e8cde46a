/*
 * Builds and submits a new repair work order for one or more assets: the reason, date, reporting
 * person, handler, state, price, photos and the asset list are gathered on one screen. Assets
 * arrive from the launching intent, from the QR scanner, from the asset picker and from the
 * repair-result editor, and all of them land in assetsIds, which backs the list adapter and
 * becomes the "assetsIds" payload. Tapping submit runs a fixed chain of checks, then either
 * uploads the picked photos first or goes straight to the Handler, which assembles the JSON and
 * posts it to the gateway. The loading dialog is shown on submit and dismissed on every upload or
 * network outcome.
 */
package com.solnevex.funciton.view.assets;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.assets.AssetsRecordResp;
import com.solnevex.funciton.callback.OnItemClickCallBack;
import com.solnevex.funciton.utils.AuthAssetsUtil;
import com.solnevex.funciton.view.worklist.VisitWorkPickUpPeopleActivity;
import com.solnevex.library.adapter.PushImageAdapter;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.Dict;
import com.solnevex.library.bean.PushImage;
import com.solnevex.library.bean.User;
import com.solnevex.library.callback.DialogLoading;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.callback.PermissionsResultImpl;
import com.solnevex.library.callback.UpLoadDialogCancel;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.callback.UploadImageCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.net.connection.UploadHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.PicController;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.utils.status.PermissionsRequest;
import com.solnevex.library.utils.zxing.activity.CaptureActivity;
import com.solnevex.library.widget.date.dialog.OptionsDialog;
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

/**
 * ARouter registers the screen under this path, so other modules can open it by route string
 * instead of by class.
 */
@Route(path = "/assets_work_list_add/main")
public class AssetsWorkListAddActivity extends BaseActivity {
    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;
    @BindView(R.id.ll_repair_result)
    LinearLayout llRepairResult;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.more)
    TextView mMore;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    private PushImageAdapter pushImageAdapter;
    @BindView(R.id.tv_repair_result)
    TextView tvRepairResult;
    @BindView(R.id.tv_repair_user)
    TextView tvRepairUser;
    @BindView(R.id.tv_pic_user)
    TextView tvPicUser;
    @BindView(R.id.tv_repair_date)
    TextView tvRepairDate;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.ed_price)
    EditText edPrice;
    private DialogLoading mLoadDialog;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    /**
     * Backing list of PushImageAdapter; it holds the add tile as well as the picked pictures,
     * which is why clicks check isAdd before treating an entry as an image.
     */
    private List<PushImage> mUrls = new ArrayList<>();
    /**
     * Receives a copy of the upload results in reqEnvironmentPost.
     */
    private List<PushImage> adapterDataList = new ArrayList<>();
    private CommonAdapter<AssetsRecordResp> commonAdapter;
    /**
     * Shared by commonAdapter and the request body; it is only ever changed in place (clear,
     * addAll, add, remove) so the adapter keeps pointing at the same list.
     */
    private List<AssetsRecordResp> assetsIds = new ArrayList<>();
    /**
     * Filled once in initData, with three or four state options depending on the user's assets
     * permission level.
     */
    private List<Dict> stateList = new ArrayList<>();
    private TimeDialog timeDialog;
    private OptionsDialog stateDialog;
    /**
     * Required before submit, so the Handler can read it without a null check.
     */
    private User repairUser;
    /**
     * Only required when the chosen state code is 2 or higher, so it can still be null at submit
     * time.
     */
    private User picUser;
    /**
     * Value code of the chosen state option; null until the state dialog is used, and parsed as an
     * int during validation.
     */
    private String state;
    /**
     * Starts empty, so a submission without photos sends an empty workOrderDoc.
     */
    private String reqImg = "";

    @Override
    public void setRootView() {
        setContentView(R.layout.assets_work_list_add);
    }

    @Override
    protected void initData() {
        mMore.setText(getString(R.string.submit));
        mMore.setVisibility(View.VISIBLE);
        mMore.setTextColor(getResources().getColor(R.color.blue));
        mTitle.setText("新增维修单");
        // Paints the watermark bitmap from WaterMarkUtil behind the form.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        //报修单
        AssetsRecordResp newAssetsIdItem = (AssetsRecordResp) getIntent().getSerializableExtra("item");
        // The caller may pass the asset either as a Serializable "item" or as a JSON string under
        // "data"; the JSON form is tried only when the first is absent.
        if (newAssetsIdItem == null) {
            newAssetsIdItem = ZLJson.bean(getIntent().getStringExtra("data"), AssetsRecordResp.class);
        }
        if (newAssetsIdItem != null) {
            // States 1 and 2 preload the asset, states 3 and 4 close the screen with a toast, and
            // any other state opens the form with an empty asset list.
            if (newAssetsIdItem.getState() == 1 || newAssetsIdItem.getState() == 2) {
                assetsIds.add(newAssetsIdItem);
            } else if (newAssetsIdItem.getState() == 3) {
                ToastUtils.toast("该资产已经开始维修，请检查该资产状态");
                // finish() only schedules closing; the rest of initData, including the permission
                // check below, still runs.
                finish();
            } else if (newAssetsIdItem.getState() == 4) {
                ToastUtils.toast("该资产已报废，请检查该资产状态");
                finish();
            }
        }
        //查看用户资产类型
        int auth = AuthAssetsUtil.getAssetsAdmin(this);
        // A permission level of 0 closes the screen before any dialog or adapter is built, so
        // those fields stay null on that path.
        if (auth == 0) {
            ToastUtils.toast("暂无权限");
            finish();
        } else {
            // Levels 100 and 1 also get option code "10"; every other non-zero level is limited to
            // codes 1 to 3.
            if (auth == 100 || auth == 1) {
                stateList.add(new Dict("1", "报修中"));
                stateList.add(new Dict("2", "维修中"));
                stateList.add(new Dict("3", "验收中"));
                stateList.add(new Dict("10", "已完成"));
            } else {
                stateList.add(new Dict("1", "报修中"));
                stateList.add(new Dict("2", "维修中"));
                stateList.add(new Dict("3", "验收中"));
            }
            //报修日期
            timeDialog = new TimeDialog(this, TimeEnum.TIME_ENUM_YMD).init(tvRepairDate);
            timeDialog.setEndTime(new Date());
            //状态
            stateDialog = new OptionsDialog<Dict>(this, stateList) {
                @Override
                public void addItem(Dict dict, List<String> mTitleList) {
                    mTitleList.add(dict.getValue_name());
                }

                @Override
                public void onItemClick(Dict t, int index) {
                    // The repair-result row is hidden for code "1" because validation and the
                    // payload only use per-asset results for other states.
                    if (t.getValue_code().equals("1")) {
                        llRepairResult.setVisibility(View.GONE);
                    } else {
                        llRepairResult.setVisibility(View.VISIBLE);
                    }
                    state = t.getValue_code();
                    tvState.setText(t.getValue_name());
                }
            };
            edPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The filter does two things: it rewrites a leading "." into "0." and moves the caret
            // after it, and it caps the fraction at two digits.
            edPrice.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (source.toString().equals(".") && dstart == 0 && dend == 0) {
                        edPrice.setText("0" + source + dest);
                        edPrice.setSelection(2);
                    }
                    // Worked case: dest "12.34" has the dot at 2 and length 5, so 5-2=3>2; typing
                    // at dstart 5 gives 5-5=0<3 and is rejected, typing at dstart 3 gives 2<3 and
                    // is rejected, while dstart 2 or 0 gives 3 or 5 and is allowed, so the whole
                    // part stays editable.
                    if (dest.toString().indexOf(".") != -1 && (dest.length() - dest.toString().indexOf(".") > 2)) {
                        if (dest.length() - dstart < 3) {
                            return "";
                        }
                    }
                    // Returning null keeps the typed text unchanged.
                    return null;
                }
            }});
            // Both list setups run only after the permission check passes.
            initAddPics();
            iniAdapter();
        }
    }

    @Override
    @OnClick({R.id.back, R.id.more, R.id.ll_add, R.id.rl_repair_date, R.id.rl_state, R.id.ll_scan, R.id.rl_repair_user, R.id.rl_pic_user, R.id.rl_repair_result})
    public void limitClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.ll_add) {
            Intent intent = new Intent(this, AssetsScanActivity.class);//添加资产
            // The current selection goes to the picker, which replies under request 10000 with
            // result code 10000 and an "ids" list.
            intent.putExtra("ids", (Serializable) assetsIds);
            startActivityForResult(intent, 10000);
        } else if (view.getId() == R.id.rl_repair_date) {
            timeDialog.show();
        } else if (view.getId() == R.id.ll_scan) {
            // The scanner is opened only after camera permission is granted; a scanned asset comes
            // back under request 1 with result code 10000.
            String[] perms = {Manifest.permission.CAMERA};
            PermissionsRequest reqPermission = new PermissionsRequest(this);
            reqPermission.setValue(perms, "拍照需要摄像头权限");
            reqPermission.setResult(new PermissionsResultImpl() {
                @Override
                public void onSuccess() {
                    Intent mIntent = new Intent(mActivity, CaptureActivity.class);
                    mIntent.putExtra("model_name", "assets_work_add");
                    startActivityForResult(mIntent, 1);
                }
            });
            reqPermission.reqActivity();
        } else if (view.getId() == R.id.rl_state) {
            stateDialog.show();
        } else if (view.getId() == R.id.rl_repair_result) {
            // The result editor works on the chosen assets, so it is blocked while the list is
            // empty.
            if (assetsIds.size() <= 0) {
                ToastUtils.toast("请搜索添加资产");
            } else {
                // The editor returns the same assets with repair results filled in, under request
                // 10000 with result code 3.
                Intent mIntent = new Intent(this, AssetsWorkRepairResultActivity.class);
                mIntent.putExtra("list", (Serializable) assetsIds);
                startActivityForResult(mIntent, 10000);
            }
        } else if (view.getId() == R.id.rl_repair_user) {
            Intent intent = new Intent(this, VisitWorkPickUpPeopleActivity.class);
            startActivityForResult(intent, 2);
        } else if (view.getId() == R.id.rl_pic_user) {
            Intent intent = new Intent(this, AssetsWorkPickUpPeopleActivity.class);
            startActivityForResult(intent, 3);
        } else if (view.getId() == R.id.more) {

            // Checks run in order and only the first failure is shown; nothing is sent until every
            // one passes.
            if (StringUtils.isEmpty(edContent.getText().toString())) {
                ToastUtils.toast("请输入报修原因");
            } else if (StringUtils.isEmpty(tvRepairDate.getText().toString())) {
                ToastUtils.toast("请选择报修日期");
            } else if (repairUser == null) {
                ToastUtils.toast("请选择报修人");
            } else if (assetsIds.size() <= 0) {
                ToastUtils.toast("请搜索添加资产");
            } else if (StringUtils.isEmpty(state)) {
                ToastUtils.toast("请选择状态");
            } else if (picUser == null && Integer.parseInt(state) >= 2) {
                ToastUtils.toast("请选择处理人");
            } else if (!"1".equals(state) && !"2".equals(state) && StringUtils.isEmpty(tvRepairResult.getText().toString())) {
                ToastUtils.toast("请选择维修结果");
            } else {
                //图片上传完后回调再进行操作
                mLoadDialog.show();
                // With no photos the Handler is triggered straight away with message 0; otherwise
                // the upload runs first and triggers it with message 1, and both messages are
                // handled the same way.
                if (pushImageAdapter.postImageList().size() <= 0) {
                    handler.sendEmptyMessage(0);
                } else {
                    reqEnvironmentPost();
                }
            }
        }
    }


    private void initAddPics() {
        // The loading dialog is created here, so submit depends on this setup having run.
        mLoadDialog = new DialogLoading(this);
        mLoadDialog.setShowMsg("正在提交");
        mLoadDialog.setOnCancelListener(new UpLoadDialogCancel(this));
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 20, 0, 0);

        // Photos show in a three-column grid.
        rvImg.setLayoutManager(new GridLayoutManager(this, 3));
        rvImg.setItemAnimator(new DefaultItemAnimator());
        pushImageAdapter = new PushImageAdapter(this, R.layout.item_push_img, mUrls);
        // The adapter's select count is also handed to the image picker, whose result comes back
        // under request code 6 in onActivityResult.
        pushImageAdapter.selectCount(6);
        pushImageAdapter.setOnItemClickListener(new OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                PushImage p = mUrls.get(i);
                //判断是否添加按钮
                if (pushImageAdapter.isAdd(p.getType())) {
                    PermissionUtils.requestImage(mActivity, pushImageAdapter.getSelectCount());
                } else {
                    //跳转图片查看界面
                    PicController pic = new PicController(mActivity);
                    pic.addViewAndPushImageImageUrls(rvImg, pushImageAdapter.getAll());
                    pic.setPosition(i);
                    pic.start();
                }
            }
        });

        rvImg.setAdapter(pushImageAdapter);
    }

    private void iniAdapter() {
        // One row per asset, bound directly to assetsIds.
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));//这里用线性显示 类似于listview
        swipeTarget.setItemAnimator(new DefaultItemAnimator());//设置默认动画
        commonAdapter = new CommonAdapter<AssetsRecordResp>(this, R.layout.assets_work_list_add_item, assetsIds) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, AssetsRecordResp item, int i) {
                holder.setText(R.id._tv_title, item.getAssetsName());
                holder.setText(R.id.tv_number, item.getAssetsNumber());
                // The type name is set only when the asset has a type.
                if (item.getAssetsType() != null) {
                    holder.setText(R.id.tv_class_name, item.getAssetsType().getTypeName());
                }
                holder.setText(R.id.tv_unit, item.getPropertyUnitName());
                // The enable time is formatted with DateUtil.PATTERN_Y before display.
                holder.setText(R.id.tv_start_time, DateUtil.format(item.getEnableTime(), DateUtil.PATTERN_Y));
                holder.setText(R.id.tv_pic_user, item.getPicUserName());
                holder.getView(R.id.ll_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured at bind time; notifyDataSetChanged
                        // rebinds every row, so the captured positions are rebuilt after each
                        // removal.
                        assetsIds.remove(i);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        swipeTarget.setAdapter(commonAdapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that come back without an Intent are ignored; each block below matches its own
        // request and result code pair.
        if (data != null) {
            if (requestCode == 6 && resultCode == RESULT_OK) {
                // Picked images are appended to the grid through the adapter.
                List<PushImage> filePaths = PermissionUtils.getPushImagePathList(data, this);
                pushImageAdapter.addAllNotifyData(filePaths);
            }
            if (requestCode == 10000 && resultCode == 10000) {
                if (data != null) {
                    List<AssetsRecordResp> mItens = (List<AssetsRecordResp>) data.getSerializableExtra("ids");
                    // The picker returns the full selection, so the list is replaced; a null or
                    // empty reply leaves it empty.
                    assetsIds.clear();
                    if (mItens != null && mItens.size() > 0) {
                        assetsIds.addAll(mItens);
                    }
                }
                commonAdapter.notifyDataSetChanged();
            }
            if (requestCode == 1 && resultCode == 10000) {
                // A scanned asset in state 3 or 4 is refused with a toast, the same rule initData
                // uses for the launching item.
                AssetsRecordResp p = ZLJson.bean(data.getStringExtra("data"), AssetsRecordResp.class);
                if (p.getState() == 3) {
                    ToastUtils.toast("该资产已经开始维修，请检查该资产状态");
                    return;
                } else if (p.getState() == 4) {
                    ToastUtils.toast("该资产已报废，请检查该资产状态");
                    return;
                }
                boolean flag = true;
                // Duplicates are found by comparing ids against every asset already in the list; a
                // repeat only shows a toast.
                for (AssetsRecordResp item : assetsIds) {
                    if (item.getId().equals(p.getId())) {
                        flag = false;
                    }
                }
                if (flag) {
                    assetsIds.add(p);
                } else {
                    ToastUtils.toast("资产列表已存在，请勿重复添加");
                }
                commonAdapter.notifyDataSetChanged();
            }
            //选择人员返回
            if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                // Both pickers return the User under its simple class name as the extra key; a
                // null reply leaves the earlier choice in place.
                repairUser = (User) data.getSerializableExtra(User.class.getSimpleName());
                if (repairUser != null) {
                    tvRepairUser.setText(repairUser.getUser_name());
                }
            }
            //选择人员返回
            if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
                picUser = (User) data.getSerializableExtra(User.class.getSimpleName());
                if (picUser != null) {
                    tvPicUser.setText(picUser.getUserName());
                }
            }
            //维修结果信息返回
            if (requestCode == 10000 && resultCode == 3) {
                List<AssetsRecordResp> pList = (List<AssetsRecordResp>) data.getSerializableExtra("list");
                assetsIds.clear();
                if (pList != null && pList.size() > 0) {
                    assetsIds.addAll(pList);
                }
                commonAdapter.notifyDataSetChanged();
                setTvRepairResultData();
            }
        }
    }

    //上传图片
    private void reqEnvironmentPost() {
        mLoadDialog.show();
        // Only images not yet posted are uploaded; on success the result paths are joined into
        // reqImg and the Handler is told to submit.
        UploadHelper.reqUploadImage(pushImageAdapter.postImageList(), new UploadImageCallback() {
            @Override
            public void onSuccess(List<PushImage> result) {
                adapterDataList.clear();
                adapterDataList.addAll(result);
                List<String> list = pushImageAdapter.getResultList(result);
                reqImg = pushImageAdapter.getImageStringList(list);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onUploadCancel() {
                super.onUploadCancel();
                mLoadDialog.dismiss();
            }

            @Override
            public void onUploadError() {
                super.onUploadError();
                mLoadDialog.dismiss();
            }
        });
    }

    /**
     * Created without a Looper while the activity is being constructed, so it runs on the main
     * thread, where the upload callback hands over control and the views are read; msg.what is
     * never read.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkWorkOrder/addParkWorkOrder");
            Map<String, Object> params = new HashMap<>();
            params.put("content", edContent.getText().toString());
            params.put("parkId", LoginUtils.getParkID(mActivity));
            params.put("repairPrice", edPrice.getText().toString());
            params.put("repairTime", tvRepairDate.getText().toString());
            // The submit checks guarantee repairUser is set before any message is sent.
            params.put("repairUserId", repairUser.getUser_id());
            params.put("repairUserName", repairUser.getUser_name());
            // The handler fields are left out entirely when no handler was picked, which is
            // allowed only for state code 1.
            if (picUser != null) {
                params.put("picUserId", picUser.getUserId());
                params.put("picUserName", picUser.getUserName());
            }
            params.put("state", state);
            // Any code other than "1" sends repairState, repairRemarks and assetsId for each
            // asset; code "1" sends only the ids, e.g. two assets at code "1" give
            // [{assetsId:a},{assetsId:b}].
            if (!"1".equals(state)) {
                List<Map> repairStates = new ArrayList<>();
                for (AssetsRecordResp s : assetsIds) {
                    Map<String, Object> repairMap = new HashMap<>();
                    repairMap.put("repairState", s.getRepairState());
                    repairMap.put("repairRemarks", s.getRepairRemarks());
                    repairMap.put("assetsId", s.getId());
                    repairStates.add(repairMap);
                }
                params.put("assetsIds", repairStates);
            } else {
                List<Map> repairStates = new ArrayList<>();
                for (AssetsRecordResp s : assetsIds) {
                    Map<String, Object> repairMap = new HashMap<>();
                    repairMap.put("assetsId", s.getId());
                    repairStates.add(repairMap);
                }
                params.put("assetsIds", repairStates);
            }
            params.put("workOrderDoc", reqImg);
            NetHelper2.reqPostJson(mActivity, url, params, new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {
                    ToastUtils.toast("添加成功");
                    mLoadDialog.dismiss();
                    // On success an EventBus MessageEvent with code 10000 is posted before the
                    // screen closes.
                    EventBus.getDefault().post(new MessageEvent(10000));
                    mActivity.finish();
                }

                @Override
                public void onError(NetBean error) {
                    // Error and connection callbacks only close the dialog, keeping the entered
                    // data for another try.
                    super.onError(error);
                    mLoadDialog.dismiss();
                }

                @Override
                public void onNetConned(NetBean error) {
                    super.onNetConned(error);
                    mLoadDialog.dismiss();
                }
            }, false, 0);
        }
    };

    /**
     * Rebuilds the repair-result summary as one numbered entry per asset, each ending in ";".
     */
    public void setTvRepairResultData() {
        StringBuffer contentBuffer = new StringBuffer();
        for (int i = 0; i < assetsIds.size(); i++) {
            AssetsRecordResp x = assetsIds.get(i);
            // An asset with both a repair state and remarks shows its description followed by the
            // remarks in brackets; one with neither matched shows only its description.
            if (StringUtils.isNotEmpty(x.getRepairState()) && StringUtils.isNotEmpty(x.getRepairRemarks())) {
                // Numbers are padded to two digits, so the first asset gives "#01" and the tenth
                // gives "#10".
                contentBuffer.append("#" + String.format("%02d", (i + 1)) + x.getRepairStateDesc() + "(" + x.getRepairRemarks() + ");");
            } else if (StringUtils.isNotEmpty(x.getRepairState()) && x.getRepairState() == 10) {
                if (StringUtils.isNotEmpty(x.getRepairRemarks())) {
                    contentBuffer.append("#" + String.format("%02d", (i + 1)) + "其他(" + x.getRepairRemarks() + ");");
                } else {
                    contentBuffer.append("#" + String.format("%02d", (i + 1)) + "其他;");
                }
            } else {
                contentBuffer.append("#" + String.format("%02d", (i + 1)) + x.getRepairStateDesc() + ";");
            }
        }
        // The buffer is written in one call, replacing the previous summary.
        tvRepairResult.setText(contentBuffer);
    }
}
