/*
 * Shows an enterprise's legal person as fixed text fields and its contacts as a vertical
 * RecyclerView list. The constructor chain calls init, which inflates the layout, looks up the
 * views and binds the adapter over the contactInfos list. upData then shows either the
 * legal-person panel or its empty state, refills contactInfos in place and tells the adapter to
 * redraw. reqPost always returns true.
 */
package com.solnevex.funciton.widget.view.enterprise;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevex.funciton.bean.enterprise.CompanyLegalPersonInfo;
import com.solnevex.funciton.bean.enterprise.ContactInfos;
import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.park.function.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EnterpriseBusinessView extends BaseEnterpriseView {
    private Context mContext;
    private LinearLayout llAdd;
    private TextView tvUserName;
    private TextView tvPosition;
    private TextView tvTel;
    private TextView tvBirthday;
    private TextView tvNativePlace;
    private TextView tvHobby;
    private TextView tvRelations;
    private TextView tvPlayGolf;
    RecyclerView rlUpstreamSupply;
    /**
     * Backing list owned by mCommonAdapter. It is only cleared and refilled, never replaced,
     * because the adapter keeps this same instance.
     */
    private List<ContactInfos> contactInfos;
    private CommonAdapter<ContactInfos> mCommonAdapter;
    private CompanyLegalPersonInfo mBean;
    private final Map<String, Object> reqParams;


    public EnterpriseBusinessView(Context context, Map<String, Object> reqParams) {
        super(context);

        // Assigned only after init has already run from the superclass constructor, so init cannot
        // read it.
        this.reqParams = reqParams;
    }

    @Override
    void init(Context context) {
        mContext = context;
        contactInfos = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.view_enterprise_business, this, true);
        llAdd = view.findViewById(R.id.ll_add);
        tvUserName = view.findViewById(R.id.tv_user_name);
        tvPosition = view.findViewById(R.id.tv_position);
        tvTel = view.findViewById(R.id.tv_tel);
        tvBirthday = view.findViewById(R.id.tv_birthday);
        tvNativePlace = view.findViewById(R.id.tv_native_place);
        tvHobby = view.findViewById(R.id.tv_hobby);
        tvRelations = view.findViewById(R.id.tv_relations);
        tvPlayGolf = view.findViewById(R.id.tv_play_golf);
        rlUpstreamSupply = view.findViewById(R.id.rl_upstream_supply);

        // Must come after the lookup of rlUpstreamSupply, because the adapter is attached to that
        // view.
        binAdapter();

    }


    public void binAdapter() {
        mCommonAdapter = new CommonAdapter<ContactInfos>(mContext, R.layout.enterprise_info_rv_item, contactInfos) {
            @Override
            protected void convert(ViewHolder viewHolder, ContactInfos mItem, int i) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("姓名：" + mItem.getContactMan()).append("\n");
                stringBuffer.append("电话：" + mItem.getContactPhone()).append("\n");
                stringBuffer.append("生日：" + mItem.getBirthday()).append("\n");
                stringBuffer.append("籍贯：" + mItem.getUserNative()).append("\n");
                stringBuffer.append("爱好：" + mItem.getHobby()).append("\n");
                stringBuffer.append("是否打高尔夫：" + mItem.getIsPlayGolfDesc()).append("\n");
                stringBuffer.append("其他社会关系：" + mItem.getSocialRelations()).append("\n");
                // A placeholder row created by upData has no contact name, so it shows only the
                // title with an empty body. Any item with a null name is treated the same way,
                // even if its other fields are set.
                if (mItem.getContactMan() == null) {
                    viewHolder.setText(R.id.tv_title, "联系人");
                    viewHolder.setText(R.id.tv_type, "");
                } else {
                    viewHolder.setText(R.id.tv_title, "联系人");
                    viewHolder.setText(R.id.tv_type, stringBuffer.toString());
                }
                // Hide the divider below the last item
                if (i >= contactInfos.size() - 1) {
                    viewHolder.getView(R.id.line_view).setVisibility(View.GONE);
                } else {
                    viewHolder.getView(R.id.line_view).setVisibility(View.VISIBLE);

                }
            }
        };
        LinearLayoutManager mUpstreamSupplyManager = new LinearLayoutManager(mContext);
        mUpstreamSupplyManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlUpstreamSupply.setLayoutManager(mUpstreamSupplyManager);
        rlUpstreamSupply.setAdapter(mCommonAdapter);
    }

    /**
     * null or -1 leaves the field empty, 0 shows "否", and any other value, such as 1 or 2, shows
     * "是".
     */
    public void setIsPlayGolf(Integer i) {
        if (i != null && i != -1) {
            if (i == 0) {
                tvPlayGolf.setText("否");
            } else {
                tvPlayGolf.setText("是");
            }
        } else {
            tvPlayGolf.setText("");
        }
    }


    @Override
    public boolean reqPost() {
        return true;
    }

    @Override
    public void upData(EnterpriseItem mItem, boolean flag) {
        mBean = mItem.getLegalPersonObj();
        if (mBean != null) {
            // With a legal person the detail block is shown and the ll_user_name block hidden.
            // Without one, the visibility is reversed.
            findViewById(R.id.ll_content).setVisibility(VISIBLE);
            findViewById(R.id.ll_user_name).setVisibility(GONE);
            setIsPlayGolf(mBean.getIsPlayGolf());
            tvUserName.setText(mBean.getUserName());
            tvPosition.setText(mBean.getPosition());
            tvTel.setText(mBean.getUserAccount());
            tvBirthday.setText(mBean.getBirthday());
            tvNativePlace.setText(mBean.getUserNative());
            tvHobby.setText(mBean.getHobby());
            tvRelations.setText(mBean.getSocialRelations());
        } else {
            findViewById(R.id.ll_content).setVisibility(GONE);
            findViewById(R.id.ll_user_name).setVisibility(VISIBLE);
        }
        // When the item has no contacts, one empty ContactInfos is added, so the list still shows
        // a single "联系人" row with a blank body instead of vanishing.
        contactInfos.clear();
        List<ContactInfos> contactInfoItems = mItem.getContactInfos();
        if (contactInfoItems != null && contactInfoItems.size() > 0) {
            contactInfos.addAll(contactInfoItems);
        } else {
            contactInfos.add(new ContactInfos());
        }
        // Required because the list was changed in place behind the adapter.
        mCommonAdapter.notifyDataSetChanged();

    }
}
