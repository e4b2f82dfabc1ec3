/*
 * A dropdown-style selector: a header row showing the current name, a list of names shown or
 * hidden beneath it, and an arrow icon that rotates on each toggle. setDatas stores the names and,
 * if the list is non-empty, shows the first name, attaches the adapter and makes the header
 * clickable. Tapping the header flips isShowRecycler and the list's visibility; tapping a row sets
 * the header text, records the row as item, closes the list and notifies the OnItemChooseListener.
 */
package com.velnotia.dayrecord.common_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdevik.rvhelper.adapter.MultiItemTypeAdapter;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;
import com.velnotia.dayrecord.performanceSystem.addChecking.adapters.AddCheckingProjectRecyclerAdapter;

import java.util.ArrayList;

public class MySpinner extends RelativeLayout implements View.OnClickListener{

    private LinearLayout c_spinner;
    private TextView tv_project_name;
    private CusRecycleView recycler;
    private OnItemChooseListener mOnItemChooseListener = null;
    private AddCheckingProjectRecyclerAdapter adapter;
    ArrayList<String> names = new ArrayList<>();
    /**
     * True while the list is open; onClick and row selection keep it in step with the list's
     * visibility.
     */
    boolean isShowRecycler = false;
    /**
     * Stays empty until a row is picked, even though setDatas already shows the first name in the
     * header.
     */
    String  item = "";
    ImageView img_my_spinner_right;
    public MySpinner(Context context) {
        super(context);
        initView(context);

    }



    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MySpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View    view = inflater.inflate(R.layout.my_spinner, this,true);
        c_spinner = view.findViewById(R.id.c_spinner);
        tv_project_name = view.findViewById(R.id.tv_project);
        recycler =  view.findViewById(R.id.recycler);
        img_my_spinner_right = view.findViewById(R.id.img_my_spinner_right);

    }
    private void initData(Context context){
        // With an empty list nothing is wired up, so the header is not clickable and the list
        // cannot open.
        if (0<names.size()) {
            tv_project_name.setText(names.get(0));
                adapter = new AddCheckingProjectRecyclerAdapter(getContext(), names);
                recycler.setAdapter(adapter);
                c_spinner.setOnClickListener(this);
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                        tv_project_name.setText(names.get(position));
                        isShowRecycler = false;
                        recycler.setVisibility(GONE);
                        dissmisAnimation();
                        item = names.get(position);
                        if (mOnItemChooseListener != null) {
                            // The position passed on is the Integer tag of the clicked row view,
                            // not the adapter's position argument, so rows must carry that tag.
                            mOnItemChooseListener.onItemChoose(view, (Integer) view.getTag());
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                        return false;
                    }
                });

        }

    }
    public void setOnItemChooseListener(OnItemChooseListener itemChooseListener) {
        mOnItemChooseListener = itemChooseListener;
    }
    public void setDatas(ArrayList<String> names,Context context) {
        this.names = names;
        initData(context);
        getItem();
    }
    /**
     * Changes only the displayed text; item, which getItem returns, is left as it was.
     */
    public void setProjectName(String  projectName){
        tv_project_name.setText(projectName);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.c_spinner) {
            isShowRecycler = !isShowRecycler;
            if(isShowRecycler){
                recycler.setVisibility(VISIBLE);
                showAnimation();
            }else {
                recycler.setVisibility(GONE);
                dissmisAnimation();
            }
        }
    }
    public interface OnItemChooseListener {
        void onItemChoose(View parent, int position);
    }
    /**
     * Returns the last chosen name, or an empty string if no row has been chosen.
     */
    public String  getItem(){
        if(item.equals("")){
            return "";
        }else {
            return item;
        }
    }
    /**
     * Both animations swap the arrow image, then rotate it half a turn about its center, to -180
     * when opening and +180 when closing; setFillAfter keeps the final angle after the 500 ms run.
     */
    private void  showAnimation(){
        img_my_spinner_right.setImageResource(R.drawable.icon_expand_xia);
        Animation rotate = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setFillAfter(true);
        rotate.setDuration(500);
        img_my_spinner_right.startAnimation(rotate);
    }
    private void  dissmisAnimation(){

        img_my_spinner_right.setImageResource(R.drawable.icon_expand_shang);

        Animation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setFillAfter(true);
        rotate.setDuration(500);
        img_my_spinner_right.startAnimation(rotate);
    }
}
