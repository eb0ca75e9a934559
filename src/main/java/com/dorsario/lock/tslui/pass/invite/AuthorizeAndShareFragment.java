/*
 * Builds a visitor-invite form with a name, a phone number, a key choice and, for every launch
 * type except 1, a start and end date and time. launch puts the type into the extras, and
 * onViewCreated reads it back from getArguments to decide whether the time section is shown and
 * wired. getDate captures the current date and time as picker defaults and then calls startTime
 * and endTime. Those methods attach listeners that open date and time dialogs, each writing into
 * its own Calendar and label. Both dialog fields keep only the picker opened most recently, and
 * onDestroyView cancels those.
 */
package com.dorsario.lock.tslui.pass.invite;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dorsario.lock.tslui.R;
import com.dorsario.lock.tslui.base.TslBaseFragment;
import com.dorsario.lock.tslui.base.TslTitleBarFragmentActivity;
import com.dorsario.lock.tslui.widget.TslActionSheet;
import com.dorsario.lock.tslui.widget.TslCommonListItemView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AuthorizeAndShareFragment extends TslBaseFragment {
    private EditText mEtVisitorName;
    private EditText mEtVisitorPhone;
    private TslCommonListItemView mTslChooseKey;
    /**
     * Any value other than 1, including this initial 2, makes the key row a tappable chooser; 1
     * locks it to a fixed label.
     */
    private int keyNum = 2; //限制
    private Button btnSend;
    private TextView mTvStart;
    private TextView mTvEnd;
    private TextView mTvStartHours;
    private TextView mTvEndHours;
    /**
     * These five values are set once in getDate from the current time and used as the initial
     * value of every picker; a choice does not update them, so a reopened picker starts from the
     * present again.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHours;
    private int mMinute;
    /**
     * Replaced on each tap, so these hold only the latest date and time dialogs, which
     * onDestroyView cancels.
     */
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    /**
     * Scratch label text written by both date listeners.
     */
    private String time;
    /**
     * Set from the cleared calendars when the listeners are attached, before the user picks
     * anything; later picks change the calendars but not these fields.
     */
    private long getStartTime;
    private long getEndTime;

    /**
     * The type goes under the key "type" that onViewCreated reads from its arguments, and the
     * title is always tsl_one_password whatever the type.
     */
    public static void launch(Context context, int type) {
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        String title = context.getString(R.string.tsl_one_password);
        context.startActivity(TslTitleBarFragmentActivity.createIntent(context, title, extras, AuthorizeAndShareFragment.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tsl_layout_fragment_onepassword, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mEtVisitorName = (EditText) view.findViewById(R.id.et_visitor_name);
        mEtVisitorPhone = (EditText) view.findViewById(R.id.et_visitor_phone);
        mTslChooseKey = (TslCommonListItemView) view.findViewById(R.id.rl_choose_key);
        btnSend = (Button) view.findViewById(R.id.btn_send);
        RelativeLayout rlTime = (RelativeLayout) view.findViewById(R.id.visitor_time_layout);
        Bundle arguments = getArguments();
        // getArguments must not be null here. Type 1 hides the time section, and 2 or any other
        // value shows it; a missing key gives 0 and falls into the last branch. Only the shown
        // branches call getDate, so the time labels and their listeners are set up only when
        // visible.
        int type = arguments.getInt("type");
        if (type == 1) {
            rlTime.setVisibility(View.GONE);
        } else if (type == 2) {
            getDate(view);
            rlTime.setVisibility(View.VISIBLE);
        } else {
            getDate(view);
            rlTime.setVisibility(View.VISIBLE);
        }

        // With keyNum at 1 the row shows a fixed label with its arrow hidden; otherwise a tap
        // opens showDialoog.
        if (keyNum != 1) {
            mTslChooseKey.setClickable(true);
            mTslChooseKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialoog();
                }
            });
        } else {
            mTslChooseKey.setClickable(false);
            mTslChooseKey.setRightIconVisibility(View.GONE);
            mTslChooseKey.setRightText("示例_钥匙");
        }

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 获取时间
     */
    private void getDate(View view) {
        // The four labels must be found before startTime and endTime run, because both attach
        // listeners to these fields.
        mTvStart = (TextView) view.findViewById(R.id.start_time_tv);
        mTvStartHours = (TextView) view.findViewById(R.id.start_time_tv_hours);
        mTvEnd = (TextView) view.findViewById(R.id.end_time_tv);
        mTvEndHours = (TextView) view.findViewById(R.id.end_time_tv_hours);
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); //获取当前年份
        // Calendar.MONTH is zero based, which is what DatePickerDialog expects, so no +1 here;
        // only the labels add 1 for display.
        mMonth = c.get(Calendar.MONTH) ;//获取当前月份
        mDay = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
        mMinute = c.get(Calendar.MINUTE);
        mHours = c.get(Calendar.HOUR_OF_DAY);

        startTime();
        endTime();
    }

    private void startTime() {

        // Cleared so that fields no picker sets keep the calendar defaults. Both start listeners
        // capture this one instance, so a date pick and a time pick combine into a single instant.
        final Calendar calendarStart = Calendar.getInstance();
        calendarStart.clear();
        //开始时间——日期
        mTvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i, i1 and i2 are year, zero-based month and day; i1 = 2 with i2 = 5 sets MONTH 2
                // and shows month 3, day 5 in the label.
                datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        calendarStart.set(Calendar.YEAR, i);
                        calendarStart.set(Calendar.MONTH, i1);
                        calendarStart.set(Calendar.DATE, i2);
                        time = i + "/" + (i1 + 1) + "/" + i2;
                        mTvStart.setText(time);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        //开始时间——时间
        mTvStartHours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start and end time dialogs share timePickerDialog, so onDestroyView cancels
                // the one created last.
                timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        calendarStart.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendarStart.set(Calendar.MINUTE, minute);
                        // Minutes are not zero padded, so hour 9 and minute 5 show as "9:5".
                        mTvStartHours.setText(hourOfDay + ":" + minute);
                    }
                }, mHours, mMinute, true);
                timePickerDialog.show();
            }
        });
        //初始化开始毫秒数
        getStartTime = calendarStart.getTimeInMillis();
    }

    /**
     * Mirrors startTime with its own calendarEnd, so start and end picks never overwrite each
     * other; only the dialog fields and the time string are common.
     */
    private void endTime() {
        //结束时间
        final Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.clear();
        //结束时间——日期
        mTvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        calendarEnd.set(Calendar.YEAR, i);
                        calendarEnd.set(Calendar.MONTH, i1);
                        calendarEnd.set(Calendar.DATE, i2);
                        time = i + "/" + (i1 + 1) + "/" + i2;
                        mTvEnd.setText(time);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        //结束时间——时间
        mTvEndHours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start and end time dialogs share this field, and onDestroyView cancels the
                // one created last.
                timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hours, int minute) {
                        calendarEnd.set(Calendar.HOUR_OF_DAY, hours);
                        calendarEnd.set(Calendar.MINUTE, minute);
                        mTvEndHours.setText(hours + ":" + minute);
                    }
                }, mHours, mMinute, true);
                timePickerDialog.show();
            }
        });

        //初始化结束毫秒数
        getEndTime = calendarEnd.getTimeInMillis();
    }

    /**
     * 显示对话框
     */
    private void showDialoog() {
        // Each tap builds a new sheet from two fixed entries, titled by the given text and drawn
        // in the given hex colour.
        List list = new ArrayList<String>();
        list.add("A");
        list.add("B");
        new TslActionSheet(getContext(), "选择钥匙", list, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }, "#333333").show();
    }

    /**
     * 获取访客姓名
     */
    private String getName() {
        // Returns the text as typed without trimming, an empty string when nothing was entered.
        return mEtVisitorName.getEditableText().toString();
    }

    /**
     * 获取访客手机号码
     */
    private String getPhone() {
        return mEtVisitorPhone.getEditableText().toString();
    }

    @Override
    public void onDestroyView() {
        // The null checks cover a view where no picker was ever opened, such as launch type 1,
        // where none is wired.
        super.onDestroyView();
        if (datePickerDialog != null) {
            datePickerDialog.cancel();
        }
        if (timePickerDialog != null) {
            timePickerDialog.cancel();
        }
    }
}
