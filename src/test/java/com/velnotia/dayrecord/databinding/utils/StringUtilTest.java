/*
 * Pins how StringUtil handles server text: the literal "null" counts as empty, blank amounts show
 * as a dash, and numbers are formatted with grouping and rounding. It also pins which tender
 * operations count as reminder changes.
 */
package com.velnotia.dayrecord.databinding.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velnotia.dayrecord.databinding.bean.tender.TenderOperationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Test
    public void serverNullTextCountsAsEmpty() {
        assertTrue(StringUtil.isEmpty("null"));
        assertTrue(StringUtil.isEmpty(""));
        assertTrue(StringUtil.isEmpty(null));
        // "0" is a real value, not an empty one.
        assertFalse(StringUtil.isEmpty("0"));
    }

    @Test
    public void blankAmountsShowAsDashAndNumbersRoundHalfUp() {
        assertEquals("-", StringUtil.getNumber("", 2));
        assertEquals("-", StringUtil.getPercent((String) null, 1));
        // Rounding 1234.565 to two places turns .565 into .57 because of the trailing 5, and the
        // thousands get a comma.
        assertEquals("1,234.57", StringUtil.getNumber("1234.565", 2));
    }

    @Test
    public void onlySettingOrChangingAReminderCountsAsReminderOperation() {
        TenderOperationBean bean = new TenderOperationBean();
        bean.setOperation("设置提醒");
        assertTrue(StringUtil.isSetOrUpdate(bean));
        // Any other operation, such as a bid, is not a reminder operation.
        bean.setOperation("投标");
        assertFalse(StringUtil.isSetOrUpdate(bean));
    }
}
