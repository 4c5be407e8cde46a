package com.solnevex.library.h5;

import java.util.Map;

import lombok.Data;

/**
 * App发给H5的消息: serialized as {"type": ..., "data": {...}} and handed to the page's JS method.
 */
@Data
public class AndroidJsBean {
    /**
     * 消息类型, e.g. "token"
     */
    private String type;
    /**
     * 消息内容
     */
    private Map<String, Object> data;
}
