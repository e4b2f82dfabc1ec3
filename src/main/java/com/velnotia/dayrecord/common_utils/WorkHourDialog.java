/*
 * Builds a dialog that lists whole hours from 0 through 24 for picking a work-hour count. Tapping
 * a row forwards the click to the caller's listener and then closes the dialog. OK and Cancel both
 * only close it, so a choice is reported solely through the item click.
 */
package com.velnotia.dayrecord.common_utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velnotia.dayrecord.R;

public class WorkHourDialog {

	/**
	 * sel is the row scrolled into view at start, and it equals the hour value because each
	 * position shows its own index. The caller must show the returned dialog.
	 */
	public static Dialog create(Context ctx, int sel,final AdapterView.OnItemClickListener l) {
		final Dialog dialog = new Dialog(ctx, R.style.NDialog);
		dialog.setContentView(R.layout.dialog_for_workhour);
		ListView lv = (ListView)dialog.findViewById(R.id.workhour_list);
		lv.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				// Gives 25 rows, positions 0 to 24, each showing its own position as the hour.
				return 25;
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View v, ViewGroup parent) {
				// Reuses recycled row views and rebinds only the text.
				if (v == null) {
					v = LayoutInflater.from(parent.getContext()).inflate(
							R.layout.view_dialog_for_workhour_item, null);
				}
				TextView ev = (TextView) v.findViewById(R.id.dialog_for_workhour_value);
				ev.setText(String.valueOf(position));
				return v;
			}

		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The caller's listener runs before the dismiss and receives position as the
				// chosen hour.
				l.onItemClick(parent,view, position, id);
				 dialog.dismiss();
			}
		});

		Button ok = (Button) dialog.findViewById(R.id.dialog_btn_ok);
		Button cancel = (Button) dialog.findViewById(R.id.dialog_btn_cancel);
		View.OnClickListener ll = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		};
		ok.setOnClickListener(ll);
		cancel.setOnClickListener(ll);
		lv.setSelection(sel);
		return dialog;
	}

}
