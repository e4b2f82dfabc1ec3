/*
 * Shows a dialog with two lists for choosing a department. The first list holds top-level
 * sub-departments read from the local contact table, below a fixed "all" header row; tapping one
 * fills the second list with its child entries. Tapping a child queries that department's members
 * and reports them through IUpdateData.updateLv, while tapping "all" reloads every row and reports
 * it through recoverLv; the dialog dismisses itself after either. setListener should be called
 * before the dialog is shown, or selections are not reported.
 */
package com.velnotia.dayrecord.address;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.address.adapter.DxOneCategoryAdapter;
import com.velnotia.dayrecord.address.adapter.DxTwoCategoryAdapter;
import com.velnotia.dayrecord.address.bean.AddressList;
import com.velnotia.dayrecord.address.util.TelOrmDao;

import java.util.List;
import java.util.Map;

public class AddressOrganizationFragment extends DialogFragment {
    private DxOneCategoryAdapter oneCategoryAdapter;
    private DxTwoCategoryAdapter twoCategoryAdapter;
    /**
     * Child entries for the first-level row tapped last; second-list clicks index straight into
     * it.
     */
    private List<AddressList.Address> dxTelMap;
    private List<AddressList.Address> listAll;//恢复原始列表
    private IUpdateData iupdateData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A no-title window must be requested before the dialog content is created, which is why
        // this is done here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dx_group_ft, container);
        View itemAll = inflater.inflate(R.layout.dx_item_all, null);
        ListView Level1 = (ListView) view.findViewById(R.id.l1);
        Level1.addHeaderView(itemAll);
        ListView Level2 = (ListView) view.findViewById(R.id.l2);

        final TelOrmDao Dao = new TelOrmDao(getActivity());
        List listOne = Dao.queryOneDeparment();
        if (listOne != null && !listOne.isEmpty()) {
            // Drops entries whose sub-department is empty or the literal text "null"; i--
            // re-checks the slot after removal, since removing index 2 shifts the old index 3 into
            // it.
            for (int i = 0; i < listOne.size(); i++) {//Remove ""
                AddressList.Address address = (AddressList.Address) listOne.get(i);
                if ("".equals(address.getSubDepartment()) || "null".equals(address.getSubDepartment())) {
                    listOne.remove(i);
                    i--;
                }
            }
            oneCategoryAdapter = new DxOneCategoryAdapter(getActivity(), listOne);
            Level1.setAdapter(oneCategoryAdapter);
        }
        Level1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "all" header row, so data rows are offset by one when indexing
                // listOne.
                if (position == 0) {
                    if (iupdateData != null) {//恢复原始列表
                        listAll = Dao.queryForAll();
                        iupdateData.recoverLv(listAll);
                    }
                    dismiss();
                } else if (position > 0) {
                    AddressList.Address adr = (AddressList.Address) listOne.get(position - 1);
                    // Grouping is queried again on every tap and looked up by the tapped row's
                    // sub-department.
                    Map<String, List<AddressList.Address>> map = Dao.queryTwoDeparment(listOne);
                    dxTelMap = map.get(adr.getSubDepartment());
                    if (dxTelMap != null && !dxTelMap.isEmpty()) {
                        twoCategoryAdapter = new DxTwoCategoryAdapter(getActivity(), dxTelMap);
                        Level2.setAdapter(twoCategoryAdapter);
                    } else {
                        // With no children, the second list is emptied rather than left showing
                        // the previous group.
                        Level2.setAdapter(null);
                    }
                }
            }
        });

        Level2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The second list has no header row, so the position maps directly onto dxTelMap.
                AddressList.Address address = dxTelMap.get(position);
                String title = address.getDepartment();
                List<AddressList.Address> listAfter = Dao.queryThreeDeparment(address);
                if (iupdateData != null) {
                    iupdateData.updateLv(listAfter, title);
                }
                dismiss();
            }
        });
        return view;
    }

    public void setListener(IUpdateData ui) {
        this.iupdateData = ui;
    }

    /**
     * Callbacks the host uses to swap its shown list: recoverLv receives every contact, updateLv
     * receives one department's members and its name.
     */
    public interface IUpdateData {
        void recoverLv(List<AddressList.Address> list);

        void updateLv(List<AddressList.Address> list, String title);
    }
}
