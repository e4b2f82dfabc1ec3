/*
 * Opens the inherited meeting screen for the user's own meetings by setting isMy before the
 * parent's setup runs.
 */
package com.velnotia.dayrecord.databinding.ui.main.home;

import com.velnotia.dayrecord.databinding.ui.main.cockpit.meeting.MeetingActivity;

public class MyMeetingActivity  extends MeetingActivity {
    @Override
    protected void processLogic() {

        // 只展示我的会议
        isMy = true;

        super.processLogic();
    }
}
