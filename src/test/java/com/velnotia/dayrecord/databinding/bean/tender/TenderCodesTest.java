package com.velnotia.dayrecord.databinding.bean.tender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The codes the tender screens and the server share: list tabs, project types, reasons, operations. */
public class TenderCodesTest {

    @After
    public void defaultReasonsAgain() {
        EmOperationReason.setEmOperationReasonList(new ArrayList<>());
    }

    @Test
    public void statusTypeReasonAndOperationCodes() {
        // list tabs: the to-do codes, and an unknown code reads as the to-do
        assertEquals(EmTenderStatusTab.DO, EmTenderStatusTab.getByValue("110"));
        assertEquals(EmTenderStatusTab.CHANGE_REASON, EmTenderStatusTab.getByValue("999"));
        assertEquals(EmTenderStatusTab.TODO, EmTenderStatusTab.getByValue("42"));
        assertTrue(EmTenderStatusTab.isTodo(EmTenderStatusTab.REMIND_TODO));
        assertFalse(EmTenderStatusTab.isTodo(EmTenderStatusTab.REMIND_FOLLOW));

        // project types 100/200/300; anything else reads as 三类
        assertEquals("一类", EmOperationProjectType.getByValue("100").getName());
        assertEquals(EmOperationProjectType.TYPETHREE, EmOperationProjectType.getByValue(null));
        assertEquals(EmSellerTenderType.BACK, EmSellerTenderType.getByValue("200"));
        assertEquals(EmSellerTenderType.TODAY, EmSellerTenderType.getByValue("9"));

        // operations: the codes the operation screen is opened with
        assertEquals(EmOperationType.UNSIGN, EmOperationType.getByValue("1"));
        assertEquals(EmOperationType.ASSIGN, EmOperationType.getByValue("9"));
        assertEquals(EmOperationType.SIGN, EmOperationType.getByValue("010"));
        assertEquals("无", EmOperationAsk.getByValue(null).getName());

        // reasons: the defaults until the server's refuseList (capacity) replaces them
        assertEquals(9, EmOperationReason.values().size());
        assertTrue(EmOperationReason.getByName("资质不够").getMust());
        assertFalse(EmOperationReason.getByName("硬件采购").getMust());
        List<EmOperationReason> fromServer = new Gson().fromJson(
                "[{\"value\":\"100\",\"refuseAccount\":\"预算不足\",\"remark\":\"备注预算金额\",\"isMust\":\"1\"},"
                        + "{\"value\":\"200\",\"refuseAccount\":\"工期太紧\",\"remark\":\"备注信息\",\"isMust\":\"0\"}]",
                new TypeToken<ArrayList<EmOperationReason>>() {
                }.getType());
        EmOperationReason.setEmOperationReasonList(fromServer);
        assertEquals(2, EmOperationReason.values().size());
        assertTrue(EmOperationReason.getByName("预算不足").getMust());
        assertEquals("备注预算金额", EmOperationReason.getByValue("100").getRemark());
        // an unknown reason reads as the first default one
        assertEquals(EmOperationReason.NO_TEMP, EmOperationReason.getByName("资质不够"));
    }
}
