/*
 * Shows the read-only basic details of one enterprise record. init inflates view_enterprise_info
 * into this view and caches the TextViews, plus the FolderTextView used for locations. upData must
 * run after init: it copies an EnterpriseItem's fields into those views, formatting dates, adding
 * an area unit and joining a JSON list of room locations. reqPost adds nothing to the request and
 * always returns true.
 */
package com.solnevex.funciton.widget.view.enterprise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.FolderTextView;
import com.solnevex.park.function.R;

import java.util.List;
import java.util.Map;

public class EnterpriseInfoView extends BaseEnterpriseView {
    Map<String, Object> reqParams;

    private TextView mCreateTime, mTvUserName, mTvVisitingTime, mTvVisitingTeam,
            mTvVisitingGoal, mTvCompanyName, mTvRegAddress,
            mTvEstablishmentTime, mTvRegPrice, mTvCreateRegType,
            mTvWorkAddr, mTvCompanyTel, mTvCompanyFax, mTvCompanyEmail,
            mTvCompanyWebsite, mTvCompanyType, mTvCheckTime, mTvArea;//基本信息

    private FolderTextView mTvCoordinate;//所在坐标

    public EnterpriseInfoView(Context context, Map<String, Object> reqParams) {
        super(context);
        this.reqParams = reqParams;
    }

    @Override
    void init(Context context) {
        // Passing this view with attachToRoot true puts the layout inside this view, so
        // findViewById on the returned view searches this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_enterprise_info, this, true);
        mCreateTime = (TextView) view.findViewById(R.id.tv_create_time);
        //基本信息
        mTvUserName = (TextView) view.findViewById(R.id.tv_user_name);
        mTvVisitingTime = (TextView) view.findViewById(R.id.tv_visiting_time);
        mTvVisitingTeam = (TextView) view.findViewById(R.id.tv_visiting_team);
        mTvVisitingGoal = (TextView) view.findViewById(R.id.tv_visiting_goal);
        mTvCompanyName = (TextView) view.findViewById(R.id.tv_company_name);
        mTvRegAddress = (TextView) view.findViewById(R.id.tv_reg_address);
        mTvEstablishmentTime = (TextView) view.findViewById(R.id.tv_establishment_time);
        mTvRegPrice = (TextView) view.findViewById(R.id.tv_reg_price);
        mTvCreateRegType = (TextView) view.findViewById(R.id.tv_create_reg_type);
        mTvWorkAddr = (TextView) view.findViewById(R.id.tv_work_addr);
        mTvCompanyTel = (TextView) view.findViewById(R.id.tv_company_tel);
        mTvCompanyFax = (TextView) view.findViewById(R.id.tv_company_fax);
        mTvCompanyEmail = (TextView) view.findViewById(R.id.tv_company_email);
        mTvCompanyWebsite = (TextView) view.findViewById(R.id.tv_company_website);
        mTvCompanyType = (TextView) view.findViewById(R.id.tv_company_type);
        mTvCoordinate = (FolderTextView) view.findViewById(R.id.tv_coordinate);
        mTvCheckTime = (TextView) view.findViewById(R.id.tv_check_time);
        mTvArea = (TextView) view.findViewById(R.id.tv_area);
    }

    @Override
    public void upData(EnterpriseItem mItem, boolean flag) {
        mCreateTime.setText(mItem.getCreateTime());
        mTvUserName.setText(mItem.getUserName());//业务人员
        // The visit time is written only when present, so an empty value leaves whatever text the
        // view already showed. A present value is parsed and re-emitted with DateUtil.PATTERN as
        // both the input and the output pattern.
        if (!StringUtils.isEmpty(mItem.getVisitTime())) {
            String mVisitTime = DateUtil.formatString(mItem.getVisitTime(),
                    DateUtil.PATTERN, DateUtil.PATTERN);
            mTvVisitingTime.setText(mVisitTime);//来访时间
        }
        mTvVisitingTeam.setText(mItem.getVisitTeam());//来访团队
        mTvVisitingGoal.setText(mItem.getVisitGoal());//来访目的
        mTvCompanyName.setText(mItem.getCompanyName());//企业名称
        mTvRegAddress.setText(mItem.getCompanyAddress());//注册地址

        // Area gets a square-metre suffix, so "120" becomes "120㎡". An empty value explicitly
        // clears the field, which stops a previously shown area from staying on screen.
        if (StringUtils.isNotEmpty(mItem.getBuiltArea())) {
            mTvArea.setText(mItem.getBuiltArea() + "㎡");
        } else {
            mTvArea.setText("");
        }
        mTvCompanyEmail.setText(mItem.getCompanyEmail());
        mTvCompanyTel.setText(mItem.getCompanyTel());
        mTvCompanyWebsite.setText(mItem.getCompanyUrl());

        // Establish time is formatted with DateUtil.PATTERN_Y whether or not a value is set,
        // unlike the visit time above.
        mTvEstablishmentTime.setText(DateUtil.format(mItem.getEstablishTime(), DateUtil.PATTERN_Y));//成立时间
        mTvRegPrice.setText(mItem.getRegisteredCapital());//注册资本
        mTvCreateRegType.setText(mItem.getNatureId());//企业性质
        mTvWorkAddr.setText(mItem.getOfficeAddress());//办公地址
        mTvCompanyFax.setText(mItem.getFax());//传真
        mTvCompanyType.setText(mItem.getCompanyIdentity());
        // Room locations arrive as a JSON array string. Each entry is parsed as a String and
        // followed by a newline, so ["A1","B2"] becomes "A1\nB2\n". When the string is empty, the
        // coordinate field keeps its previous text.
        if (StringUtils.isNotEmpty(mItem.getRoomLocationList())) {
            List<String> mRoomLocationList = ZLJson.list(mItem.getRoomLocationList(), String.class);
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < mRoomLocationList.size(); i++) {
                stringBuffer.append(mRoomLocationList.get(i) + "\n");
            }
            mTvCoordinate.setText(stringBuffer.toString());//所在坐标
        }
        mTvCheckTime.setText(mItem.getJoinDate());
    }

    @Override
    public boolean reqPost() {
        return true;
    }
}
