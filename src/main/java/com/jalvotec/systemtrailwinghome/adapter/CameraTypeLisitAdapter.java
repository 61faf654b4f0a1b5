/*
 * Lists HxgalleryType entries by name in activity_camera_list_item rows, reusing row views through
 * a holder kept in the tag.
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
import com.jalvotec.systemtrailwinghome.entity.HxgalleryType;

import java.util.List;

public class CameraTypeLisitAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<HxgalleryType> data;
    private Context mContext;
    private Handler handler;

    /**
     * The list is kept by reference and must be non-null, since getCount and getItem read it
     * directly.
     */
    public CameraTypeLisitAdapter(Context context,List<HxgalleryType>datas) {
        inflater = LayoutInflater.from( context );
        mContext=context;
        this.data=datas;
        this.handler=handler;
    }

    @Override
    public int getCount() {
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
            // Passing the parent with attach false lets the item's layout parameters be resolved
            // without adding the row yet.
            convertView=inflater.inflate( R.layout.activity_camera_list_item,parent,false );
            holder.camera_name=convertView.findViewById( R.id.camera_name );

            convertView.setTag( holder );
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // A null name is cleared to empty so a recycled row does not keep the previous entry's
        // text.
        if(data.get( position ).getName()!=null){
            holder.camera_name.setText( data.get( position ).getName() );
        }else{
            holder.camera_name.setText( "" );
        }
        return convertView;
    }

    private class ViewHolder{
        public TextView camera_name;
    }
}
