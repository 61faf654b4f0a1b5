/*
 * Binds each camera entry of the user's device list into a recycled fragment_camera_home_item row:
 * model icon, name, SIM notice, last photo time, photo count and thumbnail. getView fills a
 * ViewHolder cached in the row's tag and calls setSimStatus to choose the notice. For model 5 it
 * then starts an asynchronous config request, and that callback may replace a blank or hidden
 * notice with a 1080 video reminder. The integral value, set through setIntegral, decides the
 * notice for an unbound SIM and redraws every row when it changes.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.DeviceConfig;
import com.jalvotec.systemtrailwinghome.entity.ListUserDevice;
import com.jalvotec.systemtrailwinghome.fragment.CameraHomeFragment;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.util.DateUtil;
import com.jalvotec.systemtrailwinghome.util.RToString;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Lists the user's cameras: model icon, name, SIM notice, last photo time, photo count and
 * thumbnail. The more button sends message MORE with the row position in arg1 to the handler.
 */
public class CameraHomeAdapter extends BaseAdapter {
    /**
     * Used by Glide for thumbnail loading and by RToString when building the pending-suspend
     * notice.
     */
    private final Context mContext;

    private LayoutInflater mInflater;
    private List<ListUserDevice.ContentBean> list;
    private Handler handler;

    /**
     * Created once per adapter and shared by every model-5 row for its config request.
     */
    private DeviceHttpService mDeviceHttpService;
    /**
     * Read only by setSimStatus when simStatus is 0 with zero flow on a model other than 9: below
     * 1 selects the integral reminder, otherwise the unbound reminder.
     */
    private int integral = 0;//用户积分

    public CameraHomeAdapter(Context context, List<ListUserDevice.ContentBean> list, Handler handler) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.handler = handler;
        mDeviceHttpService = new DeviceHttpService(context);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list view shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row inflates the layout once and caches its views in the tag; a recycled row
        // reuses that holder and skips the findViewById lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.fragment_camera_home_item, viewGroup, false);
            holder.camera_name = view.findViewById(R.id.camera_name);
            holder.camera_time = view.findViewById(R.id.camera_home_time);
            holder.camera_picture_number = view.findViewById(R.id.camera_picture_number);
            holder.camera_picture = view.findViewById(R.id.camera_picture);
            holder.camera_more = view.findViewById(R.id.camera_more);
            holder.camera_state = view.findViewById(R.id.camera_stauts);
            holder.ivCameraType = view.findViewById(R.id.ivCameraType);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ListUserDevice.ContentBean item = list.get(i);
        // Recording the bound entry lets the asynchronous config callback below tell whether this
        // row has since been rebound to another entry.
        holder.boundItem = item;
        // A null entry returns the row without rebinding any of its views.
        if (item == null) {
            return view;
        }
        initCameraTypeImage(holder.ivCameraType, item.getDeviceModelId());
        //相机名称
        holder.camera_name.setText(item.getPointname());
        //sim卡状态
        setSimStatus(item.getSimStatus(), holder.camera_state, item.getSimFlow(), item.getDeviceModelId(), item.getNotifyType(), item.getOverFlows());
        try {
            //拍照时间格式化
            if (!TextUtils.isEmpty(item.getLastimageTime())) {
                // 先转成 Date 类型  00:00
                java.util.Date strToDate = DateUtil.strToDateMMddyyyy(item.getLastimageTime());
                // 用 DateFormat 的 format 方法, 输出固定格式的日期
                java.text.DateFormat format1 = DateFormat.getDateInstance(DateFormat.SHORT);
                SimpleDateFormat format2 = new SimpleDateFormat("HH:mm:ss");
                // The date part follows the device locale's short style, while the time is always
                // 24-hour with seconds.
                String str = format1.format(strToDate) + " " + format2.format(strToDate);
                holder.camera_time.setText(str);
            } else {
                holder.camera_time.setText("");
            }
        } catch (Exception e) {
            // A parse failure is logged and clears the time, and the rest of the row is still bound.
            holder.camera_time.setText("");
            e.printStackTrace();
        }
        //拍照张数
        holder.camera_picture_number.setText(":" + item.getPhotoNum());
        //拍照地址
        if (!TextUtils.isEmpty(item.getLastImgUrl())) {
            String url = item.getLastImgUrl();
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.img_a1_loading)
                    .error(R.drawable.img_a1_loadingfailed)
                    .into(holder.camera_picture);
        } else {
            holder.camera_picture.setImageResource(R.drawable.img_a1_noophoto);
        }

        // The lambda captures position i, so arg1 identifies the row as it was bound; a new
        // listener replaces the old one on every bind.
        holder.camera_more.setOnClickListener(v -> {
            handler.obtainMessage(CameraHomeFragment.MORE, i, 0).sendToTarget();
        });
        // Only model 5 asks the server for its video configuration.
        if (item.getDeviceModelId() == 5) {
            mDeviceHttpService.getDeviceConfigAndMobile(item.getDevid(), (statusCode, content, See) -> {
                // If the row has been recycled for another entry, the reply is dropped so it
                // cannot change the wrong camera's notice.
                if (holder.boundItem != item) {
                    return;
                }
                // The callback's third argument names the endpoint; only the
                // getDeviceConfigAndMobile reply is handled.
                if ("DeviceConsumer/device/getDeviceConfigAndMobile".equals(See)) {
                    if (statusCode == 0) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<DeviceConfig>() {
                        }.getType();
                        try {
                            // The reply is an envelope whose "statu" must be "0" before its
                            // "content" string is parsed as a DeviceConfig; a missing key throws
                            // and is caught below.
                            JSONObject jsonObject = new JSONObject(content);
                            String data = jsonObject.getString("statu");
                            if ("0".equals(data)) {
                                data = jsonObject.getString("content");
                                if (data != null && !"".equals(data)) {
                                    DeviceConfig deviceConfig = gson.fromJson(data, type);
                                    // The reminder applies only when videosize is 1 and video is
                                    // anything other than 1.
                                    if (deviceConfig.getVideosize() == 1) {
                                        if (deviceConfig.getVideo() != 1) {
                                            // sim卡状态
                                            if (!(holder.camera_state.getText().toString().trim().equals("") || !holder.camera_state.isShown())) {
                                                return;
                                            }
                                            holder.camera_state.setVisibility(View.VISIBLE);
                                            holder.camera_state.setText(R.string.cameras_remind_1080);
                                            return;
                                        }
                                    }
                                    return;
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }
        return view;
    }

    /**
     * Models 7, 8 and 9 get their own icons; 2, 5, 6 and any other id share the 40cs icon.
     */
    private void initCameraTypeImage(ImageView cameraType, int modelId) {
        switch (modelId) {
            case 2:
                cameraType.setImageResource(R.drawable.icon_a1_40cs);
                break;
            case 7:
                cameraType.setImageResource(R.drawable.icon_a1_53);
                break;
            case 8:
                cameraType.setImageResource(R.drawable.icon_a1_48cs);
                break;
            case 9:
                cameraType.setImageResource(R.drawable.icon_a1_48amz);
                break;
            case 5:
            case 6:
                cameraType.setImageResource(R.drawable.icon_a1_40cs);
                break;
            default:
                cameraType.setImageResource(R.drawable.icon_a1_40cs);
                break;
        }
    }

    /**
     * sim卡状态
     *
     * @param simStatus sim状态
     * @param textView  显示
     * @param num       流量
     * @param type      类型
     */
    private void setSimStatus(int simStatus, TextView textView, double num, int type, int notifyType, int overFlows) {
        // status ends as 0 to hide the notice, -1 for the pending-suspend text that needs a date
        // appended, or otherwise a string resource id to show.
        int status = 0;
        switch (simStatus) {
            // For statuses 1 and 2, any nonzero flow hides the notice and zero flow shows the
            // not-active reminder.
            case 1:
                if (num != 0) {
                    status = 0;
                } else {
                    status = R.string.cameras_remind_noactive;
                }
                break;
            case 2:
                if (num != 0) {
                    status = 0;
                } else {
                    status = R.string.cameras_remind_noactive;
                }
                break;
            case 3:
            case 10:
                // notifyType 1 is checked first, so the out-of-data notice wins over the
                // excess-flow notice when both apply.
                if (notifyType == 1) {
                    status = R.string.cameras_remind_outdata;
                } else if (overFlows == 2) {
                    status = R.string.cameras_remind_excess_flow;
                } else {
                    status = 0;
                }
                break;
            case 4:
                status = R.string.cameras_remind_suspend;
                break;
            case 5:
                // -1 is a marker for the branch below rather than a resource id.
                status = -1;
                break;
            case 7:
                status = R.string.cameras_remind_statuscancel;
                break;
            case 0:
                // With zero flow, model 9 asks for a QR scan, and other models fall back on the
                // user's integral value.
                if (num != 0) {
                    status = 0;
                } else {
                    if (type == 9) {
                        status = R.string.cameras_remind_scanqr;
                    } else {
                        if (integral < 1) {
                            status = R.string.cameras_remind_integral;
                        } else {
                            status = R.string.cameras_remind_unbound;
                        }
                    }
                }
                break;
            default:
                status = 0;
                break;
        }
        if (status == 0) {
            textView.setVisibility(View.GONE);
        } else if (status == -1) {
            // The result is the will-suspend text, a space, then next month's first day as
            // yyyy-MM-dd.
            String st = RToString.RChangeToString(mContext, R.string.cameras_remind_willsuspend);
            String time = getTime();
            // trim drops the trailing space that the yyyy-MM-dd pattern in getFirstDayOfMonth
            // adds.
            time = " " + time.trim();
            st = st + time;
            textView.setVisibility(View.VISIBLE);
            textView.setText(st);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(status);
        }
    }

    // 下个月1号
    private String getTime() {
        // Calendar months are zero-based, so month + 1 is next month; in December that passes 12,
        // which the lenient Calendar rolls into January of the next year.
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        now.get(Calendar.DATE);
        int UPDATE = 1;
        if ((month + UPDATE) > 12) {
            return getFirstDayOfMonth(year + 1, 0);

        } else {
            return getFirstDayOfMonth(year, (month + UPDATE));
        }
    }

    /**
     * 返回指定月份1号
     */

    public static String getFirstDayOfMonth(int year, int month) {

        // Starts from the current instant, so only year, month and day are replaced, and the time
        // of day remains.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);

        // 获取某月最小天数
        int firstDay = cal.getMinimum(Calendar.DATE);
        // 设置日历中月份的最小天数
        cal.set(Calendar.DAY_OF_MONTH, firstDay);

        // The pattern ends with a space, so callers receive a trailing blank.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd ");
        String firstDayOfMonth = format.format(cal.getTime());
        return firstDayOfMonth;
    }

    /**
     * Caches one row's views; boundItem is updated on every bind so late callbacks can detect
     * recycling.
     */
    static class ViewHolder {
        TextView camera_name;
        TextView camera_time;
        TextView camera_picture_number;
        ImageView camera_picture;
        ImageView ivCameraType;
        FrameLayout camera_more;
        TextView camera_state;
        ListUserDevice.ContentBean boundItem;
    }

    /**
     * notifyDataSetChanged rebinds every row, so unbound-SIM notices update to the new integral
     * value.
     */
    public void setIntegral(int integral) {
        this.integral = integral;
        notifyDataSetChanged();
    }
}
