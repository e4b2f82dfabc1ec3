/*
 * Shows six invoice header fields read from the private "invoice" SharedPreferences, using fixed
 * example text for any key not yet saved. Tapping a field opens a dialog prefilled with that
 * field's current text; confirming non-empty input updates the view and saves it under the same
 * key.
 */
package com.velnotia.dayrecord.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.MyDialog;

public class InvoiceActivity extends BaseActivity {
TextView tvName,tvNum,tvAddress,tvPhone,tvBank,tvBankNo;
    /**
     * Set in initData, which start runs before any field can be tapped, so every dialog's save
     * finds it non-null.
     */
    SharedPreferences preferences;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice;
    }

    public static void startActivity(Context context){
        Intent intent = new Intent(context, InvoiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void start() {
        initView();
        initData();
    }

    private void initView() {
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle("发票抬头");
    }

    private void initData() {

        preferences= getSharedPreferences("invoice", Context.MODE_PRIVATE);
        // Shown until the user saves this key; once saved, the stored text replaces it on the next
        // launch.
        final String name= preferences.getString("name","示例科技有限公司");
        final String num= preferences.getString("num","0000 0000 0000 0000 00");
        final String address= preferences.getString("address","示例市示例区示例路1号");
        final String phone= preferences.getString("phone","00000000");
        final String bank= preferences.getString("bank","示例银行示例支行");
        final String bankNo= preferences.getString("bankNo","0000 0000 0000 0000");
        tvName= findViewById(R.id.tv_name);
        tvNum=findViewById(R.id.tv_num);
        tvAddress=findViewById(R.id.tv_address);
        tvPhone=findViewById(R.id.tv_phone);
        tvBank=findViewById(R.id.tv_bank);
        tvBankNo=findViewById(R.id.tv_bank_no);
        tvName.setText(name);
        tvNum.setText(num);
        tvAddress.setText(address);
        tvPhone.setText(phone);
        tvBank.setText(bank);
        tvBankNo.setText(bankNo);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each field passes its own preference key and view, so an edit overwrites only
                // that key.
                showDialog("name",name,tvName);
            }
        });
        tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog("num",num,tvNum);
            }
        });
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog("address",address,tvAddress);
            }
        });
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog("phone",phone,tvPhone);
            }
        });
        tvBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog("bank",bank,tvBank);
            }
        });
        tvBankNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog("bankNo",bankNo,tvBankNo);
            }
        });
    }

    /**
     * Only the back icon is routed here; the six fields use their own listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_btn_left:
                finish();
                break;
        }
    }
    /**
     * key picks the preference entry to overwrite and tv the view to update.
     */
    private void showDialog(final String key, String msg, final TextView tv){
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle("提示");
        View view=getLayoutInflater().inflate(R.layout.choose_invoice, null);
        builder.setContentView(view);
        final EditText editText=(EditText)view.findViewById(R.id.editText);
        // Prefills from the view's current text, so a second edit starts from the last saved value
        // rather than the one loaded at startup.
        editText.setText(tv.getText());
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String result= editText.getText().toString();
                        // Empty input is ignored: the view and the stored value keep their old
                        // text, but the dialog still closes.
                        if(!TextUtils.isEmpty(result)){
                            tv.setText(result);
                            SharedPreferences.Editor editor= preferences.edit();
                            editor.putString(key,result);
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background.
                            editor.apply();
                        }

                        dialog.dismiss();
                    }
                }).create().show();
    }
}
