/*
 * Checks the exam screen opened from home tile 102019, with a pending tab and a taken tab. Pending
 * holds the exams the user may still sit; a one-time exam already sat and an until-pass exam
 * already passed are both left out. Taken lists the exams with their scores. A pending row starts
 * a WebActivity on the answer page and a taken row starts one on the review page, and each page's
 * content is checked. Row data is read from the adapter through PersonalSteps.items and names, and
 * screens opened during a test are closed after it.
 */
package com.velnotia.dayrecord.databinding.ui.main.home;

import static com.velnotia.dayrecord.databinding.ui.main.PersonalSteps.clickRow;
import static com.velnotia.dayrecord.databinding.ui.main.PersonalSteps.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.bean.ExamBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.databinding.ui.web.WebActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Exams (tile 102019). Pending: the open exams the user may still sit (a one-time exam
 * already sat and an until-pass exam already passed drop out); taken: with the score. A row opens
 * the answer or the review page.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @After
    public void closeScreens() {
        // Closes the screens that PersonalSteps opened, so none of them outlive the test that
        // opened them.
        PersonalSteps.closeScreens();
    }

    @Test
    public void zhangweiSitsAPendingExamAndReviewsATakenOne() throws Exception {
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        // tapTile clicks the tile with code 102019, and open(...).get() turns the started intent
        // into the HomeExamActivity.
        HomeExamActivity exams = PersonalSteps.open(PersonalSteps.tapTile(main, 102019), HomeExamActivity.class).get();
        RecyclerView list = exams.findViewById(R.id.recycler_view);
        assertEquals("考试", PersonalSteps.text(exams, R.id.topbar_title));

        // ex-305 (until pass, already passed) comes from the server but cannot be sat again
        assertEquals(Arrays.asList("项目管理制度考试", "信息安全意识考试", "安全生产知识考试"), names(list));
        // The first pending row's texts include the exam name and the 未通过 status.
        List<String> row = PersonalSteps.texts(PersonalSteps.row(list, 0));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("项目管理制度考试", "未通过")));
        clickRow(list, 0);
        // started returns the intent that the row click launched from the exam screen.
        Intent answer = PersonalSteps.started(exams);
        assertEquals(WebActivity.class.getName(), answer.getComponent().getClassName());
        // The answer address carries the exam's id and its name as plain query values.
        assertEquals("https://portal.example/workbench/answer?examId=ex-302&examName=项目管理制度考试",
                answer.getStringExtra(Constants.INTENT_DATA_URL));
        String sitting = PersonalSteps.page(PersonalSteps.open(answer, WebActivity.class).get());
        assertTrue(sitting, sitting.contains("<title>在线考试</title>") && sitting.contains("张伟") && sitting.contains("项目管理制度考试"));

        ((TabLayout) exams.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting tab 1 switches to taken exams; settle lets the list reload before it is read.
        StandIn.settle();
        // The project-management exam appears here with a score of 55 and also stays pending with
        // 未通过, so a failed until-pass exam can still be sat.
        assertEquals(Arrays.asList("财务报销制度考试", "项目管理制度考试", "新员工入职培训考试"), names(list));
        List<String> scores = new ArrayList<>();
        for (ExamBean exam : PersonalSteps.<ExamBean>items(list)) {
            scores.add(exam.getScore());
        }
        // Scores come from the adapter's ExamBean items in row order: 90, 55 and 88.
        assertEquals(Arrays.asList("90", "55", "88"), scores);
        assertTrue(PersonalSteps.texts(PersonalSteps.row(list, 0)).contains("90"));
        clickRow(list, 0);
        Intent review = PersonalSteps.started(exams);
        // The review address uses the staff-exam id, the name and the score, where the answer
        // address uses the exam id.
        assertEquals("https://portal.example/workbench/examReview?examStaffId=es-3051&examName=财务报销制度考试&score=90",
                review.getStringExtra(Constants.INTENT_DATA_URL));
        String reviewed = PersonalSteps.page(PersonalSteps.open(review, WebActivity.class).get());
        assertTrue(reviewed, reviewed.contains("<title>考试回顾</title>") && reviewed.contains("张伟") && reviewed.contains("财务报销制度考试"));
    }

    @Test
    public void linaSeesHerOwnExamsWithTheScoreCutToWholePoints() throws Exception {
        // This account's list differs from the other user's, so the exams depend on who is logged
        // in.
        MainActivity main = StandIn.logIn("lina", "Lina@2024");
        HomeExamActivity exams = PersonalSteps.open(PersonalSteps.tapTile(main, 102019), HomeExamActivity.class).get();
        RecyclerView list = exams.findViewById(R.id.recycler_view);
        // the one-time security exam is already sat
        assertEquals(Arrays.asList("项目管理制度考试", "安全生产知识考试"), names(list));

        ((TabLayout) exams.findViewById(R.id.tab_layout)).getTabAt(1).select();
        StandIn.settle();
        // The taken tab holds only this user's two exams.
        assertEquals(Arrays.asList("信息安全意识考试", "新员工入职培训考试"), names(list));
        // The score is read as the whole number "92" together with the 已通过 status.
        assertEquals("92", PersonalSteps.<ExamBean>items(list).get(0).getScore());
        assertEquals("已通过", PersonalSteps.<ExamBean>items(list).get(0).getStaffExamStatus());
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than row views, so every item is counted whether or not
        // it is laid out.
        for (Object exam : items(list)) {
            names.add(((ExamBean) exam).getExamName());
        }
        return names;
    }
}
