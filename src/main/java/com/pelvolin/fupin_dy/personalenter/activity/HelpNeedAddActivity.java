/*
 * Screen for filing a help request for a poor household. The user picks a help type and a
 * department from server-loaded lists, enters a name, an age and a description, and may attach up
 * to six photos. Photos live in the static mDataList, which a GridView shows through
 * ImageAddAdapter. The header's confirm button validates the fields in a fixed order. Local photos
 * are first scaled into the cache directory and uploaded through the presenter, and uploadingImage
 * then submits the form with the returned thumb id. Without photos the form is submitted directly,
 * and getResult closes the screen on success.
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
import com.pelvolin.fupin_dy.personalenter.adapter.ImageAddAdapter;
import com.pelvolin.fupin_dy.personalenter.presenter.HelpNeedAddPresenter;
import com.pelvolin.fupin_dy.personalenter.view.HelpNeedAddView;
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

@RequiresPresenter(HelpNeedAddPresenter.class)
public class HelpNeedAddActivity extends BasePresentActivity<HelpNeedAddPresenter> implements HelpNeedAddView{
    private final String TAG = HelpNeedAddActivity.class.getName();
    @InjectView(R.id.xheader)
    XHeader mXHeader;
    @InjectView(R.id.gridView)
    GridView mGridView;
    @InjectView(R.id.add_Image)
    Button addImage;

    @InjectView(R.id.help_type_id)
    TextView helpTypeId;
    @InjectView(R.id.help_type)
    TextView helpType;
    @InjectView(R.id.help_u_id)
    TextView helpUId;
    @InjectView(R.id.help_u_name)
    TextView helpUName;

    @InjectView(R.id.help_edit_name)
    EditText help_edit_name;
    @InjectView(R.id.help_edit_age)
    EditText help_edit_age;
    @InjectView(R.id.help_depart)
    TextView help_depart;
    @InjectView(R.id.help_depart_id)
    TextView help_departId;

    @InjectView(R.id.help_desc)
    EditText helpDesc;
    @InjectView(R.id.help_sum)
    TextView help_sum;

    private DialogImage dialogImage;
    private ImageAddAdapter mAdapter;
    /**
     * Static, so the picked photos outlive this activity instance. That is why the back button,
     * the back key and a successful submit each clear it.
     */
    public static List<MoreImageItem> mDataList = new ArrayList<MoreImageItem>();

    ListView lists;
    /**
     * User id read from SharedPreferences in onCreate; it falls back to an empty string when
     * nothing is stored.
     */
    private String help_id="";


    PopupWindow window;
    private final int type = 5;
    /**
     * Rows for the help-type dialog, each a map with "name" and "code" keys. They are rebuilt from
     * the server list in HelpTypeResult.
     */
    private ArrayList<HashMap<String, String>> types = new ArrayList<HashMap<String, String>>();//类型

    /**
     * Rows for the department dialog, each a map with "departname" and "departid" keys. They are
     * rebuilt in getDepartmentTypeResult.
     */
    private ArrayList<HashMap<String, String>> types2 = new ArrayList<HashMap<String, String>>();//类型

    private List<HelpTypeResult.DataBean> sourceList = new ArrayList<HelpTypeResult.DataBean>();
    private List<GetDepartmentTypeResult.DataBean> departmentList = new ArrayList<GetDepartmentTypeResult.DataBean>();
    private String departmenttype = "";

    private ArrayList<HashMap<String, String>> helps = new ArrayList<HashMap<String, String>>();//我要求援
    private List<HelpUIDResult.DataBean> helpUList = new ArrayList<HelpUIDResult.DataBean>();
    /**
     * How many more photos the picker may return, kept at 6 minus the current photo count. For
     * example, 4 photos leave sum at 2.
     */
    private int sum = 6;//默认可点击数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_need_add);
        // Injection must run before any injected view is used, so it comes before the lines below.
        ButterKnife.inject(this);

        help_id = (String) SPUtil.get(this, Parameter.HELP_USER_ID,"");

        String poorName = (String) SPUtil.get(this, Parameter.poorpeople,"");
        // Shows the household name stored in SharedPreferences, or an empty string if none is
        // stored.
        helpUName.setText(poorName);
        initView();

        mXHeader.setTitle("贫困户需求提报");
        mXHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataList.clear();
                finish();
            }
        });
        mXHeader.setRight(R.drawable.ok_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击完成时添加时，提交的数据先匹配哪些是镜像，哪些是文件
                List<MoreImageItem> moreFile = new ArrayList<MoreImageItem>();
                // Items whose flag is false count as local files that still need uploading.
                // Flagged items are left out of the upload.
                for (int i = 0; i < mDataList.size(); i++) {
                    MoreImageItem mbean = mDataList.get(i);
                    if (!mbean.getFlay()) {//等于false时
                        moreFile.add(mbean);
                    }
                }

                // Checks run in this order and only the first empty field is reported. The type
                // and department are tested through the text views that their dialogs fill.
                if (TextUtils.isEmpty(helpTypeId.getText())) {
                    showToast("请选择帮扶类型");
                } else if (TextUtils.isEmpty(help_depart.getText())) {
                    showToast("请选择所属部门");
                } else if (TextUtils.isEmpty(help_edit_name.getText())) {
                    showToast("请帮扶对象姓名");
                } else if (TextUtils.isEmpty(help_edit_age.getText())) {
                    showToast("请输入帮扶对象年龄");
                } else if (TextUtils.isEmpty(helpDesc.getText())) {
                    showToast("请输入帮扶事件内容");
                } else {
                    if (moreFile.size() > 0) {
                        // fileList keeps the order of moreFile, so each scaled copy lands at the
                        // same index as its source item.
                        File[]  fileList = new File[moreFile.size()];
                        try {//缩放图片后写入缓存目录再上传
                            for (int i = 0; i < moreFile.size(); i++) {
                                // The scaled copy keeps the source file's name in the cache
                                // directory. Two sources with the same file name therefore map to
                                // the same output file.
                                File outFile = new File(getCacheDir(), new File(moreFile.get(i).getUtl()).getName());
                                // Decodes the image at a size bounded by 800 by 800 and writes it
                                // to outFile. Any exception in this loop skips the upload and
                                // shows a read-failure toast.
                                SimpleImageScaledDown.decodeSampledBitmapFromResource(moreFile.get(i).getUtl(), outFile.toString(), 800, 800);
                                fileList[i] = outFile;
                            }

                            showLoading();
                            // The upload result arrives in uploadingImage, which goes on to submit
                            // the form.
                            getPresenter().getItemImage(fileList, TAG);
                        } catch (Exception e) {
                            showToast("图片读取失败");
                        }
                    } else {
                        // With no local files, the form is sent with an empty thumb id, and the
                        // result comes back through getResult.
                        getPresenter().assistAdd(helpDesc.getText().toString(), helpTypeId.getText().toString(), help_departId.getText().toString(), help_id, "",help_edit_name.getText().toString(),help_edit_age.getText().toString(), TAG);
                    }
                }

            }
        });

        initType();
    }


    /**
     * Each click reloads its list from the server behind a loading indicator. The reply opens the
     * choice dialog through HelpTypeResult or getDepartmentTypeResult.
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
    protected void onResume() {
        super.onResume();
        // Clears any loading indicator left up from before the screen resumed, for example after
        // returning from the picker.
        hideLoading();
    }

    public void initView() {
        // Called again after each deletion, so it also resets the button, the adapter and the
        // listeners.
        addImage.setVisibility(View.VISIBLE);
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                options.setCompressionQuality(80);//80%
                // Opens the multi-pick picker, capped at sum images. The chosen paths come back to
                // onActivityResult.
                new PickConfig.Builder(HelpNeedAddActivity.this)
                        .maxPickSize(sum)//选择最大数量
                        .isneedcamera(true)//是否需要在界面中显示相机入口(类似微信)
                        .spanCount(3)//列数
                        .actionBarcolor(Color.parseColor("#008be6"))
                        .statusBarcolor(Color.parseColor("#00000000"))
                        .isneedcrop(false)//是否需要在选择时就裁切
                        .setUropOptions(options)//UCrop配置
                        .isSqureCrop(true)
                        .pickMode(PickConfig.MODE_MULTIP_PICK)//单选还是多选
                        .build();
            }
        });
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new ImageAddAdapter(mDataList, this);
        mGridView.setAdapter(mAdapter);
        //弹窗确认删除图片
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {

                // Skips the position equal to the list size, and skips everything when the list is
                // empty. Only real photo positions get the delete dialog.
                if (position != getDataSize() && mDataList.size() > 0) {
                    final MaterialDialog mMaterialDialog = new MaterialDialog(HelpNeedAddActivity.this)
                            .setMessage("确定要删除此文件吗");
                    mMaterialDialog.setPositiveButton("删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDataList.remove(position);
                            // Example: deleting one of 6 photos leaves 5, so sum becomes 1 and the
                            // add button shows. The list cannot exceed 6 here after a removal, so
                            // the button never stays hidden.
                            if (mDataList.size() <= 6) {
                                addImage.setVisibility(View.VISIBLE);
                                sum = 6 - mDataList.size();
                                if (sum == 0) {
                                    addImage.setVisibility(View.GONE);
                                }
                            }
                            // Rebuilds the adapter so the grid reflects the shortened list.
                            initView();
                            mMaterialDialog.dismiss();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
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
        //点击后显示gridview的大图
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Empty paths open no preview.
                String url1 = mDataList.get(position).getUtl();
                if (!TextUtils.isEmpty(url1)) {
                    showImage(url1);
                }
            }
        });

    }

    /**
     * 显示大图
     *
     * @param url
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
     * Treats a null list as size 0.
     */
    private int getDataSize() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PICK_REQUEST_CODE is the request code this screen expects from the picker, which returns
        // its paths under the "data" extra.
        if (resultCode == RESULT_OK && requestCode == PickConfig.PICK_REQUEST_CODE && data != null) {

            // Each returned path becomes an unflagged item stamped with the current time, so the
            // submit step will upload it.
            ArrayList<String> paths = data.getStringArrayListExtra("data");
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            for (String path : paths) {
                MoreImageItem moreBean = new MoreImageItem(df.format(new Date()), path,false);
                mDataList.add(moreBean);
            }
            if (mDataList.size() != 0) {
                // Example: 2 photos held and 3 picked gives 5, so sum is 1 and the button stays
                // visible. Reaching 6 sets sum to 0 and hides the button. Above 6 the button is
                // hidden and sum keeps its last value.
                if (mDataList.size() <= 6) {
                    addImage.setVisibility(View.VISIBLE);
                    sum = 6 - mDataList.size();
                    if (sum == 0) {
                        addImage.setVisibility(View.GONE);
                    }
                } else {
                    addImage.setVisibility(View.GONE);
                }
            }

            // A new adapter is set so the grid shows the appended items.
            mAdapter = new ImageAddAdapter(mDataList, this);
            mGridView.setAdapter(mAdapter);

        }
    }


    /**
     * 选择类型spinner
     */
    public void getTypeSpinner(List sourceList) {
        // The parameter is only checked for size; the dialog rows come from the types field. Each
        // row shows the name in type_name and the code in type_pid.
        if (sourceList.size() > 0) {
            SimpleAdapter adapter = new SimpleAdapter(this, types, R.layout.item_type,
                    new String[]{"name", "code"}, new int[]{R.id.type_name, R.id.type_pid});
            ListView listView = new ListView(this);
            listView.setDividerHeight(0);
            listView.setAdapter(adapter);

            //自定义Dialog
            final MaterialDialog alert = new MaterialDialog(this).setTitle(getString(R.string.item_isType)).setContentView(listView);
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
                    // The position indexes types directly, which matches the order the adapter
                    // shows.
                    HashMap<String, String> sd = types.get(position);
                    // The visible name and the hidden code are stored in two text views. The
                    // submit step reads the code from helpTypeId.
                    helpType.setText(sd.get("name"));
                    helpTypeId.setText(sd.get("code"));
                }
            });
        }
    }

    /**
     * 选择类型spinner
     */
    public void getTypeSpinner2(List sourceList) {
        // Same as getTypeSpinner, but it uses types2 and fills the department text views. The
        // submit step reads help_departId.
        if (sourceList.size() > 0) {
            SimpleAdapter adapter = new SimpleAdapter(this, types2, R.layout.item_type,
                    new String[]{"departname", "departid"}, new int[]{R.id.type_name, R.id.type_pid});
            ListView listView = new ListView(this);
            listView.setDividerHeight(0);
            listView.setAdapter(adapter);

            //自定义Dialog
            final MaterialDialog alert = new MaterialDialog(this).setTitle(getString(R.string.item_isType)).setContentView(listView);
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
        hideLoading();
        if (getDepartmentTypeResult != null) {
            // The payload is used when isError returns true; otherwise the server's error text is
            // shown. An empty list opens no dialog.
            if (isError(getDepartmentTypeResult.errorcode)) {
                departmentList = getDepartmentTypeResult.data;
                if (departmentList.size() > 0) {
                    HashMap<String, String> type;
                    types2.clear();
                    for (GetDepartmentTypeResult.DataBean cb : departmentList) {
                        type = new HashMap<String, String>();
                        // Id and title are concatenated onto an empty string, so a null value
                        // becomes the text "null".
                        type.put("departid", "" + cb.id);
                        type.put("departname", "" + cb.title);
                        types2.add(type);
                    }
                    getTypeSpinner2(types2);
                }
            } else {
                showToast(getDepartmentTypeResult.error);
            }
        }
    }

    @Override
    public void HelpTypeResult(HelpTypeResult data) {
        hideLoading();
        if (data != null){
            // Same handling as getDepartmentTypeResult, but it builds the types rows from type ids
            // and names.
            if (isError(data.getErrorcode())){
                sourceList = data.getData();
                if (sourceList.size() > 0) {
                    HashMap<String, String> type;
                    types.clear();
                    for (HelpTypeResult.DataBean cb : sourceList) {
                        type = new HashMap<String, String>();
                        type.put("code", "" + cb.getType_id());
                        type.put("name", "" + cb.getType_name());
                        types.add(type);
                    }
                    getTypeSpinner(types);
                }
            } else {
                showToast(data.getError());
            }
        }
    }

    @Override
    public void uploadingImage(MoreImageResult moreImageResult) {
        hideLoading();
        // Error code 0 means the upload worked, and its thumb id is then sent with the rest of the
        // form.
        if (moreImageResult.errorcode == 0) {
            String thumb = moreImageResult.data.thumb_id;
            getPresenter().assistAdd(helpDesc.getText().toString(), helpTypeId.getText().toString(), help_departId.getText().toString(), help_id,thumb,help_edit_name.getText().toString(),help_edit_age.getText().toString(), TAG);
        } else {
            showToast(moreImageResult.error);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 可以根据多个需求在这加多个判断
        if (window != null && window.isShowing()) {
            window.dismiss();// 隐藏窗口
            window = null;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void getResult(EmptyResult data) {
        if (data !=null){
            // On success the list is cleared, result code 4 is returned to the caller and the
            // screen closes. The server's message is shown either way.
            if (isError(data.errorcode)){
                mDataList.clear();
                showToast(data.error);
                Intent intent = new Intent(this, HelpManagerActivity.class);
                setResult(4,intent);
                finish();
            } else {
                showToast(data.error);
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(String error) {
        // Clears the loading indicator so a failed request does not leave it showing.
        hideLoading();
        showToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
    }
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A back press more than 2000 ms after the last one clears the photos and finishes. A
            // second press within 2000 ms finishes and also ends the process with System.exit.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                mDataList.clear();
                exitTime = System.currentTimeMillis();
                finish();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
