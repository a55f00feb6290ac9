/*
 * Keeps a teacher's in-memory split of one class's students into groups and reports results to an
 * AttendanceView. groupNames is the ordered list the user sees: the "全部" entry holding every
 * student sits at index 0, and the group "第i组" sits at index i. groupMap maps each name to its
 * members, and a student's groupId is set to that index on assignment, with 0 meaning ungrouped.
 * attachView must run first because it creates the collections. loadStudentGroups then fills "全部",
 * divideIntoGroups or assignSelectedToGroup build groups, and buildGroupJson serializes them.
 */
package com.zalvator.edu.ui.mine.group;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvator.edu.R;
import com.zalvator.edu.api.AcademicApi;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.mine.bean.StudentGroup;
import com.zalvator.edu.ui.mine.view.AttendanceView;
import com.zalvator.edu.utils.net.HttpCallback;
import com.zalvator.edu.utils.net.ResponseObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentGroupPresenter implements BaseContract.Presenter<AttendanceView> {
    private AttendanceView view;
    /**
     * Keys are the entries of groupNames, and removeGroup relies on the map holding exactly one
     * key per name.
     */
    private Map<String, List<StudentGroup>> groupMap;
    private List<String> groupNames;
    private List<StudentGroup> allStudents;
    private List<StudentGroup> selectedStudents;
    private List<String> groupNumbers;

    /**
     * Replaces every collection, discarding earlier groups and the selection, and seeds position 0
     * with "全部".
     */
    @Override
    public void attachView(AttendanceView view) {
        this.view = view;
        groupMap = new HashMap<>();
        groupNames = new ArrayList<>();
        allStudents = new ArrayList<>();
        selectedStudents = new ArrayList<>();
        groupNames.add("全部");
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }

    public void loadStudentGroups(String classId) {
        AcademicApi.getInstance().getStudentGroups(classId, new ResponseObserver<>(new HttpCallback<List<StudentGroup>>() {
            @Override
            public void onSuccess(List<StudentGroup> students) {
                // A non-empty list becomes both the "全部" entry and allStudents as one list object,
                // so groupId changes on members show in both. An empty or null list shows a toast
                // and closes the host activity instead.
                if (students != null && students.size() > 0) {
                    groupMap.put("全部", students);
                    allStudents = students;
                    view.onStudentsLoaded();
                } else {
                    view.showToast("当前班级暂无学生");
                    view.getHostActivity().finish();
                }
            }

            @Override
            public void onFailure(String message) {
                view.showToast(message);
            }
        }, view.getHostActivity()));
    }

    public List<StudentGroup> getGroupStudents(String groupName) {
        // An unknown name yields a fresh empty list that is not stored, so adding to that list
        // changes nothing in groupMap.
        return groupMap.get(groupName) == null ? new ArrayList<>() : groupMap.get(groupName);
    }

    public void setStudentSelected(boolean isSelected, StudentGroup student) {
        if (isSelected) {
            selectedStudents.add(student);
        } else {
            selectedStudents.remove(student);
        }
    }

    public List<StudentGroup> getSelectedStudents() {
        return selectedStudents;
    }

    public Map<String, List<StudentGroup>> getGroupMap() {
        return groupMap;
    }

    public List<String> getGroupNames() {
        return groupNames;
    }

    public List<String> getSubGroupNames() {
        List<String> subGroupNames = new ArrayList<>(groupNames);
        subGroupNames.remove(0);
        return subGroupNames;
    }

    public boolean assignSelectedToGroup(int position) {
        List<StudentGroup> studentGroupList = groupMap.get(groupNames.get(position));
        // Groups are capped at seven members. A group of 5 with 3 selected gives 8, so the call
        // shows the toast, changes nothing and returns false.
        if ((studentGroupList.size() + getSelectedStudents().size()) > 7) {
            view.showToast(view.getHostActivity().getString(R.string.group_number_not_big_seven));
            return false;
        }
        for (StudentGroup student : getSelectedStudents()) {
            student.setGroupId(position);
        }
        // An empty group takes its first newly added member as leader. Otherwise non-leaders are
        // counted, and when that count equals the list length no leader exists, so the first
        // member is promoted.
        if (studentGroupList.size() <= 0) {
            studentGroupList.addAll(getSelectedStudents());
            studentGroupList.get(0).setGroupLeader(true);
        } else {
            studentGroupList.addAll(getSelectedStudents());
            int size = 0;
            for (StudentGroup student : studentGroupList) {
                if (!student.isGroupLeader()) {
                    size += 1;
                }
            }
            if (size == studentGroupList.size()) {
                studentGroupList.get(0).setGroupLeader(true);
            }
        }
        groupMap.put(groupNames.get(position), studentGroupList);
        selectedStudents.clear();
        return true;
    }

    public List<String> addGroup() {
        if (isAllStudentsGrouped()) {
            view.showToast("小组总人数不能超过班级总人数!");
        } else {
            // A group is added only when the last one has members. The name uses the list size
            // before the add, so with 全部 and 第1组 present both lines produce 第2组 and the map key
            // matches the name.
            if (groupMap.get(groupNames.get(groupNames.size() - 1)) != null && groupMap.get(groupNames.get(groupNames.size() - 1)).size() > 0) {
                groupMap.put("第" + groupNames.size() + "组", new ArrayList<>());
                groupNames.add("第" + groupNames.size() + "组");
            } else {
                view.showToast("存在未分配学生分组,无法新增");
            }
        }
        return groupNames;
    }

    public boolean isAllStudentsGrouped() {
        // An empty last entry means a group still awaits members, so the method returns false at
        // once. Otherwise every student in allStudents must have a groupId other than 0.
        if (groupMap.get(groupNames.get(groupNames.size() - 1)) == null
                || groupMap.get(groupNames.get(groupNames.size() - 1)).size() <= 0) {
            return false;
        } else {
            int count = 0;
            for (StudentGroup student : allStudents) {
                if (student.getGroupId() != 0) {
                    count += 1;
                }
            }
            return count == allStudents.size();
        }
    }

    public List<String> removeGroup(int position) {
        if (position == 0) {
            return groupNames;
        }
        List<StudentGroup> studentGroups = groupMap.get(groupNames.get(position));
        for (StudentGroup student : studentGroups) {
            student.setGroupLeader(false);
            student.setGroupId(0);
            student.setCheck(false);
        }
        // shift the following groups one place forward, then drop the last key
        int last = position;
        // With 全部, 第1组, 第2组, 第3组 and position 1, the 第2组 and 第3组 lists move up one key and key 第3组
        // is dropped. The renaming loop below then relabels the remaining names 第1组 and 第2组,
        // keeping names and keys aligned.
        for (; last < groupMap.size() - 1; last++) {
            List<StudentGroup> preStudent = groupMap.get(groupNames.get(last + 1));
            groupMap.put(groupNames.get(last), preStudent);
        }
        groupMap.remove(groupNames.get(last));
        groupNames.remove(position);
        for (int i = 0; i < groupNames.size(); i++) {
            if (i == 0) {
                groupNames.set(i, "全部");
            } else {
                groupNames.set(i, "第" + i + "组");
            }
        }
        return groupNames;
    }

    public void divideIntoGroups(int number) {
        groupNames.clear();
        groupMap.clear();
        // The group count is the ceiling of students divided by number. For example, 10 students
        // in threes gives 10 / 3 + 1 = 4 groups of 3, 3, 3 and 1. number must be at least 1,
        // because 0 makes the modulo throw ArithmeticException.
        int size = allStudents.size() % number == 0 ? allStudents.size() / number : (allStudents.size() / number + 1);
        // The loop runs size + 1 times because iteration 0 only rebuilds the "全部" entry. count
        // carries across groups, so each student is placed exactly once and the first one placed
        // in each group becomes its leader.
        for (int i = 0, count = 0; i <= size; i++) {
            if (i == 0) {
                groupNames.add("全部");
                groupMap.put("全部", allStudents);
                continue;
            }
            String groupName = "第" + i + "组";
            groupNames.add(groupName);
            List<StudentGroup> students = new ArrayList<>();
            for (int j = 0; j < number && count < allStudents.size(); count++, j++) {
                StudentGroup member = allStudents.get(count);
                if (j == 0) {
                    member.setGroupLeader(true);
                } else {
                    member.setGroupLeader(false);
                }
                member.setGroupId(i);
                member.setCheck(true);
                students.add(member);
            }
            groupMap.put(groupName, students);
        }
        view.onGroupsChanged();
        selectedStudents.clear();
    }

    public List<String> getGroupNumbers() {
        if (groupNumbers == null) {
            groupNumbers = new ArrayList<>();
            for (int i = 1; i <= 7; i++) {
                groupNumbers.add(String.valueOf(i));
            }
        }
        return groupNumbers;
    }

    public void updateGroupLeader(List<StudentGroup> students, StudentGroup leader) {
        for (StudentGroup student : students) {
            // Ids are compared with equals, so exactly the members sharing the leader's id become
            // leader. A member with a null id throws NullPointerException.
            student.setGroupLeader(student.getId().equals(leader.getId()));
        }
    }

    /**
     * Returns true when the group is left empty. Otherwise, if the removed student was leader, the
     * first remaining member is made leader.
     */
    public boolean removeStudentFromGroup(int position, StudentGroup removeStudent) {
        List<StudentGroup> students = groupMap.get(groupNames.get(position));
        students.remove(removeStudent);
        removeStudent.setGroupId(0);
        removeStudent.setCheck(false);
        boolean wasLeader = removeStudent.isGroupLeader();
        if (removeStudent.isGroupLeader()) {
            removeStudent.setGroupLeader(false);
        }
        if (students.size() > 0) {
            if (wasLeader) {
                students.get(0).setGroupLeader(true);
            }
            return false;
        }
        return true;
    }

    public String buildGroupJson() {
        JsonArray array = new JsonArray();
        // Index 0 is skipped so the all-students entry is not sent as a group. classGroupId is the
        // group's position in groupNames.
        for (int i = 0; i < groupNames.size(); i++) {
            if (i == 0) {
                continue;
            }
            List<StudentGroup> students = groupMap.get(groupNames.get(i));
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("groupName", groupNames.get(i));
            jsonObject.addProperty("stuNum", students.size());
            jsonObject.addProperty("classGroupId", i);
            JsonArray stuGroupArray = new JsonArray();
            for (StudentGroup student : students) {
                JsonObject groupObject = new JsonObject();
                groupObject.addProperty("UserId", student.getId());
                // IsLeader is the string "0" for the leader and "1" for everyone else.
                groupObject.addProperty("IsLeader", student.isGroupLeader() ? "0" : "1");
                groupObject.addProperty("AId", student.getaId());
                groupObject.addProperty("Name", student.getStudentName());
                stuGroupArray.add(groupObject);
            }
            jsonObject.add("studentGroupList", stuGroupArray);
            array.add(jsonObject);
        }
        return array.toString();
    }
}
