/* Stand-in for the app's back end, which can't be had here: the old attendance server's (CISP)
 * project administration and performance endpoints (host_sz_new = getSZBaseUrl() +
 * "mobile-base.action?to=ACTION", form posts, replies in the RSP_BODY envelope). It keeps the
 * projects with their member groups, role groups, members and group check-in settings
 * (cispProjects), the managers' check templates (cispTemplates), the position and grade lists
 * (cispPosts, cispGrades) and the monthly performance records (cispPerformance); the employee
 * search reads the users. Every list is answered from those records. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

final class CispApi {

    /** The CISP dispatcher: getSZBaseUrl() (http://cisp.example/nkcisp/) + "mobile-base.action". */
    static final String KEY = "nkcisp/mobile-base.action";

    /** groupGrade of a member group; 1, 2 and 3 are the role groups (助理, 监管, 管理权限). */
    static final String MEMBER_GROUP = "0";

    /** The highest score of each of the three performance items (5 stars of 0.02). */
    private static final double MAX_ITEM_SCORE = 0.1;

    private static final String[] PERSON_FIELDS = {"employeeTypeName", "subsidyName", "chenckingTemplateNo",
            "positionTypeName", "grade", "price"};
    private static final String[] GROUP_PLACE_FIELDS = {"range", "start", "end", "longitude", "latitude", "location"};
    private static final String[] TEMPLATE_FIELDS = {"checkingTemplateName", "templateTypeNo", "startWorkTimeAM",
            "endWorkTimeAM", "startWorkTimePM", "endWorkTimePM", "overTimeStartTime", "noBusySubsidy", "insideProject",
            "shangHaiTangSubsidy", "evectionSubsidy", "workDayOvertimeHour", "workDayOvertimePay",
            "holidayOvertimeHour", "holidayOvertimePay", "fullWorkTimes"};

    private final Store store;
    private final Map<String, Function<Call, Reply>> actions = new HashMap<>();

    CispApi(Store store) {
        this.store = store;
        actions.put("cispQueryProjectListAction", this::projectList);
        actions.put("cispQueryProjectNoAction", this::searchProjects);
        actions.put("cispQueryProjectDetailInfoAction", this::projectDetail);
        actions.put("cispRemoveAllProjectAction", this::transferMembers);
        actions.put("cispQueryCheckEmployeeAction", this::groupsAndMembers);
        actions.put("cispaddgroupAction", call -> addGroup(call, false));
        actions.put("cispAddAdvanceGroupInfoAction", call -> addGroup(call, true));
        actions.put("cispDeleteGroupAction", this::deleteGroup);
        actions.put("cispSetLeaderAction", this::setLeader);
        actions.put("cispCanelGroupLeaderAction", this::cancelLeader);
        actions.put("cispMoveEmployeeAction", this::moveMember);
        actions.put("cispDeleteEmployeeAction", this::deleteMember);
        actions.put("cispAddEmployeeInfoAction", this::addMembers);
        actions.put("cispSaveAdvanceGroupInfoAction", this::putIntoGroup);
        actions.put("cispQueryEmployeeByName", this::employeesByName);
        actions.put("cispQuerydeptNameAction", this::employeesByDept);
        actions.put("cispQueryempolyeeTemplateInfoAction", this::memberDetail);
        actions.put("cispUpdateEmployeeInfoAction", this::updateMember);
        actions.put("cispQueryCheckTemplateListAction", this::templateList);
        actions.put("cispAddTemplateListAction", this::addTemplate);
        actions.put("cispUpdateTemplateListAction", this::updateTemplate);
        actions.put("cispDeleteCheckTemplateAction", this::deleteTemplate);
        actions.put("cispQueryMyPerformanceAction.json", this::myPerformance);
        actions.put("cispQueryPerformanceAction.json", this::performanceList);
        actions.put("cispSavePerformanceAction.json", this::saveScore);
        actions.put("cispSaveAllformanceAction.json", this::saveScores);
        actions.put("cispCheckIsApprovedAction.json", this::approve);
        actions.put("cispCheckAllApprovedAction.json", this::approveAll);
    }

    void install(StandInServer server) {
        // Other CISP areas register the same key; an action that is not here passes on to them.
        server.route("POST", KEY, false, this::dispatch);
    }

    private Reply dispatch(Call call) {
        String action = action(call);
        Function<Call, Reply> handler = action == null ? null : actions.get(action);
        return handler == null ? null : handler.apply(call);
    }

    /** The action named by the address's "to" parameter. */
    static String action(Call call) {
        if (call.query != null) {
            for (String pair : call.query.split("&")) {
                if (pair.startsWith("to=")) {
                    return URLDecoder.decode(pair.substring(3), StandardCharsets.UTF_8);
                }
            }
        }
        return call.text("to");
    }

    // ---------------------------------------------------------------- projects

    /** {loginName, begin (1-based page), pageSize} -> projectInfo[]: the projects the user manages. */
    private Reply projectList(Call call) {
        List<JsonObject> mine = managedProjects(call.text("loginName"));
        int page = Math.max(1, call.number(1, "begin"));
        int size = Math.max(1, call.number(10, "pageSize"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < mine.size() && list.size() < size; i++) {
            list.add(projectInfo(mine.get(i)));
        }
        JsonObject body = new JsonObject();
        body.add("projectInfo", list);
        body.addProperty("totalRows", mine.size());
        return Reply.cisp(body);
    }

    /** {loginName, queryType 0, projectName} -> projectNoList[]: managed projects whose number or name holds the text. */
    private Reply searchProjects(Call call) {
        String text = call.text("projectName") == null ? "" : call.text("projectName").trim().toLowerCase();
        JsonArray list = new JsonArray();
        for (JsonObject project : managedProjects(call.text("loginName"))) {
            if (project.get("projectNo").getAsString().toLowerCase().contains(text)
                    || project.get("projectName").getAsString().toLowerCase().contains(text)) {
                list.add(projectInfo(project));
            }
        }
        JsonObject body = new JsonObject();
        body.add("projectNoList", list);
        return Reply.cisp(body);
    }

    /** {loginName, projectNo} -> projectInfo{}. */
    private Reply projectDetail(Call call) {
        JsonObject project = project(call.text("projectNo"));
        if (project == null) {
            return Reply.cispFail("项目不存在");
        }
        JsonObject body = new JsonObject();
        body.add("projectInfo", projectInfo(project));
        return Reply.cisp(body);
    }

    /**
     * {pastProjectNo, newProjectNo}: every member of the past project moves to the new one's first
     * member group (one is made when it has none); those already there stay where they are. The
     * past project's groups keep no members and no leaders.
     */
    private Reply transferMembers(Call call) {
        JsonObject past = project(call.text("pastProjectNo"));
        JsonObject target = project(call.text("newProjectNo"));
        if (past == null || target == null) {
            return Reply.cispFail("项目不存在");
        }
        if (past == target) {
            return Reply.cispFail("不能移动到同一个项目组！");
        }
        JsonObject group = null;
        for (JsonObject candidate : groups(target)) {
            if (!isRoleGroup(candidate)) {
                group = candidate;
                break;
            }
        }
        if (group == null) {
            group = newGroup(target, "默认分组", MEMBER_GROUP);
        }
        JsonArray pastMembers = past.getAsJsonArray("members");
        for (JsonElement element : pastMembers) {
            JsonObject member = element.getAsJsonObject().deepCopy();
            if (member(target, member.get("employeeId").getAsString()) == null) {
                member.addProperty("groupNo", group.get("groupNo").getAsString());
                target.getAsJsonArray("members").add(member);
            }
        }
        past.add("members", new JsonArray());
        for (JsonObject pastGroup : groups(past)) {
            pastGroup.addProperty("leaderId", "");
        }
        return Reply.cisp(new JsonObject());
    }

    private List<JsonObject> managedProjects(String loginName) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : store.array("cispProjects")) {
            JsonObject project = element.getAsJsonObject();
            if (loginName != null && loginName.equals(text(project, "managerLoginName"))) {
                mine.add(project);
            }
        }
        mine.sort(Comparator.comparing(p -> p.get("projectNo").getAsString()));
        return mine;
    }

    private JsonObject project(String projectNo) {
        for (JsonElement element : store.array("cispProjects")) {
            if (element.getAsJsonObject().get("projectNo").getAsString().equals(projectNo)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** ProjectInfo: projectNo, projectName, location, latitude, longitude, range, startTime, endTime. */
    private static JsonObject projectInfo(JsonObject project) {
        JsonObject info = new JsonObject();
        info.addProperty("projectNo", text(project, "projectNo"));
        info.addProperty("projectName", text(project, "projectName"));
        info.addProperty("location", text(project, "address"));
        info.addProperty("latitude", text(project, "latitude"));
        info.addProperty("longitude", text(project, "longitude"));
        info.addProperty("range", text(project, "range"));
        info.addProperty("startTime", text(project, "startTime"));
        info.addProperty("endTime", text(project, "endTime"));
        return info;
    }

    // ---------------------------------------------------------------- groups and members

    /**
     * {projectNo} -> roleList[] (role groups with the holder's name), groupNameList[] (member groups
     * with their employeeList), postList[], gradeList[]. With groupNo: roleList holds that group
     * alone and groupNameList its members.
     */
    private Reply groupsAndMembers(Call call) {
        JsonObject project = project(call.text("projectNo"));
        if (project == null) {
            return Reply.cispFail("项目不存在");
        }
        JsonArray roles = new JsonArray();
        JsonArray groups = new JsonArray();
        String groupNo = call.text("groupNo");
        if (groupNo != null && !groupNo.isEmpty()) {
            JsonObject group = group(project, groupNo);
            if (group == null) {
                return Reply.cispFail("分组不存在");
            }
            roles.add(groupInfo(project, group, false));
            for (JsonObject member : members(project, groupNo)) {
                groups.add(personInfo(project, member));
            }
        } else {
            for (JsonObject group : groups(project)) {
                if (isRoleGroup(group)) {
                    roles.add(groupInfo(project, group, false));
                } else {
                    groups.add(groupInfo(project, group, true));
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("roleList", roles);
        body.add("groupNameList", groups);
        body.add("postList", store.array("cispPosts").deepCopy());
        body.add("gradeList", store.array("cispGrades").deepCopy());
        return Reply.cisp(body);
    }

    /** {projectNo, groupName, groupGrade} -> groupNo, groupName. A name may be used once in a project. */
    private Reply addGroup(Call call, boolean role) {
        JsonObject project = project(call.text("projectNo"));
        String name = call.text("groupName") == null ? "" : call.text("groupName").trim();
        String grade = call.text("groupGrade") == null ? "" : call.text("groupGrade");
        if (project == null) {
            return Reply.cispFail("项目不存在");
        }
        if (name.isEmpty()) {
            return Reply.cispFail("分组名称不能为空");
        }
        if (role ? !grade.matches("[123]") : !MEMBER_GROUP.equals(grade)) {
            return Reply.cispFail("分组级别不正确");
        }
        if (groupNamed(project, name) != null) {
            return Reply.cispFail("分组名称已存在");
        }
        JsonObject group = newGroup(project, name, grade);
        JsonObject body = new JsonObject();
        body.addProperty("groupNo", group.get("groupNo").getAsString());
        body.addProperty("groupName", name);
        return Reply.cisp(body);
    }

    /** {projectNo, groupNo or groupName} -> groupName. Only a group without members goes. */
    private Reply deleteGroup(Call call) {
        JsonObject project = project(call.text("projectNo"));
        if (project == null) {
            return Reply.cispFail("项目不存在");
        }
        JsonObject group = call.text("groupNo") != null && !call.text("groupNo").isEmpty()
                ? group(project, call.text("groupNo")) : groupNamed(project, call.text("groupName"));
        return removeGroup(project, group);
    }

    private Reply removeGroup(JsonObject project, JsonObject group) {
        if (group == null) {
            return Reply.cispFail("分组不存在");
        }
        if (!members(project, group.get("groupNo").getAsString()).isEmpty()) {
            return Reply.cispFail("此分组不为空，不能删除");
        }
        project.getAsJsonArray("groups").remove(group);
        JsonObject body = new JsonObject();
        body.addProperty("groupName", text(group, "groupName"));
        return Reply.cisp(body);
    }

    /** {projectNo, groupNo, employeeId}: the member, who must be in that group, leads it. */
    private Reply setLeader(Call call) {
        JsonObject project = project(call.text("projectNo"));
        JsonObject group = project == null ? null : group(project, call.text("groupNo"));
        if (group == null) {
            return Reply.cispFail("分组不存在");
        }
        JsonObject member = member(project, call.text("employeeId"));
        if (member == null || !group.get("groupNo").getAsString().equals(text(member, "groupNo"))) {
            return Reply.cispFail("该人员不在此分组中");
        }
        group.addProperty("leaderId", call.text("employeeId"));
        return Reply.cisp(new JsonObject());
    }

    /** {projectNo, groupNo, employeeId}: the group's leader gives up the role. */
    private Reply cancelLeader(Call call) {
        JsonObject project = project(call.text("projectNo"));
        JsonObject group = project == null ? null : group(project, call.text("groupNo"));
        if (group == null) {
            return Reply.cispFail("分组不存在");
        }
        if (!text(group, "leaderId").equals(call.text("employeeId"))) {
            return Reply.cispFail("该人员不是组长");
        }
        group.addProperty("leaderId", "");
        return Reply.cisp(new JsonObject());
    }

    /** {projectNo, groupNo (target), employeeId}: a member who does not lead a group moves. */
    private Reply moveMember(Call call) {
        JsonObject project = project(call.text("projectNo"));
        JsonObject group = project == null ? null : group(project, call.text("groupNo"));
        JsonObject member = project == null ? null : member(project, call.text("employeeId"));
        if (group == null || isRoleGroup(group)) {
            return Reply.cispFail("分组不存在");
        }
        if (member == null) {
            return Reply.cispFail("该人员不在项目中");
        }
        if (leads(project, member)) {
            return Reply.cispFail("组长不能移动！");
        }
        member.addProperty("groupNo", group.get("groupNo").getAsString());
        return Reply.cisp(new JsonObject());
    }

    /** {projectNo, employeeId}: a member who does not lead a group leaves the project. */
    private Reply deleteMember(Call call) {
        JsonObject project = project(call.text("projectNo"));
        JsonObject member = project == null ? null : member(project, call.text("employeeId"));
        if (member == null) {
            return Reply.cispFail("该人员不在项目中");
        }
        if (leads(project, member)) {
            return Reply.cispFail("组长不允许删除，请先更换组长！");
        }
        project.getAsJsonArray("members").remove(member);
        return Reply.cisp(new JsonObject());
    }

    /**
     * {projectNo, groupNo, employeeInfo: JSON [{employeeId, employeeTypeName, subsidyName,
     * chenckingTemplateNo, grade, positionTypeName, price}]}: the people join the member group; none
     * joins when one of them is unknown or already in the project.
     */
    private Reply addMembers(Call call) {
        JsonObject project = project(call.text("projectNo"));
        JsonObject group = project == null ? null : group(project, call.text("groupNo"));
        if (group == null || isRoleGroup(group)) {
            return Reply.cispFail("请选择分组！");
        }
        JsonArray people;
        try {
            people = JsonParser.parseString(call.text("employeeInfo")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.cispFail("人员信息不正确");
        }
        if (people.size() == 0) {
            return Reply.cispFail("请选择要添加的人员！");
        }
        for (JsonElement element : people) {
            String id = text(element.getAsJsonObject(), "employeeId");
            JsonObject user = userById(id);
            if (user == null) {
                return Reply.cispFail("人员不存在：" + id);
            }
            if (member(project, id) != null) {
                return Reply.cispFail(text(user, "name") + "已在项目中");
            }
        }
        for (JsonElement element : people) {
            JsonObject person = element.getAsJsonObject();
            JsonObject member = new JsonObject();
            member.addProperty("employeeId", text(person, "employeeId"));
            member.addProperty("name", text(userById(text(person, "employeeId")), "name"));
            member.addProperty("groupNo", group.get("groupNo").getAsString());
            for (String field : PERSON_FIELDS) {
                member.addProperty(stored(field), text(person, field));
            }
            project.getAsJsonArray("members").add(member);
        }
        return Reply.cisp(new JsonObject());
    }

    /**
     * {projectNo, groupNo, employeeId}: into a member group the person joins the project (a member
     * moves there, unless leading another group); a role group gets the person as its holder.
     */
    private Reply putIntoGroup(Call call) {
        JsonObject project = project(call.text("projectNo"));
        JsonObject group = project == null ? null : group(project, call.text("groupNo"));
        String id = call.text("employeeId");
        JsonObject user = userById(id);
        if (group == null) {
            return Reply.cispFail("分组不存在");
        }
        if (user == null) {
            return Reply.cispFail("人员不存在");
        }
        if (isRoleGroup(group)) {
            group.addProperty("holderId", id);
            return Reply.cisp(new JsonObject());
        }
        JsonObject member = member(project, id);
        if (member == null) {
            member = new JsonObject();
            member.addProperty("employeeId", id);
            member.addProperty("name", text(user, "name"));
            for (String field : PERSON_FIELDS) {
                member.addProperty(stored(field), "");
            }
            project.getAsJsonArray("members").add(member);
        } else if (leads(project, member) && !text(member, "groupNo").equals(text(group, "groupNo"))) {
            return Reply.cispFail("组长不能移动！");
        }
        member.addProperty("groupNo", group.get("groupNo").getAsString());
        return Reply.cisp(new JsonObject());
    }

    /** {projectNo, loginName (the member's employeeId)} -> employeeInfo{}. */
    private Reply memberDetail(Call call) {
        JsonObject project = project(call.text("projectNo"));
        JsonObject member = project == null ? null : member(project, call.text("loginName"));
        if (member == null) {
            return Reply.cispFail("该人员不在项目中");
        }
        JsonObject body = new JsonObject();
        body.add("employeeInfo", personInfo(project, member));
        return Reply.cisp(body);
    }

    /** {projectNo, employeeId, employeeTypeName, subsidyName, chenckingTemplateNo, grade, positionTypeName, price}. */
    private Reply updateMember(Call call) {
        JsonObject project = project(call.text("projectNo"));
        JsonObject member = project == null ? null : member(project, call.text("employeeId"));
        if (member == null) {
            return Reply.cispFail("该人员不在项目中");
        }
        for (String field : PERSON_FIELDS) {
            if (call.text(field) != null) {
                member.addProperty(stored(field), call.text(field));
            }
        }
        return Reply.cisp(new JsonObject());
    }

    /** {name} -> employeeInfo[]: the employees (not those who left) whose name or login name holds the text. */
    private Reply employeesByName(Call call) {
        String text = call.text("name") == null ? "" : call.text("name").trim();
        return employees(user -> !text.isEmpty()
                && (text(user, "name").contains(text) || text(user, "username").contains(text)), 1, Integer.MAX_VALUE);
    }

    /** {deptName, begin, pageSize} -> employeeInfo[]: the employees of that department. */
    private Reply employeesByDept(Call call) {
        String dept = call.text("deptName") == null ? "" : call.text("deptName").trim();
        return employees(user -> !dept.isEmpty() && text(user, "instName").equals(dept),
                Math.max(1, call.number(1, "begin")), Math.max(1, call.number(20, "pageSize")));
    }

    private Reply employees(java.util.function.Predicate<JsonObject> wanted, int page, int size) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.array("users")) {
            JsonObject user = element.getAsJsonObject();
            if (!"DIMISSION".equals(text(user, "staffStatus")) && wanted.test(user)) {
                found.add(user);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (int) Math.min((long) (page - 1) * size, found.size()); i < found.size() && list.size() < size; i++) {
            JsonObject user = found.get(i);
            JsonObject person = new JsonObject();
            person.addProperty("employeeId", text(user, "userId"));
            person.addProperty("name", text(user, "name"));
            person.addProperty("deptName", text(user, "instName"));
            person.addProperty("employeeMail", text(user, "email"));
            list.add(person);
        }
        JsonObject body = new JsonObject();
        body.add("employeeInfo", list);
        body.addProperty("totalRows", found.size());
        return Reply.cisp(body);
    }

    private JsonObject newGroup(JsonObject project, String name, String grade) {
        int next = 1;
        for (JsonObject group : groups(project)) {
            String no = text(group, "groupNo");
            if (no.matches("G\\d+")) {
                next = Math.max(next, Integer.parseInt(no.substring(1)) + 1);
            }
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupNo", String.format("G%03d", next));
        group.addProperty("groupName", name);
        group.addProperty("groupGrade", grade);
        group.addProperty("leaderId", "");
        project.getAsJsonArray("groups").add(group);
        return group;
    }

    private static List<JsonObject> groups(JsonObject project) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement element : project.getAsJsonArray("groups")) {
            groups.add(element.getAsJsonObject());
        }
        return groups;
    }

    private static JsonObject group(JsonObject project, String groupNo) {
        for (JsonObject group : groups(project)) {
            if (group.get("groupNo").getAsString().equals(groupNo)) {
                return group;
            }
        }
        return null;
    }

    private static JsonObject groupNamed(JsonObject project, String name) {
        for (JsonObject group : groups(project)) {
            if (text(group, "groupName").equals(name)) {
                return group;
            }
        }
        return null;
    }

    private static boolean isRoleGroup(JsonObject group) {
        return !MEMBER_GROUP.equals(text(group, "groupGrade"));
    }

    private static List<JsonObject> members(JsonObject project, String groupNo) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement element : project.getAsJsonArray("members")) {
            if (groupNo == null || groupNo.equals(text(element.getAsJsonObject(), "groupNo"))) {
                members.add(element.getAsJsonObject());
            }
        }
        return members;
    }

    private static JsonObject member(JsonObject project, String employeeId) {
        for (JsonObject member : members(project, null)) {
            if (member.get("employeeId").getAsString().equals(employeeId)) {
                return member;
            }
        }
        return null;
    }

    private static boolean leads(JsonObject project, JsonObject member) {
        JsonObject group = group(project, text(member, "groupNo"));
        return group != null && text(group, "leaderId").equals(text(member, "employeeId"));
    }

    /**
     * GroupInfo: groupNo, groupName, groupGrade, headNo/headName (the leader), employeeName (a role
     * group's holder), the check-in place (location, latitude, longitude, range, start, end, uuid)
     * and, with withMembers, employeeList.
     */
    private JsonObject groupInfo(JsonObject project, JsonObject group, boolean withMembers) {
        JsonObject info = new JsonObject();
        info.addProperty("projectNo", text(project, "projectNo"));
        info.addProperty("groupNo", text(group, "groupNo"));
        info.addProperty("groupName", text(group, "groupName"));
        info.addProperty("groupGrade", text(group, "groupGrade"));
        JsonObject leader = userById(text(group, "leaderId"));
        info.addProperty("headNo", text(group, "leaderId"));
        info.addProperty("headName", leader == null ? "" : text(leader, "name"));
        JsonObject holder = userById(text(group, "holderId"));
        info.addProperty("employeeName", holder == null ? "" : text(holder, "name"));
        info.addProperty("uuid", text(group, "uuid"));
        for (String field : GROUP_PLACE_FIELDS) {
            info.addProperty(field, text(group, field));
        }
        List<JsonObject> members = members(project, text(group, "groupNo"));
        info.addProperty("count", String.valueOf(members.size()));
        if (withMembers) {
            JsonArray list = new JsonArray();
            for (JsonObject member : members) {
                list.add(personInfo(project, member));
            }
            info.add("employeeList", list);
        }
        return info;
    }

    /** PersonInfo of a member, with the directory's department and mail and the leader flag. */
    private JsonObject personInfo(JsonObject project, JsonObject member) {
        JsonObject user = userById(text(member, "employeeId"));
        JsonObject group = group(project, text(member, "groupNo"));
        JsonObject info = new JsonObject();
        info.addProperty("employeeId", text(member, "employeeId"));
        info.addProperty("name", text(member, "name"));
        info.addProperty("deptName", user == null ? "" : text(user, "instName"));
        info.addProperty("employeeMail", user == null ? "" : text(user, "email"));
        info.addProperty("isHeadmen", leads(project, member) ? "1" : "0");
        info.addProperty("groupName", group == null ? "" : text(group, "groupName"));
        for (String field : PERSON_FIELDS) {
            info.addProperty(field, text(member, stored(field)));
        }
        JsonObject template = template(text(member, "templateNo"), project);
        info.addProperty("checkingTemplateName", template == null ? "" : text(template, "checkingTemplateName"));
        return info;
    }

    private JsonObject userById(String userId) {
        if (userId == null || userId.isEmpty()) {
            return null;
        }
        for (JsonElement element : store.array("users")) {
            if (userId.equals(text(element.getAsJsonObject(), "userId"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- templates

    /**
     * {projectNo, loginName} -> templateList[]: the project's member groups with their check-in
     * settings, then the check templates of the user; each item carries the fields of both (a
     * group's setting is a normal template from start to end, a template has no place).
     */
    private Reply templateList(Call call) {
        JsonObject project = project(call.text("projectNo"));
        if (project == null) {
            return Reply.cispFail("项目不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject group : groups(project)) {
            if (!isRoleGroup(group)) {
                JsonObject item = groupInfo(project, group, false);
                for (String field : TEMPLATE_FIELDS) {
                    item.addProperty(field, "");
                }
                item.addProperty("chenckingTemplateNo", text(group, "uuid"));
                item.addProperty("checkingTemplateName", text(group, "groupName"));
                item.addProperty("templateTypeNo", "0");
                item.addProperty("startWorkTimeAM", text(group, "start"));
                item.addProperty("endWorkTimePM", text(group, "end"));
                item.addProperty("isSelected", "0");
                list.add(item);
            }
        }
        for (JsonElement element : store.array("cispTemplates")) {
            JsonObject template = element.getAsJsonObject();
            if (text(template, "projectManagerId").equals(call.text("loginName"))) {
                JsonObject item = new JsonObject();
                item.addProperty("chenckingTemplateNo", text(template, "chenckingTemplateNo"));
                for (String field : TEMPLATE_FIELDS) {
                    item.addProperty(field, text(template, field));
                }
                item.addProperty("isSelected", "0");
                item.addProperty("uuid", text(template, "chenckingTemplateNo"));
                item.addProperty("groupNo", "");
                item.addProperty("groupName", text(template, "checkingTemplateName"));
                item.addProperty("headName", "");
                for (String field : GROUP_PLACE_FIELDS) {
                    item.addProperty(field, "");
                }
                item.addProperty("start", text(template, "startWorkTimeAM"));
                item.addProperty("end", text(template, "endWorkTimePM"));
                list.add(item);
            }
        }
        JsonObject body = new JsonObject();
        body.add("templateList", list);
        return Reply.cisp(body);
    }

    /**
     * Either a group with its check-in place {projectNo, projectName, groupName, range, start, end,
     * longitude, latitude, location} (a new member group), or a check template {projectManagerId,
     * templateTypeNo, checkingTemplateName, ...}.
     */
    private Reply addTemplate(Call call) {
        if (call.text("templateTypeNo") == null) {
            JsonObject project = project(call.text("projectNo"));
            if (project == null) {
                return Reply.cispFail("项目不存在");
            }
            String failure = placeFailure(call);
            if (failure != null) {
                return Reply.cispFail(failure);
            }
            String name = call.text("groupName").trim();
            if (groupNamed(project, name) != null) {
                return Reply.cispFail("分组名称已存在");
            }
            JsonObject group = newGroup(project, name, MEMBER_GROUP);
            group.addProperty("uuid", UUID.randomUUID().toString().replace("-", ""));
            setPlace(group, call);
            JsonObject body = new JsonObject();
            body.addProperty("groupNo", text(group, "groupNo"));
            return Reply.cisp(body);
        }
        String failure = templateFailure(call);
        if (failure != null) {
            return Reply.cispFail(failure);
        }
        JsonObject template = new JsonObject();
        template.addProperty("chenckingTemplateNo", "T" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        template.addProperty("projectManagerId", call.text("projectManagerId"));
        setTemplate(template, call);
        store.array("cispTemplates").add(template);
        JsonObject body = new JsonObject();
        body.addProperty("chenckingTemplateNo", text(template, "chenckingTemplateNo"));
        return Reply.cisp(body);
    }

    /** A group's place by uuid {uuid, groupName, range, start, end, ...}, or a template by chenckingTemplateNo. */
    private Reply updateTemplate(Call call) {
        if (call.text("templateTypeNo") == null) {
            JsonObject[] found = groupOfUuid(call.text("uuid"));
            if (found == null) {
                return Reply.cispFail("分组不存在");
            }
            String failure = placeFailure(call);
            if (failure != null) {
                return Reply.cispFail(failure);
            }
            JsonObject named = groupNamed(found[0], call.text("groupName").trim());
            if (named != null && named != found[1]) {
                return Reply.cispFail("分组名称已存在");
            }
            found[1].addProperty("groupName", call.text("groupName").trim());
            setPlace(found[1], call);
            return Reply.cisp(new JsonObject());
        }
        JsonObject template = ownTemplate(call);
        if (template == null) {
            return Reply.cispFail("考勤模板不存在");
        }
        String failure = templateFailure(call);
        if (failure != null) {
            return Reply.cispFail(failure);
        }
        setTemplate(template, call);
        return Reply.cisp(new JsonObject());
    }

    /** A group by uuid (only without members), or a template {projectManagerId, chenckingTemplateNo} no member uses. */
    private Reply deleteTemplate(Call call) {
        if (call.text("chenckingTemplateNo") == null) {
            JsonObject[] found = groupOfUuid(call.text("uuid"));
            return found == null ? Reply.cispFail("分组不存在") : removeGroup(found[0], found[1]);
        }
        JsonObject template = ownTemplate(call);
        if (template == null) {
            return Reply.cispFail("考勤模板不存在");
        }
        for (JsonElement project : store.array("cispProjects")) {
            for (JsonObject member : members(project.getAsJsonObject(), null)) {
                if (text(member, "templateNo").equals(text(template, "chenckingTemplateNo"))) {
                    return Reply.cispFail("该模板正在使用，不能删除");
                }
            }
        }
        store.array("cispTemplates").remove(template);
        return Reply.cisp(new JsonObject());
    }

    private static String placeFailure(Call call) {
        if (call.text("groupName") == null || call.text("groupName").trim().isEmpty()) {
            return "组名不能为空！";
        }
        if (call.text("range") == null || !call.text("range").matches("\\d+")) {
            return "打卡范围不能为空！";
        }
        if (call.text("longitude") == null || call.text("longitude").replace(",", "").isEmpty()) {
            return "请选择打卡位置！";
        }
        return null;
    }

    private static String templateFailure(Call call) {
        if (call.text("checkingTemplateName") == null || call.text("checkingTemplateName").trim().isEmpty()) {
            return "模板名称不能为空";
        }
        if (!"0".equals(call.text("templateTypeNo")) && !"1".equals(call.text("templateTypeNo"))) {
            return "模板类型不正确";
        }
        return null;
    }

    private static void setPlace(JsonObject group, Call call) {
        for (String field : GROUP_PLACE_FIELDS) {
            group.addProperty(field, call.text(field) == null ? "" : call.text(field));
        }
    }

    private static void setTemplate(JsonObject template, Call call) {
        for (String field : TEMPLATE_FIELDS) {
            template.addProperty(field, call.text(field) == null ? "" : call.text(field));
        }
    }

    private JsonObject ownTemplate(Call call) {
        JsonObject template = template(call.text("chenckingTemplateNo"), null);
        return template != null && text(template, "projectManagerId").equals(call.text("projectManagerId")) ? template : null;
    }

    /** A check template by number, or (with the project) a group's setting by its uuid. */
    private JsonObject template(String no, JsonObject project) {
        if (no == null || no.isEmpty()) {
            return null;
        }
        for (JsonElement element : store.array("cispTemplates")) {
            if (text(element.getAsJsonObject(), "chenckingTemplateNo").equals(no)) {
                return element.getAsJsonObject();
            }
        }
        if (project != null) {
            for (JsonObject group : groups(project)) {
                if (text(group, "uuid").equals(no)) {
                    JsonObject setting = new JsonObject();
                    setting.addProperty("checkingTemplateName", text(group, "groupName"));
                    return setting;
                }
            }
        }
        return null;
    }

    /** {project, group} of the group whose check-in setting has this uuid, or null. */
    private JsonObject[] groupOfUuid(String uuid) {
        if (uuid == null || uuid.isEmpty()) {
            return null;
        }
        for (JsonElement element : store.array("cispProjects")) {
            for (JsonObject group : groups(element.getAsJsonObject())) {
                if (text(group, "uuid").equals(uuid)) {
                    return new JsonObject[]{element.getAsJsonObject(), group};
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- performance

    /**
     * {employeeId (login name), year, month} -> employeeDetailList[]: the user's approved monthly
     * results up to that month, newest first.
     */
    private Reply myPerformance(Call call) {
        JsonObject user = store.user(call.text("employeeId"));
        if (user == null) {
            return Reply.cispFail("人员不存在");
        }
        int until = period(call.text("year"), call.text("month"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : store.array("cispPerformance")) {
            JsonObject record = element.getAsJsonObject();
            if (text(record, "employeeId").equals(text(user, "userId")) && "1".equals(text(record, "approved"))
                    && period(text(record, "year"), text(record, "month")) <= until) {
                mine.add(record);
            }
        }
        mine.sort(Comparator.comparingInt((JsonObject r) -> period(text(r, "year"), text(r, "month"))).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject record : mine) {
            JsonObject project = project(text(record, "projectNo"));
            JsonObject item = new JsonObject();
            item.addProperty("projectNo", text(record, "projectNo"));
            item.addProperty("projectName", project == null ? "" : text(project, "projectName"));
            item.addProperty("year", text(record, "year"));
            item.addProperty("month", text(record, "month"));
            item.addProperty("gradeName", text(record, "gradeName"));
            item.addProperty("remark", text(record, "remark"));
            addScores(item, record);
            list.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("employeeDetailList", list);
        return Reply.cisp(body);
    }

    /**
     * {projectNo, year, month, employeeId (the user's login name), begin, pageSize, queryType 1 with
     * isGrade (0 not scored, 1 scored, 2 returned) or queryType 2 with status (0 to approve, 1
     * approved, 2 returned)} -> PerformanceBean: the project's members but the user, paged.
     */
    private Reply performanceList(Call call) {
        JsonObject project = project(call.text("projectNo"));
        if (project == null) {
            return Reply.cispFail("项目不存在");
        }
        JsonObject user = store.user(call.text("employeeId"));
        boolean score = "1".equals(call.text("queryType"));
        String filter = score ? call.text("isGrade") : call.text("status");
        String year = call.text("year");
        String month = call.text("month");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : members(project, null)) {
            if (user != null && text(member, "employeeId").equals(text(user, "userId"))) {
                continue;
            }
            JsonObject record = record(text(project, "projectNo"), text(member, "employeeId"), year, month);
            String state = score ? scoreState(record) : approveState(record);
            if (state != null && state.equals(filter)) {
                rows.add(row(project, member, record, year, month, score ? (record == null ? null : text(record, "status")) : state,
                        score ? Integer.parseInt(state) : 0));
            }
        }
        int page = Math.max(1, call.number(1, "begin"));
        int size = Math.max(1, call.number(10, "pageSize"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && list.size() < size; i++) {
            list.add(rows.get(i));
        }
        JsonObject body = new JsonObject();
        body.addProperty("projectNo", text(project, "projectNo"));
        body.addProperty("year", year);
        body.addProperty("month", month);
        body.addProperty("employeeId", call.text("employeeId"));
        body.addProperty("queryType", call.text("queryType"));
        body.addProperty("isGrade", call.text("isGrade"));
        body.addProperty("begin", page);
        body.addProperty("pageSize", size);
        body.addProperty("totalRows", rows.size());
        body.addProperty("totalPages", (rows.size() + size - 1) / size);
        body.add("allEmployeeList", list);
        return Reply.cisp(body);
    }

    /** Score state: "0" not scored, "1" scored, "2" returned by the approver. */
    private static String scoreState(JsonObject record) {
        if (record == null) {
            return "0";
        }
        return "0".equals(text(record, "status")) ? "2" : "1";
    }

    /** Approval state of a scored record: "0" to approve, "1" approved, "2" returned; null when not scored. */
    private static String approveState(JsonObject record) {
        if (record == null) {
            return null;
        }
        if ("0".equals(text(record, "status"))) {
            return "2";
        }
        return "1".equals(text(record, "approved")) ? "1" : "0";
    }

    private JsonObject row(JsonObject project, JsonObject member, JsonObject record, String year, String month,
                           String status, int isGrade) {
        JsonObject user = userById(text(member, "employeeId"));
        JsonObject row = new JsonObject();
        row.addProperty("employeeId", text(member, "employeeId"));
        row.addProperty("employeeName", text(member, "name"));
        row.addProperty("deptName", user == null ? "" : text(user, "instName"));
        row.addProperty("employeeTypeName", text(member, "employeeTypeName"));
        row.addProperty("isFormal", "正式".equals(text(member, "employeeTypeName")) ? "1" : "2");
        row.addProperty("projectNo", text(project, "projectNo"));
        row.addProperty("projectName", text(project, "projectName"));
        row.addProperty("year", year);
        row.addProperty("month", month);
        row.addProperty("status", status);
        row.addProperty("isGrade", isGrade);
        row.addProperty("examineAble", record != null && !"0".equals(text(record, "status")) ? "1" : "0");
        if (record == null) {
            row.addProperty("totalScore", 0);
            row.addProperty("workCompletionRate", 0);
            row.addProperty("workContribution", 0);
            row.addProperty("specialAddScore", 0);
        } else {
            addScores(row, record);
            for (String field : new String[]{"gradeId", "gradeName", "remark", "specialRemark", "judgeId", "judgeName",
                    "examineResult", "examineRole"}) {
                row.addProperty(field, text(record, field));
            }
        }
        return row;
    }

    /** {projectNo, employeeId, year, month, gradeId, gradeName, status 1, remark, specialRemark, the three scores}. */
    private Reply saveScore(Call call) {
        JsonObject item = new JsonObject();
        for (Map.Entry<String, JsonElement> field : call.body.entrySet()) {
            item.add(field.getKey(), field.getValue());
        }
        String failure = scoreFailure(item);
        if (failure != null) {
            return Reply.cispFail(failure);
        }
        score(item);
        return Reply.cisp(new JsonObject());
    }

    /** {performanceInfoList: JSON [the same items]}: all are scored, or none when one fails. */
    private Reply saveScores(Call call) {
        JsonArray items = jsonArray(call.text("performanceInfoList"));
        if (items == null || items.size() == 0) {
            return Reply.cispFail("请选择要通过的项！");
        }
        for (JsonElement item : items) {
            String failure = scoreFailure(item.getAsJsonObject());
            if (failure != null) {
                return Reply.cispFail(failure);
            }
        }
        for (JsonElement item : items) {
            score(item.getAsJsonObject());
        }
        return Reply.cisp(new JsonObject());
    }

    /** {projectNo, year, month, employeeId, judgeId, judgeName, approved Y/N, examineResult, roleId}. */
    private Reply approve(Call call) {
        JsonObject item = new JsonObject();
        for (Map.Entry<String, JsonElement> field : call.body.entrySet()) {
            item.add(field.getKey(), field.getValue());
        }
        String failure = approveFailure(item);
        if (failure != null) {
            return Reply.cispFail(failure);
        }
        examine(item);
        return Reply.cisp(new JsonObject());
    }

    /** {approveInfoList: JSON [the same items]}: all are decided, or none when one fails. */
    private Reply approveAll(Call call) {
        JsonArray items = jsonArray(call.text("approveInfoList"));
        if (items == null || items.size() == 0) {
            return Reply.cispFail("请选择要通过的项！");
        }
        for (JsonElement item : items) {
            String failure = approveFailure(item.getAsJsonObject());
            if (failure != null) {
                return Reply.cispFail(failure);
            }
        }
        for (JsonElement item : items) {
            examine(item.getAsJsonObject());
        }
        return Reply.cisp(new JsonObject());
    }

    private String scoreFailure(JsonObject item) {
        JsonObject project = project(text(item, "projectNo"));
        if (project == null) {
            return "项目不存在";
        }
        if (member(project, text(item, "employeeId")) == null) {
            return "该人员不在项目中";
        }
        if (period(text(item, "year"), text(item, "month")) < 0) {
            return "请选择绩效月份";
        }
        for (String field : new String[]{"workCompletionRate", "workContribution", "specialAddScore"}) {
            double value = number(item, field);
            if (Double.isNaN(value) || value < 0 || value > MAX_ITEM_SCORE + 1e-9) {
                return "分数超出范围";
            }
        }
        JsonObject record = record(text(item, "projectNo"), text(item, "employeeId"), text(item, "year"), text(item, "month"));
        if (record != null && "1".equals(text(record, "approved"))) {
            return "绩效已审核，不能修改";
        }
        return null;
    }

    /** Scores (again): the record is scored and waits for approval. */
    private void score(JsonObject item) {
        JsonObject record = record(text(item, "projectNo"), text(item, "employeeId"), text(item, "year"), text(item, "month"));
        if (record == null) {
            record = new JsonObject();
            record.addProperty("projectNo", text(item, "projectNo"));
            record.addProperty("employeeId", text(item, "employeeId"));
            record.addProperty("year", text(item, "year"));
            record.addProperty("month", String.valueOf(period(text(item, "year"), text(item, "month")) % 100));
            store.array("cispPerformance").add(record);
        }
        double total = 0;
        for (String field : new String[]{"workCompletionRate", "workContribution", "specialAddScore"}) {
            double value = round(number(item, field));
            record.addProperty(field, value);
            total += value;
        }
        record.addProperty("totalScore", round(total));
        for (String field : new String[]{"gradeId", "gradeName", "remark", "specialRemark"}) {
            record.addProperty(field, text(item, field));
        }
        record.addProperty("status", "1");
        record.addProperty("approved", "");
        record.addProperty("judgeId", "");
        record.addProperty("judgeName", "");
        record.addProperty("examineResult", "");
    }

    private String approveFailure(JsonObject item) {
        JsonObject record = record(text(item, "projectNo"), text(item, "employeeId"), text(item, "year"), text(item, "month"));
        if (record == null || "0".equals(text(record, "status"))) {
            return "绩效尚未评分";
        }
        if ("1".equals(text(record, "approved"))) {
            return "绩效已审核";
        }
        if (!"Y".equals(text(item, "approved")) && !"N".equals(text(item, "approved"))) {
            return "审核结果不正确";
        }
        if ("N".equals(text(item, "approved")) && text(item, "examineResult").trim().isEmpty()) {
            return "请填写审核意见";
        }
        return null;
    }

    /** Y approves the record; N returns it to the scorer (status 0) with the opinion. */
    private void examine(JsonObject item) {
        JsonObject record = record(text(item, "projectNo"), text(item, "employeeId"), text(item, "year"), text(item, "month"));
        boolean yes = "Y".equals(text(item, "approved"));
        record.addProperty("approved", yes ? "1" : "");
        record.addProperty("status", yes ? "1" : "0");
        record.addProperty("judgeId", text(item, "judgeId"));
        record.addProperty("judgeName", text(item, "judgeName"));
        record.addProperty("examineResult", text(item, "examineResult"));
        record.addProperty("examineRole", text(item, "roleId"));
    }

    private JsonObject record(String projectNo, String employeeId, String year, String month) {
        int period = period(year, month);
        for (JsonElement element : store.array("cispPerformance")) {
            JsonObject record = element.getAsJsonObject();
            if (text(record, "projectNo").equals(projectNo) && text(record, "employeeId").equals(employeeId)
                    && period(text(record, "year"), text(record, "month")) == period) {
                return record;
            }
        }
        return null;
    }

    private static void addScores(JsonObject item, JsonObject record) {
        for (String field : new String[]{"totalScore", "workCompletionRate", "workContribution", "specialAddScore"}) {
            item.addProperty(field, round(number(record, field)));
        }
    }

    /** year * 100 + month ("2024", "07" or "7"), or -1 when either is not a number. */
    private static int period(String year, String month) {
        try {
            int m = Integer.parseInt(month.trim());
            return m < 1 || m > 12 ? -1 : Integer.parseInt(year.trim()) * 100 + m;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static JsonArray jsonArray(String text) {
        try {
            return JsonParser.parseString(text).getAsJsonArray();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double number(JsonObject item, String field) {
        try {
            return Double.parseDouble(text(item, field));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double round(double value) {
        return Double.isNaN(value) ? 0 : BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** The member record keeps the check template's number as templateNo. */
    private static String stored(String field) {
        return "chenckingTemplateNo".equals(field) ? "templateNo" : field;
    }

    /** A field as text; "" when absent or null. */
    static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
