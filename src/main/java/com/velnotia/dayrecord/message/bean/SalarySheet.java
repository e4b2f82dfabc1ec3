/*
 * Holds one employee's salary sheet as String fields that Android data binding can observe,
 * covering identity, attendance counts, income items, deductions, subtotals, tax and a memo. Each
 * setter stores its value and then calls notifyPropertyChanged with the BR id generated from the
 * matching @Bindable getter, so bound views re-read that getter and refresh. No field is parsed,
 * checked or computed from another: subtotals, tax and rate are kept exactly as they are set.
 * Because all sheet data lives in String fields and the class is Serializable, a filled sheet can
 * travel as one object, for example in an Intent extra.
 */
package com.velnotia.dayrecord.message.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

import java.io.Serializable;

/**
 * 工资单；notifyPropertyChanged 的参数为数据绑定生成的属性 id
 */
public class SalarySheet extends BaseObservable implements Serializable{

    /**
     * Null until setSpecialz runs, like every field here, and the getter then hands that null to
     * any bound view.
     */
    private String specialz;

    /**
     * Assigns the field before notifying, so a view that reacts to BR.specialz by calling
     * getSpecialz sees the new value; swapping the two lines would make it show the old one.
     */
    public void setSpecialz(String specialz) {
        this.specialz = specialz;
        // No equality check is done, so setting the same string twice still fires a change and
        // bound views refresh both times.
        notifyPropertyChanged(BR.specialz);
    }

    @Bindable
    public String getSpecialz() {
        return specialz;
    }

    private String specialf;

    /**
     * Setter and getter order in the source varies across this class and has no effect on binding;
     * only the getter's annotation and name matter.
     */
    public void setSpecialf(String specialf) {
        this.specialf = specialf;
        notifyPropertyChanged(BR.specialf);
    }

    @Bindable
    public String getSpecialf() {
        return specialf;
    }

    private String kaoqinz;

    @Bindable
    public String getKaoqinz() {
        return kaoqinz;
    }

    public void setKaoqinz(String kaoqinz) {
        this.kaoqinz = kaoqinz;
        notifyPropertyChanged(BR.kaoqinz);
    }

    private String kaoqinf;

    @Bindable
    public String getKaoqinf() {
        return kaoqinf;
    }

    public void setKaoqinf(String kaoqinf) {
        this.kaoqinf = kaoqinf;
        notifyPropertyChanged(BR.kaoqinf);
    }

    /**
     * Underscored getters keep their underscores in the generated id, e.g. getFangdai_kou yields
     * BR.fangdai_kou, which is why the setter passes that exact name.
     */
    private String fangdai_kou;

    @Bindable
    public String getFangdai_kou() {
        return fangdai_kou;
    }

    public void setFangdai_kou(String fangdai_kou) {
        this.fangdai_kou = fangdai_kou;
        notifyPropertyChanged(BR.fangdai_kou);
    }

    /**
     * Stored as given and never derived here: changing shuijin or any deduction does not update
     * this value, so whoever fills the sheet must set it as well.
     */
    private String shuiqian;

    // 扣税前小计

    @Bindable
    public String getShuiqian() {
        return shuiqian;
    }

    public void setShuiqian(String shuiqian) {
        this.shuiqian = shuiqian;
        notifyPropertyChanged(BR.shuiqian);
    }

    /**
     *实收小计
     */

    private String shouruxiaoji;

    /**
     * Like the before-tax subtotal, this is not summed from the income fields; e.g. raising
     * jiangjin_price leaves it unchanged until setShouruxiaoji is called.
     */
    @Bindable
    public String getShouruxiaoji() {
        return shouruxiaoji;
    }

    public void setShouruxiaoji(String shouruxiaoji) {
        this.shouruxiaoji = shouruxiaoji;
        notifyPropertyChanged(BR.shouruxiaoji);
    }


    /**
     * 扣款小计
     */
    private String koukuanxiaoji;

    /**
     * Deduction fields such as kaoqin_kou or other_kou are not added up into this value; it
     * changes only through its own setter.
     */
    @Bindable
    public String getKoukuanxiaoji() {
        return koukuanxiaoji;
    }

    public void setKoukuanxiaoji(String koukuanxiaoji) {
        this.koukuanxiaoji = koukuanxiaoji;
        notifyPropertyChanged(BR.koukuanxiaoji);
    }

    /**
     * Accepts any text, including empty or null, with no format check before it is shown.
     */
    private String id_number;


    @Bindable
    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
        notifyPropertyChanged(BR.id_number);
    }

    /**
     * 员工姓名
     */
    private String user_name;

    /**
     * 员工所属部门
     */
    private String org_name;

    /**
     * user_name and org_name are declared together above, but each has its own id, so changing one
     * refreshes only the views bound to that property.
     */
    @Bindable
    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
        notifyPropertyChanged(BR.user_name);
    }

    @Bindable
    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
        notifyPropertyChanged(BR.org_name);
    }

    private String bj_card;

    @Bindable
    public String getBj_card() {
        return bj_card;
    }

    public void setBj_card(String bj_card) {
        this.bj_card = bj_card;
        notifyPropertyChanged(BR.bj_card);
    }

    /**
     * 税金
     */
    private String  shuijin;

    /**
     * Held as text with no numeric meaning in this class; any arithmetic on it must parse it
     * first, and a null or non-numeric value would fail that parse.
     */
    @Bindable
    public String getShuijin() {
        return shuijin;
    }

    public void setShuijin(String shuijin) {
        this.shuijin = shuijin;
        notifyPropertyChanged(BR.shuijin);
    }

    /**
     * 补偿金
     */
    private String buchang_price;

    @Bindable
    public String getBuchang_price() {
        return buchang_price;
    }

    public void setBuchang_price(String buchang_price) {
        this.buchang_price = buchang_price;
        notifyPropertyChanged(BR.buchang_price);
    }

    /**
     * 失零
     */
    private String shiling_price;


    @Bindable
    public String getShiling_price() {
        return shiling_price;
    }

    public void setShiling_price(String shiling_price) {
        this.shiling_price = shiling_price;
        notifyPropertyChanged(BR.shiling_price);
    }

    /**
     * 考勤天数
     */
    private String attendance_days;

    /**
     * Kept apart from total_days with no check between them, so "22" attended out of "21" total is
     * stored as is.
     */
    @Bindable
    public String getAttendance_days() {
        return attendance_days;
    }

    public void setAttendance_days(String attendance_days) {
        this.attendance_days = attendance_days;
        notifyPropertyChanged(BR.attendance_days);
    }

    /**
     * 总天数
     */
    private String total_days;

    @Bindable
    public String getTotal_days() {
        return total_days;
    }

    public void setTotal_days(String total_days) {
        this.total_days = total_days;
        notifyPropertyChanged(BR.total_days);
    }

    /**
     * 出差天数
     */
    private String chuchai_days;

    @Bindable
    public String getChuchai_days() {
        return chuchai_days;
    }

    public void setChuchai_days(String chuchai_days) {
        this.chuchai_days = chuchai_days;
        notifyPropertyChanged(BR.chuchai_days);
    }

    /**
     * 加班时数
     */
    private String jiaban_hours;

    /**
     * Hours are strings too, so "7.5" and "7:30" are both accepted; any consumer that needs a
     * number decides how to read them.
     */
    @Bindable
    public String getJiaban_hours() {
        return jiaban_hours;
    }

    public void setJiaban_hours(String jiaban_hours) {
        this.jiaban_hours = jiaban_hours;
        notifyPropertyChanged(BR.jiaban_hours);
    }

    /**
     * 年假时数
     */
    private String nianjia_hours;

    @Bindable
    public String getNianjia_hours() {
        return nianjia_hours;
    }

    public void setNianjia_hours(String nianjia_hours) {
        this.nianjia_hours = nianjia_hours;
        notifyPropertyChanged(BR.nianjia_hours);
    }

    /**
     * 事假时数
     */
    private String shijia_hours;

    @Bindable
    public String getShijia_hours() {
        return shijia_hours;
    }

    public void setShijia_hours(String shijia_hours) {
        this.shijia_hours = shijia_hours;
        notifyPropertyChanged(BR.shijia_hours);
    }

    /**
     * 病假时数
     */
    private String bingjia_hours;


    @Bindable
    public String getBingjia_hours() {
        return bingjia_hours;
    }

    public void setBingjia_hours(String bingjia_hours) {
        this.bingjia_hours = bingjia_hours;
        notifyPropertyChanged(BR.bingjia_hours);
    }

    /**
     * 旷工时数
     */
    private String kuanggong;


    @Bindable
    public String getKuanggong() {
        return kuanggong;
    }

    public void setKuanggong(String kuanggong) {
        this.kuanggong = kuanggong;
        notifyPropertyChanged(BR.kuanggong);
    }

    /**
     * 缺勤分钟
     */
    private String less_minis;

    @Bindable
    public String getLess_minis() {
        return less_minis;
    }

    public void setLess_minis(String less_minis) {
        this.less_minis = less_minis;
        notifyPropertyChanged(BR.less_minis);
    }

    /**
     * Stored beside jiangjin_price with no link between the two; setting one leaves the other and
     * its bound views untouched.
     */
    private String jangjin_level;

    @Bindable
    public String getJangjin_level() {
        return jangjin_level;
    }

    public void setJangjin_level(String jangjin_level) {
        this.jangjin_level = jangjin_level;
        notifyPropertyChanged(BR.jangjin_level);
    }

    /**
     * 奖金
     */
    private String jiangjin_price;

    @Bindable
    public String getJiangjin_price() {
        return jiangjin_price;
    }

    public void setJiangjin_price(String jiangjin_price) {
        this.jiangjin_price = jiangjin_price;
        notifyPropertyChanged(BR.jiangjin_price);
    }

    /**
     * 出差金额
     */
    private String chuchai_price;

    @Bindable
    public String getChuchai_price() {
        return chuchai_price;
    }

    public void setChuchai_price(String chuchai_price) {
        this.chuchai_price = chuchai_price;
        notifyPropertyChanged(BR.chuchai_price);
    }

    /**
     * 绩效
     */
    private String jixiao;

    @Bindable
    public String getJixiao() {
        return jixiao;
    }

    public void setJixiao(String jixiao) {
        this.jixiao = jixiao;
        notifyPropertyChanged(BR.jixiao);
    }

    /**
     * 特殊金额
     */
    private String special_price;

    @Bindable
    public String getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(String special_price) {
        this.special_price = special_price;
        notifyPropertyChanged(BR.special_price);
    }

    /**
     * 考勤扣款
     */
    private String kaoqin_kou;

    @Bindable
    public String getKaoqin_kou() {
        return kaoqin_kou;
    }

    public void setKaoqin_kou(String kaoqin_kou) {
        this.kaoqin_kou = kaoqin_kou;
        notifyPropertyChanged(BR.kaoqin_kou);
    }

    /**
     * 养老金
     */
    private String yanglao_price;

    /**
     * yanglao_price, yiliao_price, shiye_price and gongjijin_price are each notified alone;
     * nothing here sums them into koukuanxiaoji.
     */
    @Bindable
    public String getYanglao_price() {
        return yanglao_price;
    }

    public void setYanglao_price(String yanglao_price) {
        this.yanglao_price = yanglao_price;
        notifyPropertyChanged(BR.yanglao_price);
    }

    /**
     * 医疗金
     */
    private String yiliao_price;

    @Bindable
    public String getYiliao_price() {
        return yiliao_price;
    }

    public void setYiliao_price(String yiliao_price) {
        this.yiliao_price = yiliao_price;
        notifyPropertyChanged(BR.yiliao_price);
    }

    /**
     * 失业金
     */
    private String shiye_price;

    @Bindable
    public String getShiye_price() {
        return shiye_price;
    }

    public void setShiye_price(String shiye_price) {
        this.shiye_price = shiye_price;
        notifyPropertyChanged(BR.shiye_price);
    }

    /**
     * 公积金
     */
    private String gongjijin_price;

    @Bindable
    public String getGongjijin_price() {
        return gongjijin_price;
    }

    public void setGongjijin_price(String gongjijin_price) {
        this.gongjijin_price = gongjijin_price;
        notifyPropertyChanged(BR.gongjijin_price);
    }

    /**
     * Like every *_kou field, independent of koukuanxiaoji; no value is summed or checked here.
     */
    private String yccq_kou;

    @Bindable
    public String getYccq_kou() {
        return yccq_kou;
    }

    public void setYccq_kou(String yccq_kou) {
        this.yccq_kou = yccq_kou;
        notifyPropertyChanged(BR.yccq_kou);
    }

    /**
     * Same pattern as yccq_kou: a plain stored string with its own generated id BR.geli_kou.
     */
    private String geli_kou;

    @Bindable
    public String getGeli_kou() {
        return geli_kou;
    }

    public void setGeli_kou(String geli_kou) {
        this.geli_kou = geli_kou;
        notifyPropertyChanged(BR.geli_kou);
    }

    /**
     * 备注
     */
    private String memo;

    @Bindable
    public String getMemo() {
        return memo;
    }

    /**
     * Free text with no length limit, passed straight to bound views.
     */
    public void setMemo(String memo) {
        this.memo = memo;
        notifyPropertyChanged(BR.memo);
    }

    /**
     * 教育扣款
     */
    private String jiaoyu_kou;

    @Bindable
    public String getJiaoyu_kou() {
        return jiaoyu_kou;
    }

    public void setJiaoyu_kou(String jiaoyu_kou) {
        this.jiaoyu_kou = jiaoyu_kou;
        notifyPropertyChanged(BR.jiaoyu_kou);
    }

    /**
     * 住房扣款
     */
    private String zufang_kou;

    @Bindable
    public String getZufang_kou() {
        return zufang_kou;
    }

    public void setZufang_kou(String zufang_kou) {
        this.zufang_kou = zufang_kou;
        notifyPropertyChanged(BR.zufang_kou);
    }

    /**
     * 商老扣款
     */
    private String shanlao_kou;

    @Bindable
    public String getShanlao_kou() {
        return shanlao_kou;
    }

    public void setShanlao_kou(String shanlao_kou) {
        this.shanlao_kou = shanlao_kou;
        notifyPropertyChanged(BR.shanlao_kou);
    }

    /**
     * 继续教育扣款
     */
    private String jixujiao_kou;

    @Bindable
    public String getJixujiao_kou() {
        return jixujiao_kou;
    }

    public void setJixujiao_kou(String jixujiao_kou) {
        this.jixujiao_kou = jixujiao_kou;
        notifyPropertyChanged(BR.jixujiao_kou);
    }

    /**
     * 其他扣款
     */
    private String other_kou;

    @Bindable
    public String getOther_kou() {
        return other_kou;
    }

    public void setOther_kou(String other_kou) {
        this.other_kou = other_kou;
        notifyPropertyChanged(BR.other_kou);
    }

    /**
     * 专项扣款
     */
    private String  zhuanxiang_kou;

    @Bindable
    public String getZhuanxiang_kou() {
        return zhuanxiang_kou;
    }

    public void setZhuanxiang_kou(String zhuanxiang_kou) {
        this.zhuanxiang_kou = zhuanxiang_kou;
        notifyPropertyChanged(BR.zhuanxiang_kou);
    }

    /**
     * 累计次数
     */
    private String leiji_count;

    /**
     * Kept as text, so a count such as "3" is not validated as a whole number here.
     */
    @Bindable
    public String getLeiji_count() {
        return leiji_count;
    }

    public void setLeiji_count(String leiji_count) {
        this.leiji_count = leiji_count;
        notifyPropertyChanged(BR.leiji_count);
    }

    /**
     * 税率
     */
    private String shuilv;

    /**
     * No relation to shuijin or shuiqian is enforced: a rate of "0.1" with a before-tax value of
     * "1000" does not make shuijin "100" automatically.
     */
    @Bindable
    public String getShuilv() {
        return shuilv;
    }

    public void setShuilv(String shuilv) {
        this.shuilv = shuilv;
        notifyPropertyChanged(BR.shuilv);
    }
}
