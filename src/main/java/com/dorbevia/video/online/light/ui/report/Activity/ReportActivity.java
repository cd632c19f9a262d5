/*
 * Shows a selectable list of report reasons for one user and submits the chosen ones. launch
 * passes the user id as an extra, and init closes the screen when the id is missing. It then hands
 * a single list instance to the adapter, so selection toggles and loaded items are seen by both.
 * loadData asks the presenter for the reasons, which arrive in onSuccess, and the report button
 * sends the names of the selected entries.
 */
package com.dorbevia.video.online.light.ui.report.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.inter.OnItemClickListener;
import com.dorbevia.video.online.light.ui.report.adapter.ReportAdapter;
import com.dorbevia.video.online.light.ui.report.contract.ReportContract;
import com.dorbevia.video.online.light.ui.report.entity.ReportEntity;
import com.dorbevia.video.online.light.ui.report.presenter.ReportPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 举报页面
 *
 */
public class ReportActivity extends BaseActivity<ReportPresenter> implements ReportContract.View {

  @BindView(R.id.recycler_report)
  RecyclerView recyclerView;

  private ReportAdapter reportAdapter;

  private List<ReportEntity> list;

  private long userId;

  public static void launch(Context context, long userId) {
    Intent intent = new Intent(context, ReportActivity.class);
    intent.putExtra("id", userId);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
     return R.layout.activity_report;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    // 0 is both the default when the extra is absent and the rejected value, so launching without
    // an id finishes before any list or adapter is created.
    userId = getIntent().getLongExtra("id", 0);
    if (userId == 0) {
      finish();
      return;
    }
    list = new ArrayList<>();
    reportAdapter = new ReportAdapter(list);
    reportAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        // Flips the tapped entry's flag in the shared list and redraws every row, since the
        // adapter reads selection straight from each entity.
        list.get(position).setSelect(!list.get(position).isSelect());
        reportAdapter.notifyDataSetChanged();
      }
    });
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(reportAdapter);
  }

  @Override
  protected void loadData() {
    presenter.loadList();
  }

  @OnClick({R.id.iv_report_back, R.id.btn_report})
  public void onClickView(View view) {
    switch (view.getId()) {
      case R.id.iv_report_back:
        finish();
        break;
      case R.id.btn_report:
        List<String> labels = getLabels();
        // The presenter decides whether the label list is acceptable; only then is the report
        // sent, with an empty string as the second argument.
        if (presenter.checkoutLabels(labels)) {
          presenter.doReport(userId, "", labels);
        }
        break;
    }
  }

  private List<String> getLabels() {
    List<String> labels = new ArrayList<>();
    for (ReportEntity values : list) {
      if (values.isSelect()) {
        labels.add(values.getName());
      }
    }
    return labels;
  }

  @Override
  public void onSuccess(List<ReportEntity> list) {
    // Appends rather than replaces, so a repeated load adds to the entries already shown.
    this.list.addAll(list);
    reportAdapter.notifyDataSetChanged();
  }

  @Override
  public void onReportSuccess() {
    Toast.makeText(this, getString(R.string.report_nocafition), Toast.LENGTH_SHORT).show();
    finish();
  }

  @Override
  public void showErrorMsg(String msg) {
    super.showErrorMsg(msg);
    // Hides any loading indicator left by the failed request and shows the message as a toast.
    dismissLoading();
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }
}
