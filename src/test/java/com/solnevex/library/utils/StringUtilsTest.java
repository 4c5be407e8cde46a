package com.solnevex.library.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    /** J7/J8/J12: a password needs two of the groups digits, letters and the symbols of the app's resource. */
    @Test
    public void passwordRuleNeedsTwoGroups() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(StringUtils.isPassword(context, "abc123"));
        assertTrue(StringUtils.isPassword(context, "abc!@#"));
        assertFalse(StringUtils.isPassword(context, "abcdef"));
        assertFalse(StringUtils.isPassword(context, "abc   "));
        assertFalse(StringUtils.isPassword(context, ""));
    }
}
