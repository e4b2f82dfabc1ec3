/*
 * Shows the user's annual leave and stored leave for either the current or the previous year.
 * processLogic binds an empty AnnuBean, installs a title-bar button labelled with the chosen year
 * and then fetches data. Picking a different year in the bottom wheel dialog updates type,
 * relabels the button and fetches again. Each fetch binds only the first bean returned.
 */
package com.velnotia.dayrecord.databinding.ui.main.mine;

import android.view.View;

import androidx.lifecycle.Observer;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMineAnnuBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.mine.AnnuBean;
import com.velnotia.dayrecord.databinding.views.dialog.BottomWheelDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Des:年休信息
 */
public class AnnuActivity extends BaseActivity<MineViewModel, ActivityDatabindingMineAnnuBinding> {

    /**
     * Holds the current year choice, either "今年" or "去年". It serves as the title-bar label and is
     * also passed to getAnnuList to choose which year to query.
     */
    private String type = "今年";

    @Override
    protected void processLogic() {
        setTitle("年假与存休");
        setRight(type);
        // Binds a bean with empty period start and end so the layout has data bound before the
        // request returns.
        AnnuBean annuBean = new AnnuBean();
        annuBean.setPeriStart("");
        annuBean.setPeriEnd("");
        binding.setAnnu(annuBean);
        getData();
    }

    private void setRight(final String selectedType) {
        setRight(selectedType, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = new ArrayList<>();
                list.add("今年");
                list.add("去年");
                // Preselects the year shown on the button and falls back to the first entry if
                // that label is not in the list.
                int indexOf = list.indexOf(selectedType);
                if (indexOf < 0) {
                    indexOf = 0;
                }
                showBottomDialog(new BottomWheelDialog.OnDialogSureListener<String>() {
                    @Override
                    public void onSure(String str, int position) {
                        type = str;
                        // The click listener captures selectedType, so it is registered again with
                        // the new label; otherwise reopening the dialog would preselect the old
                        // year.
                        setRight(type);
                        getData();
                    }
                }, list, indexOf);
            }
        });
    }

    @Override
    protected void getData() {
        // Every call observes a newly created LiveData from the ViewModel, so each year switch
        // adds another observer tied to this activity's lifecycle.
        mViewModel.getAnnuList(type).observe(this, new Observer<Resource<List<AnnuBean>>>() {
            @Override
            public void onChanged(Resource<List<AnnuBean>> resource) {
                resource.handler(new OnCallback<List<AnnuBean>>() {
                    @Override
                    public void onSuccess(List<AnnuBean> data) {
                        // Only the first entry is shown. A null or empty list leaves the
                        // previously bound bean on screen.
                        if (data != null && data.size() > 0) {
                            binding.setAnnu(data.get(0));
                        }
                    }
                });
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_mine_annu;
    }

}
