/*
 * Collects the settings for publishing an exam to classes and submits them through AcademicApi.
 * The name, class list and exam come back from child screens through onActivityResult with request
 * codes 1, 2 and 3. The assessment pattern (personal or group) is chosen in a bottom dialog and is
 * stored only as tvPattern's text. The time is either a start/end pair from a date-time picker or
 * free text, switched by dateMode. submitRelease checks the visible fields, builds the request
 * from these fields and the session's UserInfo, and on success opens the published list and
 * finishes.
 */
package com.zalvator.edu.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvator.edu.R;
import com.zalvator.edu.api.AcademicApi;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.common.activity.InputActivity;
import app.session.UserInfo;
import com.zalvator.edu.ui.mine.bean.StuClass;
import com.zalvator.edu.utils.TimeUtils;
import com.zalvator.edu.utils.net.HttpCallback;
import com.zalvator.edu.utils.net.ResponseObserver;
import com.zalvator.edu.widget.dialog.base.BaseDialog;
import com.zalvator.edu.widget.dialog.base.DelegateDialog;
import com.zalvator.edu.widget.dialog.base.DialogListener;
import com.zalvator.edu.widget.dialog.base.ViewHolder;
import com.zalvator.edu.widget.popup.DateTimePickerPopup;

import java.util.ArrayList;

public class ReleaseInspectionActivity extends BaseActivity {

    @BindView(R.id.inspection_pattern)
    RelativeLayout Pattern;
    @BindView(R.id.tv_inspection_name)
    TextView tvInspectionName;
    @BindView(R.id.tv_inspection_class)
    TextView tvInspectionClass;
    @BindView(R.id.tv_inspection_exam)
    TextView tvInspectionExam;
    @BindView(R.id.tv_inspection_pattern)
    TextView tvPattern;
    @BindView(R.id.tv_inspection_date)
    TextView tvInspectionDate;
    @BindView(R.id.select_date)
    LinearLayout selectDate;
    @BindView(R.id.inspection_date)
    FrameLayout inspectionDate;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_input)
    EditText etInput;

    /**
     * Last list returned by the class picker; it is handed back to that picker as "selectClass",
     * and choosing a pattern empties it.
     */
    private ArrayList<StuClass> selectedClasses;
    // 1: start/end time, 2: real-time input
    private int dateMode = 1;
    /**
     * Picked times in milliseconds, kept only to check the order of the two picks; 0 means not
     * picked yet. The request sends the displayed text, not these values.
     */
    private long startTime;
    private long endTime;
    private String examId;
    /**
     * Derived by setSelectedClasses: classIds joins the ids with commas, classNames joins the
     * names with semicolons, and groupJson holds each class's groups keyed by class id. All three
     * are null while no class is selected.
     */
    private String classIds;
    private String classNames;
    private String groupJson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_inspection;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }


    @Override
    protected void initViews() {
        //title
        setToolbarTitle(getString(R.string.title_release_assess));
        // The pattern row appears only when the user's hasGroup value is "1"; for any other value,
        // the pattern stays at tvPattern's initial text.
        Pattern.setVisibility("1".equals(UserInfo.getInstance().getUserInfo().getHasGroup())?View.VISIBLE:View.GONE);
        //right text
        setRightText(getString(R.string.is_release),v -> {
            startActivity(new Intent(activity, PublishedInspectionActivity.class));
        });
        // For hasGroup "3" the date-mode toggle is hidden, which keeps dateMode at 1, so start and
        // end times are required.
        if (UserInfo.getInstance().getUserInfo().getHasGroup().equals("3")) {
            tvInspectionDate.setVisibility(View.GONE);
        }
    }

    @OnClick({
            R.id.inspection_exam, R.id.inspection_name, R.id.inspection_class
            , R.id.inspection_pattern
            , R.id.tv_inspection_date, R.id.tv_start_time, R.id.tv_end_time
            , R.id.release
    })
    public void onViewClicked(View view) {
        // Each row's click goes to a helper; the request codes the helpers use are matched in
        // onActivityResult.
        switch (view.getId()) {
            case R.id.inspection_exam://试卷
                openExamSearch();
                break;
            case R.id.inspection_name://名称
                openNameInput();
                break;
            case R.id.inspection_class://班级
                openClassSearch();
                break;
            case R.id.inspection_pattern://切换模式
                showPatternDialog();
                break;
            case R.id.tv_inspection_date://切换时间模式
                toggleDateMode();
                break;
            case R.id.tv_start_time://开始时间
                pickTime(tvStartTime, true);
                break;
            case R.id.tv_end_time://结束时间
                pickTime(tvEndTime, false);
                break;
            case R.id.release:
                submitRelease();
                break;
        }
    }

    private void openExamSearch() {
        // Request code 3: the result carries "examName" for display and "examId" for the request.
        startActivityForResult(new Intent(this, SearchExamActivity.class), 3);
    }

    private void openNameInput() {
        Intent intent = new Intent(this, InputActivity.class);
        // The current name is passed in so the input screen starts from it; the result comes back
        // under "key_text" with request code 1.
        intent.putExtra("hintText", getString(R.string.please_input_assess_name));
        intent.putExtra("text", tvInspectionName.getText().toString());
        startActivityForResult(intent, 1);
    }

    private void openClassSearch() {
        Intent intent = new Intent(this, SearchClassActivity.class);
        intent.putExtra("selectClass", selectedClasses);
        // 分组考核时只可选择有分组的班级
        intent.putExtra("needGroup", tvPattern.getText().equals(this.getString(R.string.group_assess)));
        startActivityForResult(intent, 2);
    }

    private void showPatternDialog() {
        DelegateDialog.newInstance()
                .setLayoutId(R.layout.dialog_pattern_select)
                .setListener(new DialogListener() {
                    @Override
                    public void bindView(ViewHolder holder, final BaseDialog dialog) {
                        // Choosing either pattern, even the one already shown, drops the class
                        // selection, because the classes allowed depend on the pattern through
                        // needGroup.
                        holder.setOnClickListener(R.id.tv_one, v -> {
                            tvPattern.setText(getString(R.string.personal_assess));
                            dialog.dismiss();
                            if (selectedClasses != null) {
                                selectedClasses.clear();
                                clearClassSelection();
                            }
                        });
                        holder.setOnClickListener(R.id.tv_more, v -> {
                            tvPattern.setText(getString(R.string.group_assess));
                            dialog.dismiss();
                            if (selectedClasses != null) {
                                selectedClasses.clear();
                                clearClassSelection();
                            }
                        });
                        holder.setOnClickListener(R.id.tv_cancel, v -> dialog.dismiss());
                    }
                }).setShowBottom(true).show(getSupportFragmentManager());
    }

    /**
     * Resets the derived class fields and the visible label together, so the class check in
     * submitRelease fails until classes are picked again.
     */
    private void clearClassSelection() {
        classNames = null;
        classIds = null;
        groupJson = null;
        tvInspectionClass.setText("");
    }

    private void submitRelease() {
        String issueName;
        // 试卷名称
        if (TextUtils.isEmpty(tvInspectionName.getText())) {
            showToast(getString(R.string.assess_name_not_null));
            return;
        }
        // 班级(可多选)
        if (TextUtils.isEmpty(tvInspectionClass.getText())) {
            showToast(getString(R.string.assess_class_not_null));
            return;
        }
        // 试卷
        if (TextUtils.isEmpty(tvInspectionExam.getText())) {
            showToast(getString(R.string.assess_paper_not_null));
            return;
        }
        // In mode 1 both time labels must be filled; in mode 2 the free-text input must be
        // non-empty.
        if (dateMode == 1) {
            // 考试/练习开始时间
            if (TextUtils.isEmpty(tvStartTime.getText()) || TextUtils.isEmpty(tvEndTime.getText())) {
                showToast(getString(R.string.assess_time_not_null));
                return;
            }
        } else if (dateMode == 2) {
            if (TextUtils.isEmpty(etInput.getText())) {
                showToast(getString(R.string.assess_time_not_null));
                return;
            }
        }
        String schoolId = UserInfo.getInstance().getCurrentId();
        issueName = tvInspectionName.getText().toString();

        // All request values are strings; the local startTime here shadows the millisecond field
        // of the same name.
        String classId;
        String startTime;
        String overTime;
        String userId;
        String issueType;
        String dateModel;
        String dataModelDate;
        String classIdCount;
        String groupContent;

        classId = classIds;
        // Group content is sent only for a group assessment; for a personal one, the JSON built in
        // setSelectedClasses is left out, and classIdCount below becomes "1" instead of "2".
        groupContent = tvPattern.getText().equals(this.getString(R.string.group_assess)) ? groupJson : null;
        // Exactly one time form is sent: mode 1 sends the two displayed times and no free text,
        // and mode 2 does the reverse.
        if (dateMode == 1) {
            startTime = tvStartTime.getText().toString();
            overTime = tvEndTime.getText().toString();
            dataModelDate = null;
        } else {
            startTime = null;
            overTime = null;
            dataModelDate = etInput.getText().toString();
        }
        classIdCount = tvPattern.getText().equals(this.getString(R.string.group_assess)) ? "2" : "1";
        issueType = examId;
        userId = UserInfo.getInstance().getUserId();
        // dateMode 1 or 2 is sent as "1" or "2".
        dateModel = String.valueOf(dateMode);
        String courseType = UserInfo.getInstance().getUserInfo().getCourseType();
        AcademicApi.getInstance().issueExam(userId, issueName,
                classId, startTime, overTime, issueType, schoolId, dateModel, courseType,
                dataModelDate, classIdCount, groupContent, new ResponseObserver<String>(new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onReleaseSuccess((String) o);
                    }

                    public void onReleaseSuccess(String jsondata) {
                        startActivity(new Intent(activity, PublishedInspectionActivity.class));
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failure whose message equals the release-success string is handled
                        // like onSuccess, opening the published list and closing this screen; any
                        // other message is shown as a toast.
                        if (msg.equals(getString(R.string.release_success))) {
                            startActivity(new Intent(activity, PublishedInspectionActivity.class));
                            finish();
                        } else {
                            showToast(msg);
                        }
                    }

                }, activity));
    }

    private void setSelectedClasses(ArrayList<StuClass> cs) {
        selectedClasses = cs;
        // Example: classes "A" (id 7) and "B" (id 9) give classNames "A;B", classIds "7,9" and
        // groupJson {"7":[...],"9":[...]}, with each array parsed by Gson from that class's group
        // string. A null or empty list clears all three instead.
        if (selectedClasses != null && selectedClasses.size() > 0) {
            StringBuilder nameBuilder = new StringBuilder();
            StringBuilder idBuilder = new StringBuilder();
            JsonObject jo = new JsonObject();
            Gson gson = new Gson();
            for (StuClass c : selectedClasses) {
                jo.add(c.getClassId(), gson.fromJson(c.getGroup(), JsonArray.class));
                nameBuilder.append(c.getClassName()).append(";");
                idBuilder.append(c.getClassId()).append(",");
            }
            // Removes the separator appended after the last class; the list is non-empty here, so
            // one is always present.
            nameBuilder.deleteCharAt(nameBuilder.lastIndexOf(";"));
            idBuilder.deleteCharAt(idBuilder.lastIndexOf(","));
            classNames = nameBuilder.toString();
            classIds = idBuilder.toString();
            groupJson = jo.toString();
        } else {
            clearClassSelection();
        }
    }

    private void pickTime(TextView view, boolean isStart) {

        DateTimePickerPopup.DateTimePickerBuilder builder = new DateTimePickerPopup.DateTimePickerBuilder(activity, (year, month, day, hour, minute, time) -> {
            // A start later than the chosen end, or an end earlier than the chosen start, is
            // refused with a toast and leaves both the field and the label unchanged; equal times
            // pass. For example, with the end at 10:00, picking 11:00 as the start gives 10:00
            // minus 11:00 below 0, so it is rejected.
            if (isStart) {
                long picked = TimeUtils.parseToMillis(time);
                if (endTime != 0 && endTime - picked < 0) {
                    showToast(getString(R.string.start_time_not_big_over_time));
                    return;
                }
                startTime = picked;
            } else {
                long picked = TimeUtils.parseToMillis(time);
                if (startTime != 0 && picked - startTime < 0) {
                    showToast(getString(R.string.over_time_not_less_start_time));
                    return;
                }
                endTime = picked;
            }
            // The label updates only after the check passes, so the label and the millisecond
            // value stay in step.
            view.setText(time);
        });
        // Hour and minute selection is turned on, so a time of day is picked, not only a date.
        builder.setUseHourMinute(true).build().showAtBottom(activity);
    }

    private void toggleDateMode() {
        // Swaps between the two-time picker row and the free-text input, and the label names the
        // active mode; values in the hidden input are kept but ignored on submit.
        if (dateMode == 1) {
            tvInspectionDate.setText(getString(R.string.real_time));
            dateMode = 2;
            selectDate.setVisibility(View.GONE);
            etInput.setVisibility(View.VISIBLE);
        } else if (dateMode == 2) {
            tvInspectionDate.setText(getString(R.string.select_time));
            dateMode = 1;
            selectDate.setVisibility(View.VISIBLE);
            etInput.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or data-less results are ignored, which leaves earlier choices in place.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                tvInspectionName.setText(data.getStringExtra("key_text"));
                break;
            case 2:
                ArrayList<StuClass> cs = data.getParcelableArrayListExtra("selectClass");
                setSelectedClasses(cs);
                // For an empty list, setSelectedClasses has already cleared the label; otherwise
                // this shows the joined names.
                tvInspectionClass.setText(classNames != null ? classNames : "");
                break;
            case 3:
                // The exam id is kept for the request, where it is sent as issueType; the name
                // only fills the label that submitRelease checks.
                tvInspectionExam.setText(data.getStringExtra("examName"));
                examId = data.getStringExtra("examId");
                break;
        }
    }
}
