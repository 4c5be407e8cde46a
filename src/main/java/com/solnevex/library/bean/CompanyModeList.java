/*
 * Lombok @Data generates accessors plus equals and hashCode over all three fields.
 */
package com.solnevex.library.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 某个账户在某个园区下的服务模块缓存，随 UserConfig 一起序列化保存。
 */
@Data
public class CompanyModeList implements Serializable {
    private String parkId;
    private String userId;
    private List<CompanyMode> list;
}
