/*
 * Keeps the app's shared intent-extra keys, request codes, label tables and home-page menu logic
 * in one static holder. Menus are parsed from a bundled menus.json and from per-user JSON lists in
 * spHomeAllMenuOption, under keys built by getModelsGroup: 1 quick, 2 common, 3 all, 4 the user's
 * full ordered list. getMyMenus filters the config by the permitted ids and reconciles it with the
 * stored order. getMoreMenuMenus splits that order into three sections, each led by a header item,
 * and saveMoreMenu reverses the split and rewrites all four keys. It can also schedule a one-off
 * JobScheduler reminder.
 */
package com.velnotia.dayrecord.databinding.common;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.FileUtil;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.databinding.broadcast.MyJobService;
import com.velnotia.dayrecord.databinding.utils.CommonUtil;
import com.velnotia.dayrecord.main.bean.MainPageMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members; every list or map getter builds a new collection on each call, so
 * callers may change the result without affecting later calls.
 */
public class Constants {

    //数据绑定传参传递参数
    public static String INTENT_DATA_TITLE = "title";//传递标题
    public static String INTENT_DATA_URL = "url";//传递地址
    public static String INTENT_DATA_CACHE = "cache";//传递地址（可缓存）

    /**
     * Keys for extras used when one screen passes contact or message objects to the next.
     */
    public static String INTENT_DATA_CONTACT = "contact";//传递通讯录上级信息
    public static String INTENT_DATA_MESSAGE = "message";//传递消息对象

    /**
     * Keys used by the data-summary screens to pass the selected item, its parent, title, months,
     * share type, project type, date range and project data.
     */
    public static String INTENT_DATA_DATA_SUM = "data_sum";//传递数据汇总信息
    public static String INTENT_DATA_DATA_SUM_FATHER = "data_sum_father";//传递数据汇总部门上级
    public static String INTENT_DATA_DATA_SUM_TITLE = "data_sum_title";//传递数据汇总标题(如：IT项目)
    public static String INTENT_DATA_DATA_SUM_MONTH = "data_sum_month";//传递数据汇总所有月份字符串[]
    public static String INTENT_DATA_DATA_SUM_PROFIT_TYPE = "data_sum_profit_type";//传递数据汇总 (真实公摊、固定公摊)
    public static String INTENT_DATA_DATA_SUM_ITO_TYPE = "data_sum_type";//传递数据汇总(如：IT项目类型)
    public static String INTENT_DATA_DATA_SUM_DATE_TYPE = "data_sum_date_type";//传递数据汇总(如：当月、当季、当年)
    public static String INTENT_DATA_DATA_SUM_ITO_TYPE_DATA = "data_sum_type_data";//传递数据汇总项目数据

    /**
     * Keys used to pass attendance-record details: project code, date, status, shift id, whether
     * clocking in is allowed, and user id.
     */
    public static String INTENT_DATA_CHECK_PROJECT = "check_project";//传递考勤登记项目代号
    public static String INTENT_DATA_CHECK_DATE = "check_date";//传递考勤登记时间
    public static String INTENT_DATA_CHECK_STATUS = "check_status";//传递考勤登记状态
    public static String INTENT_DATA_CHECK_SHIFT_ID = "check_shift_id";//传递考勤登记班次ID
    public static String INTENT_DATA_CHECK_CAN_CLOCK = "check_can_clock";//传递考勤登记能否打卡
    public static String INTENT_DATA_CHECK_USER_ID = "check_user_id";

    public static String INTENT_DATA_PROJECT_PROJECT = "project_project";//传递项目
    public static String INTENT_DATA_PROJECT_SHIFT = "project_shift";//传递项目班次
    public static String INTENT_DATA_PROJECT_APPROVE_IS_MY = "project_approve_is_my";//传递项目审批( 是否为我的)
    public static String INTENT_DATA_PROJECT_IS_GROUP_LEADER = "project_is_group_leader";//传递项目审批( 是否管理组)

    public static String INTENT_DATA_TENDER_POSITION = "tender_position";//传递标书详情position
    public static String INTENT_DATA_TENDER_ID = "tender_position";//传递标书详情ID
    public static String INTENT_DATA_TENDER_PROJECT_TYPE = "tender_project_type";//传递标书详情项目类型
    public static String INTENT_DATA_TENDER = "tender";//传递标书详情
    public static String INTENT_DATA_TENDER_IS_SIGN = "tender_is_sign";//传递标书详情(是否为签到详情)
    public static String INTENT_DATA_TENDER_SELLER = "tender_seller";//传递标书申请签到购买人员
    public static String INTENT_DATA_TENDER_STATUS = "tender_status";//传递标书状态
    public static String INTENT_DATA_TENDER_SELLER_TYPE = "tender_seller_type";//传递标书使用类型
    public static String INTENT_DATA_TENDER_OPERATION_TYPE = "tender_operation_type";//传递标书申请操作类别
    public static String INTENT_DATA_TENDER_OPERATION_REASON = "tender_operation_reason";//传递标书申请操作原因

    public static String INTENT_DATA_QR_VALUE = "qr_value";//传递二维码value
    public static String INTENT_DATA_QR_DESC = "qr_desc";//传递二维码描述

    public static String INTENT_DATA_PEOPLE_LESS = "people_less";//传递人力比

    public static String INTENT_DATA_CORE = "core";//传递核心人员
    public static String INTENT_DATA_CORE_NAME = "core_name";//传递核心人员名字

    public static String INTENT_DATA_BOOK_DEPOSIT = "book_deposit";//传递押金借支本身
    public static String INTENT_DATA_BOOK_DEPOSIT_FATHER = "book_deposit_father";//传递押金借支上级
    public static String INTENT_DATA_BOOK_DEPOSIT_TITLE = "book_deposit_type";//传递押金借支标题
    public static String INTENT_DATA_BOOK_DEPOSIT_PROVINCEID = "book_deposit_province_id";//传递押金借支省份ID
    public static String INTENT_DATA_BOOK_DEPOSIT_PROVINCENAME = "book_deposit_province_name";//传递押金借支省份名字
    public static String INTENT_DATA_BOOK_DEPOSIT_DEPTID = "book_deposit_dept_id";//传递押金借支机构ID
    public static String INTENT_DATA_BOOK_DEPOSIT_DEPTNAME = "book_deposit_dept_name";//传递押金借支机构名字
    
    
    /**
     * One week in milliseconds, 604,800,000, computed in int arithmetic; this fits below
     * Integer.MAX_VALUE (about 2.147e9) before it is widened to long.
     */
    public static long WeekLong = 60 * 60 * 24 * 7 * 1000;//日期周长

    /**
     * Shared mutable map that starts empty; nothing in this class writes to it.
     */
    public static Map<String, String> pinyinMap = new HashMap<>();//拼音汉字对应map

    //requestCode
    public static int REQUEST_CODE_FLOW_TODO = 300;//流程拓扑图-待办
    public static int REQUEST_CODE_FLOW_LIST = 400;//流程拓扑图-列表
    public static int REQUEST_CODE_GET_PICTURE = 500;//获取图片
    public static int REQUEST_CODE_GET_PRINCIPAL = 600;//获取考勤异常负责人
    public static int REQUEST_CODE_GET_AGENT = 700;//获取代理人

    public static int REQUEST_CODE_ADD_USER = 300;//获取项目审批添加人员

    public static int REQUEST_CODE_TENDER_INFO = 100;//标书详情
    public static final int REQUEST_CODE_TENDER_SELLER = 200;//标书详情操作人员
    public static int REQUEST_CODE_TENDER_OPERATION_SIGN = 101;//操作——签到
    public static int REQUEST_CODE_TENDER_OPERATION_ASSIGN = 104;//操作——分配
    public static int REQUEST_CODE_TENDER_OPERATION_UNSING = 102;//操作——废标
    public static int REQUEST_CODE_TENDER_OPERATION_CHANGE_TYPE = 103;//操作——减级
    
    //项目类型说明(html)
    public static String TYPEINFO = "<strong>重要用户：</strong><br/>6大行+12家股份制行+人行+2会+3政策行<br/><strong>一类项目</strong><br/>①重要用户总行/总部未开拓的呼叫项目<br/>②重要用户总行/总部开发、测试、运维入围项目<br/>③重要用户未突破总行/总部集中作业录入BPO项目<br/>④云测（测试管理平台）、流程银行、大资管<br/>⑤特别定义项目（运动式）<br/><strong>二类项目</strong><br/>①重要用户的总行/总部项目（一类项目外）<br/>②法人总部入围类项目<br/>③法人总部年化收入大于200万的项目<br/>④全国性金融分支机构的增量项目：解决方案大于100万或人月类、BPO项目年化收入大于200万<br/>⑤存量项目合同或年化收入大于300万。<br/>⑥影像平台、电子档案、授信管理、基地业务、呼叫业务项目<br/><strong>三类项目</strong><br/>①其他";

    /**
     * Returns one of the listed quotes, chosen at random, to show after a check-in record is added
     * successfully.
     */
    public static String getAddCheckSuccessMessage() {
        String[] messages = new String[]{
                "盛年不重来，一日难再晨。及时宜自勉，岁月不待人。\n——陶渊明",
                "少年易学老难成，一寸光阴不可轻。\n——朱熹",
                "敏而好学，不耻下问。\n——孔子",
                "海内存知已，天涯若比邻。\n——王勃",
                "莫愁前路无知已，天下谁人不识君。\n——高适",
                "生贵相知，何用金与钱。\n——李白",
                "海纳百川有容乃大；壁立千仞无欲则刚。\n——林则徐",
                "穷则独善其身，达则兼济天下。\n——孟子",
                "玉不琢、不成器，人不学、不知义。\n——《三字经》",
                "业精于勤，荒于嬉；行成于思，毁于随。\n——韩愈",
                "君子之交淡若水，小人之交甘若醴，君子淡以亲，小人甘以绝。\n——庄子",
                "莫等闲，白了少年头，空悲切。\n——岳飞",
                "桃花潭水深千尺，不及汪伦送我情。\n——李白",
                "纸上得来终觉浅，绝知此事要躬行。\n——陆游",
                "己所不欲，勿施于人。\n——孔子",
                "老吾老以及人之老，幼吾幼以及人之幼。\n——孟子",
                "人无远虑，必有近忧。\n——孔子",
                "与有肝胆人共事，从无字句处读书。\n——周恩来",
                "读书有三到，谓心到，眼到，口到。\n——朱熹",
                "横眉冷对千夫指，俯首甘为孺子牛。\n——鲁迅",
                "时间就像海绵里的水，只要愿挤，总还是有的。\n——鲁迅",
                "哪里有天才，我是把别人喝咖啡的工夫都用在工作上了。\n——鲁迅",
                "我好像是一只牛，吃的是草，挤出的是牛奶。\n——鲁迅",
                "理想的书籍是智慧的钥匙。\n——列夫·托尔斯泰",
                "没有智慧的头脑，就象没有腊烛的灯笼。\n——列夫·托尔斯泰",
                "天才免不了有障碍，因为障碍会创造天才。\n——罗曼·罗兰",
                "成功＝艰苦的劳动＋正确的方法＋少谈空话。\n——爱因斯坦",
                "最聪明的人是最不愿浪费时间的人。\n——但丁",
                "合理安排时间，就等于节约时间。\n——培根",
                "我的最高原则是：不论对任何困难都绝不屈服。\n——居里夫人",
                "求学如植树，春天开花，秋天结果。\n——爱因斯坦"};
        Random mRandom = new Random();
        String message;
        try {
            // nextInt(length) returns a value from 0 to length-1, so the index is always in range;
            // the catch just falls back to the first quote.
            message = messages[mRandom.nextInt(messages.length)];
        } catch (Exception e) {
            e.printStackTrace();
            message = "盛年不重来，一日难再晨。及时宜自勉，岁月不待人。\n——陶渊明";
        }
        return message;
    }

    //我的待办请求类型
    public static String TITLE_FLOW_TODO = "待办事宜";
    public static String TITLE_FLOW_DO = "已办事宜";
    public static String TITLE_FLOW_DONE = "办结事宜";
    public static String TITLE_FLOW_MINE = "我的请求";

    public static int PAGE_SIZE = 20;//分页大小

    /**
     * Reads the bundled menus.json and turns it into menu items; only entries whose code is above
     * 1000 survive parsing.
     */
    public static List<MainPageMenu> getAllMenus(Context context){
        //读取配置文件
        String jsonString = FileUtil.getJson(context,"menus.json");
        return getMenusFromJson(context,jsonString);
    }

    /**
     * Builds the user's ordered menu list: config menus the user may access, in the last saved
     * order, with new permitted menus added at the end. The result is written back under key 4
     * before it is returned.
     */
    public static List<MainPageMenu> getMyMenus(Context context, String allIds){
        //读取本地存储的我的模块
        String JsonMine = NKApplication.getInstance().spHomeAllMenuOption.getString(Constants.getModelsGroup(4), "");
        List<MainPageMenu> myMenusAndOrder = getMenusFromJson(context, JsonMine);
        //读取配置文件
        List<MainPageMenu> allMenus = getAllMenus(context);

        //求交集
        List<MainPageMenu> InteractionMenus = new ArrayList<>();//交集
        // Permission is a substring test on the id text, so id 1002 is kept when allIds is
        // "1001,1002".
        for (int i = 0; i < allMenus.size(); i++) {
            if (allIds.contains(allMenus.get(i).getId() + ""))
                InteractionMenus.add(allMenus.get(i));
        }
        List<MainPageMenu> myMenusOrder;//我的（有顺序）

        // 如果没有上次存储的（第一次），默认为拥有权限的所有模块；
        // 如果有上次存储的，则以上次存储的为准，且在权限范围之内
        if(myMenusAndOrder == null || myMenusAndOrder.isEmpty()){
            myMenusOrder = new ArrayList<>(InteractionMenus);
        }else {
            // Walks the stored order and drops items no longer permitted; contains and indexOf use
            // MainPageMenu.equals.
            for (int i = 0; i < myMenusAndOrder.size(); i++) {
                //如果有模块权限之外的内容（即交集中没有该模块，则把该模块去掉）
                if(!InteractionMenus.contains(myMenusAndOrder.get(i))){
                    myMenusAndOrder.remove(i);
                    // Moves the index back after a removal so the element that slid into slot i is
                    // checked too.
                    i--;
                }else{//若有权限内的，且模块名已更改，则进行刷新
                    // Swaps in the config item when its name differs, so renames in menus.json
                    // reach the saved list while its position stays the same.
                    if(!InteractionMenus.get(InteractionMenus.indexOf(myMenusAndOrder.get(i))).
                            getMenuName().equals(myMenusAndOrder.get(i).getMenuName())){
                        myMenusAndOrder.set(i,InteractionMenus.get(InteractionMenus.indexOf(myMenusAndOrder.get(i))));
                    }
                }
            }
            //把之后新增的模块加到上次排序之后
            for (int i = 0; i < InteractionMenus.size(); i++) {
                // Appends permitted menus not yet in the saved order, in config order, after the
                // existing entries.
                if(!myMenusAndOrder.contains(InteractionMenus.get(i))){
                    myMenusAndOrder.add(InteractionMenus.get(i));
                }
            }

            myMenusOrder = new ArrayList<>(myMenusAndOrder);
        }

        // Saves at once, so the next call treats this reconciled list as the stored order.
        SharedPreferences.Editor editPreferences = NKApplication.getInstance().spHomeAllMenuOption.edit();
        String myMenusJson = getJsonFromMenuList(myMenusOrder);
        Constants.saveData2Preference(editPreferences, Constants.getModelsGroup(4), myMenusJson);

        return myMenusOrder;
    }

    /**
     * Builds the flat list the "more" page shows: quick header, quick items, common header, common
     * items, all header, remaining items. saveMoreMenu depends on this exact layout.
     */
    public static List<MainPageMenu> getMoreMenuMenus(Context context, String allIds){
        List<MainPageMenu> moreList = new ArrayList();
        List<MainPageMenu> mMenusOrder = getMyMenus(context,allIds);//我的

        //1、快显示模块
        MainPageMenu quickShortcutMenuType = getQuickMenuType(context);
        moreList.add(quickShortcutMenuType);
        List<MainPageMenu> mMenus = getQuickMenus(context, mMenusOrder);
        moreList.addAll(mMenus);
        //2、常用显示模块
        MainPageMenu commonMenuType = getCommonMenuType(context);
        moreList.add(commonMenuType);
        List<MainPageMenu> cMenus = getCommonMenus(context, mMenusOrder,mMenus);
        moreList.addAll(cMenus);
        //3、全部显示模块
        MainPageMenu elseMenuType = getElseMenuType(context);
        moreList.add(elseMenuType);
        // Runs last because getElseMenus removes items from mMenusOrder in place; the quick and
        // common lists are already separate copies by then.
        List<MainPageMenu> eMenus = getElseMenus(context, mMenusOrder,mMenus, cMenus);
        moreList.addAll(eMenus);

        return moreList;
    }

    /**
     * Splits an edited "more" list back into its three sections by finding the header items, then
     * saves each section and their concatenation as the new full order. Index 0 must be the quick
     * header, and the common and all headers must be findable through indexOf.
     */
    public static void saveMoreMenu(Context context,List<MainPageMenu> moreList){
        //拆分还原为三个list
        MainPageMenu cMenuType = getCommonMenuType(context);
        int commonIndex = moreList.indexOf(cMenuType);
        // subList returns views of moreList; each one is turned into JSON right away, before
        // moreList could change.
        List<MainPageMenu> mMenus = moreList.subList(1, commonIndex);
        MainPageMenu eMenuType = getElseMenuType(context);
        int elseIndex = moreList.indexOf(eMenuType);
        List<MainPageMenu> cMenus = moreList.subList(commonIndex + 1, elseIndex);
        List<MainPageMenu> eMenus = moreList.subList(elseIndex + 1, moreList.size());

        // One editor is shared by the four saves below, and each save commits on its own.
        SharedPreferences.Editor editPreferences = NKApplication.getInstance().spHomeAllMenuOption.edit();

        //保存快捷显示
        String quickMenusJson = getJsonFromMenuList(mMenus);
        Constants.saveData2Preference(editPreferences, Constants.getModelsGroup(1), quickMenusJson);
        //保存常用显示
        String commonMenusJson = getJsonFromMenuList(cMenus);
        Constants.saveData2Preference(editPreferences, Constants.getModelsGroup(2), commonMenusJson);
        //保存所有显示
        String allMenusJson = getJsonFromMenuList(eMenus);
        Constants.saveData2Preference(editPreferences, Constants.getModelsGroup(3), allMenusJson);

        //同时保存我的顺序显示
        List<MainPageMenu> myMenusOrder = new ArrayList<>();
        // The full order is quick + common + remaining. Because of this, getQuickMenus and
        // getCommonMenus can later rebuild each section as a slice of it.
        myMenusOrder.addAll(mMenus);
        myMenusOrder.addAll(cMenus);
        myMenusOrder.addAll(eMenus);
        String myMenusJson = getJsonFromMenuList(myMenusOrder);
        Constants.saveData2Preference(editPreferences, Constants.getModelsGroup(4), myMenusJson);
    }

    /**
     * Stores one JSON string under key and commits it synchronously.
     */
    public static void saveData2Preference(SharedPreferences.Editor editPreferences, String key, String json) {
        editPreferences.putString(key, json);
        editPreferences.commit();
    }

    //快显示模块:优先存储，无则从我的中取前4个
    public static List<MainPageMenu> getQuickMenus(Context context, List<MainPageMenu> mMenusOrder){
        // Key 1 holds the saved quick section; only its size is used below, and the items
        // themselves come from mMenusOrder.
        String jsonQuickMenus = NKApplication.getInstance().spHomeAllMenuOption.
                getString(Constants.getModelsGroup(1), "");
        List<MainPageMenu> mMenus = getMenusFromJson(context, jsonQuickMenus);
        List<MainPageMenu> list;

        // With nothing saved, takes the first min(size, 4) of the user's order and saves them.
        // With a saved list, takes the first min(saved size, order size) items: if 3 were saved
        // and the order has 10, items 0 to 2 are returned.
        if(mMenus == null || mMenus.size() ==0){
            //如果没有本地存储，快显示模块默认从我的模块取前4个，若我的模块不足4个，则有多少显示几个
            list = new ArrayList<>(mMenusOrder.
                    subList(0, mMenusOrder.size() <= 4 ? mMenusOrder.size() : 4));
            SharedPreferences.Editor editPreferences = NKApplication.getInstance().spHomeAllMenuOption.edit();
            String mMenusJson = getJsonFromMenuList(list);
            saveData2Preference(editPreferences, Constants.getModelsGroup(1), mMenusJson);
        }else{
            //如果有本地存储的快显示，则取我的中的(0-存储size)之间，不超过我的总数
            list = new ArrayList<>(mMenusOrder.subList(0,
                    mMenusOrder.size() > mMenus.size() ? mMenus.size() : mMenusOrder.size()));
        }
        return list;
    }

    //常用显示模块,优先存储，无则从我的中取5->11（或到最后一个）
    public static List<MainPageMenu> getCommonMenus(Context context, List<MainPageMenu> mMenusOrder, List<MainPageMenu> mMenus){
        // With a saved common list, returns the slice from the quick count to min(quick + saved
        // count, order size). For example, with an order of 12, 3 quick and 5 saved, items 3 to 7
        // are returned.
        List<MainPageMenu> cMenus;
        String jsonCommonMenus = NKApplication.getInstance().spHomeAllMenuOption.
                getString(Constants.getModelsGroup(2), "");

        List<MainPageMenu> cMenusTemp = getMenusFromJson(context, jsonCommonMenus);

        // An empty list counts as "nothing saved", so the default below runs again on the next
        // call.
        if(cMenusTemp == null || cMenusTemp.size() ==0){
            //如果没有本地存储，常用显示模块默认从我的模块取5->11个（若个数少于11，则取到最后一个）
            if(mMenusOrder.size() > 4){
                // The default starts at fixed index 4, whatever the quick size, and ends at
                // min(size, 11), so at most 7 items. With 9 menus, items 4 to 8 are taken and
                // saved.
                cMenus = new ArrayList<>(mMenusOrder.subList(4, mMenusOrder.size() <= 11 ? mMenusOrder.size() : 11));
                //最多存储7个
                SharedPreferences.Editor editPreferences = NKApplication.getInstance().
                        spHomeAllMenuOption.edit();
                String mMenusJson = getJsonFromMenuList(cMenus);
                Constants.saveData2Preference(editPreferences, Constants.getModelsGroup(2), mMenusJson);
            }else {
                //mMenus没有常用模块
                cMenus = new ArrayList<>();
            }
        }else{
            //常用从我的模块中截取 快显示个数 到（快显示个数+cMenusTemp个数，不超过总数）之间的模块
            cMenus = new ArrayList<>(mMenusOrder.subList(mMenus.size(),
                    mMenusOrder.size() > (cMenusTemp.size() + mMenus.size()) ?
                            (cMenusTemp.size() + mMenus.size()) : mMenusOrder.size()));
        }

        return cMenus;
    }

    //全部显示模块（我的模块-mMenus-cMenus）
    public static List<MainPageMenu> getElseMenus(Context context
            , List<MainPageMenu> mMenusOrder, List<MainPageMenu> mMenus, List<MainPageMenu> cMenus){
        // Changes the caller's list in place and returns that same list; removeAll uses
        // MainPageMenu.equals.
        mMenusOrder.removeAll(mMenus);
        mMenusOrder.removeAll(cMenus);
        return mMenusOrder;
    }

    /**
     * Builds a per-user preference key from the group number and the user name in RP.user_info;
     * type 4 with user "abc" gives "group4_modelsabc".
     */
    private static String getModelsGroup(int type){
        return "group" + type + "_models" + RP.user_info.user_name;
    }

    /**
     * Header item for the quick section, with title and description taken from string resources.
     */
    public static MainPageMenu getQuickMenuType(Context context) {
        return getMenuType(context.getResources().getString(R.string.menu_more_shortcut_title),
                context.getResources().getString(R.string.menu_more_shortcut_description));
    }

    public static MainPageMenu getCommonMenuType(Context context) {
        return getMenuType(context.getResources().getString(R.string.menu_more_common_title),
                context.getResources().getString(R.string.menu_more_common_description));
    }

    public static MainPageMenu getElseMenuType(Context context) {
        return getMenuType(context.getResources().getString(R.string.menu_more_all_title),
                context.getResources().getString(R.string.menu_more_all_description));
    }

    /**
     * Header items are marked with setIsType(true) and get no id, which lets them be told apart
     * from real menus in the mixed list.
     */
    private static MainPageMenu getMenuType(String name, String des){
        MainPageMenu menuType = new MainPageMenu();
        menuType.setMenuName(name);
        menuType.setMenuDes(des);
        menuType.setIsType(true);
        return menuType;
    }

    /**
     * Parses a JSON array of {code, meta:{title, icon}}. A null input gives null. Text that fails
     * to parse, or an element missing a field, stops the loop; the exception is caught and the
     * items parsed so far are returned.
     */
    public static List<MainPageMenu> getMenusFromJson(Context context, String jsonString){
        if(jsonString == null){
            return null;
        }else{
            List<MainPageMenu> list = new ArrayList<>();
            try {
                JSONArray datas = new JSONArray(jsonString);
                for (int i = 0; i < datas.length(); i ++){
                    JSONObject json = datas.getJSONObject(i);
                    int id = json.getInt("code");
                    // Codes of 1000 or less are skipped and never reach any menu list.
                    if(id>1000){
                        JSONObject meta = json.getJSONObject("meta");
                        MainPageMenu menu = new MainPageMenu();

                        menu.setId(id);
                        menu.setMenuName(meta.getString("title"));
                        String imageName = meta.getString("icon");
                        menu.setIconName(imageName);
                        // The drawable id is resolved from the icon name on every parse, because
                        // getJsonFromMenuList stores only the name.
                        int iconID = CommonUtil.getDrawableId(context, imageName);
                        menu.setIcon(iconID);
                        list.add(menu);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return list;
        }
    }

    /**
     * Writes the inverse shape of getMenusFromJson, so saved lists can be read back. An item that
     * throws while being written is left out, and the rest are still written.
     */
    public static String getJsonFromMenuList(List<MainPageMenu> menuList){
        JSONArray array = new JSONArray();
        for (int i = 0; i < menuList.size(); i++) {
            MainPageMenu menu = menuList.get(i);
            try {
                JSONObject mJsonOneObj = new JSONObject();
                mJsonOneObj.put("code", menu.getId());

                JSONObject mJsonMeta = new JSONObject();
                mJsonMeta.put("title", menu.getMenuName());
                mJsonMeta.put("icon", menu.getIconName());

                mJsonOneObj.put("meta", mJsonMeta);
                array.put(mJsonOneObj);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return array.toString();
    }

    /**
     * 提醒 date本地时间日期
     *
     */
    public static void notification(Context context, Date date) {
        // JobScheduler needs API 21; on older devices no reminder is scheduled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            ComponentName componentName = new ComponentName(context, MyJobService.class);
            JobInfo.Builder mJobBuilder = new JobInfo.Builder(1, componentName);
            // The delay is the target time minus now, measured when the job is built; a date
            // already in the past gives a zero or negative delay.
            mJobBuilder.setMinimumLatency(calendar.getTimeInMillis() - System.currentTimeMillis());

            JobScheduler tm = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);// 获取服务
            // Always uses job id 1, so cancelling first means only one pending reminder exists and
            // each call replaces the previous one.
            tm.cancel(1);//删除原有闹钟
            tm.schedule(mJobBuilder.build());
        }
    }

    /**
     * Layout
     */
    public static List<Integer> getExpendLayouts() {
        // Two layouts in order: the item layout first, then its child layout.
        List<Integer> layouts = new ArrayList<>();
        layouts.add(R.layout.item_binding_data);
        layouts.add(R.layout.item_binding_data_child);
        return layouts;
    }

    /**
     * Layout
     */
    public static List<Integer> getProjectCheckLayouts() {
        // Two layouts in order: the project-check item layout first, then its child layout.
        List<Integer> layouts = new ArrayList<>();
        layouts.add(R.layout.item_binding_project_check);
        layouts.add(R.layout.item_binding_project_check_child);
        return layouts;
    }

    /**
     * 数据汇总 部门/高管 类型对应值
     */
    public static Map<String, String> getFullRateTypeMap() {
        // Keys are the labels returned by getFullRateTypes, mapped to the codes "1" and "2".
        Map<String, String> map = new HashMap<>();
        map.put("部门", "1");
        map.put("高管", "2");
        return map;
    }

    /*
     * 公摊类型对应值
     */
    public static Map<String, String> getProfitTypeMap() {
        // Keys are the labels returned by getProfitTypes, mapped to the codes "01" and "02".
        Map<String, String> map = new HashMap<>();
        map.put("固定公摊", "01");
        map.put("真实公摊", "02");
        return map;
    }

    public static List<String> getProfitTypes() {
        List<String> profitTypes = new ArrayList<>();
        profitTypes.add("固定公摊");
        profitTypes.add("真实公摊");
        return profitTypes;
    }

    public static List<String> getFullRateTypes() {
        List<String> fullRateTypes = new ArrayList<>();
        fullRateTypes.add("部门");
        fullRateTypes.add("高管");
        return fullRateTypes;
    }

    /**
     * Keys match getFullRateQuarters, in the same four labels.
     */
    public static Map<String, String> getFullRateQuarterMap() {
        Map<String, String> map = new HashMap<>();
        map.put("第一季度", "first");
        map.put("第二季度", "second");
        map.put("第三季度", "third");
        map.put("第四季度", "fourth");
        return map;
    }


    public static List<String> getFullRateQuarters() {
        List<String> fullRateQuarters = new ArrayList<>();
        fullRateQuarters.add("第一季度");
        fullRateQuarters.add("第二季度");
        fullRateQuarters.add("第三季度");
        fullRateQuarters.add("第四季度");
        return fullRateQuarters;
    }

    /**
     * 考勤添加登记-备注
     */
    public static List<String> getExceRemarks() {
        List<String> types = new ArrayList<>();
        types.add("审批正常");
        types.add("远程办公");
        types.add("驻地隔离");
        return types;
    }

    /*
     * 年份列表(1970-2099)
     */
    public static List<String> getYearTypes() {
        List<String> types = new ArrayList<>();
        // Yields 130 strings, "1970" through "2099"; the upper bound is exclusive.
        for (int mYear = 1970; mYear < 2100; mYear++) {
            types.add(mYear + "");
        }
        return types;
    }

    /*
     * 数据汇总日期类型
     */
    public static List<String> getDateTypes() {
        List<String> types = new ArrayList<>();
        types.add("当年");
        types.add("当季");
        types.add("当月");
        return types;
    }

    /**
     * 数据汇总页项目类型
     */
    public static List<String> getTypes() {
        List<String> types = new ArrayList<>();
        types.add("BPO");
        types.add("IT");
        return types;
    }

    /*
     * 待办重要程度
     */
    public static Map<String, String> getTodoImportMap() {
        // Maps priority codes to display labels.
        Map<String, String> map = new HashMap<>();
        map.put("normal", "正常");
        map.put("important", "重要");
        map.put("urgent", "紧急");
        map.put("importantAndUrgent", "重要且紧急");
        return map;
    }

    /**
     * 日终考勤状态
     */
    public static Map<String, String> getDayEndStatusMap() {
        // Maps end-of-day attendance status codes to display labels.
        Map<String, String> map = new HashMap<>();
        map.put("absence", "旷工一天");
        map.put("halfdayAbsence", "旷工半天");
        map.put("businessLeave", "事假");
        map.put("sickLeave", "病假");
        map.put("pregnantLeave", "产假");
        map.put("funeralLeave", "丧假");
        map.put("marriageLeave", "婚假");
        map.put("breedLeave", "哺乳假");
        map.put("babyLeave", "育儿假");
        map.put("exchangeLeave", "调休");
        map.put("annualLeave", "年假");
        map.put("businessTrip", "出差");
        map.put("outwork", "外出");
        map.put("exception", "异常");
        map.put("early", "早退");
        map.put("late", "迟到");
        map.put("lateEarly", "迟到早退");
        map.put("holiday", "休息");
        return map;
    }


    /**
     * 员工类型
     */
    public static Map<String, String> getStaffTypeMap() {
        Map<String, String> map = new HashMap<>();
        map.put("NORMALSTAFF", "普通");
        map.put("CORESTAFF", "核心");
        map.put("MID_LEADER", "中层");
        map.put("LEADER", "高层");
        return map;
    }

    /**
     * 阳历/阴历
     */
    public static Map<String, String> getCaleTypeMap() {
        Map<String, String> map = new HashMap<>();
        map.put("sun", "阳历");
        map.put("moon", "阴历");
        return map;
    }

    /**
     * 填写备注
     */
    public static Map<String, String> getExceRemarkMap() {
        // Label-to-code map for the remarks listed in getExceRemarks; getExceRemarkBackMap holds
        // the same pairs reversed.
        Map<String, String> map = new HashMap<>();
        map.put("审批正常", "remarkNormal");
        map.put("远程办公", "workAtHome");
        map.put("驻地隔离", "isolate");
        return map;
    }

    /**
     * 填写备注
     */
    public static Map<String, String> getExceRemarkBackMap() {
        // Code-to-label inverse of getExceRemarkMap; the two maps must be edited together.
        Map<String, String> map = new HashMap<>();
        map.put("remarkNormal", "审批正常");
        map.put("workAtHome", "远程办公");
        map.put("isolate", "驻地隔离");
        return map;
    }

    /**
     * 审批状态
     */
    public static Map<String, String> getApproveStatusMap() {
        // Maps approval status codes to display labels.
        Map<String, String> map = new HashMap<>();
        map.put("Pass", "通过");
        map.put("Fail", "驳回");
        map.put("UnderReview", "待处理");
        return map;
    }

    /**
     * Returns true for any context and type; neither argument is read. The same holds for the two
     * checks below.
     */
    public static boolean hasITODataSumPermission(Context mContext, String itoType) {
        return true;
    }

    public static boolean hasBPODataSumPermission(Context mContext, String itoType) {
        return true;
    }

    public static boolean hasSaleDataSumPermission(Context mContext, String itoType) {
        return true;
    }
}
