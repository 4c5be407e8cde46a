/*
 * Serializable holder of an environment's name, an app type id and its oauth, api, park and WeiXin
 * site strings, read and written through hand-written getters and setters that do no checking.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

public class EnvironmentBean implements Serializable{

    /**
     * Fields start with a capital, so setters assign them without this; their parameters differ
     * only in the case of the first letter.
     */
    private String EnvironmentName;
    private String OauthSite;
    private String ApiSite;
    private String ParkSite;
    /**
     * Being an int, it reads as 0 until set.
     */
    private int apptypeId;
    private String WeiXinSite;

    public String getWeiXinSite() {
        return WeiXinSite;
    }

    public void setWeiXinSite(String weiXinSite) {
        WeiXinSite = weiXinSite;
    }

    public int getApptypeId() {
        return apptypeId;
    }

    public void setApptypeId(int apptypeId) {
        this.apptypeId = apptypeId;
    }

    public String getEnvironmentName() {
        return EnvironmentName;
    }

    public void setEnvironmentName(String environmentName) {
        EnvironmentName = environmentName;
    }

    public String getOauthSite() {
        return OauthSite;
    }

    public void setOauthSite(String oauthSite) {
        OauthSite = oauthSite;
    }

    public String getApiSite() {
        return ApiSite;
    }

    public void setApiSite(String apiSite) {
        ApiSite = apiSite;
    }

    public String getParkSite() {
        return ParkSite;
    }

    public void setParkSite(String parkSite) {
        ParkSite = parkSite;
    }
}
