/*
 * @Data adds getCode and setCode; the only constructor takes the code.
 */
package com.solnevex.library.bean;

import lombok.Data;

/**
 * 巡更页面的 EventBus 事件：1 蓝牙关闭，2 蓝牙打开，10000 重新加载，998 刷新列表
 */
@Data
public class PatrolParams {
    private int code;

    public PatrolParams(int code) {
        this.code = code;
    }
}
