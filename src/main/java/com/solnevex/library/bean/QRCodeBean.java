/*
 * jsonParam is kept as raw text; decoding it is left to the reader.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 二维码内容：业务类型编码及业务参数(json)
 */
@Data
public class QRCodeBean implements Serializable {
    private String businessTypeCode;
    private String jsonParam;
}
