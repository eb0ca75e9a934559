/*
 * Maps a numeric result code from a door-open attempt to a localized message from the string
 * resources. Codes with no case, including zero and negative values, keep the unknown-error text
 * that is set before the switch.
 */
package com.dorsario.lock.tslui.utils;

import android.content.Context;

import com.dorsario.lock.tslui.R;

/**
 * 开门过程中反馈的错误码消息
 */
public class TslOpenErrorMsgUtils {

  /**
   * The context is used only to read string resources. It must not be null, because the default
   * message is fetched before the code is checked.
   */
  public static String getErrorDescription(Context mContext, int errCode) {
    String msg = mContext.getString(R.string.unknown_error);
    switch (errCode){

      case 3006://Device returns no BLE packet
        msg = mContext.getString(R.string.device_error_not_ble);
        break;
      case 4001:
        msg = mContext.getString(R.string.key_error_password_error);
        break;
      case 4002:
        msg = mContext.getString(R.string.the_door_lock_has_been_cleared);
        break;
      case 4003:
        msg = mContext.getString(R.string.the_interior_has_been_locked);
        break;
      case 4004:
        msg = mContext.getString(R.string.the_key_is_disabled);
        break;
      case 4005:
        msg = mContext.getString(R.string.key_matching_is_full);
        break;
      case 4009:
        msg = mContext.getString(R.string.please_press_set_key);
        break;
      case  4010://未获取到权限
        msg = mContext.getString(R.string.error_no_permission);
        break;
      case 6001://Password format error
        msg = mContext.getString(R.string.password_format_error);
        break;
      case 8001: //User equipment Bluetooth is not available
        msg = mContext.getString(R.string.bluetooth_is_not_available);
        break;
      // A success code also yields a message here, so callers can show this text for both
      // outcomes.
      case 100001: //success open
        msg = mContext.getString(R.string.successfully_opened_the_door);
        break;
      case 100002://connect fail
        msg = mContext.getString(R.string.try_again_late);
        break;
      case 100004: //Device returns data format error
        msg = mContext.getString(R.string.device_returns_data_format_error);
        break;
      case 100003://Unsupported operation
        msg = mContext.getString(R.string.unsupported_operation);
        break;
      case 110000:
        msg = mContext.getString(R.string.retrying);
        break;
      case 110001:
        msg = mContext.getString(R.string.connection_timed_out);
        break;
      // Shares a timeout meaning with 110001 but reads a different string resource, so the two
      // texts can be changed separately.
      case 110002:
        msg = mContext.getString(R.string.connection_timed_out_);
        break;
      case 110003: // scan timed out
        msg = mContext.getString(R.string.scan_timed_out);
        break;
    }

    return msg ;
  }
}
