/*
 * Shows a calendar for the group chat, from which a day that has messages opens straight at its
 * place in the chat. initData pulls the group's history on a worker thread and groups the messages
 * by day. It stores a per-day count in the shared CurrentCameraMsg.dateItems and an index for each
 * day in positionMap, then posts initView to the UI thread to add a DatePickerDialog opened at
 * today. onDateSet checks the count for the picked day. If there are messages, it caches the list
 * and index and starts GroupChatActivity for the group.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.ab.task.AbThreadFactory;
import com.google.gson.Gson;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.date.DateItem;
import com.jalvotec.systemtrailwinghome.customview.date.DatePickerDialog;
import com.jalvotec.systemtrailwinghome.entity.CurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.util.DateUtil;
import com.jalvotec.systemtrailwinghome.util.SearchRecordsHelper;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.CacheMemoryUtils;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class SearchRecordDateActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    private DatePickerDialog datePickerDialog;
    private int year;
    private int month;
    private int day;
    /**
     * Both are filled on the worker thread in initData and read in onDateSet. The dialog is only
     * created after that work has finished, so both are set before any pick.
     */
    private List<V2TIMMessage> list;
    private HashMap<String, Integer> positionMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_search_record_date);
        initTop();
        initData();


    }

    private void initView() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // month is kept 1-based here, so the dialog, which takes a 0-based month, gets month - 1.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = DatePickerDialog.newInstance(this, year, month - 1, day, false);
        getSupportFragmentManager().beginTransaction().add(R.id.fl, datePickerDialog).commitAllowingStateLoss();
    }

    private void initTop() {
        getTitleBar2().setTitleText("");
    }


    private void initData() {

        AbThreadFactory.getExecutorService().execute(new Runnable() {

            @Override
            public void run() {

                SearchRecordsHelper helper = new SearchRecordsHelper();
                list = helper.getGroupRecord(TUIKitConstants.GROUP_ID)
                        .onErrorReturn(throwable -> new ArrayList<>())
                        .blockingSingle();
                HashMap<String, List<V2TIMMessage>> dateMap = new HashMap<>();
                //记录的是时间渐大的最小的下标
                positionMap = new HashMap<>();
                // The day counts are shared with the camera screens; only this chat's are shown here.
                CurrentCameraMsg.getInstance().dateItems.clear();

                //日期map
                for (int i = 0; i < list.size(); i++) {
                    V2TIMMessage message = list.get(i);
                    // getTimestamp is in seconds and Date takes milliseconds. The resulting key
                    // must be the zero-padded year-month-day form that onDateSet rebuilds, or its
                    // positionMap lookup finds nothing.
                    String dateStr = DateUtil.dateToStr(new Date(message.getTimestamp() * 1000));
                    //该日期有消息了
                    if (dateMap.containsKey(dateStr) && dateMap.get(dateStr) != null) {
                        dateMap.get(dateStr).add(message);
                    } else {//改日期没有消息
                        List<V2TIMMessage> timMessages = new ArrayList<>();
                        timMessages.add(message);
                        dateMap.put(dateStr, timMessages);
                    }

                    //处理position
                    int position = list.size() - 1 - i;
                    Timber.tag("TIM").d("時間:" + dateStr);
                    if (positionMap.containsKey(dateStr) && positionMap.get(dateStr) != null) {//该日期有消息了
                        int value = positionMap.get(dateStr);
                        if (value > position) {//找到时间更小的
                            positionMap.put(dateStr, position);
                        }

                    } else {//该日期没有消息
                        positionMap.put(dateStr, position);
                    }
                }


                boolean flag = true;
                for (Map.Entry<String, List<V2TIMMessage>> entry : dateMap.entrySet()) {
                    String key = entry.getKey();
                    List<V2TIMMessage> value = entry.getValue();
                    DateItem dateItem = new DateItem();
                    String[] split = key.split("-");
                    dateItem.setYear(Integer.parseInt(split[0]));//设置年
                    // The month is stored 0-based to match the picker's monthOfYear, so a key
                    // month of "03" becomes 2.
                    dateItem.setMonth(Integer.parseInt(split[1]) - 1);//设置月
                    dateItem.setDay(Integer.parseInt(split[2]));//设置日
                    dateItem.setCount(value.size());//设置数量
                    CurrentCameraMsg.getInstance().dateItems.add(dateItem);
                    if (flag) {//获取第一个有消息的日期
                        String[] dateArr = key.split("-");
                        if (dateArr.length == 3) {
                            year = Integer.parseInt(dateArr[0]);
                            month = Integer.parseInt(dateArr[1]);
                            day = Integer.parseInt(dateArr[2]);
                        }
                        flag = false;
                    }

                }

                // initView uses the fragment manager, so it is posted back to the main thread once
                // all the maps are built.
                SearchRecordDateActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initView();
                    }
                });
            }
        });

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        int calenderPicNum = getCalenderPicNum(year, monthOfYear, dayOfMonth);
        if (calenderPicNum <= 0) {
            Toast.makeText(this, "没记录", Toast.LENGTH_SHORT).show();
        } else {
            CacheMemoryUtils.getInstance().put("list_chat_records", list);
            // Rebuilds the key with zero padding: monthOfYear 2 and dayOfMonth 5 give month "03"
            // and day "05".
            String date = year + "-" + ((monthOfYear + 1) >= 10 ? ((monthOfYear + 1)) : ("0" + (monthOfYear + 1))) + "-"
                    + (dayOfMonth >= 10 ? dayOfMonth : "0" + dayOfMonth);
            // Every day counted in initData also got a positionMap entry under the same key, and
            // this unboxing lookup relies on that.
            int position = positionMap.get(date);
            Timber.tag("TIm").d(new Gson().toJson(positionMap));

            Timber.tag("TIM").d("时间:" + date);
            Timber.tag("TIM").d("位置为：" + position);

            CacheMemoryUtils.getInstance().put("position", position);
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setChatName(TUIKitConstants.WING_HOME);
            chatInfo.setType(2);
            chatInfo.setId(TUIKitConstants.GROUP_ID);
            GroupChatActivity.start(this, chatInfo);
        }
    }

    /**
     * Scans the shared day list in order, comparing against the 0-based month the picker reports.
     * It returns the first match's count, or 0 when the day has no entry.
     */
    private int getCalenderPicNum(int year, int month, int day) {
        List<DateItem> list = CurrentCameraMsg.getInstance().dateItems;
        for (int i = 0; i < list.size(); i++) {
            if (month == list.get(i).getMonth() && year == list.get(i).getYear() && day == list.get(i).getDay())
                return list.get(i).getCount();
        }
        return 0;
    }
}
