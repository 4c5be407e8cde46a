/*
 * Carries one knowledge record, with its type, linked asset entries and attached files, as a
 * serializable Lombok data object.
 */
package com.solnevex.funciton.bean.assets;

import com.solnevex.library.bean.FileBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class KnowledgeRecordResp implements Serializable {
    private String id;
    private Long parkId;
    private String title;
    private Long typeId;
    private KnowledgeTypeResp knowledgeType;
    private List<AssetsKnowledgeResp> assetsKnowledgeResps;
    private String content;
    private List<FileBean> fileUrls;
    private Long createUserId;
    private String createUserName;
    private String remarks;
    private Date createTime;
    private String updateTime;

    /**
     * Starts assetsKnowledgeResps as an empty list so callers can add to it without a null check;
     * fileUrls gets no such default and stays null until set.
     */
    public KnowledgeRecordResp(){
        assetsKnowledgeResps = new ArrayList<>();
    }
}
