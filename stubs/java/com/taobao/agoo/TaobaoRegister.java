/*
 * Plain stand-in for the Taobao Agoo push registration (a service, not rebuilt): selects which ACCS
 * configuration the push channel uses.
 */
package com.taobao.agoo;

import android.content.Context;

import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsException;

public class TaobaoRegister {

    private static volatile String sAccsConfigTag;

    /** The tag must name a configuration given to ACCSClient.init before. */
    public static synchronized void setAccsConfigTag(Context context, String accsConfigTag) throws AccsException {
        if (ACCSClient.getConfig(accsConfigTag) == null) {
            throw new AccsException("no ACCS config initialised under tag " + accsConfigTag);
        }
        sAccsConfigTag = accsConfigTag;
    }
}
