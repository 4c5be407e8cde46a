/*
 * One policy attachment, held as a display name and a url. These are the two values
 * CallOtherOpeanFile.openFile takes.
 */
package com.solnevex.funciton.bean.policy;

import java.io.Serializable;

import lombok.Data;

/**
 * 政策文件
 */
@Data
public class PolicyDeclarationFile implements Serializable {

    private String name;
    private String url;
}
