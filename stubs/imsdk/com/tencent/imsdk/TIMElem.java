// Stand-in for the Tencent IM SDK (com.tencent.imsdk): one element of a message (type + text or media path).
package com.tencent.imsdk;

import java.io.Serializable;

public class TIMElem implements Serializable {
    private final int type;
    protected String data;

    /** type is a V2TIMMessage.V2TIM_ELEM_TYPE_* value; data is the text or the media path/URL. */
    public TIMElem(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getElemType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
