/*
 * Links an asset to a knowledge-base entry, with both IDs plus the asset name and the knowledge
 * title, the park ID, and creation and update times.
 */
package com.solnevex.funciton.bean.assets;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Unlike the string times in ArticleItem, createTime and updateTime are java.util.Date objects,
 * which the Lombok setters store by reference.
 */
@Data
public class AssetsKnowledgeResp implements Serializable{
    /**
     * 资产关联的知识库的资料
     */
    private String id;
    /**
     *应用的园区ID（SID）
     */
    private String parkId;
    /**
     *知识库条目的ID
     */
    private String knowledgeId;
    /**
     *资产ID
     */
    private String assetsId;
    /**
     * 资产的名称
     */
    private String assetsName;
    /**
     * 知识库标题
     */
    private String knowledgeName;
    /**
     *创建时间
     */
    private Date createTime;
    /**
     *更新时间
     */
    private Date updateTime;

}
