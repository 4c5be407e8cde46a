/*
 * Serializable asset ledger record whose Lombok-generated accessors carry identity, type,
 * supplier, lifecycle dates, state, files, attachments and repair result fields for display and
 * selection.
 */
package com.solnevex.funciton.bean.assets;

import com.solnevex.funciton.bean.AssetsFileBean;
import com.solnevex.library.bean.Dict;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 资产台账记录
 */
@Data
public class AssetsRecordResp implements Serializable {

    private String id;
    private String assetsNumber;//资产编号
    private String assetsName;
    private AssetsTypeResp assetsType;//资产类别
    private String brandName;//品牌
    private String assetsModel;//型号
    private String assetsSn;//序列号
    private String producerAddrName;//产地
    private Date exFactoryTime;//出厂日期
    private Date warrantyTime;//保修日期
    private AssetsSupplierResp assetsSupplier;//供应商
    private List<AssetsCustomArray> extendArray;//扩展属性
    /**
     * The state code and stateDesc are separate fields; nothing here keeps the two in step.
     */
    private int state;//1 在用 2 闲置 3 维修中 4 报废
    private String stateDesc;
    private String instalAddrName;//安装位置
    private String propertyUnitName;//产权单位
    private String picUserName;//负责人
    private Date enableTime;//启用日期
    private BigDecimal purchasePrice;//购入价格
    private String remarks;
    /**
     * Kept as one raw string, so callers parse the JSON themselves, unlike assetsDoc, which
     * already arrives as a list.
     */
    private String assetsPhoto;//图片，FileBean 的 JSON 数组
    private List<AssetsFileBean> assetsDoc;//资产文档
    private List<EnclosureInfo> enclosureInfoArray;//附件
    /**
     * Boxed Integer so null can stand apart from 0, which the int fields here cannot do.
     */
    private Integer repairState;//维修结果编码，未填为空
    private String repairStateDesc;
    private String repairRemarks;
    private List<Dict> dict;//维修结果选项
    /**
     * UI selection flag that starts false; Lombok names its getter isClick.
     */
    private boolean click;//是否选中
}
