package com.solnevex.library.model;

import com.solnevex.library.bean.Dict;
import com.solnevex.library.net.bean.NetBean;

import java.util.List;

/**
 * 字典查询结果回调
 */
public interface BaseDictModel {

    /**
     * 字典项列表
     */
    void onSuccess(List<Dict> mItems);

    /**
     * 查询失败
     */
    void onError(NetBean error);
}
