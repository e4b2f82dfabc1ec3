/*
 * Holds one person's profile for data binding: flat string fields plus nested lists of education
 * entries, position entries and hobbies. It is built from an existing TableDataBean whose six
 * column values are copied in, and every field declared here starts null. Every setter, in the
 * outer and inner classes alike, stores its value and then calls notifyPropertyChanged with the
 * matching BR id, so layouts bound to the @Bindable getter re-read it. The hobby list is the
 * exception: it is only read, through getHobby, which flattens it to one comma-separated string.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

import java.io.Serializable;
import java.util.List;

public class CoreInfoBean extends TableDataBean {

    /**
     * Plain strings stored exactly as given: no getter or setter here converts or validates them,
     * and each stays null until its setter runs.
     */
    private String actuBirth;
    private String addr;
    private String collegeName;
    private String desc;
    private String email;
    private String fixTeleNo;
    private String genderText;
    private String idBirth;
    private String idNo;
    private String idType;
    private String incustName;
    private String instDeptName;
    private String marrStatus;
    private String mobileNo;
    private String moblie2No;
    private String name;
    private String nation;
    private String nceeCity;
    private String policyHabit;
    private String politicsParty;
    private String postName;
    private String privEmail;
    private String topDegree;
    /**
     * Read only by getHobby, which turns it into a single string. No getter returns the list
     * itself, no setter in this class assigns it, and no change notification covers it.
     */
    private List<Hobby> hobby;

    /**
     * Copies only the six column values, through the inherited setters; every field declared in
     * this class is left null for the caller to fill. A null argument throws NullPointerException
     * at the first getter call.
     */
    public CoreInfoBean(TableDataBean bean) {
        this.setFirst(bean.getFirst());
        this.setSecond(bean.getSecond());
        this.setThird(bean.getThird());
        this.setForth(bean.getForth());
        this.setFifth(bean.getFifth());
        this.setSixth(bean.getSixth());

    }

    // Hobby descriptions joined with commas
    public String getHobby() {
        // Appends each description followed by a comma, then drops the last character. For
        // descriptions a and b it builds "a,b," and returns "a,b". A null list returns an empty
        // string. An empty list leaves the builder empty, and the length check keeps deleteCharAt
        // from being called with index -1, which would throw. A null description is appended as
        // the text null.
        StringBuilder stringBuilder = new StringBuilder();
        if (hobby != null) {
            for (Hobby hobby1 : hobby) {
                stringBuilder.append(hobby1.getDesc());
                stringBuilder.append(",");
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }

        }
        return stringBuilder.toString();
    }

    /**
     * Returns the stored list itself, so changing its elements in place sends no notification;
     * only setEduexp fires BR.eduexp.
     */
    @Bindable
    public List<EduExp> getEduexp() {
        return eduexp;
    }

    public void setEduexp(List<EduExp> eduexp) {
        // Assigning before notifying matters: listeners that re-read getEduexp in response must
        // see the new list, and every setter below keeps the same order.
        this.eduexp = eduexp;
        notifyPropertyChanged(BR.eduexp);
    }

    private List<EduExp> eduexp;

    @Bindable
    public List<PosiExp> getPosiexp() {
        return posiexp;
    }

    public void setPosiexp(List<PosiExp> posiexp) {
        this.posiexp = posiexp;
        notifyPropertyChanged(BR.posiexp);
    }

    private List<PosiExp> posiexp;

    @Bindable
    public String getName() {
        return name;
    }

    /**
     * BR.name is also used by PosiExp.setName, so a listener filtering on this id reacts to both
     * beans.
     */
    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing CoreInfoBean and can only
     * be created through one. Being its own BaseObservable, it notifies listeners registered on
     * the EduExp instance, not those on the outer bean.
     */
    public class EduExp extends BaseObservable implements Serializable {


        @Bindable
        public String getCollegeId() {
            return collegeId;
        }

        public void setCollegeId(String collegeId) {
            this.collegeId = collegeId;
            notifyPropertyChanged(BR.collegeId);
        }

        @Bindable
        public String getEduBgType() {
            return eduBgType;
        }

        public void setEduBgType(String eduBgType) {
            this.eduBgType = eduBgType;
            notifyPropertyChanged(BR.eduBgType);
        }

        /**
         * Stored as given; nothing here checks how many entries the list holds or in what order
         * they come.
         */
        @Bindable
        public List<String> getTimeRange() {
            return timeRange;
        }

        public void setTimeRange(List<String> timeRange) {
            this.timeRange = timeRange;
            notifyPropertyChanged(BR.timeRange);
        }

        private String collegeId;
        private String eduBgType;

        private List<String> timeRange;
    }

    /**
     * Also a non-static inner class with its own listeners. beginYm and endYm are kept as plain
     * strings, with no check that one comes before the other.
     */
    public class PosiExp extends BaseObservable implements Serializable {


        @Bindable
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
            notifyPropertyChanged(BR.name);
        }

        @Bindable
        public String getDesc() {
            return desc;
        }

        /**
         * BR.desc is shared with Hobby.setDesc and the outer setDesc.
         */
        public void setDesc(String desc) {
            this.desc = desc;
            notifyPropertyChanged(BR.desc);
        }

        @Bindable
        public String getBeginYm() {
            return beginYm;
        }

        public void setBeginYm(String beginYm) {
            this.beginYm = beginYm;
            notifyPropertyChanged(BR.beginYm);
        }

        @Bindable
        public String getEndYm() {
            return endYm;
        }

        public void setEndYm(String endYm) {
            this.endYm = endYm;
            notifyPropertyChanged(BR.endYm);
        }

        private String beginYm;
        private String desc;
        private String endYm;
        private String name;
    }

    /**
     * Single-property inner class; the outer getHobby reads desc from each entry of the hobby
     * list.
     */
    public class Hobby extends BaseObservable implements Serializable {

        @Bindable
        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
            notifyPropertyChanged(BR.desc);
        }

        private String desc;
    }

    @Bindable
    public String getActuBirth() {
        return actuBirth;
    }

    public void setActuBirth(String actuBirth) {
        this.actuBirth = actuBirth;
        notifyPropertyChanged(BR.actuBirth);
    }

    @Bindable
    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
        notifyPropertyChanged(BR.addr);
    }

    @Bindable
    public String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
        notifyPropertyChanged(BR.collegeName);
    }

    @Bindable
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
        notifyPropertyChanged(BR.desc);
    }

    @Bindable
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(BR.email);
    }

    @Bindable
    public String getFixTeleNo() {
        return fixTeleNo;
    }

    public void setFixTeleNo(String fixTeleNo) {
        this.fixTeleNo = fixTeleNo;
        notifyPropertyChanged(BR.fixTeleNo);
    }

    @Bindable
    public String getGenderText() {
        return genderText;
    }

    public void setGenderText(String genderText) {
        this.genderText = genderText;
        notifyPropertyChanged(BR.genderText);
    }

    @Bindable
    public String getIdBirth() {
        return idBirth;
    }

    public void setIdBirth(String idBirth) {
        this.idBirth = idBirth;
        notifyPropertyChanged(BR.idBirth);
    }

    @Bindable
    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
        notifyPropertyChanged(BR.idNo);
    }

    @Bindable
    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
        notifyPropertyChanged(BR.idType);
    }

    @Bindable
    public String getInstDeptName() {
        return instDeptName;
    }

    public void setInstDeptName(String instDeptName) {
        this.instDeptName = instDeptName;
        notifyPropertyChanged(BR.instDeptName);
    }

    @Bindable
    public String getIncustName() {
        return incustName;
    }

    public void setIncustName(String incustName) {
        this.incustName = incustName;
        notifyPropertyChanged(BR.incustName);
    }

    @Bindable
    public String getMarrStatus() {
        return marrStatus;
    }

    public void setMarrStatus(String marrStatus) {
        this.marrStatus = marrStatus;
        notifyPropertyChanged(BR.marrStatus);
    }

    @Bindable
    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
        notifyPropertyChanged(BR.mobileNo);
    }

    /**
     * The property keeps the spelling moblie2No, so the BR id and any layout expression must use
     * that exact spelling.
     */
    @Bindable
    public String getMoblie2No() {
        return moblie2No;
    }

    public void setMoblie2No(String moblie2No) {
        this.moblie2No = moblie2No;
        notifyPropertyChanged(BR.moblie2No);
    }

    @Bindable
    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
        notifyPropertyChanged(BR.nation);
    }

    @Bindable
    public String getNceeCity() {
        return nceeCity;
    }

    public void setNceeCity(String nceeCity) {
        this.nceeCity = nceeCity;
        notifyPropertyChanged(BR.nceeCity);
    }

    @Bindable
    public String getPolicyHabit() {
        return policyHabit;
    }

    public void setPolicyHabit(String policyHabit) {
        this.policyHabit = policyHabit;
        notifyPropertyChanged(BR.policyHabit);
    }

    @Bindable
    public String getPoliticsParty() {
        return politicsParty;
    }

    public void setPoliticsParty(String politicsParty) {
        this.politicsParty = politicsParty;
        notifyPropertyChanged(BR.politicsParty);
    }

    @Bindable
    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
        notifyPropertyChanged(BR.postName);
    }

    @Bindable
    public String getPrivEmail() {
        return privEmail;
    }

    public void setPrivEmail(String privEmail) {
        this.privEmail = privEmail;
        notifyPropertyChanged(BR.privEmail);
    }

    @Bindable
    public String getTopDegree() {
        return topDegree;
    }

    public void setTopDegree(String topDegree) {
        this.topDegree = topDegree;
        notifyPropertyChanged(BR.topDegree);
    }

}
