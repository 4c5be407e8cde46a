/*
 * Checks the password rule of StringUtils.isPassword against the app's resources: letters with
 * digits or with symbols pass, while letters alone, letters with spaces and an empty string are
 * rejected.
 */
package com.solnevex.library.utils;

import com.belvivo.solnevex.park.ParkTestBase;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StringUtilsTest extends ParkTestBase {

    /** J7/J8/J9: a password needs two of the groups digits, letters and the symbols of the app's resource. */
    @Test
    public void passwordRuleNeedsTwoGroups() {
        assertTrue(StringUtils.isPassword(app, "abc123"));
        assertTrue(StringUtils.isPassword(app, "abc!@#"));
        assertFalse(StringUtils.isPassword(app, "abcdef"));
        assertFalse(StringUtils.isPassword(app, "abc   "));
        assertFalse(StringUtils.isPassword(app, ""));
    }
}
