/*
 * Shows the details of one assistance request and lets the user send a rating for it. onCreateView
 * reads assist_id and type from the arguments, sets which sections are visible, wires the rating
 * button and the info-list adapter, and then asks the presenter for the details. getResult fills
 * the texts, the image grid and the info list, and re-applies visibility from the status that came
 * back. The rating dialog sends assist_id, the chosen rating type and the typed text to the
 * presenter. getAssist_rate then loads the details again, whatever the outcome.
 */
package com.pelvolin.fupin_dy.personalenter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.fupin_dy.R;
import com.pelvolin.fupin_dy.base.BasePresentFragment;
import com.pelvolin.fupin_dy.bean.EmptyResult;
import com.pelvolin.fupin_dy.bean.NeedHelpDetailResult;
import com.pelvolin.fupin_dy.personalenter.adapter.ImageGirdViewAdapter;
import com.pelvolin.fupin_dy.personalenter.adapter.NeedDetailListAdapter;
import com.pelvolin.fupin_dy.personalenter.presenter.NeedDetailPresenter;
import com.pelvolin.fupin_dy.personalenter.view.NeedDetailView;
import com.pelvolin.fupin_dy.widget.MyListView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(NeedDetailPresenter.class)
public class NeedDetailFragment extends BasePresentFragment<NeedDetailPresenter> implements NeedDetailView {
    @InjectView(R.id.needhelptype)
    TextView needhelptype;
    @InjectView(R.id.needhelpdepartment)
    TextView needhelpdepartment;
    @InjectView(R.id.needhelppeople)
    TextView needhelppeople;
    @InjectView(R.id.needhelpcontent)
    TextView needhelpcontent;
    @InjectView(R.id.needhelp_listview)
    MyListView needhelp_listview;
    /**
     * The adapter is created in initClick, which runs before the first detail request, so
     * getResult always has an adapter to hand the info list to.
     */
    private NeedDetailListAdapter adapter;
    @InjectView(R.id.assist_rate)
    TextView assist_rate;
    @InjectView(R.id.needhelp_sendevaluate)
    Button needhelp_sendevaluate;
    /**
     * The class name goes with every presenter request as its tag.
     */
    private String tag = NeedDetailFragment.class.getName();
    private PopupWindow mPopupWindow;
    /**
     * Holds "1", "2" or "3". The dialog's radio group sets it, and the submit button sends it.
     */
    private String assist_rate_type = "1";
    private String assist_id;
    /**
     * Starts as the argument value and is then replaced by the status in each successful detail
     * reply. initView reads it to choose the visible sections.
     */
    private String type;
    @InjectView(R.id.needhelp_ll1)
    LinearLayout needhelp_ll1;
    @InjectView(R.id.needhelp_end)
    LinearLayout needhelp_end;
    @InjectView(R.id.endlineview)
    View endlineview;
    /**
     * loadimage replaces this list with a new one whenever the reply has thumbnails.
     */
    List<ImageInfo> mImageInfoList = new ArrayList<>();
    @InjectView(R.id.gridView)
    NineGridView imagegridview;


    /**
     * onCreateView reads both values back under the same keys "assist_id" and "type".
     */
    public static NeedDetailFragment getNeedDetailFragment(String assist_id, String type) {
        NeedDetailFragment fragment = new NeedDetailFragment();
        Bundle args = new Bundle();
        args.putString("assist_id", assist_id);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.needhelp_fragment, null);
        // Views must be bound before initView and initClick, because both use the injected fields.
        ButterKnife.inject(this, view);
        Bundle bundle = getArguments();
        assist_id = bundle.getString("assist_id");
        type = bundle.getString("type");
        initView();
        initClick();
        // The request is sent after initClick has created the adapter that getResult fills.
        getPresenter().getNeedDetail(assist_id, tag);
        return view;
    }

    private void initClick() {
        needhelp_sendevaluate.setOnClickListener((View v) -> {
            showDialog();
        });
        adapter = new NeedDetailListAdapter(getActivity());
        needhelp_listview.setAdapter(adapter);
    }

    /**
     * Example: "4" hides the end line and needhelp_ll1 and shows the end section and the rating
     * button. "5" shows the end line, the end section and needhelp_ll1 and hides the button. "3"
     * and any other value hide only the end line and the end section, leaving needhelp_ll1 and the
     * button as they were.
     */
    private void initView() {
        if (type.equals("3")) {
            endlineview.setVisibility(View.GONE);
            needhelp_end.setVisibility(View.GONE);
        } else if (type.equals("4")) {
            endlineview.setVisibility(View.GONE);
            needhelp_end.setVisibility(View.VISIBLE);
            needhelp_ll1.setVisibility(View.GONE);
            needhelp_sendevaluate.setVisibility(View.VISIBLE);
        } else if (type.equals("5")) {
            endlineview.setVisibility(View.VISIBLE);
            needhelp_end.setVisibility(View.VISIBLE);
            needhelp_ll1.setVisibility(View.VISIBLE);
            needhelp_sendevaluate.setVisibility(View.GONE);
        } else {
            endlineview.setVisibility(View.GONE);
            needhelp_end.setVisibility(View.GONE);
        }
    }

    /**
     * This callback, dismissProgress and showError do nothing in this fragment, so the screen
     * keeps its current state.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void getResult(NeedHelpDetailResult data) {
        // Only errorcode 0 changes the screen. Any other code leaves every view as it was.
        if (data.errorcode == 0) {
            NeedHelpDetailResult.DataBean dataBean = data.data;
            type = dataBean.status;
            // The server status replaces the argument type, so the layout follows the request's
            // current state.
            initView();
            needhelptype.setText("需求类型：" + dataBean.help_type_name);
            needhelpdepartment.setText("所属部门：" + dataBean.department_name);
            needhelppeople.setText("帮扶对象：" + dataBean.member);
            needhelpcontent.setText("需求内容：" + dataBean.content);
            loadimage(data.data.thumb);
            adapter.setDataBean(dataBean.info_list);
            // A null or empty rating from the server leaves the view's current text in place.
            if (dataBean.assist_rate != null && !(dataBean.assist_rate.equals(""))) {
                assist_rate.setText(dataBean.assist_rate);
            }
        }
    }

    /**
     * Each thumbnail path serves as both the thumbnail and the large-image URL. Example: two
     * thumbs give two ImageInfo entries and a visible grid. A null or empty list hides the grid.
     */
    private void loadimage(List<NeedHelpDetailResult.DataBean.ThumbBean> mList) {
        if (mList != null && mList.size() > 0) {
            imagegridview.setVisibility(View.VISIBLE);
            mImageInfoList = new ArrayList<ImageInfo>();
            for (NeedHelpDetailResult.DataBean.ThumbBean entity : mList) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(entity.path);
                imageInfo.setBigImageUrl(entity.path);
                mImageInfoList.add(imageInfo);
            }
            imagegridview.setAdapter(new ImageGirdViewAdapter(getActivity(), mImageInfoList));
        } else {
            imagegridview.setVisibility(View.GONE);
        }
    }


    /**
     * Each click builds a new dialog and caps the text at 100 characters.
     */
    public void showDialog() {
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.assist_rate_dialog, null);
        EditText editText = (EditText) content.findViewById(R.id.editText);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        RadioGroup radioGroup = (RadioGroup) content.findViewById(R.id.radiogroup);
        RadioButton radiobutton1 = (RadioButton) content.findViewById(R.id.radiobutton1);
        radioGroup.check(radiobutton1.getId());
        // Each dialog opens on the first button, so the rating starts there too.
        assist_rate_type = "1";
        // Only the three known button ids change the rating type. Any other id keeps the last
        // value.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radiobutton1) {
                    assist_rate_type = "1";
                }
                if (checkedId == R.id.radiobutton2) {
                    assist_rate_type = "2";
                }
                if (checkedId == R.id.radiobutton3) {
                    assist_rate_type = "3";
                }
            }
        });

        MaterialDialog alert = new MaterialDialog(getActivity());
        alert.setTitle(getString(R.string.item_isType));
        alert.setContentView(content);
        alert.setPositiveButton(
                "提交",
                (View v) -> {
                    String editContent = editText.getText().toString();
                    // Only an exactly empty string is refused, and the dialog then stays open.
                    // Text made only of spaces is sent.
                    if (editContent.equals("")) {
                        showToast("评价不能为空");
                    } else {
                        // The HUD shown here is dismissed in getAssist_rate when the reply
                        // arrives.
                        showHUD();
                        getPresenter().getAssist_rate(assist_id, assist_rate_type, editContent, tag);
                        alert.dismiss();
                    }
                }
        );
        // Cancel closes the dialog without sending anything.
        alert.setNegativeButton(
                "取消",
                (View v) -> {
                    alert.dismiss();
                });
        alert.show();
    }


    @Override
    public void getAssist_rate(EmptyResult emptyResult) {
        // The details are reloaded before the result is checked, so the screen is refreshed on
        // both success and error. A nonzero code shows the server's error text.
        dismissHUD();
        getPresenter().getNeedDetail(assist_id, tag);
        if (emptyResult.errorcode == 0) {
            showToast("评价成功");
        } else {
            showToast(emptyResult.error);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on the bound view fields are null until onCreateView injects them again.
        ButterKnife.reset(this);
    }
}
