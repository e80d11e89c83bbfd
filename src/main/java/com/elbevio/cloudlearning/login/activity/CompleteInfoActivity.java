/*
 * Lets the user fill in their name, city and grade. The city and grade list is fetched on create,
 * and again when a picker is opened before it has arrived. On arrival, the user's saved area code
 * and grade are preselected if the list knows them. Each choice stores its code and re-checks the
 * submit button, which is enabled only when a city, a grade and a non-blank name are all present.
 * Submitting sends the area, the trimmed name and the grade, then closes the page on success.
 */
package com.elbevio.cloudlearning.login.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.LoadingCallback;
import com.elbevio.cloudlearning.bcmpt.util.ToastUtils;
import com.elbevio.cloudlearning.login.api.CityGradeListRequest;
import com.elbevio.cloudlearning.login.api.UpdateInfoRequest;
import com.elbevio.cloudlearning.login.bean.CityGradeList;
import com.elbevio.login.R;

import butterknife.ButterKnife;

/**
 * 补全个人信息：城市、年级和姓名，提交后回到登录页重新登录
 */
public class CompleteInfoActivity extends AppCompatActivity {

    TextView tvUserName;
    EditText etUserName;
    TextView tvCityLabel;
    TextView tvCityContent;
    TextView tvGradeLabel;
    TextView tvGradeContent;
    Button btnComplete;
    ImageView ivReturn;
    RelativeLayout rlInputPanel;

    /**
     * Null until the list loads; both pickers read from it.
     */
    private CityGradeList cityGradeList;
    /**
     * Codes of the current choices, null until chosen or preselected; both must be non-empty to
     * submit.
     */
    private String areaCode;
    private String gradeCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_complete_info);
        ButterKnife.bind(this);
        // The name field starts with the cached name.
        etUserName.setText(ClUserInfo.getInstance().getName());
        // The button starts disabled, because no city or grade is chosen yet.
        updateCompleteButton();
        loadCityGradeList();
    }

    private void loadCityGradeList() {
        new CityGradeListRequest().execute(new LoadingCallback<CityGradeList>(this, true) {
            @Override
            public void onSuccess(CityGradeList data) {
                // A reply can arrive after the page is finishing; that reply, or null data, is
                // ignored.
                if (isFinishing() || data == null) {
                    return;
                }
                cityGradeList = data;
                String userArea = ClUserInfo.getInstance().getAreaCode();
                // Preselects only if the list has a name for the saved code; otherwise the user
                // must pick.
                if (!TextUtils.isEmpty(userArea) && data.getCityName(userArea) != null) {
                    selectCity(userArea, data.getCityName(userArea));
                }
                String userGrade = ClUserInfo.getInstance().getGradeType();
                // The grade is cached as text: "3" looks up grade 3, and an empty or non-digit
                // value skips preselection. isEmpty is checked first.
                if (!TextUtils.isEmpty(userGrade) && TextUtils.isDigitsOnly(userGrade)
                        && data.getGradeName(Integer.parseInt(userGrade)) != null) {
                    selectGrade(userGrade, data.getGradeName(Integer.parseInt(userGrade)));
                }
            }

            @Override
            public void onFailure(ClHttpException e, String body) {
                if (!isFinishing()) {
                    // Error text comes from the exception's getLoginMsg.
                    ToastUtils.showToastText(CompleteInfoActivity.this, e.getLoginMsg());
                }
            }
        });
    }

    /**
     * Every edit re-checks whether the button may be enabled.
     */
    void onTextChanged(CharSequence s, int start, int before, int count) {
        updateCompleteButton();
    }

    /**
     * Clicks are dispatched by view id; the return icon and the title both close the page.
     */
    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_city_content) {
            showCityDialog();
        } else if (id == R.id.tv_grade_content) {
            showGradeDialog();
        } else if (id == R.id.btn_complete) {
            submit();
        } else if (id == R.id.complete_return || id == R.id.complete_title) {
            finish();
        }
    }

    private void showCityDialog() {
        // If the list is not loaded, this only fetches it and shows no picker; the user taps again
        // once it has arrived.
        if (cityGradeList == null || cityGradeList.getCityList() == null) {
            loadCityGradeList();
            return;
        }
        // Names are built in list order, so the dialog's which indexes the same entry.
        final int size = cityGradeList.getCityList().size();
        String[] names = new String[size];
        for (int i = 0; i < size; i++) {
            names[i] = cityGradeList.getCityList().get(i).getCityName();
        }
        new AlertDialog.Builder(this).setTitle(R.string.login_city_choose)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picked entry's area code becomes the value that is submitted.
                        selectCity(cityGradeList.getCityList().get(which).getAreaCode(),
                                cityGradeList.getCityList().get(which).getCityName());
                    }
                }).show();
    }

    private void showGradeDialog() {
        if (cityGradeList == null || cityGradeList.getGradeList() == null) {
            loadCityGradeList();
            return;
        }
        // Names are built in list order, as for cities.
        final int size = cityGradeList.getGradeList().size();
        String[] names = new String[size];
        for (int i = 0; i < size; i++) {
            names[i] = cityGradeList.getGradeList().get(i).getGradeName();
        }
        new AlertDialog.Builder(this).setTitle(R.string.login_grade_choose)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The numeric grade code is stored as text, in the same form as the
                        // preselected value.
                        selectGrade(String.valueOf(cityGradeList.getGradeList().get(which).getGradeCode()),
                                cityGradeList.getGradeList().get(which).getGradeName());
                    }
                }).show();
    }

    private void selectCity(String code, String name) {
        areaCode = code;
        tvCityContent.setText(name);
        updateCompleteButton();
    }

    private void selectGrade(String code, String name) {
        gradeCode = code;
        tvGradeContent.setText(name);
        updateCompleteButton();
    }

    private void updateCompleteButton() {
        // Whitespace-only names do not count: "  " keeps the button disabled.
        btnComplete.setEnabled(!TextUtils.isEmpty(areaCode) && !TextUtils.isEmpty(gradeCode)
                && etUserName.getText().toString().trim().length() > 0);
    }

    private void submit() {
        // The trimmed name is sent together with the chosen codes.
        String realName = etUserName.getText().toString().trim();
        new UpdateInfoRequest(areaCode, realName, gradeCode).execute(new LoadingCallback<Object>(this, true) {
            @Override
            public void onSuccess(Object data) {
                // If the page is already finishing, nothing more is done.
                if (isFinishing()) {
                    return;
                }
                ToastUtils.showToastRes(CompleteInfoActivity.this, R.string.login_complete_success);
                // The page closes after the success toast.
                finish();
            }

            @Override
            public void onFailure(ClHttpException e, String body) {
                if (!isFinishing()) {
                    ToastUtils.showToastText(CompleteInfoActivity.this, e.getLoginMsg());
                }
            }
        });
    }
}
