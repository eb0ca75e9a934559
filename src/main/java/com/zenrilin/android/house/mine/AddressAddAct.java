/*
 * Shows a form for creating or editing one delivery address and sends it to the presenter to save.
 * The view fields are filled by AddressAddAct_ViewBinding, and getItemLayout builds the editable
 * rows. An area is picked in AreaPopup and comes back through an RxBus ADDRESS_AREA_CHANGE event.
 * refreshDetail stores that area and swaps the tap-to-choose row for the detail row. On save,
 * isCheck validates the form, add_btn copies it into addDTO and the presenter commits it.
 * onAddSuccess then shows a toast, returns the saved address with result code 2 when in select
 * mode, and closes the screen.
 */
package com.zenrilin.android.house.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.L;
import com.talralor.znlock.library.utils.RxBus;
import com.talralor.znlock.library.utils.SoftKeyUtil;
import com.talralor.znlock.library.utils.UIUtils;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.util.AppUtil;
import com.zenrilin.android.house.base.widget.HeaderView;
import com.zenrilin.android.house.base.widget.WidgetUtil;
import com.zenrilin.android.house.util.data.AddAddressDTO;
import com.zenrilin.android.house.util.data.AddressDTO;
import com.zenrilin.android.house.util.data.AreaDTO;
import com.zenrilin.android.house.util.presenter.AddressAddPre;
import com.zenrilin.android.house.util.view.AddressAddView;

import rx.functions.Action1;

public class AddressAddAct extends BaseActivity<AddressAddPre> implements AddressAddView {

    /**
     * The class name serves as the extra key for two things: the address passed in for editing,
     * and the saved address handed back to the caller.
     */
    public static final String INTENT_TAG = AddressAddAct.class.getName();
    /**
     * Key of a boolean extra. When it is true, a successful save returns the address to the
     * caller.
     */
    public static final String INTENT_TAG_SELECT = "select";

    // Bound in AddressAddAct_ViewBinding
    RelativeLayout actionLayout;
    LinearLayout detailLayout;
    TextView detailTv;
    EditText detailEt;
    TextView defalutTv;

    /**
     * Set from the loaded address in edit mode and flipped by defalut_tv. add_btn maps it to 1 or
     * 2.
     */
    private boolean isDefault = false;

    /**
     * In edit mode this is the bean from the intent, so fields that add_btn does not set (such as
     * its id) go back to the presenter unchanged. In add mode it stays null until add_btn creates
     * a new bean.
     */
    private AddressDTO.ListBean addDTO;
    /**
     * Holds the last chosen area, which comes from the popup via ADDRESS_AREA_CHANGE or from the loaded
     * address. add_btn reads the community id and name from it.
     */
    private AreaDTO.ListBean areaDto;

    /**
     * Created once in initView. Its list is filled later by onAreaListSuccess.
     */
    private AreaPopup areaPopup;

    /**
     * peopleEt and phoneEt can be edited. areaEt is disabled and only shows fixed text.
     */
    private EditText peopleEt,phoneEt,areaEt;

    // 1 = new address, 2 = editing an existing one
    private int type = 1;
    /**
     * Read from INTENT_TAG_SELECT in initData.
     */
    private boolean isSelect;

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        peopleEt = getItemLayout(R.id.people_layout,"收 件 人",null,true,false);
        phoneEt = getItemLayout(R.id.phone_layout,"手机号码",null,true,false);
        phoneEt.setMaxEms(11);
        // Only the characters 0 to 9 can be typed. This leaves the regex to check just the leading
        // 1 and the length.
        phoneEt.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char [] numberChars ={'0','1','2','3','4','5','6','7','8','9'};
                return numberChars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });
        phoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The checks run when the field loses focus. The pattern needs 11 digits starting
                // with 1: "13800000000" passes, while "2380000000" or a 10-digit number warns.
                // These are only warnings; isCheck repeats the check before saving.
                if (!hasFocus) {
                    if (TextUtils.isEmpty(phoneEt.getText())) {
                        WidgetUtil.getInstance().showWarnToast("手机号不能为空");
                    }
                    if(!phoneEt.getText().toString().matches("^1[0-9]{10}$")){
                        WidgetUtil.getInstance().showWarnToast("手机号格式错误");
                    }
                }
            }
        });
        peopleEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    // The length counts characters. For example, "张三" is 2 and passes, while an
                    // empty name or one of 13 or more characters warns.
                    int num = peopleEt.getText().toString().length();
                    if(num<1||num>12){
                        WidgetUtil.getInstance().showWarnToast("姓名长度需要在1-12个汉字之间");
                    }
                }
            }
        });
        detailEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    // A 1-character or 51-character address warns; 2 to 50 characters pass.
                    int num = detailEt.getText().toString().length();
                    if(num<2||num>50){
                        WidgetUtil.getInstance().showWarnToast("详细地址长度需要在2-50个汉字之间");
                    }
                }
            }
        });
        // The area row cannot be edited and shows fixed text. The next row's returned EditText is
        // not kept, because that row is actionLayout, which opens the popup when tapped.
        areaEt = getItemLayout(R.id.area_layout,"所在地区","北京（当前仅支持北京地区）",false,false);
        getItemLayout(R.id.action_layout,"详细地址",null,false,true);
        areaPopup = new AreaPopup(this);
        // Passing null hides the detail row and shows the choose row, so a new address starts with
        // no area chosen.
        refreshDetail(null);
        actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed first so that the popup is not shown under it.
                SoftKeyUtil.closeSoftInput(AddressAddAct.this);
                areaPopup.showAtBottomPopup(mRootView);
            }
        });
    }

    public void initHeaderView(View v){
        HeaderView mView = (HeaderView) v.findViewById(R.id.base_fragment_headerview);
        mView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int type) {
                // AddressListAct reloads only on a result other than RESULT_OK, so leaving through
                // the header back button does not reload the list.
                if (type == HeaderView.HEADER_BACK){
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Data loads only when logged in. Otherwise a later LOGIN event calls refreshData.
        isSelect = Boolean.valueOf(getIntent().getBooleanExtra(INTENT_TAG_SELECT,false));
        if (AppUtil.checkLogin()){
            refreshData();
        }
    }

    /**
     * This also runs again on a LOGIN event. It always reloads the area list. A ListBean extra
     * under INTENT_TAG switches to edit mode (type 2) and fills the form from it.
     */
    private void refreshData() {
        mPresenter.getAreaList();
        AddressDTO.ListBean dto = (AddressDTO.ListBean) getIntent().getSerializableExtra(INTENT_TAG);
        addDTO = dto;
        if (dto != null) {
            type = 2;
            refreshData(dto);
        }
    }

    /**
     * Fills the form from a saved address, where an isDefault value of 1 means default. It builds
     * an area bean from the community name and id so that refreshDetail sets areaDto, which lets
     * add_btn save without reopening the popup.
     */
    private void refreshData(AddressDTO.ListBean dto) {
        peopleEt.setText(dto.getCustomerName());
        phoneEt.setText(dto.getCustomerPhone());
        isDefault = dto.getIsDefault() == 1;
        refreshDefault(isDefault);
        AreaDTO.ListBean areaDTO = new AreaDTO.ListBean();
        areaDTO.setName(dto.getCommunityName());
        areaDTO.setId(dto.getCommunityId());
        refreshDetail(areaDTO);
        detailEt.setText(dto.getAddress());
    }

    private void refreshDetail(AreaDTO.ListBean dto){
        if (dto!= null){
            areaDto = dto;
            actionLayout.setVisibility(View.GONE);
            detailLayout.setVisibility(View.VISIBLE);
            // An empty area name shows the same "其他地址" label that onAreaListSuccess gives its id-0
            // entry.
            detailTv.setText(TextUtils.isEmpty(dto.getName()) ? "其他地址" : dto.getName());
        } else {
            detailLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.VISIBLE);
        }
    }

    private void refreshDefault(boolean isDefault){
        // Chooses the checked or unchecked icon and sets it as the left drawable of defalutTv.
        int res = R.mipmap.item_address_check_n;
        if (isDefault){
            res = R.mipmap.item_address_check_s;
        }
        defalutTv.setCompoundDrawablesWithIntrinsicBounds(UIUtils.getDrawable(res), null, null, null);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected AddressAddPre createPresenter() {
        return new AddressAddPre(this);
    }

    /**
     * Finds the row by id and sets its title. For a row that cannot be edited, it disables the
     * field and puts value in it, and makes the field INVISIBLE (space still kept) when value is
     * empty. The arrow is shown only if showArrow is true. Returns the row's EditText. The local
     * detailTv hides the field of the same name.
     */
    private EditText getItemLayout(int id , String title, String value, boolean isEdit,boolean showArrow){
        RelativeLayout layout =(RelativeLayout) findViewById(id);
        TextView detailTv = (TextView) layout.findViewById(R.id.item_title);
        detailTv.setText(title);
        EditText editText = (EditText) layout.findViewById(R.id.item_et);
        if (!isEdit){
            editText.setEnabled(false);
            editText.setText(value);
            if (TextUtils.isEmpty(value)){
                editText.setVisibility(View.INVISIBLE);
            } else {
                editText.setVisibility(View.VISIBLE);
            }
        }
        ImageView arrowImg = (ImageView) layout.findViewById(R.id.item_arrow);
        arrowImg.setVisibility(showArrow ? View.VISIBLE : View.INVISIBLE);
        return editText;
    }

    /**
     * Click target wired by the binding class. It lets the user change an area that has already
     * been chosen.
     */
    public void detail_arrow(View view){
        SoftKeyUtil.closeSoftInput(AddressAddAct.this);
        areaPopup.showAtBottomPopup(mRootView);
    }

    /**
     * Flips the flag and redraws the icon. The value is read only when add_btn saves.
     */
    public void defalut_tv(View view){
        isDefault = !isDefault;
        refreshDefault(isDefault);
    }

    public void add_btn(View view){
        // Nothing is sent unless every check in isCheck passes.
        if (!isCheck()){
            return;
        }
        if (addDTO == null){
            addDTO = new AddressDTO.ListBean();
        }
        addDTO.setCustomerName(peopleEt.getText().toString());
        addDTO.setCustomerPhone(phoneEt.getText().toString());
        addDTO.setCommunityId(areaDto.getId());
        addDTO.setCommunityName(areaDto.getName());
        addDTO.setAddress(detailEt.getText().toString());
        // 1 = default address, 2 = not default
        addDTO.setIsDefault(isDefault ? 1 : 2);
        // The result arrives in onAddSuccess or onAddFailure.
        mPresenter.commitAddress(addDTO);
    }

    /**
     * Checks run in this order: phone empty, phone format, name empty, area label empty, detail
     * empty, then the two length ranges. It stops at the first failure with one toast. Because the
     * empty name is already rejected, the name length check can only fail for more than 12
     * characters.
     */
    private boolean isCheck() {
        if (TextUtils.isEmpty(phoneEt.getText().toString())) {
            WidgetUtil.getInstance().showWarnToast("您有未填写的信息，请填写完后再保存");
            return false;
        }
        if(!phoneEt.getText().toString().matches("^1[0-9]{10}$")){
            WidgetUtil.getInstance().showWarnToast("手机号格式错误");
            return false;
        }
        if (TextUtils.isEmpty(peopleEt.getText().toString())){
            WidgetUtil.getInstance().showWarnToast("您有未填写的信息，请填写完后再保存");
            return false;
        }
        if (TextUtils.isEmpty(detailTv.getText())) {
            WidgetUtil.getInstance().showWarnToast("您有未填写的信息，请填写完后再保存");
            return false;
        }
        if (TextUtils.isEmpty(detailEt.getText().toString())) {
            WidgetUtil.getInstance().showWarnToast("您有未填写的信息，请填写完后再保存");
            return false;
        }
        int namelengh = peopleEt.getText().toString().length();
        if(namelengh<1||namelengh>12){
            WidgetUtil.getInstance().showWarnToast("姓名长度需要在1-12个汉字之间");
            return false;
        }

        int detaillengh = detailEt.getText().toString().length();
        if(detaillengh<2||detaillengh>50){
            WidgetUtil.getInstance().showWarnToast("详细地址长度需要在2-50个汉字之间");
            return false;
        }
        return true;
    }

    @Override
    protected void initSubscrip() {
        mSubscription = RxBus.getInstance().toObservable(BaseEvents.class)
                .subscribe(new Action1<BaseEvents>() {
                    @Override
                    public void call(BaseEvents o) {
                        // ADDRESS_AREA_CHANGE carries the area picked in the popup. Its content must be an
                        // AreaDTO.ListBean or the cast throws. This if is separate, so LOGOUT and
                        // LOGIN are still checked afterwards.
                        if (o.code == BaseEvents.ADDRESS_AREA_CHANGE){
                            AreaDTO.ListBean dto = (AreaDTO.ListBean)o.content;
                            refreshDetail(dto);
                        }
                        // LOGOUT logs out. LOGIN reloads the area list and refills the form from
                        // the intent.
                        if (o.code == BaseEvents.LOGOUT) {
                            AppUtil.logout(AddressAddAct.this);
                        } else if (o.code == BaseEvents.LOGIN) {
                            refreshData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged. Whether events keep coming after an error
                        // depends on RxBus.
                        L.i(TAG, throwable.toString());
                    }
                });
    }

    @Override
    public void onAreaListSuccess(AreaDTO list) {
        // Adds a "其他地址" entry with id 0 at the top of the list. AddressListAct leaves out the
        // community name for id 0.
        AreaDTO.ListBean dto = new AreaDTO.ListBean();
        dto.setId(0L);
        dto.setName("其他地址");
        list.getList().add(0,dto);
        areaPopup.refreshList(list);
    }

    @Override
    public void onAreaListFailure() {
    }

    @Override
    public void onAddSuccess(AddAddressDTO obj) {
        // type is 2 only when an address came in through the intent, so this picks the "added" or
        // the "modified" toast.
        if (type == 1){
            WidgetUtil.getInstance().showToast("新增成功");
        } else if (type == 2){
            WidgetUtil.getInstance().showToast("修改成功");
        }
        // In select mode the address in the server response goes back under INTENT_TAG with code
        // 2. Otherwise no result is set, so the caller gets RESULT_CANCELED and reloads.
        if (isSelect){
            Intent intent = new Intent();
            intent.putExtra(INTENT_TAG,obj.getMallCustomerAddress());
            setResult(2,intent);
        }
        finish();
    }

    @Override
    public void onAddFailure() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.act_address_add_layout;
    }
}
