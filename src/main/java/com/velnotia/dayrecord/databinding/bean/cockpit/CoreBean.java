package com.velnotia.dayrecord.databinding.bean.cockpit;

import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

import java.util.List;

/**
 * 核心客户：one VIP customer company from queryVipInstCust with its key decision makers. The first
 * column is the company name and the second joins the names of vipPerCust with ",", in list
 * order, so CoreInfoActivity can split that text into one tab per person and use the tab position
 * as the index into getVipPerCust().
 */
public class CoreBean extends TableDataBean {

    /**
     * 企业名称
     */
    private String name;

    /**
     * 关键决策人
     */
    private List<PerCust> vipPerCust;

    /**
     * Copies the six base columns. getFirst and getSecond are overridden to read name and
     * vipPerCust, so of the copied values only the third to sixth show through the getters.
     */
    public CoreBean(TableDataBean bean) {
        setFirst(bean.getFirst());
        setSecond(bean.getSecond());
        setThird(bean.getThird());
        setForth(bean.getForth());
        setFifth(bean.getFifth());
        setSixth(bean.getSixth());
    }

    @Override
    public String getFirst() {
        return name;
    }

    /**
     * Names of the decision makers joined with ",", e.g. "A,B". A null or empty list gives an
     * empty string, never null.
     */
    @Override
    public String getSecond() {
        StringBuilder stringBuilder = new StringBuilder();
        if (vipPerCust != null) {
            for (PerCust perCust : vipPerCust) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(perCust.getName());
            }
        }
        return stringBuilder.toString();
    }

    @Bindable
    public String getName() {
        return name;
    }

    /**
     * Only BR.name is notified, although getFirst also reads name.
     */
    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    /**
     * The live list is returned; changing it in place fires no notification.
     */
    @Bindable
    public List<PerCust> getVipPerCust() {
        return vipPerCust;
    }

    public void setVipPerCust(List<PerCust> vipPerCust) {
        this.vipPerCust = vipPerCust;
        notifyPropertyChanged(BR.vipPerCust);
    }
}
