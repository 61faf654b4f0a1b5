/*
 * Feeds a list of work-time beans into list rows, each showing a WorkTimeControllerFor53 whose
 * toggle reflects the bean's timeSwitch. getView recycles row views through a ViewHolder kept in
 * the view tag, rebinds the bean on every call, and attaches a new
 * SystemCameraWorkTimeSettingFor53ClickListener to the toggle. That listener calls back into
 * startToSetting, which opens the more-settings screen for the tapped bean and position. getList
 * returns the same list reference the adapter reads.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.SystemCameraWorkTimeMoreSettingFor53Activity;
import com.jalvotec.systemtrailwinghome.customview.WorkTimeControllerFor53;
import com.jalvotec.systemtrailwinghome.entity.SystemCameraWorkTimeSettingFor53Bean;

import java.util.List;

public class SystemCameraWorkTimeSettingFor53Adapter extends BaseAdapter {

    private List<SystemCameraWorkTimeSettingFor53Bean> mList;
    private Context mContext;
    private LayoutInflater inflater;


    public SystemCameraWorkTimeSettingFor53Adapter(List<SystemCameraWorkTimeSettingFor53Bean> list, Context context) {
        mList = list;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view shows nothing rather than failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_work_time_controller_for_53, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //获取每个item的数据
        SystemCameraWorkTimeSettingFor53Bean bean = mList.get(position);
        // The controller is rebound on every call because a recycled row still holds the bean of
        // the row it last displayed.
        holder.workTimeControllerFor53.setBean(bean);

        ToggleButton toggleButton = holder.workTimeControllerFor53.getToggleButton();

        // The toggle is checked only when timeSwitch equals 1; any other value, such as 0 or 2,
        // leaves it unchecked.
        toggleButton.setChecked(bean.getTimeSwitch() == 1);


        // A fresh listener is set on every bind so that a recycled toggle acts on this row's bean
        // and position, not on those it was first created for.
        toggleButton.setOnClickListener(new SystemCameraWorkTimeSettingFor53ClickListener(this, bean, position));


        return convertView;
    }

    public List<SystemCameraWorkTimeSettingFor53Bean> getList() {
        return mList;
    }

    class ViewHolder {
        View itemView;
        WorkTimeControllerFor53 workTimeControllerFor53;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            workTimeControllerFor53 = itemView.findViewById(R.id.wtc);
        }
    }

    public void startToSetting(SystemCameraWorkTimeSettingFor53Bean bean, int position){
        // mContext must be an Activity here; the constructor accepts any Context, but this cast
        // throws ClassCastException for any other kind.
        SystemCameraWorkTimeMoreSettingFor53Activity.start((Activity) mContext,bean, position);
    }
}
