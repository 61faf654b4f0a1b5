/*
 * Shows the SIM card options menu for the camera held in CameraManageCurrentCameraMsg and opens
 * the matching screen when an entry is tapped. initView hides or relabels entries based on that
 * camera's simId and device model id. initEvent then wires each entry to a method that starts an
 * activity. initView must run first, because the listeners are set on the fields it fills.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg;

/**
 * SIM卡管理  选项
 */
public class SimCardManagerChildMenuActivity extends BaseActivity {

  private TextView simCardManager;
  private TextView changeSimCard;
  private TextView line;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setAbContentView(R.layout.activity_sim_card_manager_child_menu);
    initTop();
    initView();
    initEvent();
  }

  private void initEvent() {
    simCardManager.setOnClickListener(v -> openSimCardManage(v));
    changeSimCard.setOnClickListener(view -> openChangeSimCard(view));
    findViewById(R.id.user_other_sim).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openOtherBrandSim(v);
      }
    });
  }


  private void openSimCardManage(View v) {
    Intent intent = new Intent(this, SimcardManageActivity.class);
    startActivity(intent);

  }

  /**
   * simId == 0 使用第三方卡，否则使用自有卡
   */
  private void openChangeSimCard(View v) {
    // Uses the same rule as initView: simId 0 opens the third-party card screen and any other
    // value opens the WuYuan card screen, so the entry's label and its target stay matched.
    if (CameraManageCurrentCameraMsg.getInstance().getSimId() == 0) {
      Intent intent = new Intent(this, ThirdPartySimCardActivity.class);
      startActivity(intent);
    } else {
      Intent intent = new Intent(this, WuYuanSimCardActivity.class);
      startActivity(intent);
    }

  }

  private void openOtherBrandSim(View v) {
    Intent intent = new Intent(this, UseOtherBrandSIMCardActivity.class);
    startActivity(intent);
  }

  private void initView() {
    simCardManager = ((TextView) findViewById(R.id.sim_card_manager));
    changeSimCard = ((TextView) findViewById(R.id.change_sim_card));
    line = ((TextView) findViewById(R.id.line));
    //      第三方卡 没有SIM卡管理选项
    if (CameraManageCurrentCameraMsg.getInstance().getSimId() == 0) {
      // With simId 0 the management entry and its divider line are hidden, and the remaining entry
      // is relabelled for third-party cards.
      simCardManager.setVisibility(View.GONE);
      line.setVisibility(View.GONE);
      changeSimCard.setText(R.string.cameras_dataplan_simwymanage);
    } else {
      changeSimCard.setText(R.string.cameras_dataplan_newsimAce);
    }
    //      使用其它品牌卡 限制
    if (CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 9) {
      // Device model id 9 hides the other-brand SIM entry; its click listener is still set in
      // initEvent, but the entry cannot be tapped while it is gone.
      findViewById(R.id.user_other_sim).setVisibility(View.GONE);
    }
  }

  private void initTop() {
    getTitleBar2().setTitleText(R.string.cameras_simmanage_title);
  }
}
