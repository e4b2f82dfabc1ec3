/*
 * Drives a sliding panel of flow shortcuts hosted by MainActivity. processLogic wires each entry.
 * The close button runs hide, the new entry opens WebActivity on a fixed address, the four list
 * entries go through toList, and the agent entry opens FlowAgentListActivity. show and hide move
 * the same layout by its own height over duration milliseconds. hide hides the layout and tells
 * MainActivity to drop the menu only once its animation has ended. setNum drives the pending-count
 * badge.
 */
package com.velnotia.dayrecord.databinding.ui.main.home;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.FragmentDatabindingCollaborativeMenuBinding;
import com.velnotia.dayrecord.databinding.base.BaseFragment;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.flow.FlowAgentListActivity;
import com.velnotia.dayrecord.databinding.ui.main.flow.FlowListActivity;
import com.velnotia.dayrecord.databinding.ui.web.WebActivity;

public class CollaborativeMenuFragment extends BaseFragment<HomeViewModel, FragmentDatabindingCollaborativeMenuBinding> {

    /**
     * Shared by show and hide, in milliseconds.
     */
    private int duration = 200; //动画时间

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_databinding_collaborative_menu;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        binding.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        binding.llNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.INTENT_DATA_URL, "https://portal.example/flowCenter/flowNew");
                bundle.putString(Constants.INTENT_DATA_TITLE, "新建流程");
                startActivity(WebActivity.class, bundle);
            }
        });
        binding.llTodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toList(Constants.TITLE_FLOW_TODO);
            }
        });
        binding.llDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toList(Constants.TITLE_FLOW_DO);
            }
        });
        binding.llDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toList(Constants.TITLE_FLOW_DONE);
            }
        });
        binding.llMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toList(Constants.TITLE_FLOW_MINE);
            }
        });

        binding.llFlowAgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(FlowAgentListActivity.class);
            }
        });


    }

    /**
     * A positive count shows as decimal text, so 3 becomes "3". Zero or a negative count hides the
     * badge and clears its text.
     */
    public void setNum(int num){
        if(num>0){
            binding.tvNumTodo.setVisibility(View.VISIBLE);
            binding.tvNumTodo.setText(num+"");
        }else {
            binding.tvNumTodo.setVisibility(View.GONE);
            binding.tvNumTodo.setText("");
        }
    }

    /**
     * The type constant travels under the title key. The list is started for a result, so its
     * answer comes back tagged with REQUEST_CODE_FLOW_LIST.
     */
    private void toList(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.INTENT_DATA_TITLE, type);
        startActivityForResult(FlowListActivity.class, bundle, Constants.REQUEST_CODE_FLOW_LIST);
    }


    public void show() {
        // Visibility is set before the animation starts, so the panel is drawn while it slides.
        binding.layout.setVisibility(View.VISIBLE);
        // Y runs from 1, one full own height below the resting place, to 0. The panel therefore
        // rises into view and slows as it arrives.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(duration);
        binding.layout.startAnimation(animation);
    }

    public void hide() {
        // The reverse path: Y goes from 0 to one own height, moving the panel down out of view.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The layout is hidden only after the slide ends, because hiding it earlier would
                // cut the animation off. The cast requires the host activity to be a MainActivity.
                binding.layout.setVisibility(View.GONE);
                ((MainActivity) getActivity()).hideCollaborativeMenu();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.layout.startAnimation(animation);
    }

}
