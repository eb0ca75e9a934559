/*
 * Runs a message form in which the user enters a name, sex, phone, room, message text and an image
 * verification code, all gathered into the shared messageEntity. KeeperPre fetches the code image
 * and the room list, and the result comes back through onCodeSuccess and onRoomSuccess. Submitting
 * copies the field texts into messageEntity, validates it in isCheck and hands it to sendMessage.
 * After a successful send, a new code is requested and the form is reset. refreshView reads
 * phoneEt and refreshRoomUI uses roomPopup, and both are assigned in initView, so initView must
 * have run before refreshData.
 */
package com.zenrilin.android.house.main

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.NumberKeyListener
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talralor.znlock.library.utils.Util
import com.zenrilin.android.house.R
import com.zenrilin.android.house.base.BaseHeaderFragment
import com.zenrilin.android.house.base.widget.WidgetUtil
import com.zenrilin.android.house.community.RoomDTO
import com.zenrilin.android.house.home.RoomListPopup
import com.zenrilin.android.house.login.UserUtil
import com.zenrilin.android.house.login.VerifyCodeInfo
import com.zenrilin.android.house.util.data.MessageEntity
import com.zenrilin.android.house.util.presenter.KeeperPre
import com.zenrilin.android.house.util.presenter.KeeperView
import kotlinx.android.synthetic.main.frag_keeper_layout.*

class KeeperFrag: BaseHeaderFragment<KeeperPre>(), KeeperView{

    // Set only by onRoomSuccess, which is why refreshView checks isInitialized before reusing it.
    lateinit var roomList:List<RoomDTO>
    lateinit var roomPopup: RoomListPopup
    // Holds the form state between edits, and is replaced by a fresh instance in cleanView. Sex is
    // -1 when unchosen, 1 when the male option is tapped and 2 for female.
    var messageEntity=MessageEntity()

    // Checks the fields in a fixed order and stops at the first failure, so each submit attempt
    // shows at most one warning toast. The phone must be 11 digits starting with 1: "13812345678"
    // passes and "23812345678" fails. The `!!` is reached only after the empty check has passed.
    fun isCheck(messageEntity: MessageEntity):Boolean{
        if(messageEntity.userName.isNullOrEmpty()){
            WidgetUtil.getInstance().showWarnToast("请填写您的姓名")
            return false
        }else if(messageEntity.sex==-1){
            WidgetUtil.getInstance().showWarnToast("请选择您的性别")
            return false
        }else if(messageEntity.userTel.isNullOrEmpty()){
            WidgetUtil.getInstance().showWarnToast("请填写您的手机号")
            return false
        }else if(!Regex("^1[0-9]{10}$").matches(messageEntity.userTel!!)){
            WidgetUtil.getInstance().showWarnToast("手机号格式不正确")
            return false
        }else if(messageEntity.userRoom.isNullOrEmpty()){
            WidgetUtil.getInstance().showWarnToast("请选择房间")
            return false
        }else if(messageEntity.content.isNullOrEmpty()){
            WidgetUtil.getInstance().showWarnToast("请输入留言内容")
            return false
        }else if(messageEntity.code.isNullOrEmpty()){
            WidgetUtil.getInstance().showWarnToast("请输入验证码")
            return false
        }
        return true
    }

    // Starting from a new MessageEntity also clears the captcha key and the chosen room, not just
    // the visible texts.
    fun cleanView(){
        messageEntity=MessageEntity()
        refreshView(messageEntity)
    }

    // The phone field is always refilled from the signed-in user's stored phone rather than from
    // messageEntity.userTel.
    fun refreshView(messageEntity: MessageEntity){
        fkl_name_et.setText(messageEntity.userName)
        phoneEt.setText(UserUtil.getUserInfo()?.customerPhone)
        fkl_code_et.setText(messageEntity.code)
        fkl_feedback_et.setText(messageEntity.content)
        // Only an unchosen sex resets both indicators; a set sex leaves the current drawables as
        // they are.
        if(messageEntity.sex==-1){
            fkl_male_tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sex_choose_n,0,0,0)
            fkl_female_tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sex_choose_n,0,0,0)
        }
        // When rooms are already loaded, this reapplies them, so a single room is filled in again
        // automatically after a reset.
        if(messageEntity.userRoom.isNullOrEmpty() && this::roomList.isInitialized){
            refreshRoomUI(roomList)
        }
    }

    override fun createPresenter(): KeeperPre {
        return KeeperPre(this)
    }

    override fun initData() {
        refreshData()
    }

    // The related id the form was loaded for. Home saves it later on a first sign-in, so showing
    // the tab loads the form again only when it has changed, and keeps what was typed otherwise.
    private var loadedRelatedId: String? = null

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Compares with `!=`, so two null ids count as unchanged and do not trigger a reload.
        if (!hidden && UserUtil.getRelatedId() != loadedRelatedId) refreshData()
    }

    // The id is recorded before loading, so onHiddenChanged only reloads after the id changes.
    // With no id, the empty layout replaces the form and no requests are made.
    fun refreshData(){
        loadedRelatedId = UserUtil.getRelatedId()
        if(UserUtil.getRelatedId().isNullOrEmpty()){
            showEmpty(true)
        }else{
            mPresenter.getCode()
            mPresenter.getRoomList(UserUtil.getRelatedId())
            showEmpty(false)
        }
        cleanView()
    }

    fun showEmpty(isShow:Boolean){
        if(isShow){
            fkl_empty_layout.visibility=View.VISIBLE
            fkl_scrollview.visibility=View.GONE
        }else{
            fkl_empty_layout.visibility=View.GONE
            fkl_scrollview.visibility=View.VISIBLE
        }
    }

    override fun initListener() {
    }

    lateinit var phoneEt: EditText
    override fun initView() {
        super.initView()
        super.initHeaderView(mRootView)
        fkl_empty_layout.findViewById<TextView>(R.id.error_info).text="您尚未进行业主认证，请先联系物业进行认证"
        fkl_empty_layout.findViewById<ImageView>(R.id.error_img).setImageResource(R.mipmap.error_user_no_verify)
        // only Chinese characters and English letters are accepted in the name
        fkl_name_et.filters=arrayOf<InputFilter>(InputFilter { source, _, _, _, _, _ ->
            if(Regex("[\u4e00-\u9fa5a-zA-Z]*").matches(source)) null else ""
        },InputFilter.LengthFilter(8))
        // Validates only when focus leaves a visible fragment, so hiding the tab does not pop a
        // toast.
        fkl_name_et.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus && isVisible){
                if(fkl_name_et.text.isNullOrEmpty()){
                    WidgetUtil.getInstance().showWarnToast("请输入1-8位汉字或英文")
                }else if(fkl_name_et.text.length<1 || fkl_name_et.text.length>8){
                    WidgetUtil.getInstance().showWarnToast("请输入1-8位汉字或英文")
                }
            }
        }
        fkl_female_tv.setOnClickListener {
            fkl_female_tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sex_choose_s,0,0,0)
            fkl_male_tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sex_choose_n,0,0,0)
            messageEntity.sex=2
        }
        fkl_male_tv.setOnClickListener {
            fkl_male_tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sex_choose_s,0,0,0)
            fkl_female_tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sex_choose_n,0,0,0)
            messageEntity.sex=1
        }
        // Editing is enabled, so the null info argument is ignored and the stored phone is set
        // just after.
        phoneEt=getItemLayout(fkl_phone_layout as RelativeLayout,"您的手机", null,true,false)
        phoneEt.setText(UserUtil.getUserInfo()?.customerPhone)
        // digits only
        phoneEt.keyListener=object : NumberKeyListener() {
            override fun getAcceptedChars(): CharArray = "0123456789".toCharArray()

            override fun getInputType(): Int = InputType.TYPE_CLASS_PHONE
        }
        phoneEt.filters=arrayOf(InputFilter.LengthFilter(11))
        phoneEt.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus && isVisible){
                if(phoneEt.text.isNullOrEmpty()){
                    WidgetUtil.getInstance().showWarnToast("手机号格式不正确")
                }else if(!Regex("^1[0-9]{10}$").matches(phoneEt.text.toString())){
                    WidgetUtil.getInstance().showWarnToast("手机号格式不正确")
                }
            }
        }
        fkl_feedback_et.filters= arrayOf(InputFilter.LengthFilter(200))
        fkl_feedback_et.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus && isVisible){
                if(fkl_feedback_et.text.isNullOrEmpty()){
                    WidgetUtil.getInstance().showWarnToast("请输入留言内容")
                }
            }
        }
        // Drives the counter beside the message box; typing 5 characters shows "5/200".
        fkl_feedback_et.addTextChangedListener(object : TextWatcher{
            private var temp: CharSequence? = null

            override fun afterTextChanged(s: Editable) {
                // onTextChanged runs before afterTextChanged on each edit, so temp already holds
                // the current text here.
                fkl_count_tv.text="${temp!!.length}/200"
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                temp = s
            }
        })
        // Tapping the code image fetches a new one, and onCodeSuccess then replaces the image and
        // key.
        fkl_code_iv.setOnClickListener {
            mPresenter.getCode()
        }
        fkl_code_et.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus && isVisible){
                if(fkl_code_et.text.isNullOrEmpty()){
                    WidgetUtil.getInstance().showWarnToast("验证码错误")
                }
            }
        }

        roomPopup=RoomListPopup(mContext)
        // This only has an effect while the layout is clickable, which refreshRoomUI turns off
        // when there is a single room.
        fkl_room_layout.setOnClickListener {
            roomPopup.showAtBottomPopup(mRootView)
        }
        // Sex and userRoom are not read here; they were already written by the sex listeners and
        // the room setters.
        fkl_commit_btn.setOnClickListener {
            messageEntity.code=fkl_code_et.text.toString()
            messageEntity.content=fkl_feedback_et.text.toString()
            messageEntity.userName=fkl_name_et.text.toString()
            messageEntity.userTel=phoneEt.text.toString()
            messageEntity.wojiayunUserId=UserUtil.getRelatedId()
            if(isCheck(messageEntity)){
                mPresenter.sendMessage(messageEntity)
            }

        }
    }

    // Fills a reusable row layout. When editing is disabled, the field is locked and shows info.
    // INVISIBLE keeps the arrow's space, so the row's alignment does not shift.
    private fun getItemLayout(relativeLayout: RelativeLayout,title:String,info:String?,isEditEnable:Boolean,isArrowEnable:Boolean):EditText{
        relativeLayout.findViewById<TextView>(R.id.item_title).text=title
        val et:EditText=relativeLayout.findViewById(R.id.item_et)
        if(!isEditEnable){
            et.isEnabled=false
            et.setText(info)
        }
        relativeLayout.findViewById<ImageView>(R.id.item_arrow).visibility=if(!isArrowEnable) View.INVISIBLE else View.VISIBLE
        return et
    }

    // Shows the room as buiding, unit and house joined with no separator, e.g. "A", "3", "101"
    // becomes "A3101". It stores that same string as userRoom.
    fun refreshRoom(dto:RoomDTO){
        fkl_room_tv.text="${dto.buiding}${dto.unit}${dto.house}"
        messageEntity.userRoom=fkl_room_tv.text.toString()
    }

    override fun onRoomSuccess(dto: List<RoomDTO>) {
        roomList=dto
        refreshRoomUI(dto)
    }

    // With exactly one room, it is chosen automatically and the picker is disabled. Any other
    // count, including zero, shows the placeholder and loads the list into the popup.
    fun refreshRoomUI(dto: List<RoomDTO>){
        if(dto.size==1){
            fkl_room_tv.text=dto[0].buiding+dto[0].unit+dto[0].house
            messageEntity.userRoom=fkl_room_tv.text.toString()
            fkl_room_layout.isClickable=false
            fkl_room_arrow_iv.visibility=View.INVISIBLE
        }else{
            fkl_room_tv.text="请选择"
            fkl_room_arrow_iv.visibility=View.VISIBLE
            fkl_room_layout.isClickable=true
            roomPopup.refreshList(dto)
        }
    }

    // An empty image leaves both the previous image and the previous key in place.
    override fun onCodeSuccess(dto: VerifyCodeInfo) {
        if(!dto.img.isNullOrEmpty()){
            messageEntity.key=dto.key
            fkl_code_iv.setImageBitmap(Util.Base64ToBitmap(dto.img)) }
    }

    // Requests a new code before clearing the form, and cleanView then resets the fields to their
    // defaults.
    override fun onMessageSuccess(dto: Any) {
        WidgetUtil.getInstance().showToast("提交成功")
        mPresenter.getCode()
        cleanView()
    }

    override fun onMessageFail(dto: Any) {
    }

    override fun dealWithHeader(v: View, option: Int) {

    }

    // The layout the synthetic view references in this class are bound to.
    override fun getLayoutId(): Int {
        return R.layout.frag_keeper_layout
    }

    private fun isChinese(strName: String): Boolean {
        val ch = strName.toCharArray()
        for (c in ch) {
            if (isChinese(c)) {
                return true
            }
        }
        return false
    }

    private fun isChinese(c: Char): Boolean {
        val ub = Character.UnicodeBlock.of(c)
        // Treats a character as Chinese when it falls in the CJK ideograph blocks, the CJK symbols
        // and punctuation block, or the halfwidth and fullwidth forms block.
        return if (ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || ub === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || ub === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            true
        } else false
    }

}
