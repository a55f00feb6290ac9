/*
 * Splits a class's students into numbered groups on a grouping screen and serialises the result.
 * groupNames is an ordered list with "全部" at index 0 and "第N组" names after it. studentsByGroup
 * maps each name to its member list, and a student's groupId is its group's position, with 0
 * meaning ungrouped. attachView must run first to create the collections, and loadStudentGroups
 * then fills students. divideIntoGroups, assignSelectedToGroup, addGroup, removeGroup and
 * removeStudentFromGroup reshape the groups, and buildGroupJson emits them.
 */
package app.mine.presenter;

import app.api.StudyRepository;
import app.mine.view.SetGroupView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvator.edu.R;
import com.zalvator.edu.base.BasePresenter;
import com.zalvator.edu.ui.mine.bean.StudentGroup;
import com.zalvator.edu.utils.net.CallbackWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentGroupPresenter implements BasePresenter<SetGroupView> {

    SetGroupView view;
    /**
     * Students ticked on screen and waiting for assignSelectedToGroup, which clears this list
     * after a successful assignment.
     */
    private List<StudentGroup> selectedStudents;
    /**
     * Keyed by the names in groupNames; removeGroup shifts lists down one key so each key stays
     * matched to its position.
     */
    Map<String, List<StudentGroup>> studentsByGroup;
    private List<String> groupNumbers;
    /**
     * After a load this is the same list object as the "全部" entry, so it holds every student,
     * grouped or not.
     */
    List<StudentGroup> students;
    private List<String> groupNames;
    @Override
    public void attachView(SetGroupView view) {
        this.view = view;
        studentsByGroup = new HashMap<>();
        groupNames = new ArrayList<>();
        students = new ArrayList<>();
        selectedStudents = new ArrayList<>();
        groupNames.add("全部");
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }

    public void loadStudentGroups(String jxGroupId) {
        StudyRepository.getInstance().getStudentGroups(jxGroupId, new CallbackWrapper<>(new StudentGroupCallback(this), view.getContext()));
    }

    public List<StudentGroup> getGroupStudents(String group) {
        // An unknown name yields a fresh empty list, so adding to that result does not create a
        // group.
        if (studentsByGroup.get(group) == null) {
            return new ArrayList<>();
        }
        return studentsByGroup.get(group);
    }

    public void selectStudent(boolean isChecked, StudentGroup item) {
        if (isChecked) {
            selectedStudents.add(item);
        } else {
            selectedStudents.remove(item);
        }
    }

    public List<StudentGroup> getSelectedStudents() {
        return selectedStudents;
    }

    public Map<String, List<StudentGroup>> getStudentsByGroup() {
        return studentsByGroup;
    }

    public List<String> getGroupNames() {

        return groupNames;
    }

    public List<String> getGroupNamesExceptAll() {
        // Copies the list before removing index 0, so groupNames itself keeps "全部"; this relies on
        // attachView or divideIntoGroups having added it.
        List<String> names = new ArrayList<>(groupNames);
        names.remove(0);
        return names;
    }

    /**
     * gId is a position in groupNames and also becomes each selected student's groupId. The cap
     * counts existing members plus the selection: with 5 members and 3 selected, 8 > 7, so nothing
     * changes and false is returned. Otherwise the selection joins the group's list in place, and
     * if no member is then a leader, the first member is made leader. The selection is then
     * cleared.
     */
    public boolean assignSelectedToGroup(int gId) {
        List<StudentGroup> items = studentsByGroup.get(groupNames.get(gId));
        if (items.size() + getSelectedStudents().size() > 7) {
            view.showMessage(view.getContext().getString(R.string.group_number_not_big_seven));
            return false;
        }
        for (StudentGroup student : getSelectedStudents()) {
            student.setGroupId(gId);
        }
        if (items.size() <= 0) {
            items.addAll(getSelectedStudents());
            items.get(0).setGroupLeader(true);
        } else {
            items.addAll(getSelectedStudents());
            int i=0;
            for(StudentGroup studentGroup :items){
                if(!studentGroup.isGroupLeader()){
                    i++;
                }
            }
            if(i==items.size()){
                items.get(0).setGroupLeader(true);
            }
        }
        studentsByGroup.put(groupNames.get(gId), items);
        selectedStudents.clear();
        return true;
    }




    public List<String> addGroup() {
        // A group is appended only when the last group already has members. Its number is the
        // current name count, so ["全部","第1组"] produces "第2组". The map entry and the name both use
        // the size read before the name is added, so they match.
        if (allStudentsGrouped()) {
            view.showMessage("小组总人数不能超过班级总人数!");
            return groupNames;
        }
        if (studentsByGroup.get(groupNames.get(groupNames.size() - 1)) != null&&
                studentsByGroup.get(groupNames.get(groupNames.size() - 1)).size()>0){
            studentsByGroup.put("第" + groupNames.size() + "组", new ArrayList<StudentGroup>());
            groupNames.add("第" + groupNames.size() + "组");
        }else{
            view.showMessage("存在未分配学生分组,无法新增");
        }
        return groupNames;
    }

    /**
     * True only when the last group has members and every student has a non-zero groupId; for
     * example, 6 students with 5 grouped gives false.
     */
    public boolean allStudentsGrouped() {
        int sum=0;
        if(studentsByGroup.get(groupNames.get(groupNames.size()-1))!=null
                 &&studentsByGroup.get(groupNames.get(groupNames.size()-1)).size()>0){
            for (StudentGroup student : students) {
                if (student.getGroupId() != 0) {
                    sum++;
                }
            }
            return sum == students.size() ? true : false;
        }else{
            return  false;
        }
    }


    public List<String> removeGroup(int selectPosition) {
        // Position 0 ("全部") is never removed. Members of the removed group are reset to ungrouped,
        // each later group's list moves down one key, and the last key is dropped. Removing
        // position 1 from ["全部","第1组","第2组","第3组"] leaves 第1组 holding the old 第2组 list and 第2组 the
        // old 第3组 list. The loop bound is the map size, which includes "全部" and equals
        // groupNames.size() while names and keys match one to one.
        if (selectPosition == 0) {
            return groupNames;
        }
        int i = selectPosition;
        List<StudentGroup> studentGroups = studentsByGroup.get(groupNames.get(i));
        for (StudentGroup studentGroup : studentGroups) {
            studentGroup.setGroupLeader(false);
            studentGroup.setGroupId(0);
            studentGroup.setCheck(false);
        }
        for (; i < studentsByGroup.size() - 1; i++) {
            List<StudentGroup> items = studentsByGroup.get(groupNames.get(i + 1));
            studentsByGroup.put(groupNames.get(i), items);
        }
        studentsByGroup.remove(groupNames.get(i));
        groupNames.remove(selectPosition);
        // Renumbers the remaining names so they run 第1组, 第2组, … with no gap at the removed
        // position.
        for (int k = 0; k < groupNames.size(); k++) {
            if (k == 0) {
                groupNames.set(k, "全部");
            } else {
                groupNames.set(k, "第" + k + "组");
            }
        }
        return groupNames;
    }

    /**
     * groupNumber is the number of students per group, not the group count, and must be above zero
     * or the modulo throws. Students are dealt in list order, and the first student in each group
     * is leader; 10 students with groupNumber 3 gives 4 groups of 3, 3, 3 and 1. Each placed
     * student is marked checked and given its group's position as groupId. Earlier groups and the
     * selection are discarded.
     */
    public void divideIntoGroups(int groupNumber) {
        groupNames.clear();
        studentsByGroup.clear();
        int groups;
        if (students.size() % groupNumber == 0) {
            groups = students.size() / groupNumber;
        } else {
            groups = students.size() / groupNumber + 1;
        }
        int studentCount = 0;
        // Index 0 rebuilds the "全部" entry from students, so the loop runs groups + 1 times.
        for (int i = 0; i <= groups; i++) {
            if (i == 0) {
                groupNames.add("全部");
                studentsByGroup.put("全部", students);
            } else {
                String groupName = "第" + i + "组";
                groupNames.add(groupName);
                List<StudentGroup> designate = new ArrayList<>();
                for (int k = 0; k < groupNumber; k++) {
                    if (studentCount < students.size()) {
                        StudentGroup student = students.get(studentCount);
                        if (k == 0) {
                            student.setGroupLeader(true);
                        } else {
                            student.setGroupLeader(false);
                        }
                        student.setGroupId(i);
                        student.setCheck(true);
                        designate.add(student);
                        studentCount++;
                    }
                }
                studentsByGroup.put(groupName, designate);
            }
        }
        view.refreshGroups();
        selectedStudents.clear();
    }

    public List<String> getGroupNumbers() {
        // Built once on first use; the choices 1 to 7 match the seven-member cap in
        // assignSelectedToGroup.
        if (groupNumbers == null) {
            groupNumbers = new ArrayList<>();
            for (int i = 1; i <= 7; i++) {
                groupNumbers.add(String.valueOf(i));
            }
        }
        return groupNumbers;
    }

    public void markLeader(List<StudentGroup> items, StudentGroup item) {
        // Matches by getId(), so every student whose id equals item's becomes leader and all
        // others are cleared, even when item is a different object with the same id.
        for (StudentGroup student : items) {
            student.setGroupLeader(student.getId().equals(item.getId()) ? true : false);
        }
    }

    /**
     * Returns true when the group is now empty; otherwise its first remaining member is set as
     * leader if no remaining member is leader.
     */
    public boolean removeStudentFromGroup(int currentSelectGroup, StudentGroup studentGroup) {
        List<StudentGroup> studentGroups = studentsByGroup.get(groupNames.get(currentSelectGroup));
        studentGroups.remove(studentGroup);
        // The removed student gets groupId 0, which allStudentsGrouped counts as ungrouped.
        studentGroup.setGroupId(0);
        studentGroup.setCheck(false);
        if (studentGroup.isGroupLeader()) {
            studentGroup.setGroupLeader(false);
        }
        if (studentGroups.size() > 0) {
            boolean hasLeader = false;
            for (StudentGroup student : studentGroups) {
                if (student.isGroupLeader()) {
                    hasLeader = true;
                }
            }
            if (!hasLeader) {
                studentGroups.get(0).setGroupLeader(true);
            }
            return false;
        }
        return true;
    }

    public String buildGroupJson() {
        // Emits one object per group and skips index 0 ("全部"). classGroupId is the group's
        // position k, so 第1组 gets 1, and stuNum is its member count.
        JsonArray groupList = new JsonArray();
        int k = 0;
        for (String s : groupNames) {
            if(k==0){
                k++;
                continue;
            }
            List<StudentGroup> studentGroups = studentsByGroup.get(s);
            JsonObject group = new JsonObject();
            group.addProperty("groupName", s);
            group.addProperty("stuNum", Integer.valueOf(studentGroups.size()));
            group.addProperty("classGroupId", Integer.valueOf(k));

            JsonArray studentGroupList = new JsonArray();
            for (StudentGroup item : studentGroups) {
                JsonObject student = new JsonObject();
                student.addProperty("UserId", item.getId());
                // IsLeader is written as "0" for the leader and "1" for every other member.
                student.addProperty("IsLeader",item.isGroupLeader()?"0":"1");
                student.addProperty("AId", item.getaId());
                student.addProperty("Name", item.getStudentName());
                studentGroupList.add(student);
            }
            group.add("studentGroupList", studentGroupList);
            groupList.add(group);
            k++;
        }
        return groupList.toString();
    }
}
