/*
 * Maps Android layout resource ids and root-view tag strings to the binding classes that wrap
 * inflated views, and maps numeric binding-variable ids back to their names. A request arrives
 * with an R.layout id, which INTERNAL_LAYOUT_ID_LOOKUP turns into a private number from 1 to 126.
 * getDataBinder then picks one of three switch helpers from that number, and the helper builds the
 * matching BindingImpl only when the root view's tag equals the string expected for that layout.
 * getLayoutId runs the other way, from tag string to R.layout id, through InnerLayoutIdLookup,
 * while convertBrIdToString reads names from InnerBrLookup. All tables are filled in static
 * initialisers and only read afterwards, and collectDependencies adds the library's base-adapters
 * mapper.
 */
package com.velnotia.dayrecord;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnotia.dayrecord.databinding.ActivityDatabindingCheckingCheckListBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingCheckingFillCheckBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingCheckingMyCheckListBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingCheckingProjectAddUserBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingCheckingProjectCheckListBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingCheckingProjectListBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingCheckingQrcodeBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingContactInfoBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingEmployeeListBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingFlowAgentBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingFlowAgentListBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingFlowListBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingHomeExamBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingHomeFlowTodoListBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingHomeWeekReportBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingHomeWeekReportInfoBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainBadBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainBookDepositBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainBookDepositInfoBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainBookDepositInfoTypeBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainBossDoBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainCoreBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainCoreInfoBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainDataSumBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainDataSumInfoBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainDataSumItoInfoBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainLossBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainLossInfoBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainMeetingBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainMoneyReportBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainNotRenewBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainPeopleBirthdayBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainPeopleLessBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainRenewBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainTenderBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainTenderGetBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainTenderNotGetBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainTenderedBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainTodoBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMainWeekReportBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMessageSalarySheetBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMineAnnuBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingMineChangePasswordBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingNormalCheckBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingProjectApproveListBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingProjectProjectInfoBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingProjectProjectListBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingProjectShiftInfoBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingProjectShiftListBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingQrcodeCaptureBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingTenderAllTenderBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingTenderOperationBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingTenderReasonBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingTenderSellersBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingTenderTenderBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingTenderTenderListBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingTenderTenderinfoBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingTenderTipBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityDatabindingTxWebviewBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityLoginBindingImpl;
import com.velnotia.dayrecord.databinding.ActivityMessageDetailBindingImpl;
import com.velnotia.dayrecord.databinding.DialogDatabindingAddCheckSuccessBindingImpl;
import com.velnotia.dayrecord.databinding.DialogDatabindingAnnoBindingImpl;
import com.velnotia.dayrecord.databinding.DialogDatabindingApproveBindingImpl;
import com.velnotia.dayrecord.databinding.DialogDatabindingCalendarBindingImpl;
import com.velnotia.dayrecord.databinding.DialogDatabindingDepartmentBindingImpl;
import com.velnotia.dayrecord.databinding.DialogDatabindingMessageBindingImpl;
import com.velnotia.dayrecord.databinding.DialogDatabindingMessageButtonBindingImpl;
import com.velnotia.dayrecord.databinding.DialogDatabindingProjectTransferBindingImpl;
import com.velnotia.dayrecord.databinding.DialogDatabindingTenderRemindBindingImpl;
import com.velnotia.dayrecord.databinding.DialogDatabindingWeekReportFileBindingImpl;
import com.velnotia.dayrecord.databinding.DialogDatabindingWeekReportMoreBindingImpl;
import com.velnotia.dayrecord.databinding.FragmentDatabindingCollaborativeMenuBindingImpl;
import com.velnotia.dayrecord.databinding.FragmentDatabindingContactBindingImpl;
import com.velnotia.dayrecord.databinding.FragmentDatabindingHomeBindingImpl;
import com.velnotia.dayrecord.databinding.FragmentDatabindingMessageBindingImpl;
import com.velnotia.dayrecord.databinding.FragmentDatabindingMineBindingImpl;
import com.velnotia.dayrecord.databinding.FragmentDatabindingMoreMenuBindingImpl;
import com.velnotia.dayrecord.databinding.FragmentDatabindingTenderBiddingInfoBindingImpl;
import com.velnotia.dayrecord.databinding.FragmentDatabindingTenderSingleInfoBindingImpl;
import com.velnotia.dayrecord.databinding.FragmentDatabindingTenderTenderInfoBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingCheckCheckBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingCheckLocalCheckBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingCheckMyCheckBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingCheckProjectBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingCockpitBossDoBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingContactBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingDataBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingDataChildBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingFlowAgentBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingFlowBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingHomeExamBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingHomeFlowTodoBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingHomeMenuBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingHomeWeekReportBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingHomeWeekReportFileBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingMenuBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingMenuTypeBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingMessageListBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingProjectApproveBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingProjectCheckBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingProjectCheckChildBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingProjectShiftBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingSpinnerPopupwindowAnnoBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingSpinnerPopupwindowBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingTenderDepartmentBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingTenderOperationContentBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingTenderOperationContentEditBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingTenderOperationContentPunishBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingTenderOperationContentSellerBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingTenderOperationInfoBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingTenderOperationTypeBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingTenderProjectTypeBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingTenderSellerBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingTenderSwapBindingImpl;
import com.velnotia.dayrecord.databinding.ItemBindingTenderTipBindingImpl;
import com.velnotia.dayrecord.databinding.LayoutMoneyBindingImpl;
import com.velnotia.dayrecord.databinding.ViewBindingCheckMyCheckBindingImpl;
import com.velnotia.dayrecord.databinding.ViewBindingPeopleLessTabBindingImpl;
import com.velnotia.dayrecord.databinding.ViewBindingSpinnerPopupwindowBindingImpl;
import com.velnotia.dayrecord.databinding.ViewBindingTabBindingImpl;
import com.velnotia.dayrecord.databinding.ViewBindingTitleBindingImpl;
import com.velnotia.dayrecord.databinding.ViewDatabindingRefreshListBindingImpl;
import com.velnotia.dayrecord.databinding.ViewDatabindingTableBindingImpl;
import com.velnotia.dayrecord.databinding.ViewWeekReportTabBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds three views of the same 126 layouts: the LAYOUT_ constants, the R.layout-keyed table
 * filled in the static block, and the tag-keyed InnerLayoutIdLookup. Adding a layout means a new
 * constant, a lookup entry, a case in the helper whose 50-wide band holds the new number, and a
 * tag entry. Leaving out the lookup entry or the case makes getDataBinder return null for that
 * layout, and leaving out the tag entry makes getLayoutId return 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Private numbers run from 1 to 126 with no gaps, in the order of the layout names. Zero is
     * kept free because SparseIntArray.get answers 0 for an absent key, and getDataBinder reads 0
     * as "not one of ours". Id 1 gives (1 - 1) / 50 = 0, so the first helper serves it.
     */
    private static final int LAYOUT_ACTIVITYDATABINDINGCHECKINGCHECKLIST = 1;

    /**
     * Integer division drops the remainder, so (2 - 1) / 50 = 0 and this id, like every id up to
     * 50, is handled by internalGetViewDataBinding0.
     */
    private static final int LAYOUT_ACTIVITYDATABINDINGCHECKINGFILLCHECK = 2;

    private static final int LAYOUT_ACTIVITYDATABINDINGCHECKINGMYCHECKLIST = 3;

    private static final int LAYOUT_ACTIVITYDATABINDINGCHECKINGPROJECTADDUSER = 4;

    private static final int LAYOUT_ACTIVITYDATABINDINGCHECKINGPROJECTCHECKLIST = 5;

    private static final int LAYOUT_ACTIVITYDATABINDINGCHECKINGPROJECTLIST = 6;

    /**
     * This checking_qrcode layout (7) and the qrcode_capture layout (51) are separate entries with
     * separate tags and classes, and they fall in different helpers: (7 - 1) / 50 = 0 but (51 - 1)
     * / 50 = 1.
     */
    private static final int LAYOUT_ACTIVITYDATABINDINGCHECKINGQRCODE = 7;

    private static final int LAYOUT_ACTIVITYDATABINDINGCONTACTINFO = 8;

    private static final int LAYOUT_ACTIVITYDATABINDINGEMPLOYEELIST = 9;

    /**
     * Ids 10, 11 and 12 belong to layouts whose names share the flow_ prefix. The helper compares
     * whole tag strings with equals, so a view tagged for flow_agent_list (11) but passed with the
     * flow_agent resource id fails instead of binding to the shorter name.
     */
    private static final int LAYOUT_ACTIVITYDATABINDINGFLOWAGENT = 10;

    private static final int LAYOUT_ACTIVITYDATABINDINGFLOWAGENTLIST = 11;

    private static final int LAYOUT_ACTIVITYDATABINDINGFLOWLIST = 12;

    private static final int LAYOUT_ACTIVITYDATABINDINGHOMEEXAM = 13;

    private static final int LAYOUT_ACTIVITYDATABINDINGHOMEFLOWTODOLIST = 14;

    private static final int LAYOUT_ACTIVITYDATABINDINGHOMEWEEKREPORT = 15;

    /**
     * home_week_report (15) and home_week_report_info (16) have separate cases; neither tag is a
     * prefix match for the other, so each root view binds only under its own resource id.
     */
    private static final int LAYOUT_ACTIVITYDATABINDINGHOMEWEEKREPORTINFO = 16;

    /**
     * Layouts 17 to 41 form the main_ group. All of them are below 51, so the band number stays 0
     * across the run, from (17 - 1) / 50 = 0 to (41 - 1) / 50 = 0.
     */
    private static final int LAYOUT_ACTIVITYDATABINDINGMAIN = 17;

    private static final int LAYOUT_ACTIVITYDATABINDINGMAINBAD = 18;

    private static final int LAYOUT_ACTIVITYDATABINDINGMAINBOOKDEPOSIT = 19;

    private static final int LAYOUT_ACTIVITYDATABINDINGMAINBOOKDEPOSITINFO = 20;

    /**
     * Three nested names, book_deposit (19), book_deposit_info (20) and book_deposit_info_type
     * (21), each get their own number, tag and binding class.
     */
    private static final int LAYOUT_ACTIVITYDATABINDINGMAINBOOKDEPOSITINFOTYPE = 21;

    private static final int LAYOUT_ACTIVITYDATABINDINGMAINBOSSDO = 22;

    private static final int LAYOUT_ACTIVITYDATABINDINGMAINCORE = 23;

    private static final int LAYOUT_ACTIVITYDATABINDINGMAINCOREINFO = 24;

    private static final int LAYOUT_ACTIVITYDATABINDINGMAINDATASUM = 25;

    private static final int LAYOUT_ACTIVITYDATABINDINGMAINDATASUMINFO = 26;

    /**
     * Names are used as they stand; the tag the helper expects for this id is
     * layout/activity_databinding_main_data_sum_ito_info_0.
     */
    private static final int LAYOUT_ACTIVITYDATABINDINGMAINDATASUMITOINFO = 27;

    private static final int LAYOUT_ACTIVITYDATABINDINGMAINLOSS = 28;

    private static final int LAYOUT_ACTIVITYDATABINDINGMAINLOSSINFO = 29;

    private static final int LAYOUT_ACTIVITYDATABINDINGMAINMEETING = 30;

    private static final int LAYOUT_ACTIVITYDATABINDINGMAINMONEYREPORT = 31;

    private static final int LAYOUT_ACTIVITYDATABINDINGMAINNOTRENEW = 32;

    private static final int LAYOUT_ACTIVITYDATABINDINGMAINPEOPLEBIRTHDAY = 33;

    private static final int LAYOUT_ACTIVITYDATABINDINGMAINPEOPLELESS = 34;

    private static final int LAYOUT_ACTIVITYDATABINDINGMAINRENEW = 35;

    /**
     * The tender group in main_ spans 36 to 39; the name activity_databinding_main_tendered has
     * its own id 39 and is not treated as a variant of activity_databinding_main_tender (36).
     */
    private static final int LAYOUT_ACTIVITYDATABINDINGMAINTENDER = 36;

    private static final int LAYOUT_ACTIVITYDATABINDINGMAINTENDERGET = 37;

    private static final int LAYOUT_ACTIVITYDATABINDINGMAINTENDERNOTGET = 38;

    private static final int LAYOUT_ACTIVITYDATABINDINGMAINTENDERED = 39;

    private static final int LAYOUT_ACTIVITYDATABINDINGMAINTODO = 40;

    private static final int LAYOUT_ACTIVITYDATABINDINGMAINWEEKREPORT = 41;

    private static final int LAYOUT_ACTIVITYDATABINDINGMESSAGESALARYSHEET = 42;

    private static final int LAYOUT_ACTIVITYDATABINDINGMINEANNU = 43;

    private static final int LAYOUT_ACTIVITYDATABINDINGMINECHANGEPASSWORD = 44;

    private static final int LAYOUT_ACTIVITYDATABINDINGNORMALCHECK = 45;

    private static final int LAYOUT_ACTIVITYDATABINDINGPROJECTAPPROVELIST = 46;

    private static final int LAYOUT_ACTIVITYDATABINDINGPROJECTPROJECTINFO = 47;

    private static final int LAYOUT_ACTIVITYDATABINDINGPROJECTPROJECTLIST = 48;

    private static final int LAYOUT_ACTIVITYDATABINDINGPROJECTSHIFTINFO = 49;

    /**
     * Last id of the first band: (50 - 1) / 50 = 49 / 50 = 0, so it is the final case of
     * internalGetViewDataBinding0. Shifting the numbering so this layout became 51 would send it
     * to the second helper, whose switch has no case for it, and getDataBinder would return null.
     */
    private static final int LAYOUT_ACTIVITYDATABINDINGPROJECTSHIFTLIST = 50;

    /**
     * First id of the second band: (51 - 1) / 50 = 1, so getDataBinder sends it to
     * internalGetViewDataBinding1 even though the activity layouts just before it live in helper
     * 0.
     */
    private static final int LAYOUT_ACTIVITYDATABINDINGQRCODECAPTURE = 51;

    private static final int LAYOUT_ACTIVITYDATABINDINGTENDERALLTENDER = 52;

    private static final int LAYOUT_ACTIVITYDATABINDINGTENDEROPERATION = 53;

    private static final int LAYOUT_ACTIVITYDATABINDINGTENDERREASON = 54;

    private static final int LAYOUT_ACTIVITYDATABINDINGTENDERSELLERS = 55;

    private static final int LAYOUT_ACTIVITYDATABINDINGTENDERTENDER = 56;

    private static final int LAYOUT_ACTIVITYDATABINDINGTENDERTENDERLIST = 57;

    private static final int LAYOUT_ACTIVITYDATABINDINGTENDERTENDERINFO = 58;

    private static final int LAYOUT_ACTIVITYDATABINDINGTENDERTIP = 59;

    /**
     * Still in band 1: (60 - 1) / 50 = 1. Its tag must be
     * layout/activity_databinding_tx_webview_0.
     */
    private static final int LAYOUT_ACTIVITYDATABINDINGTXWEBVIEW = 60;

    /**
     * This layout name has no databinding_ segment, yet it is handled the same way as the rest:
     * tag layout/activity_login_0, internal id 61, band (61 - 1) / 50 = 1.
     */
    private static final int LAYOUT_ACTIVITYLOGIN = 61;

    /**
     * Id 62 is the second of the two activity layouts without the databinding_ segment; its case
     * sits in internalGetViewDataBinding1 next to the login case.
     */
    private static final int LAYOUT_ACTIVITYMESSAGEDETAIL = 62;

    /**
     * Dialog layouts take ids 63 to 73, all inside band 1 since (63 - 1) / 50 = 1 and (73 - 1) /
     * 50 = 1.
     */
    private static final int LAYOUT_DIALOGDATABINDINGADDCHECKSUCCESS = 63;

    private static final int LAYOUT_DIALOGDATABINDINGANNO = 64;

    private static final int LAYOUT_DIALOGDATABINDINGAPPROVE = 65;

    private static final int LAYOUT_DIALOGDATABINDINGCALENDAR = 66;

    private static final int LAYOUT_DIALOGDATABINDINGDEPARTMENT = 67;

    private static final int LAYOUT_DIALOGDATABINDINGMESSAGE = 68;

    /**
     * message (68) and message_button (69) are separate dialog layouts; a view tagged for one and
     * requested with the other's id throws rather than binding.
     */
    private static final int LAYOUT_DIALOGDATABINDINGMESSAGEBUTTON = 69;

    private static final int LAYOUT_DIALOGDATABINDINGPROJECTTRANSFER = 70;

    private static final int LAYOUT_DIALOGDATABINDINGTENDERREMIND = 71;

    private static final int LAYOUT_DIALOGDATABINDINGWEEKREPORTFILE = 72;

    private static final int LAYOUT_DIALOGDATABINDINGWEEKREPORTMORE = 73;

    /**
     * Fragment layouts take ids 74 to 82, still band 1: (74 - 1) / 50 = 1 and (82 - 1) / 50 = 1.
     */
    private static final int LAYOUT_FRAGMENTDATABINDINGCOLLABORATIVEMENU = 74;

    private static final int LAYOUT_FRAGMENTDATABINDINGCONTACT = 75;

    private static final int LAYOUT_FRAGMENTDATABINDINGHOME = 76;

    private static final int LAYOUT_FRAGMENTDATABINDINGMESSAGE = 77;

    private static final int LAYOUT_FRAGMENTDATABINDINGMINE = 78;

    private static final int LAYOUT_FRAGMENTDATABINDINGMOREMENU = 79;

    private static final int LAYOUT_FRAGMENTDATABINDINGTENDERBIDDINGINFO = 80;

    private static final int LAYOUT_FRAGMENTDATABINDINGTENDERSINGLEINFO = 81;

    /**
     * Not the same layout as activity_databinding_tender_tenderinfo (58); this fragment has id 82
     * and its own tag, and the two sit in different helpers.
     */
    private static final int LAYOUT_FRAGMENTDATABINDINGTENDERTENDERINFO = 82;

    /**
     * Item layouts start at 83 and straddle two helpers: 83 to 100 go to
     * internalGetViewDataBinding1 and 101 to 117 go to internalGetViewDataBinding2.
     */
    private static final int LAYOUT_ITEMBINDINGCHECKCHECK = 83;

    private static final int LAYOUT_ITEMBINDINGCHECKLOCALCHECK = 84;

    private static final int LAYOUT_ITEMBINDINGCHECKMYCHECK = 85;

    private static final int LAYOUT_ITEMBINDINGCHECKPROJECT = 86;

    private static final int LAYOUT_ITEMBINDINGCOCKPITBOSSDO = 87;

    private static final int LAYOUT_ITEMBINDINGCONTACT = 88;

    private static final int LAYOUT_ITEMBINDINGDATA = 89;

    private static final int LAYOUT_ITEMBINDINGDATACHILD = 90;

    /**
     * item_binding_flow (91) is numbered before item_binding_flow_agent (92) because the numbering
     * follows the layout names, where the shorter name comes first.
     */
    private static final int LAYOUT_ITEMBINDINGFLOW = 91;

    private static final int LAYOUT_ITEMBINDINGFLOWAGENT = 92;

    private static final int LAYOUT_ITEMBINDINGHOMEEXAM = 93;

    private static final int LAYOUT_ITEMBINDINGHOMEFLOWTODO = 94;

    private static final int LAYOUT_ITEMBINDINGHOMEMENU = 95;

    private static final int LAYOUT_ITEMBINDINGHOMEWEEKREPORT = 96;

    private static final int LAYOUT_ITEMBINDINGHOMEWEEKREPORTFILE = 97;

    private static final int LAYOUT_ITEMBINDINGMENU = 98;

    private static final int LAYOUT_ITEMBINDINGMENUTYPE = 99;

    /**
     * Last id of the second band: (100 - 1) / 50 = 1. The next id, 101, gives 100 / 50 = 2 and
     * moves to the third helper.
     */
    private static final int LAYOUT_ITEMBINDINGMESSAGELIST = 100;

    /**
     * First id served by internalGetViewDataBinding2, since (101 - 1) / 50 = 2.
     */
    private static final int LAYOUT_ITEMBINDINGPROJECTAPPROVE = 101;

    private static final int LAYOUT_ITEMBINDINGPROJECTCHECK = 102;

    private static final int LAYOUT_ITEMBINDINGPROJECTCHECKCHILD = 103;

    private static final int LAYOUT_ITEMBINDINGPROJECTSHIFT = 104;

    private static final int LAYOUT_ITEMBINDINGSPINNERPOPUPWINDOW = 105;

    /**
     * Ids 105 and 106 differ only by the trailing _anno in the layout name; each has its own tag
     * string and binding class, and both fall in band 2.
     */
    private static final int LAYOUT_ITEMBINDINGSPINNERPOPUPWINDOWANNO = 106;

    private static final int LAYOUT_ITEMBINDINGTENDERDEPARTMENT = 107;

    /**
     * Item layouts 108 to 111 share the tender_operation_content prefix; each is a separate case
     * whose tag must match completely.
     */
    private static final int LAYOUT_ITEMBINDINGTENDEROPERATIONCONTENT = 108;

    private static final int LAYOUT_ITEMBINDINGTENDEROPERATIONCONTENTEDIT = 109;

    private static final int LAYOUT_ITEMBINDINGTENDEROPERATIONCONTENTPUNISH = 110;

    private static final int LAYOUT_ITEMBINDINGTENDEROPERATIONCONTENTSELLER = 111;

    private static final int LAYOUT_ITEMBINDINGTENDEROPERATIONINFO = 112;

    private static final int LAYOUT_ITEMBINDINGTENDEROPERATIONTYPE = 113;

    private static final int LAYOUT_ITEMBINDINGTENDERPROJECTTYPE = 114;

    private static final int LAYOUT_ITEMBINDINGTENDERSELLER = 115;

    private static final int LAYOUT_ITEMBINDINGTENDERSWAP = 116;

    private static final int LAYOUT_ITEMBINDINGTENDERTIP = 117;

    /**
     * The only layout whose name starts with layout_, giving the tag layout/layout_money_0; its
     * band is (118 - 1) / 50 = 2.
     */
    private static final int LAYOUT_LAYOUTMONEY = 118;

    /**
     * View layouts fill ids 119 to 126, the tail of band 2.
     */
    private static final int LAYOUT_VIEWBINDINGCHECKMYCHECK = 119;

    private static final int LAYOUT_VIEWBINDINGPEOPLELESSTAB = 120;

    private static final int LAYOUT_VIEWBINDINGSPINNERPOPUPWINDOW = 121;

    private static final int LAYOUT_VIEWBINDINGTAB = 122;

    private static final int LAYOUT_VIEWBINDINGTITLE = 123;

    private static final int LAYOUT_VIEWDATABINDINGREFRESHLIST = 124;

    private static final int LAYOUT_VIEWDATABINDINGTABLE = 125;

    /**
     * Highest id, matching the 126-entry tables below. (126 - 1) / 50 = 2; a 127th layout would
     * still land in helper 2, and only ids of 151 and above would produce methodIndex 3, which
     * getDataBinder has no case for and answers with null.
     */
    private static final int LAYOUT_VIEWWEEKREPORTTAB = 126;

    /**
     * Translates R.layout resource ids into this class's numbers 1 to 126. The constructor
     * argument is an initial capacity, not a limit. Because get returns 0 for an absent key, 0
     * doubles as the not-found answer, which is why no LAYOUT_ constant uses it.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(126);

    static {
        // Runs once when the class initialises, before any method of the class can read the table.
        // SparseIntArray keeps its keys sorted and looks them up by binary search, so each
        // getDataBinder call does a logarithmic search over these 126 keys.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_checking_check_list, LAYOUT_ACTIVITYDATABINDINGCHECKINGCHECKLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_checking_fill_check, LAYOUT_ACTIVITYDATABINDINGCHECKINGFILLCHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_checking_my_check_list, LAYOUT_ACTIVITYDATABINDINGCHECKINGMYCHECKLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_checking_project_add_user, LAYOUT_ACTIVITYDATABINDINGCHECKINGPROJECTADDUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_checking_project_check_list, LAYOUT_ACTIVITYDATABINDINGCHECKINGPROJECTCHECKLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_checking_project_list, LAYOUT_ACTIVITYDATABINDINGCHECKINGPROJECTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_checking_qrcode, LAYOUT_ACTIVITYDATABINDINGCHECKINGQRCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_contact_info, LAYOUT_ACTIVITYDATABINDINGCONTACTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_employee_list, LAYOUT_ACTIVITYDATABINDINGEMPLOYEELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_flow_agent, LAYOUT_ACTIVITYDATABINDINGFLOWAGENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_flow_agent_list, LAYOUT_ACTIVITYDATABINDINGFLOWAGENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_flow_list, LAYOUT_ACTIVITYDATABINDINGFLOWLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_home_exam, LAYOUT_ACTIVITYDATABINDINGHOMEEXAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_home_flow_todo_list, LAYOUT_ACTIVITYDATABINDINGHOMEFLOWTODOLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_home_week_report, LAYOUT_ACTIVITYDATABINDINGHOMEWEEKREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_home_week_report_info, LAYOUT_ACTIVITYDATABINDINGHOMEWEEKREPORTINFO);
        // A request for R.layout.activity_databinding_main resolves here to 17, which (17 - 1) /
        // 50 = 0 routes to the first helper.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main, LAYOUT_ACTIVITYDATABINDINGMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_bad, LAYOUT_ACTIVITYDATABINDINGMAINBAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_book_deposit, LAYOUT_ACTIVITYDATABINDINGMAINBOOKDEPOSIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_book_deposit_info, LAYOUT_ACTIVITYDATABINDINGMAINBOOKDEPOSITINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_book_deposit_info_type, LAYOUT_ACTIVITYDATABINDINGMAINBOOKDEPOSITINFOTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_boss_do, LAYOUT_ACTIVITYDATABINDINGMAINBOSSDO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_core, LAYOUT_ACTIVITYDATABINDINGMAINCORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_core_info, LAYOUT_ACTIVITYDATABINDINGMAINCOREINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_data_sum, LAYOUT_ACTIVITYDATABINDINGMAINDATASUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_data_sum_info, LAYOUT_ACTIVITYDATABINDINGMAINDATASUMINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_data_sum_ito_info, LAYOUT_ACTIVITYDATABINDINGMAINDATASUMITOINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_loss, LAYOUT_ACTIVITYDATABINDINGMAINLOSS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_loss_info, LAYOUT_ACTIVITYDATABINDINGMAINLOSSINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_meeting, LAYOUT_ACTIVITYDATABINDINGMAINMEETING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_money_report, LAYOUT_ACTIVITYDATABINDINGMAINMONEYREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_not_renew, LAYOUT_ACTIVITYDATABINDINGMAINNOTRENEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_people_birthday, LAYOUT_ACTIVITYDATABINDINGMAINPEOPLEBIRTHDAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_people_less, LAYOUT_ACTIVITYDATABINDINGMAINPEOPLELESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_renew, LAYOUT_ACTIVITYDATABINDINGMAINRENEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_tender, LAYOUT_ACTIVITYDATABINDINGMAINTENDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_tender_get, LAYOUT_ACTIVITYDATABINDINGMAINTENDERGET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_tender_not_get, LAYOUT_ACTIVITYDATABINDINGMAINTENDERNOTGET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_tendered, LAYOUT_ACTIVITYDATABINDINGMAINTENDERED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_todo, LAYOUT_ACTIVITYDATABINDINGMAINTODO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_main_week_report, LAYOUT_ACTIVITYDATABINDINGMAINWEEKREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_message_salary_sheet, LAYOUT_ACTIVITYDATABINDINGMESSAGESALARYSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_mine_annu, LAYOUT_ACTIVITYDATABINDINGMINEANNU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_mine_change_password, LAYOUT_ACTIVITYDATABINDINGMINECHANGEPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_normal_check, LAYOUT_ACTIVITYDATABINDINGNORMALCHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_project_approve_list, LAYOUT_ACTIVITYDATABINDINGPROJECTAPPROVELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_project_project_info, LAYOUT_ACTIVITYDATABINDINGPROJECTPROJECTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_project_project_list, LAYOUT_ACTIVITYDATABINDINGPROJECTPROJECTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_project_shift_info, LAYOUT_ACTIVITYDATABINDINGPROJECTSHIFTINFO);
        // Last entry of band 0: R.layout.activity_databinding_project_shift_list maps to 50, the
        // final case in internalGetViewDataBinding0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_project_shift_list, LAYOUT_ACTIVITYDATABINDINGPROJECTSHIFTLIST);
        // R.layout.activity_databinding_qrcode_capture resolves to 51, which (51 - 1) / 50 = 1
        // routes to the second helper.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_qrcode_capture, LAYOUT_ACTIVITYDATABINDINGQRCODECAPTURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_tender_all_tender, LAYOUT_ACTIVITYDATABINDINGTENDERALLTENDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_tender_operation, LAYOUT_ACTIVITYDATABINDINGTENDEROPERATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_tender_reason, LAYOUT_ACTIVITYDATABINDINGTENDERREASON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_tender_sellers, LAYOUT_ACTIVITYDATABINDINGTENDERSELLERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_tender_tender, LAYOUT_ACTIVITYDATABINDINGTENDERTENDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_tender_tender_list, LAYOUT_ACTIVITYDATABINDINGTENDERTENDERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_tender_tenderinfo, LAYOUT_ACTIVITYDATABINDINGTENDERTENDERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_tender_tip, LAYOUT_ACTIVITYDATABINDINGTENDERTIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_databinding_tx_webview, LAYOUT_ACTIVITYDATABINDINGTXWEBVIEW);
        // getDataBinder for R.layout.activity_login reads 61 from this entry; a root view tagged
        // layout/activity_login_0 then becomes an ActivityLoginBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_detail, LAYOUT_ACTIVITYMESSAGEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_databinding_add_check_success, LAYOUT_DIALOGDATABINDINGADDCHECKSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_databinding_anno, LAYOUT_DIALOGDATABINDINGANNO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_databinding_approve, LAYOUT_DIALOGDATABINDINGAPPROVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_databinding_calendar, LAYOUT_DIALOGDATABINDINGCALENDAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_databinding_department, LAYOUT_DIALOGDATABINDINGDEPARTMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_databinding_message, LAYOUT_DIALOGDATABINDINGMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_databinding_message_button, LAYOUT_DIALOGDATABINDINGMESSAGEBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_databinding_project_transfer, LAYOUT_DIALOGDATABINDINGPROJECTTRANSFER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_databinding_tender_remind, LAYOUT_DIALOGDATABINDINGTENDERREMIND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_databinding_week_report_file, LAYOUT_DIALOGDATABINDINGWEEKREPORTFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_databinding_week_report_more, LAYOUT_DIALOGDATABINDINGWEEKREPORTMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_databinding_collaborative_menu, LAYOUT_FRAGMENTDATABINDINGCOLLABORATIVEMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_databinding_contact, LAYOUT_FRAGMENTDATABINDINGCONTACT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_databinding_home, LAYOUT_FRAGMENTDATABINDINGHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_databinding_message, LAYOUT_FRAGMENTDATABINDINGMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_databinding_mine, LAYOUT_FRAGMENTDATABINDINGMINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_databinding_more_menu, LAYOUT_FRAGMENTDATABINDINGMOREMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_databinding_tender_bidding_info, LAYOUT_FRAGMENTDATABINDINGTENDERBIDDINGINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_databinding_tender_single_info, LAYOUT_FRAGMENTDATABINDINGTENDERSINGLEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_databinding_tender_tender_info, LAYOUT_FRAGMENTDATABINDINGTENDERTENDERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_check_check, LAYOUT_ITEMBINDINGCHECKCHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_check_local_check, LAYOUT_ITEMBINDINGCHECKLOCALCHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_check_my_check, LAYOUT_ITEMBINDINGCHECKMYCHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_check_project, LAYOUT_ITEMBINDINGCHECKPROJECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_cockpit_boss_do, LAYOUT_ITEMBINDINGCOCKPITBOSSDO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_contact, LAYOUT_ITEMBINDINGCONTACT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_data, LAYOUT_ITEMBINDINGDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_data_child, LAYOUT_ITEMBINDINGDATACHILD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_flow, LAYOUT_ITEMBINDINGFLOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_flow_agent, LAYOUT_ITEMBINDINGFLOWAGENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_home_exam, LAYOUT_ITEMBINDINGHOMEEXAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_home_flow_todo, LAYOUT_ITEMBINDINGHOMEFLOWTODO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_home_menu, LAYOUT_ITEMBINDINGHOMEMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_home_week_report, LAYOUT_ITEMBINDINGHOMEWEEKREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_home_week_report_file, LAYOUT_ITEMBINDINGHOMEWEEKREPORTFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_menu, LAYOUT_ITEMBINDINGMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_menu_type, LAYOUT_ITEMBINDINGMENUTYPE);
        // Last entry of band 1: id 100 gives (100 - 1) / 50 = 1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_message_list, LAYOUT_ITEMBINDINGMESSAGELIST);
        // First entry of band 2: id 101 gives (101 - 1) / 50 = 2.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_project_approve, LAYOUT_ITEMBINDINGPROJECTAPPROVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_project_check, LAYOUT_ITEMBINDINGPROJECTCHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_project_check_child, LAYOUT_ITEMBINDINGPROJECTCHECKCHILD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_project_shift, LAYOUT_ITEMBINDINGPROJECTSHIFT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_spinner_popupwindow, LAYOUT_ITEMBINDINGSPINNERPOPUPWINDOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_spinner_popupwindow_anno, LAYOUT_ITEMBINDINGSPINNERPOPUPWINDOWANNO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_tender_department, LAYOUT_ITEMBINDINGTENDERDEPARTMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_tender_operation_content, LAYOUT_ITEMBINDINGTENDEROPERATIONCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_tender_operation_content_edit, LAYOUT_ITEMBINDINGTENDEROPERATIONCONTENTEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_tender_operation_content_punish, LAYOUT_ITEMBINDINGTENDEROPERATIONCONTENTPUNISH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_tender_operation_content_seller, LAYOUT_ITEMBINDINGTENDEROPERATIONCONTENTSELLER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_tender_operation_info, LAYOUT_ITEMBINDINGTENDEROPERATIONINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_tender_operation_type, LAYOUT_ITEMBINDINGTENDEROPERATIONTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_tender_project_type, LAYOUT_ITEMBINDINGTENDERPROJECTTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_tender_seller, LAYOUT_ITEMBINDINGTENDERSELLER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_tender_swap, LAYOUT_ITEMBINDINGTENDERSWAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding_tender_tip, LAYOUT_ITEMBINDINGTENDERTIP);
        // R.layout.layout_money resolves to 118, served by the third helper.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_money, LAYOUT_LAYOUTMONEY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_binding_check_my_check, LAYOUT_VIEWBINDINGCHECKMYCHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_binding_people_less_tab, LAYOUT_VIEWBINDINGPEOPLELESSTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_binding_spinner_popupwindow, LAYOUT_VIEWBINDINGSPINNERPOPUPWINDOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_binding_tab, LAYOUT_VIEWBINDINGTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_binding_title, LAYOUT_VIEWBINDINGTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_databinding_refresh_list, LAYOUT_VIEWDATABINDINGREFRESHLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_databinding_table, LAYOUT_VIEWDATABINDINGTABLE);
        // Last of the 126 entries; R.layout.view_week_report_tab maps to 126 and therefore to
        // internalGetViewDataBinding2.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_week_report_tab, LAYOUT_VIEWWEEKREPORTTAB);
    }

    /**
     * Builds the binding for internal ids 1 to 50. Each case compares the root view's tag with the
     * string expected for that layout and constructs its BindingImpl from the caller's component
     * and view. A tag that is a different string, or not a String at all, makes equals false and
     * the case throws IllegalArgumentException naming the layout and quoting the received tag. An
     * id outside 1 to 50 matches no case and reaches return null, but getDataBinder only calls
     * this helper when (id - 1) / 50 is 0.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            // Case labels use the LAYOUT_ constants, so the numbers tested here are the same ones
            // stored in INTERNAL_LAYOUT_ID_LOOKUP; renumbering a constant keeps its case in step,
            // but it does not move the case to another helper.
            case  LAYOUT_ACTIVITYDATABINDINGCHECKINGCHECKLIST:
                // equals is called on the literal, not on the tag, so a tag of any type is tested
                // without a cast; an Integer tag, for example, simply compares unequal and leads
                // to the throw. The caller has already rejected a null tag.
                if ("layout/activity_databinding_checking_check_list_0".equals(tag)) {
                    // The component passed to getDataBinder goes to the constructor unchanged.
                    // Nothing is cached here, so each call builds a new binding object.
                    return new ActivityDatabindingCheckingCheckListBindingImpl(component, view);
                }
                // Reached only on a tag mismatch. There is no fall-through into the next case, so
                // a wrong tag for id 1 can never be bound as id 2's layout. The message shows the
                // tag's string form, for example "Received: layout/item_binding_data_0" when an
                // item view arrives with this activity's resource id.
                throw new IllegalArgumentException("The tag for activity_databinding_checking_check_list is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGCHECKINGFILLCHECK:
                if ("layout/activity_databinding_checking_fill_check_0".equals(tag)) {
                    return new ActivityDatabindingCheckingFillCheckBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_checking_fill_check is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGCHECKINGMYCHECKLIST:
                if ("layout/activity_databinding_checking_my_check_list_0".equals(tag)) {
                    return new ActivityDatabindingCheckingMyCheckListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_checking_my_check_list is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGCHECKINGPROJECTADDUSER:
                if ("layout/activity_databinding_checking_project_add_user_0".equals(tag)) {
                    return new ActivityDatabindingCheckingProjectAddUserBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_checking_project_add_user is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGCHECKINGPROJECTCHECKLIST:
                if ("layout/activity_databinding_checking_project_check_list_0".equals(tag)) {
                    return new ActivityDatabindingCheckingProjectCheckListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_checking_project_check_list is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGCHECKINGPROJECTLIST:
                if ("layout/activity_databinding_checking_project_list_0".equals(tag)) {
                    return new ActivityDatabindingCheckingProjectListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_checking_project_list is invalid. Received: " + tag);
            // The tag layout/activity_databinding_checking_qrcode_0 is different from
            // layout/activity_databinding_qrcode_capture_0 checked in the second helper, so
            // neither layout's view can be bound through the other's id.
            case  LAYOUT_ACTIVITYDATABINDINGCHECKINGQRCODE:
                if ("layout/activity_databinding_checking_qrcode_0".equals(tag)) {
                    return new ActivityDatabindingCheckingQrcodeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_checking_qrcode is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGCONTACTINFO:
                if ("layout/activity_databinding_contact_info_0".equals(tag)) {
                    return new ActivityDatabindingContactInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_contact_info is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGEMPLOYEELIST:
                if ("layout/activity_databinding_employee_list_0".equals(tag)) {
                    return new ActivityDatabindingEmployeeListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_employee_list is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGFLOWAGENT:
                if ("layout/activity_databinding_flow_agent_0".equals(tag)) {
                    return new ActivityDatabindingFlowAgentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_flow_agent is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGFLOWAGENTLIST:
                if ("layout/activity_databinding_flow_agent_list_0".equals(tag)) {
                    return new ActivityDatabindingFlowAgentListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_flow_agent_list is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGFLOWLIST:
                if ("layout/activity_databinding_flow_list_0".equals(tag)) {
                    return new ActivityDatabindingFlowListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_flow_list is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGHOMEEXAM:
                if ("layout/activity_databinding_home_exam_0".equals(tag)) {
                    return new ActivityDatabindingHomeExamBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_home_exam is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGHOMEFLOWTODOLIST:
                if ("layout/activity_databinding_home_flow_todo_list_0".equals(tag)) {
                    return new ActivityDatabindingHomeFlowTodoListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_home_flow_todo_list is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGHOMEWEEKREPORT:
                if ("layout/activity_databinding_home_week_report_0".equals(tag)) {
                    return new ActivityDatabindingHomeWeekReportBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_home_week_report is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGHOMEWEEKREPORTINFO:
                if ("layout/activity_databinding_home_week_report_info_0".equals(tag)) {
                    return new ActivityDatabindingHomeWeekReportInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_home_week_report_info is invalid. Received: " + tag);
            // Id 17 is the case for the plain main layout; the tag
            // layout/activity_databinding_main_bad_0 would fail this test and throw, because
            // matching is on the whole string rather than a prefix.
            case  LAYOUT_ACTIVITYDATABINDINGMAIN:
                if ("layout/activity_databinding_main_0".equals(tag)) {
                    return new ActivityDatabindingMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMAINBAD:
                if ("layout/activity_databinding_main_bad_0".equals(tag)) {
                    return new ActivityDatabindingMainBadBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_bad is invalid. Received: " + tag);
            // Ids 19, 20 and 21 each have a case and a binding class though their layout names
            // nest; only the book_deposit tag reaches this constructor.
            case  LAYOUT_ACTIVITYDATABINDINGMAINBOOKDEPOSIT:
                if ("layout/activity_databinding_main_book_deposit_0".equals(tag)) {
                    return new ActivityDatabindingMainBookDepositBindingImpl(component, view);
                }
                // As in every case, the exception is thrown from inside the switch, so the return
                // null after the switch is never reached for a known id with a bad tag.
                throw new IllegalArgumentException("The tag for activity_databinding_main_book_deposit is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMAINBOOKDEPOSITINFO:
                if ("layout/activity_databinding_main_book_deposit_info_0".equals(tag)) {
                    return new ActivityDatabindingMainBookDepositInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_book_deposit_info is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMAINBOOKDEPOSITINFOTYPE:
                if ("layout/activity_databinding_main_book_deposit_info_type_0".equals(tag)) {
                    return new ActivityDatabindingMainBookDepositInfoTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_book_deposit_info_type is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMAINBOSSDO:
                if ("layout/activity_databinding_main_boss_do_0".equals(tag)) {
                    return new ActivityDatabindingMainBossDoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_boss_do is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMAINCORE:
                if ("layout/activity_databinding_main_core_0".equals(tag)) {
                    return new ActivityDatabindingMainCoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_core is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMAINCOREINFO:
                if ("layout/activity_databinding_main_core_info_0".equals(tag)) {
                    return new ActivityDatabindingMainCoreInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_core_info is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMAINDATASUM:
                if ("layout/activity_databinding_main_data_sum_0".equals(tag)) {
                    return new ActivityDatabindingMainDataSumBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_data_sum is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMAINDATASUMINFO:
                if ("layout/activity_databinding_main_data_sum_info_0".equals(tag)) {
                    return new ActivityDatabindingMainDataSumInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_data_sum_info is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMAINDATASUMITOINFO:
                if ("layout/activity_databinding_main_data_sum_ito_info_0".equals(tag)) {
                    return new ActivityDatabindingMainDataSumItoInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_data_sum_ito_info is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMAINLOSS:
                if ("layout/activity_databinding_main_loss_0".equals(tag)) {
                    return new ActivityDatabindingMainLossBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_loss is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMAINLOSSINFO:
                if ("layout/activity_databinding_main_loss_info_0".equals(tag)) {
                    return new ActivityDatabindingMainLossInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_loss_info is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMAINMEETING:
                if ("layout/activity_databinding_main_meeting_0".equals(tag)) {
                    return new ActivityDatabindingMainMeetingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_meeting is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMAINMONEYREPORT:
                if ("layout/activity_databinding_main_money_report_0".equals(tag)) {
                    return new ActivityDatabindingMainMoneyReportBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_money_report is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMAINNOTRENEW:
                if ("layout/activity_databinding_main_not_renew_0".equals(tag)) {
                    return new ActivityDatabindingMainNotRenewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_not_renew is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMAINPEOPLEBIRTHDAY:
                if ("layout/activity_databinding_main_people_birthday_0".equals(tag)) {
                    return new ActivityDatabindingMainPeopleBirthdayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_people_birthday is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMAINPEOPLELESS:
                if ("layout/activity_databinding_main_people_less_0".equals(tag)) {
                    return new ActivityDatabindingMainPeopleLessBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_people_less is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMAINRENEW:
                if ("layout/activity_databinding_main_renew_0".equals(tag)) {
                    return new ActivityDatabindingMainRenewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_renew is invalid. Received: " + tag);
            // First of the four tender-related main_ cases (36 to 39); each tests a different tag
            // string and none shares a binding class with another.
            case  LAYOUT_ACTIVITYDATABINDINGMAINTENDER:
                if ("layout/activity_databinding_main_tender_0".equals(tag)) {
                    return new ActivityDatabindingMainTenderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_tender is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMAINTENDERGET:
                if ("layout/activity_databinding_main_tender_get_0".equals(tag)) {
                    return new ActivityDatabindingMainTenderGetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_tender_get is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMAINTENDERNOTGET:
                if ("layout/activity_databinding_main_tender_not_get_0".equals(tag)) {
                    return new ActivityDatabindingMainTenderNotGetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_tender_not_get is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMAINTENDERED:
                if ("layout/activity_databinding_main_tendered_0".equals(tag)) {
                    return new ActivityDatabindingMainTenderedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_tendered is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMAINTODO:
                if ("layout/activity_databinding_main_todo_0".equals(tag)) {
                    return new ActivityDatabindingMainTodoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_todo is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMAINWEEKREPORT:
                if ("layout/activity_databinding_main_week_report_0".equals(tag)) {
                    return new ActivityDatabindingMainWeekReportBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_main_week_report is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMESSAGESALARYSHEET:
                if ("layout/activity_databinding_message_salary_sheet_0".equals(tag)) {
                    return new ActivityDatabindingMessageSalarySheetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_message_salary_sheet is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGMINEANNU:
                if ("layout/activity_databinding_mine_annu_0".equals(tag)) {
                    return new ActivityDatabindingMineAnnuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_mine_annu is invalid. Received: " + tag);
            // Tag layout/activity_databinding_mine_change_password_0 must match before
            // ActivityDatabindingMineChangePasswordBindingImpl is built from the view.
            case  LAYOUT_ACTIVITYDATABINDINGMINECHANGEPASSWORD:
                if ("layout/activity_databinding_mine_change_password_0".equals(tag)) {
                    return new ActivityDatabindingMineChangePasswordBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_mine_change_password is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGNORMALCHECK:
                if ("layout/activity_databinding_normal_check_0".equals(tag)) {
                    return new ActivityDatabindingNormalCheckBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_normal_check is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGPROJECTAPPROVELIST:
                if ("layout/activity_databinding_project_approve_list_0".equals(tag)) {
                    return new ActivityDatabindingProjectApproveListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_project_approve_list is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGPROJECTPROJECTINFO:
                if ("layout/activity_databinding_project_project_info_0".equals(tag)) {
                    return new ActivityDatabindingProjectProjectInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_project_project_info is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGPROJECTPROJECTLIST:
                if ("layout/activity_databinding_project_project_list_0".equals(tag)) {
                    return new ActivityDatabindingProjectProjectListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_project_project_list is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGPROJECTSHIFTINFO:
                if ("layout/activity_databinding_project_shift_info_0".equals(tag)) {
                    return new ActivityDatabindingProjectShiftInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_project_shift_info is invalid. Received: " + tag);
            // Final case of this helper, id 50. (50 - 1) / 50 = 0 is what routes it here rather
            // than to internalGetViewDataBinding1.
            case  LAYOUT_ACTIVITYDATABINDINGPROJECTSHIFTLIST:
                if ("layout/activity_databinding_project_shift_list_0".equals(tag)) {
                    return new ActivityDatabindingProjectShiftListBindingImpl(component, view);
                }
                // After this throw the switch ends; only an id that no case in 1 to 50 covers
                // could continue to the return below.
                throw new IllegalArgumentException("The tag for activity_databinding_project_shift_list is invalid. Received: " + tag);
        }
        // Reached only when internalId is not one of 1 to 50, because every case either returns a
        // binding or throws. getDataBinder passes this null on to its own caller.
        return null;
    }

    /**
     * Same tag-check-then-construct pattern for ids 51 to 100, the band where (id - 1) / 50 is 1.
     * It covers the activity layouts from qrcode_capture onward, the login and message-detail
     * activities, all eleven dialogs, all nine fragments and the first eighteen item layouts. An
     * id outside 51 to 100 matches no case and returns null.
     */
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            // Id 51 is the lowest this switch handles; its resource id is resolved in the lookup
            // table, and (51 - 1) / 50 = 1 selects this helper.
            case  LAYOUT_ACTIVITYDATABINDINGQRCODECAPTURE:
                if ("layout/activity_databinding_qrcode_capture_0".equals(tag)) {
                    return new ActivityDatabindingQrcodeCaptureBindingImpl(component, view);
                }
                // Thrown when a view passed with the qrcode_capture resource id carries any tag
                // other than layout/activity_databinding_qrcode_capture_0.
                throw new IllegalArgumentException("The tag for activity_databinding_qrcode_capture is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGTENDERALLTENDER:
                if ("layout/activity_databinding_tender_all_tender_0".equals(tag)) {
                    return new ActivityDatabindingTenderAllTenderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_tender_all_tender is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGTENDEROPERATION:
                if ("layout/activity_databinding_tender_operation_0".equals(tag)) {
                    return new ActivityDatabindingTenderOperationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_tender_operation is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGTENDERREASON:
                if ("layout/activity_databinding_tender_reason_0".equals(tag)) {
                    return new ActivityDatabindingTenderReasonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_tender_reason is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGTENDERSELLERS:
                if ("layout/activity_databinding_tender_sellers_0".equals(tag)) {
                    return new ActivityDatabindingTenderSellersBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_tender_sellers is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGTENDERTENDER:
                if ("layout/activity_databinding_tender_tender_0".equals(tag)) {
                    return new ActivityDatabindingTenderTenderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_tender_tender is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGTENDERTENDERLIST:
                if ("layout/activity_databinding_tender_tender_list_0".equals(tag)) {
                    return new ActivityDatabindingTenderTenderListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_tender_tender_list is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGTENDERTENDERINFO:
                if ("layout/activity_databinding_tender_tenderinfo_0".equals(tag)) {
                    return new ActivityDatabindingTenderTenderinfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_tender_tenderinfo is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGTENDERTIP:
                if ("layout/activity_databinding_tender_tip_0".equals(tag)) {
                    return new ActivityDatabindingTenderTipBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_tender_tip is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYDATABINDINGTXWEBVIEW:
                if ("layout/activity_databinding_tx_webview_0".equals(tag)) {
                    return new ActivityDatabindingTxWebviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_databinding_tx_webview is invalid. Received: " + tag);
            // Id 61 for the login layout; the expected tag is layout/activity_login_0, with no
            // databinding_ segment, matching the layout name exactly.
            case  LAYOUT_ACTIVITYLOGIN:
                if ("layout/activity_login_0".equals(tag)) {
                    return new ActivityLoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            case  LAYOUT_ACTIVITYMESSAGEDETAIL:
                if ("layout/activity_message_detail_0".equals(tag)) {
                    return new ActivityMessageDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
            // First dialog case, id 63. Dialog root views must carry the same style of tag,
            // layout/ plus the layout name plus _0.
            case  LAYOUT_DIALOGDATABINDINGADDCHECKSUCCESS:
                if ("layout/dialog_databinding_add_check_success_0".equals(tag)) {
                    return new DialogDatabindingAddCheckSuccessBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_databinding_add_check_success is invalid. Received: " + tag);
            case  LAYOUT_DIALOGDATABINDINGANNO:
                if ("layout/dialog_databinding_anno_0".equals(tag)) {
                    return new DialogDatabindingAnnoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_databinding_anno is invalid. Received: " + tag);
            case  LAYOUT_DIALOGDATABINDINGAPPROVE:
                if ("layout/dialog_databinding_approve_0".equals(tag)) {
                    return new DialogDatabindingApproveBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_databinding_approve is invalid. Received: " + tag);
            case  LAYOUT_DIALOGDATABINDINGCALENDAR:
                if ("layout/dialog_databinding_calendar_0".equals(tag)) {
                    return new DialogDatabindingCalendarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_databinding_calendar is invalid. Received: " + tag);
            case  LAYOUT_DIALOGDATABINDINGDEPARTMENT:
                if ("layout/dialog_databinding_department_0".equals(tag)) {
                    return new DialogDatabindingDepartmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_databinding_department is invalid. Received: " + tag);
            case  LAYOUT_DIALOGDATABINDINGMESSAGE:
                if ("layout/dialog_databinding_message_0".equals(tag)) {
                    return new DialogDatabindingMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_databinding_message is invalid. Received: " + tag);
            // Id 69 is checked separately from id 68; a message_button root view passed with the
            // message resource id throws in case 68 instead of reaching this constructor.
            case  LAYOUT_DIALOGDATABINDINGMESSAGEBUTTON:
                if ("layout/dialog_databinding_message_button_0".equals(tag)) {
                    return new DialogDatabindingMessageButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_databinding_message_button is invalid. Received: " + tag);
            case  LAYOUT_DIALOGDATABINDINGPROJECTTRANSFER:
                if ("layout/dialog_databinding_project_transfer_0".equals(tag)) {
                    return new DialogDatabindingProjectTransferBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_databinding_project_transfer is invalid. Received: " + tag);
            case  LAYOUT_DIALOGDATABINDINGTENDERREMIND:
                if ("layout/dialog_databinding_tender_remind_0".equals(tag)) {
                    return new DialogDatabindingTenderRemindBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_databinding_tender_remind is invalid. Received: " + tag);
            case  LAYOUT_DIALOGDATABINDINGWEEKREPORTFILE:
                if ("layout/dialog_databinding_week_report_file_0".equals(tag)) {
                    return new DialogDatabindingWeekReportFileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_databinding_week_report_file is invalid. Received: " + tag);
            case  LAYOUT_DIALOGDATABINDINGWEEKREPORTMORE:
                if ("layout/dialog_databinding_week_report_more_0".equals(tag)) {
                    return new DialogDatabindingWeekReportMoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_databinding_week_report_more is invalid. Received: " + tag);
            // First fragment case, id 74; (74 - 1) / 50 = 1 keeps the whole fragment run in this
            // helper.
            case  LAYOUT_FRAGMENTDATABINDINGCOLLABORATIVEMENU:
                if ("layout/fragment_databinding_collaborative_menu_0".equals(tag)) {
                    return new FragmentDatabindingCollaborativeMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_databinding_collaborative_menu is invalid. Received: " + tag);
            case  LAYOUT_FRAGMENTDATABINDINGCONTACT:
                if ("layout/fragment_databinding_contact_0".equals(tag)) {
                    return new FragmentDatabindingContactBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_databinding_contact is invalid. Received: " + tag);
            case  LAYOUT_FRAGMENTDATABINDINGHOME:
                if ("layout/fragment_databinding_home_0".equals(tag)) {
                    return new FragmentDatabindingHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_databinding_home is invalid. Received: " + tag);
            case  LAYOUT_FRAGMENTDATABINDINGMESSAGE:
                if ("layout/fragment_databinding_message_0".equals(tag)) {
                    return new FragmentDatabindingMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_databinding_message is invalid. Received: " + tag);
            case  LAYOUT_FRAGMENTDATABINDINGMINE:
                if ("layout/fragment_databinding_mine_0".equals(tag)) {
                    return new FragmentDatabindingMineBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_databinding_mine is invalid. Received: " + tag);
            case  LAYOUT_FRAGMENTDATABINDINGMOREMENU:
                if ("layout/fragment_databinding_more_menu_0".equals(tag)) {
                    return new FragmentDatabindingMoreMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_databinding_more_menu is invalid. Received: " + tag);
            case  LAYOUT_FRAGMENTDATABINDINGTENDERBIDDINGINFO:
                if ("layout/fragment_databinding_tender_bidding_info_0".equals(tag)) {
                    return new FragmentDatabindingTenderBiddingInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_databinding_tender_bidding_info is invalid. Received: " + tag);
            case  LAYOUT_FRAGMENTDATABINDINGTENDERSINGLEINFO:
                if ("layout/fragment_databinding_tender_single_info_0".equals(tag)) {
                    return new FragmentDatabindingTenderSingleInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_databinding_tender_single_info is invalid. Received: " + tag);
            case  LAYOUT_FRAGMENTDATABINDINGTENDERTENDERINFO:
                if ("layout/fragment_databinding_tender_tender_info_0".equals(tag)) {
                    return new FragmentDatabindingTenderTenderInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_databinding_tender_tender_info is invalid. Received: " + tag);
            // First item case, id 83. Items 83 to 100 are here and items from 101 onward are in
            // internalGetViewDataBinding2, so adding an item layout named between existing ones
            // can move a neighbour across that boundary.
            case  LAYOUT_ITEMBINDINGCHECKCHECK:
                if ("layout/item_binding_check_check_0".equals(tag)) {
                    return new ItemBindingCheckCheckBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_check_check is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGCHECKLOCALCHECK:
                if ("layout/item_binding_check_local_check_0".equals(tag)) {
                    return new ItemBindingCheckLocalCheckBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_check_local_check is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGCHECKMYCHECK:
                if ("layout/item_binding_check_my_check_0".equals(tag)) {
                    return new ItemBindingCheckMyCheckBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_check_my_check is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGCHECKPROJECT:
                if ("layout/item_binding_check_project_0".equals(tag)) {
                    return new ItemBindingCheckProjectBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_check_project is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGCOCKPITBOSSDO:
                if ("layout/item_binding_cockpit_boss_do_0".equals(tag)) {
                    return new ItemBindingCockpitBossDoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_cockpit_boss_do is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGCONTACT:
                if ("layout/item_binding_contact_0".equals(tag)) {
                    return new ItemBindingContactBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_contact is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGDATA:
                if ("layout/item_binding_data_0".equals(tag)) {
                    return new ItemBindingDataBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_data is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGDATACHILD:
                if ("layout/item_binding_data_child_0".equals(tag)) {
                    return new ItemBindingDataChildBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_data_child is invalid. Received: " + tag);
            // Id 91 for item_binding_flow; the tag layout/item_binding_flow_agent_0 belongs to id
            // 92 and fails this case.
            case  LAYOUT_ITEMBINDINGFLOW:
                if ("layout/item_binding_flow_0".equals(tag)) {
                    return new ItemBindingFlowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_flow is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGFLOWAGENT:
                if ("layout/item_binding_flow_agent_0".equals(tag)) {
                    return new ItemBindingFlowAgentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_flow_agent is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGHOMEEXAM:
                if ("layout/item_binding_home_exam_0".equals(tag)) {
                    return new ItemBindingHomeExamBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_home_exam is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGHOMEFLOWTODO:
                if ("layout/item_binding_home_flow_todo_0".equals(tag)) {
                    return new ItemBindingHomeFlowTodoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_home_flow_todo is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGHOMEMENU:
                if ("layout/item_binding_home_menu_0".equals(tag)) {
                    return new ItemBindingHomeMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_home_menu is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGHOMEWEEKREPORT:
                if ("layout/item_binding_home_week_report_0".equals(tag)) {
                    return new ItemBindingHomeWeekReportBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_home_week_report is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGHOMEWEEKREPORTFILE:
                if ("layout/item_binding_home_week_report_file_0".equals(tag)) {
                    return new ItemBindingHomeWeekReportFileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_home_week_report_file is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGMENU:
                if ("layout/item_binding_menu_0".equals(tag)) {
                    return new ItemBindingMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_menu is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGMENUTYPE:
                if ("layout/item_binding_menu_type_0".equals(tag)) {
                    return new ItemBindingMenuTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_menu_type is invalid. Received: " + tag);
            // Last case of this helper, id 100; (100 - 1) / 50 = 1.
            case  LAYOUT_ITEMBINDINGMESSAGELIST:
                if ("layout/item_binding_message_list_0".equals(tag)) {
                    return new ItemBindingMessageListBindingImpl(component, view);
                }
                // A mismatch on the last case throws like the others, so return null below is
                // reached only for ids this switch does not list.
                throw new IllegalArgumentException("The tag for item_binding_message_list is invalid. Received: " + tag);
        }
        // Reached only when internalId is outside 51 to 100; getDataBinder passes the null through
        // unchanged.
        return null;
    }

    /**
     * Handles ids 101 to 126 with the same tag check. It has 26 cases, so the band still has room
     * for ids 127 to 150 before a fourth helper and a case 3 in getDataBinder would be needed. An
     * id outside 101 to 126 matches no case and returns null.
     */
    private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            // Id 101 is the first case here; (101 - 1) / 50 = 2 routes it to this helper.
            case  LAYOUT_ITEMBINDINGPROJECTAPPROVE:
                if ("layout/item_binding_project_approve_0".equals(tag)) {
                    return new ItemBindingProjectApproveBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_project_approve is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGPROJECTCHECK:
                if ("layout/item_binding_project_check_0".equals(tag)) {
                    return new ItemBindingProjectCheckBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_project_check is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGPROJECTCHECKCHILD:
                if ("layout/item_binding_project_check_child_0".equals(tag)) {
                    return new ItemBindingProjectCheckChildBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_project_check_child is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGPROJECTSHIFT:
                if ("layout/item_binding_project_shift_0".equals(tag)) {
                    return new ItemBindingProjectShiftBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_project_shift is invalid. Received: " + tag);
            // Id 105; the tag layout/item_binding_spinner_popupwindow_anno_0 belongs to 106 and
            // fails this test, and the view_ variant (121) has its own tag too.
            case  LAYOUT_ITEMBINDINGSPINNERPOPUPWINDOW:
                if ("layout/item_binding_spinner_popupwindow_0".equals(tag)) {
                    return new ItemBindingSpinnerPopupwindowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_spinner_popupwindow is invalid. Received: " + tag);
            // Id 106 binds only the _anno layout's tag; a view from
            // item_binding_spinner_popupwindow passed with this id throws.
            case  LAYOUT_ITEMBINDINGSPINNERPOPUPWINDOWANNO:
                if ("layout/item_binding_spinner_popupwindow_anno_0".equals(tag)) {
                    return new ItemBindingSpinnerPopupwindowAnnoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_spinner_popupwindow_anno is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGTENDERDEPARTMENT:
                if ("layout/item_binding_tender_department_0".equals(tag)) {
                    return new ItemBindingTenderDepartmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_tender_department is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGTENDEROPERATIONCONTENT:
                if ("layout/item_binding_tender_operation_content_0".equals(tag)) {
                    return new ItemBindingTenderOperationContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_tender_operation_content is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGTENDEROPERATIONCONTENTEDIT:
                if ("layout/item_binding_tender_operation_content_edit_0".equals(tag)) {
                    return new ItemBindingTenderOperationContentEditBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_tender_operation_content_edit is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGTENDEROPERATIONCONTENTPUNISH:
                if ("layout/item_binding_tender_operation_content_punish_0".equals(tag)) {
                    return new ItemBindingTenderOperationContentPunishBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_tender_operation_content_punish is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGTENDEROPERATIONCONTENTSELLER:
                if ("layout/item_binding_tender_operation_content_seller_0".equals(tag)) {
                    return new ItemBindingTenderOperationContentSellerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_tender_operation_content_seller is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGTENDEROPERATIONINFO:
                if ("layout/item_binding_tender_operation_info_0".equals(tag)) {
                    return new ItemBindingTenderOperationInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_tender_operation_info is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGTENDEROPERATIONTYPE:
                if ("layout/item_binding_tender_operation_type_0".equals(tag)) {
                    return new ItemBindingTenderOperationTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_tender_operation_type is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGTENDERPROJECTTYPE:
                if ("layout/item_binding_tender_project_type_0".equals(tag)) {
                    return new ItemBindingTenderProjectTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_tender_project_type is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGTENDERSELLER:
                if ("layout/item_binding_tender_seller_0".equals(tag)) {
                    return new ItemBindingTenderSellerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_tender_seller is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGTENDERSWAP:
                if ("layout/item_binding_tender_swap_0".equals(tag)) {
                    return new ItemBindingTenderSwapBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_tender_swap is invalid. Received: " + tag);
            case  LAYOUT_ITEMBINDINGTENDERTIP:
                if ("layout/item_binding_tender_tip_0".equals(tag)) {
                    return new ItemBindingTenderTipBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_binding_tender_tip is invalid. Received: " + tag);
            // Id 118. The tag is layout/layout_money_0, so the layout/ prefix appears twice in the
            // string, once as the prefix and once as the start of the layout name.
            case  LAYOUT_LAYOUTMONEY:
                if ("layout/layout_money_0".equals(tag)) {
                    return new LayoutMoneyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_money is invalid. Received: " + tag);
            // First view_ case, id 119. The tag layout/view_binding_check_my_check_0 differs from
            // item_binding_check_my_check (85), which is handled in the second helper.
            case  LAYOUT_VIEWBINDINGCHECKMYCHECK:
                if ("layout/view_binding_check_my_check_0".equals(tag)) {
                    return new ViewBindingCheckMyCheckBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_binding_check_my_check is invalid. Received: " + tag);
            case  LAYOUT_VIEWBINDINGPEOPLELESSTAB:
                if ("layout/view_binding_people_less_tab_0".equals(tag)) {
                    return new ViewBindingPeopleLessTabBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_binding_people_less_tab is invalid. Received: " + tag);
            // Id 121 for the view_ spinner layout, distinct from the item_ spinner layouts 105 and
            // 106.
            case  LAYOUT_VIEWBINDINGSPINNERPOPUPWINDOW:
                if ("layout/view_binding_spinner_popupwindow_0".equals(tag)) {
                    return new ViewBindingSpinnerPopupwindowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_binding_spinner_popupwindow is invalid. Received: " + tag);
            case  LAYOUT_VIEWBINDINGTAB:
                if ("layout/view_binding_tab_0".equals(tag)) {
                    return new ViewBindingTabBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_binding_tab is invalid. Received: " + tag);
            case  LAYOUT_VIEWBINDINGTITLE:
                if ("layout/view_binding_title_0".equals(tag)) {
                    return new ViewBindingTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_binding_title is invalid. Received: " + tag);
            case  LAYOUT_VIEWDATABINDINGREFRESHLIST:
                if ("layout/view_databinding_refresh_list_0".equals(tag)) {
                    return new ViewDatabindingRefreshListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_databinding_refresh_list is invalid. Received: " + tag);
            case  LAYOUT_VIEWDATABINDINGTABLE:
                if ("layout/view_databinding_table_0".equals(tag)) {
                    return new ViewDatabindingTableBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_databinding_table is invalid. Received: " + tag);
            // Highest id, 126; (126 - 1) / 50 = 2 keeps it in this helper.
            case  LAYOUT_VIEWWEEKREPORTTAB:
                if ("layout/view_week_report_tab_0".equals(tag)) {
                    return new ViewWeekReportTabBindingImpl(component, view);
                }
                // Last throw in the class's three helpers; the message names view_week_report_tab
                // and shows whatever tag the root view carried.
                throw new IllegalArgumentException("The tag for view_week_report_tab is invalid. Received: " + tag);
        }
        // Reached only for an id outside 101 to 126, which getDataBinder does not send here.
        return null;
    }

    /**
     * Entry point for a layout with a single root view. It returns null, not an exception, when
     * layoutId is not one of the 126 known layouts, so a caller holding several mappers can try
     * another. For a known layout it demands a non-null root tag and then delegates to the helper
     * for the layout's band, which returns the binding or throws if the tag belongs to a different
     * layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An absent resource id yields 0 from SparseIntArray.get; a known one yields a number from
        // 1 to 126.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // The > 0 test is the not-found check; since internal ids start at 1, no known layout is
        // rejected by it.
        if(localizedLayoutId > 0) {
            // The tag is read only after the id is known to be ours, so views from layouts outside
            // the table are never required to carry one.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout with an untagged root is treated as an error, not as a miss:
                // RuntimeException here, while an unknown layout gets null.
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are split into groups of 50 per helper; ids start at 1.
            int methodIndex = (localizedLayoutId - 1) / 50;
            // Worked through: id 50 gives 49 / 50 = 0, id 51 gives 50 / 50 = 1, id 126 gives 125 /
            // 50 = 2. With 126 the largest id, methodIndex is 0, 1 or 2 and one of the cases below
            // matches.
            switch(methodIndex) {
                // Ids 1 to 50. The helper receives the internal id, not layoutId, because its case
                // labels are the LAYOUT_ constants.
                case 0:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                // Ids 51 to 100.
                case 1:
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                // Ids 101 to 126.
                case 2:
                    return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
            }
        }
        // Reached when the resource id is unknown, or when methodIndex has no case, which cannot
        // happen while the largest id is 126.
        return null;
    }

    /**
     * Variant for a layout described by several root views. It answers null for a null or empty
     * array, reads the tag of the first view only, and throws if that tag is null for a known
     * layout. Its switch has no cases, so for any of the 126 layouts here the method ends in null;
     * none of them gets a binding through this path.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // Checked before views[0] is read, so an empty array cannot raise
        // ArrayIndexOutOfBoundsException.
        if (views == null || views.length == 0) {
            return null;
        }
        // Same translation as the single-view method; an unknown resource id skips straight to
        // return null without reading any tag.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is consulted; tags on views[1] and later are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // As in the single-view method, a known layout with an untagged first view throws
                // instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            // With no case labels every internal id falls out of this switch, so a known layout
            // with a tagged first view still returns null.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Reverse mapping from a root tag string to the R.layout id. A null tag returns 0 before the
     * map is touched, and so does any string not among the 126 keys. For example
     * layout/activity_login_0 returns R.layout.activity_login, while layout/activity_login_1
     * returns 0 because keys must match character for character.
     */
    @Override
    public int getLayoutId(String tag) {
        // Handled first; HashMap.get accepts a null key and would find no entry here, giving the
        // same 0, so this only skips the lookup.
        if (tag == null) {
            return 0;
        }
        // Reading sKeys triggers InnerLayoutIdLookup's static initialiser on first use, so that
        // map is built on the first getLayoutId call rather than when this class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The conditional unboxes tmpVal only when it is non-null; returning a null Integer
        // directly as int would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a numeric binding-variable id into its name through InnerBrLookup. Ids 0 to 441 map to
     * names, for example 237 gives name and 0 gives _all; any other id, negative or above 441,
     * gives null rather than an exception.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The first call initialises InnerBrLookup and runs its 442 puts; SparseArray.get returns
        // null for a missing key.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Supplies the other mappers to consult together with this one: a single fresh instance of the
     * data binding library's base-adapters mapper, so layouts and variables from that library
     * resolve as well.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single element added. A new list is built on each call, so a
        // caller changing it does not affect later results.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Fully qualified because its simple name is the same as this class's,
        // DataBinderMapperImpl; an unqualified name would refer to this class.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Name table for binding-variable ids, held in a nested class so its 442 entries are built
     * only on the first convertBrIdToString call. Ids rise by one from 0 to 441 and the names run
     * in ascending character-code order: uppercase letters before underscore before lowercase, so
     * attendDeduction is 28 and attendance_days 29.
     */
    private static class InnerBrLookup {
        /**
         * 442 is the exact entry count, ids 0 through 441, given as the starting capacity so the
         * array does not need to grow while the block below runs.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(442);

        static {
            // Id 0 is the entry named _all; underscore sorts below every lowercase letter, which
            // puts it ahead of absentHour at 1.
            sKeys.put(0, "_all");
            sKeys.put(1, "absentHour");
            sKeys.put(2, "accessToken");
            sKeys.put(3, "accoDepoId");
            sKeys.put(4, "accoDeptBusiLineId");
            sKeys.put(5, "acmlFundPayAmt");
            sKeys.put(6, "actuBirth");
            sKeys.put(7, "actualAttendDays");
            sKeys.put(8, "addr");
            sKeys.put(9, "address");
            sKeys.put(10, "adjuHour");
            sKeys.put(11, "agedInsPayAmt");
            sKeys.put(12, "agent");
            sKeys.put(13, "agentName");
            sKeys.put(14, "agentReason");
            sKeys.put(15, "amount");
            sKeys.put(16, "annu");
            sKeys.put(17, "annualLeaveHour");
            sKeys.put(18, "approve");
            sKeys.put(19, "approveStatus");
            sKeys.put(20, "area");
            sKeys.put(21, "areaName");
            sKeys.put(22, "assignCoordinateId");
            sKeys.put(23, "assignId");
            sKeys.put(24, "assignStatus");
            sKeys.put(25, "atteDate");
            sKeys.put(26, "atteStatus");
            sKeys.put(27, "attendAllowance");
            sKeys.put(28, "attendDeduction");
            // attendance_days (29) comes after attendDeduction (28) because uppercase D sorts
            // below lowercase a at the seventh character.
            sKeys.put(29, "attendance_days");
            sKeys.put(30, "avalAnnuHour");
            sKeys.put(31, "backReason");
            sKeys.put(32, "bankCardNo");
            sKeys.put(33, "beChecked");
            sKeys.put(34, "beEdit");
            sKeys.put(35, "beMust");
            sKeys.put(36, "beTitle");
            sKeys.put(37, "beginLimit");
            sKeys.put(38, "beginTime");
            sKeys.put(39, "beginYm");
            sKeys.put(40, "begin_date");
            // beginYm (39) sorts before begin_date (40) because uppercase Y is below underscore,
            // and begin_date sorts before beginning (41) because underscore is below lowercase n.
            sKeys.put(41, "beginning");
            sKeys.put(42, "bgColor");
            sKeys.put(43, "bidDate");
            sKeys.put(44, "bingjia_hours");
            sKeys.put(45, "birthday");
            sKeys.put(46, "bizdesc");
            sKeys.put(47, "bj_card");
            sKeys.put(48, "bonus");
            sKeys.put(49, "bossDo");
            sKeys.put(50, "bpo");
            sKeys.put(51, "bpoMonth");
            sKeys.put(52, "bpoQuarter");
            sKeys.put(53, "bpoSum");
            sKeys.put(54, "buchang_price");
            sKeys.put(55, "busiLineType");
            sKeys.put(56, "businessTravelAllowance");
            sKeys.put(57, "businessTravelDays");
            sKeys.put(58, "caleType");
            sKeys.put(59, "calendarDateType");
            sKeys.put(60, "capacity");
            sKeys.put(61, "cateName");
            sKeys.put(62, "check");
            sKeys.put(63, "chuchai_days");
            sKeys.put(64, "chuchai_price");
            sKeys.put(65, "clockLocationId");
            sKeys.put(66, "clockLocations");
            sKeys.put(67, "clockType");
            sKeys.put(68, "close");
            sKeys.put(69, "code");
            sKeys.put(70, "collCond");
            sKeys.put(71, "collegeId");
            sKeys.put(72, "collegeName");
            sKeys.put(73, "color");
            sKeys.put(74, "colorType");
            sKeys.put(75, "comeLateMin");
            sKeys.put(76, "compRatio");
            sKeys.put(77, "compensation");
            sKeys.put(78, "complete");
            sKeys.put(79, "contCode");
            sKeys.put(80, "contName");
            sKeys.put(81, "content");
            sKeys.put(82, "contentAppUrl");
            sKeys.put(83, "contentType");
            sKeys.put(84, "copyNames");
            sKeys.put(85, "copyRecs");
            sKeys.put(86, "coreBeginTime");
            sKeys.put(87, "coreEndTime");
            // createTime (88) and create_time (89) are distinct names with distinct ids;
            // convertBrIdToString(89) returns the underscore form.
            sKeys.put(88, "createTime");
            sKeys.put(89, "create_time");
            sKeys.put(90, "creatorName");
            sKeys.put(91, "creatorid");
            sKeys.put(92, "cumuTatio");
            sKeys.put(93, "curoper");
            sKeys.put(94, "curopername");
            sKeys.put(95, "custConfOvtmHour");
            sKeys.put(96, "data");
            sKeys.put(97, "dataCaliId");
            sKeys.put(98, "dataCaliLev");
            sKeys.put(99, "dataCaliName");
            sKeys.put(100, "dataCaliType");
            sKeys.put(101, "dataCaliTypeTest");
            sKeys.put(102, "dataLastYearQuaVal");
            sKeys.put(103, "dataList");
            sKeys.put(104, "dataQueryDimen");
            sKeys.put(105, "dataYearQuaVal");
            sKeys.put(106, "dataYearQuarter");
            sKeys.put(107, "date");
            // date (107) precedes date1 (108) because a name that is a prefix of another sorts
            // first.
            sKeys.put(108, "date1");
            sKeys.put(109, "dayEndApproveId");
            sKeys.put(110, "dayEndId");
            sKeys.put(111, "dayEndStatus");
            sKeys.put(112, "defauQueryDimen");
            sKeys.put(113, "defaultShift");
            sKeys.put(114, "depart");
            sKeys.put(115, "department");
            sKeys.put(116, "deptName");
            sKeys.put(117, "desc");
            sKeys.put(118, "detailUrl");
            sKeys.put(119, "directlyLeader");
            sKeys.put(120, "distance");
            sKeys.put(121, "earlyLeaveMinute");
            sKeys.put(122, "editInfo");
            sKeys.put(123, "eduBgType");
            sKeys.put(124, "eduexp");
            sKeys.put(125, "emUserType");
            sKeys.put(126, "email");
            sKeys.put(127, "employeeId");
            sKeys.put(128, "employeeLoginId");
            sKeys.put(129, "employeeName");
            sKeys.put(130, "employeeStatus");
            sKeys.put(131, "enclosureAddrs");
            sKeys.put(132, "endDate");
            sKeys.put(133, "endLimit");
            sKeys.put(134, "endTerm");
            sKeys.put(135, "endTime");
            sKeys.put(136, "endYm");
            sKeys.put(137, "end_date");
            sKeys.put(138, "entry");
            sKeys.put(139, "estiBidDate");
            sKeys.put(140, "exam");
            sKeys.put(141, "examDesc");
            sKeys.put(142, "examId");
            sKeys.put(143, "examName");
            sKeys.put(144, "examStaffId");
            sKeys.put(145, "examType");
            sKeys.put(146, "exceRemark");
            sKeys.put(147, "expiration");
            sKeys.put(148, "fangdai_kou");
            sKeys.put(149, "fifth");
            sKeys.put(150, "file");
            sKeys.put(151, "finaConfOvtmHour");
            sKeys.put(152, "first");
            sKeys.put(153, "fixTeleNo");
            sKeys.put(154, "flow");
            sKeys.put(155, "flowAgent");
            sKeys.put(156, "forfeit");
            sKeys.put(157, "forth");
            sKeys.put(158, "fullRate");
            sKeys.put(159, "geli_kou");
            sKeys.put(160, "genderText");
            sKeys.put(161, "gongjijin_price");
            sKeys.put(162, "headImgUrl");
            sKeys.put(163, "headUrl");
            // id (164) comes before idBirth, idNo and idType, and id_number (168) follows them,
            // since uppercase letters sort below underscore.
            sKeys.put(164, "id");
            sKeys.put(165, "idBirth");
            sKeys.put(166, "idNo");
            sKeys.put(167, "idType");
            sKeys.put(168, "id_number");
            sKeys.put(169, "impStatus");
            sKeys.put(170, "incoAmt");
            sKeys.put(171, "incustName");
            sKeys.put(172, "info");
            sKeys.put(173, "insertdatabasedate");
            sKeys.put(174, "instDeptId");
            sKeys.put(175, "instDeptName");
            sKeys.put(176, "instId");
            sKeys.put(177, "instName");
            sKeys.put(178, "inviteTendersName");
            sKeys.put(179, "isEdit");
            sKeys.put(180, "isFirst");
            sKeys.put(181, "isLast");
            sKeys.put(182, "isNormal");
            sKeys.put(183, "isRest");
            sKeys.put(184, "isSingle");
            sKeys.put(185, "isTitle");
            sKeys.put(186, "isType");
            sKeys.put(187, "isolateDeduction");
            sKeys.put(188, "isread");
            sKeys.put(189, "isrefuse");
            sKeys.put(190, "it");
            sKeys.put(191, "itMonth");
            sKeys.put(192, "itQuarter");
            sKeys.put(193, "itSum");
            sKeys.put(194, "jangjin_level");
            sKeys.put(195, "jiaban_hours");
            sKeys.put(196, "jiangjin_price");
            sKeys.put(197, "jiaoyu_kou");
            sKeys.put(198, "jixiao");
            sKeys.put(199, "jixujiao_kou");
            sKeys.put(200, "kaoqin_kou");
            sKeys.put(201, "kaoqinf");
            sKeys.put(202, "kaoqinz");
            sKeys.put(203, "koukuanxiaoji");
            sKeys.put(204, "kuanggong");
            sKeys.put(205, "lastMonVal");
            sKeys.put(206, "lastYearMonCumuData");
            sKeys.put(207, "latitude");
            sKeys.put(208, "leave");
            sKeys.put(209, "leaveEarlyMin");
            sKeys.put(210, "leaveHour");
            sKeys.put(211, "leaverate");
            sKeys.put(212, "left");
            sKeys.put(213, "leiji_count");
            sKeys.put(214, "less_minis");
            sKeys.put(215, "longitude");
            sKeys.put(216, "lssueTime");
            sKeys.put(217, "mainPostName");
            sKeys.put(218, "marrStatus");
            sKeys.put(219, "mealSupp");
            sKeys.put(220, "mediInsPayAmt");
            sKeys.put(221, "meettingAddr");
            sKeys.put(222, "memo");
            sKeys.put(223, "menu");
            sKeys.put(224, "menuDes");
            sKeys.put(225, "menuName");
            sKeys.put(226, "message");
            sKeys.put(227, "messageInfo");
            sKeys.put(228, "middleleadRefuseview");
            sKeys.put(229, "mobileNo");
            // mobileNo (229) precedes moblie2No (230) because i sorts below l at the fourth
            // character; both names are stored exactly as written.
            sKeys.put(230, "moblie2No");
            sKeys.put(231, "monVal");
            sKeys.put(232, "month");
            sKeys.put(233, "monthRatio");
            sKeys.put(234, "mtMeetingId");
            sKeys.put(235, "myCopyNames");
            sKeys.put(236, "myRecieverNames");
            // convertBrIdToString(237) returns this entry, name.
            sKeys.put(237, "name");
            sKeys.put(238, "nation");
            sKeys.put(239, "nceeCity");
            sKeys.put(240, "nianjia_hours");
            sKeys.put(241, "noRenewalReas");
            sKeys.put(242, "notices");
            sKeys.put(243, "num");
            sKeys.put(244, "objInfo");
            sKeys.put(245, "objName");
            sKeys.put(246, "obtainername");
            sKeys.put(247, "operation");
            sKeys.put(248, "operationType");
            sKeys.put(249, "org_name");
            sKeys.put(250, "otSalaHour");
            sKeys.put(251, "otherBankCardNo");
            sKeys.put(252, "other_kou");
            sKeys.put(253, "outAssignFlag");
            sKeys.put(254, "overtimealertflag");
            sKeys.put(255, "ovtmAvalHour");
            sKeys.put(256, "ovtmHour");
            sKeys.put(257, "ovtmTotalHour");
            sKeys.put(258, "ovtmUsedHour");
            sKeys.put(259, "parentStaffId");
            sKeys.put(260, "parentStaffName");
            sKeys.put(261, "participants");
            sKeys.put(262, "password");
            sKeys.put(263, "payrollBatchId");
            sKeys.put(264, "payrollMonth");
            sKeys.put(265, "payrollSendStatus");
            sKeys.put(266, "payrollSlipId");
            sKeys.put(267, "performance");
            sKeys.put(268, "periEnd");
            sKeys.put(269, "periStart");
            sKeys.put(270, "periodCode");
            sKeys.put(271, "permissions");
            sKeys.put(272, "persCustId");
            sKeys.put(273, "phoneNum");
            sKeys.put(274, "pinyin");
            sKeys.put(275, "policyHabit");
            sKeys.put(276, "politicsParty");
            sKeys.put(277, "posiexp");
            sKeys.put(278, "position");
            sKeys.put(279, "postId");
            sKeys.put(280, "postName");
            sKeys.put(281, "postNo");
            sKeys.put(282, "preDeduRate");
            sKeys.put(283, "preDeduTax");
            sKeys.put(284, "principal");
            sKeys.put(285, "principalName");
            sKeys.put(286, "privEmail");
            sKeys.put(287, "processname");
            sKeys.put(288, "profitAmt");
            sKeys.put(289, "profitRatio");
            sKeys.put(290, "projCode");
            sKeys.put(291, "projId");
            sKeys.put(292, "projName");
            sKeys.put(293, "projOvtmExtraId");
            sKeys.put(294, "projType");
            sKeys.put(295, "project");
            sKeys.put(296, "projectCheck");
            sKeys.put(297, "projectId");
            sKeys.put(298, "projectName");
            sKeys.put(299, "projectNo");
            sKeys.put(300, "projectOvtmExtras");
            sKeys.put(301, "projectType");
            sKeys.put(302, "projectTypeBean");
            sKeys.put(303, "projectTypeChangeReason");
            sKeys.put(304, "projectTypeName");
            sKeys.put(305, "punish");
            sKeys.put(306, "quarter");
            sKeys.put(307, "quatrRatio");
            sKeys.put(308, "range");
            sKeys.put(309, "read");
            sKeys.put(310, "readStatus");
            sKeys.put(311, "reason");
            sKeys.put(312, "receivers");
            sKeys.put(313, "recieverNames");
            sKeys.put(314, "records");
            sKeys.put(315, "refreshToken");
            sKeys.put(316, "refuseAccount");
            sKeys.put(317, "remark");
            sKeys.put(318, "remoteAttendDeduction");
            sKeys.put(319, "right");
            sKeys.put(320, "roleCodes");
            sKeys.put(321, "salaAfterTax");
            sKeys.put(322, "salaBeforeTax");
            sKeys.put(323, "salaStandard");
            sKeys.put(324, "salaryAmount");
            sKeys.put(325, "salaryAmountActual");
            sKeys.put(326, "salery");
            sKeys.put(327, "score");
            sKeys.put(328, "second");
            sKeys.put(329, "secondId");
            sKeys.put(330, "select");
            sKeys.put(331, "seller");
            sKeys.put(332, "sellerUserId");
            sKeys.put(333, "sendPerIdName");
            sKeys.put(334, "seqNo");
            sKeys.put(335, "shanlao_kou");
            sKeys.put(336, "shift");
            sKeys.put(337, "shiftDefault");
            sKeys.put(338, "shiftId");
            sKeys.put(339, "shiftName");
            sKeys.put(340, "shifts");
            sKeys.put(341, "shijia_hours");
            sKeys.put(342, "shiling_price");
            sKeys.put(343, "shiye_price");
            sKeys.put(344, "shouldAttendDays");
            sKeys.put(345, "shouruxiaoji");
            // show (346) sits after shouruxiaoji (345) because w follows u, and the longer
            // showDelete to showTag names follow it at 347 to 351.
            sKeys.put(346, "show");
            sKeys.put(347, "showDelete");
            sKeys.put(348, "showGo");
            sKeys.put(349, "showOperation");
            sKeys.put(350, "showScore");
            sKeys.put(351, "showTag");
            sKeys.put(352, "shuijin");
            sKeys.put(353, "shuilv");
            sKeys.put(354, "shuiqian");
            sKeys.put(355, "sickLeaveHour");
            sKeys.put(356, "sixth");
            sKeys.put(357, "sortLetters");
            sKeys.put(358, "spare2");
            sKeys.put(359, "spare3");
            sKeys.put(360, "spare5");
            sKeys.put(361, "specialAllowance");
            sKeys.put(362, "special_price");
            // specialAllowance (361), special_price (362), specialf (363) and specialz (364) show
            // uppercase, then underscore, then lowercase ordering after the shared prefix.
            sKeys.put(363, "specialf");
            sKeys.put(364, "specialz");
            sKeys.put(365, "staffAmount");
            sKeys.put(366, "staffExamStatus");
            sKeys.put(367, "staffId");
            sKeys.put(368, "staffIn");
            sKeys.put(369, "staffName");
            sKeys.put(370, "staffShortage");
            sKeys.put(371, "staffType");
            sKeys.put(372, "startDate");
            sKeys.put(373, "start_time");
            sKeys.put(374, "starter");
            sKeys.put(375, "startername");
            sKeys.put(376, "status");
            sKeys.put(377, "subDepartment");
            sKeys.put(378, "subjName");
            sKeys.put(379, "submit");
            sKeys.put(380, "subtotal");
            sKeys.put(381, "subtotalDedu");
            sKeys.put(382, "sum");
            sKeys.put(383, "sumPreDeduTaxIncome");
            sKeys.put(384, "superCaliId");
            sKeys.put(385, "tableData");
            sKeys.put(386, "tableDataBean");
            sKeys.put(387, "tag");
            sKeys.put(388, "telNum");
            sKeys.put(389, "tender");
            sKeys.put(390, "tenderOperationBeanList");
            sKeys.put(391, "termName");
            sKeys.put(392, "third");
            sKeys.put(393, "thisYearMonCumuData");
            sKeys.put(394, "thisYearTaskVal");
            sKeys.put(395, "time");
            sKeys.put(396, "timeRange");
            sKeys.put(397, "tipBean");
            sKeys.put(398, "title");
            sKeys.put(399, "tixingDate");
            sKeys.put(400, "todo");
            sKeys.put(401, "topDegree");
            sKeys.put(402, "total");
            // Digit 1 sorts below uppercase A, so total1 (403) precedes totalAnnuHour (404), and
            // total_days (413) follows all the totalX names.
            sKeys.put(403, "total1");
            sKeys.put(404, "totalAnnuHour");
            sKeys.put(405, "totalDeduChildrenEdu");
            sKeys.put(406, "totalDeduContinuingEdu");
            sKeys.put(407, "totalDeduHousingLoan");
            sKeys.put(408, "totalDeduHousingRent");
            sKeys.put(409, "totalDeduOther");
            sKeys.put(410, "totalDeduSpecialAdd");
            sKeys.put(411, "totalDeduSupportElder");
            sKeys.put(412, "totalInfantCare");
            sKeys.put(413, "total_days");
            sKeys.put(414, "trade_start_time");
            sKeys.put(415, "trueName");
            sKeys.put(416, "type");
            sKeys.put(417, "uncollAmt");
            sKeys.put(418, "unemplInsPayAmt");
            sKeys.put(419, "url");
            sKeys.put(420, "usedAnnuHour");
            sKeys.put(421, "userId");
            sKeys.put(422, "userName");
            // userName (422) precedes user_name (423) for the same uppercase-before-underscore
            // reason.
            sKeys.put(423, "user_name");
            sKeys.put(424, "uuid");
            sKeys.put(425, "value");
            sKeys.put(426, "vipPerCust");
            sKeys.put(427, "vpconfirm");
            sKeys.put(428, "website");
            sKeys.put(429, "weekReport");
            sKeys.put(430, "weekllyPublicationId");
            sKeys.put(431, "weeks");
            sKeys.put(432, "workLocation");
            sKeys.put(433, "yanglao_price");
            sKeys.put(434, "yccq_kou");
            sKeys.put(435, "year");
            sKeys.put(436, "yearMonth");
            sKeys.put(437, "yearQua");
            sKeys.put(438, "yearQuarter");
            sKeys.put(439, "yiliao_price");
            sKeys.put(440, "zhuanxiang_kou");
            // Highest id; convertBrIdToString(441) returns this name and convertBrIdToString(442)
            // returns null.
            sKeys.put(441, "zufang_kou");
        }
    }

    /**
     * Tag-to-resource map behind getLayoutId, the inverse of the tag tests in the three helpers.
     * Each key is the same string a helper expects, layout/ plus the layout name plus _0, and each
     * value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP turns into a constant. So
     * getLayoutId on a tag, then getDataBinder with that id and a view carrying the tag, reaches
     * the matching constructor.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Capacity 126 is a starting size, not a limit; lookups use String.equals, so keys must
         * match character for character.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(126);

        static {
            // The trailing _0 is part of the key, so getLayoutId without it returns 0 for this
            // layout.
            sKeys.put("layout/activity_databinding_checking_check_list_0", R.layout.activity_databinding_checking_check_list);
            sKeys.put("layout/activity_databinding_checking_fill_check_0", R.layout.activity_databinding_checking_fill_check);
            sKeys.put("layout/activity_databinding_checking_my_check_list_0", R.layout.activity_databinding_checking_my_check_list);
            sKeys.put("layout/activity_databinding_checking_project_add_user_0", R.layout.activity_databinding_checking_project_add_user);
            sKeys.put("layout/activity_databinding_checking_project_check_list_0", R.layout.activity_databinding_checking_project_check_list);
            sKeys.put("layout/activity_databinding_checking_project_list_0", R.layout.activity_databinding_checking_project_list);
            sKeys.put("layout/activity_databinding_checking_qrcode_0", R.layout.activity_databinding_checking_qrcode);
            sKeys.put("layout/activity_databinding_contact_info_0", R.layout.activity_databinding_contact_info);
            sKeys.put("layout/activity_databinding_employee_list_0", R.layout.activity_databinding_employee_list);
            sKeys.put("layout/activity_databinding_flow_agent_0", R.layout.activity_databinding_flow_agent);
            sKeys.put("layout/activity_databinding_flow_agent_list_0", R.layout.activity_databinding_flow_agent_list);
            sKeys.put("layout/activity_databinding_flow_list_0", R.layout.activity_databinding_flow_list);
            sKeys.put("layout/activity_databinding_home_exam_0", R.layout.activity_databinding_home_exam);
            sKeys.put("layout/activity_databinding_home_flow_todo_list_0", R.layout.activity_databinding_home_flow_todo_list);
            sKeys.put("layout/activity_databinding_home_week_report_0", R.layout.activity_databinding_home_week_report);
            sKeys.put("layout/activity_databinding_home_week_report_info_0", R.layout.activity_databinding_home_week_report_info);
            // layout/activity_databinding_main_0 maps to R.layout.activity_databinding_main, which
            // the lookup table turns into 17.
            sKeys.put("layout/activity_databinding_main_0", R.layout.activity_databinding_main);
            sKeys.put("layout/activity_databinding_main_bad_0", R.layout.activity_databinding_main_bad);
            sKeys.put("layout/activity_databinding_main_book_deposit_0", R.layout.activity_databinding_main_book_deposit);
            sKeys.put("layout/activity_databinding_main_book_deposit_info_0", R.layout.activity_databinding_main_book_deposit_info);
            sKeys.put("layout/activity_databinding_main_book_deposit_info_type_0", R.layout.activity_databinding_main_book_deposit_info_type);
            sKeys.put("layout/activity_databinding_main_boss_do_0", R.layout.activity_databinding_main_boss_do);
            sKeys.put("layout/activity_databinding_main_core_0", R.layout.activity_databinding_main_core);
            sKeys.put("layout/activity_databinding_main_core_info_0", R.layout.activity_databinding_main_core_info);
            sKeys.put("layout/activity_databinding_main_data_sum_0", R.layout.activity_databinding_main_data_sum);
            sKeys.put("layout/activity_databinding_main_data_sum_info_0", R.layout.activity_databinding_main_data_sum_info);
            sKeys.put("layout/activity_databinding_main_data_sum_ito_info_0", R.layout.activity_databinding_main_data_sum_ito_info);
            sKeys.put("layout/activity_databinding_main_loss_0", R.layout.activity_databinding_main_loss);
            sKeys.put("layout/activity_databinding_main_loss_info_0", R.layout.activity_databinding_main_loss_info);
            sKeys.put("layout/activity_databinding_main_meeting_0", R.layout.activity_databinding_main_meeting);
            sKeys.put("layout/activity_databinding_main_money_report_0", R.layout.activity_databinding_main_money_report);
            sKeys.put("layout/activity_databinding_main_not_renew_0", R.layout.activity_databinding_main_not_renew);
            sKeys.put("layout/activity_databinding_main_people_birthday_0", R.layout.activity_databinding_main_people_birthday);
            sKeys.put("layout/activity_databinding_main_people_less_0", R.layout.activity_databinding_main_people_less);
            sKeys.put("layout/activity_databinding_main_renew_0", R.layout.activity_databinding_main_renew);
            sKeys.put("layout/activity_databinding_main_tender_0", R.layout.activity_databinding_main_tender);
            sKeys.put("layout/activity_databinding_main_tender_get_0", R.layout.activity_databinding_main_tender_get);
            sKeys.put("layout/activity_databinding_main_tender_not_get_0", R.layout.activity_databinding_main_tender_not_get);
            sKeys.put("layout/activity_databinding_main_tendered_0", R.layout.activity_databinding_main_tendered);
            sKeys.put("layout/activity_databinding_main_todo_0", R.layout.activity_databinding_main_todo);
            sKeys.put("layout/activity_databinding_main_week_report_0", R.layout.activity_databinding_main_week_report);
            sKeys.put("layout/activity_databinding_message_salary_sheet_0", R.layout.activity_databinding_message_salary_sheet);
            sKeys.put("layout/activity_databinding_mine_annu_0", R.layout.activity_databinding_mine_annu);
            sKeys.put("layout/activity_databinding_mine_change_password_0", R.layout.activity_databinding_mine_change_password);
            sKeys.put("layout/activity_databinding_normal_check_0", R.layout.activity_databinding_normal_check);
            sKeys.put("layout/activity_databinding_project_approve_list_0", R.layout.activity_databinding_project_approve_list);
            sKeys.put("layout/activity_databinding_project_project_info_0", R.layout.activity_databinding_project_project_info);
            sKeys.put("layout/activity_databinding_project_project_list_0", R.layout.activity_databinding_project_project_list);
            sKeys.put("layout/activity_databinding_project_shift_info_0", R.layout.activity_databinding_project_shift_info);
            // Last key whose layout the first helper serves; its resource id becomes internal id
            // 50.
            sKeys.put("layout/activity_databinding_project_shift_list_0", R.layout.activity_databinding_project_shift_list);
            // First key whose layout the second helper serves; its resource id becomes internal id
            // 51.
            sKeys.put("layout/activity_databinding_qrcode_capture_0", R.layout.activity_databinding_qrcode_capture);
            sKeys.put("layout/activity_databinding_tender_all_tender_0", R.layout.activity_databinding_tender_all_tender);
            sKeys.put("layout/activity_databinding_tender_operation_0", R.layout.activity_databinding_tender_operation);
            sKeys.put("layout/activity_databinding_tender_reason_0", R.layout.activity_databinding_tender_reason);
            sKeys.put("layout/activity_databinding_tender_sellers_0", R.layout.activity_databinding_tender_sellers);
            sKeys.put("layout/activity_databinding_tender_tender_0", R.layout.activity_databinding_tender_tender);
            sKeys.put("layout/activity_databinding_tender_tender_list_0", R.layout.activity_databinding_tender_tender_list);
            sKeys.put("layout/activity_databinding_tender_tenderinfo_0", R.layout.activity_databinding_tender_tenderinfo);
            sKeys.put("layout/activity_databinding_tender_tip_0", R.layout.activity_databinding_tender_tip);
            sKeys.put("layout/activity_databinding_tx_webview_0", R.layout.activity_databinding_tx_webview);
            // layout/activity_login_0 maps to R.layout.activity_login, the value getLayoutId
            // returns for that tag.
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_message_detail_0", R.layout.activity_message_detail);
            sKeys.put("layout/dialog_databinding_add_check_success_0", R.layout.dialog_databinding_add_check_success);
            sKeys.put("layout/dialog_databinding_anno_0", R.layout.dialog_databinding_anno);
            sKeys.put("layout/dialog_databinding_approve_0", R.layout.dialog_databinding_approve);
            sKeys.put("layout/dialog_databinding_calendar_0", R.layout.dialog_databinding_calendar);
            sKeys.put("layout/dialog_databinding_department_0", R.layout.dialog_databinding_department);
            sKeys.put("layout/dialog_databinding_message_0", R.layout.dialog_databinding_message);
            sKeys.put("layout/dialog_databinding_message_button_0", R.layout.dialog_databinding_message_button);
            sKeys.put("layout/dialog_databinding_project_transfer_0", R.layout.dialog_databinding_project_transfer);
            sKeys.put("layout/dialog_databinding_tender_remind_0", R.layout.dialog_databinding_tender_remind);
            sKeys.put("layout/dialog_databinding_week_report_file_0", R.layout.dialog_databinding_week_report_file);
            sKeys.put("layout/dialog_databinding_week_report_more_0", R.layout.dialog_databinding_week_report_more);
            sKeys.put("layout/fragment_databinding_collaborative_menu_0", R.layout.fragment_databinding_collaborative_menu);
            sKeys.put("layout/fragment_databinding_contact_0", R.layout.fragment_databinding_contact);
            sKeys.put("layout/fragment_databinding_home_0", R.layout.fragment_databinding_home);
            sKeys.put("layout/fragment_databinding_message_0", R.layout.fragment_databinding_message);
            sKeys.put("layout/fragment_databinding_mine_0", R.layout.fragment_databinding_mine);
            sKeys.put("layout/fragment_databinding_more_menu_0", R.layout.fragment_databinding_more_menu);
            sKeys.put("layout/fragment_databinding_tender_bidding_info_0", R.layout.fragment_databinding_tender_bidding_info);
            sKeys.put("layout/fragment_databinding_tender_single_info_0", R.layout.fragment_databinding_tender_single_info);
            sKeys.put("layout/fragment_databinding_tender_tender_info_0", R.layout.fragment_databinding_tender_tender_info);
            sKeys.put("layout/item_binding_check_check_0", R.layout.item_binding_check_check);
            sKeys.put("layout/item_binding_check_local_check_0", R.layout.item_binding_check_local_check);
            sKeys.put("layout/item_binding_check_my_check_0", R.layout.item_binding_check_my_check);
            sKeys.put("layout/item_binding_check_project_0", R.layout.item_binding_check_project);
            sKeys.put("layout/item_binding_cockpit_boss_do_0", R.layout.item_binding_cockpit_boss_do);
            sKeys.put("layout/item_binding_contact_0", R.layout.item_binding_contact);
            sKeys.put("layout/item_binding_data_0", R.layout.item_binding_data);
            sKeys.put("layout/item_binding_data_child_0", R.layout.item_binding_data_child);
            sKeys.put("layout/item_binding_flow_0", R.layout.item_binding_flow);
            sKeys.put("layout/item_binding_flow_agent_0", R.layout.item_binding_flow_agent);
            sKeys.put("layout/item_binding_home_exam_0", R.layout.item_binding_home_exam);
            sKeys.put("layout/item_binding_home_flow_todo_0", R.layout.item_binding_home_flow_todo);
            sKeys.put("layout/item_binding_home_menu_0", R.layout.item_binding_home_menu);
            sKeys.put("layout/item_binding_home_week_report_0", R.layout.item_binding_home_week_report);
            sKeys.put("layout/item_binding_home_week_report_file_0", R.layout.item_binding_home_week_report_file);
            sKeys.put("layout/item_binding_menu_0", R.layout.item_binding_menu);
            sKeys.put("layout/item_binding_menu_type_0", R.layout.item_binding_menu_type);
            // Last key of band 1; the layout resolves to internal id 100.
            sKeys.put("layout/item_binding_message_list_0", R.layout.item_binding_message_list);
            // First key of band 2; the layout resolves to internal id 101.
            sKeys.put("layout/item_binding_project_approve_0", R.layout.item_binding_project_approve);
            sKeys.put("layout/item_binding_project_check_0", R.layout.item_binding_project_check);
            sKeys.put("layout/item_binding_project_check_child_0", R.layout.item_binding_project_check_child);
            sKeys.put("layout/item_binding_project_shift_0", R.layout.item_binding_project_shift);
            sKeys.put("layout/item_binding_spinner_popupwindow_0", R.layout.item_binding_spinner_popupwindow);
            sKeys.put("layout/item_binding_spinner_popupwindow_anno_0", R.layout.item_binding_spinner_popupwindow_anno);
            sKeys.put("layout/item_binding_tender_department_0", R.layout.item_binding_tender_department);
            sKeys.put("layout/item_binding_tender_operation_content_0", R.layout.item_binding_tender_operation_content);
            sKeys.put("layout/item_binding_tender_operation_content_edit_0", R.layout.item_binding_tender_operation_content_edit);
            sKeys.put("layout/item_binding_tender_operation_content_punish_0", R.layout.item_binding_tender_operation_content_punish);
            sKeys.put("layout/item_binding_tender_operation_content_seller_0", R.layout.item_binding_tender_operation_content_seller);
            sKeys.put("layout/item_binding_tender_operation_info_0", R.layout.item_binding_tender_operation_info);
            sKeys.put("layout/item_binding_tender_operation_type_0", R.layout.item_binding_tender_operation_type);
            sKeys.put("layout/item_binding_tender_project_type_0", R.layout.item_binding_tender_project_type);
            sKeys.put("layout/item_binding_tender_seller_0", R.layout.item_binding_tender_seller);
            sKeys.put("layout/item_binding_tender_swap_0", R.layout.item_binding_tender_swap);
            sKeys.put("layout/item_binding_tender_tip_0", R.layout.item_binding_tender_tip);
            // layout/layout_money_0 maps to R.layout.layout_money, which resolves to internal id
            // 118.
            sKeys.put("layout/layout_money_0", R.layout.layout_money);
            sKeys.put("layout/view_binding_check_my_check_0", R.layout.view_binding_check_my_check);
            sKeys.put("layout/view_binding_people_less_tab_0", R.layout.view_binding_people_less_tab);
            sKeys.put("layout/view_binding_spinner_popupwindow_0", R.layout.view_binding_spinner_popupwindow);
            sKeys.put("layout/view_binding_tab_0", R.layout.view_binding_tab);
            sKeys.put("layout/view_binding_title_0", R.layout.view_binding_title);
            sKeys.put("layout/view_databinding_refresh_list_0", R.layout.view_databinding_refresh_list);
            sKeys.put("layout/view_databinding_table_0", R.layout.view_databinding_table);
            // Last of the 126 keys; its value resolves to internal id 126 in the lookup table and
            // is served by internalGetViewDataBinding2.
            sKeys.put("layout/view_week_report_tab_0", R.layout.view_week_report_tab);
        }
    }
}
