/*
 * Drives a RecyclerView grid of picked images or videos whose backing list ends with one "add"
 * entry of type 2. Type 0 entries are treated as local files and type 1 entries as server URLs.
 * The caller's list is edited in place. Adding strips the last entry, appends the new items, then
 * appends a fresh add entry. getImagesSize counts every entry except the last one, and nearly
 * every query and limit check is built on it. Each change ends with notifyDataSetChanged, so the
 * grid is rebound after every edit.
 */
package com.solnevex.library.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.solnevex.library.R;
import com.solnevex.library.bean.PushImage;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PushImageAdapter extends CommonAdapter<PushImage> {

    /**
     * When true, convert hides all delete buttons; passed as true to the constructor, it also
     * stops the add entry from being appended.
     */
    private boolean mBrowsemode = false;

    /**
     * Maximum number of images; defaults to 6 and is changed through selectCount.
     */
    private int selectConunt = 6;

    private OnRemoveItemCallBack onRemoveItemCallBack;

    /**
     * The same list is handed to the base adapter, so the edits made here are what the grid
     * displays.
     */
    private List<PushImage> datas;

    public PushImageAdapter(Context context, int layoutId, List<PushImage> datas) {
        super(context, layoutId, datas);
        this.datas = datas;
        // 末尾的添加按钮项
        this.datas.add(new PushImage(2));
        notifyDataSetChanged();
    }

    public PushImageAdapter(Context context, int layoutId, List<PushImage> datas,boolean Browsemode) {
        super(context, layoutId, datas);
        this.mBrowsemode = Browsemode;
        this.datas = datas;
        if(!Browsemode){
            this.datas.add(new PushImage(2));
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final PushImage item, final int position) {
        ImageView sourIv = holder.getView(R.id.comment_img_item_iv);
        final ImageView delIv = holder.getView(R.id.comment_img_del);
        // Type 0 and type 1 entries are drawn the same way: the image plus a delete button. A
        // delete goes to the callback when one is set and otherwise removes the entry here.
        if (item.getType() == 0) {
            GlideUtils.loadImageViewGray(mContext, item.getUrl(), sourIv);
            sourIv.setVisibility(View.VISIBLE);
            delIv.setVisibility(View.VISIBLE);
            delIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRemoveItemCallBack != null) {
                        onRemoveItemCallBack.onRemove(item, position);
                    } else {
                        remove(position);
                    }
                }
            });
        } else if (item.getType() == 1) {
            GlideUtils.loadImageViewGray(mContext, item.getUrl(), sourIv);
            sourIv.setVisibility(View.VISIBLE);
            delIv.setVisibility(View.VISIBLE);
            delIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRemoveItemCallBack != null) {
                        onRemoveItemCallBack.onRemove(item, position);
                    } else {
                        remove(position);
                    }
                }
            });
        } else if (item.getType() == 2) {
            // The add entry is hidden once the limit is reached. For example, with a limit of 6
            // and seven entries (six images plus add), 6 >= 6, so it is hidden.
            if (getImagesSize() >= selectConunt) {
                sourIv.setVisibility(View.GONE);
                delIv.setOnClickListener(null);
            } else {
                sourIv.setVisibility(View.VISIBLE);
            }
            sourIv.setImageResource(R.mipmap.feedback_add);
            delIv.setVisibility(View.GONE);
        }
        // This check runs after the type branches, so for videos (stype 3) the thumbnail loaded
        // from a frame of the video replaces the image set above, and the play icon is shown.
        if(item.getStype() == 3){ // 视频文件
            holder.setVisible(R.id.iv_play,true);
            GlideUtils.loadVideoScreenshot(mContext,item.getUrl(),sourIv,1L);
        } else {
            holder.setVisible(R.id.iv_play,false);
        }
        //浏览模式
        if(mBrowsemode){
            // Applied last, so browse mode overrides the delete buttons made visible above.
            delIv.setVisibility(View.GONE);
        }

    }

    public void setmBrowsemode(boolean mBrowsemode) {
        this.mBrowsemode = mBrowsemode;
    }

    public void selectCount(int count) {
        selectConunt = count;
    }

    public void setOnRemoveItemCallBack(OnRemoveItemCallBack onRemoveItemCallBack) {
        this.onRemoveItemCallBack = onRemoveItemCallBack;
    }

    public interface OnRemoveItemCallBack{
        void onRemove(PushImage item,int position);
    }

    /**
     * 判断是否可添加图片
     * @return
     */
    public boolean isAdd(){
        // Returns false and shows a toast naming the limit when the list is full; otherwise
        // returns true.
        boolean  issave = true;
        if (getImagesSize() >= selectConunt) {
            issave = false;
            ToastUtils.toast("最多只能选择"+selectConunt+"张照片");
        }
        return issave;
    }


    /**
     * Only type 2 can return true; any other type returns false without a toast.
     */
    public boolean isAdd(int type){
        boolean  issave = false;
        if(type == 2){
            if (getImagesSize() >= selectConunt) {
                ToastUtils.toast("最多只能选择"+selectConunt+"张照片");
            }else{
                issave = true;
            }
        }
        return issave;
    }

    public int getImagesSize(){
        // For [img, img, add] this returns 2; for an empty list it returns -1.
        return datas.size()-1;
    }

    /**
     * 添加图片
     * @param result
     */
    public void addNotifyData(PushImage result) {
        // The guard avoids removing index -1 on an empty list; otherwise the int overload removes
        // the last entry, which is the add entry.
        if (datas.size() > 0) {
            datas.remove(getImagesSize());
        }
        datas.add(result);
        datas.add(new PushImage(2));
        notifyDataSetChanged();
    }

    /**
     * 批量添加图片
     * @param result
     */
    public void addAllNotifyData(List<PushImage> result){

        // No limit check is made here; getSelectCount tells how many more images fit.
        if(datas.size()>0){
            datas.remove(getImagesSize());
        }
        datas.addAll(result);
        datas.add(new PushImage(2));
        notifyDataSetChanged();

    }


    public void remove(int position) {
        // When only the add entry is left, nothing is removed.
        if (getImagesSize()>0) {
            datas.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * 可以选择的图片数量
     * @return
     */
    public int getSelectCount() {
        // For example, with a limit of 6 and 4 images this returns 2; it goes negative if a batch
        // add overshot the limit.
        return selectConunt - getImagesSize();
    }


    /**
     * 获取全部图片数据
     * @return
     */
    public List<PushImage> getDataAll(){
        // This copy keeps the trailing add entry; getAll below stops before it.
        List<PushImage> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            list.add(datas.get(i));
        }
        return list;
    }

    public List<PushImage> getAll(){
        List<PushImage> list = new ArrayList<>();
        for (int i = 0; i < getImagesSize(); i++) {
            list.add(datas.get(i));
        }
        return list;
    }


    /**
     * Joins the URLs of type 1 items with commas. For example, [type1 "a", type0 "b", type1 "c"]
     * gives "a,c". The result is an empty string when there is no match.
     */
    public String getImageList(List<PushImage> result){
        String s = "";
        if(result.size()>0){
            StringBuffer strBuff = new StringBuffer();
            for (PushImage p : result) {
                if (p.getType() == 1) {
                    strBuff.append(p.getUrl()).append(",");
                }
            }
            if (strBuff.length() > 0) {
                s = strBuff.toString().substring(0, strBuff.length() - 1);
            }
        }
        return s;
    }


    /**
     * Same join, but for type 0 (local) items.
     */
    public String getImageTypeLocalList(List<PushImage> result){
        String s = "";
        if(result.size()>0){
            StringBuffer strBuff = new StringBuffer();
            for (PushImage p : result) {
                if (p.getType() == 0) {
                    strBuff.append(p.getUrl()).append(",");
                }
            }
            if (strBuff.length() > 0) {
                s = strBuff.toString().substring(0, strBuff.length() - 1);
            }
        }
        return s;
    }

    public String getImageStringList(List<String> result){
        String s = "";
        if(result.size()>0){
            StringBuffer strBuff = new StringBuffer();
            for (String p : result) {
                strBuff.append(p).append(",");
            }
            // Here every string is joined, so the result is never empty for a non-empty list; the
            // substring cuts the trailing comma.
            s = strBuff.toString().substring(0, strBuff.length() - 1);
        }
        return s;
    }



    /**
     * 解析服务器返回的图片数据
     * @param imageList
     * @return
     */
    public List<PushImage> paseImages(List<String> imageList){
        // Wraps each server string as a type 1 entry without touching the adapter's list.
        List<PushImage> resultList = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            PushImage pushImage = new PushImage(1,imageList.get(i));
            resultList.add(pushImage);
        }
        return resultList;
    }
    /**
     * 获取要上传的图片集合(本地)
     * @return
     */
    public List<PushImage> postImages(){
        List<PushImage> result = new ArrayList<>();
        for (int i = 0; i < getImagesSize(); i++) {
            PushImage pushImage = datas.get(i);
            if (pushImage.getType() == 0) {
                result.add(pushImage);
            }
        }
        return result;
    }


    /**
     * This overload scans the given list to its end. A trailing add entry is still excluded,
     * because its type is 2.
     */
    public List<String> postImageList(List<PushImage> datas){
        List<String> result = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            PushImage pushImage = datas.get(i);
            if (pushImage.getType() == 0) {
                result.add(pushImage.getUrl());
            }
        }
        return result;
    }


    public List<String> postImageList(){
        List<String> result = new ArrayList<>();
        for (int i = 0; i < getImagesSize(); i++) {
            PushImage pushImage = datas.get(i);
            if (pushImage.getType() == 0) {
                result.add(pushImage.getUrl());
            }
        }
        return result;
    }

    /**
     * 获取已上传到阿里的图片
     * @return
     */
    public List<String> getALiImageList(){
        List<String> result = new ArrayList<>();
        for (int i = 0; i < getImagesSize(); i++) {
            PushImage pushImage = datas.get(i);
            if (pushImage.getType() == 1) {
                result.add(pushImage.getUrl());
            }
        }
        return result;
    }

    /**
     * 获取上传成功的图片数据
     * @param imageList
     * @return
     */
    public List<String> getResultList(List<PushImage> imageList){
        // Starts with the type 1 URLs already in the adapter, then appends every URL from
        // imageList in order, whatever its type.
        List<String> resultList = new ArrayList<>();
        for (int i = 0; i < getImagesSize(); i++) {
            PushImage pushImage = datas.get(i);
            if (pushImage.getType() == 1) {
                resultList.add(pushImage.getUrl());
            }
        }
        for (PushImage p : imageList) {
            resultList.add(p.getUrl());
        }
        return resultList;
    }

}
