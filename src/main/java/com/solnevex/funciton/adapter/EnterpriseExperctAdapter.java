/*
 * Binds an editable list of service needs, each with a type picked from a dictionary list and a
 * free-text description, and writes edits back into the bound need object. Tapping the type
 * fetches the dictionary entries once, caches them in mDicts, and opens an options dialog with the
 * current type preselected. Rows other than a lone remaining one can be deleted from the shared
 * data list.
 */
package com.solnevex.funciton.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnevex.funciton.bean.enterprise.CompanyServiceNeed;
import com.solnevex.funciton.widget.watchar.ExperctWatcher;
import com.solnevex.library.bean.Dict;
import com.solnevex.library.model.DictModel;
import com.solnevex.library.widget.date.dialog.OptionsDialog;
import com.solnevex.park.function.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/***企业服务需求管理需求管理***/
public class EnterpriseExperctAdapter extends CommonAdapter<CompanyServiceNeed> {
    private Context mContext;
    private OptionsDialog mOptionsDialog;
    /**
     * Empty until a request succeeds, then reused for every later dialog; an empty result leaves
     * it empty, so the next tap requests again.
     */
    private List<Dict> mDicts;

    public EnterpriseExperctAdapter(Context context, int layoutId, List<CompanyServiceNeed> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
        mDicts = new ArrayList<>();
    }

    @Override
    protected void convert(final ViewHolder viewHolder, final CompanyServiceNeed mItem, final int i) {
        final int count = mDatas.size() - 1;

        final EditText edText = viewHolder.getView(R.id.ed_text);
        final TextView tvType = viewHolder.getView(R.id.tv_type);
        viewHolder.setText(R.id.tv_type, mItem.getNeedTypeName());
        viewHolder.setOnClickListener(R.id.ll_type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postDict(tvType, mItem);
            }
        });

        // Detach the old watcher before setText so this need's description does not land in the
        // need the recycled view held before.
        if (edText.getTag() instanceof ExperctWatcher) {
            edText.removeTextChangedListener((ExperctWatcher) edText.getTag());
        }
        edText.setText(mItem.getCompanyNeedDesc());

        ExperctWatcher edTextTaxWatcher = new ExperctWatcher(edText, mItem);

        edText.addTextChangedListener(edTextTaxWatcher);
        edText.setTag(edTextTaxWatcher);

        final ImageView mImageView = viewHolder.getView(R.id.iv_add);

        if (count == 0) {
            mImageView.setVisibility(View.INVISIBLE);
            viewHolder.setImageResource(R.id.iv_add, R.mipmap.item_del_click);
        } else {
            mImageView.setVisibility(View.VISIBLE);
            viewHolder.setImageResource(R.id.iv_add, R.mipmap.item_del_click);
            viewHolder.setOnClickListener(R.id.iv_add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDatas.remove(i);
                    notifyDataSetChanged();
                }
            });
        }

    }

    public void showOptionsDialog(final TextView tvType, final CompanyServiceNeed mItem) {
        mOptionsDialog = new OptionsDialog<Dict>(mContext, mDicts) {
            // Counts addItem calls so the entry whose name equals the need's current type is
            // preselected; with entries A, B, C and current type B, setIndex(1) is called.
            int index = 0;

            @Override
            public void addItem(Dict dict, List<String> mTitleList) {
                mTitleList.add(dict.getValue_name());
                if (dict.getValue_name().equals(mItem.getNeedTypeName())) {
                    setIndex(index);
                }
                index++;

            }

            @Override
            public void onItemClick(Dict t, int index) {
                tvType.setText(t.getValue_name());
                mItem.setNeedTypeName(t.getValue_name());
            }
        };
        mOptionsDialog.show();
    }

    public void postDict(final TextView tvType, final CompanyServiceNeed mItem) {
        // A non-empty cache opens the dialog at once; otherwise the dictionary category is
        // requested and the dialog opens only from the success callback.
        if (mDicts.size() > 0) {
            showOptionsDialog(tvType, mItem);
        } else {
            new DictModel(mContext).reqDict("/api/Dicts/GetDictsValues", "company_visit_demand_category", true, new DictModel.DictResult() {
                @Override
                public void onSuccess(List<Dict> mData) {
                    mDicts = mData;
                    showOptionsDialog(tvType, mItem);
                }
            });
        }

    }
}
