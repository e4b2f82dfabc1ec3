/*
 * Checks the request bodies that the tender view model and forms send, against a local HttpServer
 * that records each request and answers every path with one fixed success reply. listen starts the
 * server on a free port and points ServerSetting.PROPERTY at it. stop shuts the server down and
 * clears the property again. Calls are triggered either through TenderInfoViewModel directly or by
 * clicking a form's right-top button. await then polls the recorded list, pumping the main looper,
 * until the expected action arrives. Fields are decoded once, as a server would decode them, so a
 * value still percent-encoded after that decode was encoded twice by the app.
 */
package com.velnotia.dayrecord.databinding.ui.tender.tender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationType;
import com.velnotia.dayrecord.databinding.bean.tender.EmUserType;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.databinding.network.ServerSetting;
import com.velnotia.dayrecord.databinding.ui.tender.TenderScreens;
import com.velnotia.dayrecord.databinding.ui.tender.tender.manager.ManagerOperationActivity;
import com.velnotia.dayrecord.databinding.ui.tender.tender.seller.SellerOperationActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rules of the tender forms, seen on the wire: which fields go URL-encoded twice and how the
 * batch info array is sent; a required field left empty shows the form's message and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class TenderFormRulesTest {

    /** Each request the app sent: "path" and the raw form body. */
    private final List<String[]> sent = Collections.synchronizedList(new ArrayList<>());
    /**
     * Created in listen and stopped in stop, so each test gets its own server and its own port.
     */
    private HttpServer server;

    @Before
    public void listen() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress below; a
        // backlog of 0 means the system default is used.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            // Each entry holds the path, the body and the Content-Type at indices 0, 1 and 2;
            // await reads them by these indices.
            sent.add(new String[]{exchange.getRequestURI().getPath(),
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                    exchange.getRequestHeaders().getFirst("Content-Type")});
            // Every path gets the same success reply with an empty tenderInfo list, so any list
            // the forms load gets no rows back.
            byte[] reply = "{\"code\":\"000000\",\"message\":\"成功\",\"object\":{\"tenderInfo\":[]}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            // The exact byte length is sent, so the client reads a fixed-length body, and closing
            // the stream ends the exchange.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // Pointing ServerSetting.PROPERTY at the local port sends the app's requests to this
        // server.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        // The userId asserted in the first test comes from user_name.
        RP.user_info.user_name = "zhoujie";
        RP.user_info.user_name2 = "周杰";
    }

    @After
    public void stop() {
        server.stop(0);
        // Clearing the property keeps this address from reaching other test classes that run in
        // the same JVM.
        System.clearProperty(ServerSetting.PROPERTY);
    }

    @Test
    public void textFieldsGoEncodedTwiceAndInfoArraysOnce() throws Exception {
        TenderInfoViewModel viewModel = new TenderInfoViewModel(RuntimeEnvironment.getApplication());
        TenderBean bean = new TenderBean();
        bean.setUuid("8a8f5c2e01a94d3f9b6e2c7d10a10002");
        bean.setInsertdatabasedate("2026-12-17 09:10:00");
        bean.setProjectType("200");
        bean.setReason("没有案例或案例不足");
        bean.setRemark("案例 1 个+在建");

        // An observer is attached so the returned LiveData becomes active; the result itself is
        // not checked.
        viewModel.sellerAndManagerUnSign(bean).observeForever(resource -> { });
        Map<String, String> unsign = await("tender-info-app!simpleSalesRefuseTender.action");
        // After one decode, refuseAccount still equals its URL-encoded form, which shows it went
        // out encoded twice. remark decodes a second time back to the original text, so its + and
        // spaces survived both rounds.
        assertEquals(URLEncoder.encode("没有案例或案例不足", "UTF-8"), unsign.get("refuseAccount"));
        assertEquals("案例 1 个+在建", URLDecoder.decode(unsign.get("remark"), "UTF-8"));
        assertEquals("8a8f5c2e01a94d3f9b6e2c7d10a10002", unsign.get("tenderId"));
        assertEquals("200", unsign.get("projectType"));
        assertEquals("zhoujie", unsign.get("userId"));

        viewModel.managerOperate(Collections.singletonList(bean)).observeForever(resource -> { });
        Map<String, String> batch = await("tender-info-app!managerRefuseTenderBatch.action");
        // The batch call sends info as a JSON array that reads as plain text after one decode, so
        // it was encoded only once; the keys come in the order tenderId, refuseAccount, remark,
        // projectType.
        assertEquals("[{\"tenderId\":\"8a8f5c2e01a94d3f9b6e2c7d10a10002\",\"refuseAccount\":\"没有案例或案例不足\","
                + "\"remark\":\"案例 1 个+在建\",\"projectType\":\"200\"}]", batch.get("info"));

        viewModel.getManagerTenderList(120, "港口", 2).observeForever(resource -> { });
        Map<String, String> search = await("tender-info-app!managerSearchAllTenderInfo.action");
        // Among the search fields only keyword is encoded twice; status and page number arrive as
        // plain digits, and the page size is fixed at 20 under massagenumber.
        assertEquals(URLEncoder.encode("港口", "UTF-8"), search.get("keyword"));
        assertEquals("120", search.get("status"));
        assertEquals("2", search.get("pagenumber"));
        assertEquals("20", search.get("massagenumber"));
    }

    @Test
    public void anEmptyRequiredFieldShowsTheFormsMessageAndSendsNothing() throws Exception {
        TenderBean bean = new TenderBean();
        bean.setUuid("8a8f5c2e01a94d3f9b6e2c7d10a10002");
        bean.setInviteTendersName("江苏省某市智慧交通信号控制系统建设项目");
        bean.setInsertdatabasedate("2026-12-17 09:10:00");
        bean.setProjectType("200");

        // a seller's 建议不投 with a reason that needs a remark
        GlobalParams.user.setEmUserType(EmUserType.AREASELLER);
        // form() builds the activity with the operation and the bean in its intent; the remark is
        // empty, so the right button must toast and leave the activity open.
        SellerOperationActivity abandon = form(SellerOperationActivity.class, EmOperationType.UNSIGN, bean);
        abandon.findViewById(R.id.topbar_tv_right).performClick();
        StandIn.settle();
        assertEquals("请填写备注！", ShadowToast.getTextOfLatestToast());
        assertFalse(abandon.isFinishing());
        // Nothing reached the server, so the empty remark stopped the send.
        assertTrue(sent.isEmpty());

        // a manager's 投标 without a seller
        GlobalParams.user.setEmUserType(EmUserType.AREAMANAGER);
        ManagerOperationActivity sign = form(ManagerOperationActivity.class, EmOperationType.SIGN, bean);
        sign.findViewById(R.id.topbar_tv_right).performClick();
        StandIn.settle();
        assertEquals("请选择销售！", ShadowToast.getTextOfLatestToast());
        // The list is still empty, so the manager form also refused to send without a seller.
        assertTrue(sent.isEmpty());

        // with the remark written the form sends
        View content = abandon.findViewById(android.R.id.content);
        // typeRemark fills the remark field; this time the click sends, and await finds the
        // request and consumes it.
        TenderScreens.typeRemark(content, "信号控制案例只有 1 个");
        abandon.findViewById(R.id.topbar_tv_right).performClick();
        assertEquals("信号控制案例只有 1 个",
                URLDecoder.decode(await("tender-info-app!simpleSalesRefuseTender.action").get("remark"), "UTF-8"));
    }

    /**
     * Starts the given form activity through setup with the operation value and the tender as
     * extras, then settles pending work so its views and first loads are ready.
     */
    private static <T extends android.app.Activity> T form(Class<T> type, EmOperationType operation, TenderBean bean)
            throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra(Constants.INTENT_DATA_TENDER_OPERATION_TYPE, operation.getValue());
        intent.putExtra(Constants.INTENT_DATA_TENDER, bean);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        StandIn.settle();
        return activity;
    }

    /** Waits for the request to that action and gives its form fields, decoded once as a server reads them. */
    private Map<String, String> await(String action) throws Exception {
        // The five-second deadline is measured on the wall clock; each loop pumps the main looper
        // and sleeps 10 ms, so the app's callbacks and the server thread can both make progress.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Locking the synchronized list keeps the server thread from adding entries while it
            // is walked; the method returns right after remove, so the loop never continues past
            // the change.
            synchronized (sent) {
                for (String[] request : sent) {
                    if (request[0].endsWith("/nkcrm/project/project/" + action)) {
                        // Removing the match means two awaits for the same action need two
                        // requests.
                        sent.remove(request);
                        assertTrue(request[2].startsWith("application/x-www-form-urlencoded"));
                        Map<String, String> fields = new HashMap<>();
                        for (String pair : request[1].split("&")) {
                            // Splitting at the first = only keeps any = inside a value; a pair
                            // with no = maps to an empty string, and "remark=" also gives "".
                            String[] nameValue = pair.split("=", 2);
                            fields.put(URLDecoder.decode(nameValue[0], "UTF-8"),
                                    nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], "UTF-8"));
                        }
                        return fields;
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The message counts the requests still recorded, which shows whether calls went to other
        // actions.
        throw new AssertionError("no request to " + action + " in " + sent.size() + " requests");
    }
}
