/*
 * Keeps a list of media attachments in shared preferences under the simple name of MultiMediaList.
 * It also builds attachment entries from local file paths and posts them on the default EventBus.
 * put appends to the stored list, putAll replaces it, del removes it, and getList reads it back as
 * a non-null list. getMultiMedia creates an entry that sendData can then dispatch, and
 * deleteSoundFileUnSend removes a recorded file from disk.
 */
package com.solnevex.library.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.solnevex.library.bean.ApplyPropertyEvent;
import com.solnevex.library.bean.MultiMedia;
import com.solnevex.library.bean.MultiMediaList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MultiMediaUtil {

    public static void put(Context mContext, MultiMedia mAttachment) {
        // A missing stored list is replaced by a new one, so the first put creates the entry. Each
        // put is a full read, append and rewrite.
        MultiMediaList multiMediaList = (MultiMediaList) SharedPreferencesHelper.getObjectFromPreferences(
                mContext, MultiMediaList.class.getSimpleName());
        if (multiMediaList == null) {
            multiMediaList = new MultiMediaList();
        }
        multiMediaList.add(mAttachment);
        SharedPreferencesHelper.saveObjectToSP(mContext, multiMediaList, MultiMediaList.class.getSimpleName());
    }

    public static void del(Context mContext) {
        SharedPreferencesHelper.remove(mContext, MultiMediaList.class.getSimpleName());
    }

    public static void putAll(Context mContext, List<MultiMedia> mAttachments) {
        // The old entry is removed before saving, so afterwards the stored list is exactly
        // mAttachments.
        del(mContext);
        MultiMediaList multiMediaList = new MultiMediaList();
        multiMediaList.setList(mAttachments);
        SharedPreferencesHelper.saveObjectToSP(mContext, multiMediaList, MultiMediaList.class.getSimpleName());
    }

    public static List<MultiMedia> getList(Context mContext) {
        MultiMediaList multiMediaList = (MultiMediaList) SharedPreferencesHelper.getObjectFromPreferences(
                mContext, MultiMediaList.class.getSimpleName());
        if (multiMediaList == null) {
            multiMediaList = new MultiMediaList();
        }
        // A missing stored entry and a stored object whose list is null both come back as a new
        // empty list.
        return multiMediaList.getList() == null ? new ArrayList<>() : multiMediaList.getList();
    }

    public static MultiMedia getMultiMedia(Context mContext, String mName, String path, int mType) {
        MultiMedia mAttachment = new MultiMedia();
        // New entries start at index 0 with status false; callers that need other values must set
        // them afterwards.
        mAttachment.setIndex(0);
        mAttachment.setType(mType);
        mAttachment.setName(mName);
        mAttachment.setStatus(false);
        mAttachment.setUrl(path);
        // type 1 needs no duration
        if (mAttachment.getType() == 1) {
            return mAttachment;
        }
        // MediaPlayer.create returns null when the file cannot be opened for playback, and then no
        // time is set. Otherwise the duration in milliseconds is stored, and the player is
        // released in finally even if getDuration throws.
        MediaPlayer player = MediaPlayer.create(mContext, Uri.fromFile(new File(path)));
        if (player != null) {
            try {
                int time = player.getDuration();
                mAttachment.setTime(time);
            } finally {
                player.release();
            }
        }
        return mAttachment;
    }

    /**
     * 分发文件数据
     *
     * @param mAttachment
     */
    public static void sendData(MultiMedia mAttachment) {
        // The event carries the attachment's type next to the attachment itself, so subscribers
        // can branch on it.
        EventBus.getDefault().post(new ApplyPropertyEvent(mAttachment.getType(), mAttachment));
    }

    //删除未发送的录音文件，返回1已删除，0文件不存在，-1失败或参数为空
    public static int deleteSoundFileUnSend(String mSoundData) {
        int flag = -1;
        // A null path passes this test and makes new File throw, which the catch turns into -1.
        // Only the empty string skips the body, and it also yields -1.
        if (!"".equals(mSoundData)) {
            try {
                File file = new File(mSoundData);
                if (file.exists()) {
                    File sounds = new File(file.getParent());
                    ZLLogger.debug("该文件存在并删除 -- " + file.getName() + " --" + file.getParent());
                    file.delete();
                    // Listing the folder's remaining files serves only the debug log.
                    String[] files = sounds.list();
                    for (String mFile : files) {
                        ZLLogger.debug(mFile);
                    }
                    flag = 1;
                } else {
                    ZLLogger.debug("该文件不存在");
                    flag = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                flag = -1;
            }

        }
        return flag;
    }

}
