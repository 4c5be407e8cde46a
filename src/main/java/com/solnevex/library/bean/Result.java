package com.solnevex.library.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 结果实体（分页配置）
 */
@Data
public class Result<T> implements Serializable {
    /**
     * 当前页面记录数
     */
    private int pageSize;
    /**
     * 当前页
     */
    private int page;
    /**
     * 总记录数
     */
    private int totalRows;
    /**
     * 总页数
     */
    private int totalPage;
    /**
     * 返回的数据
     */
    private List<T> rows;

}
