/*
 * An immutable pair of a type code and a MultiMedia, both set in the constructor with getters
 * only; the constructor accepts a null multiMedia unchecked.
 */
package com.solnevex.library.bean;

import java.io.Serializable;

/**
 * 拍照/录像完成后经 EventBus 分发的文件事件，type 与文件的类型一致，订阅方可按类型过滤。
 */
public class ApplyPropertyEvent implements Serializable {
    private int type;
    private MultiMedia multiMedia;

    public ApplyPropertyEvent(int type, MultiMedia multiMedia) {
        this.type = type;
        this.multiMedia = multiMedia;
    }

    public int getType() {
        return type;
    }

    public MultiMedia getMultiMedia() {
        return multiMedia;
    }
}
