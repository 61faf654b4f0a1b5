/*
 * Shows the current user's gallery types as a swipeable list and lets the user add, rename, delete
 * and open them. initData reads the user id from MyPreference, loads that user's types from
 * HxgalleryTypeService and adds each one's picture count and latest image path. It refills one
 * shared list in place, so the adapter built in initView keeps showing it after
 * notifyDataSetChanged. The adapter posts rename and open requests to the handler, with the row
 * position in arg1. The list is reloaded on resume, when the fragment is shown again, on pull-down
 * refresh and after the picture screen returns RESULT_OK.
 */
package com.jalvotec.systemtrailwinghome.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.ab.view.CustomTitleBar;
import com.ab.view.pullview.AbPullToRefreshView;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.GalleryHomePictureActivity;
import com.jalvotec.systemtrailwinghome.activity.MainActivity;
import com.jalvotec.systemtrailwinghome.adapter.GalleryHomeAdapter;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.customview.GalleryTypePopupWindow;
import com.jalvotec.systemtrailwinghome.customview.SwipeMenu;
import com.jalvotec.systemtrailwinghome.customview.SwipeMenuCreator;
import com.jalvotec.systemtrailwinghome.customview.SwipeMenuItem;
import com.jalvotec.systemtrailwinghome.customview.SwipeMenuListView;
import com.jalvotec.systemtrailwinghome.database.HxgalleryTypeService;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryType;
import com.jalvotec.systemtrailwinghome.util.GalleryTextWatcher;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>@Description: 图片管理主页</p>
 *
 */
public class GalleryHomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AbPullToRefreshView.OnHeaderRefreshListener {
    /**
     * Built once in initView over the same data list, so every reload must change data in place
     * rather than replace it.
     */
    GalleryHomeAdapter adapter;
    /**
     * Stays null until initView runs, which is why initData checks it before ending the refresh.
     */
    private AbPullToRefreshView mAbPullToRefreshView = null;
    /**
     * Footer row holding the add button; it is appended after all items, so its list position
     * equals data.size().
     */
    private View footView;
    /**
     * Shared with the adapter; created on the first initData call, which runs before initView
     * constructs the adapter.
     */
    private List<HxgalleryType> data;
    private ImageView mAddGallery;
    private SwipeMenuListView listView;
    private Context mContext;
    /**
     * Parent fragment cast in onCreateView; the title popup uses it to switch to its camera
     * fragment.
     */
    private GalleryManagerFragment fragment;

    HxgalleryTypeService service;

    /**
     * Current user id, refreshed by each initData call and used by the add dialog and the rename
     * reload.
     */
    int uid;
    public final static int MODIFY_CAMERA_NAME = 1;//修改摄像头名字
    /**
     * Message code for a row tap sent through the handler; arg1 carries the row position.
     */
    public final static int FIRST_ITEM_CLICK = 2;




    /**
     * Request code for GalleryHomePictureActivity; onActivityResult reloads only for this code.
     */
    private static final int PITURE_CHANGE = 3;
    private String TAG = "GalleryHomeFragment";
    /**
     * Receives requests from the adapter; msg.arg1 is a row position in data.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int position;
            switch (msg.what) {
                case MODIFY_CAMERA_NAME:
                    position = msg.arg1;
                    // A stale or out-of-range position drops the rename request before data.get
                    // could throw.
                    if (position < 0 || position >= data.size()) {
                        return false;
                    }
                    // Final copy so the dialog button listener can use the position after the
                    // message is handled.
                    final int index = position;
                    // The second argument is a dialog theme id, passed as a raw number.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 3);
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View view = inflater.inflate(R.layout.fragment_gallery_home_add, null);
                    final EditText etDevName = (EditText) view.findViewById(R.id.modify_name);
                    etDevName.addTextChangedListener(new GalleryTextWatcher(etDevName, 20));
                    // Pre-fills the field with the current name of the type being renamed.
                    etDevName.setText(data.get(index).getName());
                    etDevName.setFocusable(true);
                    etDevName.setFocusableInTouchMode(true);
                    etDevName.requestFocus();
                    builder.setView(view);

                    builder.setTitle(R.string.gallery_changename);
                    // AlertDialog buttons close the dialog on click, so for an empty name the tip
                    // dialog appears after the rename dialog has already closed.
                    builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A name of only spaces trims to empty and is rejected, and nothing is
                            // written.
                            if ("".equals(etDevName.getText().toString().trim())) {
                                CommonDialog tipDialog = new CommonDialog(getContext());
                                tipDialog.creteDialog(R.string.gallery_namenull);
                                tipDialog.setPositiveOnClickListener(R.string.public_ok, null);
                                tipDialog.showTipDialog();
                                return;
                            }
                            // Updates the stored name by the type's id, not its position.
                            boolean isSuccess = service.update(etDevName.getText().toString().trim(), data.get(index).getId());
                            if (isSuccess) {
                                // Rebuilds a fresh list with the same count and last-path steps as
                                // initData, then copies it into data so the adapter's list
                                // reference stays valid.
                                List<HxgalleryType> newData = service.findAllHxgalleryType(uid);
                                for (int i = 0; i < newData.size(); i++) {
                                    int pictureNumber = service.getSystemPictureNumber(uid, newData.get(i).getId());
                                    // A count of zero or less is stored as 0, and the image path
                                    // is left as loaded.
                                    if (pictureNumber > 0) {
                                        newData.get(i).setPictureNumber(pictureNumber);
                                        String lastPath = service.getSystemPictureLastUrl(uid, newData.get(i).getId());
                                        if (lastPath != null) {
                                            newData.get(i).setImagePath(lastPath);
                                        }
                                    } else {
                                        newData.get(i).setPictureNumber(0);
                                    }
                                }
                                // An empty result leaves the shown list unchanged instead of
                                // clearing it.
                                if (newData != null && newData.size() > 0) {
                                    data.clear();
                                    data.addAll(newData);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                    });

                    builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    // show() both builds and displays the dialog, so its buttons and window exist
                    // for the resizing below.
                    AlertDialog alertDialog = builder.show();
                    if (alertDialog != null) {
                        // Any failure while styling is only printed; the dialog stays open at its
                        // default size.
                        try {
                            int screenWidth = ScreenUtil.getScreenWidth(mContext);
                            alertDialog.getButton(AlertDialog.BUTTON1)
                                    .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);//このメソッドを使用してAlertDialogのボタンに表示されるテキストのサイズを設定できます
                            alertDialog.getButton(AlertDialog.BUTTON2).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                            alertDialog.getButton(AlertDialog.BUTTON3).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                            Window dialogWindow = alertDialog.getWindow();
                            // Width and height are both 90% of the screen width, for example 1080
                            // px wide gives a 972 by 972 px window.
                            dialogWindow.setLayout((int) (screenWidth * 0.9), (int) (screenWidth * 0.9));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                case FIRST_ITEM_CLICK: // 点击条目，查看图片
                    position = msg.arg1;
                    int typeId = -1;
                    String title = "";
                    // Unlike onItemClick, an out-of-range position still opens the picture screen,
                    // with id -1 and an empty title.
                    if (position >= 0 && position < data.size()) {
                        typeId = data.get(position).getId();
                        title = data.get(position).getName();
                    }
                    Intent intent = new Intent(getActivity(), GalleryHomePictureActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", typeId);
                    bundle.putString("title", title);
                    intent.putExtras(bundle);
                    // Started for a result so onActivityResult can reload counts and thumbnails
                    // when pictures change.
                    startActivityForResult(intent, PITURE_CHANGE);
                    break;
            }
            return false;
        }
    });


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initTop();
            initData();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView");
        View mView = inflater.inflate(R.layout.fragment_gallery_home, container, false);
        footView = inflater.inflate(R.layout.fragment_gallery_home_bottom, null);
        mContext = getActivity();
        // Requires this fragment to be a child of a GalleryManagerFragment, or the cast throws.
        fragment = (GalleryManagerFragment) getParentFragment();

        service = HxgalleryTypeService.getInstance(mContext);
        initTop();
        initData();
        initView(mView);
        return mView;
    }

    /**
     * Configures the title bar owned by the host MainActivity, which other pages also change, so
     * it is reapplied each time this page is shown.
     */
    private void initTop() {
        CustomTitleBar titleBar = ((MainActivity) mContext).getTitleBar2();
        titleBar.setTitleText(R.string.gallery_gallery);
        titleBar.getRlLeftView().setVisibility(View.GONE);
        titleBar.getIvTitleRight().setVisibility(View.GONE);
        titleBar.getIvTitle().setVisibility(View.VISIBLE);
        titleBar.getIvTitle().setImageResource(R.drawable.btn_down);
        // Tapping the title opens the type picker popup below the title bar.
        titleBar.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTitleBarPopWin();
            }
        });
    }

    /**
     * 更多pop
     */
    final void showTitleBarPopWin() {
        // Row 0 keeps this gallery page, and any other row asks the parent to switch to its camera
        // fragment.
        new GalleryTypePopupWindow(getContext(), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    initTop();
                    ((MainActivity) mContext).getTitleBar2().setTitleText(R.string.gallery_gallery);
                } else {
                    ((MainActivity) mContext).getTitleBar2().setTitleText(R.string.gallery_camera);
                    fragment.switchFragment(GalleryHomeFragment.this, fragment.camera);
                }
            }
        }).showAsDropDown(((MainActivity) mContext).getTitleBar2(), 0, 0);
    }

    /**
     * 初始化界面
     *
     * @param view
     */
    private void initView(View view) {
        // Only pull-down refresh is used; onHeaderRefresh reloads the data.
        mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshView);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setLoadMoreEnable(false);//屏蔽上拉加载更多
        mAbPullToRefreshView.getFooterView().setVisibility(View.GONE);
        mAddGallery = (ImageView) footView.findViewById(R.id.add_gallery);

        listView = (SwipeMenuListView) view.findViewById(R.id.listview);
        // The footer must be added before setAdapter, or some older Android list views reject it.
        listView.addFooterView(footView);
        adapter = new GalleryHomeAdapter(mContext, data, handler, listView);
        listView.setAdapter(adapter);

        mAddGallery.setOnClickListener(this);
        listView.setOnItemClickListener(this);

        initSwipeMenuCreator();
        // Each swipe menu holds a single delete item, so index 0 is the only case handled.
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Deletes by the type's id; the row is removed from data only if the
                        // service reports success, so list and store stay in step.
                        boolean result = service.delete(data.get(position).getId());
                        if (result) {
                            data.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
                // Returning false lets the swipe list close the menu itself.
                return false;
            }
        });

        // Returning true makes the footer keep any touch that reaches it, while the add button
        // inside still gets its own clicks first.
        footView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();

                return true;
            }
        });
    }

    /**
     * Gives every row the same red delete button.
     */
    private void initSwipeMenuCreator() {
        // 侧滑删除功能
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        mContext);
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                openItem.setWidth(dp2px(90));
                // set item title
                openItem.setTitle(getString(R.string.public_delete));
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        listView.setMenuCreator(creator);
    }

    /**
     * applyDimension multiplies dp by the display density, and the int cast truncates, so 90 dp at
     * density 1.5 gives 135.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    /**
     * 初始化数据
     */
    final void initData() {
        // The user id is read again on every load, so a change of user shows up on the next
        // refresh.
        uid = MyPreference.getInstance(mContext).getUserID();
        List<HxgalleryType> newData = service.findAllHxgalleryType(uid);
        // Created only once; later calls clear and refill the same list the adapter holds.
        if (data == null) {
            data = new ArrayList<HxgalleryType>();
        }
        data.clear();
        // A null result from the service leaves the list empty.
        if (newData != null) {
            data.addAll(newData);
        }
        // Adds to each type its picture count and, when it has pictures, the path of its latest
        // picture for the thumbnail.
        for (int i = 0; i < data.size(); i++) {
            int pictureNumber = service.getSystemPictureNumber(uid, data.get(i).getId());
            if (pictureNumber > 0) {
                data.get(i).setPictureNumber(pictureNumber);
                String lastPath = service.getSystemPictureLastUrl(uid, data.get(i).getId());
                if (lastPath != null) {
                    data.get(i).setImagePath(lastPath);
                }
            } else {
                data.get(i).setPictureNumber(0);
            }
        }
        // Ends the pull-refresh animation; on the first call from onCreateView the view is not yet
        // created.
        if (mAbPullToRefreshView != null) {
            mAbPullToRefreshView.onHeaderRefreshFinish();
        }
    }

    @Override
    public void onResume() {
        // onCreateView has already created the adapter, so it is non-null here.
        super.onResume();
        initData();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The only click source registered with this listener is the footer's add button.
            case R.id.add_gallery:
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 3);
                // Not cancelable, so only the add or cancel button closes the dialog.
                builder.setCancelable(false);
                LayoutInflater inflater = getActivity().getLayoutInflater();
                View view = inflater.inflate(R.layout.fragment_gallery_home_add, null);
                final EditText text = (EditText) view.findViewById(R.id.modify_name);
                text.addTextChangedListener(new GalleryTextWatcher(text, 20));
                text.setFocusable(true);
                text.setFocusableInTouchMode(true);
                text.requestFocus();
                builder.setView(view);

                builder.setTitle(R.string.gallery_addgallery);
                builder.setPositiveButton(R.string.public_add, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Names are trimmed before the empty check, the duplicate check and the
                        // insert, so all three see the same value.
                        if ("".equals(text.getText().toString().trim())) {
                            CommonDialog tipDialog = new CommonDialog(getActivity());
                            tipDialog.creteDialog(R.string.gallery_namenull);
                            tipDialog.setPositiveOnClickListener(R.string.public_ok, null);
                            tipDialog.showTipDialog();
                            return;
                        }
                        HxgalleryType type = new HxgalleryType();
                        type.setName(text.getText().toString().trim());
                        type.setUid(uid);
                        // New types are stored with the default-type flag set to 1.
                        type.setIsDefaultType(1);
                        // A trimmed name that already exists for this user is rejected with a tip,
                        // and nothing is inserted.
                        if (service.isHxgalleryTypeExist(uid, text.getText().toString().trim())) {
                            CommonDialog tipDialog = new CommonDialog(getActivity());
                            tipDialog.creteDialog(R.string.gallery_galleryexits);
                            tipDialog.setPositiveOnClickListener(R.string.public_ok, null);
                            tipDialog.showTipDialog();
                            return;
                        }
                        service.insert(type);
                        // Reloads from the store rather than appending type, so the new row gets
                        // its id and counts from the service.
                        initData();
                        adapter.notifyDataSetChanged();
                    }

                });

                builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog alertDialog = builder.show();
                if (alertDialog != null) {
                    try {
                        // Same styling and 90% sizing as the rename dialog, with failures only
                        // printed.
                        int screenWidth = ScreenUtil.getScreenWidth(mContext);
                        alertDialog.getButton(AlertDialog.BUTTON1).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);//このメソッドを使用してAlertDialogのボタンに表示されるテキストのサイズを設定できます
                        alertDialog.getButton(AlertDialog.BUTTON2).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        alertDialog.getButton(AlertDialog.BUTTON3).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        Window dialogWindow = alertDialog.getWindow();
                        dialogWindow.setLayout((int) (screenWidth * 0.9), (int) (screenWidth * 0.9));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Also ignores a tap on the footer row, whose position equals data.size().
        if (position < 0 || position >= data.size()) {
            return;
        }
        int typeId = data.get(position).getId();
        Intent intent = new Intent(getActivity(), GalleryHomePictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", typeId);
        bundle.putString("title", data.get(position).getName());
        intent.putExtras(bundle);
        startActivityForResult(intent, PITURE_CHANGE);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        initData();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or any other result code leaves the list as it was.
        if (requestCode == PITURE_CHANGE && resultCode == Activity.RESULT_OK) {
            initData();
            adapter.notifyDataSetChanged();
        }
    }


}
