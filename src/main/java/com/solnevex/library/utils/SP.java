/*
 * Stores and reads per-user settings and cached lists through SharedPreferencesHelper, which keeps
 * everything in one private preferences file. Most keys are a fixed prefix followed by
 * LoginUtils.getUserID and then getParkID, so one prefix holds a separate value for each user and
 * park. The fingerprint user key and the keys cleared by clearMsgData carry no such suffix. Lists
 * and the User go through Java serialization and come back as Object, so callers cast them.
 */
package com.solnevex.library.utils;

import android.content.Context;

import com.solnevex.library.bean.User;

import java.util.List;

/**
 * 数据存储
 */
public class SP {

    /**
     * Prefix of the key; with getUserID 12 and getParkID 5 the full key is all_service125.
     */
    public static final String SP_LOC_ALL_SERVICE = "all_service";
    public static final String SP_LOC_SERVICE = "loc_service";

    /**
     * values and each element must be serializable; otherwise putObjectToSP logs the IOException
     * and, having removed the key first, leaves nothing stored.
     */
    public static void putAllService(Context context, List values) {
        SharedPreferencesHelper.putObjectToSP(context, values, SP_LOC_ALL_SERVICE + LoginUtils.getUserID(context) + LoginUtils.getParkID(context));
    }

    /**
     * Returns null when nothing is stored for the current user and park or when the stored text
     * can't be deserialized; callers cast the result to the list type they saved.
     */
    public static Object getAllService(Context context) {
        return (Object) SharedPreferencesHelper.getObjectFromSP(context, SP_LOC_ALL_SERVICE + LoginUtils.getUserID(context) + LoginUtils.getParkID(context));
    }

    public static Object getLocService(Context context) {
        return SharedPreferencesHelper.getObjectFromSP(context, SP_LOC_SERVICE + LoginUtils.getUserID(context) + LoginUtils.getParkID(context));
    }

    public static void putLocService(Context context, List values) {
        SharedPreferencesHelper.putObjectToSP(context, values, SP_LOC_SERVICE + LoginUtils.getUserID(context) + LoginUtils.getParkID(context));
    }

    /**
     * Removes both cached lists for the current user and park only; entries saved under other user
     * or park ids stay.
     */
    public static void cleanCommonData(Context context) {
        SharedPreferencesHelper.remove(context, SP_LOC_ALL_SERVICE + LoginUtils.getUserID(context) + LoginUtils.getParkID(context));
        SharedPreferencesHelper.remove(context, SP_LOC_SERVICE + LoginUtils.getUserID(context) + LoginUtils.getParkID(context));
    }


    public static final String SP_LOC_VOICE = "voice";
    public static final String SP_LOC_SHAKE = "shake";
    public static final String SP_LOC_DISPLAY = "display";
    public static final String SP_LOC_RECEIVE = "receive";

    /**
     * Removes the plain keys named here, with no user or park suffix; a null context does nothing.
     */
    public static void clearMsgData(Context context) {
        if (context != null) {
            SharedPreferencesHelper.remove(context, "auto_play");
            SharedPreferencesHelper.remove(context, SP_LOC_RECEIVE);
            SharedPreferencesHelper.remove(context, SP_LOC_DISPLAY);
            SharedPreferencesHelper.remove(context, SP_LOC_SHAKE);
        }
    }

    public static void putVtoice(Context mContext, boolean mBoolean) {
        SharedPreferencesHelper.put(mContext, SP_LOC_VOICE + LoginUtils.getUserID(mContext) + LoginUtils.getParkID(mContext), mBoolean);
    }

    /**
     * Returns true when no value was stored or the context is null, since get hands back its
     * Boolean default in both cases.
     */
    public static boolean getVtoice(Context mContext) {
        boolean voice = (boolean) SharedPreferencesHelper.get(mContext, SP_LOC_VOICE + LoginUtils.getUserID(mContext) + LoginUtils.getParkID(mContext), true);
        return voice;
    }

    public static void putShake(Context mContext, boolean mBoolean) {
        SharedPreferencesHelper.put(mContext, SP_LOC_SHAKE + LoginUtils.getUserID(mContext) + LoginUtils.getParkID(mContext), mBoolean);
    }

    public static boolean getShake(Context mContext) {
        boolean shake = (boolean) SharedPreferencesHelper.get(mContext, SP_LOC_SHAKE + LoginUtils.getUserID(mContext) + LoginUtils.getParkID(mContext), true);
        return shake;
    }

    public static void putDisplay(Context mContext, boolean mBoolean) {
        SharedPreferencesHelper.put(mContext, SP_LOC_DISPLAY + LoginUtils.getUserID(mContext) + LoginUtils.getParkID(mContext), mBoolean);
    }

    public static boolean getDisplay(Context mContext) {
        return (boolean) SharedPreferencesHelper.get(mContext, SP_LOC_DISPLAY + LoginUtils.getUserID(mContext) + LoginUtils.getParkID(mContext), true);
    }

    public static void putReceive(Context mContext, boolean mBoolean) {
        SharedPreferencesHelper.put(mContext, SP_LOC_RECEIVE + LoginUtils.getUserID(mContext) + LoginUtils.getParkID(mContext), mBoolean);
    }

    public static boolean getReceive(Context mContext) {
        return (boolean) SharedPreferencesHelper.get(mContext, SP_LOC_RECEIVE + LoginUtils.getUserID(mContext) + LoginUtils.getParkID(mContext), true);
    }

    /**
     * A single device-wide key: unlike the settings above it carries no user or park suffix.
     */
    private static final String FINGER_USER = "finger_user";

    public static void putFingerUser(Context mContext, User user) {
        SharedPreferencesHelper.putObjectToSP(mContext, user, FINGER_USER);
    }

    /**
     * Returns null when nothing is stored or it can't be read; a stored object that isn't a User
     * makes this cast throw ClassCastException, since the cast is outside the helper's try.
     */
    public static User getFingerUser(Context mContext) {
        return SharedPreferencesHelper.getObjectFromSP(mContext, FINGER_USER) == null ?
                null : (User) SharedPreferencesHelper.getObjectFromSP(mContext, FINGER_USER);
    }

    public static final String SP_ZCWX_MGENT = "zcwx_mgent";


    public static void putAssetsSystem(Context context, List values) {
        SharedPreferencesHelper.putObjectToSP(context, values, SP_ZCWX_MGENT + LoginUtils.getUserID(context) + LoginUtils.getParkID(context));
    }

    public static Object getAssetsSystem(Context context) {

        return SharedPreferencesHelper.getObjectFromSP(context, SP_ZCWX_MGENT + LoginUtils.getUserID(context) + LoginUtils.getParkID(context));

    }

}
