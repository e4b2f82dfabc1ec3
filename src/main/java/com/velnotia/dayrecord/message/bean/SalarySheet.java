package com.velnotia.dayrecord.message.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;

/**
 * 工资单；notifyPropertyChanged 的参数为数据绑定生成的属性 id
 */
public class SalarySheet extends BaseObservable implements Serializable{

    private String specialz;

    public void setSpecialz(String specialz) {
        this.specialz = specialz;
        notifyPropertyChanged(364);
    }

    @Bindable
    public String getSpecialz() {
        return specialz;
    }

    private String specialf;

    public void setSpecialf(String specialf) {
        this.specialf = specialf;
        notifyPropertyChanged(363);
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
        notifyPropertyChanged(202);
    }

    private String kaoqinf;

    @Bindable
    public String getKaoqinf() {
        return kaoqinf;
    }

    public void setKaoqinf(String kaoqinf) {
        this.kaoqinf = kaoqinf;
        notifyPropertyChanged(201);
    }

    private String fangdai_kou;

    @Bindable
    public String getFangdai_kou() {
        return fangdai_kou;
    }

    public void setFangdai_kou(String fangdai_kou) {
        this.fangdai_kou = fangdai_kou;
        notifyPropertyChanged(148);
    }

    private String shuiqian;

    // 扣税前小计

    @Bindable
    public String getShuiqian() {
        return shuiqian;
    }

    public void setShuiqian(String shuiqian) {
        this.shuiqian = shuiqian;
        notifyPropertyChanged(354);
    }

    /**
     *实收小计
     */

    private String shouruxiaoji;

    @Bindable
    public String getShouruxiaoji() {
        return shouruxiaoji;
    }

    public void setShouruxiaoji(String shouruxiaoji) {
        this.shouruxiaoji = shouruxiaoji;
        notifyPropertyChanged(345);
    }


    /**
     * 扣款小计
     */
    private String koukuanxiaoji;

    @Bindable
    public String getKoukuanxiaoji() {
        return koukuanxiaoji;
    }

    public void setKoukuanxiaoji(String koukuanxiaoji) {
        this.koukuanxiaoji = koukuanxiaoji;
        notifyPropertyChanged(203);
    }

    private String id_number;


    @Bindable
    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
        notifyPropertyChanged(168);
    }

    /**
     * 员工姓名
     */
    private String user_name;

    /**
     * 员工所属部门
     */
    private String org_name;

    @Bindable
    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
        notifyPropertyChanged(423);
    }

    @Bindable
    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
        notifyPropertyChanged(249);
    }

    private String bj_card;

    @Bindable
    public String getBj_card() {
        return bj_card;
    }

    public void setBj_card(String bj_card) {
        this.bj_card = bj_card;
        notifyPropertyChanged(47);
    }

    /**
     * 税金
     */
    private String  shuijin;

    @Bindable
    public String getShuijin() {
        return shuijin;
    }

    public void setShuijin(String shuijin) {
        this.shuijin = shuijin;
        notifyPropertyChanged(352);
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
        notifyPropertyChanged(54);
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
        notifyPropertyChanged(342);
    }

    /**
     * 考勤天数
     */
    private String attendance_days;

    @Bindable
    public String getAttendance_days() {
        return attendance_days;
    }

    public void setAttendance_days(String attendance_days) {
        this.attendance_days = attendance_days;
        notifyPropertyChanged(29);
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
        notifyPropertyChanged(413);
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
        notifyPropertyChanged(63);
    }

    /**
     * 加班时数
     */
    private String jiaban_hours;

    @Bindable
    public String getJiaban_hours() {
        return jiaban_hours;
    }

    public void setJiaban_hours(String jiaban_hours) {
        this.jiaban_hours = jiaban_hours;
        notifyPropertyChanged(195);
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
        notifyPropertyChanged(240);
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
        notifyPropertyChanged(341);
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
        notifyPropertyChanged(44);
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
        notifyPropertyChanged(204);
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
        notifyPropertyChanged(214);
    }

    private String jangjin_level;

    @Bindable
    public String getJangjin_level() {
        return jangjin_level;
    }

    public void setJangjin_level(String jangjin_level) {
        this.jangjin_level = jangjin_level;
        notifyPropertyChanged(194);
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
        notifyPropertyChanged(196);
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
        notifyPropertyChanged(64);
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
        notifyPropertyChanged(198);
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
        notifyPropertyChanged(362);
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
        notifyPropertyChanged(200);
    }

    /**
     * 养老金
     */
    private String yanglao_price;

    @Bindable
    public String getYanglao_price() {
        return yanglao_price;
    }

    public void setYanglao_price(String yanglao_price) {
        this.yanglao_price = yanglao_price;
        notifyPropertyChanged(433);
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
        notifyPropertyChanged(439);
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
        notifyPropertyChanged(343);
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
        notifyPropertyChanged(161);
    }

    private String yccq_kou;

    @Bindable
    public String getYccq_kou() {
        return yccq_kou;
    }

    public void setYccq_kou(String yccq_kou) {
        this.yccq_kou = yccq_kou;
        notifyPropertyChanged(434);
    }

    private String geli_kou;

    @Bindable
    public String getGeli_kou() {
        return geli_kou;
    }

    public void setGeli_kou(String geli_kou) {
        this.geli_kou = geli_kou;
        notifyPropertyChanged(159);
    }

    /**
     * 备注
     */
    private String memo;

    @Bindable
    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
        notifyPropertyChanged(222);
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
        notifyPropertyChanged(197);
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
        notifyPropertyChanged(441);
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
        notifyPropertyChanged(335);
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
        notifyPropertyChanged(199);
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
        notifyPropertyChanged(252);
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
        notifyPropertyChanged(440);
    }

    /**
     * 累计次数
     */
    private String leiji_count;

    @Bindable
    public String getLeiji_count() {
        return leiji_count;
    }

    public void setLeiji_count(String leiji_count) {
        this.leiji_count = leiji_count;
        notifyPropertyChanged(213);
    }

    /**
     * 税率
     */
    private String shuilv;

    @Bindable
    public String getShuilv() {
        return shuilv;
    }

    public void setShuilv(String shuilv) {
        this.shuilv = shuilv;
        notifyPropertyChanged(353);
    }
}
