/*
 * Lets a user give a visitor door access, either as a time-limited invitation (launch type 0) or
 * as a one-time opening password (launch type 1), chosen from the SHARE_KEY_TYPE intent extra in
 * initData. The activity collects a phone number, a name and a household. The household list is
 * fetched through ShareKeysManager and shown in DoorShareKeyPopup, and the chosen household comes
 * back as an RxBus BaseEvents message. The start and end of the access window are kept on the
 * activity as epoch seconds and are edited by the top-level listener classes, which write straight
 * into its internal fields and views. The send button hands the activity to DoorSharePre.doNext,
 * and showOnceSuccess displays a password and then resets the form through clean().
 */
package com.zenrilin.android.house.door

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.text.InputFilter
import android.text.InputType
import android.text.method.NumberKeyListener
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.utils.BaseEvents
import com.talralor.znlock.library.utils.L
import com.talralor.znlock.library.utils.RxBus
import com.talralor.znlock.library.utils.UIUtils
import com.dorsario.lock.sdk.key.FetchDataCallBack
import com.dorsario.lock.sdk.key.ShareKeysManager
import com.dorsario.lock.sdk.key.bean.HouseHoldsBean
import com.zenrilin.android.house.R
import com.zenrilin.android.house.base.widget.BaseDialog
import com.zenrilin.android.house.base.widget.HeaderView
import com.zenrilin.android.house.base.widget.WidgetUtil
import com.zenrilin.android.house.mine.DoorShareKeyPopup
import com.zenrilin.android.house.util.presenter.DoorSharePre
import com.zenrilin.android.house.util.view.DoorShareView
import java.util.Calendar
import rx.functions.Action1

class DoorShareAct : BaseActivity<DoorSharePre>(), DoorShareView {


    /**
     * Starts at 1 and stays 1 when the activity is launched with no extras at all; initData
     * overwrites it only when extras exist.
     */
    internal var mLaunchType :Int= 1
    companion object {
        /**
         * Intent extra key read in initData: 0 opens the timed invitation mode and 1 the one-time
         * password mode, and the header's text button passes 1.
         */
        val SHARE_KEY_TYPE = "house_launch_extra"
    }

    override fun createPresenter(): DoorSharePre {
       return DoorSharePre(this)
    }

    override fun getLayout(): Int {
        return R.layout.act_door_share_layout
    }

    override fun initSubscrip() {
    // Only DOOR_SHAREKEY_CHANGE events are acted on; other codes are ignored, and errors on the
    // stream are only logged.
    mSubscription = RxBus.getInstance().toObservable(BaseEvents::class.java).subscribe({

         when(it.code){
             BaseEvents.DOOR_SHAREKEY_CHANGE->{
                 // DOOR_SHAREKEY_CHANGE carries the household picked in the popup. clean() sets it back
                 // to null.
                 holdsBean= it.content as HouseHoldsBean
                 if (holdsBean != null){
                     // The room label joins building, floor and house with dashes, so a household
                     // with parts B2, 5 and 502 reads "B2-5-502".
                     findViewById<TextView>(R.id.dsl_room_tv).setText("${holdsBean?.buildingName}-${holdsBean?.floorName}-${holdsBean?.houseName}")
                 }
             }
         }
    },{
        L.i(TAG,it.toString())
    })
    }


    lateinit var phoneEt: EditText
    lateinit var nameEt: EditText
    private var keyPopup: DoorShareKeyPopup? = null


    override fun initListener() {


    }


    override fun initView() {
        super.initView()

        findViewById<HeaderView>(R.id.dsl_header_layout).setOnHeaderClickListener(object :HeaderView.OnHeaderClickListener{
            override fun OnHeaderClick(view: View, type: Int) {
                if(type == HeaderView.HEADER_BACK){
                    finish()
                }else if(type == HeaderView.HEADER_TEXT){
                    // HEADER_BACK closes the screen. HEADER_TEXT opens this same screen again with launch
                    // type 1, the one-time password mode.
                    ARouter.getInstance().build("/door/doorshareact").withInt(SHARE_KEY_TYPE,1).navigation()
                }
            }

        })

        // With isEditEnable true the field stays editable, and with isArrowEnable false the row's
        // arrow is hidden but keeps its space.
        phoneEt = getItemLayout(findViewById(R.id.dsl_phone_layout), "访客电话", null, "请输入访客手机号码", true, false);
        // Phone number field accepts digits only
        phoneEt.setKeyListener(object : NumberKeyListener() {
            // TYPE_CLASS_PHONE asks for the phone keypad, while getAcceptedChars still drops any
            // non-digit that arrives.
            override fun getInputType(): Int {
                return InputType.TYPE_CLASS_PHONE
            }

            override fun getAcceptedChars(): CharArray {
                return charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9')
            }
        });
        // Assigning filters replaces any existing ones; this caps the phone at 11 digits, and the
        // name below is capped at 8 characters.
        phoneEt.filters =  arrayOf( InputFilter.LengthFilter(11));
        nameEt = getItemLayout(findViewById(R.id.dsl_name_layout), "访客姓名", null, "请输入访客姓名", true, false);
        nameEt.filters =  arrayOf( InputFilter.LengthFilter(8));

        keyPopup = DoorShareKeyPopup(this)



        findViewById<RelativeLayout>(R.id.dsl_room_layout).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Without network the tap does nothing, so the household list is never requested
                // offline.
                if (WidgetUtil.getInstance().isNetWork(this@DoorShareAct)) getShareKeyData()
            }

        })

        // The listener keeps a reference to this activity and forwards each send tap to the
        // presenter.
        findViewById<Button>(R.id.dsl_btn_send).setOnClickListener(ShareSendClickListener(this))

    }

    /**
     * Shows a loading indicator and then asks ShareKeysManager for the user's households; both
     * callbacks hide the indicator again.
     */
    private fun getShareKeyData() {
        showLoading("请稍候...")
        ShareKeysManager.getHouseHolds(mContext, object : FetchDataCallBack<ArrayList<HouseHoldsBean>> {


            override fun onSuccess(holdsBeans: ArrayList<HouseHoldsBean>) {

                hideLoading()
                // An empty list shows a toast instead of the popup, and a non-empty one refills
                // the popup and shows it at the bottom of mRootView.
                if(holdsBeans.isEmpty()){
                    WidgetUtil.getInstance().showToast("您无邀请访客权限，请联系管理员")
                }else if (keyPopup != null) {
                    keyPopup!!.refreshList(holdsBeans)
                    keyPopup!!.showAtBottomPopup(mRootView)
                }
            }

            // A failure hides the loading indicator and shows the message.
            override fun onFailed(errorCode: Int, errorMessage: String) {
                hideLoading()
                WidgetUtil.getInstance().showToast(errorMessage)
            }
        })

    }

    /**
     * A null or empty password shows nothing. Otherwise the first four characters go into four
     * boxes, one each, so "4821" shows 4, 8, 2 and 1, and any characters past the fourth are not
     * shown.
     */
    fun showOnceSuccess(password: String?) {

        if(password ==null || password.isEmpty()) return

        val builder = BaseDialog.Builder(mContext)
        val view = View.inflate(mContext, R.layout.dialog_sharekey_success, null)
        view.findViewById<TextView>(R.id.dsc_text_1).setText(password.substring(0,1))
        view.findViewById<TextView>(R.id.dsc_text_2).setText(password.substring(1,2))
        view.findViewById<TextView>(R.id.dsc_text_3).setText(password.substring(2,3))
        view.findViewById<TextView>(R.id.dsc_text_4).setText(password.substring(3,4))
        builder.setContentView(view)

        // Confirming resets the form through clean() before closing, so the next share starts from
        // empty fields and a fresh time window.
        builder.setPositiveButton("确定", object :  DialogInterface.OnClickListener{
            override fun onClick(dialog: DialogInterface, which: Int) {
                clean()
                dialog.dismiss()
            }

        })
        builder.createDialog().show()

    }

    /**
     * Clears the phone, name and household, then restarts the time window from now. phoneEt and
     * nameEt are lateinit, so this must not run before initView has assigned them.
     */
    internal fun clean(){
        phoneEt.setText("")
        nameEt.setText("")
        holdsBean = null
        findViewById<TextView>(R.id.dsl_room_tv).setText("")
        refreshCalendar()
    }
    /**
     * Fills one form row: it sets the title, disables the field and shows info only when editing
     * is off, applies a non-empty hint, and shows the arrow or makes it INVISIBLE so the row keeps
     * its width. It returns the row's EditText so the caller can add listeners and filters.
     */
    private fun getItemLayout(it: RelativeLayout, title: String, info: String?, hint: String?,  isEditEnable: Boolean, isArrowEnable: Boolean): EditText {


        val tvTitle = it.findViewById<TextView>(R.id.item_title)
        tvTitle. setText(title)

        val tvInfo = it.findViewById<EditText>(R.id.item_et)

        if (!isEditEnable) {

            tvInfo.isEnabled =false
            tvInfo.setText(info)

        }

        if (hint != null && !hint.isEmpty()) {

            tvInfo.hint = hint
        }

        val item_arror = it.findViewById<ImageView>(R.id.item_arrow)
        item_arror.setVisibility(if (isArrowEnable) View.VISIBLE else View.INVISIBLE)

        return tvInfo
    }



    override fun initData() {

        // When extras are present but hold no SHARE_KEY_TYPE key, getInt falls back to 0, so such
        // a launch opens the invitation mode rather than the field's starting value of 1.
        if (intent != null && intent.extras != null) {
            mLaunchType = intent.extras.getInt(SHARE_KEY_TYPE, 0)
        }
        // Only mode 0 shows the time rows, seeds the window and attaches the picker listeners;
        // mode 1 hides the rows and leaves them without listeners.
        if (mLaunchType == 0){
            findViewById<HeaderView>(R.id.dsl_header_layout).setText("邀请访客")
            findViewById<HeaderView>(R.id.dsl_header_layout).setRightType(3)
            findViewById<HeaderView>(R.id.dsl_header_layout).setRightText("密码授权")
            findViewById<HeaderView>(R.id.dsl_header_layout).setRightTextColor(UIUtils.getColor(R.color.color_ff2902))
            var view = findViewById<RelativeLayout>(R.id.dsl_time_layout)
            view.setVisibility(View.VISIBLE)
            findViewById<Button>(R.id.dsl_btn_send).setText("发送开门权限")
            refreshCalendar()
            startTime()
            endTime()

        }else if( mLaunchType == 1){

            findViewById<HeaderView>(R.id.dsl_header_layout).setText("一次性密码")
            findViewById<HeaderView>(R.id.dsl_header_layout).setRightType(0)
            findViewById<Button>(R.id.dsl_btn_send).setText("发送一次性开门密码")
            var view = findViewById<RelativeLayout>(R.id.dsl_time_layout)
            view.setVisibility(View.GONE)

        }

    }

    /**
     * The open picker dialogs are kept here so onDestroy can dismiss them, and each date or hour
     * listener stores the dialog it opens.
     */
    internal var timePickerDialog: TimePickerDialog? = null
    internal var datePickerDialog: DatePickerDialog? = null
    /**
     * The start and end pickers share these as their initial values, so a pick in one changes
     * where the other opens.
     */
    internal var mYear: Int = 0
    internal var mMonth: Int =0
    internal var mDay: Int =0
     /**
      * Days of month of the start and the end; the end date picker opens on endDay.
      */
     internal var startDay: Int =0
     internal var endDay: Int =0
    internal var mMinute: Int =0
    internal var mHours: Int =0

    /**
     * Window bounds are in epoch seconds, not milliseconds, and fieldOf multiplies by 1000 to read
     * calendar fields back out of them.
     */
    internal var mStartTime:Long =0
    internal var mEndTime:Long =0
    /**
     * Holds the start captured by refreshCalendar; the pickers here leave it unchanged.
     */
    internal var mStartBeginTime:Long =0
    /**
     * Set by the RxBus handler in initSubscrip and null until then.
     */
    internal var holdsBean: HouseHoldsBean?=null




    /**
     * Starts the window at the current time and ends it 24 hours later, so a start of
     * 1,700,000,000 s gives an end of 1,700,086,400 s. Both hour labels show the current hour and
     * minute, with the minute zero-padded and the hour not, as in 9:05.
     */
    private fun refreshCalendar(){
        /**
         * 获取Calendar对象，并获取年、月、日、起始时间
         */
        val calendar = Calendar.getInstance()
        mYear = calendar[Calendar.YEAR]
        mMonth = calendar[Calendar.MONTH]
        mDay = calendar[Calendar.DAY_OF_MONTH]
        startDay = mDay
        mMinute = calendar[Calendar.MINUTE]
        mHours = calendar[Calendar.HOUR_OF_DAY]
        // Dividing by 1000 truncates the time to whole seconds.
        mStartTime  = System.currentTimeMillis().div(1000);
        mStartBeginTime  = mStartTime
        mEndTime  = System.currentTimeMillis().div(1000) + 24 * 60 * 60;
        val tv =  findViewById<TextView>(R.id.dsl_start_time_tv)
        tv.setText("$mYear/${mMonth+1}/$mDay")
        val tv1 =  findViewById<TextView>(R.id.dsl_start_time_tv_hours)
        tv1.setText("$mHours:${String.format("%02d", mMinute)}")


        // The end date label is read back from mEndTime rather than from the start's fields, so a
        // start on a month's last day rolls the end label into the next month, with the zero-based
        // month shown plus one.
        val c = Calendar.getInstance()
        c.clear()
        c.timeInMillis =  mEndTime * 1000
        val Y =  c[Calendar.YEAR]
        val M =  c[Calendar.MONTH]
        endDay =  c[Calendar.DAY_OF_MONTH]
        val D =  endDay

        val tv2 =  findViewById<TextView>(R.id.dsl_end_time_tv)
        tv2.setText("$Y/${M+1}/$D")
        val tv3 =  findViewById<TextView>(R.id.dsl_end_time_tv_hours)
        tv3.setText("$mHours:${String.format("%02d", mMinute)}")

    }
    /**
     * Both start listeners share one calendar taken at this moment. Each pick sets only year
     * through minute, so the seconds stay those of this call, while the milliseconds are dropped
     * by the division by 1000.
     */
    private  fun startTime(){

        /**
         * 获取Calendar对象
         */
        val calendar = Calendar.getInstance()
        /**
         * Start 选择按钮事件
         */
        findViewById<TextView>(R.id.dsl_start_time_tv).setOnClickListener (StartDateClickListener(this,calendar))

        findViewById<TextView>(R.id.dsl_start_time_tv_hours).setOnClickListener (StartHoursClickListener(this,calendar))


    }

    /**
     * The end listeners share one calendar cleared to zero, so every end time they produce has
     * zero seconds.
     */
    private fun endTime(){

        val calendar = Calendar.getInstance()
        calendar.clear();
        findViewById<TextView>(R.id.dsl_end_time_tv).setOnClickListener(object :View.OnClickListener{


            override fun onClick(v: View?) {
                // The end date picker opens on mYear, mMonth and endDay and, unlike the start date
                // picker, sets no min or max date.
                datePickerDialog = DatePickerDialog(this@DoorShareAct, DatePickerDialog.THEME_HOLO_LIGHT,
                        DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

                            calendar.set(Calendar.YEAR, year)
                            calendar.set(Calendar.MONTH, monthOfYear)
                            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                            // The hour and minute are kept from the current end time, mEndTime.
                            calendar.set(Calendar.HOUR_OF_DAY, fieldOf(mEndTime, Calendar.HOUR_OF_DAY));
                            calendar.set(Calendar.MINUTE, fieldOf(mEndTime, Calendar.MINUTE));

                            // Writes the chosen date into the shared mYear, mMonth and mDay, so
                            // the start date picker next opens on it too.
                            mYear = year
                            mMonth = monthOfYear
                            mDay = dayOfMonth
                            endDay = mDay;

                            mEndTime  = (calendar.getTimeInMillis().div(1000));
                            val tv =  findViewById<TextView>(R.id.dsl_end_time_tv)
                            tv.setText("$year/${monthOfYear+1}/$dayOfMonth")


                        }, mYear, mMonth, endDay)

                datePickerDialog!!.show()
            }

        })
        findViewById<TextView>(R.id.dsl_end_time_tv_hours).setOnClickListener (EndHoursClickListener(this, calendar))
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    /**
     * The popup and pickers are dismissed here so their windows do not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (keyPopup != null) {
            keyPopup!!.dismiss()
            keyPopup = null
        }
        datePickerDialog?.dismiss()
        timePickerDialog?.dismiss()


    }

}

/**
 * Keeps the activity it was built with and, on each click, passes it to the presenter's doNext.
 */
class ShareSendClickListener( act: DoorShareAct): View.OnClickListener {
    open var act: DoorShareAct?=null;

    init {

        this.act = act;
    }

    override fun onClick(v: View?) {

        act?.getPresenter()?.doNext(act!!)

    }
}
/**
 * Changes only the hour and minute of the window's end, stores the result in seconds and updates
 * the end hour label. It also overwrites the shared mHours and mMinute that both hour pickers open
 * on.
 */
class EndHoursClickListener(act: DoorShareAct, c:Calendar): View.OnClickListener {
    open var act: DoorShareAct?=null;
    open var c: Calendar?=null;

    init {

        this.act = act;
        this.c = c;
    }

    override fun onClick(v: View?) {
        // The picker opens in 24-hour mode on the shared mHours and mMinute.
        val timePickerDialog = TimePickerDialog(act, TimePickerDialog.THEME_HOLO_LIGHT,
                { view, hourOfDay, minute ->
                    c?.set(Calendar.YEAR, fieldOf(act?.mEndTime ?: 0, Calendar.YEAR))
                    c?.set(Calendar.MONTH, fieldOf(act?.mEndTime ?: 0, Calendar.MONTH))
                    // The date comes from the current end time, mEndTime.
                    c?.set(Calendar.DAY_OF_MONTH, fieldOf(act?.mEndTime ?: 0, Calendar.DAY_OF_MONTH))
                    c?.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    c?.set(Calendar.MINUTE, minute)
                    act?.mHours = hourOfDay
                    act?.mMinute = minute
                    act?.mEndTime = (c?.getTimeInMillis()?:1000)?.div(1000) ?:0
                    val tv = act?.findViewById<TextView>(R.id.dsl_end_time_tv_hours)
                    tv?.setText("$hourOfDay:${String.format("%02d", minute)}")
                }, act?.mHours ?: 0, act?.mMinute ?: 0, true)
        act?.timePickerDialog = timePickerDialog
        timePickerDialog.show()

    }
}
/**
 * Does for the start what EndHoursClickListener does for the end: the date is read from mStartTime
 * and only the hour and minute change, and the new values go into the shared mHours and mMinute.
 */
class StartHoursClickListener(act: DoorShareAct, c:Calendar): View.OnClickListener {
    open var act: DoorShareAct?=null;
    open var c: Calendar?=null;

    init {

        this.act = act;
        this.c = c;
    }


    override fun onClick(v: View?) {
        val timePickerDialog = TimePickerDialog(act, TimePickerDialog.THEME_HOLO_LIGHT,
                { view, hourOfDay, minute ->
                    c?.set(Calendar.YEAR, fieldOf(act?.mStartTime ?: 0, Calendar.YEAR))
                    c?.set(Calendar.MONTH, fieldOf(act?.mStartTime ?: 0, Calendar.MONTH))
                    c?.set(Calendar.DAY_OF_MONTH, fieldOf(act?.mStartTime ?: 0, Calendar.DAY_OF_MONTH))
                    c?.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    c?.set(Calendar.MINUTE, minute)
                    act?.mHours = hourOfDay
                    act?.mMinute = minute
                    act?.mStartTime = (c?.getTimeInMillis()?:1000).div(1000) ?:0
                    val tv = act?.findViewById<TextView>(R.id.dsl_start_time_tv_hours)
                    tv?.setText("$hourOfDay:${String.format("%02d", minute)}")
                }, act?.mHours ?: 0, act?.mMinute ?: 0, true)

        act?.timePickerDialog = timePickerDialog
        timePickerDialog.show()
    }
}

/**
 * Picks the start date and keeps the start's hour and minute. If the new start is later than
 * mEndTime, the end is moved to equal the start and both end labels are rewritten, so a date pick
 * never leaves the end before the start.
 */
class StartDateClickListener(act: DoorShareAct, c:Calendar): View.OnClickListener {
    open var act: DoorShareAct?=null;
    open var c: Calendar?=null;

    init {

        this.act = act;
        this.c = c;
    }

    override fun onClick(v: View?) {
        act?.datePickerDialog = DatePickerDialog(act, DatePickerDialog.THEME_HOLO_LIGHT,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    c?.set(Calendar.YEAR, year)
                    c?.set(Calendar.MONTH, monthOfYear)
                    c?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    c?.set(Calendar.HOUR_OF_DAY, fieldOf(act?.mStartTime ?: 0, Calendar.HOUR_OF_DAY))
                    c?.set(Calendar.MINUTE, fieldOf(act?.mStartTime ?: 0, Calendar.MINUTE))
                    act?.mYear = year
                    act?.mMonth = monthOfYear
                    act?.mDay = dayOfMonth
                    act?.startDay = act?.mDay ?: 0
                    // For example, with the end on day 10 at 12:00, a new start on day 12 at 12:00
                    // is greater than the end, so the end becomes day 12 at 12:00 as well.
                    if ((c?.getTimeInMillis() ?: 1000).div(1000) > act?.mEndTime ?: 0) {
                        act?.mEndTime = (c?.getTimeInMillis() ?: 1000).div(1000)
                        val tv = act?.findViewById<TextView>(R.id.dsl_end_time_tv)
                        tv?.setText("${act?.mYear}/${(act?.mMonth ?: 0) + 1}/${act?.mDay}")
                        act?.endDay = act?.mDay ?: 0
                        // This label comes from the new mEndTime through fieldOf, so it shows the
                        // start's hour and minute.
                        act?.findViewById<TextView>(R.id.dsl_end_time_tv_hours)?.setText("${fieldOf(act?.mEndTime ?: 0, Calendar.HOUR_OF_DAY)}:${String.format("%02d", fieldOf(act?.mEndTime ?: 0, Calendar.MINUTE))}")

                    }
                    act?.mStartTime = (c?.getTimeInMillis()?:1000).div(1000)
                    val tv = act?.findViewById<TextView>(R.id.dsl_start_time_tv)
                    tv?.setText("$year/${monthOfYear + 1}/$dayOfMonth")


                }, act?.mYear?: 0, act?.mMonth ?:0, act?.mDay ?:0)

        /**
         * 最小可选时间为当前日期
         * 最大可选日期为当前日期起320天后
         */
        act?.datePickerDialog?.datePicker?.minDate = (System.currentTimeMillis() - 1000)
        // minDate, one second before now, still allows today but no earlier day. maxDate is now
        // plus 1000*60*60*24*320L = 27,648,000,000 ms, which is 320 days; the trailing L makes the
        // last multiplication Long, since that many milliseconds exceed the Int range.
        act?.datePickerDialog?.datePicker?.maxDate = (System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 320L)

        act?.datePickerDialog?.show()
    }
}

/**
 * Converts epoch seconds to milliseconds and returns one Calendar field in the default time zone;
 * for example, fieldOf(mEndTime, Calendar.HOUR_OF_DAY) gives the end's hour from 0 to 23, and
 * MONTH comes back zero-based.
 */
private fun fieldOf(seconds: Long, field: Int): Int {
    val cal = Calendar.getInstance()
    cal.timeInMillis = seconds * 1000
    return cal[field]
}
