/*
 * Implements one page of an enterprise entry form. It inflates its layout and wires three yes/no
 * radio pairs, two dictionary pickers, an industry-label picker and three growable lists: upstream
 * suppliers, downstream suppliers and production rows. upData fills the widgets and lists from an
 * EnterpriseItem. reqPost reads them back, rejects partly filled rows and writes the result as
 * fastjson values into the caller's reqParams map. The yes/no answers are kept as ints where -1
 * means unanswered, 0 no and 1 yes, and the setIs methods only redraw the radio icons from such a
 * value; initAdapter and upData each leave every list with at least one row.
 */
package com.solnevex.funciton.widget.view.enterprise;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.funciton.adapter.EnterpriseOutputValueAdapter;
import com.solnevex.funciton.adapter.EnterpriseSupplyUnderAdapter;
import com.solnevex.funciton.adapter.EnterpriseUpstreamSupplyAdapter;
import com.solnevex.funciton.bean.companyquery.CompanyIndustryLabelReq;
import com.solnevex.funciton.bean.companyquery.CompanyProductionReq;
import com.solnevex.funciton.bean.enterprise.CompanyDevelopmentInfo;
import com.solnevex.funciton.bean.enterprise.CompanyDevelopmentSupplierInfo;
import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.funciton.view.enterprise.EnterpriseAddItemActivity;
import com.solnevex.funciton.view.enterprise.EnterpriseLabelActivity;
import com.solnevex.library.bean.Dict;
import com.solnevex.library.model.DictModel;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.watcher.MoneyTextWatcher;
import com.solnevex.library.widget.date.dialog.OptionsDialog;
import com.solnevex.park.function.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EnterpriseItemFinanceView extends BaseEnterpriseView {
    /**
     * Picker options filled by the dictionary callbacks; while a list is empty the next tap
     * fetches it again instead of showing the dialog.
     */
    private List<Dict> mUndergraduateDicts;
    private List<Dict> mCompanyPersonDicts;
    private Context mContext;
    TextView tvIndustry;
    ImageView ivIndustry;
    LinearLayout llIndustry;
    EditText edBusinessProducts;
    ImageView ivNewHighYes;
    LinearLayout llNewHighYes;
    ImageView ivNewHighNo;
    LinearLayout llNewHighNo;
    ImageView ivShenzhenYes;
    LinearLayout llShenzhenYes;
    ImageView ivShenzhenNo;
    LinearLayout llShenzhenNo;
    EditText edArea;
    TextView tvCompanyPersonNum;
    ImageView ivCompanyPersonNum;
    LinearLayout llCompanyPersonNum;
    TextView tvUndergraduateNum;
    ImageView ivUndergraduateNum;
    LinearLayout llUndergraduateNum;
    EditText edDoctorNum;
    RecyclerView rlUpstreamSupply;
    TextView tvAddUpstreamSupply;
    RecyclerView rlSupplyUnder;
    TextView tvAddSupplyUnder;
    ImageView ivHighResYes;
    LinearLayout llHighResYes;
    ImageView ivHighResNo;
    LinearLayout llHighResNo;
    RecyclerView rlOutputValue;
    TextView tvAddOutputValue;
    EditText edText;
    private EnterpriseOutputValueAdapter mOutputValueAdapter;
    private EnterpriseSupplyUnderAdapter mSupplyUnderAdapter;
    private EnterpriseUpstreamSupplyAdapter mUpstreamSupplyAdapter;
    /**
     * Tri-state answers: -1 unanswered, 0 no, 1 yes; reqPost sends -1 as an empty string.
     */
    private int isNewHigh = -1;
    private int isShenzhen = -1;
    private int isHighRes = -1;
    /**
     * Set only by setCompanyIndustryLabelReq with a non-null list; while it is null, reqPost sends
     * an empty string for the labels.
     */
    private List<CompanyIndustryLabelReq> mCompanyIndustryLabelReq;
    /**
     * Kept from upData so that reqPost updates the loaded object in place; fields this view never
     * sets keep whatever upData loaded.
     */
    private CompanyDevelopmentInfo mDevelopInfo;
    /**
     * While false, the shared click listener in init ignores every tap on the radio pairs and
     * pickers; upData's parameter of the same name shadows it and does not change it.
     */
    private boolean flag = true;
    /**
     * Backing rows for the three RecyclerViews; the add buttons, upData and reqPost all work on
     * these same list objects, so upData clears and refills them rather than replacing them.
     */
    private List<CompanyDevelopmentSupplierInfo> mUpstreamSupplyList;
    private List<CompanyDevelopmentSupplierInfo> mSupplyUnderList;
    private List<CompanyProductionReq> productionDatas;
    /**
     * Owned by the caller; reqPost only adds or overwrites keys in it.
     */
    Map<String, Object> reqParams;
    /**
     * Created in the dictionary callbacks right after the matching list is stored, and reused on
     * later taps.
     */
    private OptionsDialog<Dict> mUndergraduateDialog;
    private OptionsDialog<Dict> mCompanyPersonDialog;

    /**
     * Stores the caller's request map after super returns; reqPost later writes into this same
     * map.
     */
    public EnterpriseItemFinanceView(Context context, Map<String, Object> reqParams) {
        super(context);
        this.reqParams = reqParams;
    }

    @Override
    void init(Context context) {
        mContext = context;
        mCompanyPersonDicts = new ArrayList<>();
        mUndergraduateDicts = new ArrayList<>();
        // With attachToRoot true the layout's children are added to this view and the returned
        // view is this container, so the findViewById calls below search it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_enterprise_item_finance, this, true);
        tvIndustry = (TextView) view.findViewById(R.id.tv_industry);
        ivIndustry = (ImageView) view.findViewById(R.id.iv_industry);
        llIndustry = (LinearLayout) view.findViewById(R.id.ll_industry);
        edBusinessProducts = (EditText) view.findViewById(R.id.ed_business_products);
        ivNewHighYes = (ImageView) view.findViewById(R.id.iv_new_high_yes);
        llNewHighYes = (LinearLayout) view.findViewById(R.id.ll_new_high_yes);
        ivNewHighNo = (ImageView) view.findViewById(R.id.iv_new_high_no);
        llNewHighNo = (LinearLayout) view.findViewById(R.id.ll_new_high_no);
        ivShenzhenYes = (ImageView) view.findViewById(R.id.iv_shenzhen_yes);
        llShenzhenYes = (LinearLayout) view.findViewById(R.id.ll_shenzhen_yes);
        ivShenzhenNo = (ImageView) view.findViewById(R.id.iv_shenzhen_no);
        llShenzhenNo = (LinearLayout) view.findViewById(R.id.ll_shenzhen_no);
        edArea = (EditText) view.findViewById(R.id.ed_area);
        tvCompanyPersonNum = (TextView) view.findViewById(R.id.tv_company_person_num);
        ivCompanyPersonNum = (ImageView) view.findViewById(R.id.iv_company_person_num);
        llCompanyPersonNum = (LinearLayout) view.findViewById(R.id.ll_company_person_num);
        tvUndergraduateNum = (TextView) view.findViewById(R.id.tv_undergraduate_num);
        ivUndergraduateNum = (ImageView) view.findViewById(R.id.iv_undergraduate_num);
        llUndergraduateNum = (LinearLayout) view.findViewById(R.id.ll_undergraduate_num);
        edDoctorNum = (EditText) view.findViewById(R.id.ed_doctor_num);
        rlUpstreamSupply = (RecyclerView) view.findViewById(R.id.rl_upstream_supply);
        tvAddUpstreamSupply = (TextView) view.findViewById(R.id.tv_add_upstream_supply);
        rlSupplyUnder = (RecyclerView) view.findViewById(R.id.rl_supply_under);
        tvAddSupplyUnder = (TextView) view.findViewById(R.id.tv_add_supply_under);
        ivHighResYes = (ImageView) view.findViewById(R.id.iv_high_res_yes);
        llHighResYes = (LinearLayout) view.findViewById(R.id.ll_high_res_yes);
        ivHighResNo = (ImageView) view.findViewById(R.id.iv_high_res_no);
        llHighResNo = (LinearLayout) view.findViewById(R.id.ll_high_res_no);
        rlOutputValue = (RecyclerView) view.findViewById(R.id.rl_output_value);
        tvAddOutputValue = (TextView) view.findViewById(R.id.tv_add_output_value);
        edText = (EditText) view.findViewById(R.id.ed_text);
        // Area input goes through the library's money watcher; it is attached here, so text that
        // upData sets later also passes through it.
        edArea.addTextChangedListener(new MoneyTextWatcher(edArea));
        // dp2px turns 150 dp into pixels for the screen density, giving the free-text box its
        // minimum height.
        edText.setMinHeight(DensityUtils.dp2px(mContext, 150.0F));
        // Must run before upData, which clears the lists and notifies the adapters created here.
        initAdapter();
        View.OnClickListener mOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                int mId = v.getId();
                // Every branch sits under this check, so while flag is false these rows do nothing
                // when tapped.
                if (flag) {
                    if (mId == R.id.ll_industry) {
                        // Starts the label picker with request code 2 through the host activity;
                        // mContext must be an EnterpriseAddItemActivity, or the cast on the
                        // following call throws ClassCastException.
                        Intent mIntent = new Intent(mContext, EnterpriseLabelActivity.class);
                        // The current label list, possibly null, goes under the class's simple
                        // name as key; it is cast to Serializable, so it must be a serializable
                        // List implementation or the cast throws.
                        mIntent.putExtra(CompanyIndustryLabelReq.class.getSimpleName(), (Serializable) mCompanyIndustryLabelReq);
                        ((EnterpriseAddItemActivity) mContext).startActivityForResult(mIntent, 2);
                    } else if (mId == R.id.ll_company_person_num) {
                        postCompanyPersonDict();
                    } else if (mId == R.id.ll_undergraduate_num) {
                        postUndergraduateDict();
                    } else if (mId == R.id.ll_new_high_yes) {
                        // The field is set first and the pair is then redrawn from it; reqPost
                        // reads the field, not the icons.
                        isNewHigh = 1;
                        setIsNewHigh(isNewHigh);
                    } else if (mId == R.id.ll_new_high_no) {
                        isNewHigh = 0;
                        setIsNewHigh(isNewHigh);
                    } else if (mId == R.id.ll_shenzhen_yes) {
                        isShenzhen = 1;
                        setIsShenzhen(isShenzhen);
                    } else if (mId == R.id.ll_shenzhen_no) {
                        isShenzhen = 0;
                        setIsShenzhen(isShenzhen);
                    } else if (mId == R.id.ll_high_res_yes) {
                        isHighRes = 1;
                        setIsHighRes(isHighRes);
                    } else if (mId == R.id.ll_high_res_no) {
                        isHighRes = 0;
                        setIsHighRes(isHighRes);
                    }
                }
            }
        };
        // The add buttons of the three lists get their own listeners in initAdapter.
        llIndustry.setOnClickListener(mOnClickListener);
        llHighResYes.setOnClickListener(mOnClickListener);
        llHighResNo.setOnClickListener(mOnClickListener);
        llNewHighYes.setOnClickListener(mOnClickListener);
        llNewHighNo.setOnClickListener(mOnClickListener);
        llShenzhenYes.setOnClickListener(mOnClickListener);
        llShenzhenNo.setOnClickListener(mOnClickListener);
        llCompanyPersonNum.setOnClickListener(mOnClickListener);
        llUndergraduateNum.setOnClickListener(mOnClickListener);
    }

    /**
     * Seeds each list with one empty row, binds it to a vertical RecyclerView and wires its add
     * button to append another empty row.
     */
    private void initAdapter() {
        mUpstreamSupplyList = new ArrayList<>();
        // Upstream rows are built with 1 and downstream rows with 0; upData sorts saved suppliers
        // whose getSupplierType() is 0 into the downstream list.
        mUpstreamSupplyList.add(new CompanyDevelopmentSupplierInfo(1));
        mSupplyUnderList = new ArrayList<>();
        mSupplyUnderList.add(new CompanyDevelopmentSupplierInfo(0));
        productionDatas = new ArrayList<>();
        productionDatas.add(new CompanyProductionReq());
        // Both supplier adapters use the same row layout; only the list and the value given to new
        // rows differ.
        mUpstreamSupplyAdapter = new EnterpriseUpstreamSupplyAdapter(mContext, R.layout.enterprise_supply_under_rv_item, mUpstreamSupplyList);
        LinearLayoutManager mUpstreamSupplyManager = new LinearLayoutManager(mContext);
        mUpstreamSupplyManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlUpstreamSupply.setLayoutManager(mUpstreamSupplyManager);
        rlUpstreamSupply.setAdapter(mUpstreamSupplyAdapter);
        tvAddUpstreamSupply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged redraws the whole list; without it the appended row would
                // not appear.
                mUpstreamSupplyList.add(new CompanyDevelopmentSupplierInfo(1));
                mUpstreamSupplyAdapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager mSupplyUnderManager = new LinearLayoutManager(mContext);
        mSupplyUnderManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlSupplyUnder.setLayoutManager(mSupplyUnderManager);
        //设置适配器
        mSupplyUnderAdapter = new EnterpriseSupplyUnderAdapter(mContext, R.layout.enterprise_supply_under_rv_item, mSupplyUnderList);
        rlSupplyUnder.setAdapter(mSupplyUnderAdapter);
        tvAddSupplyUnder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSupplyUnderList.add(new CompanyDevelopmentSupplierInfo(0));
                mSupplyUnderAdapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager mOutputManager = new LinearLayoutManager(mContext);
        mOutputManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlOutputValue.setLayoutManager(mOutputManager);
        //设置适配器
        mOutputValueAdapter = new EnterpriseOutputValueAdapter(mContext, R.layout.enterprise_output_value_rv_item, productionDatas);
        rlOutputValue.setAdapter(mOutputValueAdapter);
        tvAddOutputValue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends one empty production row, which reqPost drops unless the user fills it
                // in.
                productionDatas.add(new CompanyProductionReq());
                mOutputValueAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows the cached dialog once options are loaded; otherwise it fetches the dictionary, stores
     * it, builds the dialog on the first fetch and shows it. Picking an option only writes its
     * value_name into tvCompanyPersonNum, which reqPost later reads back as the value to send.
     */
    public void postCompanyPersonDict() {
        if (mCompanyPersonDicts.size() > 0) {
            mCompanyPersonDialog.show();
        } else {
            //请求人员规模
            DictModel companyPersonDictModel = new DictModel(mContext);
            companyPersonDictModel.reqDict("/api/Dicts/GetDictsValues", "company_employees",true, new DictModel.DictResult() {
                @Override
                public void onSuccess(List<Dict> mData) {
                    mCompanyPersonDicts = mData;
                    // The null check keeps a single dialog instance across repeated fetches.
                    if (mCompanyPersonDialog == null) {
                        mCompanyPersonDialog = new OptionsDialog<Dict>(mContext, mCompanyPersonDicts) {
                            @Override
                            public void addItem(Dict dict, List<String> mTitleList) {
                                // The dialog's titles are each Dict's value_name, in list order,
                                // so index in onItemClick matches the list position.
                                mTitleList.add(dict.getValue_name());
                            }

                            @Override
                            public void onItemClick(Dict t, int index) {
                                tvCompanyPersonNum.setText(t.getValue_name());
                            }
                        };
                    }
                    mCompanyPersonDialog.show();

                }
            });
        }
    }

    /**
     * Same flow as postCompanyPersonDict, with the same dictionary request, but it caches in
     * mUndergraduateDicts and writes the picked value into tvUndergraduateNum.
     */
    public void postUndergraduateDict() {
        if (mUndergraduateDicts.size() > 0) {
            mUndergraduateDialog.show();
        } else {
            //请求人员规模
            DictModel companyPersonDictModel = new DictModel(mContext);
            companyPersonDictModel.reqDict("/api/Dicts/GetDictsValues", "company_employees",true, new DictModel.DictResult() {
                @Override
                public void onSuccess(List<Dict> mData) {
                    mUndergraduateDicts = mData;
                    if (mUndergraduateDialog == null) {
                        mUndergraduateDialog = new OptionsDialog<Dict>(mContext, mUndergraduateDicts) {
                            @Override
                            public void addItem(Dict dict, List<String> mTitleList) {
                                mTitleList.add(dict.getValue_name());
                            }

                            @Override
                            public void onItemClick(Dict t, int index) {
                                tvUndergraduateNum.setText(t.getValue_name());
                            }
                        };
                    }
                    mUndergraduateDialog.show();
                }
            });
        }
    }

    /**
     * Validates the three row lists and, only if all pass, writes the form into reqParams and
     * returns true. A row whose fields are all empty is skipped, a row whose fields are all filled
     * is sent, and any other row shows a toast and returns false. Every check comes before the
     * first put, so a false return leaves reqParams untouched.
     */
    @Override
    public boolean reqPost() {
        // Created only when upData supplied none, so an object that upData loaded keeps its other
        // fields.
        if (mDevelopInfo == null) {
            mDevelopInfo = new CompanyDevelopmentInfo();
        }
        // Upstream and downstream rows that pass are sent together in this one list.
        List<CompanyDevelopmentSupplierInfo> supplierEntitys = new ArrayList<>();
        for (CompanyDevelopmentSupplierInfo c : mUpstreamSupplyList) {
            if (c == null) {
                continue;
            }
            // Example: project type "A" with supplier name "B" is kept, "A" with an empty name
            // fails, and both empty is skipped, so the untouched placeholder row never blocks
            // saving.
            if (StringUtils.isNotEmpty(c.getProjecttype()) && StringUtils.isNotEmpty(c.getSupplierName())) {
                supplierEntitys.add(c);
            } else {
                if (!StringUtils.isEmpty(c.getProjecttype()) || !StringUtils.isEmpty(c.getSupplierName())) {
                    ToastUtils.toast("您还有未填写项");
                    return false;
                }
            }
        }
        // Same all-or-none rule for the downstream rows, appended after the upstream ones.
        for (CompanyDevelopmentSupplierInfo c : mSupplyUnderList) {
            if (c != null) {
                if (StringUtils.isNotEmpty(c.getProjecttype()) && StringUtils.isNotEmpty(c.getSupplierName())) {
                    supplierEntitys.add(c);
                } else {
                    if (!StringUtils.isEmpty(c.getProjecttype()) || !StringUtils.isEmpty(c.getSupplierName())) {
                        ToastUtils.toast("您还有未填写项");
                        return false;
                    }
                }
            }
        }
        List<CompanyProductionReq> mItemProductionDatas = new ArrayList<>();
        for (CompanyProductionReq c : productionDatas) {
            if (c != null) {
                // All four of production, tax revenue, years and turnover must be filled; a row
                // with only years set fails, while an untouched row is dropped.
                if (StringUtils.isNotEmpty(c.getProduction()) && StringUtils.isNotEmpty(c.getTaxRevenue()) && StringUtils.isNotEmpty(c.getYears()) && StringUtils.isNotEmpty(c.getTurnover())) {
                    mItemProductionDatas.add(c);
                } else {
                    if (!StringUtils.isEmpty(c.getProduction()) || !StringUtils.isEmpty(c.getTaxRevenue()) || !StringUtils.isEmpty(c.getYears()) || !StringUtils.isEmpty(c.getTurnover())) {
                        ToastUtils.toast("您还有未填写项");
                        return false;
                    }
                }
            }
        }

        // Null entries and labels without a labelId are dropped; a null label list is sent as an
        // empty string rather than an empty JSON array.
        if (mCompanyIndustryLabelReq != null){
            List<CompanyIndustryLabelReq> mCompanyIndustryLabelDatas = new ArrayList<>();
            for (CompanyIndustryLabelReq c : mCompanyIndustryLabelReq) {
                if ( c != null && StringUtils.isNotEmpty(c.getLabelId()))
                    mCompanyIndustryLabelDatas.add(c);
            }
            // fastjson's toJSON converts the filtered list into a JSON array object that is stored
            // directly in the map.
            reqParams.put("industryLabelDatas",JSONObject.toJSON(mCompanyIndustryLabelDatas));
        }else {
            reqParams.put("industryLabelDatas","");
        }
        // The tri-state int is stored as text: 1 becomes "1", 0 becomes "0" and -1 becomes "".
        if (isNewHigh != -1) {
            mDevelopInfo.setIsNationalHighTec(isNewHigh + "");
        } else {
            mDevelopInfo.setIsNationalHighTec("");
        }
        if (isShenzhen != -1) {
            mDevelopInfo.setIsShenzhenHignTec(isShenzhen + "");
        } else {
            mDevelopInfo.setIsShenzhenHignTec("");
        }
        mDevelopInfo.setProjectsServices(edBusinessProducts.getText().toString());
        mDevelopInfo.setResearchAcreage(edArea.getText().toString());
        // Both picker results are read back from their text views, so a value that upData
        // displayed is sent again unchanged if the user does not pick again.
        mDevelopInfo.setCompanyMembersRange(tvCompanyPersonNum.getText().toString());
        mDevelopInfo.setDoctorUpMembers(edDoctorNum.getText().toString());
        mDevelopInfo.setUndergraduateMembersRange(tvUndergraduateNum.getText().toString());
        reqParams.put("developmentObj", JSONObject.toJSON(mDevelopInfo));
        reqParams.put("otherExplain",edText.getText().toString());
        // Unlike the two answers above, this one goes into reqParams directly and stays an Integer
        // when answered.
        if (isHighRes != -1) {
            reqParams.put("isHighResource",isHighRes);
        }else {
            reqParams.put("isHighResource","");
        }
        // Written last along with the production rows; both lists contain only rows that passed
        // the checks above.
        reqParams.put("supplierEntityList",JSONObject.toJSON(supplierEntitys));
        reqParams.put("productionDatas",JSONObject.toJSON(mItemProductionDatas));
        return true;
    }


    /**
     * Refills the form from a saved item: the three lists are cleared in place and rebuilt, each
     * falling back to one empty row, then the text fields and answers are restored from the
     * development object. The flag parameter shadows the field and only decides whether
     * isHighResource is read from the item.
     */
    @Override
    public void upData(EnterpriseItem mItem, boolean flag) {
        mSupplyUnderList.clear();
        mUpstreamSupplyList.clear();
        productionDatas.clear();
        // May be null; then the text fields and answers below keep their current contents and
        // reqPost creates a fresh object.
        mDevelopInfo = mItem.getDevelopmentObj();
        List<CompanyProductionReq> mProductionDatas = mItem.getProductionDatas();
        if (mProductionDatas != null && mProductionDatas.size() > 0) {
            for (CompanyProductionReq c : mProductionDatas) {
                if (c != null) {
                    productionDatas.add(c);
                }
            }
        }
        List<CompanyDevelopmentSupplierInfo> mItemSupplierEntityList = mItem.getSupplierEntityList();
        if (mItemSupplierEntityList != null && mItemSupplierEntityList.size() > 0) {
            for (CompanyDevelopmentSupplierInfo c : mItemSupplierEntityList) {
                if (c != null) {
                    // Type 0 goes downstream and any other value upstream; for example, types [0,
                    // 1, 0] give two downstream rows and one upstream row.
                    if (c.getSupplierType() == 0) {
                        mSupplyUnderList.add(c);
                    } else {
                        mUpstreamSupplyList.add(c);
                    }
                }
            }
        }
        // Restores the placeholder so each list shows at least one editable row; an item with only
        // downstream suppliers gets a new upstream row built with 1.
        if (mUpstreamSupplyList.size() <= 0) {
            mUpstreamSupplyList.add(new CompanyDevelopmentSupplierInfo(1));
        }
        if (mSupplyUnderList.size() <= 0) {
            mSupplyUnderList.add(new CompanyDevelopmentSupplierInfo(0));
        }
        if (productionDatas.size() <= 0) {
            productionDatas.add(new CompanyProductionReq());
        }
        // The adapters are notified only after all three lists are rebuilt, so they redraw from
        // their final contents.
        mOutputValueAdapter.notifyDataSetChanged();
        mSupplyUnderAdapter.notifyDataSetChanged();
        mUpstreamSupplyAdapter.notifyDataSetChanged();
        // A null label list leaves the earlier labels and text in place.
        setCompanyIndustryLabelReq(mItem.getIndustryLabelDatas());
        edText.setText(mItem.getOtherExplain());
        if (mDevelopInfo != null) {
            edBusinessProducts.setText(mDevelopInfo.getProjectsServices());
            edArea.setText(mDevelopInfo.getResearchAcreage());
            tvCompanyPersonNum.setText(mDevelopInfo.getCompanyMembersRange());
            edDoctorNum.setText(mDevelopInfo.getDoctorUpMembers());
            tvUndergraduateNum.setText(mDevelopInfo.getUndergraduateMembersRange());
            // An empty stored value keeps the current answer instead of resetting it to -1; a
            // non-numeric value makes Integer.parseInt throw NumberFormatException.
            if (StringUtils.isNotEmpty(mDevelopInfo.getIsNationalHighTec()))
                isNewHigh = Integer.parseInt(mDevelopInfo.getIsNationalHighTec());
            setIsNewHigh(isNewHigh);
            if (StringUtils.isNotEmpty(mDevelopInfo.getIsShenzhenHignTec()))
                isShenzhen = Integer.parseInt(mDevelopInfo.getIsShenzhenHignTec());
            setIsShenzhen(isShenzhen);
            // This step sits inside the development-object check, so without that object
            // isHighResource is never read; when flag is false the current isHighRes is redrawn
            // unchanged.
            if (flag && StringUtils.isNotEmpty(mItem.getIsHighResource()))
                isHighRes = Integer.parseInt(mItem.getIsHighResource());
            setIsHighRes(isHighRes);
        }
    }

    /**
     * Replaces the stored label list and shows each label as parent/name on its own line; null
     * entries are skipped and i counts only printed labels, so newlines fall only between them.
     * For example, [A/x, null, B/y] gives "A/x\nB/y". A null argument changes nothing.
     */
    public void setCompanyIndustryLabelReq(List<CompanyIndustryLabelReq> companyModeList) {
        if (companyModeList != null) {
            this.mCompanyIndustryLabelReq = companyModeList;
            StringBuffer buffer = new StringBuffer();
            int i = 0;
            for (CompanyIndustryLabelReq c : mCompanyIndustryLabelReq) {
                if (c != null) {
                    if (i > 0) {
                        buffer.append("\n");
                    }
                    buffer.append(c.getLabelParentName() + "/" + c.getLabelName());
                    i++;
                }
            }
            tvIndustry.setText(buffer.toString());
        }
    }

    /**
     * Redraws the new-high yes/no icons from a tri-state value: null or -1 clears both, 0 checks
     * No, and any other value, such as 1 or 2, checks Yes. It leaves isNewHigh as it is.
     */
    public void setIsNewHigh(Integer i) {
        if (i == null || i == -1) {
            ivNewHighYes.setImageResource(R.mipmap.order_radio_not);
            ivNewHighNo.setImageResource(R.mipmap.order_radio_not);
        } else if (i == 0) {
            ivNewHighNo.setImageResource(R.mipmap.private_comments_check);
            ivNewHighYes.setImageResource(R.mipmap.order_radio_not);
        } else {
            ivNewHighNo.setImageResource(R.mipmap.order_radio_not);
            ivNewHighYes.setImageResource(R.mipmap.private_comments_check);
        }
    }

    /**
     * Same mapping as setIsNewHigh, applied to the Shenzhen pair of icons.
     */
    public void setIsShenzhen(Integer i) {
        if (i == null || i == -1) {
            ivShenzhenYes.setImageResource(R.mipmap.order_radio_not);
            ivShenzhenNo.setImageResource(R.mipmap.order_radio_not);
        } else if (i == 0) {
            ivShenzhenNo.setImageResource(R.mipmap.private_comments_check);
            ivShenzhenYes.setImageResource(R.mipmap.order_radio_not);
        } else {
            ivShenzhenNo.setImageResource(R.mipmap.order_radio_not);
            ivShenzhenYes.setImageResource(R.mipmap.private_comments_check);
        }
    }

    /**
     * Same mapping for the high-res pair; only the icons change, while callers set isHighRes
     * themselves.
     */
    public void setIsHighRes(Integer i) {
        if (i == null || i == -1) {
            ivHighResYes.setImageResource(R.mipmap.order_radio_not);
            ivHighResNo.setImageResource(R.mipmap.order_radio_not);
        } else if (i == 0) {
            ivHighResNo.setImageResource(R.mipmap.private_comments_check);
            ivHighResYes.setImageResource(R.mipmap.order_radio_not);
        } else {
            ivHighResNo.setImageResource(R.mipmap.order_radio_not);
            ivHighResYes.setImageResource(R.mipmap.private_comments_check);
        }
    }
}
