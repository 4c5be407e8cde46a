package com.solnevex.library;

/**
 * Build settings of the library module.
 */
public final class BuildConfig {

    /**
     * 平台类型: 0 上传到阿里云OSS; 其他平台走网关文件上传接口(SolneVexConfig.FILE_API)
     */
    public static final int platformMode = 1;

    private BuildConfig() {
    }
}
