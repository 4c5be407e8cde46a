/*
 * Shows to-do items read-only. Each row gets the service name, handler name, deadline and
 * follow-up matter from an EnterpriseContentItem. No listeners are attached, so nothing flows back
 * into the data. The deadline is passed to DateUtil.formatString with the date-time pattern and
 * then the date-only pattern, as EnterpriseItemTodoListAdapter does.
 */
package com.solnevex.funciton.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solnevex.funciton.bean.enterprise.EnterpriseContentItem;
import com.solnevex.funciton.bean.enterprise.ServiceTypeItems;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.widget.date.dialog.TimeEnum;
import com.solnevex.park.function.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseTodoListAdapter extends CommonAdapter<EnterpriseContentItem> {
    private Context mContext;
    private List<ServiceTypeItems> list;

    public EnterpriseTodoListAdapter(Context context, int layoutId, List<EnterpriseContentItem> datas) {
        super(context, layoutId, datas);
        mContext = context;
        this.list = new ArrayList<>();
    }

    @Override
    protected void convert(ViewHolder viewHolder, EnterpriseContentItem mItem, int i) {
        TextView edContent = viewHolder.getView(R.id.ed_content);
        TextView tvType = viewHolder.getView(R.id.tv_type);
        TextView tvUser = viewHolder.getView(R.id.tv_user);
        TextView tvTime = viewHolder.getView(R.id.tv_time);

        tvType.setText(mItem.getServiceName());
        tvUser.setText(mItem.getHandleUserName());
        tvTime.setText(DateUtil.formatString(mItem.getDeadlineTime(), TimeEnum.TIME_ENUM_YMD_HMS.getValue(), TimeEnum.TIME_ENUM_YMD.getValue()));
        // The field is looked up as a TextView here, and no watcher is attached, so nothing typed
        // is copied back into the item.
        edContent.setText(mItem.getFollowUpMatter());
    }


}
