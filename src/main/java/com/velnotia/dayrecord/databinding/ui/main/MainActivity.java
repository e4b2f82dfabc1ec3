/*
 * Main screen shown after login: a four-tab bar swaps the fragment in the content area, while a
 * "more" menu and a collaborative menu sit in their own containers and are shown or hidden on
 * request. processLogic builds everything in order: login check, tab listener, the home fragment,
 * the tabs, then the two hidden menu fragments. EventBus UpdateMessage events either raise an
 * offline dialog or set an unread badge on the message tab. The back key closes an open menu first
 * and otherwise needs two presses within two seconds to finish.
 */
package com.velnotia.dayrecord.databinding.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseFragment;
import com.velnotia.dayrecord.databinding.ui.login.NewLoginActivity;
import com.velnotia.dayrecord.databinding.ui.main.contact.ContactFragment;
import com.velnotia.dayrecord.databinding.ui.main.home.CollaborativeMenuFragment;
import com.velnotia.dayrecord.databinding.ui.main.home.HomeFragment;
import com.velnotia.dayrecord.databinding.ui.main.home.MoreMenuFragment;
import com.velnotia.dayrecord.databinding.ui.main.message.MessageFragment;
import com.velnotia.dayrecord.databinding.ui.main.mine.MineFragment;
import com.velnotia.dayrecord.databinding.utils.ToastUtil;
import com.velnotia.dayrecord.message.UpdateMessage;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity<MainViewModel, ActivityDatabindingMainBinding> {


    /**
     * Static, so the two-press exit state is shared by every MainActivity instance; it is reset by
     * a timer thread in exitBy2Click.
     */
    private static Boolean isExit = false;
    private HomeFragment homeFragment;
    private MoreMenuFragment moreMenuFragment;//更多菜单界面
    private CollaborativeMenuFragment collaborativeMenuFragment;//公文协同菜单界面
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * Forwards a to-do count to the collaborative menu; calls made before processLogic creates
     * that fragment are dropped.
     */
    public void setCollaborativeTodoNum(int sum) {
        if (collaborativeMenuFragment != null) {
            collaborativeMenuFragment.setNum(sum);
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_main;
    }


    @Override
    protected void processLogic() {
        // There is no return after finish(), so the rest of the setup still runs for a user who is
        // not logged in; only EventBus registration and the first-entry record are skipped.
        if (!RP.user_info.hadlogin) {
            startActivity(new Intent(getContext(), NewLoginActivity.class));
            finish();
        } else {
            EventBus.getDefault().register(this);
            addCountOfInApp();
        }
        fragmentManager = getSupportFragmentManager();

        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);


        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String title = "";
                BaseFragment fragment = null;
                // Only the home tab reuses its fragment instance; message, contacts and mine get a
                // new fragment on every selection, so their state is not kept between switches.
                if (tab.getPosition() == 0) {
                    fragment = homeFragment;
                    title = "工作";
                } else if (tab.getPosition() == 1) {
                    fragment = new MessageFragment();
                    // Entering the message tab hides the unread badge; getCustomView is non-null
                    // here because every tab is built with getTabView.
                    TextView tvNum = tab.getCustomView().findViewById(R.id.tv_num);
                    tvNum.setVisibility(View.GONE);
                    title = "消息";
                } else if (tab.getPosition() == 2) {
                    fragment = new ContactFragment();
                    title = "通讯录";
                } else {
                    fragment = new MineFragment();
                    title = "我的";
                }

                // replace swaps out whatever is in ll_content, and no back-stack entry is added
                // here, so tab switches are not undone by the back key.
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.ll_content, fragment, title);
                fragmentTransaction.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // homeFragment must be assigned before any tab is added or selected, since the listener's
        // position 0 case puts this field into the transaction.
        homeFragment = new HomeFragment();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.ll_content, homeFragment, "工作");
        fragmentTransaction.commit();
        // Positions 0 to 3 must match the four cases in the listener and in getTabView, which both
        // send any position above 2 to the mine tab.
        for (int i = 0; i < 4; i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(getTabView(i)));
        }
        //更多菜单界面和公文协同菜单界面添加到各自的容器中，默认隐藏
        fragmentTransaction = fragmentManager.beginTransaction();
        // Both menu fragments are added once and kept for the activity's life; show and hide later
        // only toggle their containers.
        collaborativeMenuFragment = new CollaborativeMenuFragment();
        fragmentTransaction.add(R.id.layout_collaborative_menu, collaborativeMenuFragment, "CollaborativeMenuFragment");
        moreMenuFragment = new MoreMenuFragment();
        fragmentTransaction.add(R.id.layout_menu_more, moreMenuFragment, "MoreMenuFragment");
        fragmentTransaction.commitAllowingStateLoss();

        // The containers start hidden, so the menus appear only through showMoreMenuLayout or
        // showCollaborativeMenu.
        binding.layoutMenuMore.setVisibility(View.GONE);
        binding.layoutCollaborativeMenu.setVisibility(View.GONE);
        binding.tabLayout.getTabAt(0).select();
        checkPermission(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO});
    }

    /**
     * Inflates with a null parent, so the tab view carries no layout parameters from a container;
     * the tv_num badge inside is what the message tab and the event handler toggle.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.view_binding_tab, null);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        ImageView imgIcon = (ImageView) v.findViewById(R.id.iv_icon);
        if (position == 0) {
            tvTitle.setText("工作");
            imgIcon.setImageResource(R.drawable.ic_tab_icon_00);
        } else if (position == 1) {
            tvTitle.setText("消息");
            imgIcon.setImageResource(R.drawable.ic_tab_icon_01);
        } else if (position == 2) {
            tvTitle.setText("通讯录");
            imgIcon.setImageResource(R.drawable.ic_tab_icon_02);
        } else {
            tvTitle.setText("我的");
            imgIcon.setImageResource(R.drawable.ic_tab_icon_03);
        }
        return v;
    }

    /**
     * Runs on the main thread through EventBus because the method name is onEventMainThread; a
     * null payload is treated as empty so the contains checks cannot throw.
     */
    public void onEventMainThread(UpdateMessage messageEvent) {
        String myData = messageEvent.getMydata();
        if (myData == null) {
            myData = "";
        }
        /*下线通知*/
        if (myData.contains("如非本人操作建议修改密码")) {
            // Offline notice: the dialog's click clears application data and opens the login
            // screen, and the early return keeps the text from being parsed as a badge count.
            showMessageDialog("下线通知", myData, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NKApplication.getInstance().cleanApplicationData();
                    startActivity(new Intent(getContext(), NewLoginActivity.class));
                }
            });
            return;
        }
        if (myData.contains("number")) {
            // The payload is read as "number" followed by digits, for example "number7" becomes 7;
            // any other text left after removing "number" makes parseInt throw
            // NumberFormatException.
            int num = Integer.parseInt(myData.replace("number", ""));
            if (binding.tabLayout == null) {
                return;
            }
            // No badge is shown while the message tab is already open, since selecting that tab is
            // what hides it.
            int selectedTab = binding.tabLayout.getSelectedTabPosition();
            if (selectedTab == 1) {
                return;
            }
            TabLayout.Tab tab = binding.tabLayout.getTabAt(1);
            if (tab != null) {
                TextView tvNum = (TextView) tab.getCustomView().findViewById(R.id.tv_num);
                tvNum.setText("" + num);
                tvNum.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showMoreMenuLayout() {
        moreMenuFragment.show();
        binding.layoutMenuMore.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads the home menu data before hiding, so changes made in the more menu show on the home
     * tab.
     */
    public void hideMoreMenuLayout() {
        if (homeFragment != null) {
            homeFragment.getMenuData();
        }
        binding.layoutMenuMore.setVisibility(View.GONE);
    }


    public void showCollaborativeMenu() {
        collaborativeMenuFragment.show();
        binding.layoutCollaborativeMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike hideMoreMenuLayout this has no null check, so it relies on processLogic having
     * created homeFragment.
     */
    public void hideCollaborativeMenu() {
        binding.layoutCollaborativeMenu.setVisibility(View.GONE);
        homeFragment.getFlowTodoData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Pops the back stack only when it holds more than one entry; the transactions in this
        // class add none.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStackImmediate();
        } else {
            // The collaborative menu is checked first, so if both menus are visible one back press
            // closes only that one; the exit prompt comes only when neither is visible.
            if (binding.layoutCollaborativeMenu.getVisibility() == View.VISIBLE) {
                if (collaborativeMenuFragment != null) {
                    collaborativeMenuFragment.hide();
                }
            } else if (binding.layoutMenuMore.getVisibility() == View.VISIBLE) {
                if (moreMenuFragment != null) {
                    moreMenuFragment.hide();
                }
            } else {
                exitBy2Click();
            }

        }
    }

    /**
     * The 500 ms delay posts the work on binding.layout, so it runs on the main thread after the
     * first layout pass.
     */
    private void addCountOfInApp() {
        /** 首次进入时记录当前版本号 */
        binding.layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The current version name is stored only on the first entry; setFirstInApp then
                // runs every time, so later launches skip the write.
                if (NKApplication.getInstance().isFirstInApp()) {
                    String versionName = RP.getVersionName();
                    SharedPreferences.Editor editor = NKApplication.getInstance().spFirstInApp.edit();
                    editor.putString("version", versionName);
                    editor.commit();
                }
                NKApplication.getInstance().setFirstInApp();
            }
        }, 500);

    }

    @Override
    protected void getData() {

    }

    /**
     * Example: back at 0 s sets isExit and shows the toast; back at 1.5 s finishes the activity;
     * back at 2.5 s instead only shows the toast again, because the timer cleared the flag at 2 s.
     */
    private void exitBy2Click() {
        //如果数字为true的话，再按退出activity
        // 如果数字不为true的话，而按下back键，则数字改为true，
        // 且显示一些退出提示
        if (!isExit) {
            isExit = true;
            ToastUtil.showToast(MainActivity.this, getString(R.string.sys_click_again_to_exit));
            //利用定时器，2秒后将isExit值改为false
            Timer tExit = new Timer();
            // Each first press starts a new Timer thread that fires once after 2000 ms.
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();
        }
    }


}
