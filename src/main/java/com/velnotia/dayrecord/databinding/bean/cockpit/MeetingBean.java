package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.Bindable;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.utils.StringUtil;

/**
 * 会议：one meeting from meetting/waittingQuery. The screen writes the formatted start date into
 * the first column itself; the second column is the meeting name (会议主题) and the third the place
 * (会议地点).
 */
public class MeetingBean extends TableDataBean {

    private String mtMeetingId;
    /**
     * 会议主题
     */
    private String name;
    /**
     * 会议时间，毫秒时间戳
     */
    private long startDate;
    /**
     * 会议地点
     */
    private String meettingAddr;

    /**
     * Copies the six base columns. first, forth, fifth and sixth stay visible; second and third
     * are read from name and meettingAddr.
     */
    public MeetingBean(TableDataBean bean) {
        setFirst(bean.getFirst());
        setSecond(bean.getSecond());
        setThird(bean.getThird());
        setForth(bean.getForth());
        setFifth(bean.getFifth());
        setSixth(bean.getSixth());
    }

    @Override
    public String getSecond() {
        return name;
    }

    @Override
    public String getThird() {
        return meettingAddr;
    }

    /**
     * True when startDate falls on the current local calendar day ("yyyy-MM-dd" of both agree).
     */
    public boolean isToday() {
        return StringUtil.getDate(System.currentTimeMillis()).equals(StringUtil.getDate(startDate));
    }

    /**
     * True when startDate falls on the local calendar day after today.
     */
    public boolean isTomorrow() {
        return StringUtil.getTomorrowDate(System.currentTimeMillis()).equals(StringUtil.getDate(startDate));
    }

    @Bindable
    public String getMtMeetingId() {
        return mtMeetingId;
    }

    public void setMtMeetingId(String mtMeetingId) {
        this.mtMeetingId = mtMeetingId;
        notifyPropertyChanged(BR.mtMeetingId);
    }

    @Bindable
    public String getName() {
        return name;
    }

    /**
     * Only BR.name is notified, although getSecond also reads name.
     */
    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    /**
     * An unset start date is 0, which is 1970-01-01 and so counts as neither today nor tomorrow.
     */
    @Bindable
    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
        notifyPropertyChanged(BR.startDate);
    }

    @Bindable
    public String getMeettingAddr() {
        return meettingAddr;
    }

    public void setMeettingAddr(String meettingAddr) {
        this.meettingAddr = meettingAddr;
        notifyPropertyChanged(BR.meettingAddr);
    }
}
