/*
 * Lists Camera entries by nickname only, one activity_camera_list_item row each, reusing row views
 * through a holder kept in the tag.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.Camera;

import java.util.List;

public class CameraLisitAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<Camera> data;

    private Context mContext;
    private Handler handler;

    /**
     * The list is kept by reference, so changes made to it by the caller appear after
     * notifyDataSetChanged.
     */
    public CameraLisitAdapter(Context context,List<Camera> data) {
        inflater = LayoutInflater.from( context );
        mContext=context;
        this.data=data;
        this.handler=handler;
    }
    @Override
    public int getCount() {
        // The list must be non-null for the count and lookups to work.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get( position );
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if(convertView==null){
            holder=new ViewHolder();
            // Inflating with a null parent means the item root's layout parameters are not
            // resolved against the list.
            convertView=inflater.inflate( R.layout.activity_camera_list_item,null );
            holder.camera_name=convertView.findViewById( R.id.camera_name );

            convertView.setTag( holder );
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // A null nickname is cleared to empty so a recycled row does not keep the previous name.
        if(data.get( position ).getNickName()!=null){
            holder.camera_name.setText( data.get( position ).getNickName() );
        }else{
            holder.camera_name.setText( "" );
        }
        return convertView;
    }

    private class ViewHolder{
        public TextView camera_name;
    }
}
