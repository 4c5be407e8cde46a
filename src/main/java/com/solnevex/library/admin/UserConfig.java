/*
 * Holds one user's session data as a Serializable bean: an id that starts as an empty string, a
 * login token, and a list of CompanyModeList entries that is created on first read.
 */
package com.solnevex.library.admin;

import com.solnevex.library.bean.CompanyModeList;
import com.solnevex.library.bean.LoginToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserConfig implements Serializable {

    private String mUserId = "";
    private LoginToken mToken;
    private List<CompanyModeList> mCommonList;

    public UserConfig() {

    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public LoginToken getToken() {
        return mToken;
    }

    public void setToken(LoginToken token) {
        mToken = token;
    }

    /**
     * Never returns null: if no list was set, or null was set, an empty ArrayList is created,
     * stored and returned, so callers can add to it directly.
     */
    public List<CompanyModeList> getCommonList() {
        if (mCommonList == null) {
            mCommonList = new ArrayList<>();
        }
        return mCommonList;
    }

    public void setCommonList(List<CompanyModeList> commonList) {
        mCommonList = commonList;
    }

    /**
     * The common list is left out of the text; only the id and token appear.
     */
    @Override
    public String toString() {
        return "UserConfig{" +
                "mUserId='" + mUserId + '\'' +
                ", mToken=" + mToken +
                '}';
    }


}
