/*
 * Shows one goods-release pass. The pass id comes from either a serialized ArticleItem extra or
 * the "id" field of a "qr_json_param" JSON string, and getDataAll fetches the full record with it.
 * On success initView rebuilds the screen: it uses the status code to pick which sections and
 * actions to show, and it fills the goods and photo lists that bindAdapter and bindItemAdapter
 * wrap in new adapters. Both actions on a status "1" pass end by refetching and setting result
 * 10000 so the opener can tell the pass changed.
 */
package com.solnevex.funciton.view.article;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.adapter.IdPhotoAdapter;
import com.solnevex.funciton.bean.FilePath;
import com.solnevex.funciton.bean.article.ArticleItem;
import com.solnevex.funciton.bean.article.ArticleItemBean;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.PrivateInfo;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.PicController;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLBaseDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path rather
 * than by class.
 */
@Route(path = "/person_record/detail")
public class ArticleNoticeDetailActivity extends BaseActivity {

    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.detail_four_lin)
    LinearLayout detailFourLin;
    @BindView(R.id.content_target)
    RecyclerView contentTarget;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.article_id)
    TextView articleId;
    @BindView(R.id.detail_five_lin)
    LinearLayout detailFiveLin;//已过期
    @BindView(R.id.bottom_show)
    LinearLayout bottomShow;
    /**
     * Its background is replaced in initData with the drawable from WaterMarkUtil.drawWhiteBitmap,
     * laid over the detail content.
     */
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.detail_three_lin)
    LinearLayout detailThreeLin;//已放行
    @BindView(com.solnevex.park.msg.R.id.detail_two_lin)
    LinearLayout detailTwoLin;//驳回
    @BindView(R.id.detail_one_lin)
    LinearLayout detailOneLin;
    @BindView(R.id.order_left)
    TextView orderLeft;
    @BindView(R.id.user_tel)
    TextView userTel;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.order_right)
    TextView orderRight;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.user_pass_date)
    TextView userPassDate;
    @BindView(R.id.audit_time)
    TextView auditTime;
    @BindView(R.id.audit_name)
    TextView auditName;
    @BindView(R.id.audit_user_name)
    TextView auditUserName;
    @BindView(com.solnevex.park.msg.R.id.pass_time)
    TextView passTime;
    @BindView(com.solnevex.park.msg.R.id.pass_addr)
    TextView passAddr;
    @BindView(R.id.forbidden_time)
    TextView forbiddenTime;
    @BindView(R.id.pass_user_name)
    TextView passUserName;
    @BindView(R.id.audit_user_time)
    TextView auditUserTime;
    @BindView(R.id.expired_reason)
    TextView expiredReason;
    @BindView(R.id.forbidden_addr)
    TextView forbiddenAddr;
    @BindView(com.solnevex.park.msg.R.id.audit_content)
    TextView audit_content;
    @BindView(com.solnevex.park.msg.R.id.forbidden_content)
    TextView forbiddenContent;
    @BindView(R.id.create_time)
    TextView createTime;

    @BindView(com.solnevex.library.R.id.pass_lin)
    LinearLayout passLin;

    @BindView(com.solnevex.library.R.id.user_name)
    TextView userName;



    //------------头部
    @BindView(com.zhihu.matisse.R.id.title)
    TextView title;

    @BindView(com.solnevex.park.msg.R.id.forbidden_user_name)
    TextView forbiddenUserName;
    /**
     * Goods lines shown in contentTarget; cleared in getDataAll's success callback before initView
     * appends the new items, so a refresh does not duplicate rows.
     */
    private List<ArticleItemBean> alist = new ArrayList<>();
    /**
     * Photo paths shown three per row in swipeTarget; emptied and refilled on each successful
     * fetch, like alist.
     */
    private List<String> idPhotoList = new ArrayList<>();
    /**
     * Pass id used by every refetch, including the ones after postUpdate and after the edit screen
     * returns; set once in initData.
     */
    private String passId;

    CommonAdapter modelAdapter;
    IdPhotoAdapter modelItemAdapter;

    /**
     * Photo paths joined with commas and handed to the image viewer on a grid tap; an empty string
     * when the pass has no photos.
     */
    private String imageUrls;
    /**
     * Result code returned to the opener on back; starts at -1, which is Activity.RESULT_OK, and
     * becomes 10000 once the pass has been edited or released from this screen.
     */
    private int resultVlaue = -1;
    /**
     * Current pass record: first the intent extra if there is one, then replaced by each
     * successful fetch; null when opened from the JSON parameter until a fetch succeeds.
     */
    private ArticleItem item;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.activity_article_notice_detail);
    }

    @Override
    protected void initData() {
        title.setText("物品放行详情");
        // The extra is keyed by the class's simple name, the same key this screen uses when it
        // starts SetArticleEdActivity.
        item = (ArticleItem) getIntent().getSerializableExtra(ArticleItem.class.getSimpleName());
        // Content stays hidden until a source for the pass id is found, so a blank screen means no
        // id or a failed fetch.
        scrollView.setVisibility(View.GONE);
        if(item==null) {
            String mJsonStr = getIntent().getStringExtra("qr_json_param");

            // Entry from a scanned code: the JSON must carry an "id" field, e.g. {"id":"25"}
            // fetches pass 25; a missing or empty parameter leaves the screen blank and sends no
            // request.
            if (mJsonStr != null && !"".equals(mJsonStr)) {
                scrollView.setVisibility(View.VISIBLE);
                passId = JSONObject.parseObject(mJsonStr).getString("id");
                getDataAll(passId);
            } else {
                scrollView.setVisibility(View.GONE);
            }

        } else {
            scrollView.setVisibility(View.VISIBLE);
            // Concatenating with "" turns the getter's value into a String whatever its type,
            // matching the String-valued request parameters.
            passId = "" + item.getPass_id();
            getDataAll(passId);

        }
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(drawable);
    }

    @Override
    @OnClick({R.id.back, R.id.user_tel})
    public void limitClick(View v) {
        super.limitClick(v);
        if (v.getId() == com.solnevex.park.function.R.id.back) {
            // Back returns resultVlaue, so the opener sees 10000 only after a change was made
            // here.
            setResult(resultVlaue);
            finish();
        } else if (v.getId() == com.solnevex.park.function.R.id.user_tel) {
            // Dialling goes through PermissionUtils with the pass owner's mobile wrapped in
            // PrivateInfo, read from item, which holds the latest fetched record.
            PermissionUtils.reqTel(this, new PrivateInfo(item.getUser_mobile()));

        }
    }

    /**
     * Wraps alist in a new vertical list adapter on every call, so after a refresh the list shows
     * the items just loaded; each row shows "x" plus the quantity and the resource name.
     */
    private void bindAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentTarget.setLayoutManager(linearLayoutManager);
        modelAdapter = new CommonAdapter<ArticleItemBean>(this, com.solnevex.park.function.R.layout.item_artivle_detail, alist) {
            @Override
            protected void convert(ViewHolder holder, ArticleItemBean s, int position) {
                holder.setText(com.solnevex.park.function.R.id.tv_count, "x"+s.getQuantity());
                holder.setText(com.solnevex.park.function.R.id.edit, ""+s.getResource_name());
            }

        };
        contentTarget.setAdapter(modelAdapter);
    }

    /**
     * Lays photos out three per row and turns off change animations so rebinding a cell does not
     * flash.
     */
    private void bindItemAdapter() {
        swipeTarget.setLayoutManager(new GridLayoutManager(this, 3));
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
        ((DefaultItemAnimator) swipeTarget.getItemAnimator()).setSupportsChangeAnimations(false);

        modelItemAdapter = new IdPhotoAdapter(this, com.solnevex.park.function.R.layout.artivle_photo_item,idPhotoList);
        swipeTarget.setAdapter(modelItemAdapter);
        modelItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Builds a new viewer on each tap from the grid, its adapter, the comma-joined
                // imageUrls and the tapped position.
                PicController p = new PicController(ArticleNoticeDetailActivity.this);
                p.addViewAdapter(swipeTarget, modelItemAdapter);
                p.addImageUrls(imageUrls);
                p.setPosition(position);
                p.start();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }
    /**
     * Fetches one pass by id with a GET request; first load and every refresh go through here.
     */
    private void getDataAll(String passId) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_property_passport/GetProperty");
        Map<String, String> params = new HashMap<>();
        params.put("pass_id", passId);
        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The response's repData JSON replaces item, and both lists are cleared before
                // initView because initView appends to them with addAll.
                item = JSONObject.parseObject(result.getRepData(),ArticleItem.class);
                alist.clear();
                idPhotoList.clear();
                scrollView.setVisibility(View.VISIBLE);
                initView();
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // A failed request or a connection problem hides the whole detail view instead of
                // leaving earlier content on screen.
                scrollView.setVisibility(View.GONE);
            }

            @Override
            public void onNetConned(NetBean error) {
                scrollView.setVisibility(View.GONE);
            }
        }, true);
    }

    /**
     * Fills the screen from item. It runs again after each refresh, so it first detaches both
     * bottom-button listeners and hides the bottom bar and the expired section; only the case for
     * the current status turns them back on.
     */
    private void initView() {
        articleId.setText(item.getPass_id());
        userName.setText(item.getCreated_user_name());
        userTel.setText(item.getUser_mobile());

        String status = item.getStatus();
        orderLeft.setOnClickListener(null);
        orderRight.setOnClickListener(null);
        bottomShow.setVisibility(View.GONE);
        detailFiveLin.setVisibility(View.GONE);
        // Status "0" and "4" share a case and are told apart inside it; "1" is the only status
        // with actions; "2", "3" and "5" each show the common section plus one extra section; any
        // other code only gets the common fields set below.
        switch (status) {
            case "0":
            case "4":
                if(status.equals("0")) {
                    type.setText("待审核");
                    bottomShow.setVisibility(View.GONE);
                } else {
                    type.setText("已过期");
                    detailFiveLin.setVisibility(View.VISIBLE);
                    // For an expired pass the reason shown is pass_reason when it is non-empty,
                    // with passLin shown; otherwise audit_reason is shown and passLin hidden. E.g.
                    // pass_reason "" and audit_reason "late" shows "late" with no pass section.
                    if("".equals(item.getPass_reason())||item.getPass_reason()==null) {
                        expiredReason.setText(item.getAudit_reason());
                        passLin.setVisibility(View.GONE);
                    } else {
                        expiredReason.setText(item.getPass_reason());
                        passLin.setVisibility(View.VISIBLE);
                    }

                    auditUserName.setText(item.getAudit_user_name());
                    auditUserTime.setText(item.getAudit_time());
                }
                break;
            case "1":
                detailOneLin.setVisibility(View.VISIBLE);
                type.setText("待放行");
                bottomShow.setVisibility(View.VISIBLE);
                orderLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the edit screen with the current record under request code 10000;
                        // onActivityResult refetches when it answers 10000.
                        Intent intent = new Intent(ArticleNoticeDetailActivity.this,SetArticleEdActivity.class);
                        intent.putExtra(ArticleItem.class.getSimpleName(), item);
                        startActivityForResult(intent, 10000);
                    }
                });
                orderRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks for the release address; an empty entry keeps the dialog open and
                        // shows a toast, a non-empty one closes it and submits through postUpdate.
                        final ZLBaseDialog zlDialog = new ZLBaseDialog(ArticleNoticeDetailActivity.this).builderEditTipDialog("请输入放行地点");
                        zlDialog.setTitle("放行地点");
                        zlDialog.setConfirm("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String reason = zlDialog.getEditText().getText().toString();
                                if (reason != null && !"".equals(reason)) {
                                    zlDialog.dismiss();
                                    postUpdate(reason,item);
                                } else {
                                    ToastUtils.toast("内容不能为空");
                                }

                            }
                        });
                        zlDialog.show();
                    }
                });
                break;
            case "2":
                detailOneLin.setVisibility(View.VISIBLE);
                detailTwoLin.setVisibility(View.VISIBLE);
                type.setText("已驳回");
                break;
            case "3":
                detailOneLin.setVisibility(View.VISIBLE);
                detailThreeLin.setVisibility(View.VISIBLE);
                type.setText("已放行");
                break;
            case "5":
                detailOneLin.setVisibility(View.VISIBLE);
                detailFourLin.setVisibility(View.VISIBLE);
                type.setText("已禁行");

                break;
            default:

                break;
        }
        // These fields are set for every status, including the ones inside sections hidden for the
        // current status.
        createTime.setText(item.getCreated_time());
        companyName.setText(item.getCompany_name());

        auditName.setText(item.getAudit_user_name());
        auditTime.setText(item.getAudit_time());
        passUserName.setText(item.getPass_user_name());
        passAddr.setText(item.getPass_addr());
        passTime.setText(item.getPass_time());
        userPassDate.setText(item.getPass_date());
        audit_content.setText(item.getAudit_reason());
        forbiddenUserName.setText(item.getPass_user_name());
        forbiddenAddr.setText(item.getPass_addr());
        forbiddenTime.setText(item.getPass_time());
        forbiddenContent.setText(item.getPass_reason());
        // item.getItems() is appended directly, so the record must carry a non-null items list;
        // the files list may be absent.
        alist.addAll(item.getItems());
        List<FilePath> filePaths = item.getFiles();
        if (filePaths != null) {
            List<String> pushImages = new ArrayList<>();
            for (int i = 0; i < filePaths.size(); i++) {
                pushImages.add(filePaths.get(i).getFile_path());
            }
            if (pushImages != null && pushImages.size() > 0) {
                idPhotoList.addAll(pushImages);
            }
        }
        // Joins the photo paths with commas and strips the trailing one: ["a.jpg","b.jpg"] builds
        // "a.jpg,b.jpg," and becomes "a.jpg,b.jpg"; with no photos the buffer stays empty and
        // imageUrls is "".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < idPhotoList.size(); i++) {
            stringBuffer.append(idPhotoList.get(i)).append(",");
        }
        if (idPhotoList.size() >= 1) {
            imageUrls = stringBuffer.substring(0, stringBuffer.length() - 1);
        } else {
            imageUrls = stringBuffer.toString();
        }
        // Adapters are created after both lists are filled, each time initView runs.
        bindAdapter();
        bindItemAdapter();
    }

    /**
     * Marks the pass released (status "3") at the given address. Nothing is sent unless LoginUtils
     * reports a logged-in user; park_id comes from shared preferences, defaulting to "1" when none
     * is stored.
     */
    public void postUpdate(String addr,ArticleItem articleItem) {
        if(LoginUtils.isLogin(this)) {
            String park_id = (String) SharedPreferencesHelper.get(this, "park_id", "1");
            String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_property_passport/UpdatePassport");
            Map<String, Object> params = new HashMap<>();
            params.put("park_id", park_id);
            params.put("pass_id", articleItem.getPass_id());
            params.put("pass_addr", addr);
            params.put("status", "3");
            NetHelper.reqPostJson(this, url, params, new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {
                    // On success the record is refetched by the screen's passId, and 10000 is
                    // stored in resultVlaue as well as set now, so the back button reports the
                    // change too.
                    getDataAll(passId);
                    ToastUtils.toast("操作成功");
                    resultVlaue = 10000;
                    setResult(resultVlaue);
                }
            }, true, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the edit screen's request code paired with result 10000 counts as a change: the
        // opener's result is updated and the pass reloaded. Any other result is ignored.
        if(requestCode == 10000 && resultCode == 10000) {
            resultVlaue = 10000;
            setResult(resultVlaue);
            getDataAll(passId);
        }
    }
}
