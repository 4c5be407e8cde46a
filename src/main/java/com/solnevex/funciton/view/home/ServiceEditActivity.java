/*
 * Shows an editable grid of favourite services above a categorised list of all services, both
 * loaded from SP when the screen opens. initCommonRv fills mCommonList from SP.getLocService, then
 * initAllService loads the categories and marks each child whose value matches a favourite as
 * added. The edit toggle flips isEdit, which both adapters read when binding rows to show delete
 * or add icons. Deleting, adding and drag-reordering all change mCommonList in place and set
 * isChange. When the screen is left with isChange set, the list is written with SP.putLocService
 * and a MessageEvent with code 90 is posted on EventBus, either directly or after a save prompt.
 */
package com.solnevex.funciton.view.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.solnevex.park.function.R;
import com.solnevex.park.function.R2;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.CompanyMode;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.utils.ActivityTool;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.SP;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLLogger;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path, so other screens can open it by path.
 */
@Route(path = "/service/edit")
public class ServiceEditActivity extends BaseActivity {
    @BindView(R2.id.all_service_rv)
    RecyclerView mAllServiceRv;
    @BindView(R2.id.common_rv)
    RecyclerView mCommonRv;
    @BindView(R2.id.more)
    TextView mMore;
    @BindView(R2.id.title)
    TextView mTitle;
    private CommonAdapter<CompanyMode> mCommonAdapter;
    /**
     * Backing list of mCommonAdapter and the list that gets saved; the drag helper, delete icons
     * and add icons all change it in place, and each change is followed by a notify on
     * mCommonAdapter.
     */
    private List<CompanyMode> mCommonList = new ArrayList<>();
    private static final int MAXSERVICECOUNT = 8;
    /**
     * Top-level categories; the children of each are shown in a nested ServiceAdapter grid, and
     * their add flags track which children are in mCommonList.
     */
    private List<CompanyMode> mAllServiceList = new ArrayList<>();
    private CommonAdapter<CompanyMode> mAllAdapter;
    /**
     * isChange is set by adding, removing or reordering an entry; isEdit toggles the delete and add
     * icons on both lists.
     */
    private boolean isChange = false;
    private boolean isEdit = false;

    @Override
    public void setRootView() {
        //常用服务与全部服务
        setContentView(R.layout.service_edit);
    }

    @Override
    protected void initData() {
        mTitle.setText(getResources().getString(R.string.all));
        mMore.setText("编辑");
        // initCommonRv must run first, because initAllService reads mCommonList to decide which
        // children are already favourites.
        initCommonRv();
        initAllService();
    }

    @Override
    public void onBackPressed() {
        // Unlike the toolbar back button, hardware back ignores isEdit and always asks before
        // leaving when something changed.
        if (isChange) {
            showBackDialog();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * 保存已经编辑的内容
     */
    private void showBackDialog() {
        ZLBaseDialog dialog = new ZLBaseDialog(this);
        dialog.builderSelectTipDialog();
        dialog.setTitle("是否保存已编辑的内容");
        // Saving writes mCommonList in its current order, including any drag reordering, then
        // posts a MessageEvent with code 90 on the default EventBus before closing.
        dialog.setConfirm("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SP.putLocService(ServiceEditActivity.this, mCommonList);
                MessageEvent messageEvent = new MessageEvent(90);
                EventBus.getDefault().post(messageEvent);
                finish();
            }
        });
        // Cancelling closes the screen without writing mCommonList to SP.
        dialog.setCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void initWidget() {
        // Tapping a favourite opens the screen for the entry at that position, in edit mode or
        // not.
        mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ActivityTool.skipToMyActivity(ServiceEditActivity.this, mCommonList.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        //添加拖动排序的方法
        attachToRecyclerView();
    }


    private void attachToRecyclerView() {
        // Drag-only helper on the favourites grid: a long press starts a drag in any of the four
        // directions, and the swipe flags are 0, so swiping does nothing.
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            //这个方法的返回值，暂时理解为是否处理侧滑或者拖拽
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                ZLLogger.debug("getMovementFlags");
                // The Tada animation plays on the item each time the helper asks for its flags,
                // such as when a long press starts a drag.
                YoYo.with(Techniques.Tada).duration(500).delay(100).playOn(viewHolder.itemView);
                //只想拖拽处理，就让侧滑为0
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                ZLLogger.debug("onMove");
                // Swapping the two entries in mCommonList before notifyItemMoved keeps the list in
                // the same order as the grid, so the saved order matches what is shown.
                Collections.swap(mCommonList, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                isChange = true;
                mCommonAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                ZLLogger.debug("onSwiped");
            }

            @Override
            public boolean isLongPressDragEnabled() {
                ZLLogger.debug("isLongPressDragEnabled");
                // Returning true lets a long press anywhere on a favourite start a drag, with no
                // separate handle.
                return true;
            }

        });
        helper.attachToRecyclerView(mCommonRv);
    }

    /**
     * 添加常用服务列表
     */
    private void initCommonRv() {
        // A null result leaves the favourites empty; the entries are copied into mCommonList
        // instead of the returned list being used directly.
        List<CompanyMode> locCompanyModes = (List<CompanyMode>) SP.getLocService(this);
        if (locCompanyModes != null) {
            mCommonList.addAll(locCompanyModes);
        }

        mCommonRv.setNestedScrollingEnabled(false);
        // Favourites are laid out four tiles per row.
        mCommonRv.setLayoutManager(new GridLayoutManager(this, 4));
        mCommonAdapter = new CommonScAdapter(this, R.layout.service_item, mCommonList);
        mCommonRv.setAdapter(mCommonAdapter);
    }


    private void initAllService() {
        List<CompanyMode> companyModes = (List<CompanyMode>) SP.getAllService(this);
        // For each favourite, every child whose value equals the favourite's value is flagged with
        // setAdd(true), so ServiceAdapter shows it as already added. Within a category the scan
        // stops at the first null child, or at a child that is the same object as the favourite.
        // The scan over categories stops at the first category with no children. Example:
        // favourite value "a" and a category [x, a]: x does not match, a does, so a is flagged and
        // the scan of that category ends.
        if (companyModes != null && companyModes.size() > 0) {
            for (CompanyMode commonMode : mCommonList) {
                for (CompanyMode allModes : companyModes) {
                    List<CompanyMode> modes = allModes.getChildren();
                    if (modes != null) {
                        for (CompanyMode mode : modes) {
                            if (mode == null||commonMode==mode) {
                                break;
                            }
                            String value = mode.getValue();
                            if (value.equals(commonMode.getValue())) {
                                mode.setAdd(true);
                                break;
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
            // Categories are added only when the loaded list is non-empty; the adapter is still
            // attached, so an empty list shows no rows.
            mAllServiceList.addAll(companyModes);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mAllServiceRv.setLayoutManager(manager);
        mAllServiceRv.setNestedScrollingEnabled(false);
        // Each category row builds its own nested grid in AllServiceAdapter.convert.
        mAllAdapter = new AllServiceAdapter(this, R.layout.type_service_item, mAllServiceList);
        mAllServiceRv.setAdapter(mAllAdapter);
    }


    /**
     * Both the toolbar back button and the edit toggle reach this method through the generated
     * binding.
     */
    @OnClick({R2.id.back, R2.id.more})
    @Override
    public void limitClick(View view) {
        if (view.getId() == R.id.back) {
            super.limitClick(view);
            //已编辑常用应用
            if (isChange) {
                // With unsaved changes, back while still in edit mode asks first. Back after edit
                // mode has been turned off saves and posts event 90 without asking.
                if (isEdit) {
                    showBackDialog();
                } else {
                    SP.putLocService(this, mCommonList);
                    MessageEvent messageEvent = new MessageEvent(90);
                    EventBus.getDefault().post(messageEvent);
                    finish();
                }
            } else {  //缓存没有编辑内容
                finish();
            }
        } else if (view.getId() == R.id.more) {
            //切换编辑模式
            isEdit = !isEdit;
            if (isEdit) {
                mMore.setText("完成");
            } else {
                mMore.setText("编辑");
            }
            // Both adapters are refreshed so every visible row is bound again and convert shows or
            // hides the delete and add icons for the new isEdit.
            mCommonAdapter.notifyDataSetChanged();
            mAllAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter for the favourites grid. In edit mode each tile shows a delete icon that removes the
     * entry from mCommonList and clears the matching add flag in the all-services list.
     */
    private class CommonScAdapter extends CommonAdapter<CompanyMode> {
        private CommonScAdapter(Context context, int layoutId, List<CompanyMode> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, CompanyMode companyMode, int position) {
            holder.setText(R.id.content, companyMode.getText());
            ImageView pic = holder.getView(R.id.pic);
            GlideUtils.loadImageViewGray(mContext, companyMode.getIcon(), pic);
            ImageView ivEdit = holder.getView(R.id.is_edit);
            if (isEdit) {
                ivEdit.setVisibility(View.VISIBLE);
                holder.setImageResource(R.id.is_edit, R.mipmap.item_del_click);
            } else {
                ivEdit.setVisibility(View.GONE);
            }
            // The listener reads holder.getAdapterPosition when clicked instead of the bound
            // position, because the bound position goes stale once other tiles are removed or
            // dragged.
            holder.setOnClickListener(R.id.is_edit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = holder.getAdapterPosition();
                    // A row that is already removed, still fading out, has no position to remove.
                    if (current == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The last remaining favourite cannot be removed; with one entry left, a toast
                    // is shown instead.
                    if (mCommonList.size() != 1) {
                        isChange = true;
                        mCommonList.remove(current);
                        mCommonAdapter.notifyItemRemoved(current);
                        // Binds the tiles again from the removed index onward, since each of them
                        // moved up by one.
                        mCommonAdapter.notifyItemRangeChanged(current, mCommonList.size());
                        // Clears the add flag on every child with the removed entry's value, so
                        // its add icon comes back. Within a category the scan stops at the first
                        // null child, and it stops entirely at the first category with no
                        // children.
                        for (CompanyMode service : mAllServiceList) {
                            List<CompanyMode> companyModes = service.getChildren();
                            if (companyModes == null) {
                                break;
                            }
                            for (int i = 0; i < companyModes.size(); i++) {
                                CompanyMode mode = companyModes.get(i);
                                if (mode == null) {
                                    break;
                                }
                                String value = mode.getValue();
                                if (companyMode.getValue().equals(value)) {
                                    mode.setAdd(false);
                                }
                            }
                        }

                        // The whole category list is refreshed because the cleared flag may be in
                        // any nested grid.
                        mAllAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.toast("至少保留一个常用应用！");
                    }

                }
            });
        }
    }

    /**
     * Adapter for the child grid of one category. In edit mode an icon shows whether the child is
     * already a favourite or can still be added.
     */
    private class ServiceAdapter extends CommonAdapter<CompanyMode> {
        private ServiceAdapter(Context context, int layoutId, List<CompanyMode> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final CompanyMode companyMode, final int position) {
            holder.setText(R.id.content, companyMode.getText());
            holder.setVisible(R.id.ll_edit_mode, true);
            ImageView ivEdit = holder.getView(R.id.is_edit);
            if (isEdit) {
                ivEdit.setVisibility(View.VISIBLE);
                if (companyMode.isAdd()) {
                    ivEdit.setImageResource(R.mipmap.already_add);
                } else {
                    ivEdit.setImageResource(R.mipmap.item_add_click);
                }
            } else {
                ivEdit.setVisibility(View.GONE);
            }
            ImageView pic = holder.getView(R.id.pic);
            GlideUtils.loadImageViewGray(mContext, companyMode.getIcon(), pic);
            holder.setOnClickListener(R.id.is_edit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only unflagged children are added, so this icon cannot add the same child to
                    // the favourites twice. The child object itself is added, and deleting it
                    // later clears the flag by matching the value.
                    if (!companyMode.isAdd()) {
                        isChange = true;
                        companyMode.setAdd(true);
                        // The icon is changed on this holder directly because only the favourites
                        // adapter is refreshed below.
                        holder.setImageResource(R.id.is_edit, R.mipmap.already_add);
                        mCommonList.add(companyMode);
                        mCommonAdapter.notifyDataSetChanged();
                    }


                }
            });
        }
    }

    /**
     * Outer adapter with one row per category: a title plus a four-column ServiceAdapter grid,
     * created again on every bind. No new adapter is set for a category without children.
     */
    private class AllServiceAdapter extends CommonAdapter<CompanyMode> {

        private AllServiceAdapter(Context context, int layoutId, List<CompanyMode> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, CompanyMode companyMode, int position) {
            holder.setText(R.id.type, companyMode.getText());
            RecyclerView recyclerview = holder.getView(R.id.server_rv);
            recyclerview.setLayoutManager(new GridLayoutManager(ServiceEditActivity.this, 4));
            if (companyMode.getChildren() != null) {
                ServiceAdapter commonAdapter = new ServiceAdapter(ServiceEditActivity.this, R.layout.service_item, companyMode.getChildren());
                recyclerview.setAdapter(commonAdapter);
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int index) {
                        // A tap looks up the child by index in the category's current children
                        // list at the moment of the click.
                        ActivityTool.skipToMyActivity(ServiceEditActivity.this, companyMode.getChildren().get(index));
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        }
    }


}
