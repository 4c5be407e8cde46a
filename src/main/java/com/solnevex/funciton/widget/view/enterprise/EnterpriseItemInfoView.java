/*
 * Shows and edits the visit and company-information section of an enterprise form: visitor, visit
 * time, company name, addresses, contacts, capital, nature and room locations. init finds the
 * views and then calls initData, which loads the logged-in user, sets the visit time to now, wires
 * the date pickers and click handling, and hides the company block. The block becomes visible when
 * upData loads a saved item or setEdCompanyItem fills from one; setEdCompanyName and
 * setEdCompanyAddress each fill a single field. reqPost requires a company name, then copies the
 * fields, the stored company id and the user into the caller's request map.
 */
package com.solnevex.funciton.widget.view.enterprise;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevex.funciton.bean.companyquery.CompanyBean;
import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.funciton.view.enterprise.EnterpriseAddItemActivity;
import com.solnevex.funciton.view.enterprise.SearchCompanyActivity;
import com.solnevex.library.bean.Dict;
import com.solnevex.library.bean.User;
import com.solnevex.library.model.DictModel;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.FolderTextView;
import com.solnevex.library.widget.date.dialog.OptionsDialog;
import com.solnevex.library.widget.date.dialog.TimeDialog;
import com.solnevex.library.widget.date.dialog.TimeEnum;
import com.solnevex.park.function.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class EnterpriseItemInfoView extends BaseEnterpriseView {

    private TextView    mCreateTime;
    private EditText    mEdCompanyName;
    private EditText    mEdCompanyEmail;
    private EditText    mEdCompanyWebsite;
    private EditText    mEdCompanyFax;
    private EditText    mEdRegPrice;
    private EditText    mEdRegAddress;
    private EditText    mEdWorkAddr;
    private EditText    mEdCompanyTel;
    private TextView    mTvCompanyType;
    private FolderTextView    mTvCoordinate;
    private TextView    mTvUserName;
    private TextView    mTvVisitingTime;
    private EditText    mEdVisitingTeam;
    private EditText    mEdVisitingGoal;
    private TextView    mTvEstablishmentTime;
    private TextView    mTvCreateRegType;
    private TextView    mTvCheckTime;
    private TextView    mTvArea;
    private LinearLayout mLLCreateTime;
    /**
     * Holds the company-type dictionary entries. It stays empty until the first successful fetch
     * in postDict, and once it is non-empty the options dialog exists.
     */
    private List<Dict> mDicts;
    private OptionsDialog<Dict> mOptionsDialog;
    private Context             mContext;
    private TimeDialog          mStartTimeDialog;
    private TimeDialog          mEstablishmentTimeDialog;
    /**
     * The company id that reqPost sends. setEdCompanyName, setEdCompanyItem and upData set it;
     * typing a name by hand leaves it unchanged.
     */
    private String              mCompanyId;
    private String              mCompanyName;
    /**
     * The user whose id and name reqPost sends. It starts as the logged-in user from shared
     * preferences, and upData then overwrites its fields.
     */
    private User      user;
    private CompanyBean mCompanyBean;
    /**
     * The request map that reqPost fills. It is never cleared here, so keys written by earlier
     * calls stay until they are overwritten.
     */
    Map<String, Object> reqParams;

    public EnterpriseItemInfoView(Context context, Map<String, Object> reqParams) {
        super(context);
        this.reqParams = reqParams;
    }

    @Override
    void init(Context context) {
        mContext = context;
        this.mDicts = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.view_enterprise_item_info, this, true);

        mLLCreateTime = (LinearLayout) view.findViewById(R.id.ll_create_time);
        mCreateTime = (TextView) view.findViewById(R.id.tv_create_time);//创建时间
        mTvUserName = (TextView) view.findViewById(R.id.tv_user_name);
        mTvVisitingTime = (TextView) view.findViewById(R.id.tv_visiting_time);
        mEdVisitingTeam = (EditText) view.findViewById(R.id.ed_visiting_team);
        mEdVisitingGoal = (EditText) view.findViewById(R.id.ed_visiting_goal);
        mEdCompanyName = (EditText) view.findViewById(R.id.ed_company_name);
        mEdRegAddress = (EditText) view.findViewById(R.id.ed_reg_address);
        mTvEstablishmentTime = (TextView) view.findViewById(R.id.tv_establishment_time);
        mEdRegPrice = (EditText) view.findViewById(R.id.ed_reg_price);
        mTvCreateRegType = (TextView) view.findViewById(R.id.tv_create_reg_type);
        mEdWorkAddr = (EditText) view.findViewById(R.id.ed_work_addr);
        mEdCompanyTel = (EditText) view.findViewById(R.id.ed_company_tel);
        mEdCompanyFax = (EditText) view.findViewById(R.id.ed_company_fax);
        mEdCompanyEmail = (EditText) view.findViewById(R.id.ed_company_email);
        mEdCompanyWebsite = (EditText) view.findViewById(R.id.ed_company_website);
        mTvCompanyType = (TextView) view.findViewById(R.id.tv_company_type);
        mTvCoordinate = (FolderTextView) view.findViewById(R.id.tv_coordinate);
        mTvCheckTime = (TextView) view.findViewById(R.id.tv_check_time);
        mTvArea = (TextView) view.findViewById(R.id.tv_area);

        // initData uses the views found above, so it has to run after these lookups.
        initData();
    }

    private void initData() {
        user = SharedPreferencesHelper.getUserFromSP(mContext);
        mTvUserName.setText(user.getUser_name());
        // The visit time defaults to the current moment, formatted with DateUtil.PATTERN.
        mTvVisitingTime.setText(DateUtil.format(new Date(), DateUtil.PATTERN));
        // Each TimeDialog is bound to the TextView that it writes the picked date and time into.
        mStartTimeDialog = new TimeDialog(mContext, TimeEnum.TIME_ENUM_YMD_HM).init(mTvVisitingTime);
        mEstablishmentTimeDialog = new TimeDialog(mContext, TimeEnum.TIME_ENUM_YMD_HM).init(mTvEstablishmentTime);
        OnClickListener mOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // One listener serves the four views registered below and dispatches on the
                // clicked id.
                int mId = view.getId();
                if (mId == R.id.ll_visiting_time)
                    mStartTimeDialog.show();
                else if (mId == R.id.ll_establishment_time)
                    mEstablishmentTimeDialog.show();
                else if (mId == R.id.tv_desc_more) {

                }if (mId == R.id.ll_create_reg_type) {
                    postDict();
                }else if (mId == R.id.iv_icon_contacts){
                    // The search screen is started for a result with request code 1 through the
                    // hosting activity. This view's context must therefore be an
                    // EnterpriseAddItemActivity, or the cast throws ClassCastException.
                    Intent mIntent = new Intent(mContext, SearchCompanyActivity.class);
                    ((EnterpriseAddItemActivity)mContext).startActivityForResult(mIntent, 1);
                }
            }
        };
        findViewById(R.id.ll_visiting_time).setOnClickListener(mOnClickListener);
        findViewById(R.id.ll_establishment_time).setOnClickListener(mOnClickListener);
        findViewById(R.id.ll_create_reg_type).setOnClickListener(mOnClickListener);
        findViewById(R.id.iv_icon_contacts).setOnClickListener(mOnClickListener);

        // This goes through the override below, so only the company-info block is hidden and the
        // rest of the view stays visible.
        setVisibility(GONE);
    }

    @Override
    public void setVisibility(int i) {
        findViewById(R.id.ll_company_info).setVisibility(i);
    }

    public void postDict() {

        // The dictionary is fetched only once. After a successful load the cached entries are
        // non-empty, and later taps reopen the existing dialog without another request.
        if (this.mDicts.size() > 0) {
            mOptionsDialog.show();
        } else {
            DictModel mDictModel = new DictModel(mContext);
            mDictModel.reqDict("/api/Dicts/GetDictsValues", "company_type", false, new DictModel.DictResult() {
                @Override
                public void onSuccess(List<Dict> mData) {
                    // The dialog is built only the first time, from this list. Its rows are the
                    // dictionary value names, and a pick writes the chosen name, not an id, into
                    // the field that reqPost sends as natureId.
                    mDicts = mData;

                    if (mOptionsDialog == null) {
                        mOptionsDialog = new OptionsDialog<Dict>(mContext, mDicts) {
                            @Override
                            public void addItem(Dict dict, List<String> mTitleList) {
                                mTitleList.add(dict.getValue_name());
                            }

                            @Override
                            public void onItemClick(Dict dict, int position) {
                                mTvCreateRegType.setText(dict.getValue_name());
                            }
                        };
                    }
                    mOptionsDialog.show();
                }
            });
            ;
        }
    }

    /**
     * A null company leaves the id and the name field unchanged, but mCompanyBean is still set to
     * null.
     */
    public void setEdCompanyName(CompanyBean companyBean) {
        mCompanyBean = companyBean;
        if (companyBean != null) {
            mCompanyId = companyBean.getCompany_id();
            mEdCompanyName.setText(companyBean.getCompany_name());
        }
    }

    public void setUserName(){
        // Reloads the stored user, which also replaces the id and name that upData copied from an
        // item.
        user = SharedPreferencesHelper.getUserFromSP(mContext);
        if (user!=null)
            mTvUserName.setText(user.getUser_name());
    }
    /**
     * Fills the company block from an item and sets mCompanyBean from the item's name and id. It
     * leaves the visitor name, visit time and creation time untouched.
     */
    public void setEdCompanyItem(EnterpriseItem mItem) {
        mCompanyBean=new CompanyBean();
        mCompanyBean.setCompany_name(mItem.getCompanyName());
        mCompanyBean.setCompany_id(mItem.getCompanyId());
        mCompanyId = mItem.getCompanyId();
        setVisibility(VISIBLE);
        mEdVisitingTeam.setText(mItem.getVisitTeam());
        mEdVisitingGoal.setText(mItem.getVisitGoal());
        mEdCompanyName.setText(mItem.getCompanyName());
        mEdRegAddress.setText(mItem.getCompanyAddress());
        // Built area is shown with a square-metre suffix; for example, 120 becomes 120㎡.
        mTvArea.setText(mItem.getBuiltArea() + "㎡");
        mEdCompanyEmail.setText(mItem.getCompanyEmail());
        mEdCompanyTel.setText(mItem.getCompanyTel());
        mEdCompanyWebsite.setText(mItem.getCompanyUrl());
        // Here the establishment time is formatted with the TimeEnum.TIME_ENUM_YMD pattern, while
        // upData uses DateUtil.PATTERN_Y.
        mTvEstablishmentTime.setText(DateUtil.format(mItem.getEstablishTime(), TimeEnum.TIME_ENUM_YMD.getValue()));
        mEdRegPrice.setText(mItem.getRegisteredCapital());
        mTvCreateRegType.setText(mItem.getNatureId());
        mEdWorkAddr.setText(mItem.getOfficeAddress());
        mEdCompanyFax.setText(mItem.getFax());
        mTvCompanyType.setText(mItem.getCompanyIdentity());
        if (StringUtils.isNotEmpty(mItem.getRoomLocationList())) {
            // Room locations arrive as a JSON array of strings, and each entry goes on its own
            // line, so [A1, B2] shows as A1, newline, B2, newline. When the string is empty, the
            // previous text stays.
            List<String> mRoomLocationList = ZLJson.list(mItem.getRoomLocationList(), String.class);
            StringBuffer stringBuffer=new StringBuffer();
            for (int i = 0; i < mRoomLocationList.size(); i++) {
                stringBuffer.append(mRoomLocationList.get(i)+"\n");
            }

            mTvCoordinate.setText(stringBuffer.toString());
        }

        mTvCheckTime.setText(mItem.getJoinDate());
    }

    public void setEdCompanyAddress(String address) {

        // A null or empty address is ignored, and the current text stays.
        if (StringUtils.isNotEmpty(address))
            mEdRegAddress.setText(address);
    }

    @Override
    public void upData(EnterpriseItem mItem, boolean isModify) {
        // Loads a saved item for editing; isModify is not consulted in this view.
        this.mItem = mItem;
        setVisibility(VISIBLE);
        mCompanyName = mItem.getCompanyName();
        mCompanyId = mItem.getCompanyId();
        mCreateTime.setText(mItem.getCreateTime());
        mTvUserName.setText(mItem.getUserName());
        if (!StringUtils.isEmpty(mItem.getVisitTime())) {
            // The visit time is rewritten with DateUtil.PATTERN only when the item has one.
            // Otherwise the default set in initData stays.
            String str = DateUtil.formatString(mItem.getVisitTime(), DateUtil.PATTERN, DateUtil.PATTERN);
            mTvVisitingTime.setText(str);
        }
        // The item's user id and name overwrite the user object, so reqPost reports the item's
        // original visitor rather than the logged-in one until setUserName runs.
        user.setUser_id(mItem.getUserId());
        user.setUser_name(mItem.getUserName());
        mEdVisitingTeam.setText(mItem.getVisitTeam());
        mEdVisitingGoal.setText(mItem.getVisitGoal());
        mEdCompanyName.setText(mItem.getCompanyName());
        mEdRegAddress.setText(mItem.getCompanyAddress());
        mTvArea.setText(mItem.getBuiltArea() + "㎡");
        mEdCompanyEmail.setText(mItem.getCompanyEmail());
        mEdCompanyTel.setText(mItem.getCompanyTel());
        mEdCompanyWebsite.setText(mItem.getCompanyUrl());
        mTvEstablishmentTime.setText(DateUtil.format(mItem.getEstablishTime(), DateUtil.PATTERN_Y));
        mEdRegPrice.setText(mItem.getRegisteredCapital());
        mTvCreateRegType.setText(mItem.getNatureId());
        mEdWorkAddr.setText(mItem.getOfficeAddress());
        mEdCompanyFax.setText(mItem.getFax());
        mTvCompanyType.setText(mItem.getCompanyIdentity());
        if (StringUtils.isNotEmpty(mItem.getRoomLocationList())) {
            List<String> mRoomLocationList = ZLJson.list(mItem.getRoomLocationList(), String.class);
            StringBuffer stringBuffer=new StringBuffer();
            for (int i = 0; i < mRoomLocationList.size(); i++) {
                stringBuffer.append(mRoomLocationList.get(i)+"\n");
            }

            mTvCoordinate.setText(stringBuffer.toString());
        }

        mTvCheckTime.setText(mItem.getJoinDate());
    }
    private EnterpriseItem mItem;
    @Override
    public boolean reqPost() {

        // The name sent is always the current field text, so a hand-edited name goes out with
        // whatever company id was stored earlier.
        mCompanyName = mEdCompanyName.getText().toString();

        // An empty name shows a toast and returns false before any key is written to the map.
        if (StringUtils.isEmpty(mEdCompanyName.getText().toString())) {
            ToastUtils.toast("请输入企业名称");
            return false;
        }


        reqParams.put("companyId", mCompanyId);
        reqParams.put("companyName", mCompanyName);
        reqParams.put("userId", user.getUser_id());
        reqParams.put("userName", user.getUser_name());
        // Text fields are sent exactly as displayed, so visitTime and establishTime are the
        // formatted strings and natureId is the chosen dictionary name.
        reqParams.put("visitTime", mTvVisitingTime.getText().toString());
        reqParams.put("visitTeam", mEdVisitingTeam.getText().toString());
        reqParams.put("visitGoal", mEdVisitingGoal.getText().toString());
        reqParams.put("companyAddress", mEdRegAddress.getText().toString());
        reqParams.put("companyEmail", mEdCompanyEmail.getText().toString());
        reqParams.put("companyTel", mEdCompanyTel.getText().toString());
        reqParams.put("companyUrl", mEdCompanyWebsite.getText().toString());
        reqParams.put("establishTime", mTvEstablishmentTime.getText().toString());
        reqParams.put("registeredCapital", mEdRegPrice.getText().toString());
        reqParams.put("natureId", mTvCreateRegType.getText().toString());
        reqParams.put("officeAddress", mEdWorkAddr.getText().toString());
        reqParams.put("fax", mEdCompanyFax.getText().toString());
        return true;
    }
}
