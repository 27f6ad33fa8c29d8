/*
 * Shows one group, identified by the groupId and groupName intent extras, and lets the user rename
 * it, open the one-click and timed-task screens, or delete it. The five header and row layouts
 * share this activity as click listener, and processClick tells them apart by view id. Rename
 * opens a name dialog, rejects an empty name, then asks the server to rename the group. Delete
 * asks the server to remove the group and closes the screen on success. Both success paths set the
 * boolean preference "deleteGroup" to true.
 */
package com.cn.draretro.android.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.utils.ContactMethod;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.UpdateNameDialogView;

import org.json.JSONObject;

/**
 * 分组信息页面
 */
public class GropingMessageActivity extends BaseActivity {

  LinearLayout llBack;
  RelativeLayout heandTitleBackLayout, gropingMessageNameLayout, gropingMessageOperationLayout, gropingMessageTimeOrderLayout, gropingMessageDeleteLayout;
  TextView gropingMessageNameText;

  /**
   * Both fields stay null if the intent lacks the extras, and groupId is passed unchanged to the
   * server requests.
   */
  private String groupId, groupName;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_groping_message);
  }

  @Override
  protected void initView() {
    llBack = (LinearLayout) F(R.id.ll_grouping_message_back);
    heandTitleBackLayout = (RelativeLayout) F(R.id.heand_title_back_layout);
    gropingMessageNameLayout = (RelativeLayout) F(R.id.groping_message_name_layout);
    gropingMessageNameText = (TextView) F(R.id.groping_message_name_text);
    gropingMessageOperationLayout = (RelativeLayout) F(R.id.groping_message_operation_layout);
    gropingMessageTimeOrderLayout = (RelativeLayout) F(R.id.groping_message_time_order_layout);
    gropingMessageDeleteLayout = (RelativeLayout) F(R.id.groping_message_delete_layout);
  }

  @Override
  protected void bindEvent() {
    heandTitleBackLayout.setVisibility(View.VISIBLE);

    // This activity listens to all five views, and processClick tells them apart by id.
    heandTitleBackLayout.setOnClickListener(this);
    gropingMessageNameLayout.setOnClickListener(this);
    gropingMessageOperationLayout.setOnClickListener(this);
    gropingMessageTimeOrderLayout.setOnClickListener(this);
    gropingMessageDeleteLayout.setOnClickListener(this);
  }

  @Override
  protected void initData() {
    ContactMethod.setViewNightBack(mContext, llBack);
    if (getIntent() != null) {
      groupId = getIntent().getStringExtra("groupId");
      groupName = getIntent().getStringExtra("groupName");
      // A missing groupName extra leaves the name text empty.
      gropingMessageNameText.setText(groupName);
    }
  }

  @Override
  protected void processClick(View v) {
    switch (v.getId()) {
      case R.id.heand_title_back_layout:
        finish();
        break;
      case R.id.groping_message_name_layout:
        // The dialog is pre-filled with groupName, which is set from the intent and not changed by
        // a successful rename.
        new UpdateNameDialogView(mContext, "添加分组", groupName, R.style.transparentFrameWindowStyle)
            .setOnClickBottomListener(name -> {
              //分组名称不能为空
              if (TextUtils.isEmpty(name)) {
                Toast.makeText(mContext, getString(R.string.name_not_nil), Toast.LENGTH_SHORT).show();
              } else {
                initUpdateGroup(name);
              }
            }).show();
        break;
      case R.id.groping_message_operation_layout:
        //一键操作
        startActivity(new Intent(this, OneClickActivity.class));
        break;
      case R.id.groping_message_time_order_layout:
        //定时任务
        startActivity(new Intent(this, TimeProgrammeActivity.class));
        break;
      case R.id.groping_message_delete_layout:
        initDeleteGroup();
        break;
    }
  }

  /**
   * 修改分组名称
   */
  private void initUpdateGroup(String name) {
    DeviceNetworkRequest.loadRequestGroupRename(groupId, name, new RequestNetworkReturn<String>() {
      @Override
      public void onSuccessResult(String data) {
        try {
          JSONObject jsonObject = new JSONObject(data);
          // Rename reads the result from the "errorCode" field, while delete reads "code". A
          // missing field makes getInt throw, the exception is caught, and no message is shown.
          if (jsonObject.getInt("errorCode") == 200) {
            gropingMessageNameText.setText(name);
            // The rename also sets the "deleteGroup" flag, the same one set after a delete.
            PreferencesUtils.putBoolean(mContext, "deleteGroup", true);
            //分组名称修改成功
            Toast.makeText(mContext, getString(R.string.modify_success), Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailError(int errorCode, String errorMsg) {
        // A failed rename request shows the message supplied by the failure callback.
        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
      }
    });
  }

  /**
   * 删除分组
   */
  private void initDeleteGroup() {
    DeviceNetworkRequest.loadRequestRemoveGroup(groupId, new RequestNetworkReturn<String>() {
      @Override
      public void onSuccessResult(String data) {
        try {
          JSONObject jsonObject = new JSONObject(data);
          int errorCode = jsonObject.getInt("code");
          // For example, code 200 sets the flag, shows the success toast and closes the screen,
          // code 401 only asks the user to log in again, and any other code does nothing.
          if (errorCode == 200) {
            //1、保存在本地（保存在sharedpreferences中）
            PreferencesUtils.putBoolean(mContext, "deleteGroup", true);
            Toast.makeText(mContext, getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
            finish();
          } else if (errorCode == 401) {
            Toast.makeText(mContext, "登录超市，请重新登录", Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      // Request failures during delete are ignored, and the screen stays open with no message.
      @Override
      public void onFailError(int errorCode, String errorMsg) {
      }
    });
  }
}
