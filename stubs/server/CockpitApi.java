/* Stand-in for the app's back end, which can't be had here: the endpoints behind the management
 * cockpit (tiles 101002 to 101019). The figures are computed from the records of seed-cockpit.json
 * (projects, their monthly ledger and the data calibres, deposits, events, assigned matters, core
 * customers, staff with head-count plans, weekly reports) for the parameters each screen sends, so
 * that a drill-down shows the rows behind the figure above it. Also the meeting reorder, whose
 * order the home meetings query (HomeApi) reads back. */
package server;

import android.icu.util.ChineseCalendar;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CockpitApi {

    private static final Pattern RELATIVE_DAY = Pattern.compile("today(?:([+-])(\\d+))?");
    private static final List<String> QUARTERS = Arrays.asList("first", "second", "third", "fourth");
    private static final String[] QUARTER_NAMES = {"第一季度", "第二季度", "第三季度", "第四季度"};
    /** Staff types counted as 高管 (type "2" of the head-count queries); the others are 部门 (type "1"). */
    private static final Set<String> EXECUTIVES = new HashSet<>(Arrays.asList("LEADER", "MID_LEADER"));

    private final Store store;

    CockpitApi(Store store) {
        this.store = store;
    }

    void install(StandInServer server) {
        server.route("POST", "edm-project/operateData/firstQuery", true, this::operateFirst);
        server.route("POST", "edm-project/operateData/secondQuery", true, this::operateSecond);
        server.route("POST", "edm-project/accountDeposit/query", true, this::depositYears);
        server.route("POST", "edm-project/accountDeposit/queryDept", true, call -> depositGroups(call, false));
        server.route("POST", "edm-project/accountDeposit/queryProv", true, call -> depositGroups(call, true));
        server.route("POST", "edm-project/accountDeposit/queryDeptBusi", true, call -> depositContracts(call, false));
        server.route("POST", "edm-project/accountDeposit/queryProvBusi", true, call -> depositContracts(call, true));
        server.route("POST", "edm-project/lossItem/query", true, this::lossItems);
        server.route("POST", "edm-project/winProject/query", true, this::bidsWithinThreeWeeks);
        server.route("POST", "edm-project/tswkWinProject/query", true, this::wonBids);
        server.route("POST", "edm-project/needSuppBidProj/query", true, this::bidsNeedingSupport);
        server.route("POST", "edm-project/unsignStockProj/queryOtherProj", true, this::lostOrRenewed);
        server.route("POST", "edm-project/unsignStockProj/query", true, this::notRenewed);
        server.route("POST", "edm-project/eveReport/query", true, this::riskEvents);
        server.route("POST", "edm-cockpit/punishment/cockpit/page", true, this::punishments);
        server.route("POST", "edm-cockpit/assignCoordinate/queryMobCoordinate", true, this::coordinations);
        server.route("POST", "edm-cockpit/assignCoordinate/queryPage", true, this::leaderAssignments);
        server.route("POST", "edm-cockpit/assignCoordinate/closedLeaderAssign", true, this::closeAssignment);
        server.route("POST", "edm-cockpit/assignCoordinate/delete", true, this::deleteAssignment);
        server.route("POST", "edm-customer/instcust/queryVipInstCust", true, this::vipCustomers);
        server.route("POST", "edm-customer/perscust/searchperinfo", true, this::customerPerson);
        server.route("POST", "edm-cockpit/hrPlan/firstQuery", true, call -> headcount(call, "PLAN", null));
        server.route("POST", "edm-cockpit/hrPlan/secondQuery", true, call -> headcount(call, "PLAN", call.text("instId")));
        server.route("POST", "edm-cockpit/hrFullRate/firstQuery", true, call -> headcount(call, "INVITE", null));
        server.route("POST", "edm-cockpit/hrFullRate/secondQuery", true, call -> headcount(call, "INVITE", call.text("instId")));
        server.route("POST", "edm-cockpit/hrStaffTotal/firstQuery", true, call -> headcount(call, "SUM", null));
        server.route("POST", "edm-cockpit/hrStaffTotal/secondQuery", true, call -> headcount(call, "SUM", call.text("instId")));
        server.route("POST", "edm-cockpit/hrStaffWeekTotal/query", true, this::staffWeek);
        server.route("POST", "edm-user/meetting/updateBySeqNo", true, this::reorderMeetings);
        server.route("POST", "edm-user/weeklly/sixCoreUser", true, this::coreWeekReports);
        server.route("POST", "edm-user/weeklly/sendToPresident", true, this::moreWeekReports);
        server.route("POST", "edm-user/staff/getCoreStaffBirthdayMobile", true, this::birthdays);
    }

    // ------------------------------------------------------------------ operating data (101002)

    /**
     * {dataCaliType, profitType} -> DataSumBean {year, month, yearQuarter, dataList}: one row per
     * data calibre of the type, its figures summed from the ledger (or the signed contracts) up to
     * the newest ledger month: year to date, quarter to date and the month, each against the same
     * period a year before, and the year to date against the calibre's target.
     */
    private Reply operateFirst(Call call) {
        String type = call.text("dataCaliType");
        if (type == null || type.isEmpty()) {
            return Reply.fail(Reply.MISSING_FIELD, "dataCaliType不能为空");
        }
        String profitType = profitType(call);
        if (profitType == null) {
            return Reply.fail(Reply.UNSUPPORTED, "不支持的公摊口径：" + call.text("profitType"));
        }
        YearMonth cutoff = cutoffMonth();
        JsonArray rows = new JsonArray();
        for (JsonObject calibre : objects("cockpitCalibers")) {
            if (!type.equals(text(calibre, "dataCaliType"))) {
                continue;
            }
            List<JsonObject> projects = projectsOf(calibre);
            JsonObject row = figures(calibre, projects, cutoff, profitType);
            JsonElement target = calibre.getAsJsonObject("targets").get(String.valueOf(cutoff.getYear()));
            if (target != null) {
                double task = target.getAsDouble();
                row.addProperty("thisYearTaskVal", task);
                row.add("compRatio", ratio(number(row, "thisYearMonCumuData"), task));
            }
            if ("SALE".equals(type)) {
                // the sales figures split into the IT and BPO business lines
                for (String line : Arrays.asList("IT", "BPO")) {
                    List<JsonObject> ofLine = filter(projects, p -> line.equals(text(p, "busiLine")));
                    JsonObject split = figures(calibre, ofLine, cutoff, profitType);
                    String prefix = line.equals("IT") ? "it" : "bpo";
                    row.add(prefix + "Sum", split.get("thisYearMonCumuData"));
                    row.add(prefix + "Quarter", split.get("dataYearQuaVal"));
                    row.add(prefix + "Month", split.get("monVal"));
                }
            }
            rows.add(row);
        }
        if (rows.size() == 0) {
            return Reply.fail(Reply.UNSUPPORTED, "没有该类型的数据口径：" + type);
        }
        JsonObject sum = period(cutoff);
        sum.addProperty("dataCaliType", type);
        sum.add("dataList", rows);
        return Reply.ok(sum);
    }

    /**
     * {dataCaliType, categoryName, subjectName, dataQueryDimen, profitType, pageNum, size} ->
     * List<DataSumInfoBean>: the projects behind one calibre grouped by the dimension (区域, 部门,
     * 客户 ...), each group with the same figures as the calibre's row; largest year to date first.
     */
    private Reply operateSecond(Call call) {
        String missing = call.missing("dataCaliType", "categoryName", "subjectName", "dataQueryDimen");
        if (missing != null) {
            return Reply.fail(Reply.MISSING_FIELD, missing + "不能为空");
        }
        String profitType = profitType(call);
        if (profitType == null) {
            return Reply.fail(Reply.UNSUPPORTED, "不支持的公摊口径：" + call.text("profitType"));
        }
        JsonObject calibre = null;
        for (JsonObject candidate : objects("cockpitCalibers")) {
            if (call.text("dataCaliType").equals(text(candidate, "dataCaliType"))
                    && call.text("categoryName").equals(text(candidate, "cateName"))
                    && call.text("subjectName").equals(text(candidate, "subjName"))) {
                calibre = candidate;
            }
        }
        if (calibre == null) {
            return Reply.fail(Reply.UNSUPPORTED, "没有该数据口径：" + call.text("categoryName") + "/" + call.text("subjectName"));
        }
        String dimension = call.text("dataQueryDimen");
        if (!Arrays.asList(text(calibre, "dataQueryDimen").split(",")).contains(dimension)) {
            return Reply.fail(Reply.UNSUPPORTED, "该口径不能按" + dimension + "查询");
        }
        YearMonth cutoff = cutoffMonth();
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject project : projectsOf(calibre)) {
            groups.computeIfAbsent(dimensionValue(project, dimension), k -> new ArrayList<>()).add(project);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> group : groups.entrySet()) {
            JsonObject row = figures(calibre, group.getValue(), cutoff, profitType);
            if (number(row, "thisYearMonCumuData") == 0 && number(row, "lastYearMonCumuData") == 0) {
                continue;
            }
            row.addProperty("dataCaliName", group.getKey());
            row.addProperty("dataQueryDimen", dimension);
            row.addProperty("superCaliId", text(calibre, "dataCaliId"));
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble((JsonObject r) -> -number(r, "thisYearMonCumuData"))
                .thenComparing(r -> text(r, "dataCaliName")));
        return Reply.ok(slice(rows, call, "pageNum"));
    }

    /** The figures of a calibre's measure over these projects up to the cutoff month. */
    private JsonObject figures(JsonObject calibre, List<JsonObject> projects, YearMonth cutoff, String profitType) {
        String measure = text(calibre, "measure");
        YearMonth quarterStart = cutoff.withMonth((cutoff.getMonthValue() - 1) / 3 * 3 + 1);
        double yearToDate = amount(measure, projects, cutoff.withMonth(1), cutoff, profitType);
        double lastYearToDate = amount(measure, projects, cutoff.minusYears(1).withMonth(1), cutoff.minusYears(1), profitType);
        double quarterToDate = amount(measure, projects, quarterStart, cutoff, profitType);
        double lastQuarterToDate = amount(measure, projects, quarterStart.minusYears(1), cutoff.minusYears(1), profitType);
        double month = amount(measure, projects, cutoff, cutoff, profitType);
        double lastMonth = amount(measure, projects, cutoff.minusYears(1), cutoff.minusYears(1), profitType);

        JsonObject row = period(cutoff);
        row.addProperty("dataCaliId", text(calibre, "dataCaliId"));
        row.addProperty("dataCaliLev", text(calibre, "dataCaliLev"));
        row.addProperty("dataCaliName", text(calibre, "cateName") + "-" + text(calibre, "subjName"));
        row.addProperty("dataCaliType", text(calibre, "dataCaliType"));
        row.addProperty("cateName", text(calibre, "cateName"));
        row.addProperty("subjName", text(calibre, "subjName"));
        row.addProperty("dataQueryDimen", text(calibre, "dataQueryDimen"));
        row.addProperty("defauQueryDimen", text(calibre, "dataQueryDimen").split(",")[0]);
        row.addProperty("thisYearMonCumuData", yearToDate);
        row.addProperty("lastYearMonCumuData", lastYearToDate);
        row.add("cumuTatio", growth(yearToDate, lastYearToDate));
        row.addProperty("dataYearQuaVal", quarterToDate);
        row.addProperty("dataLastYearQuaVal", lastQuarterToDate);
        row.add("quatrRatio", growth(quarterToDate, lastQuarterToDate));
        row.addProperty("monVal", month);
        row.addProperty("lastMonVal", lastMonth);
        row.add("monthRatio", growth(month, lastMonth));
        return row;
    }

    /**
     * Sum of a measure over the months from..to: "contract" the amounts of the contracts signed
     * then, "income" the ledger income, "profit" the income less cost and shared cost, the shared
     * cost being the fixed share of income (profitType 01) or the cost actually shared (02).
     */
    private double amount(String measure, List<JsonObject> projects, YearMonth from, YearMonth to, String profitType) {
        Set<String> ids = new HashSet<>();
        double sum = 0;
        for (JsonObject project : projects) {
            ids.add(text(project, "projId"));
            if ("contract".equals(measure) && project.has("signDate")) {
                YearMonth signed = YearMonth.from(day(project, "signDate"));
                if (!signed.isBefore(from) && !signed.isAfter(to)) {
                    sum += number(project, "contAmt");
                }
            }
        }
        if ("contract".equals(measure)) {
            return sum;
        }
        double fixedShare = store.object("cockpitSettings").get("fixedShareRate").getAsDouble();
        for (JsonObject entry : objects("cockpitLedger")) {
            YearMonth month = YearMonth.parse(text(entry, "month"));
            if (!ids.contains(text(entry, "projId")) || month.isBefore(from) || month.isAfter(to)) {
                continue;
            }
            double income = number(entry, "income");
            if ("income".equals(measure)) {
                sum += income;
            } else {
                double shared = "01".equals(profitType) ? income * fixedShare : number(entry, "sharedCost");
                sum += income - number(entry, "cost") - shared;
            }
        }
        return Math.round(sum * 100) / 100.0;
    }

    private List<JsonObject> projectsOf(JsonObject calibre) {
        JsonObject match = calibre.getAsJsonObject("match");
        return filter(objects("cockpitProjects"), project -> {
            for (Map.Entry<String, JsonElement> field : match.entrySet()) {
                if (!field.getValue().getAsString().equals(text(project, field.getKey()))) {
                    return false;
                }
            }
            return true;
        });
    }

    private String dimensionValue(JsonObject project, String dimension) {
        JsonObject dept = inst(text(project, "deptId"));
        switch (dimension) {
            case "区域":
                return text(dept, "region");
            case "部门":
                return text(dept, "instName");
            case "客户":
                return text(project, "custName");
            case "省份":
                return text(project, "provinceName");
            default:
                return text(project, "projType");
        }
    }

    /** The newest month of the ledger: the data cut-off month. */
    private YearMonth cutoffMonth() {
        YearMonth newest = null;
        for (JsonObject entry : objects("cockpitLedger")) {
            YearMonth month = YearMonth.parse(text(entry, "month"));
            if (newest == null || month.isAfter(newest)) {
                newest = month;
            }
        }
        return newest == null ? YearMonth.now() : newest;
    }

    private static JsonObject period(YearMonth cutoff) {
        int quarter = (cutoff.getMonthValue() - 1) / 3;
        JsonObject period = new JsonObject();
        period.addProperty("year", String.valueOf(cutoff.getYear()));
        period.addProperty("month", String.format("%02d", cutoff.getMonthValue()));
        period.addProperty("yearMonth", cutoff.toString());
        period.addProperty("quarter", String.valueOf(quarter + 1));
        period.addProperty("yearQua", cutoff.getYear() + "-Q" + (quarter + 1));
        period.addProperty("yearQuarter", cutoff.getYear() + "年" + QUARTER_NAMES[quarter]);
        period.addProperty("dataYearQuarter", cutoff.getYear() + "年" + QUARTER_NAMES[quarter]);
        return period;
    }

    private static String profitType(Call call) {
        String profitType = call.text("profitType");
        if (profitType == null || profitType.isEmpty()) {
            return "01";
        }
        return "01".equals(profitType) || "02".equals(profitType) ? profitType : null;
    }

    // ------------------------------------------------------------------ old receivables and deposits (101004)

    /**
     * {type (01 陈账, 02 保证金), pageNum, size} -> List<BookDepositBean>: the unpaid amounts of
     * that kind summed per year of origin, split into IT and BPO, newest year first, then the
     * "合计" row over all years.
     */
    private Reply depositYears(Call call) {
        String type = call.text("type");
        if (!"01".equals(type) && !"02".equals(type)) {
            return type == null ? Reply.fail(Reply.MISSING_FIELD, "type不能为空")
                    : Reply.fail(Reply.UNSUPPORTED, "不支持的类型：" + type);
        }
        Map<String, List<JsonObject>> byYear = new LinkedHashMap<>();
        List<JsonObject> all = filter(objects("cockpitDeposits"), d -> type.equals(text(d, "type")));
        all.sort(Comparator.comparing((JsonObject d) -> text(d, "year")).reversed());
        for (JsonObject deposit : all) {
            byYear.computeIfAbsent(text(deposit, "year"), k -> new ArrayList<>()).add(deposit);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> year : byYear.entrySet()) {
            JsonObject row = depositSums(year.getValue());
            row.addProperty("year", year.getKey());
            row.addProperty("type", type);
            rows.add(row);
        }
        if (!rows.isEmpty()) {
            JsonObject total = depositSums(all);
            total.addProperty("year", "合计");
            total.addProperty("type", type);
            rows.add(total);
        }
        return Reply.ok(slice(rows, call, "pageNum"));
    }

    /**
     * {type, year} -> the year's unpaid amounts per department (queryDept) or per province
     * (queryProv): {name, secondId, type, year, it, bpo, total}, largest total first.
     */
    private Reply depositGroups(Call call, boolean byProvince) {
        String missing = call.missing("type", "year");
        if (missing != null) {
            return Reply.fail(Reply.MISSING_FIELD, missing + "不能为空");
        }
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject deposit : deposits(call.text("type"), call.text("year"))) {
            JsonObject project = project(text(deposit, "projId"));
            groups.computeIfAbsent(text(project, byProvince ? "provinceId" : "deptId"), k -> new ArrayList<>()).add(deposit);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> group : groups.entrySet()) {
            JsonObject row = depositSums(group.getValue());
            JsonObject project = project(text(group.getValue().get(0), "projId"));
            row.addProperty("name", byProvince ? text(project, "provinceName") : text(inst(group.getKey()), "instName"));
            row.addProperty("secondId", group.getKey());
            row.addProperty("type", call.text("type"));
            row.addProperty("year", call.text("year"));
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble((JsonObject r) -> -number(r, "total")));
        return Reply.ok(slice(rows, call, "pageNum"));
    }

    /**
     * {type, year, busiLineType (IT/BPO), deptId | provinceId} -> List<BookDepositInfoBean>: the
     * contracts behind one department's (or province's) figure: {contCode, contName, collCond,
     * uncollAmt, ...}, largest unpaid amount first.
     */
    private Reply depositContracts(Call call, boolean byProvince) {
        String missing = call.missing("type", "year", "busiLineType", byProvince ? "provinceId" : "deptId");
        if (missing != null) {
            return Reply.fail(Reply.MISSING_FIELD, missing + "不能为空");
        }
        String key = byProvince ? "provinceId" : "deptId";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject deposit : deposits(call.text("type"), call.text("year"))) {
            JsonObject project = project(text(deposit, "projId"));
            if (!call.text(key).equals(text(project, key)) || !call.text("busiLineType").equals(text(project, "busiLine"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("accoDeptBusiLineId", text(deposit, "accoDepoId"));
            row.addProperty("contCode", text(project, "contCode"));
            row.addProperty("contName", text(project, "contName"));
            row.addProperty("collCond", text(deposit, "collCond"));
            row.addProperty("uncollAmt", number(deposit, "uncollAmt"));
            row.addProperty("type", text(deposit, "type"));
            row.addProperty("year", text(deposit, "year"));
            row.addProperty("busiLineType", text(project, "busiLine"));
            row.addProperty("deptName", text(inst(text(project, "deptId")), "instName"));
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble((JsonObject r) -> -number(r, "uncollAmt")));
        return Reply.ok(slice(rows, call, "pageNum"));
    }

    private List<JsonObject> deposits(String type, String year) {
        return filter(objects("cockpitDeposits"), d -> type.equals(text(d, "type")) && year.equals(text(d, "year")));
    }

    private JsonObject depositSums(List<JsonObject> deposits) {
        double it = 0;
        double bpo = 0;
        for (JsonObject deposit : deposits) {
            if ("IT".equals(text(project(text(deposit, "projId")), "busiLine"))) {
                it += number(deposit, "uncollAmt");
            } else {
                bpo += number(deposit, "uncollAmt");
            }
        }
        JsonObject sums = new JsonObject();
        sums.addProperty("it", it);
        sums.addProperty("bpo", bpo);
        sums.addProperty("total", it + bpo);
        return sums;
    }

    // ------------------------------------------------------------------ loss-making projects (101005)

    /**
     * {pubStatus, pageNum, size} -> List<LossBean>: the projects whose ledger to date shows a loss
     * (income less cost and the cost actually shared), among those published to the cockpit
     * (pubStatus): {contName, projName, incoAmt, profitAmt, profitRatio}.
     */
    private Reply lossItems(Call call) {
        String pubStatus = call.text("pubStatus");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject project : objects("cockpitProjects")) {
            String published = project.has("pubStatus") ? text(project, "pubStatus") : "FALSE";
            if (pubStatus != null && !pubStatus.isEmpty() && !pubStatus.equals(published)) {
                continue;
            }
            double income = 0;
            double profit = 0;
            for (JsonObject entry : objects("cockpitLedger")) {
                if (text(project, "projId").equals(text(entry, "projId"))) {
                    income += number(entry, "income");
                    profit += number(entry, "income") - number(entry, "cost") - number(entry, "sharedCost");
                }
            }
            if (income == 0 || profit >= 0) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("projId", text(project, "projId"));
            row.addProperty("contName", text(project, "contName"));
            row.addProperty("projName", text(project, "projName"));
            row.addProperty("incoAmt", income);
            row.addProperty("profitAmt", profit);
            row.add("profitRatio", ratio(profit, income));
            rows.add(row);
        }
        return Reply.ok(slice(rows, call, "pageNum"));
    }

    // ------------------------------------------------------------------ bids and renewals (101006 - 101011)

    /** {pageNum, size} -> List<TenderedBean>: open bids whose bid date falls within the next three weeks. */
    private Reply bidsWithinThreeWeeks(Call call) {
        LocalDate today = LocalDate.now();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject project : openBids()) {
            LocalDate bidDay = day(project, "estiBidDate");
            if (bidDay.isBefore(today.plusWeeks(3))) {
                rows.add(bidRow(project, "estiBidDate"));
            }
        }
        return Reply.ok(slice(rows, call, "pageNum"));
    }

    /** {current, size} -> page of the open bids that asked for support: {estiBidDate, projType, projName, remark}. */
    private Reply bidsNeedingSupport(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject project : openBids()) {
            if (project.has("needSupport") && project.get("needSupport").getAsBoolean()) {
                rows.add(bidRow(project, "estiBidDate"));
            }
        }
        return Reply.ok(page(rows, call));
    }

    /** {current, size} -> page of the won bids, latest first: {bidDate, projType, projName, remark}. */
    private Reply wonBids(Call call) {
        return Reply.ok(page(closedBids("won"), call));
    }

    /**
     * {condition: {type}, current, size} -> page: type 08 the lost bids (latest first); types
     * 05/06/07 the contracts renewed at the same, a lower or a higher amount than before, with the
     * two amounts in the remark.
     */
    private Reply lostOrRenewed(Call call) {
        JsonElement condition = call.body.get("condition");
        JsonElement type = condition != null && condition.isJsonObject() ? condition.getAsJsonObject().get("type") : null;
        if (type == null || type.isJsonNull()) {
            return Reply.fail(Reply.MISSING_FIELD, "condition.type不能为空");
        }
        String code = type.getAsString();
        if ("08".equals(code)) {
            return Reply.ok(page(closedBids("lost"), call));
        }
        if (!Arrays.asList("05", "06", "07").contains(code)) {
            return Reply.fail(Reply.UNSUPPORTED, "不支持的类型：" + code);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject project : objects("cockpitProjects")) {
            JsonObject renewal = project.has("renewal") ? project.getAsJsonObject("renewal") : null;
            if (renewal == null || !renewal.has("newAmt")) {
                continue;
            }
            int change = Double.compare(number(renewal, "newAmt"), number(renewal, "oldAmt"));
            if (!code.equals(change == 0 ? "05" : change < 0 ? "06" : "07")) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("projId", text(project, "projId"));
            row.addProperty("bidDate", millis(day(renewal, "date")));
            row.addProperty("projType", text(project, "projType"));
            row.addProperty("projName", text(project, "projName"));
            row.addProperty("remark", "原合同金额 " + wan(number(renewal, "oldAmt")) + " 万元，续签金额 "
                    + wan(number(renewal, "newAmt")) + " 万元");
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> -r.get("bidDate").getAsLong()));
        return Reply.ok(page(rows, call));
    }

    /** {current, size} -> page of the contracts not renewed, latest first: {bidDate, projName, noRenewalReas, remark}. */
    private Reply notRenewed(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject project : objects("cockpitProjects")) {
            JsonObject renewal = project.has("renewal") ? project.getAsJsonObject("renewal") : null;
            if (renewal == null || !renewal.has("notRenewed") || !renewal.get("notRenewed").getAsBoolean()) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("projId", text(project, "projId"));
            row.addProperty("bidDate", millis(day(renewal, "date")));
            row.addProperty("projType", text(project, "projType"));
            row.addProperty("projName", text(project, "projName"));
            row.addProperty("noRenewalReas", text(renewal, "reason"));
            row.addProperty("remark", text(renewal, "remark"));
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> -r.get("bidDate").getAsLong()));
        return Reply.ok(page(rows, call));
    }

    /** Bids without a result whose bid date is today or later, soonest first. */
    private List<JsonObject> openBids() {
        LocalDate today = LocalDate.now();
        List<JsonObject> bids = filter(objects("cockpitProjects"), p -> p.has("estiBidDate") && !p.has("bidResult")
                && !day(p, "estiBidDate").isBefore(today));
        bids.sort(Comparator.comparing(p -> day(p, "estiBidDate")));
        return bids;
    }

    private List<JsonObject> closedBids(String result) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject project : objects("cockpitProjects")) {
            if (result.equals(text(project, "bidResult"))) {
                rows.add(bidRow(project, "bidDate"));
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> -r.get("bidDate").getAsLong()));
        return rows;
    }

    private JsonObject bidRow(JsonObject project, String dateField) {
        JsonObject row = new JsonObject();
        row.addProperty("projId", text(project, "projId"));
        row.addProperty(dateField, millis(day(project, dateField)));
        row.addProperty("projType", text(project, "projType"));
        row.addProperty("projName", text(project, "projName"));
        row.addProperty("remark", text(project, "remark"));
        return row;
    }

    // ------------------------------------------------------------------ risk and discipline events (101017)

    /** {current, size} -> page of the risk events, latest first: {happenDate, eveName, plan}. */
    private Reply riskEvents(Call call) {
        return Reply.ok(page(datedRows("cockpitEvents", "happenDate"), call));
    }

    /** {current, size} -> page of the disciplinary events, latest first: {handleDate, punishedReason, punishedUserName, punishDt}. */
    private Reply punishments(Call call) {
        return Reply.ok(page(datedRows("cockpitPunishments", "handleDate"), call));
    }

    private List<JsonObject> datedRows(String table, String dateField) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : objects(table)) {
            JsonObject row = record.deepCopy();
            row.addProperty(dateField, millis(day(record, dateField)));
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> -r.get(dateField).getAsLong()));
        return rows;
    }

    // ------------------------------------------------------------------ coordination and president-assigned matters (101012, 101013)

    /**
     * {current, size} -> List<TodoBean>: the matters awaiting coordination (not completed, closed
     * or cancelled), the soonest expected date first; dates as epoch ms.
     */
    private Reply coordinations(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : objects("cockpitAssignments")) {
            if (!"coordinate".equals(text(item, "kind"))
                    || Arrays.asList("complete", "close", "cancelled").contains(text(item, "assignStatus"))) {
                continue;
            }
            JsonObject row = assignmentRow(item);
            row.addProperty("id", text(item, "assignCoordinateId"));
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong(r -> r.get("expectSubmitDate").getAsLong()));
        return Reply.ok(slice(rows, call, "current"));
    }

    /**
     * {current, size, orders: [{column, asc}], assignStatus?} -> page of the president-assigned
     * matters: with assignStatus those in that state, without it those not closed; sorted by the
     * orders' columns (lssue_time ...), empty values last.
     */
    private Reply leaderAssignments(Call call) {
        String status = call.text("assignStatus");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : objects("cockpitAssignments")) {
            if (!"leaderAssign".equals(text(item, "kind"))) {
                continue;
            }
            String state = text(item, "assignStatus");
            if (status != null && !status.isEmpty() ? status.equals(state) : !"close".equals(state)) {
                rows.add(assignmentRow(item));
            }
        }
        Comparator<JsonObject> order = null;
        JsonElement orders = call.body.get("orders");
        if (orders != null && orders.isJsonArray()) {
            for (JsonElement element : orders.getAsJsonArray()) {
                JsonObject spec = element.getAsJsonObject();
                String field = camelCase(spec.get("column").getAsString());
                boolean asc = !spec.has("asc") || spec.get("asc").getAsBoolean();
                Comparator<JsonElement> values = asc ? CockpitApi::compareValues : (a, b) -> compareValues(b, a);
                Comparator<JsonObject> byField = Comparator.comparing(
                        r -> r.get(field) == null || r.get(field).isJsonNull() ? null : r.get(field), Comparator.nullsLast(values));
                order = order == null ? byField : order.thenComparing(byField);
            }
        }
        if (order != null) {
            rows.sort(order);
        }
        return Reply.ok(page(rows, call));
    }

    /** {assignCoordinateId} -> closes an issued matter; it then shows in the closed list only. */
    private Reply closeAssignment(Call call) {
        JsonObject item = leaderAssignment(call);
        if (item == null) {
            return call.missing("assignCoordinateId") != null ? Reply.fail(Reply.MISSING_FIELD, "assignCoordinateId不能为空")
                    : Reply.fail(Reply.UNSUPPORTED, "交办事项不存在");
        }
        String state = text(item, "assignStatus");
        if ("close".equals(state)) {
            return Reply.fail(Reply.UNSUPPORTED, "该交办事项已关闭");
        }
        if ("draft".equals(state)) {
            return Reply.fail(Reply.UNSUPPORTED, "草稿未下发，不能关闭");
        }
        item.addProperty("assignStatus", "close");
        item.addProperty("closeDate", LocalDate.now().toString());
        return Reply.ok(null);
    }

    /** {assignCoordinateId} -> deletes a draft matter (issued ones are closed, not deleted). */
    private Reply deleteAssignment(Call call) {
        JsonObject item = leaderAssignment(call);
        if (item == null) {
            return call.missing("assignCoordinateId") != null ? Reply.fail(Reply.MISSING_FIELD, "assignCoordinateId不能为空")
                    : Reply.fail(Reply.UNSUPPORTED, "交办事项不存在");
        }
        if (!"draft".equals(text(item, "assignStatus"))) {
            return Reply.fail(Reply.UNSUPPORTED, "只能删除草稿");
        }
        store.array("cockpitAssignments").remove(item);
        return Reply.ok(null);
    }

    private JsonObject leaderAssignment(Call call) {
        String id = call.text("assignCoordinateId");
        for (JsonObject item : objects("cockpitAssignments")) {
            if ("leaderAssign".equals(text(item, "kind")) && text(item, "assignCoordinateId").equals(id)) {
                return item;
            }
        }
        return null;
    }

    private JsonObject assignmentRow(JsonObject item) {
        JsonObject row = item.deepCopy();
        row.remove("kind");
        for (String field : Arrays.asList("lssueTime", "endDate", "submitDate", "expectSubmitDate")) {
            LocalDate value = day(item, field);
            row.add(field, value == null ? JsonNull.INSTANCE : new JsonPrimitive(millis(value)));
        }
        return row;
    }

    // ------------------------------------------------------------------ core customers (101018)

    /**
     * {currType (0: 重点客户), vipFlag, current, size} -> List<CoreBean>: the customers with that
     * VIP flag, each with its key decision makers (vipPerCust).
     */
    private Reply vipCustomers(Call call) {
        int type = call.number(0, "currType");
        if (type != 0) {
            return Reply.fail(Reply.UNSUPPORTED, "不支持的客户分类：" + type);
        }
        String vipFlag = call.text("vipFlag");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject customer : objects("cockpitCustomers")) {
            if (vipFlag != null && !vipFlag.equals(text(customer, "vipFlag"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("instCustId", text(customer, "instCustId"));
            row.addProperty("name", text(customer, "name"));
            row.addProperty("industry", text(customer, "industry"));
            JsonArray people = new JsonArray();
            for (JsonElement id : customer.getAsJsonArray("persons")) {
                JsonObject person = customerPerson(id.getAsString());
                JsonObject perCust = new JsonObject();
                for (String field : Arrays.asList("persCustId", "instDeptId", "name", "postName", "mobileNo", "actuBirth")) {
                    perCust.add(field, person.get(field));
                }
                perCust.addProperty("incustName", text(customer, "name"));
                people.add(perCust);
            }
            row.add("vipPerCust", people);
            rows.add(row);
        }
        return Reply.ok(slice(rows, call, "current"));
    }

    /** {persCustId, instDeptId} -> CoreInfoBean: the person's profile, education and positions. */
    private Reply customerPerson(Call call) {
        String missing = call.missing("persCustId");
        if (missing != null) {
            return Reply.fail(Reply.MISSING_FIELD, missing + "不能为空");
        }
        JsonObject person = customerPerson(call.text("persCustId"));
        String dept = call.text("instDeptId");
        if (person == null || dept != null && !dept.isEmpty() && !dept.equals(text(person, "instDeptId"))) {
            return Reply.fail(Reply.UNSUPPORTED, "客户不存在");
        }
        JsonObject info = person.deepCopy();
        for (JsonObject customer : objects("cockpitCustomers")) {
            for (JsonElement id : customer.getAsJsonArray("persons")) {
                if (id.getAsString().equals(text(person, "persCustId"))) {
                    info.addProperty("incustName", text(customer, "name"));
                    info.addProperty("instDeptName", text(customer, "name"));
                }
            }
        }
        return Reply.ok(info);
    }

    private JsonObject customerPerson(String id) {
        for (JsonObject person : objects("cockpitCustomerPersons")) {
            if (text(person, "persCustId").equals(id)) {
                return person;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ staffing (101014)

    /**
     * PLAN (资源计划), INVITE (满岗率) and SUM (员工汇总) for the top institutions (parent null) or,
     * with instId, for the institutions under it; SUM under an institution without sub-units gives
     * its years (periodCode). Head counts are taken at the end of the requested quarter (or now,
     * while it runs) against the head-count plan in force then; SUM counts entries and leaves.
     */
    private Reply headcount(Call call, String kind, String parentId) {
        String year = call.text("year");
        String quarter = call.text("quarter");
        if (!"SUM".equals(kind) && (year == null || !QUARTERS.contains(quarter))) {
            return Reply.fail(Reply.MISSING_FIELD, "year和quarter不能为空");
        }
        if (parentId != null && inst(parentId) == null) {
            return Reply.fail(Reply.UNSUPPORTED, "机构不存在：" + parentId);
        }
        List<JsonObject> units = children(parentId);
        if (parentId != null && units.isEmpty() && "SUM".equals(kind)) {
            return Reply.ok(slice(staffYears(parentId), call, "current"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject unit : units) {
            Set<String> ids = subtree(text(unit, "instId"));
            JsonObject row = new JsonObject();
            row.addProperty("instId", text(unit, "instId"));
            row.addProperty("instName", text(unit, "instName"));
            if ("SUM".equals(kind)) {
                int entry = 0;
                int leave = 0;
                for (JsonObject person : staffOf(ids)) {
                    entry++;
                    leave += person.has("leaveDate") ? 1 : 0;
                }
                row.addProperty("entry", String.valueOf(entry));
                row.addProperty("leave", String.valueOf(leave));
                row.addProperty("leaverate", entry == 0 ? null : String.valueOf(rate(leave, entry)));
            } else {
                int yearValue = Integer.parseInt(year);
                int quarterIndex = QUARTERS.indexOf(quarter);
                LocalDate quarterEnd = LocalDate.of(yearValue, quarterIndex * 3 + 1, 1).plusMonths(3);
                LocalDate asOf = quarterEnd.isAfter(LocalDate.now().plusDays(1)) ? LocalDate.now().plusDays(1) : quarterEnd;
                String type = call.text("type");
                if ("INVITE".equals(kind) && !"1".equals(type) && !"2".equals(type)) {
                    return Reply.fail(Reply.UNSUPPORTED, "不支持的人员类型：" + type);
                }
                int plan = 0;
                int inPlan = 0;
                int shortage = 0;
                int present = 0;
                for (String dept : ids) {
                    int deptPlan = 0;
                    int deptIn = 0;
                    for (String staffType : "PLAN".equals(kind) ? Arrays.asList("1", "2") : Arrays.asList(type)) {
                        deptPlan += planInForce(dept, staffType, yearValue, quarterIndex);
                        for (JsonObject person : staffOf(Set.of(dept))) {
                            if (presentAt(person, asOf) && person.get("inPlan").getAsBoolean()
                                    && staffType.equals(EXECUTIVES.contains(text(person, "staffType")) ? "2" : "1")) {
                                deptIn++;
                            }
                        }
                    }
                    for (JsonObject person : staffOf(Set.of(dept))) {
                        present += presentAt(person, asOf) ? 1 : 0;
                    }
                    plan += deptPlan;
                    inPlan += deptIn;
                    shortage += Math.max(0, deptPlan - deptIn);
                }
                row.addProperty("total1", String.valueOf(plan));
                row.addProperty("staffIn", String.valueOf(inPlan));
                row.addProperty("staffShortage", String.valueOf(shortage));
                row.addProperty("staffAmount", String.valueOf(present));
                row.addProperty("fullRate", plan == 0 ? null : String.valueOf(rate(inPlan, plan)));
                row.addProperty("year", year);
                row.addProperty("type", type);
            }
            rows.add(row);
        }
        return Reply.ok(slice(rows, call, "current"));
    }

    /** SUM's third level: an institution's entries and leaves per year, leave rate = leaves / (start head count + entries). */
    private List<JsonObject> staffYears(String instId) {
        List<JsonObject> staff = staffOf(subtree(instId));
        int first = LocalDate.now().getYear();
        for (JsonObject person : staff) {
            first = Math.min(first, day(person, "entryDate").getYear());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int year = first; year <= LocalDate.now().getYear(); year++) {
            LocalDate start = LocalDate.of(year, 1, 1);
            LocalDate end = start.plusYears(1);
            int beginning = 0;
            int entry = 0;
            int leave = 0;
            for (JsonObject person : staff) {
                beginning += presentAt(person, start) ? 1 : 0;
                entry += within(day(person, "entryDate"), start, end) ? 1 : 0;
                leave += within(day(person, "leaveDate"), start, end) ? 1 : 0;
            }
            if (entry == 0 && leave == 0) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("instId", instId);
            row.addProperty("instName", text(inst(instId), "instName"));
            row.addProperty("periodCode", year + "年");
            row.addProperty("beginning", String.valueOf(beginning));
            row.addProperty("entry", String.valueOf(entry));
            row.addProperty("leave", String.valueOf(leave));
            row.addProperty("endTerm", String.valueOf(beginning + entry - leave));
            row.addProperty("leaverate", String.valueOf(rate(leave, beginning + entry)));
            rows.add(row);
        }
        return rows;
    }

    /**
     * {startTime, endTime (epoch ms)} -> List<PeopleLessStaffWeekReport> per top institution:
     * head count at the start, entries, leaves and head count at the end of the week.
     */
    private Reply staffWeek(Call call) {
        String missing = call.missing("startTime", "endTime");
        if (missing != null) {
            return Reply.fail(Reply.MISSING_FIELD, missing + "不能为空");
        }
        LocalDate start = localDay(Long.parseLong(call.text("startTime")));
        LocalDate end = localDay(Long.parseLong(call.text("endTime")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject unit : children(null)) {
            int beginning = 0;
            int entry = 0;
            int leave = 0;
            int endTerm = 0;
            for (JsonObject person : staffOf(subtree(text(unit, "instId")))) {
                beginning += presentAt(person, start) ? 1 : 0;
                endTerm += presentAt(person, end) ? 1 : 0;
                entry += within(day(person, "entryDate"), start, end) ? 1 : 0;
                leave += within(day(person, "leaveDate"), start, end) ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            row.addProperty("instId", text(unit, "instId"));
            row.addProperty("instName", text(unit, "instName"));
            row.addProperty("beginning", String.valueOf(beginning));
            row.addProperty("entry", String.valueOf(entry));
            row.addProperty("leave", String.valueOf(leave));
            row.addProperty("endTerm", String.valueOf(endTerm));
            rows.add(row);
        }
        return Reply.ok(slice(rows, call, "current"));
    }

    /** The head-count plan of a department and staff type in force in that quarter: the latest one set at or before it. */
    private int planInForce(String dept, String staffType, int year, int quarterIndex) {
        JsonObject best = null;
        int bestKey = -1;
        for (JsonObject plan : objects("cockpitHeadcountPlans")) {
            int key = Integer.parseInt(text(plan, "year")) * 4 + QUARTERS.indexOf(text(plan, "quarter"));
            if (dept.equals(text(plan, "instId")) && staffType.equals(text(plan, "staffType"))
                    && key <= year * 4 + quarterIndex && key > bestKey) {
                best = plan;
                bestKey = key;
            }
        }
        return best == null ? 0 : best.get("plan").getAsInt();
    }

    /** On the staff at the start of that day: entered before it and not left before it (leaveDate is the last day). */
    private boolean presentAt(JsonObject person, LocalDate day) {
        LocalDate left = day(person, "leaveDate");
        return day(person, "entryDate").isBefore(day) && (left == null || !left.isBefore(day));
    }

    private static boolean within(LocalDate value, LocalDate start, LocalDate end) {
        return value != null && !value.isBefore(start) && value.isBefore(end);
    }

    private List<JsonObject> staffOf(Set<String> instIds) {
        return filter(objects("cockpitStaff"), person -> instIds.contains(text(person, "instId")));
    }

    private List<JsonObject> children(String parentId) {
        return filter(objects("cockpitInsts"), unit -> parentId == null ? !unit.has("parentId") || unit.get("parentId").isJsonNull()
                : parentId.equals(text(unit, "parentId")));
    }

    private Set<String> subtree(String instId) {
        Set<String> ids = new HashSet<>();
        ids.add(instId);
        for (JsonObject child : children(instId)) {
            ids.addAll(subtree(text(child, "instId")));
        }
        return ids;
    }

    // ------------------------------------------------------------------ meetings (101015)

    /**
     * {seqNo: [{mtMeetingId, seqNo, name}]} -> stores each meeting's position; the meetings query
     * returns the user's meetings in this order. Every meeting must be one of the user's.
     */
    private Reply reorderMeetings(Call call) {
        JsonElement order = call.body.get("seqNo");
        if (order == null || !order.isJsonArray() || order.getAsJsonArray().size() == 0) {
            return Reply.fail(Reply.MISSING_FIELD, "seqNo不能为空");
        }
        String userId = call.user.get("userId").getAsString();
        List<JsonObject> meetings = new ArrayList<>();
        for (JsonElement element : order.getAsJsonArray()) {
            String id = element.getAsJsonObject().get("mtMeetingId").getAsString();
            JsonObject meeting = null;
            for (JsonObject candidate : objects("meetings")) {
                boolean mine = false;
                for (JsonElement participant : candidate.getAsJsonArray("participants")) {
                    mine |= participant.getAsString().equals(userId);
                }
                if (mine && id.equals(text(candidate, "mtMeetingId"))) {
                    meeting = candidate;
                }
            }
            if (meeting == null) {
                return Reply.fail(Reply.UNSUPPORTED, "会议不存在：" + id);
            }
            meetings.add(meeting);
        }
        for (int i = 0; i < meetings.size(); i++) {
            meetings.get(i).add("seqNo", order.getAsJsonArray().get(i).getAsJsonObject().get("seqNo"));
        }
        return Reply.ok(null);
    }

    // ------------------------------------------------------------------ leadership weekly reports (101016)

    /**
     * {date: "yyyy-MM-dd"} -> List<WeekReportBean>: one entry per core reporter (cockpitSettings,
     * in that order) for the week of that date, from the weekly reports (weeklyReports, the table
     * the weekly-report screens keep): the latest committed report sent to the signed-in user with
     * its content and the user's readStatus, else "draft" when only a draft exists, else
     * "uncommitted".
     */
    private Reply coreWeekReports(Call call) {
        LocalDate monday = weekOf(call);
        if (monday == null) {
            return Reply.fail(Reply.MISSING_FIELD, "date不能为空");
        }
        String userId = call.user.get("userId").getAsString();
        JsonArray rows = new JsonArray();
        for (JsonElement id : store.object("cockpitSettings").getAsJsonArray("coreReporters")) {
            JsonObject committed = null;
            boolean draft = false;
            for (JsonObject report : objects("weeklyReports")) {
                if (!id.getAsString().equals(text(report, "senderId")) || !monday.equals(reportWeek(report))) {
                    continue;
                }
                if ("committed".equals(text(report, "status")) && addressedTo(report, userId)) {
                    if (committed == null || submitted(report) > submitted(committed)) {
                        committed = report;
                    }
                } else if (!"committed".equals(text(report, "status"))) {
                    draft = true;
                }
            }
            JsonObject row;
            if (committed != null) {
                row = reportRow(committed, userId);
            } else {
                row = new JsonObject();
                row.addProperty("trueName", text(userById(id.getAsString()), "name"));
                row.addProperty("status", draft ? "draft" : "uncommitted");
            }
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /**
     * {date} -> List<WeekReportBean>: the other committed reports of that week sent to the
     * signed-in user (not from a core reporter), latest first.
     */
    private Reply moreWeekReports(Call call) {
        LocalDate monday = weekOf(call);
        if (monday == null) {
            return Reply.fail(Reply.MISSING_FIELD, "date不能为空");
        }
        String userId = call.user.get("userId").getAsString();
        JsonArray core = store.object("cockpitSettings").getAsJsonArray("coreReporters");
        List<JsonObject> reports = new ArrayList<>();
        for (JsonObject report : objects("weeklyReports")) {
            String sender = text(report, "senderId");
            if (monday.equals(reportWeek(report)) && "committed".equals(text(report, "status"))
                    && addressedTo(report, userId) && !userId.equals(sender) && !contains(core, sender)) {
                reports.add(report);
            }
        }
        reports.sort(Comparator.comparingLong(r -> -submitted(r)));
        JsonArray rows = new JsonArray();
        for (JsonObject report : reports) {
            rows.add(reportRow(report, userId));
        }
        return Reply.ok(rows);
    }

    private JsonObject reportRow(JsonObject report, String userId) {
        JsonObject row = new JsonObject();
        row.addProperty("weekllyPublicationId", text(report, "weekllyPublicationId"));
        row.addProperty("trueName", text(userById(text(report, "senderId")), "name"));
        row.addProperty("status", text(report, "status"));
        row.addProperty("readStatus", report.has("readBy") && contains(report.getAsJsonArray("readBy"), userId) ? "read" : "unread");
        row.addProperty("content", text(report, "content"));
        return row;
    }

    private static boolean addressedTo(JsonObject report, String userId) {
        return report.has("receivers") && contains(report.getAsJsonArray("receivers"), userId)
                || report.has("copyRecs") && contains(report.getAsJsonArray("copyRecs"), userId);
    }

    private LocalDate weekOf(Call call) {
        String date = call.text("date");
        return date == null || date.isEmpty() ? null : LocalDate.parse(date).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    }

    /** A report's week as its Monday: weekDate, or weekOffset weeks from this week (0 this week, -1 last week). */
    private static LocalDate reportWeek(JsonObject report) {
        if (report.has("weekDate")) {
            return LocalDate.parse(text(report, "weekDate"));
        }
        return LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusWeeks(report.get("weekOffset").getAsLong());
    }

    /** When a report was sent, for ordering: its date (epoch ms), or its day of the week and time. */
    private static long submitted(JsonObject report) {
        if (report.has("date")) {
            return report.get("date").getAsLong();
        }
        return number(report, "submitDay") > 0 ? (long) number(report, "submitDay") * 10000
                + Long.parseLong(text(report, "submitTime").replace(":", "")) : 0;
    }

    private JsonObject userById(String userId) {
        for (JsonObject user : objects("users")) {
            if (text(user, "userId").equals(userId)) {
                return user;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ birthdays (101019)

    /**
     * {daysToSubstract ("3"/"7"/"10"), current, size} -> List<PeopleBirthdayBean>: the core staff
     * (all but NORMALSTAFF) still employed whose next birthday falls within that many days from
     * today on (today counted as the first); lunar ("moon") birthdays fall on this year's date of
     * their lunar month and day. Soonest first, birthday as "MM-dd".
     */
    private Reply birthdays(Call call) {
        int days = call.number(-1, "daysToSubstract");
        if (days <= 0) {
            return Reply.fail(Reply.MISSING_FIELD, "daysToSubstract不能为空");
        }
        LocalDate today = LocalDate.now();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject person : objects("cockpitStaff")) {
            LocalDate left = day(person, "leaveDate");
            if ("NORMALSTAFF".equals(text(person, "staffType")) || left != null && left.isBefore(today)) {
                continue;
            }
            LocalDate next = nextBirthday(day(person, "birthDate"), "moon".equals(text(person, "caleType")), today);
            if (ChronoUnit.DAYS.between(today, next) >= days) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("staffId", text(person, "staffId"));
            row.addProperty("birthday", String.format("%02d-%02d", next.getMonthValue(), next.getDayOfMonth()));
            row.addProperty("staffName", text(person, "staffName"));
            row.addProperty("deptName", text(inst(text(person, "instId")), "instName"));
            row.addProperty("postName", text(person, "postName"));
            row.addProperty("mobileNo", text(person, "mobileNo"));
            row.addProperty("caleType", text(person, "caleType"));
            row.addProperty("staffType", text(person, "staffType"));
            row.addProperty("nextDate", next.toString());
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> text(r, "nextDate")).thenComparing(r -> text(r, "staffName")));
        for (JsonObject row : rows) {
            row.remove("nextDate");
        }
        return Reply.ok(slice(rows, call, "current"));
    }

    /** The first birthday on or after today; a lunar one keeps its lunar month and day (the 30th becomes the 29th in a short month). */
    private static LocalDate nextBirthday(LocalDate born, boolean lunar, LocalDate today) {
        if (!lunar) {
            for (int year = today.getYear(); ; year++) {
                LocalDate date = born.getMonthValue() == 2 && born.getDayOfMonth() == 29 && !java.time.Year.isLeap(year)
                        ? LocalDate.of(year, 2, 28) : born.withYear(year);
                if (!date.isBefore(today)) {
                    return date;
                }
            }
        }
        android.icu.util.TimeZone utc = android.icu.util.TimeZone.getTimeZone("UTC");
        ChineseCalendar birth = new ChineseCalendar(utc);
        birth.setTimeInMillis(born.atStartOfDay(ZoneId.of("UTC")).toInstant().toEpochMilli());
        int month = birth.get(ChineseCalendar.MONTH);
        int dayOfMonth = birth.get(ChineseCalendar.DAY_OF_MONTH);
        ChineseCalendar now = new ChineseCalendar(utc);
        now.setTimeInMillis(today.atStartOfDay(ZoneId.of("UTC")).toInstant().toEpochMilli());
        for (int year = now.get(ChineseCalendar.EXTENDED_YEAR); ; year++) {
            ChineseCalendar date = new ChineseCalendar(utc);
            date.clear();
            date.set(ChineseCalendar.EXTENDED_YEAR, year);
            date.set(ChineseCalendar.MONTH, month);
            date.set(ChineseCalendar.IS_LEAP_MONTH, 0);
            date.set(ChineseCalendar.DAY_OF_MONTH, 1);
            date.set(ChineseCalendar.DAY_OF_MONTH, Math.min(dayOfMonth, date.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)));
            LocalDate solar = Instant.ofEpochMilli(date.getTimeInMillis()).atZone(ZoneId.of("UTC")).toLocalDate();
            if (!solar.isBefore(today)) {
                return solar;
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    private List<JsonObject> objects(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : store.array(table)) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> keep) {
        List<T> kept = new ArrayList<>();
        for (T item : list) {
            if (keep.test(item)) {
                kept.add(item);
            }
        }
        return kept;
    }

    private JsonObject inst(String instId) {
        for (JsonObject unit : objects("cockpitInsts")) {
            if (text(unit, "instId").equals(instId)) {
                return unit;
            }
        }
        return null;
    }

    private JsonObject project(String projId) {
        for (JsonObject project : objects("cockpitProjects")) {
            if (text(project, "projId").equals(projId)) {
                return project;
            }
        }
        return null;
    }

    /** {records, total, size, current, pages} for current/size (MyBatis-Plus page). */
    private static JsonObject page(List<JsonObject> rows, Call call) {
        int size = Math.max(1, call.number(20, "size", "pageSize"));
        JsonObject page = new JsonObject();
        page.add("records", slice(rows, call, "current"));
        page.addProperty("total", rows.size());
        page.addProperty("size", size);
        page.addProperty("current", Math.max(1, call.number(1, "current", "pageNum")));
        page.addProperty("pages", (rows.size() + size - 1) / size);
        return page;
    }

    /** The rows of the requested page (1-based, by pageField, else the other paging name) of size "size". */
    private static JsonArray slice(List<JsonObject> rows, Call call, String pageField) {
        int size = Math.max(1, call.number(20, "size", "pageSize"));
        int page = Math.max(1, call.number(1, pageField, "current", "pageNum"));
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && array.size() < size; i++) {
            array.add(rows.get(i).deepCopy());
        }
        return array;
    }

    /** A date field: "yyyy-MM-dd", or "today", "today+N", "today-N" (days from today); null when absent. */
    private static LocalDate day(JsonObject record, String field) {
        String value = text(record, field);
        if (value == null || value.isEmpty()) {
            return null;
        }
        Matcher relative = RELATIVE_DAY.matcher(value);
        if (relative.matches()) {
            long days = relative.group(1) == null ? 0 : Long.parseLong(relative.group(2));
            return LocalDate.now().plusDays("-".equals(relative.group(1)) ? -days : days);
        }
        return LocalDate.parse(value);
    }

    private static long millis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static LocalDate localDay(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** part / whole as a fraction (4 decimals), or JSON null when whole is 0. */
    private static JsonElement ratio(double part, double whole) {
        return whole == 0 ? JsonNull.INSTANCE : new JsonPrimitive(rate(part, whole));
    }

    /** (now - before) / |before|, or JSON null without a figure to compare with. */
    private static JsonElement growth(double now, double before) {
        return before == 0 ? JsonNull.INSTANCE : new JsonPrimitive(rate(now - before, Math.abs(before)));
    }

    private static double rate(double part, double whole) {
        return BigDecimal.valueOf(part / whole).setScale(4, RoundingMode.HALF_UP).doubleValue();
    }

    /** Yuan as 万元 with two decimals. */
    private static String wan(double yuan) {
        return BigDecimal.valueOf(yuan / 10000).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String camelCase(String column) {
        StringBuilder name = new StringBuilder();
        boolean upper = false;
        for (char c : column.toCharArray()) {
            if (c == '_') {
                upper = true;
            } else {
                name.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return name.toString();
    }

    /** Numbers by value, anything else by its text. */
    private static int compareValues(JsonElement a, JsonElement b) {
        if (a.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber() && b.isJsonPrimitive() && b.getAsJsonPrimitive().isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return a.getAsString().compareTo(b.getAsString());
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static double number(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    private static String text(JsonObject record, String field) {
        JsonElement value = record == null ? null : record.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
