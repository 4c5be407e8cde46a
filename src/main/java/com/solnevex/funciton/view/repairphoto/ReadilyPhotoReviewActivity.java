/*
 * Screen where a reviewer replies to a casual-photo record whose id arrives in the intent extra
 * "id". On start it sets the title, loads preset replies from the dictionary category
 * "Feedback_recovery" into a list, and caps the reply field at MAX_NUM characters with a live
 * remaining-count display. It also paints a watermark background behind the list. Tapping a preset
 * copies it into the reply field. The two action buttons post an approve request, one with an
 * empty reply and one with the typed text. On success the screen returns result code 10000 and
 * closes.
 */
package com.solnevex.funciton.view.repairphoto;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevex.apex.park.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.Dict;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.model.DictModel;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.CleanEditText;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under this router path so other screens can open it by path rather than by class.
 */
@Route(path = "/readily_photo_review/home")
public class ReadilyPhotoReviewActivity extends BaseActivity {

    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.edit_name)
    CleanEditText mEditName;
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;

    /**
     * Record id from the launching intent, sent as the id of the approve request; if the extra is
     * absent the concatenation there sends the text "null".
     */
    private String id_2;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    /**
     * Reply length limit, used both for the initial counter text and for the truncation in the
     * text watcher.
     */
    private int MAX_NUM = 500;
    /**
     * Backing list shared by the adapter, the item click listener and getAll; it is refilled in
     * place so the adapter keeps seeing the same list object.
     */
    private List<String> list = new ArrayList<>();

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.rp_readilyphoto_review);
    }

    @Override
    protected void initData() {

        mTitle.setText("随手拍审阅");
        id_2 = getIntent().getStringExtra("id");
        // initRecyclerView has to run before getAll, because getAll's callback notifies
        // mEmptyWrapper, which is created there.
        initRecyclerView();
        // The field starts empty, so the counter starts at the full 500.
        mNum.setText(MAX_NUM + "");
        showCharNumber();
        getAll();
    }

    @OnClick({R.id.back, R.id.to_review, R.id.to_acceptance})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);

        Intent intent = null;
        boolean has = false;
        int id = view.getId();
        // Back only closes the screen; the other two ids both end in reqCasualPictureApprove.
        if (id == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (id == com.solnevex.park.function.R.id.to_review) {
            // This path sends an empty reply and does no text check.
            reqCasualPictureApprove("");
        } else if (id == com.solnevex.park.function.R.id.to_acceptance) {
            String mText = mEditName.getText().toString();
            // Only the accept path requires text; an empty field shows a toast and no request is
            // sent.
            if (StringUtils.isEmpty(mText)) {
                ToastUtils.toast("内容不能为空！");
                return;
            }
            reqCasualPictureApprove(mText);
        }

        if (has) {
            startActivityForResult(intent, 1);
        }
    }


    private void initRecyclerView() {
        // The watermark drawable is set on the container behind the list, and the list itself gets
        // a white background.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.white);

        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);

        CommonAdapter<String> commonAdapter = new CommonAdapter<String>(this, com.solnevex.park.function.R.layout.rp_readily_photo_review_item, list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(com.solnevex.park.function.R.id.text, s);
            }
        };
        // EmptyWrapper shows emptyView in place of rows when the wrapped adapter has no items;
        // notifications go through the wrapper, not commonAdapter.
        mEmptyWrapper = new EmptyWrapper<>(commonAdapter);
        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText(getResources().getString(com.solnevex.park.function.R.string.no_data1));
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Blank entries are not copied, so tapping one leaves the current reply text as it
                // is.
                String str = list.get(position);
                if (!StringUtils.isEmpty(str)) {
                    // setText fires the text watcher, which truncates anything over MAX_NUM and
                    // updates the counter.
                    mEditName.setText(str);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    private void getAll() {
        DictModel model = new DictModel(this);
        // Only each item's value_name is kept, both for display and for copying into the reply.
        model.reqGetPark("Feedback_recovery", false, new DictModel.DictResult() {
            @Override
            public void onSuccess(List<Dict> mItems) {
                // The list is cleared before filling, so a repeated call replaces rather than
                // appends; a null or empty result leaves it empty and the wrapper shows its empty
                // view.
                list.clear();
                if (mItems != null && mItems.size() > 0) {
                    for (Dict d : mItems) {
                        list.add(d.getValue_name());
                    }
                }
                mEmptyWrapper.notifyDataSetChanged();

            }

            // On error the list keeps its previous contents and no message is shown.
            @Override
            public void onError(NetBean error) {
            }
        });
    }

    /**
     * 随手拍审阅
     */
    private void reqCasualPictureApprove(String mReply) {


        // Both buttons send states "2"; only the reply differs between them.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", "" + id_2);
        params.put("states", "2");
        params.put("reply", mReply);

        String url = SolneVexConfig.getZLParkHttpUrl("/api/CasualPicture/approve");
        NetHelper.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ToastUtils.toast("已审阅");
                // On success the caller receives result code 10000 with no data intent attached.
                ReadilyPhotoReviewActivity.this.setResult(10000);
                finish();
            }
        },true, 0);


    }

    /**
     * 显示字数
     */
    private void showCharNumber() {
        // Only afterTextChanged does work; it both enforces the limit and refreshes the count.
        mEditName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    s.toString();
                    // Deleting inside afterTextChanged fires the watcher again, but on that pass
                    // the length is at most MAX_NUM, so nothing more is deleted. Example: pasting
                    // 520 characters into an empty field removes characters 500 to 519, leaving
                    // 500 and a counter of 0.
                    if (s.length() > MAX_NUM) {
                        s.delete(MAX_NUM, s.length());
                    }
                    // Remaining characters, for example 500 - 120 = 380 when 120 are typed.
                    int num = MAX_NUM - s.length();
                    mNum.setText(String.valueOf(num));
                } catch (Exception e) {
                }

            }
        });
    }

}
