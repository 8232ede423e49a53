/*
 * Lists schools in a grid and routes a tapped school according to the user's account state.
 * initView wires up the adapter, the click routing and a retry view whose button calls loadData
 * again. loadData posts a request to the school list URL; on a success code, the returned list
 * replaces both schoolList and the adapter's data. Every failure path shows a toast and then the
 * error state.
 */
package com.calvirio.educloud.ui.school;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.calvirio.base.FastDevFragment;
import com.calvirio.base.network.IFDResponse;
import com.calvirio.base.network.RequestHelper;
import com.calvirio.base.util.LogUtils;
import com.calvirio.base.util.ToastUtils;
import com.calvirio.base.view.loadandretry.LoadingAndRetryManager;
import com.calvirio.base.view.loadandretry.OnLoadingAndRetryListener;
import com.calvirio.educloud.ECApp;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.model.ResultModel;
import com.calvirio.educloud.model.SchoolModel;
import com.calvirio.educloud.model.SchoolResponseModel;
import com.calvirio.educloud.ui.login.LoginActivity;
import com.calvirio.educloud.ui.school.adapter.SchoolAdapter;
import com.calvirio.educloud.util.AccountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @描述 学校列表
 */

public class SchoolFragment extends FastDevFragment {


    @BindView(R.id.grid_view)
    GridView gridView;

    SchoolAdapter adapter;
    ArrayList<SchoolModel> schoolList;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_school;
    }

    @Override
    protected void handleIntent() {

    }

    @Override
    protected void initView() {

        // schoolList is still null here, so the grid stays empty until getSchool succeeds and
        // calls adapter.refresh.
        adapter = new SchoolAdapter(getActivity(),schoolList);

        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Three-way routing: a logged-out user goes to login; a logged-in user who is not
                // a student of this school's ORG_ID goes to the tip page; anyone else opens the
                // school's category page with the tapped model.
                if (!AccountUtil.isLogined()) {
                    startActivity(LoginActivity.newIntent(getActivity()));
                }else {
                    // position indexes schoolList, which is the same list last given to
                    // adapter.refresh, so the tapped cell and the model match.
                    if (!AccountUtil.isSchoolStudent(schoolList.get(position).getORG_ID())) {
                        startActivity(SchoolTipActivity.newIntent(getActivity()));
                    }else {
                        startActivity(SchoolClassifyActivity.newIntent(getActivity(),schoolList.get(position)));
                    }
                }
            }
        });

        // The retry button is looked up by R.id.btn_retry inside the retry view the manager
        // supplies; a click reruns loadData, which means the whole getSchool request.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(gridView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                LogUtils.d("setRetryEvent  !!!!");

                View btnRetry = retryView.findViewById(R.id.btn_retry);

                btnRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d("retry event on!!!!");
                        loadData();
                    }
                });
            }
        });

        showContent();

    }

    @Override
    protected void loadData() {
        getSchool();
    }



    void getSchool() {

        Map<String,String> params = new HashMap<>();

        // Sent with an empty JSON body and an empty params map; the response is parsed into
        // SchoolResponseModel before onSuccess runs.
        RequestHelper.newPostJsonRequest(ECUrl.URL_GET_SCHOOL,TAG,"", SchoolResponseModel.class,new IFDResponse<SchoolResponseModel>() {
            @Override
            public void onSuccess(SchoolResponseModel result) {
                if (result != null) {
                    if (result.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                        // The field is replaced rather than mutated, so the click listener reads
                        // the newest list on the next tap.
                        schoolList = result.getSchoollist();

                        adapter.refresh(schoolList);

                        showContent();
                        return;
                    }else if (!TextUtils.isEmpty(result.getMsg())) {
                        // A non-success code that carries a server message shows that message; a
                        // null result, or a failure with no message, falls through to the generic
                        // data_exception toast below.
                        ToastUtils.showMsg(ECApp.getContext(),result.getMsg());
                        showError();
                        return;
                    }
                }
                ToastUtils.showMsg(ECApp.getContext(),R.string.data_exception);
                showError();
            }

            @Override
            public void onNetWorkError() {
                ToastUtils.showMsg(ECApp.getContext(),R.string.network_error);
                showError();
            }

            @Override
            public void onServerError() {
                ToastUtils.showMsg(ECApp.getContext(),R.string.server_error);
                showError();
            }
        }, params);
    }



}
