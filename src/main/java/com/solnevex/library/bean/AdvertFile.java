package com.solnevex.library.bean;

import java.io.Serializable;

/**
 * 广告附件（Advertisement 的 advertFile 字段），随广告一起做 Java 序列化，所以必须可序列化。
 */
public class AdvertFile implements Serializable {
}
