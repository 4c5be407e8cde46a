/*
 * Shows one user's details, fetched from the park server for the id in the launching intent's "id"
 * extra. initData builds the card list and sends two requests: one for the user's details and one
 * for their monthly cards. When the details arrive, the scroll view is shown and initView fills
 * the info and profile rows, builds the property adapter, and only then requests the user's
 * properties. Both adapters wrap the list fields directly, so the callbacks edit those lists in
 * place and call notifyDataSetChanged. Header clicks expand or collapse five sections, each
 * tracked by a boolean flag and an arrow icon.
 */
package com.solnevex.funciton.view.customerquery;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.MyProperty;
import com.solnevex.funciton.bean.MyUser;
import com.solnevex.funciton.bean.UserCardItem;
import com.solnevex.funciton.bean.UserCardList;
import com.solnevex.funciton.bean.companyquery.CompanyState;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.PicController;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.LinItemView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Route(path = "/user_query_detail/home")
public class UserQueryDetailActivity extends BaseActivity {

    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;
    @BindView(com.solnevex.library.R.id.company_img)
    ImageView mCompanyImg;
    @BindView(R.id.item_view)
    LinItemView mItemView;
    @BindView(R.id.item_contacts_view)
    LinItemView itemContactsView;
    @BindView(R.id.item_management_view)
    LinItemView mItemManagementView;
    @BindView(R.id.tv_is_recommended)
    TextView mTvIsRecommended;
    @BindView(R.id.tv_status_stop)
    TextView mTvStatuStop;
    @BindView(R.id.tv_status_hide)
    TextView mTvStatusHide;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(com.solnevex.library.R.id.iv_is_info)
    ImageView mIvIsInfo;
    @BindView(R.id.iv_property_info)
    ImageView mIvPropertyInfo;
    @BindView(R.id.iv_card_info)
    ImageView mIvCardInfo;
    @BindView(R.id.iv_contacts_info)
    ImageView mIvContactsInfo;
    @BindView(R.id.iv_management_info)
    ImageView mIvManagementInfo;
    @BindView(R.id.ll_item_info)
    LinearLayout mllItemInfo;
    @BindView(R.id.ll_item_property_info)
    LinearLayout mLLPropertyInfo;
    @BindView(R.id.ll_item_card_info)
    LinearLayout mLLCardInfo;
    @BindView(R.id.ll_item_contacts_info)
    LinearLayout mLLContactsInfo;
    @BindView(R.id.ll_item_management_info)
    LinearLayout mLLItemManagementInfo;
    @BindView(R.id.rv_item_property)
    RecyclerView mRvItemProperty;
    @BindView(R.id.rv_item_card)
    RecyclerView mRvItemCard;
    @BindView(com.zhihu.matisse.R.id.scrollView)
    NestedScrollView mScrollView;
    /**
     * Expanded-state flags, one per collapsible section. Only the basic-info section starts
     * expanded, and initView and initData set the icons and visibility to match these starting
     * values.
     */
    private boolean isInfo = true;
    private boolean isPropertyInfo = false;
    private boolean isContacts = false;
    private boolean isManagement = false;
    private boolean isCardInfo = false;
    /**
     * Created in initProperty, so it stays null until the user-detail response arrives. The
     * property request that calls notifyDataSetChanged on it is sent only after that.
     */
    private CommonAdapter mCommonAdapter;
    /**
     * The adapters hold these same list instances, so they must be changed in place (clear, add,
     * remove) and never reassigned, or the lists would stop showing updates.
     */
    private volatile List<MyProperty> myPropertyList = new ArrayList<>();
    private volatile List<UserCardItem> mUserCardList = new ArrayList<>();
    private CommonAdapter<UserCardItem> mRvItemUserCardAdapter;
    private String userId;
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_user_query_detail);
    }

    @Override
    protected void initData() {
        // Hidden until getParkCompanysID succeeds, so empty rows are never shown. If that request
        // fails, the content stays hidden.
        mScrollView.setVisibility(View.GONE);
        mTitle.setText("个人详细信息");
        userId = getIntent().getStringExtra("id");
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        // Must run before getCarmonthcardPagelist, because every card callback calls
        // notifyDataSetChanged on the adapter created here.
        initCardView();
        getParkCompanysID(false);
        getCarmonthcardPagelist(false);
        // The card section starts collapsed to match isCardInfo being false. Its first click then
        // expands it.
        mIvCardInfo.setImageResource(R.mipmap.pull_down);
        mLLCardInfo.setVisibility(View.GONE);
    }
    /**
     * Each header click flips its section's flag. Expanded shows the pull_bounce icon and a
     * visible body; collapsed shows pull_down and a gone body. For example, the first tap on
     * ll_card_info sets isCardInfo to true and shows mLLCardInfo.
     */
    @OnClick({R.id.back, R.id.ll_is_info, R.id.ll_property_info, R.id.ll_card_info, R.id.ll_contacts_info, R.id.ll_management_info})
    @Override
    public void limitClick(View v) {
        // Back calls the base handler before closing the screen.
        if (v.getId() == R.id.back) {
            super.limitClick(v);
            finish();
        } else if (v.getId() == R.id.ll_is_info) {
            if (isInfo) {
                isInfo = false;
                mIvIsInfo.setImageResource(R.mipmap.pull_down);
                mllItemInfo.setVisibility(View.GONE);
            } else {
                isInfo = true;
                mIvIsInfo.setImageResource(R.mipmap.pull_bounce);
                mllItemInfo.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.ll_property_info) {
            if (isPropertyInfo) {
                isPropertyInfo = false;
                mIvPropertyInfo.setImageResource(R.mipmap.pull_down);
                mLLPropertyInfo.setVisibility(View.GONE);
            } else {
                isPropertyInfo = true;
                mIvPropertyInfo.setImageResource(R.mipmap.pull_bounce);
                mLLPropertyInfo.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.ll_card_info) {
            if (isCardInfo) {
                isCardInfo = false;
                mIvCardInfo.setImageResource(R.mipmap.pull_down);
                mLLCardInfo.setVisibility(View.GONE);
            } else {
                isCardInfo = true;
                mIvCardInfo.setImageResource(R.mipmap.pull_bounce);
                mLLCardInfo.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.ll_contacts_info) {
            if (isContacts) {
                isContacts = false;
                mIvContactsInfo.setImageResource(R.mipmap.pull_down);
                mLLContactsInfo.setVisibility(View.GONE);
            } else {
                isContacts = true;
                mIvContactsInfo.setImageResource(R.mipmap.pull_bounce);
                mLLContactsInfo.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.ll_management_info) {
            if (isManagement) {
                isManagement = false;
                mIvManagementInfo.setImageResource(R.mipmap.pull_down);
                mLLItemManagementInfo.setVisibility(View.GONE);
            } else {
                isManagement = true;
                mIvManagementInfo.setImageResource(R.mipmap.pull_bounce);
                mLLItemManagementInfo.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Fills the detail screen from the parsed user. It removes all existing rows before adding new
     * ones, so running it again replaces the rows instead of stacking them. It also sets up the
     * property list and starts the property request for this user.
     */
    private void initView(final MyUser mItem) {
        // Info is expanded only if its flag is still set. The property, contacts and management
        // sections are forced collapsed, which matches their flags still being false on first
        // load.
        if (isInfo) {
            mIvIsInfo.setImageResource(R.mipmap.pull_bounce);
            mllItemInfo.setVisibility(View.VISIBLE);
        }
        mIvPropertyInfo.setImageResource(R.mipmap.pull_down);
        mLLPropertyInfo.setVisibility(View.GONE);
        mIvContactsInfo.setImageResource(R.mipmap.pull_down);
        mLLContactsInfo.setVisibility(View.GONE);
        mIvManagementInfo.setImageResource(R.mipmap.pull_down);
        mLLItemManagementInfo.setVisibility(View.GONE);
        mItemView.removeAllViews();
        mItemManagementView.removeAllViews();
        mItemView.setTitleSize(15);
        mItemView.setTitleColorRes(R.color.violet_fm_1);
        mItemView.setContentSize(13);
        mItemView.setContentColorRes(R.color.gray_fm_1);
        mItemManagementView.setTitleSize(15);
        mItemManagementView.setTitleColorRes(R.color.violet_fm_1);
        mItemManagementView.setContentSize(13);
        mItemManagementView.setContentColorRes(R.color.gray_fm_1);
        // Creates the property adapter before the property request below is sent, so that
        // request's success callback has an adapter to notify.
        initProperty();
        // A value of 1 counts as authenticated, and any other value as not. The account-status and
        // WeChat tags below work the same way, with a blue background for the positive state and
        // the unable shape otherwise.
        if (mItem.getIs_authentication() == 1) {
            mTvStatusHide.setText("已实名认证");
            mTvStatusHide.setBackgroundResource(R.drawable.finger_more_blue);
        } else {
            mTvStatusHide.setText("未实名认证");
            mTvStatusHide.setBackgroundResource(R.drawable.blue_unable_pre_shape1);
        }
        if (mItem.getAccount_status() == 1) {
            mTvStatuStop.setText("正常");
            mTvStatuStop.setBackgroundResource(R.drawable.finger_more_blue);
        } else {
            mTvStatuStop.setText("禁用");
            mTvStatuStop.setBackgroundResource(R.drawable.blue_unable_pre_shape1);
        }
        if (!StringUtils.isEmpty(mItem.getWxOpenId())) {
            mTvIsRecommended.setText("已绑定微信");
            mTvIsRecommended.setBackgroundResource(R.drawable.finger_more_blue);
        } else {
            mTvIsRecommended.setText("未绑定微信");
            mTvIsRecommended.setBackgroundResource(R.drawable.blue_unable_pre_shape1);
        }
        mItemView.addItemView("姓名", mItem.getUser_name(), true);
        mItemView.addItemView("昵称", mItem.getNickname(), true);
        // Only 0 maps to male. Every other value, including unexpected ones, shows female.
        if (mItem.getSex() == 0) {
            mItemView.addItemView("性别", "男", true);
        } else {
            mItemView.addItemView("性别", "女", true);
        }
        // The formatted number is shown as text, while the raw account value is passed separately
        // for the phone row to use.
        mItemView.addItemTelView("联系方式", StringUtils.fomatTel(mItem.getUser_account()), mItem.getUser_account(), true, true);
        // Always sends owner type "2", so the branch in the callback that sets relation type 3 for
        // owner type "1" is not reached from this call.
        getPmsBaseRoomsProjBuildFloorToList(userId, "2", false);
        // Each company name is followed by a newline, so two companies A and B give "A\nB\n",
        // including the trailing newline. An empty list gives an empty value.
        if (mItem.getCompany_user_list().size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (CompanyState mCompanyState : mItem.getCompany_user_list()) {
                stringBuffer.append(mCompanyState.getCompany_name()).append("\n");
            }
            mItemView.addItemView("所属公司", stringBuffer.toString(), true);
        } else {
            mItemView.addItemView("所属公司", "", true);
        }

        GlideUtils.loadImageViewGrayFitCenter(mActivity, mItem.getCompanyPhoto(), mCompanyImg);
        // The click-to-preview listener is added only when a photo URL exists. It opens a
        // PicController viewer on the single image at index 0, anchored to the tapped view.
        if (!StringUtils.isEmpty(mItem.getCompanyPhoto())) {
            mCompanyImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PicController p = new PicController(mActivity);
                    p.addView(v);
                    p.addImageUrls(mItem.getCompanyPhoto());
                    p.setPosition(0);
                    p.start();
                }
            });
        }
        mItemManagementView.addItemView("简介", mItem.getUser_desc(), true);
        // Comma-separated hobbies are shown slash-separated, so "golf,tennis" becomes
        // "golf/tennis".
        String mHobby = mItem.getHobby().replace(",", "/");
        mItemManagementView.addItemView("兴趣爱好", mHobby, true);
        mItemManagementView.addItemView("自我描述", mItem.getDescription(), true);
        mItemManagementView.addItemView("生日", mItem.getBirthday(), true);
        mItemManagementView.addItemView("籍贯", mItem.getNative(), true);
        if (mItem.getIs_play_golf() == 0) {
            mItemManagementView.addItemView("是否打高尔夫", "否", true);
        } else {
            mItemManagementView.addItemView("是否打高尔夫", "是", true);
        }
        mItemManagementView.addItemView("其他社会关系", mItem.getSocial_relations(), true);
    }

    /**
     * Builds the vertical property list. Its adapter labels each room by relation, using the
     * shared myPropertyList as its data.
     */
    private void initProperty() {

        mRvItemProperty.setBackgroundResource(R.color.white);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvItemProperty.setLayoutManager(manager);
        mCommonAdapter = new CommonAdapter<MyProperty>(mActivity, R.layout.item_property_view, myPropertyList) {
            @Override
            protected void convert(ViewHolder holder, MyProperty myProperty, int position) {
                // Moved-out status 2 is checked first, so a property with status 2 and relation 1
                // shows the moved-out tag, not the owner tag. The placeholder uses relation 4 and
                // falls to the last branch, so only its name appears.
                if (myProperty.getStatus() == 2) {
                    holder.setText(R.id.content, "[搬离]" + myProperty.getRoom_All_name());
                } else if (myProperty.getRalated_type() == 1) {
                    holder.setText(R.id.content, "[业主]" + myProperty.getRoom_All_name());
                } else if (myProperty.getRalated_type() == 2) {
                    holder.setText(R.id.content, "[租户]" + myProperty.getRoom_All_name());
                } else if (myProperty.getRalated_type() == 3) {
                    holder.setText(R.id.content, "[员工]" + myProperty.getRoom_All_name());
                } else {
                    holder.setText(R.id.content, myProperty.getRoom_All_name());
                }
            }
        };
        mRvItemProperty.setAdapter(mCommonAdapter);
    }

    /**
     * Builds the vehicle card list. Tapping a real card opens CardDetailActivity, while the
     * placeholder row cannot be tapped.
     */
    private void initCardView() {

        mRvItemCard.setBackgroundResource(R.color.white);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvItemCard.setLayoutManager(manager);
        mRvItemUserCardAdapter = new CommonAdapter<UserCardItem>(this, R.layout.item_user_card_list, mUserCardList) {
            @Override
            protected void convert(ViewHolder holder, UserCardItem mItem, int position) {
                // The "暂无车辆" name marks the placeholder row added by the card callbacks. Its next
                // arrow is hidden because it has no detail screen.
                if ("暂无车辆".equals(mItem.getCar_name())) {
                    holder.setVisible(R.id.ll_next, false);
                } else {
                    holder.setVisible(R.id.ll_next, true);
                }
                holder.setText(R.id.title, mItem.getCar_num());
                holder.setText(R.id.content, mItem.getCar_name());
            }
        };
        mRvItemUserCardAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // The row index is used to read mUserCardList directly, which works because the
                // adapter displays that same list in the same order.
                if (!"暂无车辆".equals(mUserCardList.get(i).getCar_name())) {
                    Intent intent = new Intent(UserQueryDetailActivity.this, CardDetailActivity.class);
                    // The card is passed as a Serializable extra, keyed by UserCardItem's simple
                    // class name.
                    intent.putExtra(UserCardItem.class.getSimpleName(), (Serializable) mUserCardList.get(i));
                    startActivity(intent);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // Returns false, so long presses are not consumed.
                return false;
            }
        });
        mRvItemCard.setAdapter(mRvItemUserCardAdapter);
    }

    /**
     * Loads the user's details by user_id. On success it parses the response into MyUser, reveals
     * the content and runs initView. On either failure callback it keeps the content hidden.
     */
    private void getParkCompanysID(boolean show) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/PmsCompanyUser/Getsystem_register_userDetailsByuser_id");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("user_id", userId);
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                MyUser mItem = JSONObject.parseObject(result.getRepData(), MyUser.class);
                mScrollView.setVisibility(View.VISIBLE);
                initView(mItem);

            }

            @Override
            public void onError(NetBean error) {
                mScrollView.setVisibility(View.GONE);
            }

            @Override
            public void onNetConned(NetBean error) {
                mScrollView.setVisibility(View.GONE);
            }
        }, show);
    }

    /**
     * Requests the first page of monthly cards for this user, with a page size of 1000, and sends
     * the remaining filter parameters with the fixed values below. Each outcome leaves at least
     * one row in mUserCardList.
     */
    private void getCarmonthcardPagelist(boolean show) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/CarMonthcard/GetPageList");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("pageIndex", "1");
        reqParams.put("pageSize", "1000");
        reqParams.put("audit_status", "-1");
        reqParams.put("card_code_expire_time_status", "-1");
        reqParams.put("filter", "");
        // Concatenating with "" turns a null userId into the text "null" rather than a null
        // parameter value.
        reqParams.put("user_id", "" + userId);
        reqParams.put("card_code_type", "-1");
        reqParams.put("monthcard_type", "-1");
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                UserCardList mItem = JSONObject.parseObject(result.getRepData(), UserCardList.class);
                // Success clears the list first, so a successful reload replaces earlier rows. If
                // the response is null or has no items, the list gets exactly one placeholder:
                // name "暂无车辆", number "车辆信息".
                mUserCardList.clear();
                if (mItem != null && mItem.getItems().size() > 0) {
                    mUserCardList.addAll(mItem.getItems());
                } else {
                    UserCardItem mUserCardItem = new UserCardItem();
                    mUserCardItem.setCar_name("暂无车辆");
                    mUserCardItem.setCar_num("车辆信息");
                    mUserCardList.add(mUserCardItem);
                }
                mRvItemUserCardAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(NetBean error) {
                // The failure paths append the placeholder without clearing the list, so any rows
                // already present stay in front of it.
                UserCardItem mUserCardItem = new UserCardItem();
                mUserCardItem.setCar_name("暂无车辆");
                mUserCardItem.setCar_num("车辆信息");
                mUserCardList.add(mUserCardItem);
                mRvItemUserCardAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNetConned(NetBean error) {
                UserCardItem mUserCardItem = new UserCardItem();
                mUserCardItem.setCar_name("暂无车辆");
                mUserCardItem.setCar_num("车辆信息");
                mUserCardList.add(mUserCardItem);
                mRvItemUserCardAdapter.notifyDataSetChanged();
            }
        }, show);
    }
    /**
     * Fetches the rooms linked to an owner and merges them into myPropertyList. It then makes sure
     * the list ends up with either real rooms or exactly one placeholder row.
     */
    private void getPmsBaseRoomsProjBuildFloorToList(final String owner_id, final String ownerType, boolean show) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_base_owner/get_pms_base_rooms_proj_build_floorToList");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("owner_id", owner_id);
        reqParams.put("ralated_type", "0");
        reqParams.put("status", "0");
        reqParams.put("owner_type", ownerType);
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                List<MyProperty> items = JSONArray.parseArray(result.getRepData(), MyProperty.class);
                // When the owner type is "1", every returned room is relabelled as relation 3,
                // which the adapter shows with the staff tag.
                if (ownerType.equals("1")) {
                    for (MyProperty property : items) {
                        property.setRalated_type(3);
                    }
                }
                // New rooms are appended to whatever is already in the list. A null or empty
                // result adds nothing, which leads to the placeholder step below.
                if (items != null && items.size() > 0) {
                    myPropertyList.addAll(items);
                }
                // drop the "no property" placeholder (type 4) before deciding whether one is needed
                removeGroupItem(4);
                // Runs after the placeholder has been removed. For example, an empty response on
                // an empty list leaves a single row with relation 4 and the "暂无房产" name.
                if (myPropertyList.size() <= 0) {
                    MyProperty mMyProperty = new MyProperty();
                    mMyProperty.setRalated_type(4);
                    mMyProperty.setRoom_All_name("暂无房产");
                    myPropertyList.add(mMyProperty);
                }
                mCommonAdapter.notifyDataSetChanged();
            }

        }, show);
    }
    /**
     * Deletes every property whose relation type equals the given value. It uses the iterator's
     * own remove, so no ConcurrentModificationException is thrown while looping.
     */
    public void removeGroupItem(int mModelType) {
        Iterator<MyProperty> it = myPropertyList.iterator();
        while (it.hasNext()) {
            MyProperty groupItem = it.next();
            if (groupItem.getRalated_type() == mModelType) {
                it.remove();
            }
        }
    }

}
