package com.solnevex.funciton.bean.assets;

import java.io.Serializable;

/**
 * 知识库分类
 */
public class KnowledgeTypeResp implements Serializable {

}
