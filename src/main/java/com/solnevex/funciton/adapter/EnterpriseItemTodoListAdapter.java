/*
 * Binds editable follow-up rows to EnterpriseContentItem objects, so the list itself holds what
 * the user types or picks. Each bind fills the row's handler, deadline, content and service fields
 * from the item, then wires edits back to it. Text watchers copy typed text into the item, the
 * date dialog writes the chosen deadline, and tapping the handler opens a picker activity for a
 * result. The public index field records which row started that pick, so the hosting activity can
 * route the result to the right item. Rows without an id can be removed when more than one row
 * exists.
 */
package com.solnevex.funciton.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnevex.funciton.bean.enterprise.EnterpriseContentItem;
import com.solnevex.funciton.bean.enterprise.ServiceTypeItems;
import com.solnevex.funciton.view.enterprise.EnterpriseAddItemActivity;
import com.solnevex.funciton.view.worklist.VisitWorkPickUpPeopleActivity;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.widget.date.dialog.TimeDialog;
import com.solnevex.library.widget.date.dialog.TimeEnum;
import com.solnevex.library.widget.date.listener.OnTimeSelectListener;
import com.solnevex.park.function.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EnterpriseItemTodoListAdapter extends CommonAdapter<EnterpriseContentItem> {
    private Context mContext;
    private List<ServiceTypeItems> list;
    /**
     * Position of the row whose handler was last tapped; it stays -1 until any row is tapped.
     */
    public int index = -1;

    public EnterpriseItemTodoListAdapter(Context context, int layoutId, List<EnterpriseContentItem> datas) {
        super(context, layoutId, datas);
        mContext = context;
        this.list = new ArrayList<>();
    }

    @Override
    protected void convert(ViewHolder viewHolder, EnterpriseContentItem mItem, int i) {
        // Zero when the list holds a single row; the delete icon logic at the end of this method
        // uses it so the last row cannot be removed.
        final int count = mDatas.size() - 1;
        EditText edContent = viewHolder.getView(R.id.ed_content);
        EditText etType = viewHolder.getView(R.id.et_type);
        TextView tvUser = viewHolder.getView(R.id.tv_user);
        TextView tvTime = viewHolder.getView(R.id.tv_time);

        tvUser.setText(mItem.getHandleUserName());
        // Passes the stored deadline to DateUtil.formatString with the date-time pattern and then
        // the date-only pattern.
        tvTime.setText(DateUtil.formatString(mItem.getDeadlineTime(), TimeEnum.TIME_ENUM_YMD_HMS.getValue(), TimeEnum.TIME_ENUM_YMD.getValue()));

        tvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before launching, because the result handler needs to know which position
                // to update.
                index = i;
                // The context must be an EnterpriseAddItemActivity, since the launch is cast to
                // it; request code 3 identifies this pick in that activity's result handling.
                Intent intent = new Intent(mContext, VisitWorkPickUpPeopleActivity.class);
                ((EnterpriseAddItemActivity) mContext).startActivityForResult(intent, 3);
            }
        });

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String time = tvTime.getText().toString();
                // The current text is parsed with the date-only pattern and becomes the dialog's
                // preselected date.
                Date date = DateUtil.format(time, TimeEnum.TIME_ENUM_YMD.getValue());

                TimeDialog timeDialog = new TimeDialog(mContext, TimeEnum.TIME_ENUM_YMD).init(tvTime).setDate(date);
                timeDialog.setOnTimeSelectListener(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, String dateStr, View v) {
                        super.onTimeSelect(date, dateStr, v);
                        // Stores the selected string as the item's new deadline, so the choice
                        // survives rebinding.
                        mItem.setDeadlineTime(dateStr);
                    }
                });
                timeDialog.show();
            }
        });

        // A recycled row still carries the previous item's watcher in its tag; removing it first
        // keeps the setText below from writing this item's text into that other item.
        if (edContent.getTag() instanceof TextWatcherListener) {
            edContent.removeTextChangedListener((TextWatcherListener) edContent.getTag());
        }

        edContent.setText(mItem.getFollowUpMatter());

        TextWatcherListener edContentTaxWatcher = new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                mItem.setFollowUpMatter(edContent.getText().toString());
            }
        };

        // Added only after setText, so filling the field does not echo back into the item; the tag
        // keeps the watcher so the next bind can remove it.
        edContent.addTextChangedListener(edContentTaxWatcher);
        edContent.setTag(edContentTaxWatcher);

        // The service name field uses the same order as the content field: detach the old watcher,
        // fill the field, then attach a new one.
        if (etType.getTag() instanceof TextWatcherListener) {
            etType.removeTextChangedListener((TextWatcherListener) etType.getTag());
        }

        etType.setText(mItem.getServiceName());

        TextWatcherListener edTypeTaxWatcher = new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                mItem.setServiceName(etType.getText().toString());
            }
        };

        etType.addTextChangedListener(edTypeTaxWatcher);
        etType.setTag(edTypeTaxWatcher);

        ImageView mImageView = viewHolder.getView(R.id.iv_add);
        viewHolder.setImageResource(R.id.iv_add, R.mipmap.item_del_click);
        // Delete is hidden when there is a single row or when the item has a non-empty id. For
        // example, with three rows and a new item that has no id, count is 2 and the icon shows.
        if (count == 0) {
            mImageView.setVisibility(View.INVISIBLE);
        } else if (StringUtils.isNotEmpty(mItem.getId())) {
            mImageView.setVisibility(View.INVISIBLE);
        } else {
            mImageView.setVisibility(View.VISIBLE);
            viewHolder.setOnClickListener(R.id.iv_add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when this row was bound, then redraws the
                    // whole list.
                    mDatas.remove(i);
                    notifyDataSetChanged();
                }
            });
        }

    }

}
