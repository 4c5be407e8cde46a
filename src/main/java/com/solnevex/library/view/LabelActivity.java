/*
 * Lets the user pick up to ten labels from two pools of tags fetched from the server, then either
 * hands the picks back to the caller or saves them to the server. initData seeds the selected list
 * from a comma-separated "label" extra and binds three TagBaseAdapters to the three TagLayouts. It
 * then fires two GET requests whose replies reach the handler, which fills each pool and checks
 * entries whose names are already selected. Pool clicks toggle a label in and out of the selected
 * list, and selected-tag clicks remove a label and uncheck its pool twins. All listeners share the
 * three lists, so each list change must come before the matching adapter is notified.
 */
package com.solnevex.library.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.library.R;
import com.solnevex.library.adapter.TagBaseAdapter;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.Label;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.widget.TagLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LabelActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout mLlBack;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.more)
    TextView mTvSave;
    @BindView(R.id.selected_label_count)
    TextView mSelectedLabelCount;
    @BindView(R.id.selscted_tag)
    TagLayout mSelsctedTag;
    @BindView(R.id.pending_tag_one)
    TagLayout mPendingTagOne;
    @BindView(R.id.pending_tag_two)
    TagLayout mPendingTagTwo;

    /**
     * Labels currently chosen: starts as fresh Label objects built from the intent, and later
     * holds the pool's own Label instances added by clicks. Its size drives the count text and the
     * ten-label cap.
     */
    private List<Label> mSelectedList = new ArrayList<>();
    /**
     * Pool for TagTypeId 1, filled by handler case 0x1A. An entry's check flag marks it as
     * selected, and the checked names are sent as Description on save.
     */
    private List<Label> mPendingListOne = new ArrayList<>();
    /**
     * Pool for TagTypeId 2, filled by handler case 0x1B. Its checked names are sent as Hobby on
     * save.
     */
    private List<Label> mPendingListTwo = new ArrayList<>();

    /**
     * Each adapter wraps one of the list instances above, so code changes the list in place and
     * then calls notifyDataSetChanged rather than swapping lists.
     */
    private TagBaseAdapter mSelectedAdapter;
    private TagBaseAdapter mPendingAdapterOne;
    private TagBaseAdapter mPendingAdapterTwo;

    @Override
    public void setRootView() {
        setContentView(R.layout.layout_label);
    }

    @Override
    protected void initData() {
        super.initData();
        mTvTitle.setText(getResources().getString(R.string.label));
        mTvSave.setText(getResources().getString(R.string.save));

        Intent intent = getIntent();
        if (intent != null) {
            String labels = intent.getStringExtra("label");
            if (!StringUtils.isEmpty(labels)) {
                // For example, "music,travel" yields two checked labels. String.split drops
                // trailing empty items but keeps inner ones, so "a,,b" adds an empty-named label.
                String[] split = labels.split(",");
                for (int i = 0; i < split.length; i++) {
                    Label label = new Label();
                    label.setTag_Name(split[i]);
                    label.setCheck(true);
                    mSelectedList.add(label);
                }
            }
        }
        mSelectedAdapter = new TagBaseAdapter(this, mSelectedList);
        mPendingAdapterOne = new TagBaseAdapter(this, mPendingListOne);
        mPendingAdapterTwo = new TagBaseAdapter(this, mPendingListTwo);

        mSelsctedTag.setAdapter(mSelectedAdapter, true);
        mPendingTagOne.setAdapter(mPendingAdapterOne, true);
        mPendingTagTwo.setAdapter(mPendingAdapterTwo, true);

        // The count is the selected list size shown as a decimal string, e.g. "2" for the example
        // above.
        mSelectedLabelCount.setText(mSelectedList.size() + "");

        // Both requests are asynchronous. The selected list is already filled here because the
        // handler matches pool entries against it when each reply arrives.
        userTagToListOne();
        userTagToListTwo();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mSelsctedTag.setItemClickListener(new TagLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                try {
                    // Matching is by tag name, since seeded labels are separate objects from pool
                    // entries. There is no break, so every same-name entry in the pool is
                    // unchecked.
                    for (int i = 0; i < mPendingListOne.size(); i++) {
                        if (mPendingListOne.get(i).getTag_Name().equals(mSelectedList.get(position).getTag_Name())) {
                            mPendingListOne.get(i).setCheck(false);
                        }
                    }

                    for (int i = 0; i < mPendingListTwo.size(); i++) {
                        if (mPendingListTwo.get(i).getTag_Name().equals(mSelectedList.get(position).getTag_Name())) {
                            mPendingListTwo.get(i).setCheck(false);
                        }
                    }
                    // Removal comes after both loops because the loops read the name at this
                    // position.
                    mSelectedList.remove(position);
                    if (mSelectedList.size() == 0) {
                        mSelsctedTag.setVisibility(View.GONE);
                    } else {
                        mSelsctedTag.setVisibility(View.VISIBLE);
                    }
                    mSelectedLabelCount.setText(mSelectedList.size() + "");
                    mSelectedAdapter.notifyDataSetChanged();
                    mPendingAdapterOne.notifyDataSetChanged();
                    mPendingAdapterTwo.notifyDataSetChanged();
                    // Any change enables the save button and turns it blue.
                    mTvSave.setEnabled(true);
                    mTvSave.setTextColor(getResources().getColor(R.color.blue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mPendingTagOne.setItemClickListener(new TagLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                Label label = mPendingListOne.get(position);
                // At ten selected, only unchecked labels are refused, so a checked label can still
                // be clicked to remove it. For example, with 10 selected, clicking a checked tag
                // drops the count to 9.
                if (!label.isCheck() && mSelectedList.size() >= 10) {
                    ToastUtils.toast("最多只能选择10个标签");
                } else {
                    updateLabelState(label, mPendingAdapterOne);
                }
            }
        });

        mPendingTagTwo.setItemClickListener(new TagLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                Label label = mPendingListTwo.get(position);
                if (!label.isCheck() && mSelectedList.size() >= 10) {
                    ToastUtils.toast("最多只能选择10个标签");
                } else {
                    updateLabelState(label, mPendingAdapterTwo);
                }
            }
        });
    }

    /**
     * Toggles one pool label. If it was checked, the first selected entry with the same name is
     * removed; otherwise the pool object itself is appended. The count text, visibility, adapters
     * and save button are then refreshed.
     */
    private void updateLabelState(Label label, TagBaseAdapter mPendingAdapter) {

        try {
            if (label.isCheck()) {
                for (int i = 0; i < mSelectedList.size(); i++) {
                    if (label.getTag_Name().equals(mSelectedList.get(i).getTag_Name())) {
                        mSelectedList.remove(i);
                        break;
                    }
                }
            } else {
                mSelectedList.add(label);
            }
            if (mSelectedList.size() == 0) {
                mSelsctedTag.setVisibility(View.GONE);
            } else {
                mSelsctedTag.setVisibility(View.VISIBLE);
            }
            mSelectedLabelCount.setText(mSelectedList.size() + "");
            // The flag is flipped only after the list change, so the branch above reads the old
            // state. For example, an unchecked label is added first and then becomes checked.
            label.setCheck(!label.isCheck());
            mSelectedAdapter.notifyDataSetChanged();
            mPendingAdapter.notifyDataSetChanged();
            mTvSave.setEnabled(true);
            mTvSave.setTextColor(getResources().getColor(R.color.blue));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.back, R.id.more})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.more) {
            // An "index" extra of 1 means the caller wants the picks returned. Any other value,
            // including a missing extra (0), saves them to the server instead.
            int index = getIntent().getIntExtra("index", 0);
            if (index == 1) {
                Intent intent = getIntent();
                Bundle bundle = new Bundle();// 创建Bundle对象
                // The key is the simple class name "Label". The list is an ArrayList, so the cast
                // holds, and it is put on the original intent with result code 999.
                bundle.putSerializable(Label.class.getSimpleName(), (Serializable) mSelectedList);
                intent.putExtras(bundle);

                setResult(999, intent);
                finish();
            } else {
                updateUserPersonalLabel();
            }
        }
    }

    private void updateUserPersonalLabel() {
        String url = SolneVexConfig.getZLUserHttpUrl("/api/RegisterUser/UpdatePersonalLabel");
        HashMap<String, String> params = new HashMap<>();
        // Both values come from the checked flags in the pools, not from mSelectedList, so a
        // seeded name that matches no pool entry is not sent.
        String Description = getStringParams(mPendingListOne);
        String Hobby = getStringParams(mPendingListTwo);
        params.put("Description", Description);
        params.put("Hobby", Hobby);
        // The screen closes only on success. Error and connection callbacks leave it open with its
        // current selection.
        NetHelper.reqPost(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                finish();
            }

            @Override
            public void onError(NetBean error) {
            }

            @Override
            public void onNetConned(NetBean error) {

            }
        }, true);
    }

    @NonNull
    private String getStringParams(List<Label> list) {
        int index = 0;
        StringBuffer Hobby2 = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            boolean check = list.get(i).isCheck();
            if (check) {
                if (index == 0) {
                    Hobby2.append(list.get(i).getTag_Name());
                } else {
                    Hobby2.append("," + list.get(i).getTag_Name());
                }
                index++;
            }
        }
        return Hobby2.toString();
    }

    private void userTagToListOne() {
        String url = SolneVexConfig.getZLUserHttpUrl("/api/RegisterUser/usertagToList");
        HashMap<String, String> params = new HashMap<>();
        params.put("TagTypeId", 1 + "");
        // 0x1A is the message code that the handler switches on to route this reply to pool one.
        // userTagToListTwo uses 0x1B.
        NetHelper.reqGet(this, url, params, handler, 0x1A);
    }


    private void userTagToListTwo() {
        String url = SolneVexConfig.getZLUserHttpUrl("/api/RegisterUser/usertagToList");
        HashMap<String, String> params = new HashMap<>();
        params.put("TagTypeId", 2 + "");
        NetHelper.reqGet(this, url, params, handler, 0x1B);
    }

    /**
     * Created during field initialization with no looper argument, so it is tied to the thread
     * that builds the activity. msg.obj is expected to be a JSON array string of Label objects.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x1A:
                    try {
                        String data = (String) msg.obj;
                        List<Label> labels = JSONObject.parseArray(data, Label.class);
                        // A null or empty parse leaves the pool unchanged and skips the notify.
                        if (labels != null && labels.size() > 0) {
                            // Replies are appended, not replaced. For each selected name, only the
                            // first matching pool entry is checked, because of the break.
                            mPendingListOne.addAll(labels);
                            for (int i = 0; i < mSelectedList.size(); i++) {
                                for (int j = 0; j < mPendingListOne.size(); j++) {
                                    if (mSelectedList.get(i).getTag_Name().equals(mPendingListOne.get(j).getTag_Name())) {
                                        mPendingListOne.get(j).setCheck(true);
                                        break;
                                    }
                                }
                            }
                            mPendingAdapterOne.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 0x1B:
                    try {
                        String data = (String) msg.obj;
                        List<Label> labels = JSONObject.parseArray(data, Label.class);
                        if (labels != null && labels.size() > 0) {
                            mPendingListTwo.addAll(labels);
                            for (int i = 0; i < mSelectedList.size(); i++) {
                                for (int j = 0; j < mPendingListTwo.size(); j++) {
                                    if (mSelectedList.get(i).getTag_Name().equals(mPendingListTwo.get(j).getTag_Name())) {
                                        mPendingListTwo.get(j).setCheck(true);
                                        break;
                                    }
                                }
                            }
                            mPendingAdapterTwo.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
