package com.velnotia.dayrecord.databinding.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.main.bean.MainPageMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rule behind the home tiles: menus.json entries with a code above 1000, kept when the user's permissions list them. */
@RunWith(RobolectricTestRunner.class)
public class ConstantsMenuTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The permission list as NewLoginActivity stores it: 6666 and 8888 first, then the server's codes. */
    private static String permissions(String... codes) {
        StringBuilder json = new StringBuilder("[{\"code\":\"6666\"},{\"code\":\"8888\"}");
        for (String code : codes) {
            json.append(",{\"code\":\"").append(code).append("\"}");
        }
        return json.append("]").toString();
    }

    private static List<Integer> ids(List<MainPageMenu> menus) {
        List<Integer> ids = new ArrayList<>();
        for (MainPageMenu menu : menus) {
            ids.add(menu.getId());
        }
        return ids;
    }

    @Test
    public void menusAreTheCodesAbove1000ThatThePermissionsList() {
        String json = "[{\"code\":102,\"meta\":{\"title\":\"用印\",\"icon\":\"menu_check\"}},"
                + "{\"code\":1000,\"meta\":{\"title\":\"边界\",\"icon\":\"menu_check\"}},"
                + "{\"code\":1001,\"meta\":{\"title\":\"之上\",\"icon\":\"menu_check\"}},"
                + "{\"code\":102004,\"meta\":{\"title\":\"我的考勤\",\"icon\":\"menu_my_check\"}}]";
        List<MainPageMenu> parsed = Constants.getMenusFromJson(context, json);
        assertEquals(Arrays.asList(1001, 102004), ids(parsed));
        assertEquals("我的考勤", parsed.get(1).getMenuName());
        assertTrue(parsed.get(1).icon != 0);

        RP.user_info.user_name = "rules-a";
        // A code the menus.json does not hold (101099), and a code of 1000 or below (996), give no tile.
        assertEquals(Arrays.asList(8888, 102002, 102004, 119001, 102019, 6666),
                ids(Constants.getMyMenus(context, permissions("102002", "102004", "119001", "102019", "101099", "996"))));
        assertEquals(Arrays.asList(8888, 6666), ids(Constants.getMyMenus(context, permissions("996"))));
        assertEquals(0, Constants.getMyMenus(context, "{}").size());

        // The user's stored order is kept, loses a tile whose permission is gone and gains new ones at its end.
        RP.user_info.user_name = "rules-b";
        List<MainPageMenu> order = Constants.getMyMenus(context, permissions("102002", "102004"));
        assertEquals(Arrays.asList(8888, 102002, 102004, 6666), ids(order));
        Constants.saveMoreMenu(context, Arrays.asList(Constants.getQuickMenuType(context), order.get(3), order.get(2),
                Constants.getCommonMenuType(context), order.get(1), Constants.getElseMenuType(context), order.get(0)));
        assertEquals(Arrays.asList(6666, 102004, 8888, 119001),
                ids(Constants.getMyMenus(context, permissions("102004", "119001"))));
    }
}
