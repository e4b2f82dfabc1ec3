package com.velnotia.dayrecord.databinding.ui.main.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.ContactBean;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.main.view.SideBar;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The contacts' rules: sorted by the pinyin after the dot of the directory account (letters A-Z,
 * then # for the rest), a letter header on the first row of each letter, the side bar jumping to
 * a letter, and the search by name or by department.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSortAndSearchTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @After
    public void closeScreens() {
        PersonalSteps.closeScreens();
    }

    @Test
    public void contactsAreSortedByPinyinAndFoundByNameOrDepartment() throws Exception {
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        View contacts = PersonalSteps.tab(main, 2, "通讯录");
        RecyclerView list = contacts.findViewById(R.id.sortlist);
        List<ContactBean> people = PersonalSteps.items(list);

        // letters in order, # last; within a letter by pinyin
        for (int i = 1; i < people.size(); i++) {
            ContactBean before = people.get(i - 1);
            ContactBean after = people.get(i);
            if (before.getSortLetters().equals(after.getSortLetters())) {
                assertTrue(before.getPinyin() + " before " + after.getPinyin(), before.getPinyin().compareTo(after.getPinyin()) <= 0);
            } else {
                assertTrue(before.getSortLetters() + " before " + after.getSortLetters(), !"#".equals(before.getSortLetters())
                        && ("#".equals(after.getSortLetters()) || before.getSortLetters().compareTo(after.getSortLetters()) < 0));
            }
        }
        List<String> names = staffNames(people);
        // 陈静 holds two posts and is listed under each; 欧阳明 logs in with a number: under #
        assertEquals(names.indexOf("陈静") + 1, names.lastIndexOf("陈静"));
        assertEquals("欧阳明", names.get(names.size() - 1));
        assertEquals("#", people.get(people.size() - 1).getSortLetters());
        assertTrue(names.indexOf("张伟") < names.indexOf("赵敏") && names.indexOf("赵敏") < names.indexOf("周婷"));

        // the letter header shows on the first row of a letter only
        int firstZ = names.indexOf("张伟");
        assertEquals("Z", people.get(firstZ).getSortLetters());
        assertEquals(View.VISIBLE, PersonalSteps.row(list, firstZ).findViewById(R.id.catalog).getVisibility());
        assertEquals("Z", PersonalSteps.text(PersonalSteps.row(list, firstZ), R.id.catalog));
        assertEquals(View.GONE, PersonalSteps.row(list, firstZ + 1).findViewById(R.id.catalog).getVisibility());

        // on a short screen the Z rows are out of sight; touching Z on the side bar brings the first one in
        list.scrollToPosition(0);
        layOut(list, 300);
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(rows.findLastVisibleItemPosition() < firstZ);
        SideBar sideBar = contacts.findViewById(R.id.sidebar);
        sideBar.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2700, View.MeasureSpec.EXACTLY));
        sideBar.layout(0, 0, 60, 2700);
        long now = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 25 * 100 + 50, 0));
        assertEquals("Z", PersonalSteps.text(contacts, R.id.dialog));
        layOut(list, 300);
        assertTrue(rows.findFirstVisibleItemPosition() <= firstZ && firstZ <= rows.findLastVisibleItemPosition());

        // search by name
        EditText filter = contacts.findViewById(R.id.filter_edit);
        filter.setText("赵");
        assertEquals(Arrays.asList("赵敏", "赵远"), staffNames(PersonalSteps.items(list)));
        // by department: the part-time post counts too
        contacts.findViewById(R.id.sp_search).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView choices = PersonalSteps.find(popup.getContentView(), RecyclerView.class);
        PersonalSteps.row(choices, 1).performClick();
        assertEquals("部门", PersonalSteps.text(contacts, R.id.sp_search));
        filter.setText("行政");
        assertEquals(Arrays.asList("陈静"), staffNames(PersonalSteps.items(list)));
        assertEquals("总部行政部", PersonalSteps.<ContactBean>items(list).get(0).getInstName());
        filter.setText("华东交付");
        assertEquals(Arrays.asList("李娜", "王强", "周婷", "欧阳明"), staffNames(PersonalSteps.items(list)));
        // an empty search lists everyone again
        filter.setText("");
        assertEquals(names, staffNames(PersonalSteps.items(list)));
    }

    private static void layOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    private static List<String> staffNames(List<ContactBean> people) {
        List<String> names = new ArrayList<>();
        for (ContactBean person : people) {
            names.add(person.getStaffName());
        }
        return names;
    }
}
