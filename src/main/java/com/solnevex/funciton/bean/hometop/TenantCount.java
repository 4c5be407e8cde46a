/*
 * Has the same fields and list getter fallbacks as OwnerCount: tenant totals, this month's counts,
 * and join and leave lists of OwnerBean, with other accessors from Lombok @Data.
 */
package com.solnevex.funciton.bean.hometop;

import com.solnevex.library.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class TenantCount implements Serializable {
    private int ralated_type;//  类型
    private String total_num;//  在租户总数
    private String compnay_num;//  在租户企业数量
    private String person_num;//  在租户个人租客数量
    private int total_num_current_month;//  本月在租户总数
    private int compnay_num_current_month;//  本月在租户企业数量
    private int person_num_current_month;//  本月在租户个人租客数量
    private List<OwnerBean> current_month_join_list;//  入驻自然月内列表
    private List<OwnerBean> current_month_leave_list;//  退租自然月内列表

    /**
     * Returns a new empty ArrayList when StringUtils.isEmpty flags the field; that list is not
     * stored, so use the setter to fill it.
     */
    public List<OwnerBean> getCurrent_month_join_list() {
        return StringUtils.isEmpty(current_month_join_list) ? new ArrayList<>() : current_month_join_list;
    }

    /**
     * Same fallback for leave entries.
     */
    public List<OwnerBean> getCurrent_month_leave_list() {
        return StringUtils.isEmpty(current_month_leave_list) ? new ArrayList<>() : current_month_leave_list;
    }
}
