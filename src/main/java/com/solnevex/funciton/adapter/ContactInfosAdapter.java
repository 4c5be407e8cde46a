/*
 * Binds an editable list of contact entries, one row per contact, writing every edit straight back
 * into the contact object bound to that row. Text fields stay in sync through text watchers kept
 * in each field's tag, the birthday through a date dialog, and a two-choice golf flag through
 * setIsPlayGolf. Each row except a lone remaining one shows a delete icon that removes its entry
 * from the shared data list and redraws the whole list.
 */
package com.solnevex.funciton.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnevex.funciton.bean.enterprise.ContactInfos;
import com.solnevex.funciton.widget.watchar.ContactInfoTextWatcher;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.widget.date.dialog.TimeDialog;
import com.solnevex.library.widget.date.dialog.TimeEnum;
import com.solnevex.library.widget.date.listener.OnTimeSelectListener;
import com.solnevex.park.function.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.List;

/***联系人信息***/
public class ContactInfosAdapter extends CommonAdapter<ContactInfos> {
    private Context mContext;

    public ContactInfosAdapter(Context context, int layoutId, List<ContactInfos> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(final ViewHolder viewHolder, final ContactInfos mItem, final int i) {
        // Index of the last entry; it is 0 exactly when the list holds one contact, which hides
        // the delete icon below.
        final int count = mDatas.size() - 1;

        EditText edUserName = viewHolder.getView(R.id.ed_user_name);
        EditText edPosition = viewHolder.getView(R.id.ed_position);
        EditText edTel = viewHolder.getView(R.id.ed_tel);

        final TextView tvBirthday = viewHolder.getView(R.id.tv_birthday);

        EditText edNativePlace = viewHolder.getView(R.id.ed_native_place);
        EditText edHobby = viewHolder.getView(R.id.ed_hobby);
        EditText edRelations = viewHolder.getView(R.id.ed_relations);
        final View llBirthday = viewHolder.getView(R.id.ll_birthday);
        llBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens at the date parsed from the stored birthday string in
                // year-month-day form, and a chosen date is written back to the contact as its
                // formatted string.
                TimeDialog mTimeDialog = new TimeDialog(mContext, TimeEnum.TIME_ENUM_YMD)
                        .init(tvBirthday)
                        .setDate(DateUtil.parse(mItem.getBirthday(), TimeEnum.TIME_ENUM_YMD.getValue()));
                mTimeDialog.setOnTimeSelectListener(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, String dateStr, View v) {
                        super.onTimeSelect(date, dateStr, v);
                        mItem.setBirthday(dateStr);
                    }
                });
                mTimeDialog.show();

            }
        });

        final ImageView ivMale = viewHolder.getView(R.id.iv_male);
        final ImageView ivFemale = viewHolder.getView(R.id.iv_female);
        // Restores the stored golf choice on bind; the ll_male area sets 1 and the ll_female area
        // sets 0, and each call also writes the value back to the contact.
        setIsPlayGolf(mItem.getIsPlayGolf(), ivMale, ivFemale, mItem);

        viewHolder.getView(R.id.ll_male).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIsPlayGolf(1, ivMale, ivFemale, mItem);
            }
        });
        viewHolder.getView(R.id.ll_female).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIsPlayGolf(0, ivMale, ivFemale, mItem);
            }
        });


        // The watcher from this view's previous bind must be detached before setText; otherwise
        // filling in this contact's text would write into the contact the recycled view showed
        // before. The new watcher is then attached and kept in the tag so the next bind can find
        // it. The other five fields below repeat this order.
        if (edUserName.getTag() instanceof ContactInfoTextWatcher) {
            edUserName.removeTextChangedListener((ContactInfoTextWatcher) edUserName.getTag());
        }
        edUserName.setText(mItem.getContactMan());

        ContactInfoTextWatcher edUserNameWatcher = new ContactInfoTextWatcher(edUserName, mItem, 1);

        edUserName.addTextChangedListener(edUserNameWatcher);
        edUserName.setTag(edUserNameWatcher);

        if (edPosition.getTag() instanceof ContactInfoTextWatcher) {
            edPosition.removeTextChangedListener((ContactInfoTextWatcher) edPosition.getTag());
        }
        edPosition.setText(mItem.getPosition());

        ContactInfoTextWatcher edPositionWatcher = new ContactInfoTextWatcher(edPosition, mItem, 5);

        edPosition.addTextChangedListener(edPositionWatcher);
        edPosition.setTag(edPositionWatcher);

        if (edTel.getTag() instanceof ContactInfoTextWatcher) {
            edTel.removeTextChangedListener((ContactInfoTextWatcher) edTel.getTag());
        }
        edTel.setText(mItem.getContactPhone());

        ContactInfoTextWatcher edTelWatcher = new ContactInfoTextWatcher(edTel, mItem, 2);

        edTel.addTextChangedListener(edTelWatcher);
        edTel.setTag(edTelWatcher);

        if (edNativePlace.getTag() instanceof ContactInfoTextWatcher) {
            edNativePlace.removeTextChangedListener((ContactInfoTextWatcher) edNativePlace.getTag());
        }
        edNativePlace.setText(mItem.getUserNative());

        ContactInfoTextWatcher edNativePlaceWatcher = new ContactInfoTextWatcher(edNativePlace, mItem, 7);

        edNativePlace.addTextChangedListener(edNativePlaceWatcher);
        edNativePlace.setTag(edNativePlaceWatcher);

        if (edHobby.getTag() instanceof ContactInfoTextWatcher) {
            edHobby.removeTextChangedListener((ContactInfoTextWatcher) edHobby.getTag());
        }
        edHobby.setText(mItem.getHobby());

        ContactInfoTextWatcher edHobbyWatcher = new ContactInfoTextWatcher(edHobby, mItem, 4);

        edHobby.addTextChangedListener(edHobbyWatcher);
        edHobby.setTag(edHobbyWatcher);

        if (edRelations.getTag() instanceof ContactInfoTextWatcher) {
            edRelations.removeTextChangedListener((ContactInfoTextWatcher) edRelations.getTag());
        }
        edRelations.setText(mItem.getSocialRelations());

        ContactInfoTextWatcher edRelationsWatcher = new ContactInfoTextWatcher(edRelations, mItem, 6);

        edRelations.addTextChangedListener(edRelationsWatcher);
        edRelations.setTag(edRelationsWatcher);

        final ImageView mImageView = viewHolder.getView(R.id.iv_add);

        // With one contact the delete icon is hidden but keeps its layout space, so the last entry
        // cannot be removed from this row.
        if (count == 0) {
            mImageView.setVisibility(View.INVISIBLE);
            viewHolder.setImageResource(R.id.iv_add, R.mipmap.item_del_click);
        } else {
            mImageView.setVisibility(View.VISIBLE);
            viewHolder.setImageResource(R.id.iv_add, R.mipmap.item_del_click);
            viewHolder.setOnClickListener(R.id.iv_add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured at bind; the full redraw rebinds every row,
                    // so each listener gets its new position.
                    mDatas.remove(i);
                    notifyDataSetChanged();


                }
            });
        }

    }


    /**
     * 设置是否玩高尔夫
     * <p>
     * -1显示直接显示未选中 0显示未选中 1显示选中
     */
    public void setIsPlayGolf(Integer i, ImageView ivMale, ImageView ivFemale, ContactInfos item) {
        // Null is checked first so the comparisons below never unbox a null Integer. With -1, both
        // images show unchecked and null is stored; with 0 the female image is checked; any other
        // value, such as 1, checks the male image and is stored as is.
        if (i == null || i == -1) {
            ivMale.setImageResource(R.mipmap.order_radio_not);
            ivFemale.setImageResource(R.mipmap.order_radio_not);
            i = null;
        } else if (i == 0) {
            ivMale.setImageResource(R.mipmap.order_radio_not);
            ivFemale.setImageResource(R.mipmap.private_comments_check);
        } else {
            ivMale.setImageResource(R.mipmap.private_comments_check);
            ivFemale.setImageResource(R.mipmap.order_radio_not);
        }
        item.setIsPlayGolf(i);
    }


}
