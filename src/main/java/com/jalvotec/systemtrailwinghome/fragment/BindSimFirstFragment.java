/*
 * Runs one step of binding a SIM card. A button click asks for the camera permission, opens a QR
 * scanner, and sends the scanned text with the host activity's device id through
 * DeviceHttpService. The fragment is its own HttpCallBack, so the reply comes back in
 * getbackresult. That method matches the reply by URL, hides the loading dialog shown before the
 * request, stores the SIM fields from the reply, and shows a success dialog or an error dialog
 * chosen by the server's error code. onCreateView must run before any click or result, because it
 * creates the context, toast helper, HTTP service and dialog that these paths use.
 */
package com.jalvotec.systemtrailwinghome.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.BindSimActivity;
import com.jalvotec.systemtrailwinghome.activity.CustomScanActivity2;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.MainPresenter;
import com.jalvotec.systemtrailwinghome.util.AppManager;
import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.RequestPermissionsUtils;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import org.json.JSONObject;

public class BindSimFirstFragment extends BaseFragment implements HttpCallBack {

    @BindView(R.id.add_camera_next)
    Button addCameraNext;

    /**
     * Created in onCreateView with this fragment as the callback, so the replies to its requests
     * arrive in getbackresult.
     */
    private DeviceHttpService deviceHttpService;

    private CommonLoaddingDialog commonLoaddingDialog;
    private Context mContext;
    /**
     * operatorId, simStatus, flows and simId are filled from the binding reply's content object,
     * or set to zero when content is empty; showSuccessDialog reads operatorId, simStatus and
     * flows.
     */
    private int operatorId;
    private int simStatus;
    private double flows;
    private int simId;
    private ToastUtil toastUtil;
    /**
     * Device id read from BindSimActivity in initTop and sent with every bind request.
     */
    private int did;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public BindSimFirstFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the argument bundle so onCreate can read them back even when the system
     * recreates the fragment through the empty constructor.
     */
    public static BindSimFirstFragment newInstance(String param1, String param2) {
        BindSimFirstFragment fragment = new BindSimFirstFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so it must be set
     * before the view is destroyed.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mContext is set first because the toast helper, HTTP service and loading dialog all take
        // it.
        mContext = getActivity();
        toastUtil = new ToastUtil(mContext);
        deviceHttpService = new DeviceHttpService(this, mContext);
        commonLoaddingDialog = new CommonLoaddingDialog(mContext);

        initTop();
        View view = inflater.inflate(R.layout.fragment_add_camera_first, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    private void initTop() {
        // The cast ties this fragment to BindSimActivity; any other host throws ClassCastException
        // here, before the layout is inflated.
        BindSimActivity activity = (BindSimActivity) getActivity();
        activity.setTitleText(R.string.bind_sim_card);
        did = activity.getDid();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound addCameraNext field and removes its click listener from the destroyed
        // view.
        unbinder.unbind();
    }


    @OnClick(R.id.add_camera_next)
    public void onViewClicked() {

        //动态申请权限CAMERA
        RequestPermissionsUtils.requestPermissions(getActivity(), Manifest.permission.CAMERA, new RequestPermissionsUtils.OnRequestPermissionsListener() {
            // This listener only handles the granted case; scanning starts only after CAMERA
            // permission is given.
            @Override
            public void onRequestPermissionSuccess() {
                // IntentIntegrator is given the host activity, so the scan result goes to that
                // activity's onActivityResult and reaches this fragment only if the activity
                // passes it on.
                IntentIntegrator integrator = new IntentIntegrator(getActivity());
                integrator.setOrientationLocked(false);
                integrator.setPrompt("");
                integrator.setCaptureActivity(CustomScanActivity2.class);
                integrator.initiateScan();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is dropped before parsing.
        if (data == null) {
            return;
        }
        try {
            // zxing's parseActivityResult returns null for a request code that is not its own,
            // which sends the result to super. A non-null result with null contents means no code
            // was read, and that is shown as the QR error toast.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.getContents() == null) {
                    new ToastUtil(mContext).showToast(R.string.addcameras_qrerr);
                } else {
                    String scanResult = result.getContents();
                    if (scanResult != null) {
                        // The loading dialog stays up until getbackresult hides it on the
                        // simBinding reply.
                        commonLoaddingDialog.showDailog();
                        deviceHttpService.BindSim(scanResult, Constant.APP_TYPE, did);
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void getbackresult(int method, String jsonString, String url) {
        // Only the simBinding reply is handled here. Any method value other than 0 is reported
        // with the request-timeout toast.
        if ("TransactionConsumer/simCard/simBinding".equals(url)) {
            commonLoaddingDialog.hideDailog();
            if (method == 0) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // statu "0" marks success. JSONObject.getString returns the text "null" for a
                    // JSON null, which is why that string is checked along with empty.
                    if ("0".equals(jsonObject.getString("statu"))) {
                        String content = jsonObject.getString("content");

                        if (content == null || "null".equals(content) || "".equals(content)) {
                            simStatus = 0;
                            simId = 0;
                            flows = 0;
                            operatorId = 0;
                        } else {
                            JSONObject jsonObject2 = new JSONObject(content);
                            simStatus = jsonObject2.getInt("simStatus");
                            simId = jsonObject2.getInt("simId");
                            // flows is optional and keeps its earlier value (0 at first) when
                            // absent. simStatus, simId and operatorId are read with getInt, and a
                            // missing one throws into the catch below before any dialog is shown.
                            if (jsonObject2.has("flows")) {
                                flows = jsonObject2.getDouble("flows");
                            }
                            operatorId = jsonObject2.getInt("operatorId");
                        }
                        MainPresenter.getInstance().bindsimSuccess();
                        showSuccessDialog();
                    } else {
                        // errCode picks the dialog in showError; the text built by ErrorMsg from
                        // the code and the server's msg is used only by the default case.
                        int errCode2 = jsonObject.getInt("errCode");
                        showError(ErrorMsg.getErrorMsg(errCode2, jsonObject.getString("msg")), jsonObject.getInt("errCode"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
    }


    /**
     * Known codes map to fixed string resources: for example 30001 shows addcameras_unsupportsim
     * and 20007 shows addcameras_camerabindcontent. Any other code, such as 40000, falls to
     * default and shows msg. Each OK listener has an empty body.
     */
    private void showError(String msg, int errCode) {
        switch (errCode) {
            case 30001:// 不符合的SIM卡
                CommonDialog d = new CommonDialog(mContext);
                d.creteDialog(R.string.addcameras_unsupportsim);
                d.setPositiveOnClickListener(R.string.public_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                d.showTipDialog();
                break;
            case 30006:
                CommonDialog d4 = new CommonDialog(mContext);
                d4.creteDialog(R.string.addcameras_simbindcontent);
                d4.setPositiveOnClickListener(R.string.public_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                d4.showTipDialog();
                break;
            case 30024:// 添加app不支持SIM卡绑定
                CommonDialog d1 = new CommonDialog(mContext);
                d1.creteDialog(R.string.addcameras_appdontsurpportsim);
                d1.setPositiveOnClickListener(R.string.public_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                d1.showTipDialog();
                break;
            case 20026:// 二维码解释异常
                CommonDialog d2 = new CommonDialog(mContext);
                d2.creteDialog(R.string.addcameras_qrerr);
                d2.setPositiveOnClickListener(R.string.public_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                d2.showTipDialog();
                break;
            case 20007:// 摄像头已绑定
                CommonDialog d3 = new CommonDialog(mContext);
                d3.creteDialog(R.string.addcameras_camerabindcontent);
                d3.setPositiveOnClickListener(R.string.public_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                d3.showTipDialog();
                break;
            default:
                CommonDialog d5 = new CommonDialog(mContext);
                d5.creteDialog(msg);
                d5.setPositiveOnClickListener(R.string.public_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                d5.showTipDialog();
                break;
        }
    }

    private void showSuccessDialog() {
        CommonDialog d = new CommonDialog(mContext);
        d.creteDialog(R.string.bind_success);
        // Pressing OK calls AppManager's backHome for every combination of operatorId, simStatus
        // and flows.
        d.setPositiveOnClickListener(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (operatorId == 1) {
                    if (simStatus == 1 && flows > 0) {
                        AppManager.getAppManager().backHome();

                    } else {
                        AppManager.getAppManager().backHome();
                    }
                } else {
                    AppManager.getAppManager().backHome();
                }
            }
        });
        d.showTipDialog();
    }

}
