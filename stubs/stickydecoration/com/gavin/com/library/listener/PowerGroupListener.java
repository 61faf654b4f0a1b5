// Stand-in for StickyDecoration (com.gavin) PowerGroupListener: names each item's group and builds its header view.
package com.gavin.com.library.listener;

import android.view.View;

public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
