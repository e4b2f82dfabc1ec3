/*
 * Holds one row of an expandable list as a data-binding observable bean: a list of child items, a
 * flag marking it as a child, a flag for whether its children are currently shown, and integer
 * view and color types.
 */
package com.velnotia.dayrecord.databinding.base;

import androidx.databinding.BaseObservable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyBaseExpendBean<T> extends BaseObservable implements Serializable {

    private boolean isChildren = false;
    private boolean hasShowChildren = false;
    /**
     * Starts empty rather than null, so size checks on a fresh bean see zero.
     */
    private List<? extends T> children = new ArrayList<>();
    private int viewType ;
    private int colorType ;

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public List<? extends T> getChildren() {

        return children;
    }

    public void setChildren(List<? extends T> children) {
        this.children = children;
    }


    public boolean getHasShowChildren() {
        return hasShowChildren;
    }

    public void setHasShowChildren(boolean hasShowChildren) {
        this.hasShowChildren = hasShowChildren;
    }

    public boolean isChildren() {
        return isChildren;
    }

    public void setIsChildren(boolean children) {
        isChildren = children;
    }

    public int getViewType() {

        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }


}
