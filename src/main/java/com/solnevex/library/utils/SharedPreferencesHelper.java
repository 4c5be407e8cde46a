/*
 * Wraps one private SharedPreferences file, named by FILE_NAME, that every method here opens.
 * Primitive and String values go through put and get, which choose the typed editor call or getter
 * from the value's runtime class. Whole objects are turned into bytes with Java serialization,
 * Base64-encoded and stored as strings, then decoded and deserialized on the way back. Writes
 * finish through SharedPreferencesCompat.apply, which uses Editor.apply when it exists and commit
 * otherwise. The fingerprint methods keep a serialized list of User objects under FINGER_AUTH_LIST
 * and match entries by user id.
 */
package com.solnevex.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.solnevex.library.bean.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * function:SharedPreferences的辅助类
 */
public class SharedPreferencesHelper {

    /**
     * Every method opens this same file in MODE_PRIVATE, so keys from all callers share one
     * namespace.
     */
    public static final String FILE_NAME = "prak_share_data";
    public static final String SP_TOKEN = "token";
    public static final String SP_USER = "user";
    /**
     * 保存在手机里面的指纹授权的用户
     */
    public static final String FINGER_USER = "finger_user";

    /**
     * Key of the serialized List<User> written by addAndUpdateFingerAuth and read by
     * getFingerAuthList.
     */
    public static final String FINGER_AUTH_LIST = "FingerAuthList";


    /**
     * 存储
     *
     * @param context
     * @param key
     * @param object
     */
    public static String put(Context context, String key, Object object) {

        // Nothing is written if context, key or value is null, yet the key is still returned.
        if (context != null && key != null && object != null) {
            SharedPreferences sp =
                    context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            // The branch follows the runtime type; any other type, such as a Double, is stored as
            // its toString text and must be read back as a String.
            if (object instanceof String) {
                editor.putString(key, (String) object);
            } else if (object instanceof Integer) {
                editor.putInt(key, (Integer) object);
            } else if (object instanceof Boolean) {
                editor.putBoolean(key, (Boolean) object);
            } else if (object instanceof Float) {
                editor.putFloat(key, (Float) object);
            } else if (object instanceof Long) {
                editor.putLong(key, (Long) object);
            } else {
                editor.putString(key, object.toString());
            }
            SharedPreferencesCompat.apply(editor);
        }
        return key;
    }

    /**
     * 获取
     *
     * @param context
     * @param key
     * @param defaultObject
     * @return
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // The default both selects the typed getter and is the fallback; with a null context, key
        // or default it is returned unchanged.
        Object returnValue = defaultObject;
        if (context != null && key != null && defaultObject != null) {
            SharedPreferences sp =
                    context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

            if (defaultObject instanceof String) {
                returnValue = sp.getString(key, (String) defaultObject);
                // An empty stored string counts as missing, so get(ctx, k, "x") returns x whether
                // k is absent or holds an empty string.
                if (StringUtils.isEmpty((String) returnValue)) {
                    returnValue = (String) defaultObject;
                }
            } else if (defaultObject instanceof Integer) {
                returnValue = sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                // Android's typed getters throw ClassCastException when the key holds another
                // type, for example a String entry read with a Boolean default; nothing here
                // catches it.
                returnValue = sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                returnValue = sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                returnValue = sp.getLong(key, (Long) defaultObject);
            } else {
                // A default of any other type gives null even when the key holds a value.
                returnValue = null;
            }
        }
        return returnValue;
    }

    /**
     * 移除
     *
     * @param context
     * @param key
     */
    public static void remove(Context context, String key) {
        if (context != null && key != null) {
            SharedPreferences sp =
                    context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.remove(key);
            SharedPreferencesCompat.apply(editor);
        }
    }

    /**
     * 保存object对象到SP
     *
     * @param context
     * @param object
     */
    public static void putObjectToSP(Context context, Object object, String SP_NAME) {
        if (context != null && object != null) {

            // The old entry is removed in its own edit before the new string is written; if
            // serialization then fails, the key is left absent rather than holding the old value.
            remove(context, SP_NAME);

            final SharedPreferences sp =
                    context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            ByteArrayOutputStream bai = new ByteArrayOutputStream();
            ObjectOutputStream oos = null;
            try {
                oos = new ObjectOutputStream(bai);
                // The object and everything it references must be Serializable, or writeObject
                // throws NotSerializableException, an IOException caught below.
                oos.writeObject(object);
                // 将对象放到OutputStream中
                // 将对象转换成byte数组，并将其进行base64编码

                String oAuth_Base64 =
                        android.util.Base64.encodeToString(bai.toByteArray(), android.util.Base64.DEFAULT);
                //将base64编码后的字符串添加到editor中
                editor.putString(SP_NAME, oAuth_Base64);

                SharedPreferencesCompat.apply(editor);


            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (oos != null) {
                        oos.close();
                    }
                    if (bai != null) {
                        bai.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 清除保存的用户
     *
     * @param context
     */
    public static void clearUser(Context context) {
        if (context != null) {
            final SharedPreferences sp =
                    context.getSharedPreferences(FILE_NAME,
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Only the SP_USER entry goes; the token, fingerprint data and all other keys stay.
            editor.remove(SP_USER);
            SharedPreferencesCompat.apply(editor);
        }
    }

    /**
     * 查询某个key是否存在
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean contains(Context context, String key) {
        // False for a null context or key.
        boolean ifContains = false;
        if (context != null && key != null) {
            SharedPreferences sp =
                    context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            ifContains = sp.contains(key);
        }
        return ifContains;
    }

    /**
     * 获取全部数据
     *
     * @param context
     * @return
     */
    public static Map<String, ?> getAll(Context context) {
        // Null, not an empty map, when the context is null.
        Map<String, ?> getAll = null;
        if (context != null) {
            SharedPreferences sp =
                    context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            getAll = sp.getAll();
        }
        return getAll;
    }

    /**
     * 保存用户对象到SharedPreferences
     *
     * @param context
     * @param user
     */
    public static void saveUserToSP(Context context, User user) {

        if (context != null && user != null) {
            final SharedPreferences sp =
                    context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            ByteArrayOutputStream bai = new ByteArrayOutputStream();
            ObjectOutputStream oos = null;
            try {
                // Unlike putObjectToSP there is no separate remove first; putString on SP_USER
                // replaces the old value in the same edit, so a failed write keeps the previous
                // user.
                oos = new ObjectOutputStream(bai);
                oos.writeObject(user);
                String oAuth_Base64 =
                        android.util.Base64.encodeToString(bai.toByteArray(), android.util.Base64.DEFAULT);
                editor.putString(SP_USER, oAuth_Base64);
                SharedPreferencesCompat.apply(editor);


            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (oos != null) {
                        oos.close();
                    }
                    if (bai != null) {
                        bai.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 从SP文件中获取用户对象
     *
     * @param context
     * @return User
     */
    public static User getUserFromPreferences(Context context) {
        User user = null;
        // A null context, corrupt Base64, an incompatible serialized class or a non-User value all
        // land in the catch and give null.
        try {
            final SharedPreferences sp =
                    context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            String userBase64 = sp.getString(SP_USER, "");
            // An absent key reads as the empty string, which skips decoding and returns null.
            if (!TextUtils.isEmpty(userBase64)) {
                byte[] base64Bytes =
                        Base64.decode(userBase64, android.util.Base64.DEFAULT);
                ByteArrayInputStream bis = new ByteArrayInputStream(base64Bytes);
                ObjectInputStream ois = new ObjectInputStream(bis);
                user = (User) ois.readObject();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return user;
    }


    /**
     * 保存对象到SharedPreferences
     *
     * @param context
     * @param object
     */
    public static void saveObjectToSP(Context context, Object object, String SP_NAME) {

        if (context != null && object != null) {

            // Same remove-then-write sequence as putObjectToSP, so on a serialization failure the
            // key ends up absent.
            remove(context, SP_NAME);

            final SharedPreferences sp =
                    context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            ByteArrayOutputStream bai = new ByteArrayOutputStream();
            ObjectOutputStream oos = null;
            try {
                oos = new ObjectOutputStream(bai);
                oos.writeObject(object);
                String oAuth_Base64 =
                        android.util.Base64.encodeToString(bai.toByteArray(), android.util.Base64.DEFAULT);
                editor.putString(SP_NAME, oAuth_Base64);
                SharedPreferencesCompat.apply(editor);


            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (oos != null) {
                        oos.close();
                    }
                    if (bai != null) {
                        bai.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 从SP文件中获取对象
     *
     * @param context
     * @return
     */
    public static Object getObjectFromPreferences(Context context, String SP_NAME) {
        // Reads with the same steps as getObjectFromSP: null when the key is absent, empty or
        // unreadable.
        Object mObject = null;
        try {
            final SharedPreferences sp =
                    context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            String userBase64 = sp.getString(SP_NAME, "");
            if (!TextUtils.isEmpty(userBase64)) {
                byte[] base64Bytes =
                        Base64.decode(userBase64, Base64.DEFAULT);
                ByteArrayInputStream bis = new ByteArrayInputStream(base64Bytes);
                ObjectInputStream ois = new ObjectInputStream(bis);
                mObject = ois.readObject();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mObject;
    }

    /**
     * 从SP文件中获取对象
     *
     * @param context
     * @return
     */
    public static Object getObjectFromSP(Context context, String SP_NAME) {
        // The result is whatever class was serialized; callers such as SP and the fingerprint
        // methods cast it themselves, so a wrong cast fails on their side.
        Object mObject = null;
        try {
            final SharedPreferences sp =
                    context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            String userBase64 = sp.getString(SP_NAME, "");
            if (!TextUtils.isEmpty(userBase64)) {
                byte[] base64Bytes =
                        Base64.decode(userBase64, Base64.DEFAULT);
                ByteArrayInputStream bis = new ByteArrayInputStream(base64Bytes);
                ObjectInputStream ois = new ObjectInputStream(bis);
                mObject = ois.readObject();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mObject;
    }


    /**
     * 从SP文件中获取用户对象
     *
     * @param context
     * @return User
     */
    public static User getUserFromSP(Context context) {
        // Same behaviour as getUserFromPreferences: decodes SP_USER and returns null on any
        // failure.
        User user = null;
        try {
            final SharedPreferences sp =
                    context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            String userBase64 = sp.getString(SP_USER, "");
            if (!TextUtils.isEmpty(userBase64)) {
                byte[] base64Bytes =
                        Base64.decode(userBase64, Base64.DEFAULT);
                ByteArrayInputStream bis = new ByteArrayInputStream(base64Bytes);
                ObjectInputStream ois = new ObjectInputStream(bis);
                user = (User) ois.readObject();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }


    /**
     * 从指纹用户列表中查找与该用户ID相同的用户
     *
     * @param mContext
     * @param user
     * @return
     */
    public static User getFingerAuthList(Context mContext, User user) {
        // If the stored object is not a List this cast throws ClassCastException; element types
        // are only checked as the loop reads them.
        List<User> mUserList = (List<User>) getObjectFromSP(mContext, FINGER_AUTH_LIST);
        // A null user or a missing list gives null; otherwise the stored entry with an equal user
        // id is returned, so its fields come from the saved copy, not the argument.
        if (user != null) {
            if (mUserList == null) {
                mUserList = new ArrayList<User>();
            }
            for (User uerL : mUserList) {
                if (user.getUser_id().equals(uerL.getUser_id())) {
                    return uerL;
                }
            }

        }
        return null;
    }


    /**
     * 功能:保存和更新指纹用户列表，保存在手机里面
     *
     * @param mContext
     * @param mUser    指纹用户
     */
    public static void addAndUpdateFingerAuth(Context mContext,
                                              User mUser) {

        // mUser must not be null when a list already exists, because its id is read inside the
        // loop.
        List<User> mUserList = (List<User>) getObjectFromSP(mContext, FINGER_AUTH_LIST);
        if (mUserList == null) {
            mUserList = new ArrayList<User>();
            mUserList.add(mUser);
        } else {
            // Entries with mUser's user id are removed as the loop meets them, then mUser goes to
            // index 0, so the list runs from most recently saved; for [A, B], saving B gives [B,
            // A].
            for (int i = 0; i < mUserList.size(); i++) {
                if (mUserList.get(i).getUser_id().equals(mUser.getUser_id())) {
                    mUserList.remove(i);
                }
            }
            mUserList.add(0, mUser);
        }
        // putObjectToSP clears FINGER_AUTH_LIST first, then writes the new list.
        putObjectToSP(mContext, mUserList, FINGER_AUTH_LIST);

    }


    private static class SharedPreferencesCompat {

        /**
         * Looked up once when the class loads; null means the Editor has no public apply method.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {

            try {
                Class<SharedPreferences.Editor> clz = SharedPreferences.Editor.class;
                // getMethod throws NoSuchMethodException when Editor has no apply; that case falls
                // through to return null.
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {

            }
            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
            try {
                // apply queues the disk write and returns at once; if it is missing or invoke
                // throws, the code falls through to commit, which writes synchronously.
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            editor.commit();
        }
    }
}
