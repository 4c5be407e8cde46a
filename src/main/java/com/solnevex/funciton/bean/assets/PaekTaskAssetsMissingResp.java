/*
 * Serializable record of one missed inspection task, linking a plan name to an asset with start,
 * end and deadline dates.
 */
package com.solnevex.funciton.bean.assets;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 漏检的巡检任务
 */
@Data
public class PaekTaskAssetsMissingResp implements Serializable {

    private String id;
    private String planName;
    private String assetsId;
    private String assetsName;
    private Date startDate;
    private Date endDate;
    private Date deadline;//截止日期
}
