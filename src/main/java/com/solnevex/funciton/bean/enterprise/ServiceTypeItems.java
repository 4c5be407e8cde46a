package com.solnevex.funciton.bean.enterprise;

import lombok.Data;

/**
 * Description:企业服务类型vo
 */
@Data
public class ServiceTypeItems {

    /**
     * 园区id
     */
    private String park_id;
    /**
     * 服务类型id
     */
    private String service_id;
    /**
     * 服务类型名称
     */
    private String service_name;
}
