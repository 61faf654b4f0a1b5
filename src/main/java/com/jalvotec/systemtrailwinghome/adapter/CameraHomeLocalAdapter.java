/*
 * Shows locally held Camera entries in the same home-row layout, binding only the nickname and
 * leaving the time, count and picture views as the layout defines them or as a recycled row last
 * left them. Each row's more button posts a message with what 1 and the row position as arg1 to
 * the handler given at construction.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.Camera;

import java.util.List;

public class CameraHomeLocalAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<Camera> data;

    Handler handler;

    private Context mContext;

    public CameraHomeLocalAdapter(Context context, List<Camera> data, Handler handler) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        this.data = data;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // The list must be non-null; it is used by reference, so outside changes appear after
        // notifyDataSetChanged.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the item root's layout parameters are not
            // resolved against the list.
            convertView=inflater.inflate( R.layout.fragment_camera_home_item, null );
            holder.camera_name=convertView.findViewById( R.id.camera_name );
            holder.camera_time=convertView.findViewById( R.id.camera_home_time );
            holder.camera_picture_number=convertView.findViewById( R.id.camera_picture_number );
            holder.camera_picture=convertView.findViewById( R.id.camera_picture );

            holder.camera_more=convertView.findViewById( R.id.camera_more );
            convertView.setTag( holder );
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null nickname is cleared to empty so a recycled row does not keep the previous
        // camera's name.
        if (data.get( position ).getNickName() != null) {
            holder.camera_name.setText( data.get( position ).getNickName() );
        } else {
            holder.camera_name.setText( "" );
        }
        // A new listener is attached on every bind so the posted position always matches the
        // current entry.
        holder.camera_more.setOnClickListener( new ItemClickListener(this,position) );
        return convertView;
    }

    private class ViewHolder {
        public  TextView camera_name;
        public TextView camera_time;
        public TextView camera_picture_number;
        public ImageView camera_picture;
        /**
         * camera_more is read as an ImageView here.
         */
        public ImageView camera_more;
    }

    /**
     * Being static, the listener reaches the handler only through the adapter reference it is
     * given.
     */
    private static class ItemClickListener implements View.OnClickListener {
        final CameraHomeLocalAdapter adapter ;
        final int position ;

        ItemClickListener(CameraHomeLocalAdapter adapter, int position){
            this.adapter = adapter ;
            this.position = position ;
        }

        @Override
        public void onClick(View view) {
            // what is 1 and arg1 carries the row position; arg2 is unused at 0.
            adapter.handler.obtainMessage( 1, position, 0 ).sendToTarget();
        }

    }
}
