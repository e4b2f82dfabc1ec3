/*
 * Checks that EmUserType.getByValue turns capacity codes into roles, with NONE for unknown codes.
 * Also checks that isSeller, isManager and isBoss never place one role in two groups.
 */
package com.velnotia.dayrecord.databinding.bean.tender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The tender role that the capacity code from the server gives decides which screens a user gets. */
public class EmUserTypeTest {

    @Test
    public void capacityCodeMapsToRoleAndUnknownCodesAreNone() {
        assertEquals(EmUserType.AREASELLER, EmUserType.getByValue(5));
        assertEquals(EmUserType.SELLHELPER, EmUserType.getByValue(9));
        assertEquals(EmUserType.NONE, EmUserType.getByValue(0));
        // 0 and 10 lie on either side of the codes checked above, and both give NONE rather than
        // throwing.
        assertEquals(EmUserType.NONE, EmUserType.getByValue(10));
    }

    @Test
    public void roleGroupsDoNotOverlap() {
        for (EmUserType type : EmUserType.values()) {
            // Counts the groups each role belongs to; a count of 2 or 3 fails with the role's
            // name.
            int groups = (EmUserType.isSeller(type) ? 1 : 0) + (EmUserType.isManager(type) ? 1 : 0)
                    + (EmUserType.isBoss(type) ? 1 : 0);
            assertTrue(type + " is in more than one group", groups <= 1);
        }
        assertTrue(EmUserType.isSeller(EmUserType.HANGSELLER));
        assertTrue(EmUserType.isManager(EmUserType.AREAMANAGER));
        assertTrue(EmUserType.isBoss(EmUserType.SHIBOSS));
        assertFalse(EmUserType.isBoss(EmUserType.AREADOMO));
        // A null role gives false instead of a NullPointerException.
        assertFalse(EmUserType.isSeller(null));
    }
}
