/*
 * One home-screen menu entry, which also serves as a group header on the "more" page. Data binding
 * observes the name, description and edit flag through the notify calls in their setters. equals
 * and hashCode decide how entries are matched when lists are intersected or refreshed, so changing
 * either one changes which items are treated as the same.
 */
package com.velnotia.dayrecord.main.bean;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.velnotia.dayrecord.BR;

/**
 * 首页菜单项（模块）。
 * 普通菜单由 menus.json 的一条记录生成：code → id，meta.title → menuName，meta.icon → iconName，
 * icon 是按 iconName 查到的 drawable 资源 id。
 * “更多”页的分组标题（快捷功能/常用功能/全部功能）也用本类表示，此时 isType 为 true，
 * menuName 是标题，menuDes 是说明。
 * 名称、说明和编辑状态是可观察属性，改动后绑定的条目会自动刷新。
 */
public class MainPageMenu extends BaseObservable {

    private int id;//模块代号（menus.json 的 code）
    /**
     * Set only by the three-argument constructor; the JSON-built entries leave it 0 and carry
     * their text in menuName instead.
     */
    private int name;//名称的字符串资源 id（旧首页固定的“更多”项使用）
    /**
     * Public and not observable: setIcon does not notify, so a bound view keeps its old icon until
     * it is bound again.
     */
    public int icon;//图标 drawable 资源 id
    public String menuName;//模块名称
    private String iconName;//图标资源名称
    private String menuDes;//分组说明
    private boolean isType;//是否为分组标题
    private boolean isEdit;//是否处于编辑状态

    public MainPageMenu() {
    }

    /**
     * @param id   模块代号
     * @param name 名称的字符串资源 id
     * @param icon 图标 drawable 资源 id
     */
    public MainPageMenu(int id, int name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    @Bindable
    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
        // Bound views refresh only because of this call; setId, setIconName and setIsType have no
        // such call, so changes to them do not reach the UI on their own.
        notifyPropertyChanged(BR.menuName);
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    @Bindable
    public String getMenuDes() {
        return menuDes;
    }

    public void setMenuDes(String menuDes) {
        this.menuDes = menuDes;
        notifyPropertyChanged(BR.menuDes);
    }

    public boolean getIsType() {
        return isType;
    }

    public void setIsType(boolean isType) {
        this.isType = isType;
    }

    @Bindable
    public boolean getIsEdit() {
        return isEdit;
    }

    /**
     * The setter is named setEdit while the bindable getter is getIsEdit; the BR.isEdit id comes
     * from the getter, so both names must stay as they are.
     */
    public void setEdit(boolean edit) {
        this.isEdit = edit;
        notifyPropertyChanged(BR.isEdit);
    }

    /**
     * 普通菜单以模块代号区分：同一代号即同一模块，名称变化不影响（用于按权限求交集、
     * 以配置文件刷新改名的模块）。
     * 分组标题没有代号，以标题名称区分（每次新建的标题对象也能在列表中找到原来的位置）。
     * 编辑状态不参与比较。
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MainPageMenu)) {
            return false;
        }
        MainPageMenu other = (MainPageMenu) o;
        // A header never equals an ordinary entry, even when their names match.
        if (isType != other.isType) {
            return false;
        }
        // Example: two entries with id 5 named "A" and "B" are equal; two header objects both
        // titled with the same group name are equal although they are separate objects.
        if (isType) {
            return TextUtils.equals(menuName, other.menuName);
        }
        return id == other.id;
    }

    @Override
    public int hashCode() {
        // Mirrors equals so that hash-based collections agree with it: headers hash by title (a
        // null title gives 1) and entries by id. Keep the two methods in step when either changes.
        if (isType) {
            return menuName == null ? 1 : menuName.hashCode();
        }
        return id;
    }
}
