/*
 * Edits an existing help need. It loads the record named by the intent's "id" extra, lets the user
 * pick a help type and a department from server lists, edit the text fields, add or remove
 * pictures, and then send the change. Requests go through ChangeNeedPresenter, and replies come
 * back through the ChangeNeedView callbacks, which fill the form or carry the save forward.
 * Pictures are kept in the static mDataList, which the grid's ImageAddAdapter shares. Flagged
 * items came from the server and are kept by id; unflagged ones are local paths that must be
 * uploaded first. A save with new pictures takes two steps: getItemImage uploads them, then
 * uploadingImage builds the thumb list and calls changeAdd.
 */
package com.pelvolin.fupin_dy.personalenter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.api.Parameter;
import com.pelvolin.fupin_dy.base.BasePresentActivity;
import com.pelvolin.fupin_dy.bean.EmptyResult;
import com.pelvolin.fupin_dy.bean.GetDepartmentTypeResult;
import com.pelvolin.fupin_dy.bean.HelpTypeResult;
import com.pelvolin.fupin_dy.bean.HelpUIDResult;
import com.pelvolin.fupin_dy.bean.MoreImageItem;
import com.pelvolin.fupin_dy.bean.MoreImageResult;
import com.pelvolin.fupin_dy.bean.NeedHelpDetailResult;
import com.pelvolin.fupin_dy.personalenter.adapter.ImageAddAdapter;
import com.pelvolin.fupin_dy.personalenter.presenter.ChangeNeedPresenter;
import com.pelvolin.fupin_dy.personalenter.view.ChangeNeedView;
import com.pelvolin.fupin_dy.widget.DialogImage;
import com.pelvolin.fupin_dy.widget.SimpleImageScaledDown;
import com.pelvolin.fupin_dy.widget.XHeader;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates the ChangeNeedPresenter named here, and getPresenter() returns it for each
 * server call below.
 */
@RequiresPresenter(ChangeNeedPresenter.class)
public class ChangeNeedActivity extends BasePresentActivity<ChangeNeedPresenter> implements ChangeNeedView {
    /**
     * Passed as the last argument of every presenter call in this class.
     */
    private final String TAG = ChangeNeedActivity.class.getName();

    @InjectView(R.id.xheader)
    XHeader mXHeader;
    @InjectView(R.id.gridView)
    GridView mGridView;
    @InjectView(R.id.add_Image)
    Button addImage;

    //帮扶类型ID
    @InjectView(R.id.help_type_id)
    TextView helpTypeId;
    //帮扶类型
    @InjectView(R.id.help_type)
    TextView helpType;


    //帮扶单位
    @InjectView(R.id.help_depart)
    TextView help_depart;
    //帮扶单位ID
    @InjectView(R.id.help_depart_id)
    TextView help_departId;

    //帮扶事件内容
    @InjectView(R.id.help_desc)
    EditText helpDesc;

    //帮扶对象姓名
    @InjectView(R.id.help_edit_name)
    EditText help_edit_name;
    //帮扶对象年龄
    @InjectView(R.id.help_edit_age)
    EditText help_edit_age;
    //贫困户姓名
    @InjectView(R.id.help_u_name)
    TextView helpUName;
    //帮扶人员ID
    @InjectView(R.id.help_u_id)
    TextView helpUId;

    //可发图片数量
    @InjectView(R.id.help_sum)
    TextView help_sum;

    /**
     * User id read from SPUtil in onCreate, with "" when nothing is stored. It is sent as the
     * help_id argument of changeAdd.
     */
    private String help_id="";

    private String departmenttype="";


    private DialogImage dialogImage;

    private final int type=5;
    //图片更改列表
    public static List<MoreImageItem> mDataList = new ArrayList<MoreImageItem>();
    /**
     * Adapter over mDataList for the grid. initView and onActivityResult replace it with a new
     * one, while getNeedHelpInfoResult updates it in place with setList.
     */
    private ImageAddAdapter mAdapter;

    /**
     * Rows for the help type dialog, each with the keys "code" and "name". HelpTypeResult rebuilds
     * it, and getTypeSpinner reads a row back by position.
     */
    private ArrayList<HashMap<String, String>> types = new ArrayList<>(); //创建一个类型空集合
    ListView lists;
    PopupWindow window;
    /**
     * Department rows with the keys "departid" and "departname". getDepartmentTypeResult fills it,
     * and getTypeSpinner2 reads a row back by position.
     */
    private  ArrayList<HashMap<String, String>> types2 = new ArrayList<>();
    private List<HelpTypeResult.DataBean> sourceList = new ArrayList<>();
    private List<GetDepartmentTypeResult.DataBean> departmentList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> helps = new ArrayList<>(); //创建一个类型空集合
    private List<HelpUIDResult.DataBean> helpUList = new ArrayList<>();

    /**
     * How many more pictures the picker may return: 6 minus the pictures listed. With 4 listed it
     * is 2. It is recomputed after a pick, a delete or a load.
     */
    private int sum=6;
    /**
     * Id of the need being edited, taken from the intent's "id" extra. It is used to load the
     * record and is passed first to changeAdd.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, because every view lookup is required.
        setContentView(R.layout.help_need_add);
        ButterKnife.inject(this);
        id=getIntent().getStringExtra("id");

        help_id = (String) SPUtil.get(this, Parameter.HELP_USER_ID, "");
        String poorName=(String) SPUtil.get(this, Parameter.poorpeople, "");
        // The household name shown here comes from stored preferences, not from the loaded record.
        helpUName.setText(poorName);

        initView();

        mXHeader.setTitle("贫困户需求提报");
        mXHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDataList is static and outlives this screen. Clearing it keeps this edit's
                // pictures out of the next opening.
                mDataList.clear();
                finish();
            }
        });
        mXHeader.setRight(R.drawable.ok_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only unflagged items, which are pictures picked on this device, need uploading.
                // Flagged ones are already on the server.
                List<MoreImageItem> moreFile=new ArrayList<>();
                for (int i = 0; i < mDataList.size(); i++) {
                    MoreImageItem mbean = mDataList.get(i);
                    if(!mbean.getFlay()) {
                        moreFile.add(mbean);
                    }
                }
                // The checks run in this order, and only the first missing field is reported. Type
                // and department are checked through text views that only the pick dialogs or the
                // loaded record fill.
                if(TextUtils.isEmpty(helpTypeId.getText())){
                    showToast("请选择帮扶类型");
                }else if(TextUtils.isEmpty(help_depart.getText())){
                    showToast("请选择所属部门");
                }else if(TextUtils.isEmpty(helpDesc.getText())){
                    showToast("请输入帮扶事件内容");
                }else if(TextUtils.isEmpty(help_edit_name.getText())){
                    showToast("请输入帮扶对象姓名");
                }else if(TextUtils.isEmpty(help_edit_age.getText())){
                    showToast("请输入帮扶对象年龄");
                }else if (moreFile.size()>0){
                    // Each new picture is scaled down to fit 800x800 and written to the cache dir
                    // under its original file name. Then all of them are uploaded, and the save
                    // happens later in uploadingImage. If scaling throws, nothing is sent, a toast
                    // says so and no loading indicator is left on, since showLoading comes after
                    // the loop.
                    try {
                        File []fileList=new File[moreFile.size()];
                        for (int i = 0; i < moreFile.size(); i++) {
                            File outFile = new File(getCacheDir(),new File(moreFile.get(i).getUtl()).getName());
                            SimpleImageScaledDown.decodeSampledBitmapFromResource(moreFile.get(i).getUtl(), outFile.toString(), 800, 800);
                            fileList[i]=outFile;
                        }
                        showLoading();
                        getPresenter().getItemImage(fileList,TAG);
                    }catch (Exception e){
                        showToast("图片读取失败");
                    }
                }
                else{
                    // With no new pictures the change is sent at once, with "" as the thumb
                    // argument and no loading indicator.
                    getPresenter().changeAdd(id,helpDesc.getText().toString(),helpTypeId.getText().toString(),help_departId.getText().toString(),help_id,"",help_edit_name.getText().toString(),help_edit_age.getText().toString(),TAG);
                }

            }
        });

        // Click handlers are set before the record is requested. The reply arrives in
        // getNeedHelpInfoResult.
        initType();
        getPresenter().getNeedHelpResult(id, TAG);
    }

    /**
     * Each picker asks the server for its list on click and shows loading. The matching callback
     * hides the indicator and opens the choice dialog.
     */
    private void initType() {
        helpType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getPresenter().getHelpType(TAG);
            }
        });

        help_depart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getPresenter().GetDepartmentTypeResult(TAG);
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Hides any loading indicator still showing whenever the screen returns to the foreground.
        hideLoading();
    }


    /**
     * Sets up the add button and the grid. It runs again after each delete, so the grid gets a
     * fresh adapter and the picker reads the new sum.
     */
    public void initView() {
        addImage.setVisibility(View.VISIBLE);
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Output settings handed to the picker: JPEG at quality 80. Cropping itself is
                // turned off below with isneedcrop(false).
                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                options.setCompressionQuality(80);

                // maxPickSize reads sum when the button is clicked, so with 4 pictures listed at
                // most 2 more can be picked. The chosen paths are read in onActivityResult under
                // PickConfig.PICK_REQUEST_CODE.
                new PickConfig.Builder(ChangeNeedActivity.this)
                        .maxPickSize(sum)
                        .isneedcamera(true)
                        .spanCount(3)
                        .actionBarcolor(Color.parseColor("#008be6"))
                        .statusBarcolor(Color.parseColor("#00000000"))
                        .isneedcrop(false)
                        .setUropOptions(options)
                        .isSqureCrop(true)//true 1:1
                        .pickMode(PickConfig.MODE_MULTIP_PICK)
                        .build();

            }
        });
        // A transparent selector stops grid cells from showing a highlight on touch.
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new ImageAddAdapter(mDataList, this);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // A long press on the position equal to the list size is ignored, as is any long
                // press while the list is empty. A listed picture asks for confirmation before it
                // is removed.
                if (position != getDataSize() && mDataList.size() > 0) {
                    final MaterialDialog mMaterialDialog = new MaterialDialog(ChangeNeedActivity.this).setMessage(
                            "确定要删除此文件吗");
                    mMaterialDialog.setPositiveButton("删除",
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // position is the index captured when the dialog opened.
                                    mDataList.remove(position);
                                    // The add button limit is recomputed from the remaining count.
                                    // For example, going from 4 pictures to 3 gives sum 3.
                                    if (mDataList.size() <= 6) {
                                        addImage.setVisibility(View.VISIBLE);
                                        sum=6 - mDataList.size();
                                        if(sum==0){
                                            addImage.setVisibility(View.GONE);
                                        }
                                    }
                                    // Rebinding through initView rebuilds the adapter, so the grid
                                    // shows the shorter list.
                                    initView();
                                    mMaterialDialog.dismiss();
                                }
                            });
                    mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                        }
                    });
                    mMaterialDialog.show();
                }
                return true;
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getUtl holds either a local path for a picked picture or the server path for a
                // loaded one. An empty value opens nothing.
                String url = mDataList.get(position).getUtl();
                if (!TextUtils.isEmpty(url)) {
                    showImage(url);
                }
            }
        });
    }

    /**
     * Opens a DialogImage for the given path. The dialog is kept in dialogImage so its positive
     * button can dismiss it.
     */
    public void showImage(String url) {
        dialogImage = new DialogImage(this, url);
        dialogImage.getImageView();
        dialogImage.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogImage.dismiss();
            }
        });


        dialogImage.show();
    }

    /**
     * Returns 0 for a null list instead of throwing.
     */
    private int getDataSize() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picker is handled. Each returned path becomes an
        // unflagged item with the current time as its first value, so it is uploaded on save.
        if ((resultCode == RESULT_OK) && (requestCode == PickConfig.PICK_REQUEST_CODE)) {
            if (data != null) {
                ArrayList<String> paths = data.getStringArrayListExtra("data");
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    for (String path : paths) {
                        MoreImageItem moreBean = new MoreImageItem(df.format(new Date()), path, false);
                        mDataList.add(moreBean);
                    }
                    // With 2 pictures listed and 3 picked, size becomes 5 and sum becomes 1. At
                    // exactly 6, sum is 0 and the button hides. Above 6 the button hides and sum
                    // keeps its old value.
                    if (mDataList.size() != 0) {
                            if (mDataList.size() <= 6) {
                                addImage.setVisibility(View.VISIBLE);
                                sum=6 - mDataList.size();
                                if(sum==0){
                                    addImage.setVisibility(View.GONE);
                                }
                            } else {
                                addImage.setVisibility(View.GONE);
                            }
                    }

                // A new adapter is set so the grid shows the added items.
                mAdapter = new ImageAddAdapter(mDataList, this);
                mGridView.setAdapter(mAdapter);
            }
        }
        }

    /**
     * The list argument only decides whether the dialog opens, through its size. The rows come
     * from the types field, so the caller must fill types first.
     */
    public void getTypeSpinner(List list) {
        if (list.size()>0) {
            SimpleAdapter adapter =  new SimpleAdapter(this, types, R.layout.item_type,
                    new String[]{"name", "code"}, new int[]{R.id.type_name, R.id.type_pid});
            ListView listView = new ListView(this);
            listView.setDividerHeight(0);
            listView.setAdapter(adapter);
            final MaterialDialog alert = new MaterialDialog(this).setTitle(getString(R.string.item_isType)).setContentView(
                    listView);
            alert.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                }
            });
            alert.show();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    alert.dismiss();
                    // position indexes types directly, which matches the dialog's rows because the
                    // adapter was built on the same list.
                    HashMap<String, String> sd = types.get(position);
                    helpType.setText(sd.get("name"));
                    // The code field holds the id that the save check requires and that changeAdd
                    // sends as the help type.
                    helpTypeId.setText(sd.get("code"));

                }
            });
        }
    }

    /**
     * Department version of getTypeSpinner, reading rows from types2. The chosen id goes into
     * help_departId, which changeAdd sends as the department.
     */
    public void getTypeSpinner2(List list) {
        if (list.size()>0) {
            SimpleAdapter adapter =  new SimpleAdapter(this, types2, R.layout.item_type,
                    new String[]{"departname", "departid"}, new int[]{R.id.type_name, R.id.type_pid});
            ListView listView = new ListView(this);
            listView.setDividerHeight(0);
            listView.setAdapter(adapter);
            final MaterialDialog alert = new MaterialDialog(this).setTitle(getString(R.string.item_isType)).setContentView(
                    listView);
            alert.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                }
            });
            alert.show();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    alert.dismiss();
                    HashMap<String, String> sd = types2.get(position);
                    help_departId.setText(sd.get("departid"));
                    help_depart.setText(sd.get("departname"));
                }
            });
        }
    }


    @Override
    public void getDepartmentTypeResult(GetDepartmentTypeResult getDepartmentTypeResult) {
        // Loading is hidden first, so it goes away on every outcome, including a null result.
        hideLoading();
        if (getDepartmentTypeResult != null) {
            int code = getDepartmentTypeResult.errorcode;
            // When isError(code) returns true and the list has entries, types2 is rebuilt and the
            // dialog opens. An empty list opens nothing and shows no message.
            if (isError(code)) {
                departmentList = getDepartmentTypeResult.data;
                if (departmentList.size() > 0) {
                    types2.clear();
                    for (GetDepartmentTypeResult.DataBean cb: departmentList) {
                        HashMap<String, String> type = new HashMap<>();
                        type.put("departid", cb.id + "");
                        type.put("departname", cb.title + "");
                        types2.add(type);
                    }
                    //设置类型
                    getTypeSpinner2(types2);
                }

            } else {
                showToast(getDepartmentTypeResult.error);
            }
        }
    }

    /**
     * Prefills the form only when errorcode is 0. Server pictures are appended as flagged items,
     * so they are never uploaded again; a reload, as when the screen is recreated, first drops
     * the ones already listed. This callback does not hide a loading indicator.
     */
    @Override
    public void getNeedHelpInfoResult(NeedHelpDetailResult data) {
        if (data.errorcode == 0) {
           NeedHelpDetailResult.DataBean dataBean= data.data;
            help_edit_name.setText(dataBean.help_name+"");
            help_edit_age.setText(dataBean.age+"");
            help_depart.setText(dataBean.department_name+"");
            helpDesc.setText(dataBean.content+"");
            helpType.setText(dataBean.help_type_name+"");
            helpTypeId.setText(dataBean.help_type+"");
            help_departId.setText(dataBean.department);
            if(dataBean.thumb!=null&&dataBean.thumb.size()>0){
                // Walks backward so that removals do not shift indexes that are still to be
                // checked.
                for (int i = mDataList.size() - 1; i >= 0; i--) {
                    if (mDataList.get(i).getFlay()) {
                        mDataList.remove(i);
                    }
                }
                for (NeedHelpDetailResult.DataBean.ThumbBean thumb: dataBean.thumb){
                    MoreImageItem image=new MoreImageItem(thumb.id,thumb.path,true);
                    mDataList.add(image);
                }
                // Same limit rule as after a pick. With 3 server pictures, sum becomes 3.
                if (mDataList.size() != 0) {
                    if (mDataList.size() <= 6) {
                        addImage.setVisibility(View.VISIBLE);
                        sum=6 - mDataList.size();
                        if(sum==0){
                            addImage.setVisibility(View.GONE);
                        }
                    } else {
                        addImage.setVisibility(View.GONE);
                    }
                }
                // Here the adapter is updated in place rather than replaced.
                mAdapter.setList(mDataList);
            }
        }
    }

    @Override
    public void HelpTypeResult(HelpTypeResult data) {
        hideLoading();
        if (data != null) {
            int code = data.getErrorcode();
            if (isError(code)) {
                sourceList = data.getData();
                if (sourceList.size() > 0) {
                    types.clear();
                    for (HelpTypeResult.DataBean cb : sourceList) {
                        HashMap<String, String> type = new HashMap<>();
                        type.put("code", "" + cb.getType_id());
                        type.put("name", "" + cb.getType_name());
                        types.add(type);
                    }
                    //设置类型
                    getTypeSpinner(types);
                }

            } else {
                showToast(data.getError());
            }
        }
    }

    @Override
    public void uploadingImage(MoreImageResult moreImageResult){
        // This is the second step of a save with new pictures and is called after getItemImage.
        // When errorcode is 0 it joins the kept ids with the new thumb_id and sends changeAdd.
        // Otherwise it shows the server's error and nothing is saved.
        hideLoading();
            String path = null;
            if (moreImageResult.errorcode == 0) {
                for (int i = 0; i < mDataList.size(); i++) {
                    // Builds the thumb list. For example, kept ids "101" and "102" plus a new
                    // thumb_id "205" give "101,102,205". Only the server's pictures, the flagged
                    // items, are kept by id.
                    if(mDataList.get(i).getFlay()) {
                        if (path == null) {
                            path = mDataList.get(i).getId() + ",";
                        } else {
                            path = path + mDataList.get(i).getId() + ",";
                        }
                    }
                }
                String thumb;
                if (path != null) {
                    thumb = path + moreImageResult.data.thumb_id;
                } else {
                    // With no flagged server pictures in the list, thumb is just the new thumb_id.
                    thumb = moreImageResult.data.thumb_id;
                }

                getPresenter().changeAdd(id,helpDesc.getText().toString(),helpTypeId.getText().toString(),help_departId.getText().toString(),help_id,thumb,help_edit_name.getText().toString(),help_edit_age.getText().toString(),TAG);

            } else {
                showToast(moreImageResult.error);
            }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch on the screen closes the popup if one is showing and drops the reference to it.
        if (window != null && window.isShowing()) {
            window.dismiss();
            window = null;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void getResult(EmptyResult data) {
        if (data != null) {
            int code = data.errorcode;
            if (isError(code)) {
                mDataList.clear();
                showToast(data.error);
                Intent intent=new Intent(this, HelpManagerActivity.class);
                setResult(4,intent);
                this.finish();
            } else {
                showToast(data.error);

            }
        }
    }

    @Override
    public void showError(String error) {
        // Hides loading so a failed request does not leave the indicator on, then shows the error
        // text.
        hideLoading();
        showToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any indicator that is still showing as the screen is destroyed.
        hideLoading();
    }

    /**
     * Does nothing here; loading goes through showLoading and hideLoading instead.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    /**
     * Time of the last back press handled in onKeyDown, in milliseconds. It starts at 0, so the
     * first press always takes the clearing branch.
     */
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both branches finish the screen. A second press within 2000 ms also ends the process
        // with System.exit(0). Returning true keeps the default back handling from running as
        // well.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            //与上次点击返回键时刻作差
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                //大于2000ms则清空图片列表并关闭页面
                //并记录下本次点击“返回键”的时刻，以便下次进行判断
                mDataList.clear();
                exitTime = System.currentTimeMillis();
                this.finish();
            } else {
                //小于2000ms则认为是用户确实希望退出程序-调用System.exit()方法进行退出
                this.finish();
                System.exit(0);
            }
            return true;
        }
        // Every other key, and back key releases, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
