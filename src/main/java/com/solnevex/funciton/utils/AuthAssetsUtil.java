/*
 * Turns the asset role records stored for the current user into one integer access level.
 * getAssetsAdmin reads the value from SP.getAssetsSystem, collects each record's role code, then
 * checks role pairs before single roles.
 */
package com.solnevex.funciton.utils;

import android.content.Context;

import com.solnevex.funciton.bean.assets.ParkUserRoleOrgResp;
import com.solnevex.library.utils.SP;
import com.solnevex.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AuthAssetsUtil {

    /**
     * 管理员和巡检员
     */
    public static final int ASSETS_ADMIN_AND_PLAN = 101;
    /**
     * 管理员和维修人员
     */
    public static final int ASSETS_ADMIN_AND_REPAIR = 100;
    /**
     * 系统管理员
     */
    public static final int ASSETS_SYSTEM = 1;
    /**
     * 维修人员
     */
    public static final int ASSETS_REPAIR = 2;
    //  巡检员
    public static final int INSPECTION_PLAN = 3;

    public static int getAssetsAdmin(Context context) {
        int result = 0;
        Object assetsSystem = SP.getAssetsSystem(context);
        if (!StringUtils.isEmpty(assetsSystem)) {
            // Unchecked cast, so a stored value that is not a List throws ClassCastException here.
            List<ParkUserRoleOrgResp> parkUserRoleOrgResps = (List<ParkUserRoleOrgResp>) assetsSystem;
            List<String> role = new ArrayList<>();
            for (ParkUserRoleOrgResp resp : parkUserRoleOrgResps) {
                role.add(resp.getRoleCode());
            }
            // 两个角色都有
            if (role.containsAll(Arrays.asList("zcwx_system", "zcwx_repair"))) {
                result = AuthAssetsUtil.ASSETS_ADMIN_AND_REPAIR;
            } else if (role.containsAll(Arrays.asList("zcwx_system", "inspection_plan"))) {
                // 管理员和巡检
                result = AuthAssetsUtil.ASSETS_ADMIN_AND_PLAN;
            } else if (role.contains("zcwx_system")) {
                // 系统管理员
                result = AuthAssetsUtil.ASSETS_SYSTEM;
            } else if (role.contains("zcwx_repair")) {
                // 维修人员
                result = AuthAssetsUtil.ASSETS_REPAIR;
            } else if (role.contains("inspection_plan")) {
                // 巡检员
                result = INSPECTION_PLAN;
            }
        }
        // Stays 0 when nothing is stored or no known code matched.
        return result;
    }
}
